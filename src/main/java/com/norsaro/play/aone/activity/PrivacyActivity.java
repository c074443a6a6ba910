/*
 * Shows either the privacy policy or the user agreement in a web view, chosen by the integer
 * "type" extra that start puts on the intent. init configures the web view, sets the title and
 * calls one of two loaders. Each loader posts a form to the policy endpoint with its own umengid
 * value, then loads the page URL from the reply on code 200, or a bundled asset page otherwise. A
 * tip dialog stays up while the request runs, and each page that finishes loading gets two script
 * calls that fill in the company and app names.
 */
package com.norsaro.play.aone.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.norsaro.play.aone.base.BaseActivity;
import com.norsaro.play.aone.entity.ApiConfig;
import com.norsaro.play.aone.entity.ChannelIdConfig;
import com.norsaro.play.aone.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import temeng.ckqoi.camera.R;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Callers pass 0 for the privacy policy; init treats every other value, such as the 1 sent
     * from the settings screen, as the user agreement.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, so the privacy policy is the fallback.
        int type = intent.getIntExtra("type", 0);
        // Script must be enabled or the evaluateJavascript calls in onPageFinished would have no
        // effect.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, so both the remote and the asset page receive the
                // names; the page itself must define setCompany and textModify, and the values
                // they return are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });

    }

    private void loadPrivacyPolicy() {
        // 显示加载中提示
        showTipDialog("加载中...");

        // The base comes from the JVM property policy.baseUrl when it is set, else from
        // ApiConfig.baseUrl; it must end in a slash, since a base of B/ yields
        // B/api/getPolicyInfo.
        RxHttpFormParam request = RxHttp.postForm(System.getProperty("policy.baseUrl", ApiConfig.baseUrl) + "api/getPolicyInfo");
        // This umengid value selects the privacy policy; loadUserAgreement sends the same value
        // with a suffix to get the agreement instead.
        request.add("umengid", "temeng.ckqoi.camera");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers these callbacks on the main thread and ends the subscription with
        // this activity, so the web view and dialog are only touched on the UI thread.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel data) {
                System.out.println("onNext: " + data);

                // 根据response的code值来决定加载哪个页面
                if (data.getCode() == 200) {
                    // 服务器返回200，加载网络页面
                    webView.loadUrl(System.getProperty("policy.baseUrl", ApiConfig.baseUrl) + data.getObj().getPageUrl());
                } else {
                    // 非200，加载本地页面
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // 请求完成后隐藏加载提示
                dismissTipDialog();
            }

            // onComplete is not called after an error, so the dialog has to be dismissed here as
            // well.
            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                // 请求失败也加载本地页面
                webView.loadUrl("file:///android_asset/privacy_policy.html");
                dismissTipDialog();
            }
        });
    }

    /**
     * Same endpoint, base and flow as loadPrivacyPolicy; only the umengid value and the fallback
     * asset page differ.
     */
    private void loadUserAgreement() {
        // 显示加载中提示
        showTipDialog("加载中...");

        RxHttpFormParam request = RxHttp.postForm(System.getProperty("policy.baseUrl", ApiConfig.baseUrl) + "api/getPolicyInfo");
        request.add("umengid", "temeng.ckqoi.camera.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel data) {
                System.out.println("onNext: " + data);

                // 根据response的code值来决定加载哪个页面
                if (data.getCode() == 200) {
                    // 服务器返回200，加载网络页面
                    webView.loadUrl(System.getProperty("policy.baseUrl", ApiConfig.baseUrl) + data.getObj().getPageUrl());
                } else {
                    // 非200，加载本地页面
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // 请求完成后隐藏加载提示
                dismissTipDialog();
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                // 请求失败也加载本地页面
                webView.loadUrl("file:///android_asset/user_agreement.html");
                dismissTipDialog();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
