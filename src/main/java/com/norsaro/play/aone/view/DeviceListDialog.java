/*
 * Lists the cast devices found nearby. Choosing one connects it, sets App.connected, says so and
 * closes the dialog. Shown by BaseActivity.requestLocationPermission once the permission is granted.
 */
package com.norsaro.play.aone.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norsaro.play.aone.App;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import media.cast.device.CastDevice;

/**
 * The whole view is built in code, and discovery runs once in the constructor, so the list does
 * not refresh while the dialog stays open.
 */
public class DeviceListDialog extends Dialog {

    public DeviceListDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
        int padding = QMUIDisplayHelper.dp2px(activity, 16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setTextSize(18);
        root.addView(title);

        // discover runs synchronously on the thread that builds the dialog. With an empty result
        // the dialog shows only the title and an empty list.
        final List<CastDevice> devices = CastDevice.discover();
        title.setText(devices.isEmpty() ? "未发现设备" : "选择投屏设备");
        List<String> names = new ArrayList<>();
        for (CastDevice device : devices) {
            names.add(device.getName());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // Positions map straight into devices because names was filled from the same list in the
        // same order. The click handler uses the final local list, not a new discovery.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            devices.get(position).connect();
            App.getInstance().connected = true;
            ToastUtils.showShort("连接成功");
            dismiss();
        });
        root.addView(listView);
        setContentView(root);
    }
}
