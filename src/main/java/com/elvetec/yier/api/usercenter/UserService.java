/*
 * Declares the Retrofit endpoints for the signed-in user: login and signup, profile, addresses,
 * membership, orders and after-sale tickets, order messages, vouchers, followed authors, and
 * favorite places, products and topics. Each method returns an RxJava Observable of a Retrofit
 * Response, so callers check the HTTP status before reading the parsed body. Login, signup,
 * profile update, password change and order cancel send a HashMap as the JSON body, so the field
 * names are set by the caller and not checked here.
 */
package com.elvetec.yier.api.usercenter;

import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.FeedbackBody;
import com.elvetec.yier.api.AuthorBody;
import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.api.poi.mode.AfterSaleOrder;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.ExpressTraceRequest;
import com.elvetec.yier.api.poi.mode.OrderList;
import com.elvetec.yier.api.poi.mode.OrderMsgList;
import com.elvetec.yier.api.poi.mode.PoiIdRequest;
import com.elvetec.yier.api.poi.mode.PostOrderIds;
import com.elvetec.yier.api.poi.mode.PostOrders;
import com.elvetec.yier.api.poi.mode.SkuListBean;
import com.elvetec.yier.api.poi.mode.Traces;
import com.elvetec.yier.api.poi.mode.WisePois;
import com.elvetec.yier.api.product.mode.ProductIds;
import com.elvetec.yier.api.product.mode.Products;
import com.elvetec.yier.api.topic.mode.TopicIdBody;
import com.elvetec.yier.api.topic.mode.WiseTopic;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.api.usercenter.mode.AuthorList;
import com.elvetec.yier.api.usercenter.mode.FileCatalog;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.Member;
import com.elvetec.yier.api.usercenter.mode.MemberPointList;
import com.elvetec.yier.api.usercenter.mode.OrderStatusCount;
import com.elvetec.yier.api.usercenter.mode.PayKey;
import com.elvetec.yier.api.usercenter.mode.UploadTokens;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.api.usercenter.mode.VoucherList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;

import rx.Observable;

public interface UserService {
    // 图片文件路径
    @POST("uptoken")
    Observable<Response<UploadTokens>> uptoken(@Body FileCatalog body);

    // 登录
    @POST("login")
    Observable<Response<Login>> login(@Body HashMap<String, String> params);

    // 头像昵称
    @GET("profile")
    Observable<Response<User>> profile();

    // 修改头像昵称
    @PATCH("profile")
    Observable<Response<User>> updateProfile(@Body HashMap<String, String> params);

    // 修改密码
    @POST("password")
    Observable<Response<ApiResult>> updatePass(@Body HashMap<String, String> params);

    // 反馈
    @POST("feedback")
    Observable<Response<ApiResult>> feedback(@Body FeedbackBody body);

    // 验证码
    @GET("captcha")
    Observable<Response<ApiResult>> captcha(@Query("mobile") String mobile);

    // 验证手机号
    @GET("signup-check")
    Observable<Response<ApiResult>> signUpCheck(@Query("mobile") String mobile);

    // 注册
    @POST("signup")
    Observable<Response<Login>> signup(@Body HashMap<String, String> params);

    // 登出
    @POST("logout")
    Observable<Response<ApiResult>> logout();

    // 添加或修改默认地址
    @POST("shipping-addresses")
    Observable<Response<ApiResult>> addOrUpdateAddress(@Body Address.AddressBean addressBean);

    // 删除地址
    @DELETE("shipping-addresses/{addrId}")
    Observable<Response<ApiResult>> delAddress(@Path("addrId") int addrId);

    // 获取收货地址列表
    @GET("shipping-addresses")
    Observable<Response<Address>> shopAddress();

    // 检查咖啡劵
    @GET("coffee-coupon")
    Observable<Response<Object>> checkCoffeeCoupon();

    // 领取咖啡劵
    @POST("coffee-coupon")
    Observable<Response<ApiResult>> CoffeeCoupon();

    // 启用会员
    @POST("member/activate")
    Observable<Response<ApiResult>> enableMember();

    // 获取会员信息
    @GET("member")
    Observable<Response<Member>> memberInfo();

    // 获取用户积分明细
    @GET("member/points")
    Observable<Response<MemberPointList>> memberPoints(@Query("page") int page);

    // 订单创建
    @POST("orders")
    Observable<Response<DetailOrderList>> orderCreate(@Body PostOrders orders);

    // 订单签名
    @POST("payment-charges")
    Observable<Response<SignedBody>> paymentCharges(@Body PostOrderIds ids);

    // 加密秘钥
    @GET("working-key")
    Observable<Response<PayKey>> payKey();

