/*
 * Holds a base address that ends in a slash and two relative paths with no leading slash, all as
 * constants.
 */
package com.norsaro.play.aone.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
