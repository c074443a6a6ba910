/*
 * Stand-in for the camera library (not served): where taken photos are saved.
 */
package lib.camera.core.common.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PathUtils {

    private static String dir;

    /**
     * Folder for the photos (the app calls this with its image folder).
     */
    public static void init(String folder) {
        dir = folder;
    }

    /**
     * Used by the camera when the app set no folder: files/pictures of the app.
     */
    public static void initIfUnset(Context context) {
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures").getAbsolutePath();
        }
    }

    /**
     * A new timestamped .jpg path in the folder, never one that exists already.
     */
    public static String createImagePath() {
        File folder = new File(dir);
        folder.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(folder, "IMG_" + stamp + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, "IMG_" + stamp + "_" + i + ".jpg");
        }
        return file.getAbsolutePath();
    }
}
