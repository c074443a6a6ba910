/*
 * Home screen showing the current network name, a banner ad, four shortcut buttons and a list of
 * 30 items. The list is built on a background thread from entries 50 to 79 of the data list plus
 * cover images, then bound on the UI thread. Button taps and list taps share one ad-gated path. A
 * tap records selectedId or selectedItem and calls showAdOrFinish. onAdFinished opens the matching
 * screen and clears both values. If both are set, the button id wins.
 */
package com.norsaro.play.aone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsaro.play.aone.activity.ArticleDetailActivity;
import com.norsaro.play.aone.activity.GetBatteryInfoActivity;
import com.norsaro.play.aone.activity.WifijsActivity;
import com.norsaro.play.aone.activity.ShowPhoneActivity;
import com.norsaro.play.aone.activity.WlxfActivity;
import com.norsaro.play.aone.c.VideoListAdapter;
import com.norsaro.play.aone.b.BaseFragment;
import com.norsaro.play.aone.entity.DataModel;
import com.norsaro.play.aone.util.DataProvider;
import com.norsaro.play.aone.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import temeng.ckqoi.camera.R;

public class HomeFrament extends BaseFragment {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_network_name)
    TextView tvNetworkName;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl)
    FrameLayout fl;

    private VideoListAdapter adapter;
    /**
     * -1 means no shortcut button is waiting. Otherwise it holds the id of the tapped button.
     */
    private int selectedId = -1;
    /**
     * Set by list taps and read only when selectedId is -1.
     */
    private DataModel selectedItem;


    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        selectedItem = adapter.getItem(position);
        showAdOrFinish();
    }

    private void bindItems(List<DataModel> items) {
        adapter.setNewInstance(items);
    }

    // pairs items 50..79 of the data list with the cover images
    private void buildItems() {
        List<DataModel> cacheData = new ArrayList<>();
        // The data list needs at least 80 entries, or subList throws. Entries 50 to 79 give 30
        // items.
        List<DataModel> originData = DataProvider.getDataList().subList(50, 80);
        // Indexed by the loop position, so this list needs at least 30 entries. For example, i = 0
        // pairs data entry 50 with cover 0.
        List<String> covers = DataProvider.getImageList();

        for (int i = 0; i < originData.size(); i++) {
            // A fresh model is built, so content, description and title are copied while img is
            // replaced by the cover. The source entries are never modified.
            DataModel model = new DataModel();
            model.setContent(originData.get(i).getContent());
            model.setImg(covers.get(i));
            model.setMiaoshu(originData.get(i).getMiaoshu());
            model.setTitle(originData.get(i).getTitle());
            cacheData.add(model);
        }

        // Binding is handed to the UI thread, because this method runs on the thread started by
        // startBuilding.
        activity.runOnUiThread(() -> {
            bindItems(cacheData);
        });
    }


    private void startBuilding() {
        new Thread(() -> buildItems()).start();
    }

    private void scheduleBuild() {
        // Deferred through list1's queue, and the build thread starts only when the post runs.
        list1.post(() -> startBuilding());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        showBannerAd(fl);
        // Set here and again in onResume, so the label shows any network change made while the
        // screen was away.
        tvNetworkName.setText(DeviceInfo.getNetworkName(context));

        //文章列表
        list1.setLayoutManager(new LinearLayoutManager(context));

        adapter = new VideoListAdapter();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onItemClick(baseQuickAdapter, view, position);
        });

        scheduleBuild();
    }

    //控制点击事件的
    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4})
    public void onClick(View view) {
        selectedId = view.getId();
        showAdOrFinish();
    }


    @Override
    public void onResume() {
        super.onResume();
        tvNetworkName.setText(DeviceInfo.getNetworkName(context));
    }

    @Override
    protected void onAdFinished() {
        ivTop.post(new Runnable() {
            @Override
            public void run() {
                // A pending button tap takes priority. If a list item was also selected, it is
                // dropped without being opened.
                if (selectedId != -1) {
                    switch (selectedId) {
                        case R.id.qib4:
                            startActivity(new Intent(context, ShowPhoneActivity.class));
                            break;
                        case R.id.qib3:
                            startActivity(new Intent(context, GetBatteryInfoActivity.class));
                            break;
                        case R.id.qib2:
                            startActivity(new Intent(context, WlxfActivity.class));
                            break;
                        case R.id.qib1:
                            startActivity(new Intent(context, WifijsActivity.class).putExtra("type", 1));
                            break;
                    }
                } else {
                    if (selectedItem != null) {
                        ArticleDetailActivity.startWithData(context, selectedItem);
                    }
                }

                // Both are cleared on every completion, so the next ad result cannot repeat this
                // navigation.
                selectedId = -1;
                selectedItem = null;
            }
        });
    }
}
