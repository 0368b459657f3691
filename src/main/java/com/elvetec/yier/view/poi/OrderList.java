/*
 * Hosts a tabbed order screen: a ViewPager holds one page per status key, a MagicIndicator strip
 * shows the titles, and the header icons open a customer service dialog or the order messages
 * screen. On a first launch onCreate builds the pages fresh. On recreation it instead collects the
 * OrderListItem fragments that the fragment manager has restored, then wires the indicator to the
 * pager. It also shows a message badge driven by HomeActivity.unreadCount, listens for CountEvent
 * on RxBus to update it, and fetches the count from the server when it is zero. The RxBus
 * subscription is keyed to this activity and removed in onDestroy.
 */
package com.elvetec.yier.view.poi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.base.FragmentListPagerAdapter;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.CountEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.CommonNavigator;
import com.elvetec.yier.view.widget.indicator.navigator.LineIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;
import com.elvetec.yier.view.widget.indicator.navigator.title.ColorTitleView;

import java.util.ArrayList;

public class OrderList extends SupportActivity {

    // Order status keys, one per tab; titles below are in the same order
    private static final String[] tabKeys = {"all", "unpaid", "paid", "shipping", "service"};
    /**
     * Indexed by tab position by both the indicator and the pager; getCount uses this array's
     * length, so it must stay as long as tabKeys.
     */
    private static final String[] tabTitles = {"全部", "待付款", "待发货", "已发货", "售后"};

    @BindView(R.id.vp_product_list) ViewPager mViewPager;
    @BindView(R.id.iv_back) ImageView mBack;
    @BindView(R.id.iv_1) ImageView mMsg;
    @BindView(R.id.iv_service) ImageView mService;
    @BindView(R.id.msg_hint) View mMsgHint;
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;

    private BulbAlertDialog serviceDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // The tab to open first comes from the launching intent and defaults to 0, the "all" tab;
        // it is applied only on first creation.
        final int position = getIntent().getIntExtra("CURRENT_POS", 0);
        final ArrayList data = new ArrayList<>();

        setTitleText(getString(R.string.my_order));
        // hasFeature, inherited from SupportActivity, selects the night variants of both icons.
        mService.setImageResource(hasFeature ? R.drawable.ic_custom_night : R.drawable.ic_custom);
        mMsg.setImageResource(hasFeature ? R.drawable.ic_msg_night : R.drawable.ic_msg);

        // A null state means a first launch, so pages are created here; on recreation the fragment
        // manager has already restored them, and creating new ones would duplicate pages.
        if (state == null) {
            for (int i = 0; i < tabKeys.length; i++) {
                // The "service" key gets an OrderServiceItem page; every other key gets an
                // OrderListItem filtered by that key.
                if (TextUtils.equals("service", tabKeys[i])) {
                    data.add(OrderServiceItem.newInstance2(tabKeys[i]));
                } else {
                    data.add(OrderListItem.newInstance(tabKeys[i]));
                }
            }
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), data);
            mViewPager.setAdapter(adapter);
            setupIndicator();
            // Passing false skips the scroll animation, so the requested tab shows at once.
            mViewPager.setCurrentItem(position, false);
        } else {
            // Only OrderListItem instances are collected, and the page order follows the order in
            // which getFragments returns them.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrderListItem) {
                    data.add((OrderListItem) fragment);
                }
            }
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), data);
            mViewPager.setAdapter(adapter);
            setupIndicator();
        }
        // With five tabs, a limit of 5 keeps every page alive once it is created, so switching
        // tabs does not destroy and rebuild pages.
        mViewPager.setOffscreenPageLimit(5);

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        mMsgHint.setVisibility(HomeActivity.unreadCount == 0 ? View.INVISIBLE : View.VISIBLE);
        // MsgHintVisibilityAction receives each CountEvent; the subscription is keyed by this, so
        // unsubscribe2 in onDestroy can remove it.
        RxBus.getInstance().subscribe2(this, CountEvent.class, new MsgHintVisibilityAction(this), Throwable::printStackTrace);
        // The server is asked only when the cached count is zero. The result is stored in the
        // shared static and then broadcast, so this screen's own subscriber and any other
        // subscriber update their badges.
        if (HomeActivity.unreadCount == 0) {
            ApiClient.subscribeResult(ApiClient.getUserService().orderNotifications(1), notificationInfos -> {
                HomeActivity.unreadCount = notificationInfos.totalUnread;
                RxBus.getInstance().post(new CountEvent(HomeActivity.unreadCount));
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Builds the tab strip: the navigator adapter creates one title view per entry in tabTitles
     * plus a single line indicator, and bindViewPager keeps the selection in step with the pager.
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(false);
        // 17dp is converted to pixels for the device density and used both for the strip's edges
        // and, through the anonymous adapter, for each title's side padding.
        int padding = ViewInflater.dpToPx(this, 17.0);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView colorTitleView = new ColorTitleView(context);
                colorTitleView.setPadding(padding, 0, padding, 0);
                // Colors are resolved through ThemeHelper when each title is created, so a theme
                // change only shows on newly built views.
                colorTitleView.setNormalColor(getResources().getColor(ThemeHelper.getThemedColorId(OrderList.this, R.color.theme_color_check1)));
                colorTitleView.setSelectedColor(getResources().getColor(ThemeHelper.getThemedColorId(OrderList.this, R.color.theme_color_text_title)));
                colorTitleView.setText(tabTitles[index]);
                // Each title gets its own listener that carries its tab index.
                colorTitleView.setOnClickListener(new TabClickListener(OrderList.this, index));
                return colorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator lineIndicator = new LineIndicator(context);
                lineIndicator.setMode(1);
                lineIndicator.setLineHeight(ViewInflater.dpToPx(OrderList.this, 2.0));
                lineIndicator.setColors(getResources().getColor(ThemeHelper.getThemedColorId(OrderList.this, R.color.theme_color_primary_trans)));
                return lineIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.bindViewPager(mViewPager);
    }

    @OnClick({R.id.iv_service, R.id.iv_1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service:
                // The dialog is built on the first tap and reused on later taps.
                if (serviceDialog == null) {
                    BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
                    builder.message = getString(R.string.call_service_phone);
                    builder.confirmListener = new DeleteOrderDialogListener(this);
                    serviceDialog = builder.build();
                }
                // Keeps the same dialog fragment from being shown twice when the icon is tapped
                // again while it is open.
                if (!serviceDialog.isVisible()) {
                    serviceDialog.show(getSupportFragmentManager(), "normalDialog");
                }
                break;
            case R.id.iv_1:
                Navigator.openOrderMsg(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the CountEvent subscription from onCreate, so the bus no longer references the
        // destroyed activity.
        RxBus.getInstance().unsubscribe2(this);
    }
}
