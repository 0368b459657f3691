/*
 * Finds the two LinearLayout rows with ids linear1 and linear2 in the holder's root and stores
 * them in mContainer1 and mContainer2; unbind sets both back to null. Lookups fail at once if
 * either id is missing or is not a LinearLayout.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class PoiCategoryHolder_ViewBinding implements Unbinder {
  private PoiCategoryHolder target;

  @UiThread
  public PoiCategoryHolder_ViewBinding(PoiCategoryHolder target, View source) {
    this.target = target;

    target.mContainer1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'mContainer1'", LinearLayout.class);
    target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'mContainer2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiCategoryHolder target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer1 = null;
    target.mContainer2 = null;
  }
}
