/*
 * Binds the category holder's LinearLayout container by id and releases it on unbind. The target
 * is nulled first, so a second unbind throws.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class HomeAdapter$SuggestCategoryHolder_ViewBinding implements Unbinder {
  private HomeAdapter.SuggestCategoryHolder target;

  @UiThread
  public HomeAdapter$SuggestCategoryHolder_ViewBinding(HomeAdapter.SuggestCategoryHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mContainer'", LinearLayout.class);
  }

  /**
   * This method is not final and is marked CallSuper, so a subclass that overrides unbind has to
   * call this version to release the container.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.SuggestCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
