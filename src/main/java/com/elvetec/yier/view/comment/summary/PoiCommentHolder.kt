/*
 * Fills the shared detail comment summary for a point of interest. refreshComments fetches
 * comments for detailId and hands the list to setComments. It then shows either the empty state or
 * the list. The add-comment tap opens input on the hosting PoiDetailSingleActivity, and view-all
 * opens the full comment screen for the same detailId.
 */
package com.elvetec.yier.view.comment.summary

import android.view.View
import com.elvetec.yier.api.ApiClient
import com.elvetec.yier.api.usercenter.mode.Comments
import com.elvetec.yier.util.Navigator
import com.elvetec.yier.view.home.PoiDetailSingleActivity
import rx.functions.Action1

class PoiCommentHolder(view: View) : DetailCommentHolder(view) {

    override fun onAddCommentClick() {
        val c = context
        // Any other host context makes the tap do nothing.
        if (c is PoiDetailSingleActivity)
            c.showInput()

    }

    override fun refreshComments() {
        ApiClient.subscribeResult(ApiClient.getPoiService().poiComments(detailId, 1), Action1<Comments> { comments ->
            val commentList = comments.list
            setComments(commentList)

            // A null list and an empty list both lead to the empty state; setComments has already
            // received the list as-is, even if it is null.
            if (commentList == null || commentList.isEmpty()) {
                showEmptyState()
            } else {
                showComments(commentList)
            }
        }, ErrorPrintAction())
    }

    /**
     * Request failures are only printed, so the summary keeps whatever it showed before.
     */
    class ErrorPrintAction : Action1<Throwable> {
        override fun call(p0: Throwable) {
            p0.printStackTrace()
        }

    }

    override fun onViewAllClick() {
        Navigator.openPoiComments(context, detailId)
    }
}
