/*
 * Time-based file names and file removal for media output.
 */
package com.norsaro.play.aone.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFileUtils {

    /**
     * The current time as yyyyMMddHHmmss, e.g. 20240102153045.
     */
    public static String getTimeString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
