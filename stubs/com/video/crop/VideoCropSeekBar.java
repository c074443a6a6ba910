/*
 * Stand-in for the video trimmer's crop bar (not served): only the members this app calls.
 * A plain bar with two handles; dragging them chooses the range [leftSlideSecond, rightSlideSecond]
 * in milliseconds within 0..cropMaxInterval. No thumbnails.
 */
package com.video.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VideoCropSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleWidth;

    private Uri videoUri;
    /** 可选范围 (ms) */
    private long cropMaxInterval;
    private long leftSlideSecond;
    private long rightSlideSecond;
    /** 0: none, 1: left handle, 2: right handle */
    private int dragging;

    public VideoCropSeekBar(Context context) {
        this(context, null);
    }

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCropSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleWidth = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFF666666);
        rangePaint.setColor(0x66FFC107);
        handlePaint.setColor(Color.WHITE);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public long getCropMaxInterval() {
        return cropMaxInterval;
    }

    /**
     * The whole range in ms; the selection is reset to all of it.
     */
    public void setCropMaxInterval(long cropMaxInterval) {
        this.cropMaxInterval = Math.max(0, cropMaxInterval);
        leftSlideSecond = 0;
        rightSlideSecond = this.cropMaxInterval;
        invalidate();
    }

    /** Start of the chosen range, ms. */
    public long getLeftSlideSecond() {
        return leftSlideSecond;
    }

    /** End of the chosen range, ms. */
    public long getRightSlideSecond() {
        return rightSlideSecond;
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - 2 * handleWidth);
    }

    private float msToX(long ms) {
        if (cropMaxInterval <= 0) {
            return handleWidth;
        }
        return handleWidth + usableWidth() * ms / cropMaxInterval;
    }

    private long xToMs(float x) {
        float f = (x - handleWidth) / usableWidth();
        f = Math.max(0f, Math.min(1f, f));
        return Math.round(f * cropMaxInterval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float left = msToX(leftSlideSecond);
        float right = msToX(rightSlideSecond);
        canvas.drawRect(handleWidth, h * 0.4f, getWidth() - handleWidth, h * 0.6f, trackPaint);
        canvas.drawRect(left, 0, right, h, rangePaint);
        canvas.drawRect(left - handleWidth, 0, left, h, handlePaint);
        canvas.drawRect(right, 0, right + handleWidth, h, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cropMaxInterval <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 取离手指近的把手
                dragging = Math.abs(x - msToX(leftSlideSecond)) <= Math.abs(x - msToX(rightSlideSecond)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveHandle(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveHandle(float x) {
        long ms = xToMs(x);
        if (dragging == 1) {
            leftSlideSecond = Math.min(ms, rightSlideSecond);
        } else if (dragging == 2) {
            rightSlideSecond = Math.max(ms, leftSlideSecond);
        }
        invalidate();
    }
}
