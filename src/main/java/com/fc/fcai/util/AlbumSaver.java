/*
 * Copies an existing image file into App's save folder under the given name, then asks the media
 * scanner to index it so gallery apps can list it.
 */
package com.fc.fcai.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.norsaro.play.aone.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把已有的图片文件复制到相册目录（App.getSavePath()），并通知媒体库。
 */
public class AlbumSaver {

    /**
     * @param name 相册里的文件名
     * @return 相册文件路径，复制失败时为 null
     */
    public static String saveToAlbum(Context context, File source, String name) {
        File dir = new File(App.getInstance().getSavePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, name);
        // When the source already is the target file, copying is skipped, because opening it for
        // writing would empty it first; it is still scanned and its path returned.
        if (!target.getAbsolutePath().equals(source.getAbsolutePath())) {
            // FileOutputStream replaces any file of the same name already in the folder.
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }
}
