/*
 * Shows one category of hairstyle images in a three-column grid. When any tile is tapped, it leads
 * the user to pick a photo that is passed to HairDiyActivity. start stores a category number in
 * the "flag" extra; init reads it, picks the matching title and resource array, shows the banner
 * and registers the photo picker. A tap goes through showAdOrFinish to onAdFinished and then to
 * the storage permission request, and the picker opens for a single image only once that
 * permission is granted. The category number is what links the titles array, the cases in
 * loadStyles and the six style arrays.
 */
package com.fc.fcai.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norsaro.play.aone.b.BaseActivity;
import com.fc.fcai.adapter.HairStyleAdapter;
import com.norsaro.play.aone.decoration.GridSpacingItemDecoration;
import com.norsaro.play.aone.util.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.Arrays;

import temeng.ckqoi.camera.R;

public class AllHairStyleActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Registered in init and launched from askStoragePermission, so the permission flow depends on
     * init having run first.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    private HairStyleAdapter adapter;
    /**
     * Each style array holds mipmap resource ids. They are boxed Integer[] so that Arrays.asList
     * in loadStyles gives one list element per image; an int[] would become a one-element list.
     * Sizes: boy long 10, boy middle 32, boy short 56, girl long 25, girl middle 44, girl short
     * 39.
     */
    private Integer[] boyLongStyles = new Integer[]{
            R.mipmap.boyxglong1,
            R.mipmap.boyxglong2,
            R.mipmap.boyxglong3,
            R.mipmap.boyxglong4,
            R.mipmap.boyxglong5,
            R.mipmap.boyxglong6,
            R.mipmap.boyxglong7,
            R.mipmap.boyxglong8,
            R.mipmap.boyxglong9,
            R.mipmap.boyxglong10
    };
    private Integer[] boyMiddleStyles = new Integer[]{
            R.mipmap.boyxg_middle1,
            R.mipmap.boyxg_middle2,
            R.mipmap.boyxg_middle3,
            R.mipmap.boyxg_middle4,
            R.mipmap.boyxg_middle5,
            R.mipmap.boyxg_middle6,
            R.mipmap.boyxg_middle7,
            R.mipmap.boyxg_middle8,
            R.mipmap.boyxg_middle9,
            R.mipmap.boyxg_middle10,
            R.mipmap.boyxg_middle11,
            R.mipmap.boyxg_middle12,
            R.mipmap.boyxg_middle13,
            R.mipmap.boyxg_middle14,
            R.mipmap.boyxg_middle15,
            R.mipmap.boyxg_middle16,
            R.mipmap.boyxg_middle17,
            R.mipmap.boyxg_middle18,
            R.mipmap.boyxg_middle19,
            R.mipmap.boyxg_middle20,
            R.mipmap.boyxg_middle21,
            R.mipmap.boyxg_middle22,
            R.mipmap.boyxg_middle23,
            R.mipmap.boyxg_middle24,
            R.mipmap.boyxg_middle25,
            R.mipmap.boyxg_middle26,
            R.mipmap.boyxg_middle27,
            R.mipmap.boyxg_middle28,
            R.mipmap.boyxg_middle29,
            R.mipmap.boyxg_middle30,
            R.mipmap.boyxg_middle31,
            R.mipmap.boyxg_middle32};
    private Integer[] boyShortStyles = new Integer[]{
            R.mipmap.boyxg_short1,
            R.mipmap.boyxg_short2,
            R.mipmap.boyxg_short3,
            R.mipmap.boyxg_short4,
            R.mipmap.boyxg_short5,
            R.mipmap.boyxg_short6,
            R.mipmap.boyxg_short7,
            R.mipmap.boyxg_short8,
            R.mipmap.boyxg_short9,
            R.mipmap.boyxg_short10,
            R.mipmap.boyxg_short11,
            R.mipmap.boyxg_short12,
            R.mipmap.boyxg_short13,
            R.mipmap.boyxg_short14,
            R.mipmap.boyxg_short15,
            R.mipmap.boyxg_short16,
            R.mipmap.boyxg_short17,
            R.mipmap.boyxg_short18,
            R.mipmap.boyxg_short19,
            R.mipmap.boyxg_short20,
            R.mipmap.boyxg_short21,
            R.mipmap.boyxg_short22,
            R.mipmap.boyxg_short23,
            R.mipmap.boyxg_short24,
            R.mipmap.boyxg_short25,
            R.mipmap.boyxg_short26,
            R.mipmap.boyxg_short27,
            R.mipmap.boyxg_short28,
            R.mipmap.boyxg_short29,
            R.mipmap.boyxg_short30,
            R.mipmap.boyxg_short31,
            R.mipmap.boyxg_short32,
            R.mipmap.boyxg_short33,
            R.mipmap.boyxg_short34,
            R.mipmap.boyxg_short35,
            R.mipmap.boyxg_short36,
            R.mipmap.boyxg_short37,
            R.mipmap.boyxg_short38,
            R.mipmap.boyxg_short39,
            R.mipmap.boyxg_short40,
            R.mipmap.boyxg_short41,
            R.mipmap.boyxg_short42,
            R.mipmap.boyxg_short43,
            R.mipmap.boyxg_short44,
            R.mipmap.boyxg_short45,
            R.mipmap.boyxg_short46,
            R.mipmap.boyxg_short47,
            R.mipmap.boyxg_short48,
            R.mipmap.boyxg_short49,
            R.mipmap.boyxg_short50,
            R.mipmap.boyxg_short51,
            R.mipmap.boyxg_short52,
            R.mipmap.boyxg_short53,
            R.mipmap.boyxg_short54,
            R.mipmap.boyxg_short55,
            R.mipmap.boyxg_short56,
    };
    private Integer[] girlLongStyles = new Integer[]{
            R.mipmap.girlxg_long1,
            R.mipmap.girlxg_long2,
            R.mipmap.girlxg_long3,
            R.mipmap.girlxg_long4,
            R.mipmap.girlxg_long5,
            R.mipmap.girlxg_long6,
            R.mipmap.girlxg_long7,
            R.mipmap.girlxg_long8,
            R.mipmap.girlxg_long9,
            R.mipmap.girlxg_long10,
            R.mipmap.girlxg_long11,
            R.mipmap.girlxg_long12,
            R.mipmap.girlxg_long13,
            R.mipmap.girlxg_long14,
            R.mipmap.girlxg_long15,
            R.mipmap.girlxg_long16,
            R.mipmap.girlxg_long17,
            R.mipmap.girlxg_long18,
            R.mipmap.girlxg_long19,
            R.mipmap.girlxg_long20,
            R.mipmap.girlxg_long21,
            R.mipmap.girlxg_long22,
            R.mipmap.girlxg_long23,
            R.mipmap.girlxg_long24,
            R.mipmap.girlxg_long25,
    };
    private Integer[] girlMiddleStyles = new Integer[]{
            R.mipmap.girlxg_middle1,
            R.mipmap.girlxg_middle2,
            R.mipmap.girlxg_middle3,
            R.mipmap.girlxg_middle4,
            R.mipmap.girlxg_middle5,
            R.mipmap.girlxg_middle6,
            R.mipmap.girlxg_middle7,
            R.mipmap.girlxg_middle8,
            R.mipmap.girlxg_middle9,
            R.mipmap.girlxg_middle10,
            R.mipmap.girlxg_middle11,
            R.mipmap.girlxg_middle12,
            R.mipmap.girlxg_middle13,
            R.mipmap.girlxg_middle14,
            R.mipmap.girlxg_middle15,
            R.mipmap.girlxg_middle16,
            R.mipmap.girlxg_middle17,
            R.mipmap.girlxg_middle18,
            R.mipmap.girlxg_middle19,
            R.mipmap.girlxg_middle20,
            R.mipmap.girlxg_middle21,
            R.mipmap.girlxg_middle22,
            R.mipmap.girlxg_middle23,
            R.mipmap.girlxg_middle24,
            R.mipmap.girlxg_middle25,
            R.mipmap.girlxg_middle26,
            R.mipmap.girlxg_middle27,
            R.mipmap.girlxg_middle28,
            R.mipmap.girlxg_middle29,
            R.mipmap.girlxg_middle30,
            R.mipmap.girlxg_middle31,
            R.mipmap.girlxg_middle32,
            R.mipmap.girlxg_middle33,
            R.mipmap.girlxg_middle34,
            R.mipmap.girlxg_middle35,
            R.mipmap.girlxg_middle36,
            R.mipmap.girlxg_middle37,
            R.mipmap.girlxg_middle38,
            R.mipmap.girlxg_middle39,
            R.mipmap.girlxg_middle40,
            R.mipmap.girlxg_middle41,
            R.mipmap.girlxg_middle42,
            R.mipmap.girlxg_middle43,
            R.mipmap.girlxg_middle44,
    };
    private Integer[] girlShortStyles = new Integer[]{
            R.mipmap.girlxg_short1,
            R.mipmap.girlxg_short2,
            R.mipmap.girlxg_short3,
            R.mipmap.girlxg_short4,
            R.mipmap.girlxg_short5,
            R.mipmap.girlxg_short6,
            R.mipmap.girlxg_short7,
            R.mipmap.girlxg_short8,
            R.mipmap.girlxg_short9,
            R.mipmap.girlxg_short10,
            R.mipmap.girlxg_short11,
            R.mipmap.girlxg_short12,
            R.mipmap.girlxg_short13,
            R.mipmap.girlxg_short14,
            R.mipmap.girlxg_short15,
            R.mipmap.girlxg_short16,
            R.mipmap.girlxg_short17,
            R.mipmap.girlxg_short18,
            R.mipmap.girlxg_short19,
            R.mipmap.girlxg_short20,
            R.mipmap.girlxg_short21,
            R.mipmap.girlxg_short22,
            R.mipmap.girlxg_short23,
            R.mipmap.girlxg_short24,
            R.mipmap.girlxg_short25,
            R.mipmap.girlxg_short26,
            R.mipmap.girlxg_short27,
            R.mipmap.girlxg_short28,
            R.mipmap.girlxg_short29,
            R.mipmap.girlxg_short30,
            R.mipmap.girlxg_short31,
            R.mipmap.girlxg_short32,
            R.mipmap.girlxg_short33,
            R.mipmap.girlxg_short34,
            R.mipmap.girlxg_short35,
            R.mipmap.girlxg_short36,
            R.mipmap.girlxg_short37,
            R.mipmap.girlxg_short38,
            R.mipmap.girlxg_short39,
    };

    /**
     * Category index from 0 to 5: 0 to 2 show the boy short, middle and long arrays, and 3 to 5
     * the girl short, middle and long arrays.
     */
    private int category = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.all_hair_style_activity;
    }

    @Override
    protected void init() {
        // A missing extra gives 0. A value outside 0 to 5 makes titles[category] below throw
        // ArrayIndexOutOfBoundsException before loadStyles runs.
        category = getIntent().getIntExtra("flag", 0);
        adapter = new HairStyleAdapter();
        // Tapping any tile starts the ad, permission and picker sequence through onItemClick.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        // Three columns. For category 0, the 56 boy short styles fill 19 rows, and the last row
        // holds 2 tiles (56 = 18 × 3 + 2).
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The first argument, 3, matches the layout manager's span count so the spacing lines up
        // with the columns.
        list.addItemDecoration(new GridSpacingItemDecoration(3, 10, 10));
        list.setAdapter(adapter);

        // Ordered like the cases in loadStyles, so titles[category] names the array that is shown.
        String[] titles = new String[]{"男生-短发", "男生-中发", "男生-长发", "女生-短发", "女生-中发", "女生-长发"};
        topBar.setTitle(titles[category]);
        topBar.addLeftBackImageButton().setOnClickListener(v->onBackClicked(v));
        loadStyles();
        showAdAndBanner(findViewById(R.id.bannerView),findViewById(R.id.bannerView2));
        // Registered here, before any tap can trigger a launch. The callback runs when the picker
        // returns.
        pickLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // If nothing was picked, nothing happens. Because the picker is limited to one
                // image below, entry 0 is the whole selection, and its path goes to
                // HairDiyActivity.
                if (result.isPicked()) {
                    HairDiyActivity.start(AllHairStyleActivity.this, result.getResultData().get(0).getPath());
                }
            }
        });
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // Shows an ad first; the sequence continues in onAdFinished.
        showAdOrFinish();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Reached after showAdOrFinish() completes, and always continues into the permission request.
     */
    @Override
    protected void onAdFinished() {
        requestStoragePermission();
    }

    private void loadStyles() {
        // Each case replaces the adapter's list with one array. There is no default, so an unknown
        // category would leave the list unchanged, although init would already have failed on the
        // title lookup.
        switch (category) {
            case 0:
                adapter.setList(Arrays.asList(boyShortStyles));
                break;
            case 1:
                adapter.setList(Arrays.asList(boyMiddleStyles));
                break;
            case 2:
                adapter.setList(Arrays.asList(boyLongStyles));
                break;
            case 3:
                adapter.setList(Arrays.asList(girlShortStyles));
                break;
            case 4:
                adapter.setList(Arrays.asList(girlMiddleStyles));
                break;
            case 5:
                adapter.setList(Arrays.asList(girlLongStyles));
                break;
        }
    }

    private void askStoragePermission() {
        // The anonymous callback overrides only onGranted, so the picker opens only after the
        // permission is granted, set to images with at most one selection.
        PermissionUtils.request(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.image();
                parameter.max(1);
                pickLauncher.launch(parameter);
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * flag must be 0 to 5 to match the titles array and the cases in loadStyles.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, AllHairStyleActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Forwards to askStoragePermission; onAdFinished calls this method.
     */
    private void requestStoragePermission() {
        askStoragePermission();
    }
}
