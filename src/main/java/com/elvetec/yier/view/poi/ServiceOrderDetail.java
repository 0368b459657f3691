/*
 * Shows the detail of one after-sale request for an order. onCreate reads the after-sale id and
 * the order id from the intent and finishes if either is missing. Otherwise it loads the detail
 * through AfterSaleDetailHandler and subscribes ServiceRefreshHandler to EmptyMarkerL events on
 * RxBus. postRefreshEvent posts that event, so other code can signal this screen without a
 * reference to it. showAfterSale shows the last after-sale message in the list.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

import java.util.List;

public class ServiceOrderDetail extends SupportActivity {

    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_pay_state)
    TextView mState;
    @BindView(R.id.tv_back_reason)
    TextView mReason;
    @BindView(R.id.tv_back_amount)
    TextView mAmount;
    @BindView(R.id.tv_back_remark)
    TextView mRemart;
    @BindView(R.id.tv_back_time)
    TextView mCreateTime;
    @BindView(R.id.after_sale_container)
    ViewGroup afterSaleConstainer;
    @BindView(R.id.tv_as_msg)
    TextView mMsg;
    @BindView(R.id.tv_as_info)
    TextView mMsgInfo;
    @BindView(R.id.tv_as_detail)
    TextView mBorder;
    @BindView(R.id.tv_border_1)
    TextView mBorder1;
    @BindView(R.id.tv_border_2)
    TextView mBorder2;
    @BindView(R.id.tv_fill)
    TextView mFill;
    @BindView(R.id.bottom_container)
    ViewGroup mBottomContainer;
    @BindView(R.id.after_sale_detail)
    ViewGroup mBodyContainer;
    @BindView(R.id.parent_container)
    ViewGroup mParentContainer;
    @BindView(R.id.shop_container)
    ViewGroup mShopContainer;
    @BindView(R.id.iv_after_sale_service)
    ImageView mService;
    private int afterSaleId;
    String state;
    BulbAlertDialog dialog;
    AfterSaleDetail afterSaleDetail;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_detail_service;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackListener();
        setTitleText("售后详情");
        // The header icon is shown and wired to the hotline listener.
        mService.setVisibility(View.VISIBLE);
        mService.setImageResource(R.drawable.ic_custom);
        mService.setOnClickListener(new ServiceOrderHotlineClickListener(this));
        afterSaleId = getIntent().getIntExtra("id", -1);
        String orderId = getIntent().getStringExtra("ORDER_ID");
        if (afterSaleId == -1 || TextUtils.isEmpty(orderId)) {
            finish();
        } else {
            loadDetail();
            // The subscription is registered with this activity as its owner, and subscription
            // errors only print a stack trace.
            RxBus.getInstance().subscribe2(this, EmptyMarkerL.class, new ServiceRefreshHandler(this), Throwable::printStackTrace);
        }
    }

    final void loadDetail() {
        // The loading dialog opens when the request starts; errors go to handleError.
        ApiClient.subscribeResultWithStart(ApiClient.getUserService().orderAfterSaleDetail(afterSaleId, 1),
                new AfterSaleDetailHandler(this), this::handleError, this::showLoadingDialog);
    }

    /**
     * Static, so it can be called without an instance of this activity.
     */
    static final void postRefreshEvent() {
        EmptyMarkerL emptyMarkerL = new EmptyMarkerL();
        RxBus.getInstance().post(emptyMarkerL);
    }

    final void showAfterSale(List<AfterSaleDetail.AfterSaleBean> datas) {
        // The list must be non-empty: with no entries, the index is -1 and get throws.
        AfterSaleDetail.AfterSaleBean data = datas.get(datas.size() - 1);
        // When the last entry is null or has no content, the message container keeps its current
        // visibility.
        if (data != null && !TextUtils.isEmpty(data.content)) {
            afterSaleConstainer.setVisibility(View.VISIBLE);
            mMsg.setText(data.content);
            String time = data.createdAt;
            // The raw createdAt text is reformatted to the year-month-day hour:minute pattern.
            mMsgInfo.setText(DateUtils.formatDate(time, "yyyy年MM月dd日 HH:mm"));
            mBorder.setOnClickListener(new ContactSellerClickListener(this));
        }
    }
}
