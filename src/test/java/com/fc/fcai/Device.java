package com.fc.fcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.norsaro.play.aone.b.AdConfig;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.cast.CastTestSupport;
import com.quexin.pickmedialib.PickerMediaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The test device: photos on disk listed by MediaStore, granted permissions, the picker run by a user. */
final class Device {

    /** Fresh device state: no ad pause, the permissions granted, an empty media store. */
    static void reset() {
        AdConfig.adsSuppressed = false;
        BaseActivity.lastAdTime = 0;
        BaseActivity.lastActivityName = null;
        try { // ButterKnife's static tap gate, left shut if a test ended between two taps
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(CastTestSupport.MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** A real PNG photo of one colour on disk, listed in MediaStore. */
    static File photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        bmp.setPixel(0, 0, Color.WHITE); // marks the top-left corner
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getPath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.WIDTH, 60);
        v.put(MediaStore.MediaColumns.HEIGHT, 40);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file;
    }

    /** A user's tap: the click, then what it posted (ButterKnife takes the next tap only after that). */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The picker the host started: the user ticks the first photo and confirms; the answer goes back. */
    static void pickFirst(Activity host) {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("picker opened", started);
        assertEquals(PickerMediaActivity.class.getName(), started.intent.getComponent().getClassName());
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, started.intent).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, 0, 0);
        tap(find(picker.getWindow().getDecorView(), "确定"));
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static final Map<Activity, ActivityController<?>> open = new LinkedHashMap<>();

    /** Starts a screen as the system does; closeAll ends it (its EventBus registration too). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        open.put(c.get(), c);
        return c.get();
    }

    /** The window gets focus (shown to the user). */
    static void focus(Activity a) {
        open.get(a).windowFocusChanged(true);
        idle();
    }

    static void closeAll() {
        for (ActivityController<?> c : open.values()) c.pause().stop().destroy();
        open.clear();
    }

    /** The screen the host opened for a result, started from its intent. */
    static <T extends Activity> T next(Activity host, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(type.getSimpleName() + " opened", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return open(type, started.intent);
    }

    /** Hands a finished screen's result back to the host, as the system does. */
    static void answer(Activity host, Activity finished) {
        Intent started = finished.getIntent();
        shadowOf(host).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }

    static Button find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    private Device() {
    }
}
