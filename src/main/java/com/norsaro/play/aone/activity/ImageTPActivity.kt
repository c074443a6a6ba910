/*
 * Lets the user page through picked images, decorate the current one with watermark and text
 * stickers, and then open TPActivity with the list and an auto-play choice. init reads the list
 * from the intent, wires the controls and bottom grids, and calls loadImage. loadImage shows
 * modelList[imagePosition] and sizes the image and sticker layer to fit the editor frame. While
 * stickers are pending, every action that would change the image or leave goes through
 * showApplyDialog first. That dialog either drops the stickers or saves a merged bitmap and points
 * the current model at the new file.
 */
package com.norsaro.play.aone.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.norsaro.play.aone.b.BaseActivity
import com.norsaro.play.aone.c.ColorAdapter
import com.norsaro.play.aone.c.WatermarkAdapter
import com.norsaro.play.aone.util.BigDecimalUtil
import com.norsaro.play.aone.util.BitmapSaver
import com.norsaro.play.aone.util.FileUtils
import com.zero.magicshow.stickers.StickerUtils
import kotlinx.android.synthetic.main.activity_image_tp.*
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult
import com.quexin.pickmedialib.PickerMediaContract
import androidx.activity.result.ActivityResultCallback
import org.jetbrains.anko.startActivity
import temeng.ckqoi.camera.R
import java.util.ArrayList

/**
 * 图片投屏
 */
class ImageTPActivity : BaseActivity() {
    /**
     * Images being shown. The picker result replaces the whole list, and a model's path is
     * rewritten after stickers are applied.
     */
    private var modelList = ArrayList<MediaModel>()
    /**
     * Index into modelList of the image on screen. The arrow handlers keep it between 0 and size -
     * 1, and it is reset to 0 when the list is replaced.
     */
    private var imagePosition = 0
    /**
     * Null until setupBottomLists registers it; the add-image action only launches while it is
     * set.
     */
    private var pickLauncher: ActivityResultLauncher<PickerMediaParameter>?=null
    /**
     * Position in the auto-play time list, not a number of seconds: 0 is 关闭 and 2 is 5S. It is
     * passed to TPActivity as AUTO_PLAY.
     */
    private var delayIndex=0
    override fun getLayoutId(): Int = R.layout.activity_image_tp

    override fun init() {
        topBar.setTitle("图片投屏")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        topBar.addRightTextButton("投屏", R.id.top_bar_right_image).setOnClickListener {

            // With stickers pending, the dialog is shown instead and TPActivity is not started, so
            // the user must tap again after choosing.
            if (!sticker_view.isStickerEmpty()) {
                showApplyDialog()
                return@setOnClickListener
            }

            startActivity<TPActivity>("MODEL_LIST" to modelList,"TYPE" to 1,"AUTO_PLAY" to delayIndex)

        }


        // A missing extra becomes an empty list, which the next check treats as nothing to show.
        modelList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()

        // Returning after finish keeps loadImage from indexing into an empty list.
        if (modelList.size == 0) {
            ToastUtils.showShort("请选择图片")
            finish()
            return
        }

        // The paging arrows are only shown with two or more images; a new pick sets them again.
        iv_up.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE
        iv_next.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE

        loadImage()


        iv_up.setOnClickListener {

            // Pending stickers belong to the current image, so they must be applied or dropped
            // before the index moves.
            if (!sticker_view.isStickerEmpty()) {
                showApplyDialog()
                return@setOnClickListener
            }


            // At either end the index stays put and a toast is shown; paging never wraps around.
            if (imagePosition == 0) {
                ToastUtils.showShort("没有上一张了")
            } else {
                imagePosition--
                loadImage()
            }
        }

        iv_next.setOnClickListener {

            if (!sticker_view.isStickerEmpty()) {
                showApplyDialog()
                return@setOnClickListener
            }

            if (imagePosition == modelList.size - 1) {
                ToastUtils.showShort("没有下一张了")
            } else {
                imagePosition++
                loadImage()
            }
        }

        // The two tabs are exclusive. Selecting one shows its grid and hides the other, and
        // tapping the tab that is already selected does nothing.
        tv_auto_play.isSelected = true

        tv_auto_play.setOnClickListener {
            if (tv_auto_play.isSelected) return@setOnClickListener
            tv_auto_play.isSelected = true
            tv_edit.isSelected = false
            recycler_view_auto_play.visibility = View.VISIBLE
            recycler_view_edit.visibility = View.GONE
        }

        tv_edit.setOnClickListener {
            if (tv_edit.isSelected) return@setOnClickListener
            tv_auto_play.isSelected = false
            tv_edit.isSelected = true
            recycler_view_auto_play.visibility = View.GONE
            recycler_view_edit.visibility = View.VISIBLE
        }

        setupBottomLists()


        showAdAndBanner(adTop,adBottom)
    }

