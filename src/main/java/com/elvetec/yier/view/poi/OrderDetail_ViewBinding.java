/*
 * Binds an OrderDetail activity's view fields to views in its inflated layout, and releases them
 * again. The constructor first lets the SupportActivity binding set its own fields. It then looks
 * up each view by resource id with findRequiredViewAsType, which fails with the quoted field
 * description when the id is absent or the view has another type. Last, it loads the unpay_cancle
 * string array from the source view's resources. unbind clears the same view fields and then hands
 * over to the parent binding, so the constructor and unbind must change together whenever a field
 * is added or removed.
 */
package com.elvetec.yier.view.poi;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class OrderDetail_ViewBinding extends SupportActivity_ViewBinding {
    /**
     * Set only between construction and unbind and null afterwards; unbind uses the null to detect
     * a second call.
     */
    private OrderDetail target;

    @UiThread
    public OrderDetail_ViewBinding(OrderDetail target, View source) {
        // The parent binding runs first, so fields inherited from SupportActivity are set before
        // this class's own.
        super(target, source);

        this.target = target;

        // Each lookup names its field in the message, so a missing or mistyped view reports which
        // field could not be bound; a failure stops construction and leaves all later fields
        // unset.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
        target.mReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mReceiver'", TextView.class);
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvProduct'", ImageView.class);
        target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'mState'", TextView.class);
        target.mFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mFreightPrice'", TextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'mTotalPrice'", TextView.class);
        target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'mShopContainer'", ViewGroup.class);
        target.mLogisticsContainer = Utils.findRequiredViewAsType(source, R.id.logistics_container, "field 'mLogisticsContainer'", ViewGroup.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mOrderNumber'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
        target.mLeaveMsgContainer = Utils.findRequiredViewAsType(source, R.id.leave_msg_container, "field 'mLeaveMsgContainer'", ViewGroup.class);
        target.mLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'mLeaveMsg'", TextView.class);
        target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentContainer'", ViewGroup.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mService'", ImageView.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", ViewGroup.class);
        target.mBorder1 = Utils.findRequiredViewAsType(source, R.id.tv_border_1, "field 'mBorder1'", TextView.class);
        target.mBorder2 = Utils.findRequiredViewAsType(source, R.id.tv_border_2, "field 'mBorder2'", TextView.class);
        target.mFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'mFill'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mTvNumber'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mTvCompany'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_info, "field 'mTvMsgTime'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mDName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'mDName'", TextView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mDiscount'", TextView.class);
        target.mDContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'mDContainer'", ViewGroup.class);
        // The field name is used exactly as spelled in OrderDetail, and the quoted message repeats
        // that spelling.
        target.afterSaleConstainer = Utils.findRequiredViewAsType(source, R.id.after_sale_container, "field 'afterSaleConstainer'", ViewGroup.class);
        target.mBorder = Utils.findRequiredViewAsType(source, R.id.tv_as_detail, "field 'mBorder'", TextView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_as_msg, "field 'mMsg'", TextView.class);
        target.mMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_as_info, "field 'mMsgInfo'", TextView.class);
        target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", ViewGroup.class);
        // The source view's context supplies the resources, so the array follows that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        // A resource value rather than a view, so unbind does not clear it and it stays on the
        // target after unbinding.
        target.unpayCancle = context.getResources().getStringArray(R.array.unpay_cancle);
    }

    @Override
    public void unbind() {
        OrderDetail target = this.target;
        // A second unbind throws instead of running again, because the first one already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding no longer holds the activity.
        this.target = null;

        // Nulling the view fields lets the old view hierarchy be released even if the activity
        // object lingers; any later access to these fields from the activity sees null.
        target.mTitle = null;
        target.mAddress = null;
        target.mPhone = null;
        target.mReceiver = null;
        target.mIvProduct = null;
        target.mTvProduct = null;
        target.mState = null;
        target.mFreightPrice = null;
        target.mTotalPrice = null;
        target.mShopContainer = null;
        target.mLogisticsContainer = null;
        target.mOrderNumber = null;
        target.mOrderTime = null;
        target.mLeaveMsgContainer = null;
        target.mLeaveMsg = null;
        target.mParentContainer = null;
        target.mService = null;
        target.mBottomContainer = null;
        target.mBorder1 = null;
        target.mBorder2 = null;
        target.mFill = null;
        target.mTvNumber = null;
        target.mTvCompany = null;
        target.mTvMsg = null;
        target.mTvMsgTime = null;
        target.mTvDetail = null;
        target.mDName = null;
        target.mDiscount = null;
        target.mDContainer = null;
        target.afterSaleConstainer = null;
        target.mBorder = null;
        target.mMsg = null;
        target.mMsgInfo = null;
        target.mBodyContainer = null;

        // The parent unbind runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
