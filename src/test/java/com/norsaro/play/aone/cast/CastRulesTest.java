/*
 * Tests of the rules beneath the casting jobs. They cover image paging limits, whether watermark
 * and text stickers are applied or dropped, how the text colour and alpha panel works, and
 * exporting an edited video, including a trim, a watermark and a failed export. They also cover
 * the blocking loading dialog, auto-play timing by index, and the need for a connected device
 * before any cast. setUp resets the shared state and fills the images list with three small grey
 * PNGs. The tp builder then feeds that list to TPActivity directly, without going through the main
 * screen.
 */
package com.norsaro.play.aone.cast;

import static com.norsaro.play.aone.cast.CastTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaro.play.aone.App;
import com.norsaro.play.aone.MainActivity;
import com.norsaro.play.aone.activity.*;
import com.quexin.pickmedialib.MediaModel;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import media.cast.device.CastDevice;
import temeng.ckqoi.camera.R;

/** The rules the casting jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CastRulesTest {

    /**
     * JUnit makes a new instance per test, so this list starts empty each time before setUp fills
     * it.
     */
    private final ArrayList<MediaModel> images = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        reset();
        for (String name : new String[]{"1.png", "2.png", "3.png"}) {
            File f = png(name, 40, 30, Color.GRAY);
            images.add(new MediaModel(f.getPath(), name, 40, 30, 0));
        }
    }

    /**
     * TYPE 1 marks an image cast, and AUTO_PLAY is the interval index used by
     * autoPlayIntervalFollowsTheIndex.
     */
    private static Intent tp(ArrayList<MediaModel> images, int autoPlay) {
        return new Intent(app(), TPActivity.class).putParcelableArrayListExtra("MODEL_LIST", images)
                .putExtra("TYPE", 1).putExtra("AUTO_PLAY", autoPlay);
    }

    @Test
    public void imagePagingEndsAndStickersAreAppliedOrDropped() throws Exception {
        CastDevice tv = connectTv();
        // Dropping the third image leaves two, so paging reaches both ends quickly.
        images.remove(2);
        ImageTPActivity screen = Robolectric.buildActivity(ImageTPActivity.class,
                new Intent(app(), ImageTPActivity.class).putParcelableArrayListExtra("MODEL_LIST", images)).setup().get();
        StickerView stickers = screen.findViewById(R.id.sticker_view);
        // On the first image, the up arrow only shows a toast.
        click(screen, R.id.iv_up);
        assertEquals("没有上一张了", toast());
        // 水印：翻页前询问，取消则丢弃
        click(screen, R.id.tv_edit);
        clickItem(screen, R.id.recycler_view_edit, 1);
        // Picking a watermark adds a sticker, and paging away with a sticker pending opens a
        // dialog.
        clickItem(screen, R.id.recycler_watermark, 0);
        assertFalse(stickers.isStickerEmpty());
        click(screen, R.id.iv_next);
        clickText(dialog(), "取消");
        assertTrue(stickers.isStickerEmpty());
        // The first tap moves to the second image; the second tap shows the end-of-list toast.
        click(screen, R.id.iv_next);
        click(screen, R.id.iv_next);
        assertEquals("没有下一张了", toast());
        click(screen, R.id.iv_up);
        // 文字：空文字提示；颜色与透明度来自面板
        clickItem(screen, R.id.recycler_view_edit, 2);
        click(screen, R.id.confirmTextButton);
        assertEquals("请输入文字", first(dialog(), TextView.class).getText().toString());
        assertTrue(stickers.isStickerEmpty());
        ((EditText) screen.findViewById(R.id.et_text)).setText("Hi");
        // Swatch 5 is 0xFFF44336, and an alpha progress of 51 gives 51 / 255 = 0.2 on the preview.
        clickItem(screen, R.id.recycler_text, 5);
        ((SeekBar) screen.findViewById(R.id.seekBarAlpha)).setProgress(51);
        TextView preview = screen.findViewById(R.id.tv_text);
        assertEquals(0xFFF44336, preview.getCurrentTextColor());
        assertEquals(0.2f, preview.getAlpha(), 0.001f);
        // each swatch keeps its own fill: only the chosen one is filled
        assertEquals(0xFFF44336, swatchFill(screen, 5));
        assertEquals(Color.TRANSPARENT, swatchFill(screen, 0));
        click(screen, R.id.confirmTextButton);
        assertFalse(stickers.isStickerEmpty());
        // 投屏前询问，确定则合成、保存，模型指向新文件
        click(screen, R.id.top_bar_right_image);
        // Casting with a sticker pending asks first and starts nothing yet.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        clickText(dialog(), "确定");
        // Confirming merges the sticker into the picture, so the sticker view is empty again.
        assertTrue(stickers.isStickerEmpty());
        click(screen, R.id.top_bar_right_image);
        // The second cast tap goes to the cast screen, where btn_tp_next moves on to the second
        // image.
        follow(screen, TPActivity.class).findViewById(R.id.btn_tp_next).performClick();
        // The first played entry is the saved merged file, with the six-character "image:" prefix
        // removed.
        File saved = new File(tv.getPlayed().get(0).substring(6));
        assertTrue(saved.isFile() && saved.getParent().equals(App.getInstance().getImagePath()));
        // the picture view's capture (the photo drawn at its origin by this host's canvas), not the 编辑 grid's icon
        View picture = screen.findViewById(R.id.fl_picture_editor).findViewById(R.id.iv_image);
        Bitmap applied = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(picture.getWidth(), applied.getWidth());
        // A grey pixel at the origin shows the photo itself was captured.
        assertEquals(Color.GRAY, applied.getPixel(0, 0));
        // The second entry is the untouched second image, cast from its original path.
        assertEquals("image:" + images.get(1).getPath(), tv.getPlayed().get(1));
    }

    /** The fill of the text panel's colour swatch, once the list has laid out its rebinds. */
    private static int swatchFill(ImageTPActivity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recycler_text);
        // Exact width 1080 and at most 1920 high, then a layout pass, so view holders exist;
        // without it findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        View swatch = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item);
        // getColor gives a ColorStateList whose default colour is the swatch's fill.
        return ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
    }

    private static void drag(View bar, float fromX, float toX) {
        // All three events share one timestamp; the down event lands at fromX, the move and up at
        // toX, always at y 10.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? fromX : toX, 10, 0));
        }
    }

    private static int castSamples(CastDevice tv) throws Exception {
        // Reads the latest entry and takes the path between the six-character "video:" prefix and
        // " mute=".
        String cast = tv.getPlayed().get(tv.getPlayed().size() - 1);
        String path = cast.substring(6, cast.lastIndexOf(" mute="));
        // The sample count of the first track measures length; the asserts expect 10 for the whole
        // 10-unit clip and 4 for a trim.
        return MovieCreator.build(path).getTracks().get(0).getSampleDurations().length;
    }

    /** Trimmed: clipped for real; stickers: exported; untrimmed and plain: the source (CastJobsTest). */
    @Test
    public void editedVideoIsExportedAndAFailedExportResumesPlayback() throws Exception {
        CastDevice tv = connectTv();
        File video = mp4("clip.mp4", 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three screens on the same video, one per case; player keeps the last screen's player,
        // the one the failure case checks.
        VideoTPActivity[] screens = new VideoTPActivity[3];
        MediaPlayer player = null;
        for (int i = 0; i < 3; i++) {
            click(main, R.id.btn_video);
            pick(main, 0);
            screens[i] = follow(main, VideoTPActivity.class);
            player = preparePlayer(screens[i], video);
        }
        click(screens[0], R.id.ivTrimmer);
        View bar = screens[0].findViewById(R.id.video_crop_seek_bar);
        // The bar is laid out 1000 px wide; each handle takes 12 dp, so the track spans 1000 − 2 *
        // handle px.
        bar.layout(0, 0, 1000, 40);
        float handle = 12 * app().getResources().getDisplayMetrics().density;
        // The start handle moves to 20% and the end handle to 60% of a 10-unit clip, keeping 6 − 2
        // = 4, so 4 samples.
        drag(bar, handle, handle + (1000 - 2 * handle) * 0.2f); // 2s
        drag(bar, 1000 - handle, handle + (1000 - 2 * handle) * 0.6f); // 6s
        click(screens[0], R.id.top_bar_right_image);
        waitFor(() -> shadowOf(screens[0]).peekNextStartedActivity() != null);
        follow(screens[0], TPActivity.class);
        assertEquals(4, castSamples(tv));

        click(screens[1], R.id.ivWatermark);
        clickItem(screens[1], R.id.recycler_watermark, 0);
        click(screens[1], R.id.top_bar_right_image);
        waitFor(() -> shadowOf(screens[1]).peekNextStartedActivity() != null);
        follow(screens[1], TPActivity.class);
        // A watermark alone is exported at full length, 10 samples.
        assertEquals(10, castSamples(tv));

        Files.write(video.toPath(), new byte[]{1, 2, 3}); // 源文件坏了：导出失败
        clickItem(screens[2], R.id.recycler_watermark, 1);
        click(screens[2], R.id.top_bar_right_image);
        waitFor(() -> "视频编辑失败".equals(toast()));
        assertEquals("视频编辑失败", toast());
        // After the failed export, playback resumes, nothing is started and the played count stays
        // at the 2 earlier casts.
        assertTrue(player.isPlaying());
        assertNull(shadowOf(screens[2]).peekNextStartedActivity());
        assertEquals(2, tv.getPlayed().size());
    }

    /** The export's blocking loading: shown again over itself, one dismiss still closes what is shown. */
    @Test
    public void blockingLoadingShownTwiceIsClosedByOneDismiss() {
        VideoTPActivity screen = Robolectric.buildActivity(VideoTPActivity.class, new Intent(app(), VideoTPActivity.class)
                .putParcelableArrayListExtra("MODEL_LIST", images)).setup().get();
        // Showing the loading twice must still leave no dialog showing after a single dismiss.
        screen.showNonCancelableLoading("正在处理视频");
        screen.showNonCancelableLoading("正在处理视频");
        screen.dismissTipDialog();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    /** Images one after another every AUTO_PLAY index's seconds (关闭/3S/5S/8S/10S/15S); the last stays. */
    @Test
    public void autoPlayIntervalFollowsTheIndex() throws Exception {
        CastDevice tv = connectTv();
        // Seconds per AUTO_PLAY index; 0 means auto-play is off.
        int[] seconds = {0, 3, 5, 8, 10, 15};
        for (int index : new int[]{0, 1, 4}) {
            tv.stop();
            int before = tv.getPlayed().size();
            Robolectric.buildActivity(TPActivity.class, tp(images, index)).setup();
            // The wait stops 100 ms short of the interval, so only the first image has played;
            // index 1 waits 2900 ms.
            long wait = seconds[index] == 0 ? 60_000 : seconds[index] * 1000L - 100;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            assertEquals(before + 1, tv.getPlayed().size());
            if (seconds[index] > 0) {
                // The last 100 ms reaches the interval, e.g. 3000 ms for index 1, and the second
                // image plays.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                assertEquals("image:" + images.get(1).getPath(), tv.getPlayed().get(before + 1));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
                // A minute later the third image has played and nothing more, so the last image
                // stays.
                assertEquals(before + 3, tv.getPlayed().size());
            }
        }
    }

    @Test
    public void castingNeedsAConnectedDevice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a connection, each cast button shows the toast and starts nothing.
        for (int id : new int[]{R.id.btn_image, R.id.btn_video, R.id.btn_audio}) {
            main.findViewById(id).performClick();
            idle();
            assertEquals("请先连接设备", toast());
            assertNull(shadowOf(main).peekNextStartedActivity());
        }
        // 拒绝定位权限：不列设备
        click(main, R.id.btn_connect);
        answerPermission(main, false);
        // After a denied location answer, no device dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // 投屏页：提示并关闭
        TPActivity tp = Robolectric.buildActivity(TPActivity.class, tp(images, 0)).setup().get();
        assertEquals("请先连接设备", toast());
        // The cast screen opened without a device shows the toast and finishes.
        assertTrue(tp.isFinishing());
        // 拼接页的投屏按钮：提示并开始连接
        SplicingActivity splicing = Robolectric.buildActivity(SplicingActivity.class,
                new Intent(app(), SplicingActivity.class).putParcelableArrayListExtra("MODEL_LIST", images)).setup().get();
        click(splicing, R.id.top_bar_right_image);
        assertEquals("请先连接设备", toast());
        answerPermission(splicing, true);
        deviceList().performItemClick(null, 0, 0);
        // Choosing device 0 connects it, and nothing is cast until the user taps cast again.
        assertTrue(App.getInstance().connected && CastDevice.getConnected().getPlayed().isEmpty());
    }
}
