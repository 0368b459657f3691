/*
 * Declares the Retrofit endpoints for product, search, brand and shop listings. Retrofit builds
 * the implementation and resolves each relative path against its base URL. Every method returns an
 * RxJava Observable that performs the HTTP GET when it is subscribed. The Observable emits the
 * whole Response, so callers can check the status code before reading the body that Gson decodes
 * into the model types.
 */
package com.elvetec.yier.api.product;

import com.elvetec.yier.api.product.mode.Brands;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.Products;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ProductService {

    /**获取商品列表*/
    @GET(value = "products")
    Observable<Response<Products>> products(
            @Query("page") int page
    );

    /**获取商品列表*/
    @GET(value = "products")
    Observable<Response<Products>> products(
            @Query("catalogId") String catalogId,
            @Query("page") int page
    );

    /**获取搜索列表*/
    @GET(value = "search")
    Observable<Response<Products>> searchProducts(
            @Query("keyword") String keyword,
            @Query("type") String type,
            @Query("page") int page
    );

    /**首页商品专题*/
    @GET(value = "home/product-topics")
    Observable<Response<Object>> homeProduct(
    );
    /**获取商品详情*/
    @GET(value = "products/{productId}")
    Observable<Response<Prodcut>> product(
            @Path("productId") String productId
    );

    /**获取品牌列表*/
    @GET(value = "brands")
    Observable<Response<Brands>> brands(
    );

    /**获取品牌详情*/
    @GET(value = "brands/{brandId}")
    Observable<Response<Prodcut.BrandBean>> brandDetail(
            @Path("brandId") int brandId
    );

    /**获取品牌下商品*/
    @GET(value = "brands/{brandId}/products")
    Observable<Response<Products>> brandProducts(
            @Path("brandId") int brandId,
            @Query("page") int page
    );

    /**获取店铺下商品*/
    @GET(value = "shops/{shopId}/products")
    Observable<Response<Products>> productList(
            @Path("shopId") String shopId,
            @Query("categoryId") int categoryId,
            @Query("page") int page
    );

    /**获取店铺下商品*/
    @GET(value = "shops/{shopId}/products")
    Observable<Response<Products>> productList(
            @Path("shopId") String shopId,
            @Query("page") int page
    );

}
