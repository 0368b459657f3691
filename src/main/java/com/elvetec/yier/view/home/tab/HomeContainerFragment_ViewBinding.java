/*
 * Connects HomeContainerFragment to its layout. The constructor looks up the four views the
 * fragment uses and sets click listeners on the three tab buttons, each of which calls the
 * fragment's onClick; unbind undoes both. The button views are kept in fields only so unbind can
 * detach their listeners.
 */
package com.elvetec.yier.view.home.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class HomeContainerFragment_ViewBinding implements Unbinder {
  private HomeContainerFragment target;

  private View poiView;

  private View productView;

  private View topicView;

  @UiThread
  public HomeContainerFragment_ViewBinding(final HomeContainerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is missing from source, naming
    // the field or method in the message.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.rb_container, "field 'mGroup'", RadioGroup.class);
    target.mCart = Utils.findRequiredView(source, R.id.cart, "field 'mCart'");
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'mCartCount'", TextView.class);
    target.mCartContainer = Utils.findRequiredViewAsType(source, R.id.cart_container, "field 'mCartContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_poi, "method 'onClick'");
    poiView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_product, "method 'onClick'");
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_topic, "method 'onClick'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContainerFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mCart = null;
    target.mCartCount = null;
    target.mCartContainer = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
    poiView.setOnClickListener(null);
    poiView = null;
    productView.setOnClickListener(null);
    productView = null;
    topicView.setOnClickListener(null);
    topicView = null;
  }
}
