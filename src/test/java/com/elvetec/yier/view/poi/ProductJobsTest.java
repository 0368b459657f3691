package com.elvetec.yier.view.poi;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.AccountJobsTest.text;
import static com.elvetec.yier.view.home.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.HomeProductResult;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.usercenter.UserService;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.LoginActivity;
import com.elvetec.yier.view.WebActivity;
import com.elvetec.yier.view.product.BrandListActivity;
import com.elvetec.yier.view.product.HomeProductList;
import com.elvetec.yier.view.widget.OptionGroupView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Replacements;

/** The product detail, and browsing products by category, shop, brand and campaign. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProductJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    /** Empties the cart, whose store outlives the app between tests as it does between launches. */
    static void emptyCart() {
        CartStore.removeAll(CartStore.getCartItems());
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Intent started() throws InterruptedException {
        Intent[] started = {null};
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The activity that the app started last, created from its intent as Android does. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows the text. */
    static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void productDetailShowsItsRowsAndWishes() throws Exception {
        signedUp();
        emptyCart();
        Navigator.openProductDetailById(host(), 1, false);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await(() -> shows(detail, "街角咖啡馆"));
        for (String row : new String[] {"武康路拼配咖啡豆", "¥78—145", "新豆上市期间特价", "产地：云南、埃塞俄比亚",
                "中深烘焙，适合手冲和意式。", "山谷烘焙", "小批量烘焙的精品咖啡豆。"}) {
            assertTrue(row, shows(detail, row));
        }
        UserService us = ApiClient.getUserService();
        tap(detail.findViewById(R.id.iv_1));
        await(() -> detail.product.inWishes);
        assertEquals(1, call(us.wishProducts(1)).list.get(0).id);
        tap(detail.findViewById(R.id.iv_1));
        await(() -> !detail.product.inWishes);
        assertTrue(call(us.wishProducts(1)).list.isEmpty());

        // with two SKUs and none picked, buying opens the SKU sheet
        tap(detail.findViewById(R.id.tv_buy));
        ProductConfirmActivity sheet = next(ProductConfirmActivity.class);
        // other tests' orders take from the stock: the sheet shows what the backend has now
        int twelve = detail.product.skus.stream().filter(k -> k.id == 12).findFirst().get().stock;
        assertEquals("库存" + detail.product.skus.stream().mapToInt(k -> k.stock).sum() + "件", text(sheet, R.id.tv_product_count));
        tap(option(sheet, 1));
        assertEquals("库存" + twelve + "件", text(sheet, R.id.tv_product_count));
        tap(sheet.findViewById(R.id.tv_add_cart));
        assertEquals(12, CartStore.getCartItems().get(0).id);
        tap(sheet.findViewById(R.id.tv_buy));
        OrderConfirmActivity order = next(OrderConfirmActivity.class);
        assertEquals("规格：500g", text(order, R.id.tv_product_category));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void aDoubleTapOnTheTitleGoesBackToTheFirstRow() throws Exception {
        Navigator.openProductDetailById(host(), 1, false);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await(() -> detail.product != null && detail.mRecycler.getAdapter().getItemCount() > 2);
        LinearLayoutManager rows = (LinearLayoutManager) detail.mRecycler.getLayoutManager();
        detail.mRecycler.scrollToPosition(detail.mRecycler.getAdapter().getItemCount() - 1);
        await(() -> rows.findFirstVisibleItemPosition() > 0);
        tap(detail.mTitleContainer);
        tap(detail.mTitleContainer);
        await(() -> rows.findFirstVisibleItemPosition() == 0);
    }

    /** The option value at the index on a SKU sheet. */
    static View option(Activity sheet, int index) {
        return ((OptionGroupView<?>) ((ViewGroup) sheet.findViewById(R.id.ll_container)).getChildAt(0)).getmFlow().getChildAt(index);
    }

    @Test
    public void offSaleProductIsNotSoldAndWishingNeedsALogin() throws Exception {
        Navigator.openProductDetailById(host(), 4, false);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        await(() -> detail.product != null && shows(detail, "亚麻书袋"));
        assertFalse(detail.findViewById(R.id.tv_buy).isEnabled());
        assertEquals(detail.getString(R.string.hint_no_sale), text(detail, R.id.tv_buy));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_add_cart).getVisibility());
        tap(detail.findViewById(R.id.iv_1));
        next(LoginActivity.class);

        // taken off sale while its SKUs still have stock: picking a SKU does not let it be bought
        Navigator.openProductDetailById(host(), 1, false);
        ProductDetailActivity coffee = next(ProductDetailActivity.class);
        await(() -> coffee.product != null && shows(coffee, "武康路拼配咖啡豆"));
        coffee.product.status = "offsale";
        tap(coffee.findViewById(R.id.tv_buy));
        ProductConfirmActivity sheet = next(ProductConfirmActivity.class);
        tap(option(sheet, 1));
        assertFalse(sheet.findViewById(R.id.tv_buy).isEnabled());
    }

    @Test
    public void browsesProductsByCategoryShopAndCampaign() throws Exception {
        HomeProductResult shopHome = call(ApiClient.getHomeService().homeProducts());
        // a category of the shop home, at its place after the "全部" tab
        Navigator.openHomeProductList(host(), shopHome.productCatalogs, 2);
        HomeProductList categories = next(HomeProductList.class);
        assertTrue(shows(categories, "全部"));
        View page = page(categories, 2);
        await(() -> find(page, "手作陶瓷滤杯") != null);
        assertEquals(null, find(page, "武康路拼配咖啡豆"));

        // the POI page's shop entry and campaign bar
        DetailPoi bookshop = call(ApiClient.getPoiService().poiDetail("2"));
        Navigator.openCampaign(host(), bookshop.campaigns);
        CampaignListActivity campaigns = next(CampaignListActivity.class);
        await(() -> shows(campaigns, "旧书交换"));
        assertTrue(shows(campaigns, "每周六下午湖边共读"));
        tap(item(campaigns.findViewById(R.id.recycler), "夏日读书会"));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/campaigns/2", web.getStringExtra("URL"));

        Navigator.openProductList(host(), bookshop.shop, 0);
        ProductListActivity shop = next(ProductListActivity.class);
        assertTrue(shows(shop, "半山书房"));
        View all = page(shop, 0);
        await(() -> find(all, "城市漫步手册") != null);
        // a category with nothing on sale shows that it is empty
        tap(find(shop.getWindow().getDecorView(), "文具杂货"));
        View stationery = page(shop, 2);
        await(() -> find(stationery, "暂无商品") != null);
    }

    static View page(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.vp_product_list);
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void browsesBrandsByLetter() throws Exception {
        HomeProductResult shopHome = call(ApiClient.getHomeService().homeProducts());
        Navigator.openBrandList(host(), shopHome.brands);
        BrandListActivity brands = next(BrandListActivity.class);
        RecyclerView rows = brands.findViewById(R.id.rv_brand_list);
        await(() -> rows.getAdapter().getItemCount() == 4);
        // brands by the first letter of their pinyin, each letter shown once
        await(() -> shows(brands, "M"));
        View bar = brands.findViewById(R.id.indexbar);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        await(() -> ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0 && shows(brands, "Z"));
        tap(item(rows, "纸页出版"));
        ProductBrandActivity brand = next(ProductBrandActivity.class);
        await(() -> shows(brand, "城市漫步手册"));
        assertEquals("纸页出版", text(brand, R.id.tv_name));

    }
}
