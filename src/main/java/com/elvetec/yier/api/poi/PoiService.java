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

import e.c.a_2;
import e.c.b_2;
import e.c.f_2;
import e.c.o;
import e.c.s;
import e.c.t;
import e.c.u;
import e.m;

import java.util.HashMap;

import rx.Observable;

/**
 * Every call returns an Observable of m<T>. poiComments and postComment share the path
 * "pois/{id}/comments", and deleteComment addresses the same collection by poiId and commentId.
 */
public interface PoiService {
    /**
     * The body type is Object, so callers get no typed model and must interpret the result
     * themselves.
     */
    @f_2("home/poi-albums")
    Observable<m<Object>> homePoi();

    @f_2("poi-albums/{id}")
    Observable<m<AlbumsPoi>> albumsPoiDetail(@s("id") String id);

    /**
     * POI列表
     */
    @f_2("pois")
    Observable<m<ListPoi>> poiList(@u HashMap<String, String> request);

    /**
     * POI详情
     */
    @f_2("pois/{poiId}")
    Observable<m<DetailPoi>> poiDetail(@s("poiId") String id);

    /**
     * POI全景列表
     */
    @f_2("panop/projects/{projectId}")
    Observable<m<PanoBean>> panoDetail(@s("projectId") String projectId, @t("scene") String scene);

    /**
     * POI详情的评论
     */
    @f_2("pois/{id}/comments")
    Observable<m<Comments>> poiComments(@s("id") String id, @t("page") int page);

    /**
     * POI详情-TA人说
     */
    @f_2("pois/{poiId}/feeds")
    Observable<m<OtherSay>> poiOtherSay(@s("poiId") String id, @t("page") int page);

    /**
     * POI-介绍
     */
    @f_2("info-spots/{id}")
    Observable<m<ContentNameBean>> poiInfo(@s("id") String id);

    /**
     * POI详情发表评论
     */
    @o("pois/{id}/comments")
    Observable<m<Comment>> postComment(@s("id") String id, @a_2 Comment paramas);

    /**
     * POI搜索
     */
    @f_2("search")
    Observable<m<ListPoi>> searchPois(@t("keyword")  String keyword,@t("type") String type, @t("page") int page);

    /**
     * POI详情删除评论
     */
    @b_2("pois/{poiId}/comments/{commentId}")
    Observable<m<ApiResult>> deleteComment(@s("poiId")  String poiId,@s("commentId") String commentId);
}
