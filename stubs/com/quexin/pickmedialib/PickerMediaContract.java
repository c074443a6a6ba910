/*
 * Stand-in for the com.quexin.pickmedialib picker library (not served): starts PickerMediaActivity
 * with the parameter's fields as extras and reads its answer.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    @Override
    public Intent createIntent(Context context, PickerMediaParameter parameter) {
        return new Intent(context, PickerMediaActivity.class)
                .putExtra(PickerMediaActivity.EXTRA_TYPE, parameter.type)
                .putExtra(PickerMediaActivity.EXTRA_MAX, parameter.max)
                .putExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, parameter.requestCode)
                .putParcelableArrayListExtra(PickerMediaActivity.EXTRA_SELECTED, parameter.selectedList);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = intent == null ? null
                : intent.<MediaModel>getParcelableArrayListExtra(PickerMediaActivity.EXTRA_SELECTED);
        int requestCode = intent == null ? 0 : intent.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, 0);
        if (resultCode != Activity.RESULT_OK || list == null || list.isEmpty()) {
            return new PickerMediaResult(false, requestCode, new ArrayList<MediaModel>());
        }
        return new PickerMediaResult(true, requestCode, list);
    }
}
