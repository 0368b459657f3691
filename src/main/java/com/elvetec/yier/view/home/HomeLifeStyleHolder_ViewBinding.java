/*
 * Wires HomeLifeStyleHolder to its item view: the dress tile is cast into the holder's TextView
 * field and given a click handler, while the other five tiles only get click handlers, each
 * forwarding to holder.onClick. Each found view is kept in a field so unbind can detach its
 * listener, and unbind throws if it runs twice.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class HomeLifeStyleHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder from construction until unbind; the null check there is what rejects a
     * second unbind.
     */
    private HomeLifeStyleHolder holder;

    private View dressView;
    private View coffeeView;
    private View houseView;
    private View artView;
    private View readView;
    private View restaurantView;

    @UiThread
    public HomeLifeStyleHolder_ViewBinding(final HomeLifeStyleHolder holder, View source) {
        this.holder = holder;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method, so the error points at the binding that needs the view.
        view = Utils.findRequiredView(source, R.id.tv_dress, "field 'mDress' and method 'onClick'");
        holder.mDress = Utils.castView(view, R.id.tv_dress, "field 'mDress'", TextView.class);
        dressView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
        // it after an accepted one, so a fast double tap opens the shop list once.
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
        view = Utils.findRequiredView(source, R.id.tv_restaurant, "method 'onClick'");
        restaurantView = view;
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
        HomeLifeStyleHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Each listener is cleared before its view reference is dropped, because the anonymous
        // listeners capture the holder and would keep it reachable through the views.
        holder.mDress = null;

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
        restaurantView.setOnClickListener(null);
        restaurantView = null;
    }
}
