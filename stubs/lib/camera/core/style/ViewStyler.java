/*
 * Stand-in for the camera library (not served): look of the camera's shutter button.
 */
package lib.camera.core.style;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class ViewStyler {

    // 快门：白色圆环底
    public static void applyShutterStyle(ImageView shutter) {
        float density = shutter.getResources().getDisplayMetrics().density;
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0x33FFFFFF);
        ring.setStroke(Math.round(4 * density), 0xFFFFFFFF);
        shutter.setBackground(ring);
    }
}
