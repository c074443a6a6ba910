package com.norsaro.play.aone.b;

/**
 * 全屏广告关闭事件
 */
public class AdCloseEvent {
}
