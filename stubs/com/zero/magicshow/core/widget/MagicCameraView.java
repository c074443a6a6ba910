/*
 * Stand-in for the MagicShow camera view (not served). The camera is a device: this view shows a
 * plain stand-in frame (a gradient, another one for the front camera, brighter with the flash)
 * through the chosen filter, and hands out that frame when a picture is taken.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import lib.camera.core.common.util.CameraHolder;
import lib.camera.core.engine.filter.bean.FilterItem;

public class MagicCameraView extends View {

    // 还没布局时的画面大小
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 1280;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorFilter previewFilter;

    public MagicCameraView(Context context) {
        super(context);
    }

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(FilterItem filter) {
        previewFilter = filter == null ? null : new ColorMatrixColorFilter(filter.getColorMatrix());
        invalidate();
    }

    /**
     * The current frame, unfiltered, at the view's size: the preview's gradient (and flash), computed
     * pixel by pixel so the picture does not depend on the graphics backend.
     */
    public Bitmap captureFrame() {
        int w = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        int h = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
        CameraHolder camera = CameraHolder.instance();
        int top = camera.isFront() ? 0xFFE57373 : 0xFF4FC3F7;
        int bottom = camera.isFront() ? 0xFFFFF176 : 0xFF81C784;
        int[] pixels = new int[w * h];
        float length = (float) w * w + (float) h * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // 渐变从 (0,0) 到 (w,h)，与 onDraw 的 LinearGradient 相同
                int color = mix(top, bottom, (x * (float) w + y * (float) h) / length);
                pixels[y * w + x] = camera.isFlashOn() ? mix(color, 0xFFFFFFFF, 0x55 / 255f) : color;
            }
        }
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, w, 0, 0, w, h);
        return frame;
    }

    private static int mix(int from, int to, float t) {
        int r = Math.round(((from >> 16) & 0xFF) * (1 - t) + ((to >> 16) & 0xFF) * t);
        int g = Math.round(((from >> 8) & 0xFF) * (1 - t) + ((to >> 8) & 0xFF) * t);
        int b = Math.round((from & 0xFF) * (1 - t) + (to & 0xFF) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas, getWidth(), getHeight(), previewFilter);
    }

    private void drawFrame(Canvas canvas, int w, int h, ColorFilter filter) {
        CameraHolder camera = CameraHolder.instance();
        int top = camera.isFront() ? 0xFFE57373 : 0xFF4FC3F7;
        int bottom = camera.isFront() ? 0xFFFFF176 : 0xFF81C784;
        paint.setColorFilter(filter);
        paint.setColor(0xFF000000);
        paint.setShader(new LinearGradient(0, 0, w, h, top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        if (camera.isFlashOn()) {
            paint.setColor(0x55FFFFFF);
            canvas.drawRect(0, 0, w, h, paint);
        }
    }
}
