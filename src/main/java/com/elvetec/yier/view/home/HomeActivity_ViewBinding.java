/*
 * Wires the home activity's views and clicks into a HomeActivity through ButterKnife. The
 * constructor lets the parent binding run first, then looks up each required view in source by id
 * and stores it on the target. It also attaches debouncing click listeners that all forward to
 * target.onClick. unbind may run at most once: it clears the target's view fields, detaches the
 * three listeners and then lets the parent unbind.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class HomeActivity_ViewBinding extends SupportActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private HomeActivity target;

  /**
   * Clicked views are kept here only so unbind can detach their listeners.
   */
  private View viewSearch;

  /**
   * The QR view has no field on the target, so this is the only reference unbind can use.
   */
  private View viewQrCode;

  private View viewAvatar;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Parent bindings run first so the base class's views are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewSearch = view;
    // Every listener passes the clicked view, so onClick has to tell the search, avatar and QR
    // views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_home_avatar, "field 'mIvAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMsgHint = Utils.findRequiredView(source, R.id.msg_hint, "field 'mMsgHint'");
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClick'");
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentContainer = null;
    target.mIvSearch = null;
    target.mIvAvatar = null;
    target.mMsgHint = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;

    // The parent is released last, the reverse of the constructor order.
    super.unbind();
  }
}
