package com.elvetec.yier.api;

import android.support.annotation.NonNull;
import android.util.Log;

import c.ad;
import c.c_2;
import c.u;
import c.x;

import com.elvetec.yier.api.home.HomeService;
import com.elvetec.yier.api.poi.PoiService;
import com.elvetec.yier.api.product.ProductService;
import com.elvetec.yier.api.topic.TopicService;
import com.elvetec.yier.api.usercenter.UserService;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.base.App;
import com.elvetec.yier.util.CacheControlInterceptor;
import com.elvetec.yier.util.NoOpInterceptor;
import com.elvetec.yier.util.RequestHeaders;
import com.elvetec.yier.logger.Logger;

import e.m;
import e.n;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * access server
 *
 */

public final class ApiClient {
    /**
     * Flipped by toggleEnvironment; read through isAlternate.
     */
    private static boolean alternate = false;
    /**
     * Shared client for the poi, topic, product and home services, built lazily and kept until
     * toggleEnvironment clears it.
     */
    private static n retrofit;
    /**
     * Separate client for UserService; unlike the shared one it has no response cache and no
     * CacheControlInterceptor.
     */
    private static n userRetrofit;

    public static String getBaseUrl(){
        return "https://www.app.example/mobileapi/";
    }
    public static String getPaymentUrl(){
        return "https://pay.example/gateway-outrpc/acquirer/interact";
    }

    /**
     * Clearing both clients forces the next service getter to rebuild them.
     */
    public static void toggleEnvironment() {
        alternate = !alternate;
        retrofit = null;
        userRetrofit = null;
    }

    /**
     * Builds the user client on first use and reuses it; if building throws, falls back to a
     * UserService from the shared client.
     */
    public static UserService getUserService() {
        try {
            if (userRetrofit == null) {
                final n.a_2 retrofitBuilder = new n.a_2()
                        .dZ(getBaseUrl())
                        .a(e.b.a.a_2.wl())
                        .a(new e.a.a.i());

                final x.a_2 okBuilder = new x.a_2()
                        .a((u) chain -> chain.e(RequestHeaders.addHeaders(chain.rx())))
                        .a(new NoOpInterceptor())
                        .a(30L, TimeUnit.SECONDS)
                        .c(30L, TimeUnit.SECONDS)
                        .b(30L, TimeUnit.SECONDS);

                userRetrofit = retrofitBuilder.a(okBuilder.ss()).wi();
                return userRetrofit.C(UserService.class);
            } else {
                return userRetrofit.C(UserService.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DataManager", "createApi: ", e);
        }
        return createService(UserService.class);
    }

    public static PoiService getPoiService() {
        return createService(PoiService.class);
    }

    public static TopicService getTopicService() {
        return createService(TopicService.class);
    }

    public static ProductService getProductService() {
        return createService(ProductService.class);
    }

    public static HomeService getHomeService() {
        return createService(HomeService.class);
    }

    /**
     * Every service except UserService comes from this one cached client, so they all share the
     * response cache in App.responseCacheDir.
     */
    private static <T> T createService(Class<T> service) {
        if (retrofit == null) {
            final c_2 cache = new c_2(App.responseCacheDir);
            try {
                final n.a_2 retrofitBuilder = new n.a_2()
                        .dZ(getBaseUrl())
                        .a(e.b.a.a_2.wl())
                        .a(new e.a.a.i());

                final x.a_2 okBuilder = new x.a_2();
                // sets the response cache on the client builder
                okBuilder.bii = cache;
                okBuilder.bdv = null;
                okBuilder.a((u) chain -> chain.e(RequestHeaders.addHeaders(chain.rx())))
                        .a(new CacheControlInterceptor())
                        .a(new NoOpInterceptor())
                        .a(30L, TimeUnit.SECONDS)
                        .c(30L, TimeUnit.SECONDS)
                        .b(30L, TimeUnit.SECONDS);

                retrofit = retrofitBuilder.a(okBuilder.ss()).wi();
                return retrofit.C(service);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DataManager", "createApi: ", e);
            }
        }
        return retrofit.C(service);
    }

    @NonNull
    public static <R> Observable<R> prepareRequest(Observable<m<R>> observable, rx.c.a_2 action0) {
        return handleResponse(observable)
                .doOnSubscribe(action0)
                .subscribeOn(rx.a.b.a_2.wv());
    }

    public static <R> Subscription subscribeResult(Observable<m<R>> observable,
                                                   rx.c.b_2<R> action1, rx.c.b_2<Throwable> throwable) {
        return handleResponse(observable)
                .observeOn(rx.a.b.a_2.wv())
                .subscribe(action1, throwable);
    }

    public static <R> Subscription subscribeResultWithStart(Observable<m<R>> observable,
                                                            rx.c.b_2<R> success, rx.c.b_2<Throwable> error,
                                                            rx.c.a_2 action0) {
        return handleResponse(observable)
                .doOnSubscribe(action0)
                .subscribeOn(rx.a.b.a_2.wv())
                .observeOn(rx.a.b.a_2.wv())
                .subscribe(success, error);
    }

    @NonNull
    public static <T> Observable<T> handleResponse(Observable<m<T>> observable) {
        return observable.subscribeOn(rx.h.a_2.yo())
                .retry((integer, throwable) -> {
                    Log.e("TAG", "网络发生错误！！！！；；: 次数：" + integer, throwable);
                    return throwable != null && (throwable instanceof UnknownHostException ||
                            throwable instanceof SocketTimeoutException) && integer <= 2;
                })
                .map(tResponse -> {
                    if (tResponse.buD.isSuccessful()) {
                        return tResponse.buE;
                    } else {
                        try {
                            final ad errorBody = tResponse.buF;
                            if (errorBody == null) {
                                throw new ApiException(tResponse.buD.code, tResponse.buD.message);
                            }
                            // The shared client parses the error body first; the user client is
                            // used only when the shared one was never built.
                            if (retrofit != null) {
                                BaseResponse response = (BaseResponse) retrofit.a(BaseResponse.class, new Annotation[0]).convert(errorBody);
                                Logger.log("ERROR", "map: " + errorBody.string());
                                throw new ApiException(tResponse.buD.code, response.msg);
                            }
                            if (userRetrofit != null) {
                                BaseResponse response = (BaseResponse) userRetrofit.a(BaseResponse.class, new Annotation[0]).convert(errorBody);
                                throw new ApiException(tResponse.buD.code, response.msg);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrown unchecked so the failure reaches the subscriber's error
                            // callback.
                            throw new RuntimeException(e);
                        }
                    }
                    return null;
                });
    }

    public static boolean isAlternate() {
        return alternate;
    }
}
