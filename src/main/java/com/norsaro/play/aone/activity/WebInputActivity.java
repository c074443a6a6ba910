/*
 * Entry screen where the user types an address and opens WebScreenshotActivity with it. Views are
 * found through a lazily built id-to-view cache rather than field binding. Go sends the raw text
 * as the "url" extra after rejecting empty input. The quick-insert buttons route through
 * onWebInputBtnClick, which rewrites the edit field's text and moves the cursor to the end. init
 * also starts the shared ad and banner display.
 */
package com.norsaro.play.aone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;

import java.util.HashMap;

import temeng.ckqoi.camera.R;

public final class WebInputActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_input;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar))
                .setTitle("网页截图");

        ((QMUITopBarLayout) findViewCached(R.id.topBar))
                .addLeftBackImageButton().setOnClickListener(v -> finish());

        ((TextView) findViewCached(R.id.tvGo)).setOnClickListener(v -> {
            // The text is passed on unchanged, with no trimming or scheme check, so whatever is
            // typed becomes the "url" extra.
            String inputText = ((EditText) findViewCached(R.id.et_web)).getText().toString();
            // Only an empty field is rejected; text made only of spaces still passes and is sent
            // on.
            if (inputText.length() == 0) {
                ToastUtils.showShort("请输入网址");
            } else {
                startActivity(new Intent(this, WebScreenshotActivity.class).putExtra("url", inputText));
            }

        });

        showAdAndBanner((FrameLayout) findViewCached(R.id.bannerView), (FrameLayout) findViewCached(R.id.bannerView2));
    }

    /**
     * Picks the insertion by comparing the clicked view with each quick button. Views that match
     * none return early and leave the text unchanged.
     */
    public final void onWebInputBtnClick(View v) {
        EditText editText = (EditText) findViewCached(R.id.et_web);
        String text;
        if (v == findViewCached(R.id.btnHttps)) {
            text = "https://" + editText.getText();
        } else if (v == findViewCached(R.id.btnHttp)) {
            text = "http://" + editText.getText();
        } else if (v == findViewCached(R.id.btnWww)) {
            text = editText.getText() + "www.";
        } else if (v == findViewCached(R.id.btnCom)) {
            text = editText.getText() + ".com";
        } else {
            // Returning here skips the setText below, so unknown views never clear or rewrite the
            // field.
            return;
        }
        editText.setText(text);
        editText.setSelection(text.length());
    }

    /**
     * Created on first use and held for the activity's lifetime; keys are boxed view ids.
     */
    private HashMap viewCache;

    /**
     * Finds a view by id once and then serves it from the map. A null from findViewById is stored
     * too, but because get returns null for it, the next call looks it up again.
     */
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
