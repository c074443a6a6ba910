/*
 * End-to-end casting tests that run each job from the main screen and end by checking what the
 * connected TV recorded as played. The jobs are connecting after the location prompt, picking and
 * re-picking images with auto-play, playing and muting a video, listing audio, splicing images,
 * and capturing a web page. Played entries are strings such as "image:" plus a path, or "video:"
 * plus a path and a mute flag, and the tests compare those strings. Each test starts from reset()
 * and a fresh MainActivity, then uses the shared helpers to click, pick media and follow the
 * activity each screen starts.
 */
package com.norsaro.play.aone.cast;

import static com.norsaro.play.aone.cast.CastTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.norsaro.play.aone.App;
import com.norsaro.play.aone.MainActivity;
import com.norsaro.play.aone.activity.*;
import com.norsaro.play.aone.view.ProgressWebView;
import com.quexin.pickmedialib.MediaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import media.cast.device.CastDevice;
import temeng.ckqoi.camera.R;

/** Each job as the user runs it, ending with what the TV reports. */
@RunWith(RobolectricTestRunner.class)
public class CastJobsTest {

    /**
     * A new main screen for each test, built in setUp after the shared state is reset.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void connectAsksLocationListsDevicesAndConnectsTheChosenOne() {
        click(main, R.id.btn_connect);
        // The connect button must first ask for fine location; device listing only follows a
        // granted answer.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(main, true);
        ListView devices = deviceList();
        assertEquals(2, devices.getCount());
        // No row view is needed for the click; position 1 and id 1 choose the second of the two
        // listed devices.
        devices.performItemClick(null, 1, 1);
        idle();
        assertTrue(App.getInstance().connected);
        assertEquals("卧室电视", CastDevice.getConnected().getName());
    }

    @Test
    public void imagesArePickedRepickedAndCastAtTheChosenInterval() throws Exception {
        CastDevice tv = connectTv();
        File a = png("a.png", 200, 100, Color.RED);
        File b = png("b.png", 100, 200, Color.BLUE);
        File c = png("c.png", 120, 120, Color.GREEN);
        click(main, R.id.btn_image);
        // Index 2 of the newest-first list selects a, the only image at first.
        pick(main, 2); // 列表最新在前：c, b, a
        ImageTPActivity screen = follow(main, ImageTPActivity.class);
        // With a single image there is no next image, so the next arrow is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_next).getVisibility());
        click(screen, R.id.tv_edit);
        clickItem(screen, R.id.recycler_view_edit, 0); // 添加图片：已选 a，再选 b, c
        pick(screen, 1, 0);
        // After adding b and c there are three images, so the next arrow is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_next).getVisibility());
        clickItem(screen, R.id.recycler_view_auto_play, 2); // 5S
        click(screen, R.id.top_bar_right_image);
        follow(screen, TPActivity.class);
        // Casting shows the first image at once.
        assertEquals(List.of("image:" + a), tv.getPlayed());
        // Ten seconds at a 5-second interval: b plays at 5 s and c at 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("image:" + a, "image:" + b, "image:" + c), tv.getPlayed());
    }

    @Test
    public void videoIsPlayedPausedMutedAndCastUnchanged() throws Exception {
        CastDevice tv = connectTv();
        File video = mp4("clip.mp4", 10);
        // A second video is created so the picker lists two, and the single-choice rule can be
        // checked.
        mp4("other.mp4", 1);
        click(main, R.id.btn_video);
        pick(main, 0, 1); // 只能选一个：后点的 clip.mp4
        VideoTPActivity screen = follow(main, VideoTPActivity.class);
        MediaPlayer player = preparePlayer(screen, video);
        assertTrue(player.isPlaying());
        // The control button pauses the video view.
        click(screen, R.id.ivControl);
        assertEquals(ShadowVideoView.PAUSE, shadowOf((VideoView) screen.findViewById(R.id.video_view)).getCurrentVideoState());
        click(screen, R.id.iv_mute);
        assertEquals("已静音", toast());
        click(screen, R.id.top_bar_right_image);
        follow(screen, TPActivity.class);
        // Unedited, the source file is cast as is, carrying the mute choice.
        assertEquals(List.of("video:" + video + " mute=true"), tv.getPlayed());
    }

    @Test
    public void audioListsTheDevicesAudioAndCastsTheChosenFile() throws Exception {
        CastDevice tv = connectTv();
        File song = dcim("song.mp3");
        // The file gets 64 bytes of content and is then registered in the audio media store, which
        // the audio screen reads.
        Files.write(song.toPath(), new byte[64]);
        list(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, 0, 0, 1000);
        click(main, R.id.btn_audio);
        // The audio button asks for a permission, and the list only opens after a granted answer.
        answerPermission(main, true);
        AudioTPActivity audio = follow(main, AudioTPActivity.class);
        ListView songs = audio.findViewById(R.id.lv_audio);
        songs.performItemClick(null, 0, 0);
        assertEquals(List.of("audio:" + song), tv.getPlayed());
    }

    @Test
    public void splicingSavesTheShownPageAndCastsIt() throws Exception {
        CastDevice tv = connectTv();
        ArrayList<MediaModel> images = new ArrayList<>();
        // One 2:1 and one 1:2 image, so the vertical and horizontal layouts give different sizes.
        for (File f : new File[]{png("a.png", 200, 100, Color.RED), png("b.png", 100, 200, Color.BLUE)}) {
            images.add(new MediaModel(f.getPath(), f.getName(), 0, 0, 0));
        }
        SplicingActivity screen = Robolectric.buildActivity(SplicingActivity.class, new Intent(app(), SplicingActivity.class)
                .putParcelableArrayListExtra("MODEL_LIST", images)).setup().windowFocusChanged(true).get(); // 窗口就绪即保存
        // Saving runs off the main thread, so the test waits until the next activity is queued.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        follow(screen, TPActivity.class);
        // Switching to the horizontal layout and casting again adds the second played entry.
        click(screen, R.id.tvHorizontal);
        click(screen, R.id.top_bar_right_image);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        follow(screen, TPActivity.class);
        assertEquals(2, tv.getPlayed().size());
        // 竖向：上下排列，按宽缩放（高 = 宽/2 + 宽*2）；横向：左右排列，按高缩放
        int[] v = size(tv.getPlayed().get(0).substring(6));
        assertEquals(v[0] / 2 + v[0] * 2, v[1]);
        int[] h = size(tv.getPlayed().get(1).substring(6));
        // At a common height h, the widths are 2h and h/2, with a tolerance of 1 for rounding.
        assertEquals(h[1] * 2 + h[1] / 2, h[0], 1);
    }

    @Test
    @Config(shadows = RenderingWebView.class)
    public void webPageIsCapturedWhenLoadedAndCast() throws Exception {
        CastDevice tv = connectTv();
        WebInputActivity input = Robolectric.buildActivity(WebInputActivity.class).setup().get();
        click(input, R.id.tvGo);
        // With an empty address field, tapping go only shows a toast and starts nothing.
        assertEquals("请输入网址", toast());
        assertNull(shadowOf(input).peekNextStartedActivity());
        // The https, www and com buttons append their parts around the typed text to build the
        // full address.
        click(input, R.id.btnHttps);
        click(input, R.id.btnWww);
        ((EditText) input.findViewById(R.id.et_web)).append("example");
        click(input, R.id.btnCom);
        click(input, R.id.tvGo);
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals("https://www.example.com", next.getStringExtra("url"));
        ActivityController<WebScreenshotActivity> controller = Robolectric.buildActivity(WebScreenshotActivity.class, next).setup();
        WebScreenshotActivity shot = controller.get();
        ProgressWebView web = shot.findViewById(R.id.webView);
        assertEquals("https://www.example.com", shadowOf(web).getLastLoadedUrl());
        // Window focus arrives before the page has finished, so no capture may happen yet.
        controller.windowFocusChanged(true);
        idle();
        assertNull(shadowOf(shot).peekNextStartedActivity()); // 网页加载完才截图
        // Finishing the page load is what triggers the capture and the move to the cast screen.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.example.com");
        idle();
        follow(shot, TPActivity.class);
        // The cast file is the captured page, at 360 by 1280 pixels.
        assertArrayEquals(new int[]{360, 1280}, size(tv.getPlayed().get(0).substring(6)));
        // 返回先退网页历史，再关闭
        shadowOf(web).setCanGoBack(true);
        shot.onBackPressed();
        // With history available, back goes back once inside the web view and the screen stays
        // open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(shot.isFinishing());
        shadowOf(web).setCanGoBack(false);
        shot.onBackPressed();
        assertTrue(shot.isFinishing());
    }
}
