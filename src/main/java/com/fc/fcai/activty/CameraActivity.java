/*
 * Runs a camera screen with live filters. init shows the banners, finds the views, builds a
 * CameraPresenter on the MagicCameraView with a horizontal filter list, and binds one click
 * listener shared by all six buttons. A filter panel slides in and blocks the shutter. It slides
 * out, unblocking the shutter, on the close button, a touch on the preview or the back key. A
 * capture saves to a fresh path from PathUtils and posts the PhotoInfo as a sticky EventBus event.
 * If the panel is hidden, it then returns the path under "saveImgPath" with RESULT_OK. onDestroy
 * marks CameraConfig destroyed, releases CameraHolder and removes the sticky PhotoInfo.
 */
package com.fc.fcai.activty;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norsaro.play.aone.b.BaseActivity;
import com.zero.magicshow.core.widget.MagicCameraView;

import lib.camera.core.adapter.FilterAdapter;
import lib.camera.core.common.bean.PhotoInfo;
import lib.camera.core.common.util.CameraHolder;
import lib.camera.core.common.util.FilterConstants;
import lib.camera.core.common.util.PathUtils;
import lib.camera.core.common.util.PhotoCapture;
import org.greenrobot.eventbus.EventBus;
import lib.camera.core.engine.CameraPresenter;
import lib.camera.core.engine.config.CameraConfig;
import lib.camera.core.engine.filter.bean.FilterItem;
import lib.camera.core.style.ViewStyler;
import lib.camera.ui.anim.SlideAnimationUtils;

import temeng.ckqoi.camera.R;

/**
 * @description 自定义相机，拍照效果如滤镜等
 */
public class CameraActivity extends BaseActivity {
    private LinearLayout filterLayout;
    private RecyclerView filterRecyclerView;
    private ImageView shutterButton, lightButton, filterButton, closeFilterButton, switchButton, backButton;
    // 闪光灯开启状态
    private boolean lightOn = false;
    private MagicCameraView cameraView;
    private FilterAdapter filterAdapter;
    private CameraPresenter presenter;


    /**
     * One listener serves all six buttons, telling them apart by comparing the clicked view with
     * each field by identity; a view that matches none of them does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view == backButton) {
                finish();
                //返回
            } else if (view == shutterButton) {
                //拍照
                onShutterClick();
            } else if (view == filterButton) {
                //显示滤镜选择
                showFilterPanel();
            } else if (view == switchButton) {
                //切换前后摄像头
                presenter.switchCamera();
            } else if (view == closeFilterButton) {
                hideFilterPanel();
            } else if (view == lightButton) {
                // The flag is flipped first so the branch below acts on the new state, e.g. a
                // click while off enables the light and shows camera_light_on.
                lightOn = !lightOn;
                if (lightOn) {
                    //开启闪光灯
                    presenter.enableLight();
                    lightButton.setImageResource(R.mipmap.camera_light_on);

                } else {
                    //关闭闪光灯
                    presenter.disableLight();
                    lightButton.setImageResource(R.mipmap.camera_light_off);
                }
            }
        }
    };

    /**
     * The panel turns INVISIBLE and the shutter clickable only in onAnimationEnd, so the shutter
     * stays blocked until the slide-out has finished; the panel's current height is used as the
     * slide distance.
     */
    private void hideFilterPanel() {
        //隐藏滤镜选择面板，并恢复拍照按钮可点击
        SlideAnimationUtils.slideOut(filterLayout, filterLayout.getHeight(), false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.INVISIBLE);
                shutterButton.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Opens the camera for a result with request code 100; a successful result carries the photo
     * path under "saveImgPath".
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Needs findViews to have run first, since it uses cameraView, shutterButton and, through
     * initFilterList, filterRecyclerView.
     */
    private void initPresenter() {
        presenter = new CameraPresenter.Builder()
                .setCameraView(cameraView);
        initFilterList();
        //滤镜列表

        ViewStyler.applyShutterStyle(shutterButton);
        //拍照按钮样式
    }

    private void initFilterList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        filterRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter lists FilterConstants.DEFAULT_FILTERS, and a tapped FilterItem reaches
        // presenter.setFilter through filterSelectListener.
        filterAdapter = new FilterAdapter(this, FilterConstants.DEFAULT_FILTERS);
        //初始化滤镜Adapter
        filterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnFilterSelectListener(filterSelectListener);
    }


