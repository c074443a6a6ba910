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

import com.fc.fcai.ad.AdConfig;
import com.fc.fcai.ad.BannerManager;
import com.fc.fcai.ad.BaseActivity;
import com.fc.fcai.ad.PermissionHelper;
import com.fc.fcai.base.BaseFragment;
import com.fc.fcai.fragment.EditFragment;
import com.fc.fcai.fragment.HairFragment;
import com.fc.fcai.fragment.HomeFragment;
import com.fc.fcai.util.AlbumSaver;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import f.e.a.o.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import temeng.ckqoi.camera.R;

/**
 * Hosts three tab pages (camera, image edit, hairstyle) and, unless ads are off, a banner; also
 * saves edited images returned by child screens into the album.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        initPages();
        setupBanner();
        createAppDir();
    }

    private void setupBanner() {
        // With ads disabled, no permission request, no banner attach and no banner load happen
        // here.
        if (AdConfig.adDisabled) {
            return;
        }
        PermissionHelper.get().requestPermissionIfNecessary(this);
        BannerManager manager = BannerManager.getInstance();
        manager.attach(this);
        // The shared banner manager starts hidden for this screen; loadBanner fills both banner
        // containers.
        manager.setShown(false);
        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void createAppDir() {
        // Runs off the main thread so creating the save directory never blocks startup; mkdirs
        // also creates any missing parents.
        new Thread(() -> {
            File file = new File(App.getInstance().getSavePath());
            if (!file.exists()) {
                file.mkdirs();
            }
        }).start();
    }

    /**
     * Page order here must match the tab order added in setupTabs, since the segment maps tabs to
     * pager positions by index.
     */
    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new EditFragment());
        fragments.add(new HairFragment());
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabSegment.M(viewPager, false);
    }

    private void setupTabs() {
        // Swiping is off so pages change only through the tab segment.
        viewPager.setSwipeable(false);
        QMUITabBuilder builder = tabSegment.G();
        builder.k(null, Typeface.DEFAULT_BOLD);
        builder.h(1.0f);
        builder.j(e_2.k(this, 13), e_2.k(this, 13));
        builder.c(false);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab1));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab1_selected));
        builder.i("相机");
        builder.b(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        builder.c(false);
        builder.l(false);
        QMUITab t1 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab2));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab2_selected));
        builder.i("图片编辑");
        builder.b(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        builder.c(false);
        builder.l(false);
        QMUITab t2 = builder.a(this);

        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab_me));
        builder.g(ContextCompat.getDrawable(this, R.mipmap.tab_me_selected));
        builder.i("换发型");
        builder.b(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        builder.c(false);
        builder.l(false);
        QMUITab t3 = builder.a(this);

        tabSegment.p(t1);
        tabSegment.p(t2);
        tabSegment.p(t3);
        // Called after all three tabs are added.
        tabSegment.A();
    }

    /**
     * Returns the same fragment instances held in the list, so each position always shows the
     * fragment created in initPages.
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
        // Request code 101: the result carries an edited-image flag and the output path under
        // "extra_output".
        if (resultCode == RESULT_OK && 101 == requestCode) {
            if (data.getBooleanExtra("image_is_edit", false)) {
                String outputPath = data.getStringExtra("extra_output");
                // File name is the text after the last slash, e.g. "/a/b/c.jpg" gives "c.jpg"; a
                // path with no slash gives the whole path.
                String name = outputPath.substring(outputPath.lastIndexOf("/") + 1);
                File file = new File(outputPath);
                AlbumSaver.saveToAlbum(activity, file, name);
                Toast.makeText(activity, "保存成功，可到相册查看", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "图片未更改", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && 100 == requestCode) {
            String filePath = data.getStringExtra("saveImgPath");
            String name = filePath.substring(filePath.lastIndexOf("/") + 1);
            File file = new File(filePath);
            AlbumSaver.saveToAlbum(activity, file, name);
            Toast.makeText(activity, "保存成功，可到相册查看", Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK && 102 == requestCode) {
            Toast.makeText(activity, "保存成功，可到相册查看", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared banner after the activity tears down, matching the attach in
        // setupBanner.
        BannerManager.getInstance().release();
    }
}
