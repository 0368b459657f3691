/*
 * Turns the first page of a topic's comments into one detail item, then completes the stream it
 * feeds.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.api.usercenter.mode.Comments;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

final class CommentsLoadedAction implements Action1 {

    CommentsLoadedAction(TopicDetailActivity activity, Subscriber subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object obj) {
        List<Comment> comments;
        Comments bean = (Comments) obj;
        // An empty comment list gives a single item of type 58 that holds only the topic id.
        if (bean.list.isEmpty()) {
            // 评论列表为空
            DetailItem item = new DetailItem(58);
            item.id = activity.topicId;
            subscriber.onNext(item);
        } else {
            // At most two comments are kept as a preview. With five comments, subList(0, 2) keeps
            // the first two.
            if (bean.list.size() > 2) {
                comments = bean.list.subList(0, 2);
            } else {
                comments = bean.list;
            }
            DetailItem item = new DetailItem(57);
            item.id = activity.topicId;
            item.comments = comments;
            subscriber.onNext(item);
        }
        // Both branches end the subscriber's stream here, after the comments item.
        subscriber.onCompleted();
    }

    private final TopicDetailActivity activity;
    private final Subscriber subscriber;
}
