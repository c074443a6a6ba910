/*
 * Stores one path, and getRealImgUrl prepends a fixed host to it. A null path appears as the text
 * null in that URL.
 */
package com.norsaro.play.aone.entity;

public final class BizhiInfo {
  private String path;

  public BizhiInfo() {
    this("");
  }

  public BizhiInfo(String path) {
    this.path = path;
  }

  public final String getPath() {
    return path;
  }

  public final String getRealImgUrl() {
    return "http://img.example/" + path;
  }

  public final void setPath(String path) {
    this.path = path;
  }
}
