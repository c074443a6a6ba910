/*
 * Shows a two-page pager that lays out the image list from the intent either vertically or
 * horizontally, and saves the shown layout as a picture. init reads the list and leaves at once
 * when it is empty. Otherwise it wires the top bar and the tab labels, then builds both fragments
 * from the same list. Saving runs from the top-bar button and from onWindowReady, then rewrites
 * the first list entry and hands the list to TPActivity.
 */
package com.norsaro.play.aone.activity

import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.norsaro.play.aone.App
import com.norsaro.play.aone.b.BaseActivity
import com.norsaro.play.aone.c.FragmentTabAdapter
import com.norsaro.play.aone.base.BaseFragment
import com.norsaro.play.aone.util.BitmapSaver
import com.norsaro.play.aone.fragment.HorizontalFragment
import com.norsaro.play.aone.fragment.VerticalFragment
import com.quexin.pickmedialib.MediaModel
import org.jetbrains.anko.startActivity
import temeng.ckqoi.camera.R

class SplicingActivity : BaseActivity() {
    private lateinit var verticalFragment: VerticalFragment
    private lateinit var horizontalFragment: HorizontalFragment
    /**
     * Shared by both fragments and by saveImage; the fragments are only built once this list holds
     * at least one entry.
     */
    private var modelList: ArrayList<MediaModel> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_splicing
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("拼接图片")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Without the connection flag from App, the button only prompts and requests location
        // permission instead of saving.
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(R.mipmap.ic_tp, R.id.top_bar_right_image).setOnClickListener {
            if (!App.getInstance().connected) {
                ToastUtils.showShort("请先连接设备")
                requestLocationPermission()
            } else {
                saveImage()
            }
        }
        // A missing extra becomes an empty list, which the next check handles like an empty
        // selection.
        modelList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: arrayListOf()
        if (this.modelList.size == 0) {
            ToastUtils.showShort("请选择图片")
            finish()
            return
        }

        // The labels' selected state mirrors the pager: vertical is page 0 and horizontal is page
        // 1, matching the add order in initFragments.
        findViewById<TextView>(R.id.tvVertical).isSelected = true
        findViewById<TextView>(R.id.tvVertical).setOnClickListener {
            if (findViewById<TextView>(R.id.tvVertical).isSelected) {
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tvVertical).isSelected = true
            findViewById<TextView>(R.id.tvHorizontal).isSelected = false
            findViewById<QMUIViewPager>(R.id.viewPager).currentItem = 0
        }

        findViewById<TextView>(R.id.tvHorizontal).setOnClickListener {
            if (findViewById<TextView>(R.id.tvHorizontal).isSelected) {
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tvVertical).isSelected = false
            findViewById<TextView>(R.id.tvHorizontal).isSelected = true
            findViewById<QMUIViewPager>(R.id.viewPager).currentItem = 1
        }
        initFragments()

        showAdAndBanner(findViewById(R.id.adContainer), findViewById(R.id.bannerContainer))
    }

    private fun initFragments() {
        val fragments: ArrayList<BaseFragment> = ArrayList<BaseFragment>()
        verticalFragment = VerticalFragment(modelList)
        horizontalFragment = HorizontalFragment(modelList)
        fragments.add(verticalFragment)
        fragments.add(horizontalFragment)
        findViewById<QMUIViewPager>(R.id.viewPager).adapter = FragmentTabAdapter(supportFragmentManager, fragments)
        // With a limit of 2, both pages stay alive while switching tabs.
        findViewById<QMUIViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size
    }

    override fun onWindowReady() {
        saveImage()
    }

    // Renders the currently shown layout to a bitmap, saves it and opens TPActivity with the result
    private fun saveImage() {
        showTipDialog("正在保存图片")
        Thread {
            val bitmap = BitmapSaver.getBitmapFromView(
                if (findViewById<QMUIViewPager>(R.id.viewPager).currentItem == 0) {
                    verticalFragment.getSplicingView()
                } else {
                    horizontalFragment.getSplicingView()
                }
            )
            // Rendering and writing the file run on this worker thread; dismissing the dialog and
            // opening the next screen go back to the UI thread.
            val path = BitmapSaver.saveBitmap(activity, bitmap)
            runOnUiThread {
                dismissTipDialog()
                // The name is everything after the last slash, so "/storage/pic.png" gives index
                // 8 and the name "pic.png".
                val index = path.lastIndexOf("/")
                val name = path.substring(index + 1)
                // Only the first entry is changed in place; the other entries pass on unchanged.
                modelList[0].setPath(path)
                modelList[0].setName(name)
                startActivity<TPActivity>("MODEL_LIST" to modelList, "TYPE" to 1, "AUTO_PLAY" to 0)
            }
        }.start()
    }
}
