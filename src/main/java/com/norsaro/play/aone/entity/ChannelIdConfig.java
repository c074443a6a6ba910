/*
 * Maps the channel string resource to an integer id through a fixed lookup table.
 */
package com.norsaro.play.aone.entity;

import com.norsaro.play.aone.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import temeng.ckqoi.camera.R;

/*
 * 渠道id处理类
 */
public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * Reads the resource through App.getContext() on every call and looks it up by exact,
     * case-sensitive key. A value not in the table yields null, so unboxing the result to int
     * would throw NullPointerException.
     */
    public final static Integer getValue() {
        // 渠道商标识
        return values.get(App.getContext().getString(R.string.channel));
    }
}
