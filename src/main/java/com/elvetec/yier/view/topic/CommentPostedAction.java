/*
 * Runs after a comment is posted. It posts a comment event with the new comment and the activity's
 * topic id, clears the input field and hides the keyboard.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.event.CommentEvent;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

final class CommentPostedAction implements Action1 {

	CommentPostedAction(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Object obj) {
		Comment comment = (Comment) obj;
		RxBus.getInstance().post(new CommentEvent(comment, activity.topicId));
		activity.mText.setText(null);
		activity.hideKeyboard();
	}

	private final TopicDetailActivity activity;
}