    private void bindClickListeners() {
        filterButton.setOnClickListener(clickListener);
        closeFilterButton.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        lightButton.setOnClickListener(clickListener);
    }

    private void findViews() {
        filterLayout = findViewById(R.id.layout_filter);
        filterRecyclerView = findViewById(R.id.filter_listView);
        shutterButton = findViewById(R.id.camera_shutter);
        lightButton = findViewById(R.id.camera_light);
        filterButton = findViewById(R.id.camera_filter);
        closeFilterButton = findViewById(R.id.camera_closefilter);
        switchButton = findViewById(R.id.camera_switch);
        backButton = findViewById(R.id.back);
        cameraView = findViewById(R.id.camera_camera_view);
        // Only ACTION_DOWN is checked, so one touch hides the panel once; returning false leaves
        // the event unconsumed for the camera view's own handling.
        cameraView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //触摸预览时，若滤镜列表显示则将其隐藏
                    if (filterLayout.getVisibility() == View.VISIBLE) {
                        hideFilterPanel();
                    }
                }
                return false;
            }
        });
    }

    /**
     * The shutter is blocked before anything else, and the panel is made visible before the
     * slide-in starts so that the animation is actually drawn.
     */
    private void showFilterPanel() {
        //显示滤镜选择面板
        shutterButton.setClickable(false);
        //让拍照按钮不可用
        filterLayout.setVisibility(View.VISIBLE);
        SlideAnimationUtils.slideIn(filterLayout, filterLayout.getHeight(), false);

    }

    private FilterAdapter.OnFilterSelectListener filterSelectListener = new FilterAdapter.OnFilterSelectListener() {

        @Override
        public void onFilterSelected(FilterItem filterItem) {
            presenter.setFilter(filterItem);
            //设置滤镜
        }
    };


    private void onShutterClick() {
        capturePhoto();
    }

    private void capturePhoto() {
        String path = PathUtils.createImagePath();
        // When the panel is open, a finished capture only closes the panel and keeps the screen
        // open with no result set; otherwise the saved path is returned and the screen closes.
        presenter.takePicture(path, new PhotoCapture.Callback() {
            @Override
            public void onPhotoCaptured(PhotoInfo info) {
                // Posted as a sticky event before the screen decides whether to close; onDestroy
                // removes it.
                EventBus.getDefault().postSticky(info);
                //发布拍照完成的消息
                //滤镜列表显示中，点击拍照按钮，也是隐藏滤镜列表
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilterPanel();
                } else {
                    Intent data = new Intent();
                    data.putExtra("saveImgPath", info.getPath());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * Overrides the base hook so that it triggers a capture through onShutterClick, the same path
     * a shutter click takes.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        onShutterClick();
    }

    /**
     * Views are found before the presenter is built, and listeners are bound last, because both
     * later steps read the fields that findViews fills.
     */
    @Override
    protected void init() {
        showAdAndBanner(findViewById(R.id.bannerView),
                findViewById(R.id.bannerView2)
        );
        findViews();
        initPresenter();
        bindClickListeners();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set and the holder released after super, and the sticky PhotoInfo posted on
        // capture is removed so nothing is delivered to a finished screen.
        CameraConfig.setDestroyed(true);
        CameraHolder.instance().release();
        EventBus.getDefault().removeStickyEvent(PhotoInfo.class);
    }

    /**
     * Back closes the filter panel if it is showing and otherwise closes the screen; either way
     * returning true consumes the key, while other keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                hideFilterPanel();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }
}
