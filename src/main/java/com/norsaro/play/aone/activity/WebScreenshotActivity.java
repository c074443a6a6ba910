/*
 * Loads the URL passed in the "url" extra into a ProgressWebView, renders the whole page into a
 * bitmap, saves it, and opens TPActivity with that image. Capture starts automatically once the
 * window is ready and the page has loaded. The top-bar image button can also start it, but only
 * after the device connection check in App passes. The capture path needs full-document drawing,
 * which initBeforeView turns on before the layout is built. Views come from the same lazy id cache
 * used by the input screen. Back first goes to the web view, so page history is walked before the
 * activity closes.
 */
package com.norsaro.play.aone.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.App;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.BitmapSaver;
import com.norsaro.play.aone.view.ProgressWebView;

import com.quexin.pickmedialib.MediaModel;

import java.util.ArrayList;
import java.util.HashMap;

import temeng.ckqoi.camera.R;

public final class WebScreenshotActivity extends BaseActivity {
    /**
     * Called by the base class once the window is ready; the capture is taken without any tap as
     * soon as the page has finished loading (once: later pages go back to the plain client).
     */
    @Override
    public void onWindowReady() {
        ((ProgressWebView) findViewCached(R.id.webView)).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.setWebViewClient(new WebViewClient());
                captureWebPage();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_screenshot;
    }

    @Override
    protected void initBeforeView() {
        // Android requires enableSlowWholeDocumentDraw before any WebView is created; otherwise
        // capturePicture only covers the visible area instead of the full document.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar))
                .setTitle("网页截图");
        ((QMUITopBarLayout) findViewCached(R.id.topBar))
                .addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing or empty extra closes the screen at once, and no button is added.
        String inputText = getIntent().getStringExtra("url");
        if (inputText == null || inputText.length() == 0) {
            finish();
        } else {
            ((ProgressWebView) findViewCached(R.id.webView)).loadUrl(inputText);

            ((QMUITopBarLayout) findViewCached(R.id.topBar)).addRightImageButton(R.mipmap.ic_tp, R.id.top_bar_right_image)
                    .setOnClickListener(new View.OnClickListener() {
                        // When no device is connected, the capture is not taken; the user is told
                        // to connect and requestLocationPermission is called instead.
                        public final void onClick(View v) {
                            if (!App.getInstance().connected) {
                                ToastUtils.showShort("请先连接设备");
                                requestLocationPermission();
                            } else {
                                captureWebPage();
                            }
                        }
                    });
        }


    }

    /**
     * Shows a loading indicator and then posts the work so it runs after the current layout pass,
     * on the UI thread.
     */
    private void captureWebPage() {
        showTipDialog("正在截图");

        ((QMUITopBarLayout) findViewCached(R.id.topBar)).post(new Runnable() {
            // Posting to the top bar defers the draw until queued layout work has run, so the page
            // picture has settled dimensions.
            public final void run() {
                Picture snapShot = ((ProgressWebView) findViewCached(R.id.webView)).capturePicture();
                // The bitmap is sized to the full page picture at 4 bytes per pixel, so a 1080 by
                // 5000 page needs about 21.6 MB.
                Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.ARGB_8888);
                snapShot.draw(new Canvas(bmp));
                // The saved file's path also becomes the model's path, and the file name is cut
                // from it.
                String path = BitmapSaver.saveBitmap(activity, bmp);
                // file name is the part after the last '/'
                int nameStart = path.lastIndexOf("/") + 1;
                // For "/a/b/shot.png" lastIndexOf gives 4, so the name starts at 5 and is
                // "shot.png"; a path with no slash gives -1 + 1 = 0, and the whole path is used.
                String name = path.substring(nameStart);
                ArrayList modelList = new ArrayList();
                MediaModel model = new MediaModel();
                model.setPath(path);
                model.setName(name);
                modelList.add(model);
                // TPActivity receives the single-item list with TYPE 1 and AUTO_PLAY 0.
                startActivity(new Intent(WebScreenshotActivity.this, TPActivity.class)
                        .putParcelableArrayListExtra("MODEL_LIST", modelList).putExtra("TYPE", 1).putExtra("AUTO_PLAY", 0));
                dismissTipDialog();
            }
        });
    }

    @Override
    protected void handleBackPressed() {
        // onBack is asked first; only when it reports the back press as not handled does the
        // default back behaviour run and close the activity.
        if (!((ProgressWebView) findViewCached(R.id.webView)).onBack()) {
            super.handleBackPressed();
        }
    }

    /**
     * Lazily created id-to-view map for findViewCached.
     */
    private HashMap viewCache;

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