    private fun setupBottomLists() {
        //自动播放
        val timeList = ArrayList<String>()
        timeList.add("关闭")
        timeList.add("3S")
        timeList.add("5S")
        timeList.add("8S")
        timeList.add("10S")
        timeList.add("15S")
        val timeAdapter = TimeOptionAdapter(timeList, R.layout.item_image_tp, timeList)
        // delayIndex only changes when selectPosition returns true, so it follows the highlighted
        // entry.
        timeAdapter.setOnItemClickListener { adapter, view, position ->
            if (timeAdapter.selectPosition(position)) {
                delayIndex=position
            }
        }
        recycler_view_auto_play.adapter = timeAdapter
        recycler_view_auto_play.layoutManager = GridLayoutManager(hostContext, 3)

        //编辑操作
        val imageList = ArrayList<Int>()
        imageList.add(R.mipmap.ic_image_icon_add)
        imageList.add(R.mipmap.ic_image_icon_stickers)
        imageList.add(R.mipmap.ic_image_icon_text)
        val iconAdapter =
            IconOptionAdapter(imageList, R.layout.item_image_edit, imageList)
        iconAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                // Icon positions follow the imageList order: 0 adds images, 1 opens the watermark
                // panel and 2 opens the text panel.
                0 -> {
                    if (!sticker_view.isStickerEmpty()) {
                        //有未应用的贴纸修改
                        showApplyDialog()
                    }else{
                        pickLauncher?.let {
                            // Allows multi-select of up to 20 images with the current list
                            // preselected. Request code 1 lets the callback recognise its own
                            // result.
                            val config = PickerMediaParameter()
                            config.max(20)
                            config.setSelectedList(modelList)
                            config.setRequestCode(1)
                            it.launch(config)
                        }
                    }
                }
                1 -> {
                    slideInPanel(rl_watermark)
                }
                2 -> {
                    QMUIKeyboardHelper.hideKeyboard(et_text)
                    slideInPanel(rl_text)
                }
            }

        }

        recycler_view_edit.adapter = iconAdapter
        recycler_view_edit.layoutManager = GridLayoutManager(hostContext, 3)

        // Registered during init because AndroidX only allows registering for activity results
        // before the activity is started.
        pickLauncher= registerForActivityResult(PickerMediaContract(),object :ActivityResultCallback<PickerMediaResult>{
            override fun onActivityResult(result: PickerMediaResult) {
                // Only a successful result carrying request code 1 replaces the list, and the view
                // restarts at the first picked image.
                if (result.isPicked() && result.getRequestCode()==1){
                    modelList=result.getResultData()
                    imagePosition=0
                    iv_up.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE
                    iv_next.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE
                    loadImage()
                }
            }
        })
    }

    /**
     * Asks whether to keep the pending stickers before the current image changes or is cast.
     */
    private fun showApplyDialog() {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("是否应用当前修改？")
            .addAction("取消", object : QMUIDialogAction.ActionListener {
                // Cancel drops every pending sticker without touching the image.
                override fun onClick(dialog: QMUIDialog, index: Int) {
                    dialog.dismiss()
                    sticker_view.removeAllStickers()
                }
            })
            .addAction(
                "确定",
                object : QMUIDialogAction.ActionListener {
                    // Captures iv_image, merges the sticker layer's bitmap onto it, saves the
                    // result and stores the saved path in the current model, so paging back or
                    // casting uses the edited file. The sticker view is locked only for the
                    // capture, then cleared, leaving the merged bitmap on screen.
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        showTipDialog("正在保存")
                        dialog.dismiss()
                        sticker_view.setLocked(true)
                        val bitmap = BitmapSaver.getBitmapFromView(iv_image)
                        val saveBitmap = BitmapSaver.mergeBitmap(bitmap, sticker_view.getStickerBitmap())
                        val path = BitmapSaver.saveBitmap(hostContext, saveBitmap)
                        modelList[imagePosition].setPath(path)
                        iv_image.setImageBitmap(saveBitmap)
                        sticker_view.setLocked(false)
                        sticker_view.removeAllStickers()
                        dismissTipDialog()
                    }
                }).show()
    }


    private fun setupTextEditing() {

        //关闭
        closeTextButton.setOnClickListener {

            QMUIKeyboardHelper.hideKeyboard(et_text)

            slideOutPanel(rl_text)
        }

        //确定
        confirmTextButton.setOnClickListener {
            val text = et_text.text.toString()
            // An empty entry shows the field's hint as a tip and keeps the panel open.
            if (text.isEmpty()) {
                showFailTip(topBar, et_text.hint.toString())
                return@setOnClickListener
            }

            QMUIKeyboardHelper.hideKeyboard(et_text)
            slideOutPanel(rl_text)

            // tv_text is the live preview, so the sticker copies its current color, typeface and
            // alpha.
            StickerUtils.addTextSticker(
                sticker_view, text, tv_text.currentTextColor, tv_text.typeface,
                tv_text.alpha
            )

        }

        //颜色选择
        val colorAdapter = ColorAdapter()
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (colorAdapter.selectPosition(position)) {
                tv_text.setTextColor(colorAdapter.getItem(position))
            }
        }

        recycler_text.layoutManager = GridLayoutManager(hostContext, 10)
        // Change animations are turned off below so that re-binding the selected color cell does
        // not cross-fade.
        recycler_text.adapter = colorAdapter
        (recycler_text.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        et_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the edit field into the preview text on every change.
                tv_text.text = et_text.text
            }
        })

        seekBarAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is divided by 255 through BigDecimalUtil.div. The same value is shown
                // in tv_alpha and set as the preview's alpha, which the text sticker later copies.
                val alpha = BigDecimalUtil.div(progress, 255, 1)
                tv_alpha.text = "透明度:" + alpha.toFloat()
                tv_text.alpha = alpha.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

    }

    private fun setupWatermark() {
        watermarkCloseButton.setOnClickListener {
            slideOutPanel(rl_watermark)
        }

        watermarkBackButton.setOnClickListener {
            slideOutPanel(rl_watermark)
        }

        val adapter = WatermarkAdapter().apply {

            // The click position indexes FileUtils.getWatermarkList(), the list the adapter shows.
            setOnItemClickListener { _, view, position ->
                StickerUtils.addImageSticker(sticker_view, FileUtils.getWatermarkList()[position])
            }
        }

        recycler_watermark.layoutManager = GridLayoutManager(this, 5)
        recycler_watermark.adapter = adapter

    }


    /**
     * Loads the current model's path as a bitmap through Glide. When it arrives, the callback
     * dismisses any tip dialog still open, shows the bitmap, queues the resize and wires the
     * watermark and text panels.
     */
    private fun loadImage() {
        Glide.with(this)
            .asBitmap()
            .load(modelList[imagePosition].getPath())
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    dismissTipDialog()
                    iv_image.setImageBitmap(bitmap)

                    // Posted so the resize reads fl_picture_editor's size after layout, not while
                    // its width and height may still be zero.
                    fl_picture_editor.post {
                        adjustImageSize(bitmap.width, bitmap.height)
                    }

                    setupWatermark()

                    setupTextEditing()


                }

            })

    }


    /**
     * Both panels animate over 200 ms, entering upward from the bottom and leaving downward.
     */
    private fun slideInPanel(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun slideOutPanel(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Fits the image into the frame while keeping its aspect ratio. A 2000x1000 image (ratio 2.0)
     * in a 1080x1920 frame (ratio 0.5625) is relatively wider, so it takes width 1080 and height
     * 1080 / 2.0 = 540. A relatively taller image takes the full height instead, with width height
     * * ratio.
     */
    private fun adjustImageSize(imageWidth: Int, imageHeight: Int) {
        val layoutParams = iv_image.layoutParams
        val widthRatio = imageWidth.toFloat() / imageHeight.toFloat()
        val viewRatio = fl_picture_editor.width.toFloat() / fl_picture_editor.height.toFloat()
        if (widthRatio > viewRatio) {
            layoutParams.width = fl_picture_editor.width
            layoutParams.height = (fl_picture_editor.width / widthRatio).toInt()
        } else {
            layoutParams.width = (fl_picture_editor.height * widthRatio).toInt()
            layoutParams.height = fl_picture_editor.height
        }
        iv_image.layoutParams = layoutParams

        // The sticker layer gets the same size, so its bitmap covers exactly the image area when
        // showApplyDialog merges the two.
        val stickerLayoutParams = sticker_view.layoutParams
        stickerLayoutParams.width = layoutParams.width
        stickerLayoutParams.height = layoutParams.height
        sticker_view.layoutParams = stickerLayoutParams

    }


}
