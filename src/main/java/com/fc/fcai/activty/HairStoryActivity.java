/*
 * Screen that switches between a boy and a girl set of style thumbnails and then takes one photo
 * from a picker, handing its path to HairDiyActivity. init reads the starting gender from the
 * intent, paints the views for it and registers the picker launcher. Once the window is ready, the
 * picker opens automatically after the storage permission is granted. The isBoy field is the
 * shared state: the gender layouts flip it and repaint, and the three all labels read it to choose
 * the code passed to AllHairStyleActivity.
 */
package com.fc.fcai.activty;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.PermissionUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import temeng.ckqoi.camera.R;

public class HairStoryActivity extends BaseActivity {
    @BindView(R.id.ivBoy)
    ImageView ivBoy;
    @BindView(R.id.ivGirl)
    ImageView ivGirl;
    @BindView(R.id.ivLong1)
    ImageView ivLong1;
    @BindView(R.id.ivLong2)
    ImageView ivLong2;
    @BindView(R.id.ivLong3)
    ImageView ivLong3;
    @BindView(R.id.ivMiddle1)
    ImageView ivMiddle1;
    @BindView(R.id.ivMiddle2)
    ImageView ivMiddle2;
    @BindView(R.id.ivMiddle3)
    ImageView ivMiddle3;
    @BindView(R.id.ivShort1)
    ImageView ivShort1;
    @BindView(R.id.ivShort2)
    ImageView ivShort2;
    @BindView(R.id.ivShort3)
    ImageView ivShort3;
    @BindView(R.id.layoutBoy)
    View layoutBoy;
    @BindView(R.id.layoutGirl)
    View layoutGirl;
    @BindView(R.id.tvBoy)
    TextView tvBoy;
    @BindView(R.id.tvGirl)
    TextView tvGirl;
    /**
     * Starts as boy; init overwrites it from the "isBoy" extra, which also defaults to true.
     */
    private boolean isBoy = true;
    /**
     * Registered in init; it is null before then, so openImagePicker only works once init has run.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;

    /**
     * Both branches set the same fifteen views, so a switch in either direction leaves nothing
     * from the other gender on screen. The selected side gets its selected icon, its shape
     * background and #FF3FA6 text, and the other side gets the normal icon, the unselected shape
     * and #767575.
     */
    private void refreshGenderViews() {
        if (this.isBoy) {
            this.ivGirl.setImageResource(R.mipmap.girl_normal);
            this.ivBoy.setImageResource(R.mipmap.boy_selected);
            this.layoutBoy.setBackgroundResource(R.drawable.boy_shape);
            this.layoutGirl.setBackgroundResource(R.drawable.girl_unselected_shape);
            this.tvBoy.setTextColor(Color.parseColor("#FF3FA6"));
            this.tvGirl.setTextColor(Color.parseColor("#767575"));
            // Thumbnails are set with setBackgroundResource, unlike the gender icons above, which
            // use setImageResource.
            this.ivLong1.setBackgroundResource(R.mipmap.boyxglong1);
            this.ivLong2.setBackgroundResource(R.mipmap.boyxglong2);
            this.ivLong3.setBackgroundResource(R.mipmap.boyxglong3);
            this.ivMiddle1.setBackgroundResource(R.mipmap.boyxg_middle1);
            this.ivMiddle2.setBackgroundResource(R.mipmap.boyxg_middle2);
            this.ivMiddle3.setBackgroundResource(R.mipmap.boyxg_middle3);
            this.ivShort1.setBackgroundResource(R.mipmap.boyxg_short1);
            this.ivShort2.setBackgroundResource(R.mipmap.boyxg_short2);
            this.ivShort3.setBackgroundResource(R.mipmap.boyxg_short3);
            return;
        }
        this.ivGirl.setImageResource(R.mipmap.girl_selected);
        this.ivBoy.setImageResource(R.mipmap.boy_normal);
        this.layoutBoy.setBackgroundResource(R.drawable.boy_unselected_shape);
        this.layoutGirl.setBackgroundResource(R.drawable.girl_shape);
        this.tvBoy.setTextColor(Color.parseColor("#767575"));
        this.tvGirl.setTextColor(Color.parseColor("#FF3FA6"));
        this.ivLong1.setBackgroundResource(R.mipmap.girlxg_long1);
        this.ivLong2.setBackgroundResource(R.mipmap.girlxg_long2);
        this.ivLong3.setBackgroundResource(R.mipmap.girlxg_long3);
        this.ivMiddle1.setBackgroundResource(R.mipmap.girlxg_middle1);
        this.ivMiddle2.setBackgroundResource(R.mipmap.girlxg_middle2);
        this.ivMiddle3.setBackgroundResource(R.mipmap.girlxg_middle3);
        this.ivShort1.setBackgroundResource(R.mipmap.girlxg_short1);
        this.ivShort2.setBackgroundResource(R.mipmap.girlxg_short2);
        this.ivShort3.setBackgroundResource(R.mipmap.girlxg_short3);
    }

