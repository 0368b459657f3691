/*
 * Declares Retrofit endpoints for POI albums, lists, details, panoramas, comments, feeds, info
 * spots and search. Each call returns an RxJava Observable that emits the whole HTTP Response, so
 * callers can check the status before reading the converted body. Path values are URL-encoded into
 * the relative URL's placeholders, and query values, including the int page used by paged calls,
 * are appended to it. The list call sends each map entry as its own query parameter, and posting a
 * comment serializes a Comment object as the request body.
 */
package com.elvetec.yier.api.poi;

import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.api.poi.mode.ContentNameBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.ListPoi;
import com.elvetec.yier.api.poi.mode.OtherSay;
import com.elvetec.yier.api.poi.mode.PanoBean;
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

import java.util.HashMap;

import rx.Observable;

/**
 * Every call returns an Observable of Response<T>. poiComments and postComment share the path
 * "pois/{id}/comments", and deleteComment addresses the same collection by poiId and commentId.
 */
public interface PoiService {
    /**
     * The body type is Object, so the converter yields an untyped value that callers must inspect
     * or cast themselves.
     */
    @GET("home/poi-albums")
    Observable<Response<Object>> homePoi();

    /**
     * The id string fills the {id} placeholder to fetch one album, converted into AlbumsPoi.
     */
    @GET("poi-albums/{id}")
    Observable<Response<AlbumsPoi>> albumsPoiDetail(@Path("id") String id);

    /**
     * POI列表
     */
    @GET("pois")
    Observable<Response<ListPoi>> poiList(@QueryMap HashMap<String, String> request);

    /**
     * POI详情
     */
    @GET("pois/{poiId}")
    Observable<Response<DetailPoi>> poiDetail(@Path("poiId") String id);

    /**
     * POI全景列表
     */
    @GET("panop/projects/{projectId}")
    Observable<Response<PanoBean>> panoDetail(@Path("projectId") String projectId, @Query("scene") String scene);

    /**
     * POI详情的评论
     */
    @GET("pois/{id}/comments")
    Observable<Response<Comments>> poiComments(@Path("id") String id, @Query("page") int page);

    /**
     * POI详情-TA人说
     */
    @GET("pois/{poiId}/feeds")
    Observable<Response<OtherSay>> poiOtherSay(@Path("poiId") String id, @Query("page") int page);

    /**
     * POI-介绍
     */
    @GET("info-spots/{id}")
    Observable<Response<ContentNameBean>> poiInfo(@Path("id") String id);

    /**
     * POI详情发表评论
     */
    @POST("pois/{id}/comments")
    Observable<Response<Comment>> postComment(@Path("id") String id, @Body Comment paramas);

    /**
     * POI搜索
     */
    @GET("search")
    Observable<Response<ListPoi>> searchPois(@Query("keyword")  String keyword,@Query("type") String type, @Query("page") int page);

    /**
     * POI详情删除评论
     */
    @DELETE("pois/{poiId}/comments/{commentId}")
    Observable<Response<ApiResult>> deleteComment(@Path("poiId")  String poiId,@Path("commentId") String commentId);
}
