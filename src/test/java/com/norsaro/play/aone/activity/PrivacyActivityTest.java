/*
 * Robolectric tests of where PrivacyActivity loads its page from, with the base address taken from
 * the policy.baseUrl system property. When the server answers with code 200, it loads
 * page/<name>.html under that base. On code 500 or a refused connection, it loads the bundled
 * asset of the same name. Type 0 is the privacy policy and type 1 the user agreement. Each test
 * sets the property and starts its own local server, and tearDown restores the property and stops
 * them.
 */
package com.norsaro.play.aone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import policyserver.PolicyServer;
import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private PolicyServer policyServer;
    private HttpServer otherServer;
    /**
     * Captured when the test instance is created, before the test sets the property, so tearDown
     * can restore or clear it.
     */
    private final String savedBaseUrl = System.getProperty("policy.baseUrl");

    @After
    public void tearDown() {
        if (savedBaseUrl == null) {
            System.clearProperty("policy.baseUrl");
        } else {
            System.setProperty("policy.baseUrl", savedBaseUrl);
        }
        if (policyServer != null) {
            policyServer.stop();
        }
        if (otherServer != null) {
            // Stops at once, waiting 0 seconds for open exchanges.
            otherServer.stop(0);
        }
    }

    /** 打开页面，等到 WebView 载入了地址（最多 15 秒） */
    private static PrivacyActivity open(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // Reads the activity's webView field directly.
        ShadowWebView web = shadowOf(activity.webView);
        // Sleeps and idles the main looper in turns, so the load can be posted once the server has
        // answered.
        for (int i = 0; i < 750 && web.getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(web.getLastLoadedUrl());
        return activity;
    }

    private static String title(PrivacyActivity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void code200LoadsServerPageUnderSameBase() throws Exception {
        // Port 0 lets the server bind any free port, read back through port().
        policyServer = PolicyServer.start(0);
        // The /m/ path checks that the page URL is built under the whole base, not just host and
        // port.
        String base = "http://127.0.0.1:" + policyServer.port() + "/m/";
        System.setProperty("policy.baseUrl", base);

        PrivacyActivity privacy = open(0);
        assertEquals("隐私政策", title(privacy));
        WebView web = privacy.webView;
        assertEquals(base + "page/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // The latest dialog, shown while the request ran, is no longer showing once a page is
        // chosen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // 页面载入后填入公司名和应用名
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Only the last evaluated script is compared; it fills in the app name.
        assertEquals("textModify('相机')", shadowOf(web).getLastEvaluatedJavascript());

        PrivacyActivity agreement = open(1);
        assertEquals("用户协议", title(agreement));
        assertEquals(base + "page/user_agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
    }

    @Test
    public void otherCodeOrFailureLoadsLocalAsset() throws Exception {
        // 服务器回答非 200 的 code
        otherServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies HTTP 200 with a JSON body whose code is 500, so only the code field differs from
        // success.
        otherServer.createContext("/", exchange -> {
            byte[] body = "{\"code\":500,\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            // The body's fixed length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        otherServer.start();
        System.setProperty("policy.baseUrl", "http://127.0.0.1:" + otherServer.getAddress().getPort() + "/");
        PrivacyActivity privacy = open(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 端口无人监听：请求失败
        int closedPort;
        // Binds a free port and closes the socket at once, leaving a port nothing listens on, so
        // the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("policy.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        PrivacyActivity agreement = open(1);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 本地页面定义了页面载入后调用的两个函数
        for (String asset : new String[]{"privacy_policy.html", "user_agreement.html"}) {
            // Each asset is read whole as UTF-8 and searched for both function definitions.
            try (InputStream in = agreement.getAssets().open(asset)) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
            }
        }
    }
}
