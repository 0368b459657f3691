/*
 * Butter Knife view binding for TopicProductDetailActivity. The constructor looks up the recycler,
 * the title bar, the input container and the collect and comment icons by id and assigns them to
 * the activity's fields. It then routes share-button clicks through a debouncing listener to the
 * activity's onClick. unbind undoes all of this, clearing the fields and the click listener, and
 * may run only once.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class TopicProductDetailActivity_ViewBinding extends SupportActivity_ViewBinding {
    private TopicProductDetailActivity target;

    private View shareView;

    @UiThread
    public TopicProductDetailActivity_ViewBinding(final TopicProductDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws when a view is missing or has the wrong type, and the
        // quoted text names the field in that error.
        target.mRecycer = Utils.findRequiredViewAsType(source, R.id.topic_detail_recycler, "field 'mRecycer'", RecyclerView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mLlTitle'", ViewGroup.class);
        target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'mInputContainer'", ViewGroup.class);
        target.mCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mCollect'", ImageView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mComment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        // The share view is kept so that unbind can detach its listener.
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TopicProductDetailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycer = null;
        target.mLlTitle = null;
        target.mInputContainer = null;
        target.mCollect = null;
        target.mComment = null;

        shareView.setOnClickListener(null);
        shareView = null;

        super.unbind();
    }
}
