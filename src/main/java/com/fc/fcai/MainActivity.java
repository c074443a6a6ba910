/*
 * Hosts the main screen: three fixed pages in a pager that cannot be swiped and is driven by a tab
 * strip, a banner area, and a background step that creates the save directory. init runs tab
 * building, page wiring, banner setup and directory creation in that order. Results from the
 * editor and save screens come back through onActivityResult, which passes the saved file to
 * AlbumSaver.saveToAlbum and confirms with a toast. The ad manager holds this activity from
 * setupBanner until onDestroy clears it.
 */
package com.fc.fcai;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.norsaro.play.aone.App;
import com.norsaro.play.aone.b.AdConfig;
import com.norsaro.play.aone.b.AdInitializer;
import com.norsaro.play.aone.b.AdManager;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.b.BaseFragment;
import com.fc.fcai.fragment.EditFragment;
import com.fc.fcai.fragment.HairFragment;
import com.fc.fcai.fragment.HomeFragment;
import com.fc.fcai.util.AlbumSaver;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import temeng.ckqoi.camera.R;

public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Pages in tab order: selecting tab i shows page i, so this list and the tabs added in
     * setupTabs must keep the same length and order.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        initPages();
        setupBanner();
        createAppDir();
    }

    private void setupBanner() {
        // When ads are suppressed, no permission request, ad manager registration or banner
        // happens. onDestroy still calls setActivity(null) either way.
        if (AdConfig.adsSuppressed) {
            return;
        }
        AdInitializer.getAdManager().requestPermissionIfNecessary(this);
        AdManager.getInstance().setActivity(this);
        // showAdAndBanner fills both banner containers.
        showAdAndBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void createAppDir() {
        // Creating the directory runs on a plain background thread, so the file I/O stays off the
        // UI thread. init does not wait for it, so the folder may not exist yet when init returns.
        new Thread(() -> {
            File file = new File(App.getInstance().getSavePath());
            if (!file.exists()) {
                file.mkdirs();
            }
        }).start();
    }

    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new EditFragment());
        fragments.add(new HairFragment());
        // PageAdapter stores this same list, so the pages it serves are the fragment instances
        // created just above.
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Passing false keeps the three tabs built in setupTabs instead of rebuilding them from
        // adapter page titles, which PageAdapter does not supply.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        // Pages change only through taps on the tabs.
        viewPager.setSwipeable(false);
        // One builder is reused for all tabs. The typeface, icon scale and text size set here
        // carry into all three, while each block below replaces the icons, text and colours before
        // build.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        // Normal and selected sizes are both 13sp converted to pixels, so a label keeps its size
        // when selected.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_selected));
        builder.setText("相机");
        // Dark grey when unselected and cyan when selected; the same pair is used on all three
        // tabs.
        builder.setColor(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab t1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_selected));
        builder.setText("图片编辑");
        builder.setColor(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab t2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_me));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_me_selected));
        builder.setText("换发型");
        builder.setColor(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab t3 = builder.build(this);

        tabSegment.addTab(t1);
        tabSegment.addTab(t2);
        tabSegment.addTab(t3);
        // Makes the segment show the tabs just added, in the order t1, t2, t3.
        tabSegment.notifyDataChanged();
    }

    /**
     * Serves fragments straight from the shared list: getItem returns the existing instance rather
     * than creating one, and the page count follows the list size.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> pages;

        public PageAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled, each only with RESULT_OK; any other combination does
        // nothing. Every branch reads from data, so these results must carry an Intent.
        if (resultCode == RESULT_OK && 101 == requestCode) {
            // Request 101 comes back from EditImageActivity. The output file is saved only when
            // the editor reports an edit; otherwise a toast says the image was not changed.
            if (data.getBooleanExtra(EditImageActivity.IMAGE_IS_EDIT, false)) {
                String outputPath = data.getStringExtra(EditImageActivity.EXTRA_OUTPUT);
                // The file name is everything after the last '/': "/x/y/pic.jpg" gives "pic.jpg".
                // With no '/', lastIndexOf returns -1, so the substring starts at 0 and the whole
                // path is kept.
                String name = outputPath.substring(outputPath.lastIndexOf("/") + 1);
                File file = new File(outputPath);
                AlbumSaver.saveToAlbum(activity, file, name);
                Toast.makeText(activity, "保存成功，可到相册查看", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "图片未更改", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && 100 == requestCode) {
            // Request 100 returns its path in the "saveImgPath" extra and is saved the same way as
            // an edited image.
            String filePath = data.getStringExtra("saveImgPath");
            String name = filePath.substring(filePath.lastIndexOf("/") + 1);
            File file = new File(filePath);
            AlbumSaver.saveToAlbum(activity, file, name);
            Toast.makeText(activity, "保存成功，可到相册查看", Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK && 102 == requestCode) {
            // Request 102 only shows the success toast; no file is passed to AlbumSaver here.
            Toast.makeText(activity, "保存成功，可到相册查看", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().setActivity(null);
    }
}
