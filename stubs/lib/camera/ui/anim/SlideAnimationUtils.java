/*
 * Stand-in for the camera library's UI helpers (not served): slide a panel in or out by a distance
 * (vertically, or horizontally when horizontal is true).
 */
package lib.camera.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimationUtils {

    private static final long DURATION = 250;

    public static void slideIn(View view, int distance, boolean horizontal) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(translate(distance, 0, horizontal));
    }

    /**
     * Slides the view out; at the end it is INVISIBLE (its size stays measured) and listener runs.
     */
    public static void slideOut(View view, int distance, boolean horizontal, Animation.AnimationListener listener) {
        Animation animation = translate(0, distance, horizontal);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }
            }
        });
        view.startAnimation(animation);
    }

    private static Animation translate(int from, int to, boolean horizontal) {
        Animation animation = horizontal
                ? new TranslateAnimation(from, to, 0, 0)
                : new TranslateAnimation(0, 0, from, to);
        animation.setDuration(DURATION);
        return animation;
    }
}
