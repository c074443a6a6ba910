/*
 * Shared state of one download speed test: the file's size, the bytes read so far and the current
 * speed in bytes per second. The download thread writes it and the sampling thread reads it
 * (volatile, so each write is seen by the other thread).
 */
package com.norsaro.play.aone.entity;

public class Info {

    public volatile long totalByte;//文件总大小
    public volatile long hadfinishByte;//已下载大小
    public volatile double speed;//当前速度，字节/秒
}
