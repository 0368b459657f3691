/*
 * Binds the four views of one order message row into an OrderMsgHolder's fields, and clears those
 * fields again on unbind. The constructor looks up each view by id inside the row view. unbind
 * drops its reference to the holder before nulling the fields, so calling it a second time throws.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderMsgActivity$OrderMsgHolder_ViewBinding implements Unbinder {
  private OrderMsgActivity.OrderMsgHolder holder;

  @UiThread
  public OrderMsgActivity$OrderMsgHolder_ViewBinding(OrderMsgActivity.OrderMsgHolder holder,
      View source) {
    this.holder = holder;

    // The quoted text names the field and only appears in the exception thrown when the row layout
    // lacks that id or the view has the wrong type.
    holder.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTvTime'", TextView.class);
    holder.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    holder.mRead = Utils.findRequiredView(source, R.id.view_read, "field 'mRead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMsgActivity.OrderMsgHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder first is what makes a repeated unbind hit the IllegalStateException
    // above.
    this.holder = null;

    holder.mTvMsg = null;
    holder.mTvTime = null;
    holder.mIvMsg = null;
    holder.mRead = null;
  }
}
