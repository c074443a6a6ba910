/*
 * Holds a response-style record of an int code, a string-to-string map, vacation and closeAd ints
 * and a message, with plain getters and setters. The three code constants are only declared:
 * nothing here compares code against them. Fields left unset stay 0 or null.
 */
package com.norsaro.play.aone.entity;

import java.util.Map;

public class AdConfigModel {

    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    private int code;
    private Map<String, String> obj;
    private int vacation;
    private String msg;
    private int closeAd;

    public AdConfigModel() {
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
