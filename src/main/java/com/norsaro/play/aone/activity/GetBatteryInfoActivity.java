/*
 * Shows live battery details on one screen. A battery broadcast receiver, registered in onResume
 * and removed in onPause, fills the level, scale, voltage, temperature, technology, status, health
 * and power-source views each time the system reports a change. A background TimerThread, started
 * and stopped alongside the receiver, wakes once a second and posts message 1 to uiHandler, which
 * rewrites the runtime view from the time since boot. The static running flag is the state shared
 * with that thread and keeps it looping, while timerThread being null or not decides whether
 * startTimer and stopTimer act.
 */
package com.norsaro.play.aone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;

import temeng.ckqoi.camera.R;

public class GetBatteryInfoActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this screen and by its timer threads; the timer
     * loop reads it once per second, and an interrupt ends the current thread's loop at once.
     */
    private static boolean running;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.status_BatteryInfo)
    TextView statusBatteryInfo;
    @BindView(R.id.plugged_BatteryInfo)
    TextView pluggedBatteryInfo;
    @BindView(R.id.level_BatteryInfo)
    TextView levelBatteryInfo;
    @BindView(R.id.scale_BatteryInfo)
    TextView scaleBatteryInfo;
    @BindView(R.id.voltage_BatteryInfo)
    TextView voltageBatteryInfo;
    @BindView(R.id.temperature_BatteryInfo)
    TextView temperatureBatteryInfo;
    @BindView(R.id.technology_BatteryInfo)
    TextView technologyBatteryInfo;
    @BindView(R.id.health_BatteryInfo)
    TextView healthBatteryInfo;
    @BindView(R.id.runtime_BatteryInfo)
    TextView runtimeBatteryInfo;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Non-null only between startTimer and stopTimer; startTimer creates a thread only when this
     * is null, so a second resume without a pause does not start a second thread.
     */
    private TimerThread timerThread;
    /**
     * Runs on the main thread, so it can set the views directly; because the battery broadcast is
     * sticky, registering in onResume delivers the last known state at once instead of waiting for
     * the next change.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // A missing extra reads as 0, which matches none of the status or health cases
                // below, so those views keep their earlier text.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                levelBatteryInfo.setText(level + "%");
                scaleBatteryInfo.setText(scale + "%");
                voltageBatteryInfo.setText(voltage + "mV");
                // Temperature arrives in tenths of a degree, so a value of 365 shows as 36.5℃.
                temperatureBatteryInfo.setText(temperature / 10.0f + "℃");
                // Concatenating with an empty string turns a missing technology extra into the
                // text null instead of throwing.
                technologyBatteryInfo.setText("" + technology);
                // Also refreshing the runtime here fills it as soon as the first broadcast
                // arrives, before the timer's first tick.
                runtimeBatteryInfo.setText(formatElapsed(SystemClock.elapsedRealtime()));
                // The cases follow the BatteryManager status constants, from unknown (1) through
                // full (5).
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_FULL));
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_NOT_CHARGING));
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_UNKNOWN));
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_DISCHARGING));
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_CHARGING));
                        break;
                }
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_UNSPECIFIED_FAILURE));
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_VOLTAGE));
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_DEAD));
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_OVERHEAT));
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_GOOD));
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_UNKOWN));
                        break;
                }
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        pluggedBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_plugged_USB));
                        break;
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        pluggedBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_plugged_AC));
                        break;
                    // Any other value, including 0 when nothing is plugged in, clears the text.
                    default:
                        pluggedBatteryInfo.setText("");
                }
            }
        }
    };
    /**
     * Created without a looper while the activity is constructed, so it is tied to the main thread
     * and may update views; only what == 1 is acted on.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                runtimeBatteryInfo.setText(formatElapsed(SystemClock.elapsedRealtime()));
            }
            super.handleMessage(message);
        }
    };

    private void setupBanner() {
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Splits the milliseconds into whole hours, minutes and seconds, dropping any fraction, and
     * pads each part below 10 with a leading zero: 3,725,000 ms is 3725 s, giving hour 1,
     * remainder 125, minute 2 and second 5, so 01:02:05. Hours of 100 or more print with three or
     * more digits.
     */
    private String formatElapsed(long millis) {
        int hour = (int) (millis / 1000 / 3600);
        int remainder = (int) ((millis / 1000) % 3600);
        int minute = remainder / 60;
        int second = remainder % 60;
        return (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute)) + ":" + (second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
    }

    /**
     * Does nothing when a thread already exists; otherwise it sets running before starting the
     * thread, so the loop condition holds on the first check.
     */
    private void startTimer(Thread thread) {
        if (thread == null) {
            running = true;
            timerThread = new TimerThread();
            timerThread.start();
        }
    }

    /**
     * Interrupting the timer wakes it from its sleep and ends it. Clearing timerThread lets the
     * next startTimer create a fresh thread.
     */
    private void stopTimer(Thread thread) {
        if (thread != null) {
            Thread.currentThread().interrupt();
            thread.interrupt();
            running = false;
            timerThread = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    protected void init() {

        showAdAndBanner(bannerView, findViewById(R.id.bannerView2));
        setupBanner();
        topbar.setTitle("电池状态");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

    }


    @Override
    protected void onPause() {
        // Stops the timer and removes the receiver before the screen leaves the foreground, so
        // neither updates views while paused; this unregister matches the register in onResume.
        stopTimer(timerThread);
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
        startTimer(timerThread);
        super.onResume();
    }

    /**
     * Ticks once a second while running is true, sending message 1 to uiHandler instead of
     * touching views, because views must be changed on the main thread.
     */
    class TimerThread extends Thread {
        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt (stopTimer) ends this thread, even when a quick resume has set
                    // running again for the next thread.
                    e.printStackTrace();
                    return;
                }
                Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        }
    }
}
