/*
 * Lets the user try hairstyles on a photo. init loads the photo whose path arrives in the
 * "imgPath" extra into ivLayout, fills a horizontal hair list, and shows the chosen hair image in
 * the draggable ivHead. The gender buttons and the short, middle and long tabs refill the shared
 * hairIcons list from one of six resource arrays, chosen by the pair isBoy and lengthType, then
 * refresh the adapter. The confirm button calls showAdOrFinish. The onAdFinished override is what
 * saves the image that layoutHead shows into the album, returns RESULT_OK and closes.
 */
package com.fc.fcai.activty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fc.fcai.adapter.HairAdapter;
import com.fc.fcai.util.AlbumSaver;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.BitmapSaver;
import com.fc.fcai.view.BaseDragZoomImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import temeng.ckqoi.camera.R;

/**
 * Screen state is the pair isBoy and lengthType plus the icon list built from them; every refill
 * starts from an empty list, so entries from the previous array never remain.
 */
public class HairDiyActivity extends BaseActivity {

    @BindView(R.id.lineShort)
    View lineShort;
    @BindView(R.id.lineMiddle)
    View lineMiddle;
    @BindView(R.id.lineLong)
    View lineLong;
    @BindView(R.id.tvShort)
    TextView tvShort;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvLong)
    TextView tvLong;
    @BindView(R.id.ivBoy)
    ImageView ivBoy;
    @BindView(R.id.ivGirl)
    ImageView ivGirl;
    @BindView(R.id.ivLayout)
    ImageView ivLayout;
    @BindView(R.id.ivHead)
    BaseDragZoomImageView ivHead;
    @BindView(R.id.ivRecyclerView)
    RecyclerView ivRecyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.layoutHead)
    View layoutHead;
    /**
     * Starts as boy, which together with lengthType 0 matches the boyShortIcons list that
     * showDefaultHairs loads at startup.
     */
    private boolean isBoy = true;
    /**
     * 0 is short, 1 middle and 2 long; updateLengthTabs and onViewClick read it, and the gender
     * branches of onViewClick treat any value other than 0 or 1 as long.
     */
    private int lengthType = 0;
    /**
     * Backing list for HairAdapter, holding resource ids in display order. It is cleared and
     * refilled in place rather than replaced, and each refill is followed by notifyDataSetChanged.
     * Position 0 is always none_icon, because every array starts with it.
     */
    private List<Integer> hairIcons = new ArrayList<>();
    private HairAdapter hairAdapter;

    /**
     * Highlights the tab for lengthType: the chosen tab gets #FF3FA6 text and underline, the other
     * two get blackTxt text and a transparent underline. A value outside 0 to 2 matches no case
     * and leaves the tabs as they were.
     */
    private void updateLengthTabs() {
        switch (lengthType) {
            case 0:
                tvShort.setTextColor(Color.parseColor("#FF3FA6"));
                lineShort.setBackgroundColor(Color.parseColor("#FF3FA6"));
                tvMiddle.setTextColor(getResources().getColor(R.color.blackTxt));
                tvLong.setTextColor(getResources().getColor(R.color.blackTxt));
                lineMiddle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                lineLong.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 1:
                tvMiddle.setTextColor(Color.parseColor("#FF3FA6"));
                lineMiddle.setBackgroundColor(Color.parseColor("#FF3FA6"));
                tvShort.setTextColor(getResources().getColor(R.color.blackTxt));
                tvLong.setTextColor(getResources().getColor(R.color.blackTxt));
                lineShort.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                lineLong.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 2:
                tvLong.setTextColor(Color.parseColor("#FF3FA6"));
                lineLong.setBackgroundColor(Color.parseColor("#FF3FA6"));
                tvShort.setTextColor(getResources().getColor(R.color.blackTxt));
                tvMiddle.setTextColor(getResources().getColor(R.color.blackTxt));
                lineShort.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                lineMiddle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
        }
    }

    /**
     * Each hair array starts with none_icon at index 0, the entry that onHairSelected maps to a
     * transparent head image; this one holds 26 entries, so its last position is 25.
     */
    private Integer[] girlLongIcons = new Integer[]{R.mipmap.none_icon,
            R.mipmap.girlmx_long1,
            R.mipmap.girlmx_long2,
            R.mipmap.girlmx_long3,
            R.mipmap.girlmx_long4,
            R.mipmap.girlmx_long5,
            R.mipmap.girlmx_long6,
            R.mipmap.girlmx_long7,
            R.mipmap.girlmx_long8,
            R.mipmap.girlmx_long9,
            R.mipmap.girlmx_long10,
            R.mipmap.girlmx_long11,
            R.mipmap.girlmx_long12,
            R.mipmap.girlmx_long13,
            R.mipmap.girlmx_long14,
            R.mipmap.girlmx_long15,
            R.mipmap.girlmx_long16,
            R.mipmap.girlmx_long17,
            R.mipmap.girlmx_long18,
            R.mipmap.girlmx_long19,
            R.mipmap.girlmx_long20,
            R.mipmap.girlmx_long21,
            R.mipmap.girlmx_long22,
            R.mipmap.girlmx_long23,
            R.mipmap.girlmx_long24,
            R.mipmap.girlmx_long25
    };

    /**
     * 44 entries, positions 0 to 43, loaded for girl with lengthType 1.
     */
    private Integer[] girlMiddleIcons = new Integer[]{R.mipmap.none_icon,
            R.mipmap.girlmx_middle1,
            R.mipmap.girlmx_middle2,
            R.mipmap.girlmx_middle3,
            R.mipmap.girlmx_middle4,
            R.mipmap.girlmx_middle5,
            R.mipmap.girlmx_middle6,
            R.mipmap.girlmx_middle7,
            R.mipmap.girlmx_middle8,
            R.mipmap.girlmx_middle9,
            R.mipmap.girlmx_middle10,
            R.mipmap.girlmx_middle11,
            R.mipmap.girlmx_middle12,
            R.mipmap.girlmx_middle13,
            R.mipmap.girlmx_middle14,
            R.mipmap.girlmx_middle15,
            R.mipmap.girlmx_middle16,
            R.mipmap.girlmx_middle17,
            R.mipmap.girlmx_middle18,
            R.mipmap.girlmx_middle19,
            R.mipmap.girlmx_middle20,
            R.mipmap.girlmx_middle21,
            R.mipmap.girlmx_middle22,
            R.mipmap.girlmx_middle23,
            R.mipmap.girlmx_middle24,
            R.mipmap.girlmx_middle25,
            R.mipmap.girlmx_middle26,
            R.mipmap.girlmx_middle27,
            R.mipmap.girlmx_middle28,
            R.mipmap.girlmx_middle29,
            R.mipmap.girlmx_middle30,
            R.mipmap.girlmx_middle31,
            R.mipmap.girlmx_middle32,
            R.mipmap.girlmx_middle33,
            R.mipmap.girlmx_middle34,
            R.mipmap.girlmx_middle35,
            R.mipmap.girlmx_middle36,
            R.mipmap.girlmx_middle37,
            R.mipmap.girlmx_middle38,
            R.mipmap.girlmx_middle39,
            R.mipmap.girlmx_middle40,
            R.mipmap.girlmx_middle41,
            R.mipmap.girlmx_middle42,
            R.mipmap.girlmx_middle43
    };

    /**
     * 40 entries, positions 0 to 39, loaded for girl with lengthType 0.
     */
    private Integer[] girlShortIcons = new Integer[]{R.mipmap.none_icon,
            R.mipmap.girlmx_short1,
            R.mipmap.girlmx_short2,
            R.mipmap.girlmx_short3,
            R.mipmap.girlmx_short4,
            R.mipmap.girlmx_short5,
            R.mipmap.girlmx_short6,
            R.mipmap.girlmx_short7,
            R.mipmap.girlmx_short8,
            R.mipmap.girlmx_short9,
            R.mipmap.girlmx_short10,
            R.mipmap.girlmx_short11,
            R.mipmap.girlmx_short12,
            R.mipmap.girlmx_short13,
            R.mipmap.girlmx_short14,
            R.mipmap.girlmx_short15,
            R.mipmap.girlmx_short16,
            R.mipmap.girlmx_short17,
            R.mipmap.girlmx_short18,
            R.mipmap.girlmx_short19,
            R.mipmap.girlmx_short20,
            R.mipmap.girlmx_short21,
            R.mipmap.girlmx_short22,
            R.mipmap.girlmx_short23,
            R.mipmap.girlmx_short24,
            R.mipmap.girlmx_short25,
            R.mipmap.girlmx_short26,
            R.mipmap.girlmx_short27,
            R.mipmap.girlmx_short28,
            R.mipmap.girlmx_short29,
            R.mipmap.girlmx_short30,
            R.mipmap.girlmx_short31,
            R.mipmap.girlmx_short32,
            R.mipmap.girlmx_short33,
            R.mipmap.girlmx_short34,
            R.mipmap.girlmx_short35,
            R.mipmap.girlmx_short36,
            R.mipmap.girlmx_short37,
            R.mipmap.girlmx_short38,
            R.mipmap.girlmx_short39
    };

    /**
     * 57 entries; shown at startup by showDefaultHairs and whenever boy and short are both
     * selected.
     */
    private Integer[] boyShortIcons = new Integer[]{R.mipmap.none_icon,
            R.mipmap.boymx_short1,
            R.mipmap.boymx_short2,
            R.mipmap.boymx_short3,
            R.mipmap.boymx_short4,
            R.mipmap.boymx_short5,
            R.mipmap.boymx_short6,
            R.mipmap.boymx_short7,
            R.mipmap.boymx_short8,
            R.mipmap.boymx_short9,
            R.mipmap.boymx_short10,
            R.mipmap.boymx_short11,
            R.mipmap.boymx_short12,
            R.mipmap.boymx_short13,
            R.mipmap.boymx_short14,
            R.mipmap.boymx_short15,
            R.mipmap.boymx_short16,
            R.mipmap.boymx_short17,
            R.mipmap.boymx_short18,
            R.mipmap.boymx_short19,
            R.mipmap.boymx_short20,
            R.mipmap.boymx_short21,
            R.mipmap.boymx_short22,
            R.mipmap.boymx_short23,
            R.mipmap.boymx_short24,
            R.mipmap.boymx_short25,
            R.mipmap.boymx_short26,
            R.mipmap.boymx_short27,
            R.mipmap.boymx_short28,
            R.mipmap.boymx_short29,
            R.mipmap.boymx_short30,
            R.mipmap.boymx_short31,
            R.mipmap.boymx_short32,
            R.mipmap.boymx_short33,
            R.mipmap.boymx_short34,
            R.mipmap.boymx_short35,
            R.mipmap.boymx_short36,
            R.mipmap.boymx_short37,
            R.mipmap.boymx_short38,
            R.mipmap.boymx_short39,
            R.mipmap.boymx_short40,
            R.mipmap.boymx_short41,
            R.mipmap.boymx_short42,
            R.mipmap.boymx_short43,
            R.mipmap.boymx_short44,
            R.mipmap.boymx_short45,
            R.mipmap.boymx_short46,
            R.mipmap.boymx_short47,
            R.mipmap.boymx_short48,
            R.mipmap.boymx_short49,
            R.mipmap.boymx_short50,
            R.mipmap.boymx_short51,
            R.mipmap.boymx_short52,
            R.mipmap.boymx_short53,
            R.mipmap.boymx_short54,
            R.mipmap.boymx_short55,
            R.mipmap.boymx_short56
    };
    /**
     * 33 entries, loaded for boy with lengthType 1.
     */
    private Integer[] boyMiddleIcons = new Integer[]{R.mipmap.none_icon,
            R.mipmap.boymx_middle1,
            R.mipmap.boymx_middle2,
            R.mipmap.boymx_middle3,
            R.mipmap.boymx_middle4,
            R.mipmap.boymx_middle5,
            R.mipmap.boymx_middle6,
            R.mipmap.boymx_middle7,
            R.mipmap.boymx_middle8,
            R.mipmap.boymx_middle9,
            R.mipmap.boymx_middle10,
            R.mipmap.boymx_middle11,
            R.mipmap.boymx_middle12,
            R.mipmap.boymx_middle13,
            R.mipmap.boymx_middle14,
            R.mipmap.boymx_middle15,
            R.mipmap.boymx_middle16,
            R.mipmap.boymx_middle17,
            R.mipmap.boymx_middle18,
            R.mipmap.boymx_middle19,
            R.mipmap.boymx_middle20,
            R.mipmap.boymx_middle21,
            R.mipmap.boymx_middle22,
            R.mipmap.boymx_middle23,
            R.mipmap.boymx_middle24,
            R.mipmap.boymx_middle25,
            R.mipmap.boymx_middle26,
            R.mipmap.boymx_middle27,
            R.mipmap.boymx_middle28,
            R.mipmap.boymx_middle29,
            R.mipmap.boymx_middle30,
            R.mipmap.boymx_middle31,
            R.mipmap.boymx_middle32
    };

    /**
     * 11 entries, the shortest list; also used for boy whenever lengthType is neither 0 nor 1.
     */
    private Integer[] boyLongIcons = new Integer[]{R.mipmap.none_icon,
            R.mipmap.boymx_long1,
            R.mipmap.boymx_long2,
            R.mipmap.boymx_long3,
            R.mipmap.boymx_long4,
            R.mipmap.boymx_long5,
            R.mipmap.boymx_long6,
            R.mipmap.boymx_long7,
            R.mipmap.boymx_long8,
            R.mipmap.boymx_long9,
            R.mipmap.boymx_long10
    };

    /**
     * Opens the editor for a result with request code 102, passing the photo path under "imgPath",
     * the key init reads.
     */
    public static void start(Activity activity, String imgPath) {
        Intent intent = new Intent(activity, HairDiyActivity.class);
        intent.putExtra("imgPath", imgPath);
        activity.startActivityForResult(intent, 102);
    }

    //保存图片
    private void saveHairImage() {
        //开启cache
        layoutHead.setDrawingCacheEnabled(true);
        //复制cache内容
        Bitmap bitmap = Bitmap.createBitmap(layoutHead.getDrawingCache());
        //关闭cache
        layoutHead.setDrawingCacheEnabled(false);
        // The bitmap was copied before the cache was switched off, because turning the drawing
        // cache off discards the cached image. BitmapSaver writes the copy, its returned path
        // becomes a File that AlbumSaver adds to the album under that file's name, and the screen
        // then returns RESULT_OK with no data and closes.
        if (bitmap != null) {
            File saved = new File(BitmapSaver.saveBitmap(activity, bitmap));
            AlbumSaver.saveToAlbum(activity, saved, saved.getName());
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onBackClick(View view) {
        //退出
        finish();
    }

    /**
     * Saving is not done here directly: confirm goes through showAdOrFinish, and saving happens in
     * onAdFinished.
     */
    private void onConfirmClick(View view) {
        showAdOrFinish();
    }

    /**
     * Marks the tapped position in the adapter and refreshes every row. Position 0 clears the head
     * image to transparent; any other position shows hairIcons at that index, e.g. position 3
     * while boy and short are chosen shows boymx_short3.
     */
    private void onHairSelected(int position) {
        hairAdapter.setSelectedPosition(position);
        hairAdapter.notifyDataSetChanged();
        if (position == 0) {
            ivHead.setImageResource(android.R.color.transparent);
        } else {
            ivHead.setImageResource(hairIcons.get(position));
        }
    }

    /**
     * Loads the boy short list for the starting state; hairAdapter must already exist, since this
     * calls notifyDataSetChanged on it.
     */
    private void showDefaultHairs() {
        hairIcons.clear();
        hairIcons.addAll(Arrays.asList(boyShortIcons));

        hairAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the edited photo and closes; this is the only place in this class that calls
     * saveHairImage.
     */
    @Override
    protected void onAdFinished() {
        saveHairImage();
    }

    /**
     * Order matters here: the adapter is created and attached before updateLengthTabs and
     * showDefaultHairs run, because showDefaultHairs notifies hairAdapter, which would otherwise
     * still be null.
     */
    @Override
    protected void init() {
        topBar.setTitle("换发型");
        topBar.addLeftBackImageButton().setOnClickListener(
                this::onBackClick
        );
        topBar.addRightTextButton("确定", R.id.topbar_right_btn).
                setOnClickListener(
                        this::onConfirmClick
                );

        //照片，获得传递过来的图片路径
        String imgPath = getIntent().getStringExtra("imgPath");
        //使用Glide加载
        Glide.with(ivLayout)
                .load(imgPath)
                .into(ivLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ivRecyclerView.setLayoutManager(layoutManager);

        //增加adapter逻辑
        hairAdapter = new HairAdapter(hairIcons);
        // The click listener passes the tapped row position to onHairSelected.
        hairAdapter.setOnItemClickListener(this::onHairSelected);
        ivRecyclerView.setAdapter(hairAdapter);

        updateLengthTabs();
        showDefaultHairs();
        showAdAndBanner(findViewById(R.id.bannerView),
                findViewById(R.id.bannerView2)
        );

    }

    /**
     * Handles the two gender buttons and the three length tabs. hairIcons is emptied first, then
     * refilled from the array for the new gender and length pair, and the adapter is refreshed
     * once after every case.
     */
    @OnClick({R.id.ivBoy, R.id.ivGirl, R.id.tvShort, R.id.tvMiddle, R.id.tvLong})
    void onViewClick(View view) {
        hairIcons.clear();
        switch (view.getId()) {
            case R.id.ivBoy:
                isBoy = true;
                ivBoy.setBackgroundResource(R.mipmap.boy_selected);
                ivGirl.setBackgroundResource(R.mipmap.girl_normal);
                // A gender click keeps the current length, e.g. lengthType 1 with girl tapped
                // loads girlMiddleIcons, 44 entries; the tabs are left unchanged because the
                // length does not change.
                if (lengthType == 0) {
                    hairIcons.addAll(Arrays.asList(boyShortIcons));
                } else if (1 == lengthType) {
                    hairIcons.addAll(Arrays.asList(boyMiddleIcons));
                } else {
                    hairIcons.addAll(Arrays.asList(boyLongIcons));
                }
                break;
            case R.id.ivGirl:
                isBoy = false;
                ivBoy.setBackgroundResource(R.mipmap.boy_normal);
                ivGirl.setBackgroundResource(R.mipmap.girl_icon);
                if (lengthType == 0) {
                    hairIcons.addAll(Arrays.asList(girlShortIcons));
                } else if (1 == lengthType) {
                    hairIcons.addAll(Arrays.asList(girlMiddleIcons));
                } else {
                    hairIcons.addAll(Arrays.asList(girlLongIcons));
                }
                break;
            // A length click keeps the current gender, stores the new lengthType and re-highlights
            // the tabs, e.g. tvLong while boy loads boyLongIcons, 11 entries.
            case R.id.tvShort:
                lengthType = 0;
                if (isBoy) {
                    hairIcons.addAll(Arrays.asList(boyShortIcons));
                } else {
                    hairIcons.addAll(Arrays.asList(girlShortIcons));
                }
                updateLengthTabs();
                break;
            case R.id.tvMiddle:
                lengthType = 1;
                if (isBoy) {
                    hairIcons.addAll(Arrays.asList(boyMiddleIcons));
                } else {
                    hairIcons.addAll(Arrays.asList(girlMiddleIcons));
                }
                updateLengthTabs();
                break;
            case R.id.tvLong:
                lengthType = 2;
                if (isBoy) {
                    hairIcons.addAll(Arrays.asList(boyLongIcons));
                } else {
                    hairIcons.addAll(Arrays.asList(girlLongIcons));
                }
                updateLengthTabs();
                break;
        }
        //刷新
        hairAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hair_diy_ui;
    }
}
