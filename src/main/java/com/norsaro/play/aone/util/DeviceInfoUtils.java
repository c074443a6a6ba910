/*
 * The phone's details as one text, one item per line, for the phone info screen.
 */
package com.norsaro.play.aone.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Nothing is cached. Each call reads the Build fields and the current display metrics again, so
 * the text reflects the device and configuration at call time.
 */
public class DeviceInfoUtils {

    public static String getDeviceName(Context context) {
        // The metrics come from the context's resources, so width and height follow the
        // orientation current at the call; rotating the phone swaps the two numbers.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Each item after the first starts with "\n\n", so items are separated by blank lines. The
        // CPU item checks SUPPORTED_ABIS for length and gives an empty value rather than an index
        // error. When the array is not empty, its first entry is the device's preferred ABI.
        return new StringBuilder()
                .append("手机品牌：").append(Build.BRAND)
                .append("\n\n制造商：").append(Build.MANUFACTURER)
                .append("\n\n手机型号：").append(Build.MODEL)
                .append("\n\n设备名：").append(Build.DEVICE)
                .append("\n\n主板：").append(Build.BOARD)
                .append("\n\n硬件：").append(Build.HARDWARE)
                .append("\n\nAndroid版本：").append(Build.VERSION.RELEASE)
                .append("\n\nSDK版本：").append(Build.VERSION.SDK_INT)
                .append("\n\n屏幕分辨率：").append(dm.widthPixels).append(" x ").append(dm.heightPixels)
                .append("\n\n屏幕密度：").append(dm.densityDpi).append(" dpi")
                .append("\n\nCPU架构：").append(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "")
                .append("\n\n版本号：").append(Build.DISPLAY)
                .toString();
    }
}
