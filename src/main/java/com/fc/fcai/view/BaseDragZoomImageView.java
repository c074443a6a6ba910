/*
 * Image view that pans its image with one finger and scales it with a two-finger pinch, by
 * rewriting the image matrix from its own touch listener. A first-finger down saves the current
 * image matrix and the start point. A second finger records the finger spacing and midpoint. Each
 * move rebuilds currentMatrix from the saved copy plus one translation or one scale, and every
 * event ends by applying currentMatrix.
 */
package com.fc.fcai.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class BaseDragZoomImageView extends ImageView implements View.OnTouchListener {
    // These matrices will be used to scale points of the image
    private Matrix savedMatrix = new Matrix();
    /**
     * Reset to savedMatrix on every move, so each offset or scale is measured from the gesture
     * start and does not pile up per event.
     */
    private Matrix currentMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Only ACTION_DOWN sets DRAG, and only a spacing above 10 px sets ZOOM. Any finger lift sets
     * NONE, and moves in NONE change nothing.
     */
    private int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    private PointF startPoint = new PointF();
    /**
     * Assigned only when entering ZOOM, and read only in ZOOM moves.
     */
    private PointF midPoint;
    private float oldDistance;


    public BaseDragZoomImageView(Context context) {
        this(context, null);
        // Each constructor delegates down to the three-argument one, which already installs the
        // listener, so these calls set the same listener again.
        setOnTouchListener(this);
    }



    public BaseDragZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOnTouchListener(this);
    }



    public BaseDragZoomImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float calcSpacing(MotionEvent event) {
        // Reads pointer indices 0 and 1, so the event needs at least two pointers. For example,
        // fingers at (0,0) and (30,40) give a spacing of 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private PointF calcMidPoint(MotionEvent event) {
        // For example, fingers at (0,0) and (30,40) give a midpoint of (15,20).
        float x = event.getX(1) + event.getX(0);
        float y = event.getY(1) + event.getY(0);
        return new PointF(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The mask strips the pointer-index bits, so second-finger down and up events match the
        // POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                // The baseline for a drag; each move translates this copy by the offset from
                // startPoint.
                savedMatrix.set(getImageMatrix());
                startPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = calcSpacing(event);
                // Fingers 10 px apart or closer leave the mode unchanged, so ZOOM always starts
                // with a divisor above 10.
                if (oldDistance > 10f) {
                    mode = ZOOM;
                    midPoint = calcMidPoint(event);
                    savedMatrix.set(getImageMatrix());
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any one finger ends the gesture, and remaining fingers do nothing until
            // another finger goes down.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Calculate the distance moved
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    // For example, a start at (100,100) and a finger at (130,90) translate the
                    // saved matrix by (30,-10).
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    // Pinch zooming
                    float newDistance = calcSpacing(event);
                    if (newDistance > 10f) {
                        // For example, a start spacing of 100 and a current spacing of 150 give a
                        // scale of 1.5 about the first midpoint, and 50 gives 0.5. There is no
                        // lower or upper bound.
                        float scale = newDistance / oldDistance;
                        currentMatrix.set(savedMatrix);
                        currentMatrix.postScale(scale, scale,  midPoint.x,
                                midPoint.y);
                    }
                }
                break;
        }
        // Applied after every event, not only moves. Returning true makes this listener consume
        // the whole gesture.
        setImageMatrix(currentMatrix);
        return true;
    }
}
