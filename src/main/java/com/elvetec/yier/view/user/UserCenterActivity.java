/*
 * Shows a logged-in user's center screen. The header holds the nickname, avatar, cart badge and
 * settings button. Below it is a RecyclerView list of one member card, one order-status row and
 * one settings row per menuTitles entry. UserCenterAdapter picks a holder for each item by its
 * viewType, and the member and order holders fetch their data through ApiClient and bind it. RxBus
 * events keep the screen current: a logout or null user closes it, a user update rebinds the
 * header, a product-SKU event refreshes the cart badge, and onResume posts EmptyMarkerI so the
 * member card reloads.
 */
package com.elvetec.yier.view.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Member;
import com.elvetec.yier.api.usercenter.mode.OrderStatusCount;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.EmptyMarkerI;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.ProductSkuEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.UserEvent;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.widget.SquareTextView;
import com.elvetec.yier.view.widget.ThemeImageView;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.TintTextView;
import com.elvetec.yier.view.widget.shadow.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 用户中心
 */
public final class UserCenterActivity extends ShareActivity {

    /**
     * Lazily created map from view id to the view found for it. It is shared by every
     * findCachedViewById call and filled on first lookup of each id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * View-type codes returned by getItemType. onCreateItemViewHolder only compares against
     * memberViewType and orderViewType, so any other value becomes a settings row. The three
     * values only need to differ from each other.
     */
    final int memberViewType = 13057;
    final int orderViewType = 13058;
    /**
     * Compared with Member.status in bindMemberState to decide whether the member card offers a
     * sign-up action instead of showing points.
     */
    final String inactiveStatus = "inactive";
    private final int settingViewType = 13059;

    /**
     * Position matters. The click listener maps menuTitles[0] to address management, through
     * menuTitles[4] to the share dialog. Reordering this array without reordering those branches
     * would send a title to another screen.
     */
    private final Integer[] menuTitles = {
        R.string.address_manage, R.string.my_coupon, R.string.my_collection,
        R.string.my_subscribe, R.string.send_friend
    };

    @Override public final int getLayoutId() {
        return R.layout.activity_user_center;
    }

    /**
     * Builds the header, the list, the click routing and the RxBus subscriptions, in that order. A
     * logged-in user is a precondition.
     */
    @Override public final void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // Without a login there is no user info to bind. Returning right after finish() skips
        // every listener and subscription below.
        if (!UserPrefs.isLoggedIn()) {
            finish();
            return;
        }

