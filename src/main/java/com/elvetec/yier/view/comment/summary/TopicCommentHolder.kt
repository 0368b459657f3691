/*
 * Fills the shared detail comment summary for a topic. It follows the same flow as the
 * point-of-interest holder, but loads through the topic service and answers to
 * TopicDetailActivity. Fetched comments go to setComments, then decide between the empty state and
 * the list. View-all opens the topic's full comment screen for detailId.
 */
package com.elvetec.yier.view.comment.summary

import android.view.View
import com.elvetec.yier.api.ApiClient
import com.elvetec.yier.api.usercenter.mode.Comments
import com.elvetec.yier.util.Navigator
import com.elvetec.yier.view.topic.TopicDetailActivity
import rx.functions.Action1

class TopicCommentHolder(view: View) : DetailCommentHolder(view) {

    override fun onViewAllClick() {
        Navigator.openTopicComments(context, detailId)
    }

    override fun onAddCommentClick() {
        val c = context
        // Input opens only when the host is a TopicDetailActivity; otherwise the tap is ignored.
        if (c is TopicDetailActivity) {
            c.showInput()
        }
    }

    override fun refreshComments() {
        ApiClient.subscribeResult(ApiClient.getTopicService().topicComments(detailId, 1),
                Action1<Comments> { comments ->
                    setComments(comments.list)
                    val commentList = comments.list
                    // Null and empty both show the empty state, after setComments got the raw
                    // list.
                    if (commentList == null || commentList.isEmpty()) {
                        showEmptyState()
                    } else {
                        showComments(commentList)
                    }
                }, ErrorPrintAction())
    }

    /**
     * Errors are printed and nothing else; the view is left unchanged on failure.
     */
    class ErrorPrintAction : Action1<Throwable> {
        override fun call(p0: Throwable) {
            p0.printStackTrace()
        }
    }
}
