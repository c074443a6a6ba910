/*
 * Shared state of one download speed test: the file's size, the bytes read so far and the current
 * speed in bytes per second. The download thread writes it and the sampling thread reads it.
 */
package com.norsaro.play.aone.entity;

public class Info {

    public long totalByte;//文件总大小
    public long hadfinishByte;//已下载大小
    public double speed;//当前速度，字节/秒
}
