package com.elvetec.yier.view.home;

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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.view.LoginActivity;
import com.elvetec.yier.view.comment.PoiCommentsActivity;
import com.elvetec.yier.view.poi.PoiFullScreenActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Replacements;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PoiJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    private static void lists(View v, List<ListView> into) {
        if (v instanceof ListView) {
            into.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Opens the filter menu (0 city, 1 category, 2 sort) and picks a line of it. */
    private static void pick(HomeShopActivity shop, int menu, int line) throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.ddm_shop)).getChildAt(0);
        tap(tabs.getChildAt(menu * 2));
        List<ListView> found = new ArrayList<>();
        lists(shop.findViewById(R.id.ddm_shop), found);
        ListView list = found.get(menu);
        list.performItemClick(list.getChildAt(line), line, line);
    }

    private static String firstPoi(HomeShopActivity shop) {
        View row = ((RecyclerView) shop.findViewById(R.id.rv_load_more)).getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_shop_title)).getText().toString();
    }

    @Test
    public void poisOfACategoryAreFilteredSortedAndOpened() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        tap(await(home, "咖啡"));
        HomeShopActivity shop = next();
        assertNotNull(await(shop, "街角咖啡馆"));
        assertNull(find(root(shop), "半山书房"));

        pick(shop, 1, 6);
        assertTrue(Replacements.idleUntil(() -> "半山书房".equals(firstPoi(shop))));
        assertNull(find(root(shop), "街角咖啡馆"));
        // A category without places shows none.
        pick(shop, 1, 3);
        assertTrue(Replacements.idleUntil(() -> firstPoi(shop) == null));

        pick(shop, 1, 7);
        pick(shop, 2, 2);
        assertTrue(Replacements.idleUntil(() -> "茶园小住".equals(firstPoi(shop))));
        tapRow(await(shop, "半山书房"));
        assertEquals("2", started().getStringExtra("POI_ID"));
    }

    @Test
    public void poiDetailShowsItsContentsCollectsAndShares() throws Exception {
        signedUp();
        HomeActivity home = open(HomeActivity.class);
        tapRow(await(home, "街角咖啡馆"));
        PoiDetailSingleActivity detail = next();
        assertNotNull(await(detail, "店里只有八个座位。"));
        assertNotNull(find(root(detail), "店内·白天"));
        assertNotNull(find(root(detail), "周末的手冲课"));
        assertNotNull(find(root(detail), "还没有评论，来写第一条吧"));

        tap(detail.findViewById(R.id.iv_collect));
        assertTrue(Replacements.idleUntil(() -> detail.detailPoi.isInWishes));
        assertEquals(1, call(ApiClient.getUserService().wishPois(1)).list.size());
        tap(detail.findViewById(R.id.iv_collect));
        assertTrue(Replacements.idleUntil(() -> !detail.detailPoi.isInWishes));
        assertEquals(0, call(ApiClient.getUserService().wishPois(1)).list.size());

        tap(detail.findViewById(R.id.iv_share));
        View share = Screens.root(detail, "supershare");
        tap(share.findViewById(R.id.tv_wechat));
        assertEquals("分享失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingWithoutLoginOpensLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailSingleActivity.class).putExtra("POI_ID", "2");
        PoiDetailSingleActivity detail = open(intent);
        await(detail, "二楼的窗正对西湖。");
        tap(detail.findViewById(R.id.iv_collect));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 1500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 1000, 0));
    }

    @Test
    public void scenePagesOpenFromThePoiAndPullUpToTheNext() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailSingleActivity.class).putExtra("POI_ID", "3");
        PoiDetailSingleActivity detail = open(intent);
        View strip = await(detail, "更多场景");
        RecyclerView scenes = detail.findViewById(R.id.rv);
        assertNotNull(strip);
        scenes.getChildAt(0).performClick();
        PoiMulParseActivity scene = next();
        assertNotNull(await(scene, "每间客房都对着茶山。"));

        pullUp(scene.findViewById(R.id.refresh_container));
        assertTrue(scene.isFinishing());
        PoiMulParseActivity last = next();
        assertNotNull(await(last, "傍晚在露台看山色。"));
        // The last scene has none after it.
        pullUp(last.findViewById(R.id.refresh_container));
        assertFalse(last.isFinishing());
        assertNull(started());
    }

    @Test
    public void commentsArePostedAndDeleted() throws Exception {
        signedUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailSingleActivity.class).putExtra("POI_ID", "2");
        PoiDetailSingleActivity detail = open(intent);
        await(detail, "二楼的窗正对西湖。");
        tap(detail.findViewById(R.id.iv_comment));
        PoiCommentsActivity comments = next();
        TextView commit = comments.findViewById(R.id.tv_commit);
        // An empty comment can't be sent.
        assertFalse(commit.isEnabled());
        ((TextView) comments.findViewById(R.id.et_input)).setText("窗边的位置很好");
        tap(commit);
        View row = await(comments.findViewById(R.id.rv_load_more), "窗边的位置很好");
        assertEquals(1, call(ApiClient.getPoiService().poiComments("2", 1)).list.size());

        Screens.row(row).performLongClick();
        Replacements.idleUntil(() -> true);
        tap(Screens.root(comments, "deleteDialog").findViewById(R.id.tv_positive));
        assertTrue(Replacements.idleUntil(() -> find(root(comments), "窗边的位置很好") == null));
        assertEquals(0, call(ApiClient.getPoiService().poiComments("2", 1)).list.size());
    }

    @Test
    public void panoramaStepsThroughScenesAndShowsHotSpots() throws Exception {
        signedUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailSingleActivity.class).putExtra("POI_ID", "3");
        PoiDetailSingleActivity detail = open(intent);
        await(detail, "茶室·白天");
        tap(detail.findViewById(R.id.web_container));
        PoiFullScreenActivity full = next();
        TextView title = full.findViewById(R.id.tv_title);
        assertEquals("茶室·白天", title.getText().toString());
        assertFalse(full.findViewById(R.id.iv_pre).isEnabled());

        tap(full.findViewById(R.id.iv_next));
        assertTrue(Screens.web(full).getLastLoadedUrl().startsWith("javascript:yier.panoPlayer.loadScene(\"scene_terrace_day\""));
        Screens.playerCalls(full, "onSceneChanged", "{\"sceneName\":\"scene_terrace_day\"}");
        assertEquals("露台·白天", title.getText().toString());
        assertFalse(full.findViewById(R.id.iv_next).isEnabled());
        // The terrace has no real night scene.
        assertFalse(full.findViewById(R.id.iv_theme).isEnabled());

        tap(full.findViewById(R.id.iv_pre));
        Screens.playerCalls(full, "onSceneChanged", "{\"sceneName\":\"scene_tea_day\"}");
        assertTrue(full.findViewById(R.id.iv_theme).isEnabled());
        tap(full.findViewById(R.id.iv_theme));
        assertTrue(Screens.web(full).getLastLoadedUrl().startsWith("javascript:yier.panoPlayer.loadScene(\"scene_tea_night\""));
        // The night theme is the whole app's: back to day.
        tap(full.findViewById(R.id.iv_theme));

        Screens.playerCalls(full, "onHotSpotClicked", "{\"hotspotInfo\":{\"type\":\"info\",\"value\":\"503\"}}");
        assertNotNull(await(Screens.root(full, "PoiInfoDialog"), "院子里的茶树有六十年了。"));
        Screens.playerCalls(full, "onHotSpotClicked", "{\"hotspotInfo\":{\"type\":\"product\",\"value\":\"3\"}}");
        assertNotNull(await(Screens.root(full, "PoiProductDialog"), "城市漫步手册"));

        tap(full.findViewById(R.id.iv_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.tv_collect));
        assertTrue(Replacements.idleUntil(() -> call(ApiClient.getUserService().wishPois(1)).list.size() == 1));
    }
}
