/*
 * Lets the user preview one selected video in a looping player, trim it with a range bar, overlay
 * watermark and text stickers, and mute it, then passes the result to TPActivity. init wires the
 * top bar, player and panels, and the "投屏" button calls startProcessing, which takes one of three
 * paths. If stickers exist, saveStickerAndExport flattens them into a PNG on a worker thread and
 * then calls processVideo. If there are no stickers but the video is trimmed, processVideo clips
 * it. If there are neither, the original model is handed over unchanged. The model is shared by
 * every method and must be set in init first, the mediaPlayer stays null until playback is
 * prepared, and the mute button's selected state is forwarded as IS_MUTE.
 */
package com.norsaro.play.aone.activity

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.quexin.pickmedialib.MediaModel
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.norsaro.play.aone.App
import com.norsaro.play.aone.c.ColorAdapter
import com.norsaro.play.aone.c.WatermarkAdapter
import com.norsaro.play.aone.b.BaseActivity
import com.norsaro.play.aone.util.BigDecimalUtil
import com.norsaro.play.aone.util.MediaFileUtils
import com.norsaro.play.aone.util.FileUtils
import com.zero.magicshow.stickers.StickerUtils
import kotlinx.android.synthetic.main.activity_video_tp.*
import org.jetbrains.anko.startActivity
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import temeng.ckqoi.camera.R

/**
 * @Description: 视频编辑页面
 */
class VideoTPActivity : BaseActivity() {

    /**
     * Assigned only in the prepared callback, so mute taps before preparation do nothing, and the
     * stop and restart calls use ?. to skip a missing player.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the first selected item, assigned in init after the empty check; later code reads its
     * path, width, height and duration.
     */
    private lateinit var model: MediaModel

    override fun getLayoutId(): Int {
        return R.layout.activity_video_tp
    }

