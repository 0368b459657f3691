/*
 * Binds a ProductHolder to its views: the constructor fills nine holder fields from the source
 * view, and unbind nulls them all. ButterKnife.bind in the ProductHolder constructor runs this
 * before the holder builds its image target.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class TopicDetailAdapter$ProductHolder_ViewBinding implements Unbinder {
    private TopicDetailAdapter.ProductHolder target;

    @UiThread
    public TopicDetailAdapter$ProductHolder_ViewBinding(TopicDetailAdapter.ProductHolder target, View source) {
        this.target = target;

        // Seven lookups are required and throw if the id or view type is missing.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIv'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_pt_name, "field 'mTvName'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_pt_des, "field 'mTvDes'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pt_price, "field 'mTvPrice'", TextView.class);
        target.mCollect = Utils.findRequiredViewAsType(source, R.id.rb_collect, "field 'mCollect'", RadioButton.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.rb_container, "field 'mContainer'", ViewGroup.class);
        // The two name views are optional: if the layout lacks them the fields stay null, matching
        // their @Nullable declarations in ProductHolder.
        target.mDName = Utils.findOptionalViewAsType(source, R.id.tv_product_name, "field 'mDName'", TextView.class);
        target.mName2 = Utils.findOptionalViewAsType(source, R.id.tv_product_name2, "field 'mName2'", TextView.class);
        target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mDPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailAdapter.ProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After the first call target is null, so any repeat call throws.
        this.target = null;

        target.mIv = null;
        target.mTvName = null;
        target.mTvDes = null;
        target.mTvPrice = null;
        target.mCollect = null;
        target.mContainer = null;
        target.mDName = null;
        target.mName2 = null;
        target.mDPrice = null;
    }
}
