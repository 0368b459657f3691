/*
 * Finds the three views of an author row by id and stores them in the holder's fields, and clears
 * those fields again in unbind. The constructor must receive the row's item view;
 * findRequiredViewAsType throws when an id is absent or the view has another type. target keeps
 * the holder between the two calls, and unbind may run only once per binding.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class AuthorListAdapter$AuthorListHolder_ViewBinding implements Unbinder {
    private AuthorListAdapter.AuthorListHolder target;

    @UiThread
    public AuthorListAdapter$AuthorListHolder_ViewBinding(AuthorListAdapter.AuthorListHolder authorListHolder, View view) {
        this.target = authorListHolder;
        authorListHolder.mIv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'mIv'", ImageView.class);
        authorListHolder.mAuthor = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mAuthor'", TextView.class);
        authorListHolder.mDes = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorListAdapter.AuthorListHolder authorListHolder = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (authorListHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, which is what lets a repeated unbind be detected.
        this.target = null;
        authorListHolder.mIv = null;
        authorListHolder.mAuthor = null;
        authorListHolder.mDes = null;
    }
}