    override fun init() {
        //头部布局初始化
        topBar.apply {
            setTitle("视频投屏")
            addLeftBackImageButton()
                .setOnClickListener { finish() }
            // The right button runs the whole export flow through startProcessing.
            addRightTextButton("投屏", R.id.top_bar_right_image)
                .setOnClickListener {
                    startProcessing()
                }
        }


        // Missing or null extras fall back to an empty list, which takes the finish branch below.
        val modelList =
            intent.getParcelableArrayListExtra<MediaModel>("MODEL_LIST") ?: ArrayList()
        //没有选择视频
        if (modelList.isEmpty()) {
            ToastUtils.showShort("请选择视频")
            finish()
            // Returning here keeps the code below from reading model, which would still be
            // unassigned.
            return
        }
        model = modelList[0]
        video_view.apply {
            //初始化视频控件
            setVideoPath(model.path)
            //开始播放
            start()
            //视频播放准备就绪时调用
            setOnPreparedListener {
                // The player is kept so the mute button can change its volume.
                mediaPlayer = it
                //开始播放
                it.start()
                //循环播放
                it.isLooping = true
            }
        }

        // The icon is switched to show the action the next tap will perform.
        ivControl.setOnClickListener {
            if (video_view.isPlaying) {
                video_view.pause()
                ivControl.setImageResource(R.mipmap.ic_play)
            } else {
                video_view.start()
                ivControl.setImageResource(R.mipmap.ic_pause)
            }
        }
        ivTrimmer.setOnClickListener {
            // This only shows or hides the bar; its range is still read on export even while it is
            // hidden.
            video_crop_seek_bar.visibility = if (video_crop_seek_bar.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        ivWatermark.setOnClickListener {
            slideViewIn(rl_watermark)
        }
        ivText.setOnClickListener {
            slideViewIn(rl_text)
        }
        // The selected state doubles as the mute flag and is later sent to TPActivity as IS_MUTE.
        iv_mute.setOnClickListener {
            if (mediaPlayer != null) {
                if (iv_mute.isSelected) {
                    ToastUtils.showShort("取消静音")
                    mediaPlayer!!.setVolume(1f, 1f)
                    iv_mute.isSelected = false
                } else {
                    ToastUtils.showShort("已静音")
                    mediaPlayer!!.setVolume(0f, 0f)
                    iv_mute.isSelected = true
                }
            }
        }
        initVideoCropBar()
        initWatermarkPanel()
        initTextEditor()
        showAdAndBanner(flAd, frameLayoutBanner)
    }

    private fun initVideoCropBar() {
        video_crop_seek_bar.apply {
            videoUri = Uri.parse(model.path)
            // The trim range is limited to the model's duration.
            cropMaxInterval = model.duration
        }
    }

    private fun initWatermarkPanel() {
        ivWatermarkHide.setOnClickListener {
            slideViewOut(rl_watermark)
        }
        ivWatermarkHide2.setOnClickListener {
            slideViewOut(rl_watermark)
        }

        val adapter = WatermarkAdapter().apply {
            // The click position indexes FileUtils.getWatermarkList(), the list the adapter shows.
            setOnItemClickListener { _, _, position ->
                StickerUtils.addImageSticker(sticker_view, FileUtils.getWatermarkList()[position])
            }
        }
        recycler_watermark.apply {
            layoutManager = GridLayoutManager(this@VideoTPActivity, 5)
            this.adapter = adapter
        }
    }

    private fun initTextEditor() {
        ivEditorHide.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(et_text)
            slideViewOut(rl_text)
        }

        ivEditorDone.setOnClickListener {
            val text = et_text.text.toString()
            // With empty text, the field's hint is shown as a tip and the panel stays open.
            if (text.isEmpty()) {
                showFailTip(topBar, et_text.hint.toString())
            } else {
                QMUIKeyboardHelper.hideKeyboard(et_text)
                slideViewOut(rl_text)

                // The sticker copies the preview's color, typeface and alpha, so it matches what
                // the user sees in tv_text.
                StickerUtils.addTextSticker(
                    sticker_view, text, tv_text.currentTextColor,
                    tv_text.typeface, tv_text.alpha
                )
            }
        }

        val colorAdapter = ColorAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (selectPosition(position)) {
                    tv_text.setTextColor(getItem(position))
                }
            }
        }
        recycler_text.apply {
            layoutManager = GridLayoutManager(hostContext, 10)
            adapter = colorAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        et_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The preview mirrors every edit so its look can be copied into the sticker.
                tv_text.text = et_text.text
            }
        })
        sbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Divides the progress by 255, so a progress of 255 gives an alpha of 1.0; the
                // same value drives the label and the preview.
                val alpha = BigDecimalUtil.div(progress, 255, 1).toFloat()
                tv_alpha.text = "透明度:$alpha"
                tv_text.alpha = alpha
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun startProcessing() {
        // Playback stops during export, and every failure path restarts it.
        mediaPlayer?.pause()
        // Each path below ends with dismissTipDialog, either directly or in a callback, because
        // the dialog cannot be cancelled.
        showNonCancelableLoading("正在处理视频")
        if (!sticker_view.isStickerEmpty()) {
            slideViewOut(rl_watermark)
            slideViewOut(rl_text)
            // Flattening, scaling and writing the PNG run off the main thread.
            Thread { saveStickerAndExport() }.start()
        } else {
            // Counts as trimmed when the left handle has moved or the right end differs from the
            // full duration by more than 10; with a duration of 15000, a right value of 14995
            // differs by 5 and is treated as untrimmed.
            if (video_crop_seek_bar.leftSlideSecond > 0 || Math.abs(video_crop_seek_bar.rightSlideSecond - video_view.duration) > 10) {
                //未添加贴纸
                val videoTrimmer = EpVideo(model.path)
                val startSecond = video_crop_seek_bar.leftSlideSecond / 1000f
                // For example, left 2000 and right 8000 give a start of 2.0 s and a duration of
                // 6.0 s.
                val duration = video_crop_seek_bar.rightSlideSecond / 1000f - startSecond
                videoTrimmer.clip(startSecond, duration)
                processVideo(videoTrimmer)
            } else {
                dismissTipDialog()
                // With no edits, the original model is passed along without any encoding.
                startActivity<TPActivity>(
                    "MODEL" to model,
                    "TYPE" to 2,
                    "IS_MUTE" to iv_mute.isSelected
                )
            }
        }
    }

    private fun saveStickerAndExport() {
        try {
            //获取所有贴纸合成的bitmap
            sticker_view.setLocked(true)
            // The view is locked before flattening and unlocked after the file is written.
            var bitmap = sticker_view.getStickerBitmap()
            //计算实际分辨率比例
            val matrix = Matrix()
            // These factors map the view-sized bitmap to video pixels; a 1080-wide bitmap over a
            // 1920-wide video gives about 1.78.
            val scaleX = 1f * model.width / bitmap.width
            val scaleY = 1f * model.height / bitmap.height
            matrix.postScale(scaleX, scaleY)
            //缩放图片到视频分辨率
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            //保存图片
            val path = App.getContext().getImagePath()
            // A millisecond timestamp gives each overlay PNG its own file name.
            val imageFile = File(path, "${System.currentTimeMillis()}.png")
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            sticker_view.setLocked(false)
            // Building the EpVideo and starting the encode move back to the UI thread.
            runOnUiThread {
                //叠加贴纸图片
                val videoTrimmer = EpVideo(model.path)
                // The overlay is drawn from (0,0) at the full video size, matching the bitmap
                // scaled above.
                videoTrimmer.addDraw(
                    EpDraw(imageFile.absolutePath, 0, 0, model.width.toFloat(), model.height.toFloat(), false)
                )
                //判断是否有截取视频
                if (video_crop_seek_bar.leftSlideSecond > 0 || Math.abs(video_crop_seek_bar.rightSlideSecond - video_view.duration) > 10) {
                    //有截取
                    val startSecond = video_crop_seek_bar.leftSlideSecond / 1000f
                    val duration = video_crop_seek_bar.rightSlideSecond / 1000f - startSecond
                    videoTrimmer.clip(startSecond, duration)
                }
                processVideo(videoTrimmer)
            }
        } catch (e: Exception) {
            // Any failure while flattening, scaling or writing unlocks the stickers, hides the
            // dialog, reports the error and resumes playback.
            sticker_view.setLocked(false)
            runOnUiThread {
                dismissTipDialog()
                ToastUtils.showShort("视频编辑失败")
                mediaPlayer?.start()
            }
        }
    }

    private fun processVideo(videoTrimmer: EpVideo) {
        //视频输出路径
        val name = "video_${MediaFileUtils.getTimeString()}.mp4"
        // The output goes to the app's video directory under a time-based name.
        val path = App.getContext().getVideoPath() + "/" + name
        EpEditor.exec(
            videoTrimmer,
            EpEditor.OutputOption(path),
            object : OnEditorListener {
                override fun onSuccess() {
                    runOnUiThread {
                        dismissTipDialog()
                        // The model is pointed at the new output before it is handed over, so
                        // TPActivity receives the edited file rather than the source.
                        model.setName(name)
                        model.setPath(path)
                        startActivity<TPActivity>(
                            "MODEL" to model,
                            "TYPE" to 2,
                            "IS_MUTE" to iv_mute.isSelected
                        )
                    }
                }

                override fun onFailure() {
                    // The partial output file is deleted before the user is told.
                    MediaFileUtils.deleteFile(path)
                    runOnUiThread {
                        dismissTipDialog()
                        ToastUtils.showShort("视频编辑失败")
                        mediaPlayer?.start()
                    }
                }

                // Progress is ignored, so the loading dialog stays until success or failure.
                override fun onProgress(progress: Float) {}
            })
    }

    /**
     * The panel slides up from the bottom over 200 ms.
     */
    private fun slideViewIn(view: View) {
        QMUIViewHelper
            .slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * The panel slides back down over 200 ms; editors call this with the keyboard already hidden.
     */
    private fun slideViewOut(view: View) {
        QMUIViewHelper
            .slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }
}
