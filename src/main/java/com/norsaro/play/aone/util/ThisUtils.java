/*
 * The watermark images the sticker layer adds, in WatermarkAdapter's order.
 */
package com.norsaro.play.aone.util;

import java.util.List;

public class ThisUtils {

    /**
     * Drawable resource ids; position i is the image WatermarkAdapter shows at i.
     */
    public static List<Integer> getWatermark2() {
        return FileUtils.getWatermarkList();
    }
}
