/*
 * Binds an AddressManage screen's recycler view and themed image view from the root view into its
 * fields after the parent binding has run, and clears them on unbind; each lookup fails when the
 * id is missing or has another type.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.ThemeImageView;

public class AddressManage_ViewBinding extends SupportActivity_ViewBinding {
  private AddressManage target;

  @UiThread
  public AddressManage_ViewBinding(AddressManage target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRecycler'", RecyclerView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv'", ThemeImageView.class);
  }

  @Override
  public void unbind() {
    AddressManage target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mIv = null;

    // Runs last, so the parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
