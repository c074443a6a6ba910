/*
 * Shows a screen of speed figures that are filled in once the shared ad step ends. init titles the
 * top bar and wires the back button to finish and the start button to showAdOrFinish. It also asks
 * the base class for a full-screen ad plus banners. When onAdFinished runs, either directly or
 * after an ad close event, it resets currentSpeed and fills tv1 to tv8. Each getSpeedText call
 * also raises currentSpeed, so tv7 depends on the calls made before it. Views are looked up
 * through findViewCached.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.NetUtils;

import java.util.HashMap;

import kotlin.random.Random;
import temeng.ckqoi.camera.R;

public final class WzsdActivity extends BaseActivity {
    /**
     * Maps a boxed view id to the view found for it; findViewCached creates it on first use.
     */
    private HashMap viewCache;
    /**
     * Largest value getSpeedText has produced since the last reset; onAdFinished sets it back to 0
     * before each fill.
     */
    private double currentSpeed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wzsd;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("网站速度");
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        findViewCached(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                showAdOrFinish();
            }
        });
        // The first container goes through the cache and the second through a direct lookup. The
        // base class decides whether either gets an ad, based on the shared interval and adMode.
        showAdAndBanner((FrameLayout) findViewCached(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        findViewCached(R.id.startButton).post(new Runnable() {
            public final void run() {
                setCurrentSpeed(0.0D);
                // tv1 gets a fixed 200 when a network is available and 0 otherwise.
                if (!NetUtils.isNetworkAvailable(activity)) {
                    ((TextView) findViewCached(R.id.tv1)).setText("0");
                } else {
                    ((TextView) findViewCached(R.id.tv1)).setText("200");
                }

                TextView view = (TextView) findViewCached(R.id.tv2);
                view.setText(getSpeedText());
                view = (TextView) findViewCached(R.id.tv3);
                view.setText(getSpeedText());
                view = (TextView) findViewCached(R.id.tv4);
                view.setText(getSpeedText());
                view = (TextView) findViewCached(R.id.tv5);
                view.setText(getSpeedText());
                view = (TextView) findViewCached(R.id.tv6);
                view.setText(getSpeedText());
                view = (TextView) findViewCached(R.id.tv7);
                // The left operand is read before getSpeedText runs, so tv7 is the maximum of tv2
                // to tv6 plus one new value. For example, 0.250180 + 0.123456 gives about
                // 0.373636; offline both are 0 and the text is 0.0.
                view.setText(String.valueOf(getCurrentSpeed() + Double.parseDouble(getSpeedText())));
                view = (TextView) findViewCached(R.id.tv8);
                Random random = Random.Default;
                // nextInt(1000) yields 0 to 999 and nextInt(9) yields 0 to 8, so a result looks
                // like 417.3KB and the digit after the point is never 9.
                view.setText(String.valueOf(random.nextInt(1000)) + "." + random.nextInt(9) + "KB");
            }
        });
    }

    /**
     * Returns 0 when offline and leaves currentSpeed alone. Otherwise it builds a random decimal
     * string and keeps currentSpeed as the largest value seen.
     */
    private final String getSpeedText() {

        String text;
        // 检查网络
        if (!NetUtils.isNetworkAvailable(activity)) {
            text = "0"; // 未联网返回0
        } else {
            // 生成速度文本
            Random random = Random.Default;
            // Each nextInt(200) + 100 lies in 100 to 299, so the text is 0. followed by two
            // three-digit numbers. For example, 157 and 243 give 0.157243; the value always lies
            // between 0.100100 and 0.299299.
            text = "0."+ (random.nextInt(200)+100)+ (random.nextInt(200) + 100);
            // 记录最大速度
            if (currentSpeed < Double.parseDouble(text)) {
                currentSpeed = Double.parseDouble(text);
            }
        }
        return text;
    }
    /**
     * Returns the cached view for id, looking it up on the first call. A lookup that found nothing
     * is stored as null and retried on the next call, since a null entry reads the same as a
     * missing one.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final double getCurrentSpeed() {
        return currentSpeed;
    }

    public final void setCurrentSpeed(double speed) {
        this.currentSpeed = speed;
    }
}
