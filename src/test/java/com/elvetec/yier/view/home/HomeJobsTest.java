package com.elvetec.yier.view.home;

import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.home.Screens.await;
import static com.elvetec.yier.view.home.Screens.open;
import static com.elvetec.yier.view.home.Screens.started;
import static com.elvetec.yier.view.home.Screens.tap;
import static com.elvetec.yier.view.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.poi.ProductDetailActivity;
import com.elvetec.yier.view.search.SearchActivity;
import com.elvetec.yier.view.zxing.view.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Replacements;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    @Test
    public void tabsShowTheirRowsAndOpenThem() throws Exception {
        UserPrefs.clearHomeFirst();
        HomeActivity home = open(HomeActivity.class);
        tapRow(await(home, "茶园小住"));
        assertEquals("3", started().getStringExtra("POI_ID"));

        home.findViewById(R.id.rb_product).performClick();
        tapRow(await(home, "手作陶瓷滤杯"));
        Intent product = started();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("PRODUCT_ID"));

        home.findViewById(R.id.rb_topic).performClick();
        tapRow(await(home, "周山"));
        Intent author = started();
        assertEquals(AuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(2, author.getIntExtra("id", -1));
    }

    @Test
    public void advertShowsOnceADay() throws Exception {
        UserPrefs.clearHomeFirst();
        HomeActivity first = open(HomeActivity.class);
        assertTrue(Replacements.idleUntil(() -> first.getSupportFragmentManager().findFragmentByTag("advertisement") != null));

        HomeActivity again = open(HomeActivity.class);
        await(again, "茶园小住");
        assertFalse(Replacements.idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("advertisement") != null));
    }

    @Test
    public void messageDotShowsUnreadOrderNotifications() throws Exception {
        signedUp();
        HomeActivity none = open(HomeActivity.class);
        assertFalse(Replacements.idleUntil(() -> none.mMsgHint.getVisibility() == View.VISIBLE));

        Screens.order();
        HomeActivity home = open(HomeActivity.class);
        assertTrue(Replacements.idleUntil(() -> home.mMsgHint.getVisibility() == View.VISIBLE));
        // Reading the messages clears the dot.
        Navigator.openOrderMsg(home);
        Screens.next().finish();
        assertTrue(Replacements.idleUntil(() -> home.mMsgHint.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void searchOpensForTheCurrentTabAndScanAsksForACode() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.rb_topic));
        tap(home.findViewById(R.id.iv_search));
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("CURRENT_POS", -1));

        tap(home.findViewById(R.id.iv_qr_code));
        Intent scan = started();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertNotNull(scan.getStringExtra("hint_info"));
    }
}
