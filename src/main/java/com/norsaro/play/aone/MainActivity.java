/*
 * The main screen after StartActivity: five tab pages (home, casting, articles, speed test, router
 * check) in a pager driven by the tab segment at the bottom. Connecting a cast device starts here
 * too: MediaHubFragment asks this activity through requestLocationPermission.
 */
package com.norsaro.play.aone;

import android.graphics.Color;
import android.graphics.Typeface;

import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.base.BaseFragment;
import com.norsaro.play.aone.c.FragmentTabAdapter;
import com.norsaro.play.aone.fragment.ArticleFrament;
import com.norsaro.play.aone.fragment.CameraFragment;
import com.norsaro.play.aone.fragment.HomeFrament;
import com.norsaro.play.aone.fragment.InterTestFrament;
import com.norsaro.play.aone.fragment.MediaHubFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;

import temeng.ckqoi.camera.R;

public class MainActivity extends BaseActivity {

    /**
     * Tab titles, in the order of the pages added in initPages.
     */
    private static final String[] TITLES = {"首页", "投屏", "文章", "测速", "检测"};

    private QMUIViewPager viewPager;
    private QMUITabSegment tabSegment;

    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        viewPager = findViewById(R.id.pager);
        tabSegment = findViewById(R.id.tabs);
        setupTabs();
        initPages();
    }

    /**
     * Page order here must match TITLES, since the segment maps tabs to pager positions by index.
     */
    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new MediaHubFragment());
        fragments.add(new ArticleFrament());
        fragments.add(new InterTestFrament());
        fragments.add(new CameraFragment());
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // Every page keeps its view, so pages that wire their views once (lazyLoad) stay wired.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        // Swiping is off so pages change only through the tab segment.
        viewPager.setSwipeable(false);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setColor(Color.parseColor("#3F3F3F"), Color.parseColor("#45E3FF"));
        for (String title : TITLES) {
            builder.setText(title);
            tabSegment.addTab(builder.build(this));
        }
        // Called after all tabs are added.
        tabSegment.notifyDataChanged();
    }
}
