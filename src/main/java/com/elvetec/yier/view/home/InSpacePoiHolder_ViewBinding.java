/*
 * Binds all fifteen view fields of InSpacePoiHolder from a row's view, and nulls them again on
 * unbind.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class InSpacePoiHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is set to null by unbind to mark that the bindings are cleared.
     */
    private InSpacePoiHolder target;

    @UiThread
    public InSpacePoiHolder_ViewBinding(InSpacePoiHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the row layout or the view has a different
        // class. The quoted field name appears in the error message.
        target.mPoi = Utils.findRequiredViewAsType(source, R.id.iv_poi, "field 'mPoi'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mCategory'", TextView.class);
        target.mCampaign = Utils.findRequiredViewAsType(source, R.id.tv_campaign_des, "field 'mCampaign'", TextView.class);
        target.mCampainContainer = Utils.findRequiredViewAsType(source, R.id.container_campain, "field 'mCampainContainer'", ViewGroup.class);
        target.mBrief = Utils.findRequiredViewAsType(source, R.id.tv_shop_brief, "field 'mBrief'", TextView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthor'", TextView.class);
        target.mAuthorLogo = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'mAuthorLogo'", ImageView.class);
        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", ViewGroup.class);
        target.mReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mReadCount'", TextView.class);
        target.mCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mCommentDate'", TextView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.tv_poi_badge, "field 'mBadge'", TextView.class);
        // mShowMember and mExpand are plain Views, so these lookups check presence only, not type.
        target.mShowMember = Utils.findRequiredView(source, R.id.tv_show_member, "field 'mShowMember'");
        target.mExpand = Utils.findRequiredView(source, R.id.comment_expand_container, "field 'mExpand'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InSpacePoiHolder target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every bound field is nulled, so the holder no longer references the row's views.
        target.mPoi = null;
        target.mTitle = null;
        target.mCategory = null;
        target.mCampaign = null;
        target.mCampainContainer = null;
        target.mBrief = null;
        target.mComment = null;
        target.mAuthor = null;
        target.mAuthorLogo = null;
        target.mCommentContainer = null;
        target.mReadCount = null;
        target.mCommentDate = null;
        target.mBadge = null;
        target.mShowMember = null;
        target.mExpand = null;

        this.target = null;
    }
}
