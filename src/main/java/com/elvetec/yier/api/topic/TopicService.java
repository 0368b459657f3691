/*
 * Declares the Retrofit endpoints for topic articles, their comments, authors and search, with
 * each call given as a path relative to the base URL of the Retrofit instance. Each method returns
 * an RxJava Observable of a Retrofit Response, so callers can check the HTTP status before reading
 * the parsed body. Paged calls take a plain int page number. The home topic list takes a map whose
 * entries are all sent as query parameters, so filters can be added without changing this
 * interface.
 */
package com.elvetec.yier.api.topic;

import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.AuthorTopics;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.api.topic.mode.TopicList;
import com.elvetec.yier.api.topic.mode.WiseTopic;
import com.elvetec.yier.api.usercenter.mode.AuthorList;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.api.usercenter.mode.Comments;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

/**
 * Comment endpoints sit under topics/{id}, so posting or deleting a comment needs the topic id as
 * well as the comment id. Author ids are ints while topic ids are Strings. The author list returns
 * the same AuthorList type that UserService uses for followed authors.
 */
public interface TopicService {
    // 商品专题
    @GET("product-topics/{id}")
    Observable<Response<Topic>> productTopicDetail(@Path("id") String productId);

    // 专题列表(首页)
    @GET("topics")
    Observable<Response<TopicList>> topicList(@QueryMap Map<String, String> options);

    // 专题文章详情(首页)
    @GET("topics/{id}")
    Observable<Response<Topic>> topicDetail(@Path("id") String topicId);

    // 获取评论列表
    @GET("topics/{id}/comments")
    Observable<Response<Comments>> topicComments(@Path("id") String topicId, @Query("page") int page);

    // 添加评论
    @POST("topics/{id}/comments")
    Observable<Response<Comment>> postComment(@Path("id") String topicId, @Body Comment comment);

    // 删除评论
    @DELETE("topics/{id}/comments/{commentId}")
    Observable<Response<ApiResult>> deleteComment(@Path("id") String topicId, @Path("commentId") String commentId);

    // 达人列表(达人推荐)
    @GET("authors")
    Observable<Response<AuthorList>> authoorList(@Query("page") int page);

    // 达人详情(达人推荐)
    @GET("authors/{id}")
    Observable<Response<Author>> author(@Path("id") int authorId);

    // 达人专题列表(达人推荐)
    @GET("authors/{id}/topics")
    Observable<Response<AuthorTopics>> authorTopics(@Path("id") int authorId, @Query("page") int page);

    // 搜索专题
    @GET("search")
    Observable<Response<WiseTopic>> searchTopics(@Query("keyword") String keyword,
                                          @Query("type") String type, @Query("page") int page);
}
