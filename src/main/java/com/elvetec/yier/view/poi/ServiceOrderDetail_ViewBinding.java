/*
 * Binds the views of the ServiceOrderDetail screen to its fields and releases them again. The
 * constructor first lets SupportActivity_ViewBinding bind the base fields, then looks up each
 * layout id in the source view and assigns the view to the matching target field. unbind clears
 * every field and then the base bindings, and it may run only once per binding.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class ServiceOrderDetail_ViewBinding extends SupportActivity_ViewBinding {
    /**
     * Holds the bound screen until unbind; it is null afterwards, which is how a second unbind is
     * detected.
     */
    private ServiceOrderDetail target;

    @UiThread
    public ServiceOrderDetail_ViewBinding(ServiceOrderDetail target, View source) {
        // The superclass binds its own fields before this class assigns the views specific to
        // ServiceOrderDetail.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and uses the quoted field description in its message.
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
        target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'mState'", TextView.class);
        target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'mShopContainer'", ViewGroup.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'mReason'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_back_amount, "field 'mAmount'", TextView.class);
        target.mRemart = Utils.findRequiredViewAsType(source, R.id.tv_back_remark, "field 'mRemart'", TextView.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'mCreateTime'", TextView.class);
        // Each lookup searches the whole source view, so the order of these assignments does not
        // affect which view a field receives.
        target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentContainer'", ViewGroup.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service, "field 'mService'", ImageView.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", ViewGroup.class);
        target.mBorder1 = Utils.findRequiredViewAsType(source, R.id.tv_border_1, "field 'mBorder1'", TextView.class);
        target.mBorder2 = Utils.findRequiredViewAsType(source, R.id.tv_border_2, "field 'mBorder2'", TextView.class);
        target.mFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'mFill'", TextView.class);
        target.afterSaleConstainer = Utils.findRequiredViewAsType(source, R.id.after_sale_container, "field 'afterSaleConstainer'", ViewGroup.class);
        target.mBorder = Utils.findRequiredViewAsType(source, R.id.tv_as_detail, "field 'mBorder'", TextView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_as_msg, "field 'mMsg'", TextView.class);
        target.mMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_as_info, "field 'mMsgInfo'", TextView.class);
        target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.after_sale_detail, "field 'mBodyContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released,
        // so a repeated call fails fast.
        ServiceOrderDetail target = this.target;
        // A second unbind finds target null and throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the screen's views be garbage collected once the screen
        // itself is released.
        target.mIvProduct = null;
        target.mTvProduct = null;
        target.mState = null;
        target.mShopContainer = null;
        target.mReason = null;
        target.mAmount = null;
        target.mRemart = null;
        target.mCreateTime = null;
        target.mParentContainer = null;
        target.mService = null;
        target.mBottomContainer = null;
        target.mBorder1 = null;
        target.mBorder2 = null;
        target.mFill = null;
        target.afterSaleConstainer = null;
        target.mBorder = null;
        target.mMsg = null;
        target.mMsgInfo = null;
        target.mBodyContainer = null;

        // The superclass unbinds last, which reverses the order used in the constructor.
        super.unbind();
    }
}
