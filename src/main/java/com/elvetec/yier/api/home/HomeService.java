/*
 * Declares the Retrofit endpoints for home-screen content, search, weather, QR codes and the
 * boot-screen ad. Each returns an RxJava Observable that emits a Response, so callers can check
 * the HTTP status before they read the parsed body. Paths are relative and resolve against the
 * base URL of whichever Retrofit instance creates this interface.
 */
package com.elvetec.yier.api.home;

import com.elvetec.yier.api.home.mode.Advertisement;
import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.api.home.mode.HomeLink;
import com.elvetec.yier.api.home.mode.HomePoiResult;
import com.elvetec.yier.api.home.mode.HomeProductResult;
import com.elvetec.yier.api.home.mode.HomeResult;
import com.elvetec.yier.api.home.mode.HomeTopicResult;
import com.elvetec.yier.api.home.mode.HotSearch;
import com.elvetec.yier.api.topic.mode.TopicList;
import com.elvetec.yier.api.usercenter.mode.Weather;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Service for home
 */
public interface HomeService {

  /**
   * Fetches the combined home payload and parses it into HomeResult.
   */
  @GET("home")
  Observable<Response<HomeResult>> home();

  /**
   * Get home topic list.
   *
   * @return observable
   */
  @GET("home/topic")
  Observable<Response<HomeTopicResult>> homeTopics();

  /**
   * Get home product list.
   *
   * @return observable
   */
  @GET("home/shop")
  Observable<Response<HomeProductResult>> homeProducts();

  /**
   * Get home poi list.
   *
   * @return observable
   */
  @GET("home/poi")
  Observable<Response<HomePoiResult>> homePois();

  /**
   * Get hot search for home.
   *
   * @return observable
   */
  @GET("search/hot")
  Observable<Response<HotSearch>> hotSearch();

  @GET("business-units")
  Observable<Response<BusinessUnits>> businessUnits();

  /**
   * The type argument replaces {bu} in the path, so "cafe" requests home/cafe. The body is typed
   * Object, so callers must work out its shape themselves.
   */
  @GET("home/{bu}")
  Observable<Response<Object>> homeCategory(@Path("bu") String type);

  /**
   * The city is sent as a query parameter, for example ?city=Paris.
   */
  @GET("weather")
  Observable<Response<Weather>> weather(@Query("city") String city);

  /**
   * Shares its name with the no-argument homeTopics but calls a different path, home/elite-topics,
   * with page as a query parameter; page 2 sends ?page=2.
   */
  @GET("home/elite-topics")
  Observable<Response<TopicList>> homeTopics(@Query("page") int page);

  /**
   * Serializes data as the request body and expects a HomeLink back.
   */
  @POST("qrcode")
  Observable<Response<HomeLink>> qr(@Body HomeLink data);

  @GET("bootscreen")
  Observable<Response<Advertisement>> advertisement();

  @GET("product-topics")
  Observable<Response<TopicList>> productTopics(@Query("page") int page);
}
