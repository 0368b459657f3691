package com.elvetec.yier.view.user;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.elvetec.yier.view.AccountJobsTest.awaitToast;
import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.fromHome;
import static com.elvetec.yier.view.AccountJobsTest.logIn;
import static com.elvetec.yier.view.AccountJobsTest.open;
import static com.elvetec.yier.view.AccountJobsTest.tap;
import static com.elvetec.yier.view.AccountJobsTest.text;
import static com.elvetec.yier.view.AccountJobsTest.toast;
import static com.elvetec.yier.view.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Member;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.poi.OrderJobsTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;
import start.Replacements;

/** Settings, the user centre and membership. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class UserCenterJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }


    static View row(RecyclerView rows, int title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Integer.valueOf(title).equals(rows.getChildAt(i).getTag())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void settings() throws Exception {
        logIn();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.tmp");
        Files.write(junk.toPath(), new byte[1024]);
        Activity center = fromHome();
        tap(center, R.id.iv_2);
        Activity settings = open();
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        tap(row(rows, R.string.clear_cache));
        assertFalse(junk.exists());
        assertEquals(settings.getString(R.string.clear_cache_success), toast());

        tap(row(rows, R.string.feed_back));
        Activity feedback = open();
        type(feedback, R.id.et_msg, "希望多些书店");
        assertFalse(feedback.findViewById(R.id.tv_commit).isEnabled());
        type(feedback, R.id.et_email, "reader@example.com");
        tap(feedback, R.id.tv_commit);
        awaitToast(settings.getString(R.string.feedback_success));

        tap(row(rows, R.string.about_us));
        assertEquals("3.0.1", text(open(), R.id.tv_version));

        tap(settings, R.id.tv_quit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        await(settings::isFinishing);
        assertFalse(UserPrefs.isLoggedIn());
        assertTrue(center.isFinishing());
    }

    @Test
    public void userCentre_cartAndOrders() throws Exception {
        logIn();
        Prodcut product = call(ApiClient.getProductService().product("1"));
        Prodcut.SkusBean sku = product.skus.get(0);
        sku.count = 2;
        CartStore.addItem(sku);
        OrderJobsTest.order(11, 1);
        Activity center = fromHome();
        assertEquals(UserPrefs.getUserInfo().alias, text(center, R.id.tv_nick_name));
        assertEquals("2", text(center, R.id.tv_cart_count));
        View orders = ((RecyclerView) center.findViewById(R.id.rv_user_center)).getChildAt(1);
        await(() -> orders.findViewById(R.id.tv_unpay_hint).isShown());
        assertEquals("1", text(orders, R.id.tv_unpay_hint));
        assertFalse(orders.findViewById(R.id.tv_send_hint).isShown());
        tap(orders.findViewById(R.id.order_unpay_container));
        assertEquals(1, ((ViewPager) open().findViewById(R.id.vp_product_list)).getCurrentItem());
    }

    @Test
    public void membership() throws Exception {
        logIn();
        View member = ((RecyclerView) fromHome().findViewById(R.id.rv_user_center)).getChildAt(0);
        await(() -> "免费申请".equals(text(member, R.id.tv_member_state)));
        tap(member);
        Activity enable = open();
        tap(enable, R.id.bt_start);
        assertEquals("请勾选并阅读《壹二城市牧民规则与权益》", toast());
        assertFalse(enable.isFinishing());
        ((CheckBox) enable.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(enable, R.id.bt_start);
        await(enable::isFinishing);

        Activity detail = open();
        Member info = call(ApiClient.getUserService().memberInfo());
        assertEquals("active", info.status);
        await(() -> "积分：0".equals(text(detail, R.id.tv_integral_count)));
        assertEquals(info.id, CouponCollectionJobsTest.qr(detail.findViewById(R.id.qr_member)));

        String order = OrderJobsTest.order(11, 1);
        Backend.pay(order, "T" + order);
        Backend.ship(order, "顺丰", "SF" + order);
        call(ApiClient.getUserService().orderComplete(order));
        tap(detail, R.id.tv_consume_his);
        Activity points = open();
        await(() -> points.findViewById(R.id.tv_consume) != null);
        assertEquals("订单" + order, text(points, R.id.tv_consume));
        assertEquals("+" + call(ApiClient.getUserService().memberInfo()).points + "积分", text(points, R.id.tv_consume_count));
    }
}
