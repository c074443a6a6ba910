/*
 * Stands in for the kotlinx.android.synthetic views of activity_video_tp.xml (the compiler plugin
 * is gone): one extension property per view VideoTPActivity uses.
 */
package kotlinx.android.synthetic.main.activity_video_tp

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.video.crop.VideoCropSeekBar
import com.zero.magicshow.stickers.StickerView
import temeng.ckqoi.camera.R

/**
 * As in the image editor's file, each getter re-runs findViewById on every read with nothing
 * cached. The !! makes a missing view throw NullPointerException at the read. Every lookup here
 * searches the whole content; none is scoped to a parent view.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topBar)!!
/**
 * Typed as the framework VideoView, this also matches a subclass in the layout. Any other class
 * under this id throws ClassCastException on read.
 */
val Activity.video_view: VideoView get() = findViewById<VideoView>(R.id.video_view)!!
val Activity.sticker_view: StickerView get() = findViewById<StickerView>(R.id.sticker_view)!!
/**
 * VideoCropSeekBar and StickerView come from outside libraries, so these accessors compile only
 * while both classes stay on the classpath.
 */
val Activity.video_crop_seek_bar: VideoCropSeekBar get() = findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar)!!
val Activity.ivControl: ImageView get() = findViewById<ImageView>(R.id.ivControl)!!
val Activity.ivTrimmer: ImageView get() = findViewById<ImageView>(R.id.ivTrimmer)!!
val Activity.ivWatermark: ImageView get() = findViewById<ImageView>(R.id.ivWatermark)!!
val Activity.ivText: ImageView get() = findViewById<ImageView>(R.id.ivText)!!
val Activity.iv_mute: ImageView get() = findViewById<ImageView>(R.id.iv_mute)!!
val Activity.flAd: FrameLayout get() = findViewById<FrameLayout>(R.id.flAd)!!
val Activity.frameLayoutBanner: FrameLayout get() = findViewById<FrameLayout>(R.id.frameLayoutBanner)!!
val Activity.rl_watermark: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_watermark)!!
val Activity.ivWatermarkHide: ImageView get() = findViewById<ImageView>(R.id.ivWatermarkHide)!!
val Activity.ivWatermarkHide2: ImageView get() = findViewById<ImageView>(R.id.ivWatermarkHide2)!!
val Activity.recycler_watermark: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_watermark)!!
val Activity.rl_text: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_text)!!
val Activity.ivEditorHide: ImageView get() = findViewById<ImageView>(R.id.ivEditorHide)!!
val Activity.ivEditorDone: ImageView get() = findViewById<ImageView>(R.id.ivEditorDone)!!
val Activity.et_text: EditText get() = findViewById<EditText>(R.id.et_text)!!
val Activity.tv_text: TextView get() = findViewById<TextView>(R.id.tv_text)!!
val Activity.recycler_text: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_text)!!
/**
 * This seek bar is sbAlpha here but seekBarAlpha in the image editor's file. Code shared by the
 * two screens cannot reach both through one name.
 */
val Activity.sbAlpha: SeekBar get() = findViewById<SeekBar>(R.id.sbAlpha)!!
val Activity.tv_alpha: TextView get() = findViewById<TextView>(R.id.tv_alpha)!!
