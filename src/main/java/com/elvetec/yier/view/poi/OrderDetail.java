/*
 * Shows one of the user's orders, which arrives either as an ORDER parcel or is fetched by id.
 * showOrder then fills in the logistics, address, shop, prices and order info, a state-dependent
 * bar of action buttons, and one row per item. The state string worked out in showOrder picks the
 * buttons and their listeners, and it is read again when the item rows are built. onNewIntent
 * refetches. postOrderRefresh posts an EmptyMarkerL to the event bus that onCreate subscribes this
 * screen to. orderId must be set before loadOrderDetail runs, since the request is built from it.
 */
package com.elvetec.yier.view.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.Delivery;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.LastTraceBean;
import com.elvetec.yier.api.poi.mode.ServiceTicket;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.poi.holder.OrderBaseHolder;
import com.elvetec.yier.view.poi.holder.OrderResultBodyHolder;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

/**
 *  user-order detail
 */
public class OrderDetail extends SupportActivity {

  @BindView(R.id.parent_container)
  ViewGroup mParentContainer;

  /**
   * Reasons offered by the cancel dialog for unpaid orders.
   */
  @BindArray(R.array.unpay_cancle)
  String[] unpayCancle;

  /**
   * Set only from the id extra: in onCreate when no parcel came, and in onNewIntent. It stays null
   * when the screen opened with a parcel.
   */
  private String orderId;

  DetailOrder order;

  /**
   * Either service_ plus the ticket status when the order has a service ticket, or else the plain
   * order status. For example, a ticket with status open gives service_open, which outranks the
   * order's own status.
   */
  String state;

  /**
   * Taken from the first item on each showOrder call.
   */
  Prodcut product;

    /* ActionBar Views */

  @BindView(R.id.tv_title)
  TextView mTitle;

  @BindView(R.id.iv_service)
  ImageView mService;

    /* Logistics Views */

  // container
  @BindView(R.id.logistics_container)
  ViewGroup mLogisticsContainer;

  // company info
  @BindView(R.id.tv_logistics_company)
  TextView mTvCompany;

  // logistics number
  @BindView(R.id.tv_logistics_number)
  TextView mTvNumber;

  // logistics msg
  @BindView(R.id.tv_msg)
  TextView mTvMsg;

  // logistics msg time
  @BindView(R.id.tv_msg_info)
  TextView mTvMsgTime;

  // Transport details (lookup)
  @BindView(R.id.tv_detail)
  TextView mTvDetail;

    /* Address Views */

  // Recipient
  @BindView(R.id.tv_receiver)
  TextView mReceiver;

  // phone
  @BindView(R.id.tv_phone)
  TextView mPhone;

  // address
  @BindView(R.id.tv_address)
  TextView mAddress;

    /* Shop Info Views */

  @BindView(R.id.shop_container)
  ViewGroup mShopContainer;

  @BindView(R.id.tv_product)
  TextView mTvProduct;

  @BindView(R.id.iv_product)
  ImageView mIvProduct;

  @BindView(R.id.tv_freight)
  TextView mFreightPrice;

    /* Discount Views */

  // discount constainer
  @BindView(R.id.discount_container)
  ViewGroup mDContainer;

  @BindView(R.id.tv_discount_name)
  TextView mDName;

  @BindView(R.id.tv_discount)
  TextView mDiscount;

    /* After Sales Service Views */

  @BindView(R.id.after_sale_container)
  ViewGroup afterSaleConstainer;

  // details
  @BindView(R.id.tv_as_detail)
  TextView mBorder;

  // msg
  @BindView(R.id.tv_as_msg)
  TextView mMsg;

  // msg details
  @BindView(R.id.tv_as_info)
  TextView mMsgInfo;

    /* Body Views */

  // total
  @BindView(R.id.tv_total_prices)
  TextView mTotalPrice;

  @BindView(R.id.body_container)
  ViewGroup mBodyContainer;

    /* Order Info Views */

  @BindView(R.id.leave_msg_container)
  ViewGroup mLeaveMsgContainer;

  // leave msg
  @BindView(R.id.tv_leave_msg)
  TextView mLeaveMsg;

  @BindView(R.id.tv_order_number)
  TextView mOrderNumber;

  @BindView(R.id.tv_order_time)
  TextView mOrderTime;

  @BindView(R.id.tv_pay_state)
  TextView mState;

    /* Bottom Views */

  @BindView(R.id.bottom_container)
  ViewGroup mBottomContainer;

  @BindView(R.id.tv_fill)
  TextView mFill;

  @BindView(R.id.tv_border_1)
  TextView mBorder1;

  @BindView(R.id.tv_border_2)
  TextView mBorder2;

  // reason-cancel-order / refund-dialog
  ReasonPickerDialog<String> cancelReasonDialog;

  BulbAlertDialog confirmDialog;

  BulbAlertDialog refundDialog;

