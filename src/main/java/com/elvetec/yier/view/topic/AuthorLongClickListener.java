/*
 * Long-press handler for the followed-author list that shows a confirmation dialog before
 * unfollowing the pressed author.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.ItemListeners;

final class AuthorLongClickListener implements ItemListeners.OnItemLongClickListener {
    private final AuthorCollectFragment fragment;

    AuthorLongClickListener(AuthorCollectFragment authorCollectFragment) {
        this.fragment = authorCollectFragment;
    }

    @Override
    public final boolean onItemLongClick(int i, Object obj) {
        AuthorCollectFragment authorCollectFragment = this.fragment;
        Author author = (Author) obj;
        // The dialog is built once and cached on the fragment. Later presses reuse it and only
        // replace the confirm listener, so confirming acts on the author pressed last.
        if (authorCollectFragment.alertDialog == null) {
            BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
            builder.mTitle = "\u63d0\u793a";
            builder.message = "\u662f\u5426\u53d6\u6d88\u5173\u6ce8";
            authorCollectFragment.alertDialog = builder.build();
        }
        authorCollectFragment.alertDialog.confirmListener = new AuthorUnfollowConfirm(authorCollectFragment, author, i);
        authorCollectFragment.alertDialog.show(authorCollectFragment.getFragmentManager(), "deleteDialog");
        // Returning true marks the long press as consumed.
        return true;
    }
}
