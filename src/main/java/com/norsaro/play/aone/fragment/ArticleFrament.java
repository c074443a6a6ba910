/*
 * Shows articles in a horizontal list and a two-column grid under a banner ad, with each tap
 * leading to a detail screen after an ad. Loading is deferred with list1.post, runs on a new
 * thread and hands the result back to the UI thread for binding. A tap on either list stores the
 * item in selectedItem and calls showAdOrFinish. When onAdFinished fires, it posts
 * openSelectedArticle, which opens the detail screen for that item and clears the selection. The
 * click and binding paths need initView to have created both adapters first.
 */
package com.norsaro.play.aone.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.norsaro.play.aone.activity.ArticleDetailActivity;
import com.norsaro.play.aone.c.DataGridAdapter;
import com.norsaro.play.aone.c.DataListAdapter;
import com.norsaro.play.aone.b.BaseFragment;
import com.norsaro.play.aone.decoration.GridSpacingItemDecoration;
import com.norsaro.play.aone.entity.DataModel;
import com.norsaro.play.aone.util.DataProvider;

import java.util.List;

import temeng.ckqoi.camera.R;

public class ArticleFrament extends BaseFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Written by the loader thread, then read on the UI thread in bindArticles.
     */
    private List<DataModel> articles;
    /**
     * Shared by both lists. A later tap replaces an earlier one that has not yet been consumed,
     * and openSelectedArticle sets it back to null.
     */
    private DataModel selectedItem;
    private DataListAdapter horizontalAdapter;
    private DataGridAdapter gridAdapter;

    /**
     * Runs on the worker thread started by startLoading. The adapters are only touched inside
     * runOnUiThread.
     */
    private void loadArticles() {
        articles = DataProvider.getArticles("中国");
        activity.runOnUiThread(() -> {
            bindArticles();
        });
    }


    private void startLoading() {
        new Thread(() -> loadArticles()).start();
    }

    /**
     * The post runs on the UI thread once list1's queue is processed, and only then is the
     * background thread started.
     */
    private void scheduleLoad() {
        list1.post(() -> startLoading());
    }


    private void openSelectedArticle() {
        DataModel item = selectedItem;
        if (item != null) {
            ArticleDetailActivity.startWithData(context, item);
        }
        // Cleared even when nothing was selected, so a repeated ad completion never reopens an old
        // article.
        selectedItem = null;
    }


    private void onHorizontalItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedItem = horizontalAdapter.getItem(position);
        showAdOrFinish();
    }


    private void onGridItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedItem = gridAdapter.getItem(position);
        showAdOrFinish();
    }


    // first 40 items go to the horizontal list, the next 60 to the grid
    private void bindArticles() {
        // Requires at least 100 articles, or subList throws IndexOutOfBoundsException. Both
        // adapters get views backed by the same articles list, not separate copies.
        horizontalAdapter.setNewInstance(articles.subList(0, 40));
        gridAdapter.setNewInstance(articles.subList(40, 100));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initView() {
        showBannerAd(fl);
        list1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new DataListAdapter();
        list1.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemClickListener((adapter, view, position) -> {
            onHorizontalItemClick(adapter, view, position);
        });


        list2.setLayoutManager(new GridLayoutManager(context, 2));
        // The first argument, 2, must match the span count of the GridLayoutManager above.
        list2.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 13)));
        gridAdapter = new DataGridAdapter();
        list2.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            onGridItemClick(adapter, view, position);
        });

        // Called last because bindArticles needs both adapters to exist already.
        scheduleLoad();
    }

    @Override
    protected void onAdFinished() {
        // Posted so the navigation runs on the UI thread, whatever thread reported the ad result.
        list1.post(() -> openSelectedArticle());
    }
}
