/*
 * Helpers shared by the screen tests. reset() restores static state, and page() opens MainActivity
 * and returns one of its fragments. The rest click views, move the main looper, and read texts,
 * started intents, the top bar title and dialog text. click() idles the looper at once so posted
 * work lands before the caller's assertions. idleFor() moves the paused looper's clock instead,
 * which is how time-driven screens are tested. started() consumes one recorded intent per call.
 */
package com.norsaro.play.aone.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norsaro.play.aone.MainActivity;
import com.norsaro.play.aone.b.AdConfig;
import com.norsaro.play.aone.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the home, article, speed-test and network-tool screen tests. */
final class Screens {

    /** Static state outlives a test in one sandbox: earlier tests' screens stay subscribed. */
    static void reset() {
        // With the EventBus singleton nulled, the next getDefault() builds a new bus without the
        // subscriptions of old screens.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        BaseActivity.lastActivityName = null;
        BaseActivity.firstAdAllowed = true;
        BaseActivity.lastAdTime = 0;
        // Fixed ad settings for every test, so ad-dependent paths don't vary with test order.
        AdConfig.adsEnabled = true;
        AdConfig.adsSuppressed = false;
        AdConfig.adMode = 1;
        // Clears an interrupt flag an earlier test may have left on the shared test thread, which
        // would make the next sleep throw at once.
        Thread.interrupted();
    }

    /** Starts MainActivity and returns its page of the given class. */
    static <T extends Fragment> T page(Class<T> type) {
        // A new MainActivity on each call. Only fragments present after setup are searched, and a
        // missing page fails with its class name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Idles the main looper until the condition holds, at most ms of real time. */
    static void waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        // Uses a wall-clock deadline because the awaited work runs on other threads. The condition
        // is checked after each idle, so results posted to the main thread count.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            ShadowLooper.idleMainLooper();
            // Returns on timeout without failing, and callers assert afterwards.
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(20);
        }
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void idleFor(long ms) {
        // Runs the tasks due within ms while moving the fake clock by ms. For example,
        // idleFor(5500) fires a task delayed 5000 ms but not one delayed 6000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views, joined by spaces. */
    static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // A space goes only before non-first entries, and only once something has been
            // written. So a, "", b gives "a  b", while a leading empty text drops the next
            // separator: "", x gives "x".
            s.append(s.length() == 0 ? "" : " ").append(text(root, id));
        }
        return s.toString();
    }

    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Pops the next recorded intent, or gives null when none is left, so tests can assert that
        // nothing else started.
        return next == null ? null : next.getComponent().getClassName();
    }

    static String title(Activity a) {
        // String.valueOf turns a null title into the text "null" rather than throwing.
        return String.valueOf(find(a.getWindow().getDecorView(), QMUITopBar.class).getTitle());
    }

    /** The text of the latest dialog (a tip dialog holds one TextView), or null. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Takes the first TextView found depth-first in the latest dialog's decor view.
        return d == null ? null : find(d.getWindow().getDecorView(), TextView.class).getText().toString();
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first with the parent before its children, so the outermost match is returned.
        // Returns null when nothing matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
