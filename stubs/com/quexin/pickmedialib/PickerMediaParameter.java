/*
 * Stand-in for the com.quexin.pickmedialib picker library (not served): what the picker is asked
 * for (images or videos, how many, the already chosen ones, a request code echoed in the result).
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    int type = TYPE_IMAGE;
    int max = 1;
    int requestCode;
    ArrayList<MediaModel> selectedList = new ArrayList<>();

    public PickerMediaParameter image() {
        type = TYPE_IMAGE;
        return this;
    }

    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    /**
     * Most files that may be chosen; more than 1 allows multi-select.
     */
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    /**
     * Files shown as already chosen when the picker opens.
     */
    public PickerMediaParameter setSelectedList(List<MediaModel> list) {
        selectedList = list == null ? new ArrayList<MediaModel>() : new ArrayList<>(list);
        return this;
    }

    public PickerMediaParameter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
