/*
 * Answer of api/getPolicyInfo: code 200 means obj.pageUrl names the policy page on the server.
 */
package com.norsaro.play.aone.entity;

public class PolicyInfoModel {

    public int code;
    public Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        public String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
