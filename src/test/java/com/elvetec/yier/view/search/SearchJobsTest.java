package com.elvetec.yier.view.search;

import static com.elvetec.yier.view.home.Screens.await;
import static com.elvetec.yier.view.home.Screens.find;
import static com.elvetec.yier.view.home.Screens.next;
import static com.elvetec.yier.view.home.Screens.open;
import static com.elvetec.yier.view.home.Screens.root;
import static com.elvetec.yier.view.home.Screens.started;
import static com.elvetec.yier.view.home.Screens.tap;
import static com.elvetec.yier.view.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.elvetec.yier.R;
import com.elvetec.yier.api.mode.SearchInfo;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.home.HomeShopActivity;
import com.elvetec.yier.view.home.PoiDetailSingleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Replacements;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    /** Types the words and presses Enter, as the keyboard does. */
    private static void enter(SearchActivity search, String words) {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(words);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The result tab's page, once the pager has put it up. */
    private static View page(SearchActivity search, Class<?> type) throws InterruptedException {
        Replacements.idleUntil(() -> search.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return search.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void resultsShowInThreeTabsAndTheWordsAreKeptUntilCleared() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.iv_search));
        SearchActivity search = next();
        assertNotNull(await(search, "民宿"));
        enter(search, "咖啡");
        assertNotNull(await(page(search, SearchPois.class), "街角咖啡馆"));
        tap(find(root(search), "商品"));
        assertNotNull(await(page(search, SearchProducts.class), "手作陶瓷滤杯"));
        tap(find(root(search), "专题"));
        assertNotNull(await(page(search, SearchTopics.class), "武康路上的一杯手冲"));

        SearchActivity again = open(SearchActivity.class);
        assertNotNull(await(again.findViewById(R.id.search_flow), "咖啡"));
        tap(again.findViewById(R.id.iv_delete_his));
        tap(root(again, "BulbAlertDialog").findViewById(R.id.tv_positive));
        assertEquals(View.GONE, again.findViewById(R.id.history_container).getVisibility());
        assertTrue(CartStore.getAll(SearchInfo.class).isEmpty());
    }

    @Test
    public void nothingFoundShowsTheHotSearch() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        await(search, "民宿");
        enter(search, "火星");
        View pois = page(search, SearchPois.class);
        assertNotNull(await(pois, "没有找到相关内容，看看热门推荐吧"));
        tapRow(find(pois, "街角咖啡馆"));
        assertEquals(PoiDetailSingleActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anEmptySearchOpensWhatTheHintOffers() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        assertTrue(Replacements.idleUntil(() -> "搜索咖啡馆、书店、好物".contentEquals(((EditText) search.findViewById(R.id.et_search)).getHint())));
        enter(search, " ");
        assertEquals(HomeShopActivity.class.getName(), started().getComponent().getClassName());
        assertNull(find(root(search), "没有找到相关内容，看看热门推荐吧"));
    }
}
