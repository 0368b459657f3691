/*
 * Binds a TopicHeaderHolder to its five views: the author container and name, the cover image, the
 * title and the SubscribeLayout are fetched as required views and stored in the holder; unbind
 * clears them again.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.SubscribeLayout;

public class TopicDetailAdapter$TopicHeaderHolder_ViewBinding implements Unbinder {
    private TopicDetailAdapter.TopicHeaderHolder target;

    @UiThread
    public TopicDetailAdapter$TopicHeaderHolder_ViewBinding(TopicDetailAdapter.TopicHeaderHolder target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type, so the
        // header layout must contain all five ids.
        target.mAuthorContainer = Utils.findRequiredViewAsType(source, R.id.ll_author_container, "field 'mAuthorContainer'", ViewGroup.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_header_author, "field 'mAuthor'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIv'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.topic_header_title, "field 'mTitle'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ss_layout, "field 'mContainer'", SubscribeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailAdapter.TopicHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first makes the binding single-use.
        this.target = null;

        target.mAuthorContainer = null;
        target.mAuthor = null;
        target.mIv = null;
        target.mTitle = null;
        target.mContainer = null;
    }
}
