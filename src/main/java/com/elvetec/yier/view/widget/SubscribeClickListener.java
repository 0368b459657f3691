/*
 * Handles taps on a subscribe widget. A logged-out user is sent to the login screen. Otherwise the
 * widget's current author is followed or unfollowed through the user service, with success and
 * error actions bound to the same widget.
 */
package com.elvetec.yier.view.widget;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.AuthorBody;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

final class SubscribeClickListener implements View.OnClickListener {
    private final SubscribeLayout subscribeView;

    @Override public final void onClick(View view) {
        SubscribeLayout subscribeView = this.subscribeView;
        if(!UserPrefs.isLoggedIn()){
            Navigator.openLogin(subscribeView.getContext());
        }else {
            // With no author bound, a tap does nothing even when the user is logged in.
            if (subscribeView.author != null) {
                // The author's followed flag picks the request: true sends unsubscribe with the
                // id, and false sends subscribe with an AuthorBody wrapping the id.
                if (subscribeView.author.followed) {
                    ApiClient.subscribeResult(ApiClient.getUserService().unsubscribe(subscribeView.author.id), new UnsubscribeSuccessAction(subscribeView), new UnsubscribeErrorAction(subscribeView));
                } else {
                    ApiClient.subscribeResult(ApiClient.getUserService().subscribe(new AuthorBody(subscribeView.author.id)), new SubscribeResultAction(subscribeView), new SubscribeErrorAction(subscribeView));
                }
            }
        }
    }

    SubscribeClickListener(SubscribeLayout subscribeView) {
        this.subscribeView = subscribeView;
    }
}
