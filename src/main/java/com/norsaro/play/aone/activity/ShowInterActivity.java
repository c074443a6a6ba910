/*
 * Shows a text summary of the current Wi-Fi connection, with banner ads, on the router information
 * screen. showWifiInfo reads the system Wi-Fi service, asks for Wi-Fi to be switched on if it is
 * off, and writes eight labelled values, one per paragraph, into the title TextView.
 */
package com.norsaro.play.aone.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.DeviceInfo;

import com.norsaro.play.aone.util.NetUtils;

import java.net.InetAddress;

import temeng.ckqoi.camera.R;

public class ShowInterActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private WifiManager wifiManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_inter;
    }

    @Override
    protected void init() {
        this.topBar.setTitle("路由器信息");
        this.topBar.addLeftBackImageButton().setOnClickListener(v -> {
            this.onBackClick(v);
        });
        showAdAndBanner(this.bannerView, findViewById(R.id.bannerView2));
        showWifiInfo();

    }

    private void showWifiInfo() {
        // The application context is used for the Wi-Fi service, so the manager keeps no reference
        // to this activity.
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            // setWifiEnabled only requests the change; the connection info read right after
            // reflects whatever state Wi-Fi is in at that moment.
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        String mac = wifiinfo.getMacAddress();
        InetAddress ipaddress = NetUtils.getLocalInetAddress();

        TextView tv = findViewById(R.id.title);
        tv.setTextSize(16.0f);
        // Each value follows a blank line from \n\n; getBSSID is the access point's MAC,
        // getLinkSpeed is in Mbps as labelled, and getRssi is signal strength in dBm.
        String stringWifi = new StringBuffer().append("WIFI网络名称：" + wifiinfo.getSSID())
                .append("\n\n网络连接类型：" + DeviceInfo.getNetworkType(activity))
                .append("\n\n所连接的WIFI设备的MAC地址：" + wifiinfo.getBSSID())
                .append("\n\nWIFI是否被隐藏：" + wifiinfo.getHiddenSSID())
                .append("\n\nIP地址：" + ipaddress.getHostAddress())
                .append("\n\n连接的速度：" + wifiinfo.getLinkSpeed() + "Mbps")
                .append("\n\n802.11n 网络的信号：" + wifiinfo.getRssi())
                .append("\n\n具体客户端状态的信息：" + wifiinfo.getSupplicantState()).toString();
        tv.setText(stringWifi);
    }

    private void onBackClick(View view) {
        this.finish();
    }

}
