// Stand-in for the ad SDK's personalization prompt (com.bytedance.sdk.openadsdk, not served by Maven Central): the app only holds it.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
