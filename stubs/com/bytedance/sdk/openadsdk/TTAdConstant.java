// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk, not served by Maven Central): only the members this app calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
