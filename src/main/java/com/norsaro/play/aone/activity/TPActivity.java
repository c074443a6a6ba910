/*
 * Casts to the connected device. TYPE 1: the images of MODEL_LIST, one after another every
 * AUTO_PLAY seconds (an index into 关闭/3S/5S/8S/10S/15S; 关闭 leaves paging to the buttons).
 * TYPE 2: the video of MODEL, muted when IS_MUTE. Without a connected device it says so and
 * closes; the callers own the connect flow.
 */
package com.norsaro.play.aone.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.norsaro.play.aone.App;
import com.norsaro.play.aone.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.util.List;

import media.cast.device.CastDevice;
import temeng.ckqoi.camera.R;

public class TPActivity extends BaseActivity {

    /**
     * Seconds per AUTO_PLAY index, in the order of ImageTPActivity's time list.
     */
    private static final int[] AUTO_PLAY_SECONDS = {0, 3, 5, 8, 10, 15};

    private CastDevice device;
    private List<MediaModel> modelList;
    /**
     * Index of the image being cast. nextImage reads it when it runs, so auto play always advances
     * from the image shown at that moment.
     */
    private int position;
    private int intervalSeconds;

    /**
     * Bound to the main looper, so scheduled steps run on the UI thread where castImage updates
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks can cancel the step that is waiting.
     */
    private final Runnable nextImage = () -> castImage(position + 1);

    private ImageView ivPreview;
    private TextView tvIndex;
    private TextView tvName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("投屏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ivPreview = findViewById(R.id.iv_tp_preview);
        tvIndex = findViewById(R.id.tv_tp_index);
        tvName = findViewById(R.id.tv_tp_name);

        // Read once and reused by every cast and by the stop button.
        device = CastDevice.getConnected();
        if (!App.getInstance().connected || device == null) {
            ToastUtils.showShort("请先连接设备");
            // The return skips the rest of the setup, which all needs a device.
            finish();
            return;
        }

        findViewById(R.id.btn_tp_stop).setOnClickListener(v -> {
            // The waiting auto step is cancelled before stopping, so no image is sent after the
            // device stops.
            handler.removeCallbacks(nextImage);
            device.stop();
            finish();
        });

        // TYPE defaults to 1, so any value other than 2 takes the image branch.
        if (getIntent().getIntExtra("TYPE", 1) == 2) {
            MediaModel model = getIntent().getParcelableExtra("MODEL");
            if (model == null) {
                ToastUtils.showShort("请选择视频");
                finish();
                return;
            }
            // An edited video's model already points at the edited file.
            String path = model.getPath();
            // IS_MUTE defaults to false. The index and the arrows are hidden because a single
            // video has nothing to page.
            device.playVideo(path, getIntent().getBooleanExtra("IS_MUTE", false));
            tvIndex.setVisibility(View.GONE);
            findViewById(R.id.btn_tp_prev).setVisibility(View.GONE);
            findViewById(R.id.btn_tp_next).setVisibility(View.GONE);
            showCasting(path);
        } else {
            modelList = getIntent().getParcelableArrayListExtra("MODEL_LIST");
            if (modelList == null || modelList.isEmpty()) {
                ToastUtils.showShort("请选择图片");
                finish();
                return;
            }
            // Valid indexes are 0 to 5. For example, 2 gives 5 seconds, and the default 0 gives 0,
            // which turns auto play off.
            intervalSeconds = AUTO_PLAY_SECONDS[getIntent().getIntExtra("AUTO_PLAY", 0)];
            // With only one image there is nothing to page, so both arrows are hidden.
            int arrows = modelList.size() > 1 ? View.VISIBLE : View.GONE;
            findViewById(R.id.btn_tp_prev).setVisibility(arrows);
            findViewById(R.id.btn_tp_next).setVisibility(arrows);
            findViewById(R.id.btn_tp_prev).setOnClickListener(v -> {
                // The buttons check the bounds themselves, so castImage only ever receives 0 to
                // size-1 from them.
                if (position == 0) {
                    ToastUtils.showShort("没有上一张了");
                } else {
                    castImage(position - 1);
                }
            });
            findViewById(R.id.btn_tp_next).setOnClickListener(v -> {
                if (position == modelList.size() - 1) {
                    ToastUtils.showShort("没有下一张了");
                } else {
                    castImage(position + 1);
                }
            });
            // Casting the first image also schedules auto play when an interval is set.
            castImage(0);
        }

        showAdAndBanner(findViewById(R.id.fl_tp_ad), findViewById(R.id.fl_tp_banner));
    }

    /**
     * Sends image p to the device and, with auto play on, schedules the next one; the last image
     * stays on.
     */
    private void castImage(int p) {
        // Any waiting step is cancelled first, so a manual prev or next restarts the countdown.
        // For example, with 3 s, pressing next 2 s in shows the new image and moves on 3 s after
        // the press, not 1 s.
        handler.removeCallbacks(nextImage);
        position = p;
        String path = modelList.get(p).getPath();
        device.playImage(path);
        // Counts from 1; with p = 0 and four images it shows "1/4".
        tvIndex.setText((p + 1) + "/" + modelList.size());
        showCasting(path);
        // With three images at 5 s, images 0 and 1 each schedule a step and image 2 schedules
        // none.
        if (intervalSeconds > 0 && p < modelList.size() - 1) {
            handler.postDelayed(nextImage, intervalSeconds * 1000L);
        }
    }

    private void showCasting(String path) {
        tvName.setText("正在投屏: " + new File(path).getName());
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(path).into(ivPreview);
    }

    @Override
    protected void onDestroy() {
        // The handler can outlive the activity, so removing the step here keeps it from casting
        // after the screen has closed.
        handler.removeCallbacks(nextImage);
        super.onDestroy();
    }
}
