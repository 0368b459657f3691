package com.elvetec.yier.view.topic;

import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.home.Screens.await;
import static com.elvetec.yier.view.home.Screens.find;
import static com.elvetec.yier.view.home.Screens.next;
import static com.elvetec.yier.view.home.Screens.open;
import static com.elvetec.yier.view.home.Screens.root;
import static com.elvetec.yier.view.home.Screens.started;
import static com.elvetec.yier.view.home.Screens.tap;
import static com.elvetec.yier.view.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.LoginActivity;
import com.elvetec.yier.view.comment.TopicCommentsActivity;
import com.elvetec.yier.view.home.AuthorActivity;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.home.PoiDetailSingleActivity;
import com.elvetec.yier.view.home.Screens;
import com.elvetec.yier.view.home.TagTopicsActivity;
import com.elvetec.yier.view.home.TopicsActivity;
import com.elvetec.yier.view.poi.PanoFullScreenActivity;
import com.elvetec.yier.view.poi.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import start.Replacements;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class TopicJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    private static HomeActivity topicsTab() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.rb_topic));
        await(home, "壹二精选创作者");
        return home;
    }

    private static TopicDetailActivity topic(String id) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("TOPIC_ID", id));
    }

    @Test
    public void authorIsFollowedAndUnfollowedAndOpensATopic() throws Exception {
        signedUp();
        tapRow(await(topicsTab(), "写咖啡馆和街道的人。"));
        AuthorActivity author = next();
        assertNotNull(await(author, "3篇原创文章"));
        assertNotNull(find(root(author), "住进茶园"));
        TextView label = author.findViewById(R.id.tv_subscribe);

        tap(author.findViewById(R.id.subscribe_container));
        assertTrue(Replacements.idleUntil(() -> "已关注".contentEquals(label.getText())));
        assertEquals(1, call(ApiClient.getUserService().wiseAuthors(1)).getList().size());
        tap(author.findViewById(R.id.subscribe_container));
        assertTrue(Replacements.idleUntil(() -> "关注".contentEquals(label.getText())));
        assertEquals(0, call(ApiClient.getUserService().wiseAuthors(1)).getList().size());

        tapRow(find(root(author), "住进茶园"));
        assertEquals("3", started().getStringExtra("TOPIC_ID"));
    }

    @Test
    public void followingWithoutLoginOpensLogin() throws Exception {
        AuthorActivity author = open(new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class).putExtra("id", 2));
        await(author, "周山");
        tap(author.findViewById(R.id.subscribe_container));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anAuthorScreenOnTopShowsTheAuthorOfANewIntent() throws Exception {
        ActivityController<AuthorActivity> author = Robolectric.buildActivity(AuthorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class).putExtra("id", 2)).setup();
        assertNotNull(await(author.get(), "周山"));
        author.newIntent(new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class).putExtra("id", 1));
        assertNotNull(await(author.get(), "写咖啡馆和街道的人。"));
    }

    @Test
    public void authorListOpensAnAuthor() throws Exception {
        tap(find(root(topicsTab()), "查看全部"));
        AuthorListActivity list = next();
        tapRow(await(list, "周山"));
        assertEquals(2, started().getIntExtra("id", -1));
    }

    @Test
    public void topicsAreListedByUnitAndByTag() throws Exception {
        HomeActivity home = topicsTab();
        tapRow(find(root(home), "书店"));
        TagTopicsActivity tagged = next();
        assertNotNull(await(tagged, "山脚下的书房"));
        assertNull(find(root(tagged), "武康路上的一杯手冲"));

        com.elvetec.yier.util.Navigator.openTopics(home);
        TopicsActivity topics = next();
        ViewPager pager = topics.findViewById(R.id.vp_topic_list);
        tap(find(root(topics), "阅 读"));
        assertEquals(5, pager.getCurrentItem());
        View page = topics.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BuTopicListFragment && f.getUserVisibleHint()).findFirst().get().getView();
        assertNotNull(await(page, "山脚下的书房"));
        assertNull(find(page, "武康路上的一杯手冲"));
        tapRow(find(page, "山脚下的书房"));
        assertEquals("2", started().getStringExtra("TOPIC_ID"));
    }

    @Test
    public void topicDetailShowsItsRowsFavouritesAndComments() throws Exception {
        signedUp();
        TopicDetailActivity detail = topic("1");
        assertNotNull(await(detail, "清晨的武康路很安静。"));
        await(detail, "街角咖啡馆");
        tap(detail.findViewById(R.id.poi_container));
        assertEquals(PoiDetailSingleActivity.class.getName(), started().getComponent().getClassName());

        tap(detail.findViewById(R.id.iv_collect));
        assertTrue(Replacements.idleUntil(() -> detail.topic.inFavorites));
        assertEquals(1, call(ApiClient.getUserService().wishTopics(1)).list.size());
        tap(detail.findViewById(R.id.iv_collect));
        assertTrue(Replacements.idleUntil(() -> !detail.topic.inFavorites));
        assertEquals(0, call(ApiClient.getUserService().wishTopics(1)).list.size());

        tap(detail.findViewById(R.id.iv_share));
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("supershare"));

        tap(detail.findViewById(R.id.iv_comment));
        TopicCommentsActivity comments = next();
        ((TextView) comments.findViewById(R.id.et_input)).setText("想去坐一下午");
        tap(comments.findViewById(R.id.tv_commit));
        assertNotNull(await(comments, "想去坐一下午"));
        // The detail's comment summary follows.
        assertNotNull(await(detail, "想去坐一下午"));
    }

    @Test
    public void favouriteWithoutLoginOpensLogin() throws Exception {
        TopicDetailActivity detail = topic("2");
        assertNotNull(await(detail, "推门进去，先闻到纸的味道。"));
        tap(detail.findViewById(R.id.iv_collect));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void productTopicsOpenAndWishTheirProducts() throws Exception {
        signedUp();
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.rb_product));
        tap(await(home, "全部专题"));
        ProductTopicsActivity list = next();
        Replacements.idleUntil(() -> find(root(list), "精选商品专题") != null);
        RecyclerView rows = list.findViewById(R.id.rv_load_more);
        assertTrue(Replacements.idleUntil(() -> rows.getChildCount() > 1));
        rows.getChildAt(0).performClick();
        TopicProductDetailActivity detail = next();
        View product = await(detail, "武康路拼配咖啡豆");
        assertNotNull(find(root(detail), "从一包新鲜的豆子开始。"));

        View row = (View) product.getParent();
        tap(row.findViewById(R.id.rb_container));
        assertTrue(Replacements.idleUntil(() -> call(ApiClient.getUserService().wishProducts(1)).list.size() == 1));
        tap(row);
        assertEquals(ProductDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void panoramaOfATopicOpensFullScreen() throws Exception {
        TopicDetailActivity detail = topic("1");
        await(detail, "清晨的武康路很安静。");
        RecyclerView rows = detail.findViewById(R.id.topic_detail_recycler);
        TopicDetailAdapter.PanoHolder pano = (TopicDetailAdapter.PanoHolder) rows.findViewHolderForAdapterPosition(4);
        assertTrue(Replacements.idleUntil(() -> pano.pano != null));
        tap(pano.itemView);
        PanoFullScreenActivity full = next();
        Screens.playerCalls(full, "onSceneChanged", "{\"sceneName\":\"scene_cafe_day\"}");
        assertEquals("店内·白天", ((TextView) full.findViewById(R.id.title)).getText().toString());
        // One scene by day: nothing before or after it.
        assertFalse(full.findViewById(R.id.iv_next).isEnabled());
        assertFalse(full.findViewById(R.id.iv_pre).isEnabled());
        Screens.playerCalls(full, "onHotSpotClicked", "{\"hotspotInfo\":{\"type\":\"info\",\"value\":\"501\"}}");
        assertNotNull(await(root(full, "PoiInfoDialog"), "每周二、周五烘焙新豆。"));
        // A pano with a single scene shows it by day as well.
        Navigator.openPanoFullScreenSimple(detail, call(ApiClient.getPoiService().panoDetail("1002", "day")));
        PanoFullScreenActivity books = next();
        Screens.playerCalls(books, "onSceneChanged", "{\"sceneName\":\"scene_books\"}");
        assertEquals("书架", ((TextView) books.findViewById(R.id.title)).getText().toString());
    }
}
