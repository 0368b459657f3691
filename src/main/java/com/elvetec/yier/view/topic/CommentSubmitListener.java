/*
 * Click handler that submits the text in the activity's input field as a comment on the current
 * topic, or opens the login screen when no user is logged in.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;

final class CommentSubmitListener implements View.OnClickListener {

	CommentSubmitListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The text is read before the login check, but only the logged-in path uses it.
		String text = activity.mText.getText().toString();
		if (!UserPrefs.isLoggedIn()) {
			Navigator.openLogin(activity);
		} else{
			Comment comment = new Comment();
			comment.text = text;
			// On success CommentPostedAction clears the field, and any error goes to the shared
			// error handler.
			ApiClient.subscribeResult(ApiClient.getTopicService()
					.postComment(activity.topicId, comment),
					new CommentPostedAction(activity),
					(Throwable throwable) -> ErrorHandler.handle(activity, throwable));
		}
	}

	private final TopicDetailActivity activity;
}
