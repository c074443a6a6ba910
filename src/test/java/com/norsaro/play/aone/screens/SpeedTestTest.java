/*
 * Robolectric tests drive the speed-test fragment through its views. Each download test starts a
 * local HttpServer that streams 1 MB in eight flushed 128 KB chunks and points the speedtest.url
 * system property at it, then taps the start button and polls the readouts until the run ends.
 * Other tests aim the URL at a closed port to reach the error dialog, check the settings shortcut,
 * and call the fragment's private speedToAngle and format helpers by reflection over tables of
 * inputs. tearDown clears the property, stops the server and interrupts the handler threads, so no
 * test leaks into the next.
 */
package com.norsaro.play.aone.screens;

import static com.norsaro.play.aone.screens.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.animation.RotateAnimation;

import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.fragment.InterTestFrament;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import temeng.ckqoi.camera.R;

/** InterTestFrament: the speed test against a file server on 127.0.0.1 (setting speedtest.url). */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    /**
     * Set only by serve; it stays null in tests that never call serve, which is why tearDown
     * checks for null before stopping it.
     */
    private HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Before
    public void setUp() {
        reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("speedtest.url");
        if (server != null) {
            server.stop(0);
        }
        // shutdownNow interrupts any handler still sleeping between chunks; the handler swallows
        // that InterruptedException and closes the response body early.
        pool.shutdownNow();
    }

    /** Serves 8 chunks of 128 KB, pauseMs apart, with a Content-Length. */
    private void serve(long pauseMs) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", ex -> {
            // Declares the full length of 1,048,576 bytes (8 × 131,072) up front, so the client
            // knows the total before the data arrives.
            ex.sendResponseHeaders(200, 8 * 131072);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < 8; i++) {
                    out.write(new byte[131072]);
                    out.flush();
                    Thread.sleep(pauseMs);
                }
            } catch (InterruptedException ignored) {
            }
        });
        server.setExecutor(pool);
        server.start();
        System.setProperty("speedtest.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/f");
    }

    /**
     * Reflectively invokes a method that takes one double; int arguments such as mb or 3145728
     * widen to double at the call.
     */
    private static <T> T call(InterTestFrament f, String method, double arg) {
        return ReflectionHelpers.callInstanceMethod(f, method, ClassParameter.from(double.class, arg));
    }

    @Test
    public void downloadShowsReadoutsAndTurnsDial() throws Exception {
        // With 25 ms pauses the whole transfer takes about 200 ms, well inside the 10 s wait.
        serve(25);
        InterTestFrament f = page(InterTestFrament.class);
        View v = f.getView();
        click(v, R.id.startBtn);
        assertEquals("停止测速", text(v, R.id.startBtn));
        waitUntil(() -> text(v, R.id.startBtn).equals("开始测速"), 10000);
        assertEquals("开始测速", text(v, R.id.startBtn));
        double down = Double.parseDouble(text(v, R.id.downSpeed));
        assertTrue(down > 0 && Double.parseDouble(text(v, R.id.averageSpeed)) > 0);
        // The upload readout is expected to be a tenth of the download readout; the 0.011
        // tolerance absorbs the rounding of both two-decimal values.
        assertEquals(down / 10, Double.parseDouble(text(v, R.id.upSpeed)), 0.011);
        // mToDegrees is the private end angle of the dial's RotateAnimation.
        float to = ReflectionHelpers.getField(v.findViewById(R.id.index).getAnimation(), "mToDegrees");
        // The readout is rounded to two decimals, so a shown 3.00 may stand for 2.995: floor(3.00
        // - 0.005) gives 2, and the dial is then accepted at the angle for either 2 or 3.
        int mb = (int) Math.floor(down - 0.005);
        assertTrue(to == (int) call(f, "speedToAngle", mb) || to == (int) call(f, "speedToAngle", mb + 1));
    }

    @Test
    public void secondTapStopsTheTestAndANewStartRunsToTheEnd() throws Exception {
        // With 250 ms pauses the transfer stretches to about two seconds, so the second tap lands
        // mid-download.
        serve(250);
        View v = page(InterTestFrament.class).getView();
        click(v, R.id.startBtn);
        waitUntil(() -> !text(v, R.id.downSpeed).equals("0.00"), 5000);
        assertTrue(v.findViewById(R.id.index).getAnimation() instanceof RotateAnimation);
        click(v, R.id.startBtn);
        assertEquals("开始测速", text(v, R.id.startBtn));
        assertNull(v.findViewById(R.id.index).getAnimation());
        // the interrupted download ends and zeroes the readouts (258)
        waitUntil(() -> text(v, R.id.downSpeed).equals("0.00"), 2000);
        assertEquals("0.00", text(v, R.id.downSpeed));
        // a new start counts its own bytes only, so it reaches the total and ends by itself
        click(v, R.id.startBtn);
        assertEquals("停止测速", text(v, R.id.startBtn));
        waitUntil(() -> text(v, R.id.startBtn).equals("开始测速"), 10000);
        assertEquals("开始测速", text(v, R.id.startBtn));
        assertNotEquals("0.00", text(v, R.id.downSpeed));
    }

    @Test
    public void failedDownloadShowsErrorTip() throws Exception {
        int port;
        // Binding a socket and closing it at once leaves a port with no listener, so the
        // fragment's connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("speedtest.url", "http://127.0.0.1:" + port + "/f");
        View v = page(InterTestFrament.class).getView();
        click(v, R.id.startBtn);
        waitUntil(() -> dialogText() != null, 5000);
        assertEquals("网络连接失败，请重试！", dialogText());
        assertEquals("开始测速", text(v, R.id.startBtn));
    }

    @Test
    public void topBarButtonOpensSettings() {
        InterTestFrament f = page(InterTestFrament.class);
        click(f.getView(), R.id.top_bar_left_image);
        assertEquals(SettingActivity.class.getName(), started(f.getActivity()));
    }

    @Test
    public void speedToAngleBands() {
        InterTestFrament f = page(InterTestFrament.class);
        // Speeds and angles pair by index. For example, 0.5 lies halfway between 0 and 1 and maps
        // to 15, while 200, anything above it and the negative input all map to 240.
        double[] speeds = {0, 0.5, 1, 3, 5, 7, 10, 15, 20, 35, 50, 60, 100, 125, 150, 175, 200, 201, -1};
        int[] angles = {0, 15, 30, 45, 60, 72, 90, 105, 120, 135, 150, 156, 180, 195, 210, 225, 240, 240, 240};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("speed " + speeds[i], angles[i], (int) call(f, "speedToAngle", speeds[i]));
        }
    }

    @Test
    public void megabyteFormats() {
        InterTestFrament f = page(InterTestFrament.class);
        // 3,145,728 bytes is 3 × 1,048,576, so formatMegabytes shows 3.00; formatMbps gives a
        // tenth of the megabyte count, so 20 MB shows 2.00 and 3 MB shows 0.30.
        assertEquals("3.00", call(f, "formatMegabytes", 3145728));
        assertEquals("2.00", call(f, "formatMbps", 20971520));
        assertEquals("0.30", call(f, "formatMbps", 3145728));
    }
}
