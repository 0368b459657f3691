/*
 * Attaches a debouncing click listener to each of five tiles found in the source view, each
 * forwarding to HomeSuggestShopHolder.onClick, and keeps every tile so unbind can detach it. No
 * holder fields are assigned, and unbind throws on a second call.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class HomeSuggestShopHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private HomeSuggestShopHolder holder;

    private View dressView;
    private View coffeeView;
    private View houseView;
    private View artView;
    private View readView;

    @UiThread
    public HomeSuggestShopHolder_ViewBinding(final HomeSuggestShopHolder holder, View source) {
        this.holder = holder;

        View view;
        // Throws if the layout lacks tv_dress; the description string names the method whose
        // binding needs the view.
        view = Utils.findRequiredView(source, R.id.tv_dress, "method 'onClick'");
        dressView = view;
        // Clicks are dropped until the main thread re-enables the listener after an accepted one,
        // so fast repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coffee, "method 'onClick'");
        coffeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house, "method 'onClick'");
        houseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_art, "method 'onClick'");
        artView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read, "method 'onClick'");
        readView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSuggestShopHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is dropped first, then each listener is removed, because every
        // listener captures the holder and would keep it reachable through its view.
        this.holder = null;

        dressView.setOnClickListener(null);
        dressView = null;
        coffeeView.setOnClickListener(null);
        coffeeView = null;
        houseView.setOnClickListener(null);
        houseView = null;
        artView.setOnClickListener(null);
        artView = null;
        readView.setOnClickListener(null);
        readView = null;
    }
}
