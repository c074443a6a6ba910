/*
 * Holds a game's image path, name and tag. The no-argument constructor delegates to the
 * three-argument constructor with empty strings.
 */
package com.norsaro.play.aone.entity;

/**
 * 游戏信息
 */
public final class GameInfo {
    private String imgUrl;
    private String name;
    private String tag;


    public GameInfo(
            String imgUrl,
            String name,
            String tag
    ) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.tag = tag;
    }


    public GameInfo() {
        this("", "", "");
    }

    /**
     * Prefixes imgUrl with a fixed host without checking for a leading slash or a full URL. A null
     * imgUrl becomes the text null in the result.
     */
    public final String getRealImgUrl() {
        return "http://img.example/" + imgUrl;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {

        this.name = name;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {

        this.tag = tag;
    }
}
