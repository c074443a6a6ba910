/*
 * Fixed lists for the editors: text colours (ColorAdapter) and watermark images
 * (WatermarkAdapter, and the stickers the image and video editors add from it).
 */
package com.norsaro.play.aone.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    public static List<Integer> getColorList() {
        return new ArrayList<>(Arrays.asList(
                0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFF607D8B, 0xFF795548,
                0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
                0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
                0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800));
    }

    /**
     * Drawable resource ids of the watermark images (framework pictures).
     */
    public static List<Integer> getWatermarkList() {
        return new ArrayList<>(Arrays.asList(
                android.R.drawable.star_big_on, android.R.drawable.btn_star_big_on,
                android.R.drawable.ic_dialog_info, android.R.drawable.ic_dialog_alert,
                android.R.drawable.ic_dialog_email, android.R.drawable.ic_menu_camera,
                android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_compass,
                android.R.drawable.ic_menu_mylocation, android.R.drawable.presence_online));
    }
}
