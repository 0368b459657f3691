/*
 * Binds the CampaignListActivity's recycler from the root view after the parent binding runs, and
 * on unbind nulls it, throwing on a second call.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class CampaignListActivity_ViewBinding extends SupportActivity_ViewBinding {
  private CampaignListActivity target;

  @UiThread
  public CampaignListActivity_ViewBinding(CampaignListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CampaignListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.mRecyclerView = null;

    // Runs last, so the parent's bindings are released after this class's own field.
    super.unbind();
  }
}
