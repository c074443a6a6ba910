/*
 * Stands in for the kotlinx.android.synthetic views of activity_image_tp.xml (the compiler plugin
 * is gone): one extension property per view ImageTPActivity uses.
 */
package kotlinx.android.synthetic.main.activity_image_tp

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.stickers.StickerView
import temeng.ckqoi.camera.R

/**
 * Each property here is a getter with no backing field, so every read calls findViewById on the
 * activity's current content. The !! turns a missing view into a NullPointerException at the read,
 * for example before setContentView or on an activity with another layout. The declared type is
 * the cast target, so a view of another class under that id fails with ClassCastException.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topBar)!!
val Activity.fl_picture_editor: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_picture_editor)!!
/**
 * This search starts at fl_picture_editor rather than the whole content. Each read costs two
 * lookups and finds iv_image only inside that frame.
 */
val Activity.iv_image: ImageView get() = fl_picture_editor.findViewById<ImageView>(R.id.iv_image)!!
/**
 * Names such as topBar, sticker_view and rl_watermark also exist in the activity_video_tp package.
 * A file that imports both by wildcard gets an ambiguity error on those names.
 */
val Activity.sticker_view: StickerView get() = findViewById<StickerView>(R.id.sticker_view)!!
val Activity.iv_up: ImageView get() = findViewById<ImageView>(R.id.iv_up)!!
val Activity.iv_next: ImageView get() = findViewById<ImageView>(R.id.iv_next)!!
val Activity.tv_auto_play: TextView get() = findViewById<TextView>(R.id.tv_auto_play)!!
val Activity.tv_edit: TextView get() = findViewById<TextView>(R.id.tv_edit)!!
/**
 * These two RecyclerViews share a type, so swapping them compiles. The mistake shows only at
 * runtime as the wrong list.
 */
val Activity.recycler_view_auto_play: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view_auto_play)!!
val Activity.recycler_view_edit: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view_edit)!!
val Activity.adTop: FrameLayout get() = findViewById<FrameLayout>(R.id.adTop)!!
val Activity.adBottom: FrameLayout get() = findViewById<FrameLayout>(R.id.adBottom)!!
val Activity.rl_watermark: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_watermark)!!
val Activity.watermarkCloseButton: TextView get() = findViewById<TextView>(R.id.watermarkCloseButton)!!
val Activity.watermarkBackButton: TextView get() = findViewById<TextView>(R.id.watermarkBackButton)!!
val Activity.recycler_watermark: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_watermark)!!
val Activity.rl_text: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_text)!!
val Activity.closeTextButton: TextView get() = findViewById<TextView>(R.id.closeTextButton)!!
val Activity.confirmTextButton: TextView get() = findViewById<TextView>(R.id.confirmTextButton)!!
val Activity.et_text: EditText get() = findViewById<EditText>(R.id.et_text)!!
val Activity.tv_text: TextView get() = findViewById<TextView>(R.id.tv_text)!!
val Activity.recycler_text: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_text)!!
val Activity.seekBarAlpha: SeekBar get() = findViewById<SeekBar>(R.id.seekBarAlpha)!!
val Activity.tv_alpha: TextView get() = findViewById<TextView>(R.id.tv_alpha)!!
