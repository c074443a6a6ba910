/*
 * Holds one result record: an int code, a message and a string-to-string map, plus two int values,
 * closeAd and vacation. The class only stores and returns what it is given. Its public constants
 * are the code values: 200 for success, 1 for an existing user and 0 for failure.
 */
package com.fc.fcai.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * 成功code
     * */
    public static final int SUCCESSCODE = 200;
    /**
     * 用户已经存在
     * */
    public static final int USEREXISTCODE = 1;
    /**
    * 操作失败code
    * */
    public static final int ERRORCODE = 0;
    private int code;
    private String msg;
    /**
     * Null until setObj is called; getObj returns whatever reference was stored.
     */
    private Map<String, String> obj;

    private int closeAd;
    private int vacation;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
}
