/*
 * The application object. It is reachable from anywhere through getInstance / getContext once
 * onCreate has run. onCreate sets up utilcodex and starts the ad library through prepare; ready
 * turns true when that start succeeds, and a caller that finds it false calls prepare again.
 * connected is the one flag that says a cast device is connected. The folder getters return app
 * folders under the external files dir (the internal files dir when there is none) and create
 * them on demand.
 */
package com.norsaro.play.aone;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norsaro.play.aone.b.AdInitializer;

import java.io.File;

public class App extends Application {

    private static App instance;

    /**
     * 是否已连接投屏设备
     */
    public boolean connected;

    /**
     * 广告库是否已启动
     */
    public boolean ready;

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Robolectric installs no library providers, so utilcodex is set up here.
        Utils.init(this);
        prepare();
    }

    /**
     * Starts the ad library; on success ready is set. A failed start can be retried by calling
     * this again (AdInitializer clears its flag on failure).
     */
    public void prepare() {
        AdInitializer.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
                ready = true;
            }

            @Override
            public void fail(int code, String msg) {
                ready = false;
            }
        });
    }

    /**
     * 图片目录
     */
    public String getImagePath() {
        return appDir("image").getAbsolutePath();
    }

    /**
     * Same folder as getImagePath, with a trailing '/', so a file name can be appended.
     */
    public String getImgPath() {
        return getImagePath() + "/";
    }

    /**
     * 视频目录
     */
    public String getVideoPath() {
        return appDir("video").getAbsolutePath();
    }

    /**
     * 相册保存目录
     */
    public String getSavePath() {
        return appDir("save").getAbsolutePath();
    }

    private File appDir(String name) {
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
