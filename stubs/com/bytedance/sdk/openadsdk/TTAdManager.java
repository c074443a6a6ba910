// Stand-in for the ad SDK's manager (com.bytedance.sdk.openadsdk, not served by Maven Central): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    /**
     * No loader until the SDK has started (TTAdSdk.start succeeded).
     */
    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.started ? new TTAdNative(context) : null;
    }

    /**
     * The stand-in ad service needs no runtime permission, so there is nothing to ask for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
