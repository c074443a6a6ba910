/*
 * Turns ButterKnife's click switch back on by setting the static enabled field of
 * DebouncingOnClickListener to true through reflection; the null target works because the field is
 * static.
 */
package com.norsaro.play.aone;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife 的防连点开关是静态的，点击后靠主线程的一条消息重新打开；测试结束时消息被清掉，
 * 开关就一直关着。依赖 ButterKnife 点击的测试在 @Before 里调用 enable()。
 */
public final class Clicks {

    private Clicks() {
    }

    public static void enable() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
