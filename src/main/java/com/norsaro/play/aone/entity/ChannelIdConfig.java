/*
 * Maps the channel string resource to an integer id through a fixed lookup table.
 */
package com.norsaro.play.aone.entity;

import com.norsaro.play.aone.App;

import java.util.HashMap;

import temeng.ckqoi.camera.R;

/*
 * 渠道id处理类
 */
public final class ChannelIdConfig {
    private static final HashMap<String, Integer> values = new HashMap<>();

    static {
        values.put("huawei", 8);
        values.put("vivo", 9);
        values.put("xiaomi", 11);
        values.put("oppo", 12);
        values.put("tecent", 13);
        values.put("wandoujia", 14);
        values.put("three", 15);
        values.put("baidu", 16);
        values.put("meizu", 17);
    }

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
