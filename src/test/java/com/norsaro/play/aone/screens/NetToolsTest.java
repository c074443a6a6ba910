/*
 * Robolectric tests of the network-tool, battery, phone-info and speed screens. Time-driven
 * screens are run by moving the paused main looper's clock with idleFor. The tests then check
 * which icons still animate, what the texts show and whether the screen has finished. For the
 * battery runtime, SystemClock is moved and waitUntil gives the screen's timer thread real time to
 * post. Wi-Fi state comes from joinWifi(), which puts a connection with a fixed SSID on the shadow
 * WifiManager. Battery state comes from sticky or plain ACTION_BATTERY_CHANGED broadcasts built by
 * battery().
 */
package com.norsaro.play.aone.screens;

import static com.norsaro.play.aone.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import com.norsaro.play.aone.activity.*;
import com.norsaro.play.aone.fragment.CameraFragment;
import com.norsaro.play.aone.util.NetUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {

    private Application app;

    @Before
    public void setUp() {
        reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void joinWifi() {
        // The SSID set here shows in quotes on the info screen but without quotes on the scan and
        // speed screens, as the assertions below expect.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static View root(Class<? extends Activity> type) {
        // Each call builds and sets up a new activity, so repeated calls never share a screen.
        return Robolectric.buildActivity(type).setup().get().getWindow().getDecorView();
    }

    /** The check icons spin until their result icon is set (placeholder art can't tell icons apart). */
    private static boolean spinning(View root, int id) {
        return root.findViewById(id).getAnimation() != null;
    }

    private static Intent battery(int status, int health, int plugged) {
        // Fixed readings shared by the battery tests: level 80 of scale 100, 4012 mV, temperature
        // 365 in tenths of a degree (shown as 36.5℃) and Li-ion. Only status, health and plugged
        // vary.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
                .putExtra("voltage", 4012).putExtra("temperature", 365).putExtra("technology", "Li-ion")
                .putExtra("status", status).putExtra("health", health).putExtra("plugged", plugged);
    }

    /** tv1..tv8 of the site speed screen after a tap on start. */
    private static String figures() {
        View r = root(WzsdActivity.class);
        // click() idles only the work due now, so the figures read are the ones set without the
        // clock moving.
        click(r, R.id.startButton);
        return texts(r, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8);
    }

    @Test
    public void checkPageOpensRouterCheckAndSettings() {
        CameraFragment f = page(CameraFragment.class);
        // started() pops one intent per click, so each assertion checks the screen that click
        // opened.
        click(f.getView(), R.id.startBtn);
        assertEquals(SafeInterActivity.class.getName(), started(f.getActivity()));
        click(f.getView(), R.id.mine);
        assertEquals(SettingActivity.class.getName(), started(f.getActivity()));
    }

    @Test
    public void routerCheckRunsSixChecksThenCloses() {
        SafeInterActivity a = Robolectric.buildActivity(SafeInterActivity.class).setup().get();
        View r = a.getWindow().getDecorView();
        // After 11 s the first check icon has its result while the sixth still spins. 1.5 s more
        // ends the sixth, shows the toast and closes the screen, so the last check ends between 11
        // and 12.5 s.
        idleFor(11000);
        assertFalse(spinning(r, R.id.iv_listner));
        assertTrue(spinning(r, R.id.iv6));
        assertFalse(a.isFinishing());
        idleFor(1500);
        assertFalse(spinning(r, R.id.iv6));
        assertEquals("检测完成，您的网络很健康", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void batteryShowsBroadcastAndRuntime() throws Exception {
        // The sticky broadcast goes out before the screen exists, so its receiver gets this
        // battery state as soon as it registers.
        app.sendStickyBroadcast(battery(2, 2, 1));
        ActivityController<GetBatteryInfoActivity> c = Robolectric.buildActivity(GetBatteryInfoActivity.class).setup();
        View r = c.get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        assertEquals("80% 100% 4012mV 36.5℃ Li-ion 充电中 良好 交流电源", texts(r, R.id.level_BatteryInfo, R.id.scale_BatteryInfo,
                R.id.voltage_BatteryInfo, R.id.temperature_BatteryInfo, R.id.technology_BatteryInfo, R.id.status_BatteryInfo,
                R.id.health_BatteryInfo, R.id.plugged_BatteryInfo));
        // the timer thread refreshes the runtime once a second
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3725));
        // 3725 s is 1 h 2 min 5 s, shown as 01:02:05. waitUntil gives the timer thread up to 3 s
        // of real time to show it.
        waitUntil(() -> text(r, R.id.runtime_BatteryInfo).equals("01:02:05"), 3000);
        assertEquals("01:02:05", text(r, R.id.runtime_BatteryInfo));
        // up for more than 24.8 days (past an int of milliseconds)
        ShadowSystemClock.advanceBy(Duration.ofDays(30));
        // Thirty more days add 720 hours, 720 + 1 = 721, so the hour field grows past two digits
        // and doesn't wrap.
        waitUntil(() -> text(r, R.id.runtime_BatteryInfo).equals("721:02:05"), 3000);
        assertEquals("721:02:05", text(r, R.id.runtime_BatteryInfo));
        c.pause();
        // Clears any interrupt flag on the test thread, so a later Thread.sleep in this sandbox
        // doesn't throw at once.
        Thread.interrupted();
    }

    @Test
    public void batteryStatusHealthAndPlugMapping() {
        ActivityController<GetBatteryInfoActivity> c = Robolectric.buildActivity(GetBatteryInfoActivity.class).setup();
        View r = c.get().getWindow().getDecorView();
        // status, health, plugged; 0 for status or health (extra missing) keeps the earlier text
        int[][] in = {{1, 1, 0}, {2, 2, 1}, {3, 3, 2}, {4, 4, 4}, {5, 5, 0}, {5, 6, 1}, {0, 0, 2}};
        // Each expected string is status, health and plugged joined by spaces. A plug value of 0
        // or 4 shows empty, which leaves a trailing space. The last row sends 0 for status and
        // health and keeps the status 5 and health 6 texts from the row before.
        String[] out = {"未知 未知 ", "充电中 良好 交流电源", "放电中 过热 USB", "未充电 损坏 ", "已充满 电压过高 ",
                "已充满 未知故障 交流电源", "已充满 未知故障 USB"};
        for (int i = 0; i < in.length; i++) {
            // Plain broadcasts here, each delivered by idling the looper before the texts are
            // read.
            app.sendBroadcast(battery(in[i][0], in[i][1], in[i][2]));
            ShadowLooper.idleMainLooper();
            assertEquals(out[i], texts(r, R.id.status_BatteryInfo, R.id.health_BatteryInfo, R.id.plugged_BatteryInfo));
        }
        c.pause();
        Thread.interrupted();
    }

    @Test
    public void formatElapsedPadsEachPart() {
        GetBatteryInfoActivity a = Robolectric.buildActivity(GetBatteryInfoActivity.class).get();
        // 999 ms shows as 00:00:00, and 3725000 ms as 01:02:05. 35999000 ms is 9 h 59 min 59 s,
        // and 360000000 ms is exactly 100 h, printed with three hour digits.
        long[] ms = {999, 3725000, 35999000, 360000000};
        String[] out = {"00:00:00", "01:02:05", "09:59:59", "100:00:00"};
        for (int i = 0; i < ms.length; i++) {
            // Called reflectively with a long parameter. The activity is only built, not set up.
            assertEquals(out[i], ReflectionHelpers.callInstanceMethod(a, "formatElapsed", ClassParameter.from(long.class, ms[i])));
        }
    }

    @Test
    public void phoneInfoShowsDeviceDetails() {
        String shown = text(root(ShowPhoneActivity.class), R.id.title);
        // Each field is checked with its trailing newline, so a longer value can't pass as a
        // prefix.
        assertTrue(shown, shown.contains("手机型号：" + Build.MODEL + "\n"));
        assertTrue(shown, shown.contains("Android版本：" + Build.VERSION.RELEASE + "\n"));
    }

    @Test
    public void wifiInfoShowsNetworkAndLocalAddress() {
        joinWifi();
        String shown = text(root(ShowInterActivity.class), R.id.title);
        // On this screen the network name shows in quotes, and it is the first line of the text.
        assertTrue(shown, shown.startsWith("WIFI网络名称：\"HomeNet\"\n"));
        // The expected address comes from the same NetUtils call, so the test checks that the
        // screen shows it, not a fixed value.
        assertTrue(shown, shown.contains("IP地址：" + NetUtils.getLocalInetAddress().getHostAddress() + "\n"));
    }

    @Test
    public void repairRunsAfterAdThenCloses() {
        WlxfActivity a = Robolectric.buildActivity(WlxfActivity.class).setup().get();
        View r = a.getWindow().getDecorView();
        click(r, R.id.tv); // 第一次点击就开始修复，第二次停止
        assertEquals("停止修復", text(r, R.id.tv));
        click(r, R.id.tv);
        assertEquals("开始修复", text(r, R.id.tv));
        // Stopped by the second tap, 5.5 s pass without the screen closing. The third tap restarts
        // it, and 5.5 s later the repair completes, shows a toast and finishes.
        idleFor(5500);
        assertFalse(a.isFinishing());
        click(r, R.id.tv);
        idleFor(5500);
        assertEquals("修复完成", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wifiScanRunsInBothModes() {
        joinWifi();
        // Expected top bar title plus three step labels for type 0 and for type 1. Both modes use
        // the same views.
        String[] labels = {"wifi加速 加速扫描 加速节点 加速清理", "信号诊断 信号检测 信号节点 wifi钓鱼检测"};
        for (int type = 0; type < 2; type++) {
            Activity a = Robolectric.buildActivity(WifijsActivity.class, new Intent(app, WifijsActivity.class).putExtra("type", type)).setup().get();
            View r = a.getWindow().getDecorView();
            assertEquals(labels[type], title(a) + " " + texts(r, R.id.jssx, R.id.jsjd, R.id.jsql));
            assertEquals("HomeNet", text(r, R.id.wifiname));
            assertEquals(View.INVISIBLE, r.findViewById(R.id.jsql).getVisibility());
            // By 7.5 s the third step's label is visible, and 3 s later the scan ends with a toast
            // and the screen finishes. Each mode runs on a newly built activity.
            idleFor(7500);
            assertEquals(View.VISIBLE, r.findViewById(R.id.jsql).getVisibility());
            assertFalse(a.isFinishing());
            idleFor(3000);
            assertEquals("优化完成", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void speedUpShowsAddressAndStartsAndStops() {
        joinWifi();
        View r = root(SpeedActivity.class);
        assertEquals("HomeNet", text(r, R.id.wifi));
        assertEquals(NetUtils.getLocalInetAddress().getHostAddress(), text(r, R.id.location));
        long tap = SystemClock.uptimeMillis(); // idling while the icons spin moves the clock on
        click(r, R.id.start);
        assertEquals("正在加速", text(r, R.id.start));
        // Idles to 7.5 s after the tap, whatever time earlier idles used up. The fourth icon still
        // spins then, stops by 8.5 s, and the label is back by 10.5 s.
        idleFor(tap + 7500 - SystemClock.uptimeMillis());
        assertTrue(spinning(r, R.id.zq4));
        idleFor(1000);
        assertFalse(spinning(r, R.id.zq4));
        idleFor(2000);
        assertEquals("开始加速", text(r, R.id.start));
        click(r, R.id.start); // after the timeout one tap starts again
        assertTrue(spinning(r, R.id.zq1));
        // A tap while it runs stops at once: the label resets and the first icon's animation is
        // removed.
        click(r, R.id.start);
        assertEquals("开始加速", text(r, R.id.start));
        assertFalse(spinning(r, R.id.zq1));
    }

    @Test
    public void virusScanShowsTipAfterFiveSeconds() {
        click(root(VirusActivity.class), R.id.start);
        // No dialog at 4.5 s and a tip by 5.5 s, so it appears between those points.
        idleFor(4500);
        assertNull(dialogText());
        idleFor(1000);
        assertEquals("查杀完成", dialogText());
    }

    @Test
    public void siteSpeedFillsFiguresAfterStart() {
        String[] f = figures().split(" ");
        assertEquals("200", f[0]);
        double max = 0;
        for (int i = 1; i <= 5; i++) {
            // f[0] must be 200. f[1] to f[5] must each match the pattern, for example 0.123245,
            // and their maximum is kept.
            assertTrue(f[i], f[i].matches("0\\.[12]\\d\\d[12]\\d\\d"));
            max = Math.max(max, Double.parseDouble(f[i]));
        }
        double extra = Double.parseDouble(f[6]) - max;
        // f[6] must exceed that maximum by between 0.1 and 0.3; for example, max 0.25 with f[6]
        // 0.4 gives 0.15. f[7] is one to three digits, a dot, one digit from 0 to 8, then KB, for
        // example 123.4KB.
        assertTrue(f[6], extra > 0.1 && extra < 0.3);
        assertTrue(f[7], f[7].matches("\\d{1,3}\\.[0-8]KB"));
    }

    @Test
    public void siteSpeedOfflineShowsZeros() {
        // With no active network, the first seven figures show 0 and 0.0, and only the last keeps
        // its usual format.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(figures().matches("0 0 0 0 0 0 0\\.0 \\d{1,3}\\.[0-8]KB"));
    }
}
