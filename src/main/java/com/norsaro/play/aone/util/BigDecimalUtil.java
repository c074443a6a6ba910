/*
 * Exact decimal arithmetic through BigDecimal.
 */
package com.norsaro.play.aone.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    /**
     * v1 / v2 rounded half-up to scale decimals. For example, div(128, 255, 1) gives 0.5.
     */
    public static double div(int v1, int v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
