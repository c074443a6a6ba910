/*
 * Stand-in for the camera library (not served): turns a captured frame into a photo file, with
 * the chosen filter applied for real.
 */
package lib.camera.core.common.util;

import android.graphics.Bitmap;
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
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        if (filter != null) {
            // 逐像素乘颜色矩阵（与 ColorMatrixColorFilter 同一公式），结果不依赖绘图后端
            float[] m = filter.getColorMatrix().getArray();
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = apply(m, pixels[i]);
            }
        }
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.setPixels(pixels, 0, w, 0, 0, w, h);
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

    private static int apply(float[] m, int color) {
        int[] in = {(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, color >>> 24};
        int out = 0;
        for (int row = 0; row < 4; row++) {
            float v = m[row * 5 + 4];
            for (int col = 0; col < 4; col++) {
                v += m[row * 5 + col] * in[col];
            }
            int c = Math.max(0, Math.min(255, Math.round(v)));
            // 行顺序 R G B A，写回 ARGB
            out |= c << (row == 3 ? 24 : 16 - row * 8);
        }
        return out;
    }
}