        ((CircleImageView) findCachedViewById(R.id.tv_cart)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.openCart(UserCenterActivity.this.getContext());
            }
        });
        // Sets the initial badge. onResume and each ProductSkuEvent refresh it later.
        updateCartCount();

        // The user info is bound from local prefs here. A later UserEvent rebinds it.
        User userInfo = UserPrefs.getUserInfo();
        bindUserInfo(userInfo);

        ((ThemeImageView) findCachedViewById(R.id.iv_2)).setImageResource(R.drawable.ic_drawer_setting);
        ((ThemeImageView) findCachedViewById(R.id.iv_2)).setVisibility(View.VISIBLE);
        ((ThemeImageView) findCachedViewById(R.id.iv_2)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.openSettings(UserCenterActivity.this);
            }
        });

        // Builds the list: index 0 is the member card, index 1 is the order row, then five
        // settings rows, for seven items in all.
        ArrayList<UserCenterItem> itemList = new ArrayList<>();
        UserCenterItem memberItem = new UserCenterItem();
        memberItem.viewType = memberViewType;
        itemList.add(memberItem);

        UserCenterItem orderItem = new UserCenterItem();
        orderItem.viewType = orderViewType;
        itemList.add(orderItem);

        // Each settings row carries its title resource id. SettingViewHolder uses it as both the
        // label and the view tag.
        for (Integer titleRes : menuTitles) {
            UserCenterItem item = new UserCenterItem();
            item.viewType = settingViewType;
            item.titleRes = titleRes;
            itemList.add(item);
        }

        ((RecyclerView) findCachedViewById(R.id.rv_user_center))
                .setLayoutManager(new LinearLayoutManager(getContext()));

        UserCenterAdapter adapter = new UserCenterAdapter();
        ((RecyclerView) findCachedViewById(R.id.rv_user_center)).setAdapter(adapter);
        adapter.setItems(itemList);

        // Routing relies on the tag SettingViewHolder puts on its itemView. The member and order
        // holders in this file never set a tag, so clicks on them return at the null check.
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override public void onItemClick(View v, int position, Object data) {
                if (v.getTag() == null) {
                    return;
                }

                final Object tag = v.getTag();
                // Both sides are boxed Integers, and equals compares their values. For example, a
                // row tagged with R.string.my_coupon matches menuTitles[1] and opens the coupon
                // list.
                if (tag.equals(menuTitles[0])) {
                    // 地址管理
                    Navigator.openAddressManage(UserCenterActivity.this);
                } else if (tag.equals(menuTitles[1])) {
                    // 优惠券
                    Navigator.openCouponList(UserCenterActivity.this);
                } else if (tag.equals(menuTitles[2])) {
                    // 我的收藏
                    Navigator.openCollection(UserCenterActivity.this);
                } else if (tag.equals(menuTitles[3])) {
                    // 我的订阅
                    Navigator.openSubscribe(UserCenterActivity.this);
                } else if (tag.equals(menuTitles[4])) {
                    // 分享给朋友
                    showShareDialog();
                }
            }
        });

        // 监听登录状态回调
        RxBus.getInstance().subscribe2(this, LoginEvent.class, new Action1<LoginEvent>() {
                    // A LoginEvent whose login is null means the user logged out, so the screen
                    // closes.
                    @Override public void call(LoginEvent loginEvent) {
                        if (loginEvent.login == null) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
        );

        // A UserEvent with a null user closes the screen. Otherwise only the header is rebound,
        // and the list items are left as they are.
        RxBus.getInstance().subscribe2(this, UserEvent.class, new Action1<UserEvent>() {
            @Override public void call(UserEvent userEvent) {
                final User user = userEvent.user;
                if (user == null) {
                    finish();
                } else {
                    bindUserInfo(user);
                }
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        // Any ProductSkuEvent triggers a recount, whatever its content.
        RxBus.getInstance().subscribe2(this, ProductSkuEvent.class, new Action1<ProductSkuEvent>() {
                    @Override public void call(ProductSkuEvent productSkuEvent) {
                        updateCartCount();
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * Reads the count from CartStore. A count of 3 shows the badge with "3", and a count of 0
     * hides it with GONE so it takes no space.
     */
    private void updateCartCount() {
        if (CartStore.getCartCount() != 0) {
            ((SquareTextView) findCachedViewById(R.id.tv_cart_count)).setText("" + CartStore.getCartCount());
            ((SquareTextView) findCachedViewById(R.id.tv_cart_count)).setVisibility(View.VISIBLE);
        } else {
            ((SquareTextView) findCachedViewById(R.id.tv_cart_count)).setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null User. It sets the nickname, loads the avatar through ImageLoader, and
     * replaces the avatar's click listener on each call, so repeated binds leave one listener.
     */
    private void bindUserInfo(User userInfo) {
        ((TintTextView) findCachedViewById(R.id.tv_nick_name)).setText(userInfo.getAlias());

        ImageLoader.loadImage((CircleImageView) findCachedViewById(R.id.iv_avatar), userInfo.getAvatar());
        ((CircleImageView) findCachedViewById(R.id.iv_avatar)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.openProfile(UserCenterActivity.this.getContext());
            }
        });
    }

    /**
     * Runs each time the screen returns to the foreground. It refreshes the cart badge, then posts
     * EmptyMarkerI, which each MemberViewHolder subscribes to so it refetches member info.
     */
    @Override public final void onResume() {
        super.onResume();

        updateCartCount();

        // 通知会员信息刷新
        RxBus.getInstance().post(new EmptyMarkerI());
    }

    /**
     * Share payload: a fixed download link, the app name, null as the third argument, and the
     * share_firends string.
     */
    @Override public final ShareActivity.ShareBean getShareBean() {
        return new ShareActivity.ShareBean("http://a.app.qq.com/o/simple.jsp?pkgname=com" +
                ".elvetec.yier", getString(R.string.app_name), null, getString(R.string.share_firends));
    }

    // 缓存已查找过的视图, 避免重复调用findViewById
    private View findCachedViewById(int id) {
        // Created on first use, so lookups before any call cost nothing.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // HashMap.get returns null both for a missing key and for a stored null. An id that
        // findViewById cannot resolve is therefore searched again on every call rather than
        // cached.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * 用于定义UserCenterAdapter的Item的实体类
     */
    public final class UserCenterItem {
        /**
         * 用于标记不同的viewType的成员变量
         */
        Integer viewType;

        /**
         * 如果是{@link SettingViewHolder}, 标记Item标题的成员变量
         */
        Integer titleRes;

        /**
         * 如果是{@link MemberViewHolder}, 标记member对象用于数据复用
         */
        Member member;

        /**
         * 如果是{@link OrderViewHolder}, 标记order对象用于数据复用
         */
        OrderStatusCount orderState;
    }

    //<editor-fold desc="加载中心页面列表的Adapter, 包含的ViewHolder: 会员卡信息, 订单信息, 设置信息">
    public final class UserCenterAdapter
            extends LoadMoreRecyclerAdapter<UserCenterItem> {

        /**
         * Unboxes the item's viewType. Every item built in onInitViews has it set, so this returns
         * one of the three codes.
         */
        @Override public final int getItemType(int position) {
            return list.get(position).viewType;
        }

        @Override public final BindableViewHolder<UserCenterItem>
        onCreateItemViewHolder(ViewGroup parent, int itemType) {
            // memberViewType gets the member layout and orderViewType gets the order layout. Every
            // other type, including settingViewType, falls through to the settings row.
            return
                    itemType == UserCenterActivity.this.memberViewType
                            ? new MemberViewHolder(ViewInflater.inflate(R.layout.holder_user_center_member, parent))
                            : itemType == UserCenterActivity.this.orderViewType
                            ? new OrderViewHolder(ViewInflater.inflate(R.layout.holder_user_center_order, parent))
                            : new SettingViewHolder(ViewInflater.inflate(R.layout.holder_setting_item, parent));
        }
    }

    /**
     * 处理UserCenterAdapter的第一个元素并且绑定的会员卡ViewHolder
     */
    public final class MemberViewHolder extends BindableViewHolder<UserCenterItem> {
        /**
         * Each constructed member holder adds its own EmptyMarkerI subscription tied to the
         * activity context. Every onResume post therefore makes it call loadMemberInfo.
         */
        public MemberViewHolder(View view) {
            super(view, false);

            RxBus.getInstance().subscribe2(getContext(), EmptyMarkerI.class, new Action1<EmptyMarkerI>() {
                        @Override public void call(EmptyMarkerI emptyMarkerI) {
                            MemberViewHolder.this.loadMemberInfo();
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
            );
        }

        /**
         * Reuses a Member already stored on the item. With null data or no stored member, it
         * fetches from the server instead.
         */
        @Override public final void bindData(UserCenterItem data) {
            final Member member = (null == data) ? null : data.member;
            if (null == member) {
                loadMemberInfo();
            } else {
                bindMemberState(member);
            }
        }

        /**
         * The start action shows the circle loader before the request. On success it hides the
         * loader and binds the member. On error it passes the throwable to the activity's
         * handleError.
         */
        private void loadMemberInfo() {
            ApiClient.subscribeResultWithStart(
                    ApiClient.getUserService().memberInfo(),
                    new Action1<Member>() {
                        @Override
                        public void call(Member member) {
                            UserCenterActivity.this.hideLoading();
                            bindMemberState(member);
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            UserCenterActivity.this.handleError(throwable);
                        }
                    },
                    new Action0() {
                        @Override
                        public void call() {
                            UserCenterActivity.this.showCircleLoadingDefault();
                        }
                    }
            );
        }

        /**
         * Sets both the label and the whole card's click target. An "inactive" status opens the
         * enable-member screen, and any other status opens member detail.
         */
        private void bindMemberState(Member member) {
            TextView memberStateView = (TextView) itemView.findViewById(R.id.tv_member_state);

            CharSequence memberText;
            if (member != null && TextUtils.equals(inactiveStatus, member.status)) {
                // 会员未开通
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Navigator.openEnableMember(getContext());
                    }
                });
                // Fixed label shown in place of points while membership is inactive.
                memberText = "\u514d\u8d39\u7533\u8bf7";
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Navigator.openMemberDetail(getContext());
                    }
                });
                // Points plus a space and a fixed suffix. For example, points 120 gives "120 "
                // followed by the suffix.
                memberText = (member != null ? member.points : null) + " \u79ef\u5206";
            }
            memberStateView.setText(memberText);
        }
    }

    /**
     * 处理UserCenterAdapter的第二个元素的并且绑定的订单状态的ViewHolder
     */
    public final class OrderViewHolder
            extends BindableViewHolder<UserCenterItem> {

        public OrderViewHolder(View view) {
            super(view, false);
        }

        /**
         * Wires "all orders" to tab 0, then requests order counts on every bind. The result is
         * stored on the item when there is one, so the counts travel with it, and then bound.
         */
        @Override public final void bindData(final UserCenterItem data) {
            ((TextView) itemView.findViewById(R.id.tv_all_orders)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Navigator.openOrderList(getContext(), 0);
                }
            });

            ApiClient.subscribeResult(ApiClient.getUserService().orderState(), new Action1<OrderStatusCount>() {
                        @Override
                        public void call(OrderStatusCount orderStatusCount) {
                            if (null != data) {
                                data.orderState = orderStatusCount;
                            }
                            bindOrderCounts(orderStatusCount);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            UserCenterActivity.this.handleError(throwable);
                        }
                    }
            );
        }

        /**
         * A null result returns early, leaving the badges and listeners from the previous bind in
         * place. Otherwise each of the four containers gets a click that opens the order list at a
         * fixed tab number, and its badge is shown or hidden.
         */
        private void bindOrderCounts(OrderStatusCount orderStatusCount) {
            if (null == orderStatusCount) {
                return;
            }

            ((FrameLayout) itemView.findViewById(R.id.order_unpay_container)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Navigator.openOrderList(getContext(), 1);
                }
            });
            // For example, paid "2" shows a badge reading "2", while "0", an empty string or null
            // hides it.
            final String paid = orderStatusCount.paid;
            // A badge whose count is empty or "0" is hidden, so a badge from an earlier bind does
            // not stay showing.
            if (!isEmptyOrZero(paid)) {
                ((SquareTextView) itemView.findViewById(R.id.tv_send_hint)).setText(orderStatusCount.paid);
                ((SquareTextView) itemView.findViewById(R.id.tv_send_hint)).setVisibility(View.VISIBLE);
            } else {
                ((SquareTextView) itemView.findViewById(R.id.tv_send_hint)).setVisibility(View.GONE);
            }

            ((FrameLayout) itemView.findViewById(R.id.order_service_container)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Navigator.openOrderList(getContext(), 4);
                }
            });
            // Same pattern for service tickets, whose container opens order-list tab 4.
            final String serviceTickets = orderStatusCount.serviceTickets;
            if (!isEmptyOrZero(serviceTickets)) {
                ((SquareTextView) itemView.findViewById(R.id.tv_service_hint)).setText(orderStatusCount.serviceTickets);
                ((SquareTextView) itemView.findViewById(R.id.tv_service_hint)).setVisibility(View.VISIBLE);
            } else {
                ((SquareTextView) itemView.findViewById(R.id.tv_service_hint)).setVisibility(View.GONE);
            }

            ((FrameLayout) itemView.findViewById(R.id.order_shipping_container)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Navigator.openOrderList(getContext(), 3);
                }
            });
            // Same pattern for unpaid, with the shipping container opening tab 3.
            final String unpaid = orderStatusCount.unpaid;
            if (!isEmptyOrZero(unpaid)) {
                ((SquareTextView) itemView.findViewById(R.id.tv_unpay_hint)).setText(orderStatusCount.unpaid);
                ((SquareTextView) itemView.findViewById(R.id.tv_unpay_hint)).setVisibility(View.VISIBLE);
            } else {
                ((SquareTextView) itemView.findViewById(R.id.tv_unpay_hint)).setVisibility(View.GONE);
            }

            ((FrameLayout) itemView.findViewById(R.id.order_send_container)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Navigator.openOrderList(getContext(), 2);
                }
            });
            // Same pattern for shipping, with the send container opening tab 2.
            final String shipping = orderStatusCount.shipping;
            if (!isEmptyOrZero(shipping)) {
                ((SquareTextView) itemView.findViewById(R.id.tv_shipping_hint)).setText(orderStatusCount.shipping);
                ((SquareTextView) itemView.findViewById(R.id.tv_shipping_hint)).setVisibility(View.VISIBLE);
            } else {
                ((SquareTextView) itemView.findViewById(R.id.tv_shipping_hint)).setVisibility(View.GONE);
            }
        }

        /**
         * True only for null, "" and exactly "0". Strings such as "00" or " 0" count as non-zero,
         * so their badge is shown.
         */
        private boolean isEmptyOrZero(String number) {
            return TextUtils.isEmpty(number) || TextUtils.equals("0", number);
        }
    }

    /**
     * 处理UserCenterAdapter的第三个元素的并且绑定的普通设置功能的ViewHolder
     */
    public final class SettingViewHolder
            extends BindableViewHolder<UserCenterItem> {
        public SettingViewHolder(View view) {
            super(view, true);
        }

        /**
         * Uses titleRes both as the row text and as the itemView tag. The activity's click
         * listener compares that tag against menuTitles to choose the action.
         */
        @Override public final void bindData(UserCenterItem data) {
            ((ThemeTextView) itemView.findViewById(R.id.tv_item)).setText(data.titleRes.intValue());
            itemView.setTag(data.titleRes);
        }
    }
    //</editor-fold>
}