    /**
     * Asks for MANAGE_EXTERNAL_STORAGE through PermissionUtils and launches the picker only from
     * onGranted; only the granted path is handled here.
     */
    private void openImagePicker() {
        PermissionUtils.requestPermission(this.activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                PickerMediaParameter parameter = new PickerMediaParameter();
                // Restricts the picker to images and at most one item, which is why the result
                // handler can read index 0.
                parameter.image();
                parameter.max(1);
                pickLauncher.launch(parameter);
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void startImagePick() {
        openImagePicker();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hair_story_ui;
    }

    @Override
    protected void init() {
        // Read before refreshGenderViews so the first paint reflects the caller's choice.
        this.isBoy = getIntent().getBooleanExtra("isBoy", true);
        refreshGenderViews();
        showAdAndBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        // The callback ignores a pick that did not succeed; on success it takes the path of the
        // first and only picked item and opens HairDiyActivity with it.
        this.pickLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                if (result.isPicked()) {
                    HairDiyActivity.start(HairStoryActivity.this, result.getResultData().get(0).getPath());
                }
            }
        });
    }

    @Override
    public void onWindowReady() {
        // Opens the picker, through the permission request, as soon as the window is ready and
        // before the user taps anything; this relies on init having already set pickLauncher.
        startImagePick();
    }

    @OnClick({R.id.layoutBoy, R.id.layoutGirl, R.id.ivLong1, R.id.ivLong2, R.id.ivLong3, R.id.ivMiddle1, R.id.ivMiddle2, R.id.ivMiddle3, R.id.ivShort1, R.id.ivShort2, R.id.ivShort3, R.id.btnBack, R.id.tvShortAll, R.id.tvMiddleAll, R.id.tvLongAll})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                return;
            // The gender layouts only change isBoy and repaint; they do not reopen the picker.
            case R.id.layoutBoy:
                this.isBoy = true;
                refreshGenderViews();
                return;
            case R.id.layoutGirl:
                this.isBoy = false;
                refreshGenderViews();
                return;
            // Codes passed to AllHairStyleActivity are 0, 1 and 2 for boy short, middle and long,
            // and 3, 4 and 5 for girl, so each girl code is the boy code plus 3. For example,
            // tvMiddleAll while isBoy is false passes 4.
            case R.id.tvLongAll:
                if (this.isBoy) {
                    AllHairStyleActivity.start(this, 2);
                } else {
                    AllHairStyleActivity.start(this, 5);
                }
                return;
            case R.id.tvMiddleAll:
                if (this.isBoy) {
                    AllHairStyleActivity.start(this, 1);
                } else {
                    AllHairStyleActivity.start(this, 4);
                }
                return;
            case R.id.tvShortAll:
                if (this.isBoy) {
                    AllHairStyleActivity.start(this, 0);
                } else {
                    AllHairStyleActivity.start(this, 3);
                }
                return;
            // Which thumbnail was tapped is not passed on; all nine lead to the same picker.
            case R.id.ivLong1:
            case R.id.ivLong2:
            case R.id.ivLong3:
            case R.id.ivMiddle1:
            case R.id.ivMiddle2:
            case R.id.ivMiddle3:
            case R.id.ivShort1:
            case R.id.ivShort2:
            case R.id.ivShort3:
                startImagePick();
                return;
            // Ids not listed in @OnClick are never wired by the binding, so this fallback does
            // nothing.
            default:
                return;
        }
    }
}
