/*
 * Stand-in for the com.quexin.pickmedialib picker library (not served): what the picker returned.
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {

    private final boolean picked;
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResult(boolean picked, int requestCode, ArrayList<MediaModel> resultData) {
        this.picked = picked;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    /**
     * True when the user confirmed at least one file; false when the picker was cancelled.
     */
    public boolean isPicked() {
        return picked;
    }

    /**
     * The request code given by PickerMediaParameter.setRequestCode (0 when none was set).
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Chosen files in the order they were chosen; empty when nothing was picked.
     */
    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
