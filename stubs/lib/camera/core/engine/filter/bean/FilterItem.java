/*
 * Stand-in for the camera library (not served): one filter, a name and a 4x5 colour matrix.
 */
package lib.camera.core.engine.filter.bean;

import android.graphics.ColorMatrix;

public class FilterItem {

    private final String name;
    private final float[] matrix;

    public FilterItem(String name, float[] matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    public ColorMatrix getColorMatrix() {
        return new ColorMatrix(matrix);
    }
}
