/*
 * Robolectric tests of the home and article pages inside MainActivity and of the article detail
 * screen. Each test resets shared statics first and opens a page through Screens.page. loaded()
 * then waits until a RecyclerView has the expected item count and at least one laid-out child, and
 * the test clicks items or buttons and checks the recorded startActivity intents. tapped() turns
 * an item click into the DataModel sent to ArticleDetailActivity, which is compared with
 * DataProvider data. The last test checks the grid's decoration offsets after a fixed layout.
 */
package com.norsaro.play.aone.screens;

import static com.norsaro.play.aone.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaro.play.aone.activity.*;
import com.norsaro.play.aone.entity.ArticleModel;
import com.norsaro.play.aone.entity.DataModel;
import com.norsaro.play.aone.fragment.ArticleFrament;
import com.norsaro.play.aone.fragment.HomeFrament;
import com.norsaro.play.aone.util.DataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class HomeArticleTest {

    @Before
    public void setUp() {
        reset();
    }

    /**
     * Waits up to 5 s of real time, and the assertion afterwards reports the count if the adapter
     * never reached it. Requiring a child means the list has been laid out, so getChildAt works
     * for the caller.
     */
    private static RecyclerView loaded(View page, int id, int count) throws InterruptedException {
        RecyclerView list = page.findViewById(id);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0, 5000);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static DataModel tapped(RecyclerView list, int child, Activity host) {
        // Clicks by layout child index, not adapter position, then expects the next started screen
        // to be the detail screen.
        list.getChildAt(child).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The item travels as a Serializable extra under the key data.
        return (DataModel) next.getSerializableExtra("data");
    }

    @Test
    public void homeShowsNetworkAndItemsAndOpensEachScreen() throws Exception {
        HomeFrament home = page(HomeFrament.class);
        View v = home.getView();
        Activity host = home.getActivity();
        // The sandbox's default network is not Wi-Fi, so the network label shows this text.
        assertEquals("移动数据", text(v, R.id.tv_network_name));
        DataModel item = tapped(loaded(v, R.id.list1, 30), 0, host);
        // The first item carries title 50 of the data list but image 0 of the image list, so
        // titles start at offset 50 while images start at 0.
        assertEquals(DataProvider.getDataList().get(50).getTitle(), item.getTitle());
        assertEquals(DataProvider.getImageList().get(0), item.getImg());

        // Each quick button is checked against the next recorded intent, and started() consumes
        // the intent it reads. The first button also passes type 1.
        click(v, R.id.qib1);
        Intent wifi = shadowOf(host).getNextStartedActivity();
        assertEquals(WifijsActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals(1, wifi.getIntExtra("type", 0));
        click(v, R.id.qib2);
        assertEquals(WlxfActivity.class.getName(), started(host));
        click(v, R.id.qib3);
        assertEquals(GetBatteryInfoActivity.class.getName(), started(host));
        click(v, R.id.qib4);
        assertEquals(ShowPhoneActivity.class.getName(), started(host));
    }

    @Test
    public void homeButtonWinsOverPendingItem() throws Exception {
        HomeFrament home = page(HomeFrament.class);
        // both taps land before the posted ad result runs: the button's screen opens, the item is dropped
        loaded(home.getView(), R.id.list1, 30).getChildAt(1).performClick();
        click(home.getView(), R.id.qib3);
        assertEquals(GetBatteryInfoActivity.class.getName(), started(home.getActivity()));
        // Null here means the earlier item tap never led to a second start.
        assertNull(started(home.getActivity()));
    }

    @Test
    public void articlesFillBothListsAndOpenDetail() throws Exception {
        ArticleFrament articles = page(ArticleFrament.class);
        View v = articles.getView();
        // list1 is waited on first, so both lists are loaded before list2's children are read.
        loaded(v, R.id.list1, 40);
        DataModel item = tapped(loaded(v, R.id.list2, 60), 1, articles.getActivity());
        // Child 1 of list2 is entry 41 of the 中国 articles, 40 + 1. list2 begins right after the 40
        // entries list1 shows.
        assertEquals(DataProvider.getArticles("中国").get(41).getTitle(), item.getTitle());
    }

    @Test
    public void detailShowsItemTextAndArticleAsset() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DataModel item = DataProvider.getDataList().get(3);
        // startWithData records its intent on caller, and that intent builds the detail activity
        // so it sees the same extras.
        ArticleDetailActivity.startWithData(caller, item);
        Activity a = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(item.getTitle(), title(a));
        assertEquals(item.getContent(), text(a.getWindow().getDecorView(), R.id.tv_article_content));

        // Article entry 4 pairs with the asset b2/t5.txt, one past its index, and the content view
        // shows that file's text trimmed.
        ArticleModel article = ArticleModel.getData2().get(4);
        ArticleDetailActivity.startWithArticle(caller, article);
        a = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        try (InputStream in = a.getAssets().open("b2/t5.txt")) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim(), text(a.getWindow().getDecorView(), R.id.tv_article_content));
        }
        assertEquals(article.title, title(a));
    }

    @Test
    public void articleGridSpacingSplitsGapsAndSpacesLaterRows() throws Exception {
        // two columns, spacing 13 px and top spacing 20 px at this density
        RecyclerView grid = loaded(page(ArticleFrament.class).getView(), R.id.list2, 60);
        // An exact 480 by 4000 layout lays out several rows, so children 0 to 3 cover the first
        // two rows of two columns.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        // Each row holds left, top and right offsets. In a row, the 13 px gap splits as 7 on the
        // left item's right side and 6 on the right item's left side, 7 + 6 = 13. Only rows after
        // the first get the 20 px top.
        int[][] expected = {{0, 0, 7}, {6, 0, 0}, {0, 20, 7}, {6, 20, 0}};
        for (int i = 0; i < expected.length; i++) {
            View c = grid.getChildAt(i);
            assertArrayEquals("item " + i, expected[i], new int[]{lm.getLeftDecorationWidth(c), lm.getTopDecorationHeight(c), lm.getRightDecorationWidth(c)});
        }
    }
}
