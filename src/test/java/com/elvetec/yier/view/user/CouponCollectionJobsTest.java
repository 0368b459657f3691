package com.elvetec.yier.view.user;

import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.AuthorBody;
import com.elvetec.yier.api.poi.mode.PoiIdRequest;
import com.elvetec.yier.api.product.mode.ProductIds;
import com.elvetec.yier.api.topic.mode.TopicIdBody;
import com.elvetec.yier.api.usercenter.UserService;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.DrawerGoodsFragment;
import com.elvetec.yier.view.DrawerShopFragment;
import com.elvetec.yier.view.topic.AuthorCollectFragment;
import com.elvetec.yier.view.topic.TopicCollectFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Replacements;

/** Coupons with the voucher's QR code; collections and follows. */
@RunWith(RobolectricTestRunner.class)
public class CouponCollectionJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    static UserService us() {
        return ApiClient.getUserService();
    }

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the started activity and lets it load until the view with that id shows text. */
    static <T extends Activity> T open(Class<T> type, Intent intent, int id) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Replacements.idleUntil(() -> shows(a.getWindow().getDecorView(), id));
        return a;
    }

    static boolean shows(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        return v != null && v.isShown() && (!(v instanceof TextView) || ((TextView) v).length() > 0);
    }

    /** The QR code an ImageView shows, decoded. */
    public static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    static View firstRow(Fragment f) {
        return find(f.getView(), RecyclerView.class).getChildAt(0);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** A long press on the row asks whether to remove it; the user confirms and the list shows its empty hint. */
    static void removeFirst(FragmentActivity a, Fragment f) throws Exception {
        firstRow(f).performLongClick();
        Replacements.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("deleteDialog") != null);
        a.getSupportFragmentManager().findFragmentByTag("deleteDialog").getView().findViewById(R.id.tv_positive).performClick();
        Replacements.idleUntil(() -> shows(f.getView(), R.id.tv_empty_hint));
    }

    static String emptyHint(Fragment f) {
        View hint = f.getView().findViewById(R.id.tv_empty_hint);
        return hint != null && hint.isShown() ? ((TextView) hint).getText().toString() : null;
    }

    @Test
    public void couponListThenVoucherWithItsQrCode() throws Exception {
        signedUp();
        call(us().CoffeeCoupon());
        String code = call(us().voucherList(1)).list.get(0).code;
        Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Navigator.openCouponList(center);
        CouponListActivity list = open(CouponListActivity.class, next(), R.id.tv_coupon_price);
        View row = find(list.getWindow().getDecorView(), RecyclerView.class).getChildAt(0);
        assertEquals("30元", text(row, R.id.tv_coupon_price));
        assertEquals("咖啡兑换券", text(row, R.id.tv_coupon_type));
        assertEquals("部分门店可用", text(row, R.id.tv_coupon_range));

        row.performClick();
        VoucherDetailActivity detail = open(VoucherDetailActivity.class, next(), R.id.tv_voucher_shops);
        assertEquals("适用门店：街角咖啡馆", text(detail.getWindow().getDecorView(), R.id.tv_voucher_shops));
        assertEquals(code.replaceAll("(\\d{4})(?!$)", "$1 "), detail.mCode.getText().toString());
        assertTrue(detail.mQr.isShown());
        assertEquals(code, qr(detail.mQr));
        assertEquals(View.GONE, detail.mStatus.getVisibility());
        detail.onBackPressed();
        Voucher back = shadowOf(detail).getResultIntent().getParcelableExtra("Voucher");
        assertEquals("available", back.status);
    }

    @Test
    public void noVouchersShowsTheEmptyViewAndAnUnknownCodeIsRefused() throws Exception {
        signedUp();
        Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Navigator.openCouponList(center);
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, next()).setup().get();
        Replacements.idleUntil(() -> find(list.getWindow().getDecorView(), RecyclerView.class).getChildCount() > 0);
        View empty = find(list.getWindow().getDecorView(), RecyclerView.class).getChildAt(0);
        assertEquals("暂无优惠券", find(empty, TextView.class).getText().toString());

        Navigator.openVoucherDetailById(list, "0000");
        VoucherDetailActivity detail = Robolectric.buildActivity(VoucherDetailActivity.class, next()).setup().get();
        Replacements.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("卡券不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", detail.mName.getText().toString());
    }

    @Test
    public void collectionListsOpensAndRemovesShopsGoodsAndTopics() throws Exception {
        signedUp();
        call(us().wishPoi(new PoiIdRequest("1")));
        call(us().wishProduct(new ProductIds("2")));
        call(us().wishTopic(new TopicIdBody("1")));
        Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Navigator.openCollection(center);
        CollectionActivity a = open(CollectionActivity.class, next(), R.id.tv_shop_title);

        DrawerShopFragment shops = fragment(a, DrawerShopFragment.class);
        assertEquals("街角咖啡馆", text(firstRow(shops), R.id.tv_shop_title));
        firstRow(shops).performClick();
        assertEquals("1", next().getStringExtra("POI_ID"));
        removeFirst(a, shops);
        assertTrue(call(us().wishPois(1)).list.isEmpty());
        assertEquals("暂无收藏的空间", emptyHint(shops));

        ((ViewPager) a.findViewById(R.id.vp_collect_list)).setCurrentItem(1);
        DrawerGoodsFragment goods = fragment(a, DrawerGoodsFragment.class);
        Replacements.idleUntil(() -> shows(goods.getView(), R.id.tv_name));
        assertEquals("手作陶瓷滤杯", text(firstRow(goods), R.id.tv_name));
        firstRow(goods).performClick();
        assertEquals("2", next().getStringExtra("PRODUCT_ID"));
        removeFirst(a, goods);
        assertTrue(call(us().wishProducts(1)).list.isEmpty());
        assertEquals("暂无收藏的好物", emptyHint(goods));

        ((ViewPager) a.findViewById(R.id.vp_collect_list)).setCurrentItem(2);
        TopicCollectFragment topics = fragment(a, TopicCollectFragment.class);
        Replacements.idleUntil(() -> shows(topics.getView(), R.id.tv_title));
        assertEquals("武康路上的一杯手冲", text(firstRow(topics), R.id.tv_title));
        firstRow(topics).performClick();
        assertEquals("1", next().getStringExtra("TOPIC_ID"));
        removeFirst(a, topics);
        assertTrue(call(us().wishTopics(1)).list.isEmpty());
        assertEquals("暂无收藏的文章", emptyHint(topics));
    }

    @Test
    public void aRefusedRemovalKeepsTheRow() throws Exception {
        signedUp();
        call(us().wishProduct(new ProductIds("3")));
        Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Navigator.openCollection(center);
        CollectionActivity a = open(CollectionActivity.class, next(), R.id.tv_name);
        call(us().delWishProduct("3"));
        DrawerGoodsFragment goods = fragment(a, DrawerGoodsFragment.class);
        removeFirst(a, goods);
        assertNull(emptyHint(goods));
        assertEquals("城市漫步手册", text(firstRow(goods), R.id.tv_name));
    }

    @Test
    public void followsListOpensAndUnfollowsAuthors() throws Exception {
        signedUp();
        call(us().subscribe(new AuthorBody(1)));
        Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Navigator.openSubscribe(center);
        SubscribeActivity a = open(SubscribeActivity.class, next(), R.id.tv_name);
        AuthorCollectFragment authors = fragment(a, AuthorCollectFragment.class);
        assertEquals("林小满", text(firstRow(authors), R.id.tv_name));
        firstRow(authors).performClick();
        assertEquals(1, next().getIntExtra("id", 0));
        firstRow(authors).performLongClick();
        Replacements.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("deleteDialog") != null);
        a.getSupportFragmentManager().findFragmentByTag("deleteDialog").getView().findViewById(R.id.tv_positive).performClick();
        Replacements.idleUntil(() -> firstRow(authors).findViewById(R.id.tv_name) == null);
        assertTrue(call(us().wiseAuthors(1)).list.isEmpty());
        assertEquals("还没有关注的创作者", find(firstRow(authors), TextView.class).getText().toString());
    }
}
