/*
 * Stand-in for the camera library (not served): turns a captured frame into a photo file, with
 * the chosen filter applied for real.
 */
package lib.camera.core.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import lib.camera.core.common.bean.PhotoInfo;
import lib.camera.core.engine.filter.bean.FilterItem;

public class PhotoCapture {

    public interface Callback {
        void onPhotoCaptured(PhotoInfo info);
    }

    /**
     * Draws frame through the filter's colour matrix (none: unchanged) and saves it as JPEG to
     * path. Returns null when the file cannot be written.
     */
    public static PhotoInfo save(Bitmap frame, FilterItem filter, String path) {
        Bitmap photo = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (filter != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        }
        new Canvas(photo).drawBitmap(frame, 0, 0, paint);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("PhotoCapture", "save failed: " + path, e);
            return null;
        }
        return new PhotoInfo(file.getAbsolutePath());
    }
}
