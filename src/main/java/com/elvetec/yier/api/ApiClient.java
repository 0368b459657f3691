/*
 * Builds two Retrofit clients on demand and keeps them in static fields: userRetrofit serves
 * UserService without a disk cache, and retrofit serves every other service with a 10 MB response
 * cache and a cache-control interceptor. toggleEnvironment clears both, so the next getter builds
 * them again from the current base URL. The Rx helpers all route through handleResponse. It moves
 * the call onto the io scheduler, retries DNS and timeout failures, and turns a non-2xx response
 * into an ApiException. It decodes that response's error body with whichever Retrofit instance
 * already exists.
 */
package com.elvetec.yier.api;

import android.support.annotation.NonNull;
import android.util.Log;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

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

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * access server
 *
 */

public final class ApiClient {
    /**
     * Flipped by toggleEnvironment and read only by isAlternate.
     */
    private static boolean alternate = false;
    /**
     * Shared by createService for every service except UserService, and used by handleResponse to
     * decode error bodies; null until first needed or after toggleEnvironment.
     */
    private static Retrofit retrofit;
    private static Retrofit userRetrofit;

    /**
     * The system property yier.api.base points the app at another backend (App's upload host
     * follows it).
     */
    public static String getBaseUrl(){
        // The property is read on every call, but it only takes effect when a Retrofit instance is
        // built, so a later change is seen only after toggleEnvironment clears the cached
        // instances.
        return System.getProperty("yier.api.base", "https://www.app.example/mobileapi/");
    }
    /** The wallet SDK's gateway; the system property yier.pay.url points it elsewhere. */
    public static String getPaymentUrl(){
        return System.getProperty("yier.pay.url", "https://pay.example/gateway-outrpc/acquirer/interact");
    }

    /**
     * Service proxies created before this call keep their old client; only getters called
     * afterwards see the rebuilt instances.
     */
    public static void toggleEnvironment() {
        alternate = !alternate;
        retrofit = null;
        userRetrofit = null;
    }

    /**
     * Lazily builds userRetrofit with the same headers and timeouts as createService but without
     * the Cache or CacheControlInterceptor, so user calls are never served from disk.
     */
    public static UserService getUserService() {
        try {
            if (userRetrofit == null) {
                final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

                final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                        .addInterceptor((Interceptor) chain -> chain.proceed(RequestHeaders.addHeaders(chain.request())))
                        .addInterceptor(new NoOpInterceptor())
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS);

                userRetrofit = retrofitBuilder.client(okBuilder.build()).build();
                return userRetrofit.create(UserService.class);
            } else {
                return userRetrofit.create(UserService.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DataManager", "createApi: ", e);
        }
        // Reached only when building userRetrofit threw; the UserService proxy then comes from the
        // shared cached client instead.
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

    private static <T> T createService(Class<T> service) {
        if (retrofit == null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk responses under App.responseCacheDir.
            final Cache cache = new Cache(App.responseCacheDir, 10 * 1024 * 1024);
            try {
                final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

                final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                // sets the response cache on the client builder
                okBuilder.cache(cache);
                // Interceptors run in the order added, so the headers from RequestHeaders are
                // already on the request when CacheControlInterceptor and NoOpInterceptor see it.
                okBuilder.addInterceptor((Interceptor) chain -> chain.proceed(RequestHeaders.addHeaders(chain.request())))
                        .addInterceptor(new CacheControlInterceptor())
                        .addInterceptor(new NoOpInterceptor())
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS);

                retrofit = retrofitBuilder.client(okBuilder.build()).build();
                return retrofit.create(service);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DataManager", "createApi: ", e);
                // Unlike getUserService, a build failure here has no fallback and reaches the
                // caller as IllegalStateException.
                throw new IllegalStateException("createApi failed", e);
            }
        }
        // Each call makes a new service proxy, but all of them share this one client, cache and
        // connection pool.
        return retrofit.create(service);
    }

    /**
     * Does not subscribe; the caller does. The outer subscribeOn(mainThread) makes action0 run on
     * the main thread, while the inner subscribeOn(io) in handleResponse still runs the network
     * call on io.
     */
    @NonNull
    public static <R> Observable<R> prepareRequest(Observable<Response<R>> observable, Action0 action0) {
        return handleResponse(observable)
                .doOnSubscribe(action0)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Results and errors arrive on the main thread; the returned Subscription is what cancels the
     * request.
     */
    public static <R> Subscription subscribeResult(Observable<Response<R>> observable,
                                                   Action1<R> action1, Action1<Throwable> throwable) {
        return handleResponse(observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, throwable);
    }

    /**
     * Combines prepareRequest and subscribeResult: action0 runs on the main thread at subscribe
     * time, then success or error is delivered on the main thread.
     */
    public static <R> Subscription subscribeResultWithStart(Observable<Response<R>> observable,
                                                            Action1<R> success, Action1<Throwable> error,
                                                            Action0 action0) {
        return handleResponse(observable)
                .doOnSubscribe(action0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error);
    }

    @NonNull
    public static <T> Observable<T> handleResponse(Observable<Response<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .retry((integer, throwable) -> {
                    Log.e("TAG", "网络发生错误！！！！；；: 次数：" + integer, throwable);
                    return throwable != null && (throwable instanceof UnknownHostException ||
                            throwable instanceof SocketTimeoutException) && integer <= 2;
                })
                .map(tResponse -> {
                    // Successful means a 2xx code; the body can still be null, for example on 204.
                    if (tResponse.isSuccessful()) {
                        return tResponse.body();
                    } else {
                        try {
                            final ResponseBody errorBody = tResponse.errorBody();
                            if (errorBody == null) {
                                // With no body to decode, the exception carries the HTTP status
                                // code and reason phrase.
                                throw new ApiException(tResponse.code(), tResponse.message());
                            }
                            // Whichever instance exists decodes the error body as BaseResponse,
                            // and retrofit is tried first. The thrown ApiException pairs the HTTP
                            // status code with the server's msg, not with BaseResponse.code.
                            if (retrofit != null) {
                                BaseResponse response = (BaseResponse) retrofit.responseBodyConverter(BaseResponse.class, new Annotation[0]).convert(errorBody);
                                Logger.log("ERROR", "map: " + errorBody.string());
                                throw new ApiException(tResponse.code(), response.msg);
                            }
                            if (userRetrofit != null) {
                                BaseResponse response = (BaseResponse) userRetrofit.responseBodyConverter(BaseResponse.class, new Annotation[0]).convert(errorBody);
                                throw new ApiException(tResponse.code(), response.msg);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Wrapping the IOException lets it leave the map function and reach
                            // the subscriber as onError.
                            throw new RuntimeException(e);
                        }
                    }
                    // Reached only for a non-2xx response with an error body while both Retrofit
                    // fields are null; that response is then emitted as null.
                    return null;
                });
    }

    public static boolean isAlternate() {
        return alternate;
    }
}
