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
     * The current frame, unfiltered, at the view's size.
     */
    public Bitmap captureFrame() {
        int w = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        int h = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(frame), w, h, null);
        return frame;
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
