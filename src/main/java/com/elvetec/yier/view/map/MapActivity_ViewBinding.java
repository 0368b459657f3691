/*
 * Binds MapActivity's views. The constructor looks up the required map view and location button in
 * the source view, and it routes debounced clicks on the button to the activity's onClick. unbind
 * undoes this wiring.
 */
package com.elvetec.yier.view.map;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class MapActivity_ViewBinding extends SupportActivity_ViewBinding {
    private MapActivity activity;
    private View locationButton;

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        super(target, source);
        this.activity = target;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        View locationClickListener = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        locationClickListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        locationButton = locationClickListener;
    }

    @Override
    public void unbind() {
        MapActivity target = activity;
        // A second unbind finds activity already null and throws rather than clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.mMapView = null;
        // Removing the listener drops the button's hold on target, so the released activity is no
        // longer reachable through the view.
        locationButton.setOnClickListener(null);
        locationButton = null;
        super.unbind();
    }
}
