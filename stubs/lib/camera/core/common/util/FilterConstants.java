/*
 * Stand-in for the camera library (not served): the filters the camera offers.
 */
package lib.camera.core.common.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.camera.core.engine.filter.bean.FilterItem;

public class FilterConstants {

    public static final List<FilterItem> DEFAULT_FILTERS = Collections.unmodifiableList(Arrays.asList(
            new FilterItem("原图", new float[]{
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0}),
            new FilterItem("黑白", new float[]{
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0, 0, 0, 1, 0}),
            new FilterItem("怀旧", new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0}),
            new FilterItem("暖色", new float[]{
                    1.1f, 0, 0, 0, 15,
                    0, 1.0f, 0, 0, 5,
                    0, 0, 0.85f, 0, -10,
                    0, 0, 0, 1, 0}),
            new FilterItem("冷色", new float[]{
                    0.85f, 0, 0, 0, -10,
                    0, 1.0f, 0, 0, 5,
                    0, 0, 1.1f, 0, 15,
                    0, 0, 0, 1, 0}),
            new FilterItem("反色", new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0})));
}
