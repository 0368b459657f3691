/*
 * Confirm callback for the unfollow dialog, holding the author and list position captured at
 * long-press time.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class AuthorUnfollowConfirm implements BulbAlertDialog.ConfirmListener {
    private final AuthorCollectFragment fragment;
    private final Author author;
    private final int position;

    AuthorUnfollowConfirm(AuthorCollectFragment authorCollectFragment, Author author, int i) {
        this.fragment = authorCollectFragment;
        this.author = author;
        this.position = i;
    }

    @Override
    public final void onConfirm() {
        AuthorCollectFragment authorCollectFragment = this.fragment;
        Author author = this.author;
        int i = this.position;
        // Unsubscribes by author id and hands the stored position and the reply to onRemoveResult;
        // errors are only printed as a stack trace.
        ApiClient.subscribeResult(ApiClient.getUserService().unsubscribe(author.id), result -> authorCollectFragment.onRemoveResult(i, result), Throwable::printStackTrace);
    }
}
