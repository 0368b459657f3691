/*
 * Binds a PoiHolder to its views: the constructor looks up five views by id in the source view and
 * stores each in a holder field, and unbind sets the same fields back to null. ButterKnife.bind in
 * the PoiHolder constructor creates this binding by class name.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.TopicPoiLayout;

public class TopicDetailAdapter$PoiHolder_ViewBinding implements Unbinder {
    private TopicDetailAdapter.PoiHolder target;

    @UiThread
    public TopicDetailAdapter$PoiHolder_ViewBinding(TopicDetailAdapter.PoiHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type makes Butter Knife
        // throw, naming the field from the description string.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.tpl, "field 'mLayout'", TopicPoiLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'mTvName'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.poi_container, "field 'mContainer'", ViewGroup.class);
        target.mCampainContainer = Utils.findRequiredViewAsType(source, R.id.container_campain, "field 'mCampainContainer'", ViewGroup.class);
        target.mCampaign = Utils.findRequiredViewAsType(source, R.id.tv_campaign_des, "field 'mCampaign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailAdapter.PoiHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at once rather than null the fields
        // again.
        this.target = null;

        target.mLayout = null;
        target.mTvName = null;
        target.mContainer = null;
        target.mCampainContainer = null;
        target.mCampaign = null;
    }
}
