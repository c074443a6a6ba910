/*
 * The R.id values the screens look up through ViewIds (the ids of their layouts under plain names).
 */
package com.norsaro.play.aone;

import temeng.ckqoi.camera.R;

public final class ViewIds {

    public static final int adContainer = R.id.adContainer;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int banner_container = R.id.banner_container;
    public static final int btnCom = R.id.btnCom;
    public static final int btnHttp = R.id.btnHttp;
    public static final int btnHttps = R.id.btnHttps;
    public static final int btnWww = R.id.btnWww;
    public static final int btn_audio = R.id.btn_audio;
    public static final int btn_connect = R.id.btn_connect;
    public static final int btn_image = R.id.btn_image;
    public static final int btn_video = R.id.btn_video;
    public static final int device = R.id.device;
    public static final int et_web = R.id.et_web;
    public static final int list1 = R.id.list1;
    public static final int startButton = R.id.startButton;
    public static final int topBar = R.id.topBar;
    public static final int tv1 = R.id.tv1;
    public static final int tv2 = R.id.tv2;
    public static final int tv3 = R.id.tv3;
    public static final int tv4 = R.id.tv4;
    public static final int tv5 = R.id.tv5;
    public static final int tv6 = R.id.tv6;
    public static final int tv7 = R.id.tv7;
    public static final int tv8 = R.id.tv8;
    public static final int tvGo = R.id.tvGo;
    public static final int tvHorizontal = R.id.tvHorizontal;
    public static final int tvVertical = R.id.tvVertical;
    public static final int tv_network_name = R.id.tv_network_name;
    public static final int viewPager = R.id.viewPager;
    public static final int webView = R.id.webView;

    private ViewIds() {
    }
}
