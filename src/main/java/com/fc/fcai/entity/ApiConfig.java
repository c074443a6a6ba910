/*
 * Collects endpoint paths as string constants, each relative and under api/, plus a base address
 * that ends in a slash. A path can be appended to the base with no separator added; nothing in
 * this class joins them.
 */
package com.fc.fcai.entity;

public class ApiConfig {

    public static final String login = "api/dologin";

    public static final String register = "api/doRegister";

    public static final String modifyPw = "api/updatePsw";

    public static final String delAccount = "api/delAccount";
    /**
     * 修改会员
     * */
    public static final String modifyVip = "api/updateVip";
    /**
     * 查询配置
     * */
    public static final String queryConfigByKey = "api/queryConfigByKey";
    /**
     * 查询Vip价格
     * */
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";

    public static final String baseUrl = "https://203.0.113.10/m/";
}
