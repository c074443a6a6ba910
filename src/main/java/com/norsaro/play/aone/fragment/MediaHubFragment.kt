/*
 * Drives a screen whose buttons each store a numbered action in pendingAction and then call
 * showAdOrFinish. When the base class reports through onAdFinished that the ad is over, that
 * number decides what runs: connecting through MainActivity, opening the media picker, or asking
 * for storage permission before the audio screen. An article row tap leaves pendingAction at -1,
 * so the same callback opens the chosen article instead. Picker results come back through
 * pickerLauncher and go to the image or video screen. Network and device labels are filled in
 * lazyLoad and refreshed on every onResume.
 */
package com.norsaro.play.aone.fragment

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.norsaro.play.aone.App
import com.norsaro.play.aone.MainActivity
import com.norsaro.play.aone.activity.ArticleDetailActivity
import com.norsaro.play.aone.activity.AudioTPActivity
import com.norsaro.play.aone.activity.ImageTPActivity
import com.norsaro.play.aone.activity.VideoTPActivity
import com.norsaro.play.aone.c.ArticleAdapter
import com.norsaro.play.aone.b.BaseFragment
import com.norsaro.play.aone.entity.ArticleModel
import com.norsaro.play.aone.util.DeviceInfo
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.norsaro.play.aone.util.PermissionUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.jetbrains.anko.startActivity
import temeng.ckqoi.camera.R

class MediaHubFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_tp
    }

    private lateinit var adapter: ArticleAdapter
    /**
     * Set only by an article row tap and read in onAdFinished when no button action is pending.
     */
    private lateinit var model: ArticleModel
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * Codes are 1 connect, 2 pick images, 3 pick video, 5 audio and -1 nothing pending. Each click
     * overwrites the code, and onAdFinished sets it back to -1 after acting.
     */
    private var pendingAction: Int = -1  // 待执行的操作

    /**
     * Wires all views once. Every lookup goes through requireView, so this must run after the
     * fragment's view exists.
     */
    override fun lazyLoad() {
        showBannerAd(requireView().findViewById<FrameLayout>(R.id.banner_container))
        (requireView().findViewById<TextView>(R.id.tv_network_name).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            QMUIStatusBarHelper.getStatusbarHeight(context) + QMUIDisplayHelper.dp2px(
                context,
                8
            )
        // Setting the same params back makes the view request a new layout, so the top margin
        // changed above takes effect. That margin is the status bar height plus 8 dp: a 24 px
        // status bar at density 3 gives 24 + 24 = 48 px.
        requireView().findViewById<View>(R.id.tv_network_name).layoutParams =
            requireView().findViewById<View>(R.id.tv_network_name).layoutParams
        // Connecting needs no existing connection, so this button skips the connected check the
        // media buttons make.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_connect).setOnClickListener {
            pendingAction = 1
            showAdOrFinish()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_image).setOnClickListener {
            // Without a connection the media buttons show a toast and return, leaving both
            // pendingAction and the ad untouched.
            if (!App.getInstance().connected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingAction = 2
            showAdOrFinish()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_video).setOnClickListener {
            if (!App.getInstance().connected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingAction = 3
            showAdOrFinish()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_audio).setOnClickListener {
            if (!App.getInstance().connected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingAction = 5
            showAdOrFinish()
        }

        // Type 1 opens the image screen and type 2 the video screen, the same numbers passed to
        // setRequestCode in onAdFinished. An unsuccessful pick, or any other type, does nothing.
        pickerLauncher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked()) {
                when (result.getRequestCode()) {
                    1 -> {
                        requireActivity().startActivity<ImageTPActivity>("MODEL_LIST" to result.getResultData())
                    }

                    2 -> {
                        requireActivity().startActivity<VideoTPActivity>("MODEL_LIST" to result.getResultData())
                    }
                }
            }
        }
        // Rows come from ArticleModel.getData() and scroll horizontally.
        adapter = ArticleAdapter(ArticleModel.getData())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list1)
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerView.adapter = adapter

        // Stores the tapped row's ArticleModel so onAdFinished can open it once the ad ends.
        adapter.setOnItemClickListener { _, _, position ->
            model = adapter.getItem(position)
            showAdOrFinish()

        }
        // Filled here once and rewritten on every resume.
        requireView().findViewById<TextView>(R.id.tv_network_name).text =
            "当前网络：" + DeviceInfo.getNetworkName(context)

        requireView().findViewById<TextView>(R.id.device).text = "本机：" + DeviceInfo.getDeviceName()

    }


    /**
     * Refreshes both labels each time the screen returns, so they show the network current at that
     * moment.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.tv_network_name).text =
            "当前网络：" + DeviceInfo.getNetworkName(context)
        requireView().findViewById<TextView>(R.id.device).text = "本机：" + DeviceInfo.getDeviceName()
    }

    /**
     * The work is posted to btn_connect's queue, so it runs on the main thread after this callback
     * has returned.
     */
    override fun onAdFinished() {
        super.onAdFinished()
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_connect).post {
            if (pendingAction != -1) {
                when (pendingAction) {
                    1 -> {
                        (activity as MainActivity).requestLocationPermission()
                    }

                    2 -> {
                        // For example, tapping the image button while connected stores 2. After
                        // the ad, the picker allows up to 20 images, and the result handler starts
                        // ImageTPActivity with the picked models.
                        pickerLauncher?.launch(PickerMediaParameter().apply {
                            image()
                            max(20)
                            setRequestCode(1)
                        })
                    }

                    3 -> {
                        // Video picking allows a single item.
                        pickerLauncher?.launch(PickerMediaParameter().apply {
                            video()
                            max(1)
                            setRequestCode(2)
                        })
                    }

                    5 -> {
                        // Audio first asks for the storage write permission. AudioTPActivity
                        // starts only from onGranted, and with no extras.
                        PermissionUtils.request(
                            activity,
                            object : PermissionUtils.PermissionCallback {
                                override fun onGranted() {
                                    requireActivity().startActivity<AudioTPActivity>()
                                }

                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            } else if (model != null) {
                ArticleDetailActivity.startWithArticle(context, model)
            }
            // Because of this reset, a later article tap, which never sets pendingAction, falls
            // into the article branch.
            pendingAction = -1  // 重置
        }
    }
}
