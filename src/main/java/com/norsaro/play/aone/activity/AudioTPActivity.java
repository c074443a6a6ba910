/*
 * Lists the audio files on the device (MediaStore) and casts the tapped one to the connected
 * device.
 */
package com.norsaro.play.aone.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norsaro.play.aone.App;
import com.norsaro.play.aone.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import media.cast.device.CastDevice;
import temeng.ckqoi.camera.R;

public class AudioTPActivity extends BaseActivity {

    /**
     * Parallel lists filled in the same order by loadAudio: row i shows names[i], and tapping row
     * i casts paths[i].
     */
    private final List<String> paths = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tp;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("音频投屏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // The lists are filled before the adapter is built on names, so the adapter needs no
        // notify. The query runs synchronously on the main thread.
        loadAudio();
        TextView tvPlaying = findViewById(R.id.tv_audio_playing);
        ListView listView = findViewById(R.id.lv_audio);
        listView.setEmptyView(findViewById(R.id.tv_audio_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CastDevice device = CastDevice.getConnected();
            // Casting needs both the App flag and a device from CastDevice.getConnected. Without
            // them the user is told to connect and requestLocationPermission is called instead of
            // casting.
            if (!App.getInstance().connected || device == null) {
                ToastUtils.showShort("请先连接设备");
                requestLocationPermission();
                return;
            }
            // The path is the MediaStore DATA column, passed to the device unchanged.
            device.playAudio(paths.get(position));
            tvPlaying.setText("正在投屏: " + names.get(position));
        });

        showAdAndBanner(findViewById(R.id.fl_audio_ad), findViewById(R.id.fl_audio_banner));
    }

    /**
     * Newest first.
     */
    private void loadAudio() {
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
        // Column indexes 0 and 1 below follow the projection order. A null cursor leaves both
        // lists empty, so the empty view is shown.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
        }
    }
}
