/*
 * One list item of the app's data (DataProvider): a title, a short content text, a cover image URL
 * and a description. Serializable so it can be passed to ArticleDetailActivity in an Intent.
 */
package com.norsaro.play.aone.entity;

import java.io.Serializable;

public class DataModel implements Serializable {

    private String title;
    private String content;
    private String img;//图片地址
    private String miaoshu;//描述

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }
}