    // 订单列表
    @GET("orders")
    Observable<Response<OrderList>> orderList(@Query("page") int page);
    @GET("orders")
    Observable<Response<OrderList>> orderList(@Query("page") int page,
                                       @Query("status") String status);

    // 订单详情
    @GET("orders/{id}")
    Observable<Response<DetailOrder>> orderDetail(@Path("id") String orderId);


    // 订单取消或删除
    @HTTP(method = "DELETE", path = "orders/{id}", hasBody = true)
    Observable<Response<DetailOrder>> orderCancle(@Path("id") String orderId, @Body HashMap<String, String> params);

    // 订单状态
    @GET("orders/count")
    Observable<Response<OrderStatusCount>> orderState();

    // 订单完成
    @POST("orders/{id}/complete")
    Observable<Response<DetailOrder>> orderComplete(@Path("id") String orderId);

    // 订单退款
    @GET("orders/{orderId}/refundables")
    Observable<Response<AfterSaleDetail>> orderRefundables(@Path("orderId") String orderId);

    // 申请售后
    @POST("service-tickets")
    Observable<Response<AfterSaleDetail>> applyOrderAfterSale(@Body AfterSaleOrder data);

    // 售后列表
    @GET("service-tickets")
    Observable<Response<OrderList>> orderServiceList(@Query("page") int page);

    // 售后详情
    @GET("service-tickets/{id}")
    Observable<Response<AfterSaleDetail>> orderAfterSaleDetail(@Path("id") int id, @Query("page") int page);

    // 物流信息
    @GET("orders/{id}/express-traces")
    Observable<Response<Traces>> orderTraces(@Path("id") String orderId);

    // 回复售后
    @POST("service-tickets/{id}")
    Observable<Response<ApiResult>> replyOrderAfterSale(@Path("id") int id, @Body ExpressTraceRequest request);

    // 检查购物车
    @POST("shopping-cart/validation")
    Observable<Response<SkuListBean>> refreshCart(@Body SkuListBean bean);

    // 消息列表
    @GET("order-notifications")
    Observable<Response<OrderMsgList>> orderNotifications(@Query("page") int page);

    // 消息单条已读
    @POST("order-notifications/{id}/read")
    Observable<Response<ApiResult>> readMsg(@Path("id") int id);

    // 消息全部已读
    @POST("order-notifications/read")
    Observable<Response<ApiResult>> readAllMsg();

    // 消息删除
    @DELETE("order-notifications/{id}")
    Observable<Response<ApiResult>> deleteMsg(@Path("id") int id);

    // 优惠劵列表
    @GET("vouchers")
    Observable<Response<VoucherList>> voucherList(@Query("page") int page);
    // 优惠劵详情
    @GET("vouchers/{code}")
    Observable<Response<Voucher>> voucherDetail(@Path("code") String code);

    // 达人订阅
    @POST("follows/authors")
    Observable<Response<ApiResult>> subscribe(@Body AuthorBody body);
    // 达人退订
    @DELETE("follows/authors/{id}")
    Observable<Response<ApiResult>> unsubscribe(@Path("id") int id);
    // 我的订阅列表
    @GET("follows/authors")
    Observable<Response<AuthorList>> wiseAuthors(@Query("page") int page);

    // 收藏poi
    @POST("wishes/pois")
    Observable<Response<ApiResult>> wishPoi(@Body PoiIdRequest request);
    // 取消收藏poi
    @DELETE("wishes/pois/{poiId}")
    Observable<Response<ApiResult>> delWishPoi(@Path("poiId") String poiId);
    // 收藏列表poi
    @GET("wishes/pois")
    Observable<Response<WisePois>> wishPois(@Query("page") int page);

    // 收藏商品
    @POST("wishes/products")
    Observable<Response<ApiResult>> wishProduct(@Body ProductIds ids);
    // 取消收藏商品
    @DELETE("wishes/products/{productID}")
    Observable<Response<ApiResult>> delWishProduct(@Path("productID") String productID);
    // 收藏列表产品
    @GET("wishes/products")
    Observable<Response<Products>> wishProducts(@Query("page") int page);


    // 收藏专题
    @POST("favorites/topics")
    Observable<Response<ApiResult>> wishTopic(@Body TopicIdBody body);
    // 取消收藏专题
    @DELETE("favorites/topics/{topicId}")
    Observable<Response<ApiResult>> delWishTopic(@Path("topicId") String topicId);
    // 收藏专题列表
    @GET("favorites/topics")
    Observable<Response<WiseTopic>> wishTopics(@Query("page") int page);

}
