/*
 * Entry screen where the user types an address and opens WebScreenshotActivity with it. Views are
 * found through a lazily built id-to-view cache rather than field binding. Go sends the raw text
 * as the "url" extra after rejecting empty input. The quick-insert buttons route through
 * onWebInputBtnClick, which rewrites the edit field's text and moves the cursor to the end. init
 * also starts the shared ad and banner display.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.ViewIds;
import com.norsaro.play.aone.b.BaseActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import temeng.ckqoi.camera.R;

public final class WebInputActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_input;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar))
                .setTitle("网页截图");

        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar))
                .addLeftBackImageButton().setOnClickListener(v -> finish());

        ((TextView) _$_findCachedViewById(ViewIds.tvGo)).setOnClickListener(v -> {
            // The text is passed on unchanged, with no trimming or scheme check, so whatever is
            // typed becomes the "url" extra.
            String inputText = ((EditText) _$_findCachedViewById(ViewIds.et_web)).getText().toString();
            // Only an empty field is rejected; text made only of spaces still passes and is sent
            // on.
            if (inputText.length() == 0) {
                ToastUtils.showShort("请输入网址");
            } else {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, WebScreenshotActivity.class, new Pair[]{TuplesKt.to("url", inputText)});
            }

        });

        showAdAndBanner((FrameLayout) _$_findCachedViewById(ViewIds.bannerView), (FrameLayout) _$_findCachedViewById(ViewIds.bannerView2));
    }

    /**
     * Picks the insertion by comparing the clicked view with each quick button. Views that match
     * none return early and leave the text unchanged.
     */
    public final void onWebInputBtnClick(View v) {
        String textStr1;
        if (Intrinsics.areEqual(v, (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.btnHttps))) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            EditText editText = (EditText) _$_findCachedViewById(ViewIds.et_web);
            sb.append(editText.getText());
            textStr1 = sb.toString();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.btnHttp))) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("http://");
            EditText editText2 = (EditText) _$_findCachedViewById(ViewIds.et_web);
            sb2.append(editText2.getText());
            textStr1 = sb2.toString();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.btnWww))) {
            StringBuilder sb3 = new StringBuilder();
            EditText editText3 = (EditText) _$_findCachedViewById(ViewIds.et_web);
            sb3.append(editText3.getText());
            sb3.append("www.");
            textStr1 = sb3.toString();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.btnCom))) {
            StringBuilder sb4 = new StringBuilder();
            EditText editText4 = (EditText) _$_findCachedViewById(ViewIds.et_web);
            sb4.append(editText4.getText());
            sb4.append(".com");
            textStr1 = sb4.toString();
        } else {
            // Returning here skips the setText below, so unknown views never clear or rewrite the
            // field.
            return;
        }
        ((EditText) _$_findCachedViewById(ViewIds.et_web)).setText(textStr1);
        ((EditText) _$_findCachedViewById(ViewIds.et_web)).setSelection(textStr1.length());
    }

    /**
     * Created on first use and held for the activity's lifetime; keys are boxed view ids.
     */
    private HashMap _$_findViewCache;

    /**
     * Finds a view by id once and then serves it from the map. A null from findViewById is stored
     * too, but because get returns null for it, the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
