/*
 * One speed sample in bytes per second: the current speed and the average over the test so far.
 */
package com.norsaro.play.aone.entity;

public class SpeedInfo {

    private double nowSpeed;//当前速度
    private double aveSpeed;//平均速度

    public double getNowSpeed() {
        return nowSpeed;
    }

    public void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }

    public double getAveSpeed() {
        return aveSpeed;
    }

    public void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }
}
