package com.elvetec.yier.view.poi;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.AccountJobsTest.text;
import static com.elvetec.yier.view.home.Screens.find;
import static com.elvetec.yier.view.poi.ProductJobsTest.emptyCart;
import static com.elvetec.yier.view.poi.ProductJobsTest.host;
import static com.elvetec.yier.view.poi.ProductJobsTest.next;
import static com.elvetec.yier.view.poi.ProductJobsTest.option;
import static com.elvetec.yier.view.poi.ProductJobsTest.shows;
import static com.elvetec.yier.view.poi.ProductJobsTest.started;
import static com.elvetec.yier.view.poi.ProductJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.user.CartActivity;
import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Replacements;

/** A SKU and count, the cart, and confirming and paying orders up to the wallet's pay screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartOrderJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    @Before
    public void emptyTheCart() {
        emptyCart();
    }

    /** The pay screen ends as Android ends a finished activity, so that the SDK's next screens start afresh. */
    @After
    public void endThePayScreen() {
        if (payScreen != null) payScreen.pause().stop().destroy();
        payScreen = null;
    }

    /** Logged in with an address; home, opened as after the login, readies the wallet SDK with the user's pay key. */
    static Activity home() throws Exception {
        signedUp();
        OrderJobsTest.address("张三");
        String member = call(ApiClient.getUserService().payKey()).memberId;
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EvdeTraManager wallet = EvdeTraManager.getInstance();
        await(() -> wallet.getBuilder() != null && member.equals(wallet.getBuilder().getMemberId())
                && DataManager.getInstance().getSdkState() == SdkState.StartSuccess);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return home;
    }

    static ProductDetailActivity detail(Activity from, int id) throws InterruptedException {
        Navigator.openProductDetailById(from, id, false);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await(() -> detail.product != null);
        return detail;
    }

    /** Opens the SKU sheet that the caller started for a result, picks a value and more pieces, and hands the result back. */
    static <T extends Activity> T sheet(Activity caller, Class<T> type, int value, int adds) throws InterruptedException {
        Intent request = started();
        Instrumentation android = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        android.callActivityOnPause(caller);
        T sheet = Robolectric.buildActivity(type, request).setup().get();
        tap(option(sheet, value));
        for (int i = 0; i < adds; i++) tap(sheet.findViewById(R.id.tv_add));
        tap(sheet.findViewById(R.id.bt_confirm));
        shadowOf(caller).receiveResult(request, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        android.callActivityOnResume(caller);
        return sheet;
    }

    static View row(CartActivity cart, int index) {
        return ((RecyclerView) cart.findViewById(R.id.rv_cart)).getChildAt(index);
    }

    static int count(int skuId) {
        for (Prodcut.SkusBean sku : CartStore.getCartItems()) if (sku.id == skuId) return sku.count;
        return 0;
    }

    @Test
    public void picksSkusIntoTheCartAndTotalsIt() throws Exception {
        signedUp();
        ProductDetailActivity beans = detail(host(), 1);
        tap(beans.findViewById(R.id.tv_add_cart));
        sheet(beans, ProductCartConfirmActivity.class, 0, 1);
        await(() -> "2".equals(text(beans, R.id.cart_count)));
        ProductDetailActivity book = detail(beans, 3);
        tap(book.findViewById(R.id.tv_add_cart));
        await(() -> "3".equals(text(book, R.id.cart_count)));

        tap(book.findViewById(R.id.cart_container));
        CartActivity cart = next(CartActivity.class);
        await(() -> shows(cart, "城市漫步手册") && shows(cart, "武康路拼配咖啡豆"));
        tap(cart.findViewById(R.id.cb_all_normal));
        assertEquals("¥214.00", text(cart, R.id.tv_cart_total_price));
        assertEquals("结算(3)", text(cart, R.id.tv_calculate_total));
        // edit: one more bag of beans
        tap(cart.findViewById(R.id.tv_title_text));
        tap(row(cart, 0).findViewById(R.id.iv_add));
        tap(cart.findViewById(R.id.tv_title_text));
        assertEquals("¥292.00", text(cart, R.id.tv_cart_total_price));
        assertEquals("结算(4)", text(cart, R.id.tv_calculate_total));
        assertEquals(3, count(11));
    }

    @Test
    public void changesDeletesAndMovesCartItemsToWishes() throws Exception {
        signedUp();
        for (int product : new int[] {1, 3}) {
            Prodcut.SkusBean sku = call(ApiClient.getProductService().product(String.valueOf(product))).skus.get(0);
            sku.count = 1;
            sku.productId = product;
            CartStore.addItem(sku);
        }
        Navigator.openCart(host());
        CartActivity cart = next(CartActivity.class);
        await(() -> shows(cart, "250g"));
        tap(cart.findViewById(R.id.tv_title_text));
        // another weight of the beans, on the sheet that the cart opens for a result
        tap(find(row(cart, 0), "250g"));
        sheet(cart, CartConfirmActivity.class, 1, 0);
        await(() -> shows(cart, "500g") && !shows(cart, "250g"));
        assertEquals(0, count(11));
        assertEquals(1, count(12));

        tap(cart.findViewById(R.id.tv_delete));
        assertEquals("请选择需要移除的商品", ShadowToast.getTextOfLatestToast());
        tap(row(cart, 1).findViewById(R.id.cart_item_container));
        tap(cart.findViewById(R.id.tv_delete));
        assertEquals(0, count(31));
        tap(row(cart, 0).findViewById(R.id.cart_item_container));
        tap(cart.findViewById(R.id.tv_add_collect));
        await(() -> CartStore.getCartItems().isEmpty());
        assertEquals(1, call(ApiClient.getUserService().wishProducts(1)).list.get(0).id);
    }

    @Test
    public void sheetRefusesMoreThanTheStock() throws Exception {
        signedUp();
        ProductDetailActivity cup = detail(host(), 2);
        Prodcut.SkusBean celadon = cup.product.skus.get(1);
        celadon.count = celadon.stock;
        CartStore.addItem(celadon);
        tap(cup.findViewById(R.id.tv_add_cart));
        ProductCartConfirmActivity sheet = sheet(cup, ProductCartConfirmActivity.class, 1, 0);
        assertEquals("购物车数量大于库存", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
        assertEquals(celadon.stock, count(celadon.id));
    }

    @Test
    public void buysOneProductUpToThePayScreen() throws Exception {
        Activity home = home();
        ProductDetailActivity book = detail(home, 3);
        tap(book.findViewById(R.id.tv_buy));
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        await(() -> confirm.findViewById(R.id.container_detail_address).isShown());
        assertEquals("收货人：张三", text(confirm, R.id.tv_receiver));
        tap(confirm.findViewById(R.id.tv_add));
        assertEquals("合计：¥116.00", text(confirm, R.id.tv_total_price));
        tap(confirm.findViewById(R.id.tv_commit));

        EvdeTraActivity pay = payScreen("126.00元");
        String id = confirm.orderIds.get(0);
        DetailOrder order = call(ApiClient.getUserService().orderDetail(id));
        assertEquals("unpaid", order.status);
        // closing the pay screen leaves the order unpaid: the app shows it
        tap(pay.findViewById(com.evdetra.sdk.R.id.head_back_relative));
        assertTrue(confirm.isFinishing());
        Intent shown = started();
        assertEquals(OrderDetail.class.getName(), shown.getComponent().getClassName());
        assertEquals(id, shown.getStringExtra("id"));
    }

    private static ActivityController<EvdeTraActivity> payScreen;

    static EvdeTraActivity payScreen(String amount) throws InterruptedException {
        Intent intent = started();
        assertEquals(EvdeTraActivity.class.getName(), intent.getComponent().getClassName());
        payScreen = Robolectric.buildActivity(EvdeTraActivity.class, intent).setup();
        EvdeTraActivity pay = payScreen.get();
        await(() -> shows(pay, amount));
        return pay;
    }

    @Test
    public void ordersTheCartPerShopUpToThePayScreen() throws Exception {
        Activity home = home();
        ProductDetailActivity beans = detail(home, 1);
        tap(beans.findViewById(R.id.tv_add_cart));
        sheet(beans, ProductCartConfirmActivity.class, 0, 0);
        ProductDetailActivity book = detail(beans, 3);
        tap(book.findViewById(R.id.tv_add_cart));
        tap(book.findViewById(R.id.cart_container));
        CartActivity cart = next(CartActivity.class);
        await(() -> shows(cart, "城市漫步手册"));
        tap(cart.findViewById(R.id.cb_all_normal));
        tap(cart.findViewById(R.id.tv_calculate_total));

        CartOrderConfirmActivity confirm = next(CartOrderConfirmActivity.class);
        await(() -> shows(confirm, "收货人：张三"));
        assertTrue(shows(confirm, "街角咖啡馆") && shows(confirm, "半山书房"));
        assertEquals("合计：¥136.00", text(confirm, R.id.tv_total_price));
        tap(confirm.findViewById(R.id.tv_commit));
        EvdeTraActivity pay = payScreen("146.00元");
        assertEquals(2, confirm.orderIds.size());
        assertTrue(CartStore.getCartItems().isEmpty());
        tap(pay.findViewById(com.evdetra.sdk.R.id.head_back_relative));
        Intent shown = started();
        assertEquals(OrderList.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void orderNeedsAnAddress() throws Exception {
        signedUp();
        ProductDetailActivity book = detail(host(), 3);
        tap(book.findViewById(R.id.tv_buy));
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        await(() -> confirm.findViewById(R.id.container_add_address).isShown());
        tap(confirm.findViewById(R.id.tv_commit));
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        Replacements.idleUntil(() -> false, 3_000);
        assertTrue(call(ApiClient.getUserService().orderList(1)).list.isEmpty());
        assertFalse(confirm.isFinishing());
    }
}
