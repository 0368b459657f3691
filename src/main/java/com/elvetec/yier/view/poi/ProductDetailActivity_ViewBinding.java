/*
 * Butter Knife style binding for ProductDetailActivity. The constructor finds each required view
 * in the source hierarchy and stores it on the activity's fields. It sends clicks on six of those
 * views through debounced listeners to the activity's single onClick, and reads the elevation
 * dimension into the activity in pixels. unbind undoes this: it nulls the activity's view fields,
 * detaches every listener it set, then defers to the superclass. unbind can run only once per
 * binding.
 */
package com.elvetec.yier.view.poi;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding extends SupportActivity_ViewBinding {
  private ProductDetailActivity target;

  /**
   * Each clickable view is also kept here because unbind nulls the activity's fields first and
   * still needs these references to detach the listeners.
   */
  private View viewIvBack;

  private View viewIvCollect;

  private View viewIvMore;

  private View viewConfirm;

  private View viewAddCart;

  private View viewCartContainer;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    // The superclass binds its own views first, so the base activity's fields are ready before
    // these are set.
    super(target, source);
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.product_detail_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ViewGroup.class);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error. The cast then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All six listeners call the same
    // onClick, so onClick must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = Utils.castView(view, R.id.iv_1, "field 'mIvCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.tv_buy, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mAddCart' and method 'onClick'");
    target.mAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'mAddCart'", TextView.class);
    viewAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_container, "field 'mCartContainer' and method 'onClick'");
    target.mCartContainer = Utils.castView(view, R.id.cart_container, "field 'mCartContainer'", ViewGroup.class);
    viewCartContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no click handling, so lookup and cast happen in one call.
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'mCartCount'", TextView.class);
    target.mBuyContainer = Utils.findRequiredViewAsType(source, R.id.buy_container, "field 'mBuyContainer'", ViewGroup.class);

    // Resources come from the source view's context; getDimensionPixelSize turns the dimension
    // into a whole number of pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.elevation = res.getDimensionPixelSize(R.dimen.elevation);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the binding never holds the activity after
    // this call.
    this.target = null;

    target.mRecycler = null;
    target.mTitleContainer = null;
    target.mIvBack = null;
    target.mIvCollect = null;
    target.mIvMore = null;
    target.mConfirm = null;
    target.mAddCart = null;
    target.mCartContainer = null;
    target.mCartCount = null;
    target.mBuyContainer = null;

    // Removing the listeners drops each anonymous listener's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddCart.setOnClickListener(null);
    viewAddCart = null;
    viewCartContainer.setOnClickListener(null);
    viewCartContainer = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
