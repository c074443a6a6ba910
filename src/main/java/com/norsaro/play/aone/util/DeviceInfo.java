/*
 * Short labels about the current network and this phone, for the home and casting screens.
 */
package com.norsaro.play.aone.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {

    /**
     * Returns the active network only when it is connected. It returns null when there is no
     * ConnectivityManager, no active network, or the network is still connecting; callers show
     * that as "无网络".
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * 当前网络名称：the Wi-Fi name on Wi-Fi, the operator name on mobile data, else "无网络".
     */
    public static String getNetworkName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            // On Wi-Fi the label is whatever NetUtils.getWifiName returns.
            return NetUtils.getWifiName(context);
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperatorName();
            // A null or empty operator name falls back to "移动数据".
            return TextUtils.isEmpty(operator) ? "移动数据" : operator;
        }
        // Network types other than Wi-Fi and mobile use the system's type name.
        return info.getTypeName();
    }

    /**
     * 网络连接类型：WIFI, 2G/3G/4G/5G, 以太网, or 无网络.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "无网络";
        }
        // The first switch settles the non-mobile types. Only TYPE_MOBILE breaks out to the
        // subtype switch below.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "以太网";
            case ConnectivityManager.TYPE_MOBILE:
                break;
            // Types other than Wi-Fi, Ethernet and mobile return the system's type name, not one
            // of the labels listed above.
            default:
                return info.getTypeName();
        }
        // Groups the mobile subtype by generation; for example, LTE gives "4G". Unknown or
        // unlisted subtypes give "移动数据".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "移动数据";
        }
    }

    /**
     * 本机名称：maker and model, e.g. "Xiaomi 2211133C".
     */
    public static String getDeviceName() {
        // The two values are joined as they are, so a model name that already begins with the
        // maker's name shows the maker twice.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
