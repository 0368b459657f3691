package com.elvetec.yier.view.comment;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.api.usercenter.mode.Comments;

import retrofit2.Response;
import rx.Observable;

/**
 * Comments of a POI (Navigator.openPoiComments).
 */
public final class PoiCommentsActivity extends CommentsActivity {
    @Override
    final Observable<Response<Comments>> comments(int page) {
        return ApiClient.getPoiService().poiComments(id, page);
    }

    @Override
    final Observable<Response<Comment>> postComment(Comment comment) {
        return ApiClient.getPoiService().postComment(id, comment);
    }

    @Override
    final Observable<Response<ApiResult>> deleteComment(String commentId) {
        return ApiClient.getPoiService().deleteComment(id, commentId);
    }
}
