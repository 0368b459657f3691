package com.elvetec.yier.view.poi;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.home.Screens.find;
import static com.elvetec.yier.view.home.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.OrderMsgList;
import com.elvetec.yier.api.poi.mode.PostOrder;
import com.elvetec.yier.api.poi.mode.PostOrders;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.user.UserCenterActivity;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import start.Replacements;

/** Orders: the list's tabs, the detail by state (cancel, confirm receipt), logistics, messages. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    /** A new address of the signed-in user, added as AddressEditActivity adds it. */
    public static Address.AddressBean address(String recipient) {
        Address.AddressBean a = new Address.AddressBean();
        a.recipient = recipient;
        a.cellNumber = "13800000000";
        a.province = "上海市";
        a.city = "上海市";
        a.district = "徐汇区";
        a.street = "武康路100号";
        call(ApiClient.getUserService().addOrUpdateAddress(a));
        List<Address.AddressBean> all = call(ApiClient.getUserService().shopAddress()).list;
        return all.get(all.size() - 1);
    }

    /** An order of count × the SKU, made by the app's order-creation call. */
    public static DetailOrderList create(int skuId, int count) {
        PostOrders orders = new PostOrders();
        orders.shippingAddressId = address("张三").id;
        PostOrder order = new PostOrder();
        order.items = Collections.singletonList(new PostOrder.ItemsBean(skuId, count, null));
        orders.orders = Collections.singletonList(order);
        return call(ApiClient.getUserService().orderCreate(orders));
    }

    /** The id of a new order of count × the SKU. */
    public static String order(int skuId, int count) {
        return create(skuId, count).orders.get(0).id;
    }

    /** An order that the backend has paid and shipped by 顺丰 under the express number. */
    static String shipped(int skuId, int count, String expressNo) {
        String id = order(skuId, count);
        Backend.pay(id, "T" + id);
        Backend.ship(id, "顺丰", expressNo);
        return id;
    }

    /** Waits, running the main looper, until the order has the status. */
    static void assertStatus(String expected, String orderId) throws Exception {
        Replacements.idleUntil(() -> expected.equals(call(ApiClient.getUserService().orderDetail(orderId)).status));
        assertEquals(expected, call(ApiClient.getUserService().orderDetail(orderId)).status);
    }

    static Activity userCenter() {
        return Robolectric.buildActivity(UserCenterActivity.class).setup().get();
    }

    /** Starts the activity that the app asks for, as Android would. */
    static Activity next() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Hands the finished activity's result back to its caller. */
    static void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        assertTrue(v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a view shows the text. */
    static TextView text(View root, String text) throws Exception {
        await(() -> find(root, text) != null);
        return find(root, text);
    }

    static TextView text(Activity a, String text) throws Exception {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Waits until the view shows the text. */
    static void assertShown(String expected, View v) throws Exception {
        Replacements.idleUntil(() -> expected.contentEquals(((TextView) v).getText()));
        assertEquals(expected, ((TextView) v).getText().toString());
    }

    static void assertShown(String expected, Activity a, int id) throws Exception {
        assertShown(expected, a.findViewById(id));
    }

    static void assertToasted(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    /** Taps the positive button of the alert on screen. */
    static void confirm() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
    }

    /** Picks the reason at the position in the reason picker on screen. */
    static void pick(int position) {
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown page of OrderList. */
    static View page(OrderList list) {
        return ((FragmentListPagerAdapter<?>) list.mViewPager.getAdapter()).getItem(list.mViewPager.getCurrentItem()).getView();
    }

    static List<?> rows(View page) {
        return ((LoadMoreRecyclerAdapter<?>) ((RecyclerView) page.findViewById(R.id.rv_load_more)).getAdapter()).list;
    }

    static OrderList orderList(int tab) throws Exception {
        Navigator.openOrderList(userCenter(), tab);
        return (OrderList) next();
    }

    @Test
    public void orderListTabsShowOrdersByStateAndConfirmReceipt() throws Exception {
        signedUp();
        order(31, 1);
        String paid = order(21, 1);
        Backend.pay(paid, "T" + paid);
        String shipped = shipped(22, 1, "SF100");

        OrderList list = orderList(0);
        await(() -> rows(page(list)).size() == 3);
        String[][] tabs = {{"待付款", "待付款", "城市漫步手册"}, {"待发货", "待发货", "手作陶瓷滤杯"}, {"已发货", "已发货", "手作陶瓷滤杯"}};
        for (String[] tab : tabs) {
            click(text(list.magicIndicator, tab[0]));
            await(() -> rows(page(list)).size() == 1);
            assertShown(tab[1], page(list).findViewById(R.id.tv_pay_state));
            text(page(list), tab[2]);
        }

        click(text(page(list), "确认收货"));
        confirm();
        assertStatus("completed", shipped);
        await(() -> rows(page(list)).isEmpty());
    }

    @Test
    public void orderDetailCancelsUnpaidOrderWithAReason() throws Exception {
        signedUp();
        String unpaid = order(31, 1);
        OrderList list = orderList(1);
        click(row(text(page(list), "城市漫步手册")));
        Activity detail = next();
        assertShown("收货地址：上海市上海市徐汇区武康路100号", detail, R.id.tv_address);
        // the server's times are Beijing times: on a phone set to Beijing the order time reads as sent
        String createdAt = call(ApiClient.getUserService().orderDetail(unpaid)).createdAt;
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Activity again = Robolectric.buildActivity(detail.getClass(), detail.getIntent()).setup().get();
            assertShown("下单时间：" + createdAt.substring(0, 19).replace('T', ' '), again, R.id.tv_order_time);
        } finally {
            TimeZone.setDefault(zone);
        }

        click(text(detail, "取消订单"));
        pick(1);
        assertStatus("closed", unpaid);
        assertToasted("订单已取消");
        assertShown("交易关闭", detail, R.id.tv_pay_state);
        assertEquals("订单" + unpaid + "：订单已取消：信息填写错误，重新下单",
                call(ApiClient.getUserService().orderNotifications(1)).list.get(0).content);
    }

    @Test
    public void cancelRefusedOnceTheOrderIsPaid() throws Exception {
        signedUp();
        String id = order(31, 1);
        Navigator.openOrderDetail(userCenter(), id);
        Activity detail = next();
        Backend.pay(id, "T" + id);

        click(text(detail, "取消订单"));
        pick(0);
        assertToasted("取消订单失败");
        assertStatus("paid", id);
    }

    @Test
    public void orderDetailShowsLogisticsAndConfirmsReceipt() throws Exception {
        signedUp();
        String id = shipped(22, 1, "SF200");
        Navigator.openOrderDetail(userCenter(), id);
        Activity detail = next();
        assertShown("运单编号：SF200", detail, R.id.tv_logistics_number);

        click(detail.findViewById(R.id.tv_detail));
        Activity logistics = next();
        text(logistics, "商家已发货，顺丰 SF200");
        assertShown("物流公司：顺丰", logistics, R.id.tv_logistics_company);
        assertShown("运单编号：SF200", logistics, R.id.tv_logistics_number);

        click(detail.findViewById(R.id.tv_fill));
        confirm();
        assertStatus("completed", id);
        assertShown("交易成功", detail, R.id.tv_pay_state);
    }

    @Test
    public void orderMessagesAreReadDeletedAndAllRead() throws Exception {
        signedUp();
        String id = shipped(22, 1, "SF300");
        OrderList list = orderList(0);
        click(list.mMsg);
        Activity messages = next();

        View shipped = row(text(messages, "订单" + id + "：您的订单已发货"));
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.view_read).getVisibility());
        click(shipped);
        Activity detail = next();
        await(() -> {
            TextView read = find(messages.getWindow().getDecorView(), "订单" + id + "：您的订单已发货");
            return read != null && row(read).findViewById(R.id.view_read).getVisibility() == View.INVISIBLE;
        });
        assertEquals(id, detail.getIntent().getStringExtra("id"));

        row(text(messages, "订单" + id + "：支付成功，商家正在备货")).performLongClick();
        confirm();
        await(() -> find(messages.getWindow().getDecorView(), "订单" + id + "：支付成功，商家正在备货") == null);
        OrderMsgList left = call(ApiClient.getUserService().orderNotifications(1));
        assertEquals(2, left.list.size());
        assertEquals(1, left.totalUnread);

        await(() -> HomeActivity.unreadCount > 0);
        messages.finish();
        await(() -> HomeActivity.unreadCount == 0);
        assertEquals(0, call(ApiClient.getUserService().orderNotifications(1)).totalUnread);
    }
}