  @Override public final int getLayoutId() {
    return R.layout.activity_order_detail;
  }

  /**
   * The parcel wins: with an ORDER extra nothing is fetched and the id extra is ignored. The
   * refresh subscription is made in both cases, so a later EmptyMarkerL can still reach this
   * screen.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    order = getIntent().getParcelableExtra("ORDER");
    setBackListener();
    mService.setVisibility(View.VISIBLE);
    mService.setImageResource(hasFeature ? R.drawable.ic_custom_night : R.drawable.ic_custom);
    mService.setOnClickListener(new ServiceHotlineClickListener(this));
    if (order != null) {
      showOrder(order);
    } else {
      orderId = getIntent().getStringExtra("id");
      loadOrderDetail();
    }
    RxBus.getInstance().subscribe2(this, EmptyMarkerL.class,
        new RefreshIfAliveAction(this),
        Throwable::printStackTrace);
  }

  /**
   * Wraps the id request so the loading dialog shows at start and failures go to handleError.
   */
  final void loadOrderDetail() {
    ApiClient.subscribeResultWithStart(ApiClient.getUserService().orderDetail(orderId),
        new OrderLoadedAction(this),
        this::handleError,
        this::showLoadingDialog);
  }

  /**
   * Can run more than once on the same views, so each section sets its own visibility. The
   * leave-message block is only ever shown here and never hidden, so it stays visible from an
   * earlier order even if a later one has no comment.
   */
  final void showOrder(DetailOrder order) {
    mParentContainer.setVisibility(View.VISIBLE);
    mTitle.setText(R.string.order_detail);

    String comments = order.comments;
    if (!TextUtils.isEmpty(comments)) {
      mLeaveMsgContainer.setVisibility(View.VISIBLE);
      mLeaveMsg.setText(String.format(getString(R.string.leave_msg_hint), comments));
    }
    Delivery delivery = order.delivery;
    // Without delivery the whole logistics block is hidden. With delivery but no last trace, the
    // message and time lines keep whatever text they had before.
    if (delivery == null) {
      mLogisticsContainer.setVisibility(View.GONE);
    } else {
      mLogisticsContainer.setVisibility(View.VISIBLE);
      mTvCompany.setText(String.format(getString(R.string.logistics_company), delivery.vendorName));
      mTvNumber.setText(String.format(getString(R.string.logistics_number), delivery.expressNo));
      LastTraceBean lastTrace = delivery.lastTrace;

      if (lastTrace != null) {
        mTvMsg.setText(lastTrace.content);
        mTvMsgTime.setText(DateUtils.formatDate(lastTrace.time, "yyyy年MM月dd日 HH:mm"));
      }

      mTvDetail.setOnClickListener(new OrderClickListener(this));
    }


    // The shipping address, the shop and a first item are read without null checks, so an order
    // missing any of them throws here; an empty items list fails at get(0).
    Address.AddressBean shippingAddress = order.shippingAddress;
    mReceiver.setText(String.format(getString(R.string.receiver_hint), shippingAddress.recipient));
    mPhone.setText(shippingAddress.cellNumber);
    mAddress.setText(String.format("收货地址：%s", shippingAddress.address));

    ShopBean shop = order.shop;
    mTvProduct.setText(shop.name);
    product = order.items.get(0).product;
    ImageLoader.loadShop(shop, mIvProduct);

    // Free shipping is recognised only by the exact strings 0.00 or 0. Another spelling, such as
    // 0.0, is formatted as a price instead.
    boolean isFreeFreight = TextUtils.equals("0.00", order.freight) || TextUtils.equals("0", order.freight);
    mFreightPrice.setText(isFreeFreight ? "包邮": String.format(getString(R.string.text_money), ViewTextHelper.formatPrice(order.freight)));
    mTotalPrice.setText(String.format(getString(R.string.text_money), ViewTextHelper.formatPrice(order.orderAmount)));
    mOrderNumber.setText(String.format(getString(R.string.order_no_hint), order.id));
    mOrderTime.setText(
        String.format(getString(R.string.order_time_hint),
            DateUtils.formatDate(order.createdAt, "yyyy-MM-dd HH:mm:ss")));

    final ServiceTicket ticket = order.serviceTicket;
    state = ticket != null ? String.format("service_%s", ticket.status) : order.status;
    mState.setText(OrderBaseHolder.statusText.get(state));
    // A null state makes this string switch throw. A state that matches no case leaves the bottom
    // bar's visibility as it was.
    switch (state) {
      case "unpaid":
        mBottomContainer.setVisibility(View.VISIBLE);
        // The cancel-reason dialog is created only in the unpaid case, so it stays null for orders
        // shown in any other state.
        cancelReasonDialog = new ReasonPickerDialog<>((Activity) this, unpayCancle);
        cancelReasonDialog.setOnReasonSelectListener(new CancelReasonCallback(this));
        mFill.setVisibility(View.VISIBLE);
        mFill.setText(R.string.pay);
        mFill.setOnClickListener(new PayClickListener(this));
        mBorder1.setVisibility(View.GONE);
        mBorder2.setVisibility(View.VISIBLE);
        mBorder2.setText(R.string.cancel_order);
        mBorder2.setOnClickListener(new ShowDialogClickListener(this));
        break;
      case "paid":
        mBottomContainer.setVisibility(View.VISIBLE);
        mFill.setVisibility(View.GONE);
        mBorder1.setVisibility(View.VISIBLE);
        mBorder1.setText(R.string.apply_refund);
        mBorder1.setOnClickListener(new ChatOrderAltClickListener(this));
        mBorder2.setVisibility(View.GONE);
        break;
      case "shipping":
        mBottomContainer.setVisibility(View.VISIBLE);
        mFill.setVisibility(View.VISIBLE);
        mFill.setText(R.string.confirm_product);
        mFill.setOnClickListener(new ConfirmCompleteClickListener(this));
        mBorder1.setVisibility(View.GONE);
        mBorder2.setVisibility(View.VISIBLE);
        mBorder2.setText(R.string.apply_refund);
        mBorder2.setOnClickListener(new ChatOrderClickListener(this));
        break;
      case "service_open":
        mBottomContainer.setVisibility(View.GONE);
        showServiceTicket(this.order.serviceTicket);
        break;
      case "closed":
        mBottomContainer.setVisibility(View.GONE);
        break;
      case "completed":
        mBottomContainer.setVisibility(View.VISIBLE);
        mFill.setVisibility(View.GONE);
        mBorder1.setVisibility(View.GONE);
        mBorder2.setVisibility(View.VISIBLE);
        mBorder2.setText(R.string.apply_after_sale);
        mBorder2.setOnClickListener(new ChatOrderThirdClickListener(this));
        break;
      case "service_completed":
        mBottomContainer.setVisibility(View.GONE);
        showServiceTicket(this.order.serviceTicket);
        break;
      case "service_inprocess":
        ServiceTicket serviceTicket = this.order.serviceTicket;
        // The bottom bar appears only when the ticket asks the user to act. The action
        // ConfirmReceipt gives a confirm-receipt button; any other non-empty action gives a
        // return-goods button. Both buttons use the ticket id.
        if (serviceTicket == null || TextUtils.isEmpty(serviceTicket.userAction)) {
          mBottomContainer.setVisibility(View.GONE);
        } else {
          final String action = serviceTicket.userAction;
          mBottomContainer.setVisibility(View.VISIBLE);
          mFill.setVisibility(View.VISIBLE);
          mBorder1.setVisibility(View.GONE);
          mBorder2.setVisibility(View.GONE);
          final int id = serviceTicket.id;
          if (TextUtils.equals(action, "ConfirmReceipt")) {
            mFill.setText(R.string.confirm_product);
            mFill.setOnClickListener(new ConfirmReceiptClickListener(this, id));
          } else {
            mFill.setText(R.string.return_goods);
            mFill.setOnClickListener(new CopyTicketContentClickListener(this, serviceTicket, id));
          }
        }
        showServiceTicket(this.order.serviceTicket);
        break;
    }
    // Cleared first so a refetch replaces the item rows instead of adding a second set.
    mBodyContainer.removeAllViews();

    for (DetailOrder.ItemsBean orderItem : order.items) {
      final OrderResultBodyHolder bodyHolder =
          new OrderResultBodyHolder(ViewInflater.inflate(R.layout.layout_order_body, mBodyContainer),
              !state.contains("service"));
      bodyHolder.bindItem(orderItem);
      mBodyContainer.addView(bodyHolder.itemView);
    }
  }

  /**
   * Static so other screens can ask for a refresh without an instance. It only posts the marker
   * event that the subscription in onCreate listens for.
   */
  static final void postOrderRefresh() {
    RxBus.getInstance().post(new EmptyMarkerL());
  }

  /**
   * The after-sale block is made visible only when the ticket, its latest item and that item's
   * text are all present. Otherwise it keeps its previous visibility and the detail link gets no
   * listener.
   */
  private void showServiceTicket(ServiceTicket ticket) {
    if (ticket != null &&
        ticket.latestItem != null &&
        !TextUtils.isEmpty(ticket.latestItem.content)) {
      afterSaleConstainer.setVisibility(View.VISIBLE);
      ServiceTicket.LatestItemBean item = ticket.latestItem;
      mMsg.setText(item.content);
      mMsgInfo.setText(DateUtils.formatDate(item.createdAt, "yyyy年MM月dd日 HH:mm"));
      mBorder.setOnClickListener(new TicketClickListener(this, ticket));
    }
  }

  /**
   * Always refetches by id, even when the new intent carries an ORDER parcel. The id is read from
   * the new intent.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    orderId = intent.getStringExtra("id");
    loadOrderDetail();
  }

}
