/*
 * Declares the Retrofit service, whose methods all POST to the same relative path
 * acquirer/interact. The operation is picked by the body; RequestParams, for example, puts a
 * service key into each map it builds. Most bodies are string maps, a few are Object maps, and
 * createPayOrder and queryMerge take a raw RequestBody. Each method names the model type the
 * response is decoded into. Instances come from HttpManage's getApiService variants, which sign a
 * JSON copy of the parameters into the headers, so the map passed here should be the one given to
 * that variant.
 */
package com.evdetra.sdk.utils.net;

import okhttp3.RequestBody;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.OfflinePayReceiveResult;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBank;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultCard;
import com.evdetra.sdk.model.ResultCreate;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.model.ResultReSendBindCode;
import com.evdetra.sdk.model.ResultReceipt;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.model.ResultTrade;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.ResultWithdrawCharge;
import com.evdetra.sdk.model.ResultWithdrawSucessTime;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultBarcodePay;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

/**
 * 联网类，负责所有网络请求
 *
 */
interface IApiService {

    /**
     * 单独查询账户信息
     */
    @POST("acquirer/interact")
    Call<ResultAccount> getAccountInfo(@Body Map<String, String> params);

    /**
     * 单独查询账户流水信息
     */
    @POST("acquirer/interact")
    Call<ResultFlows> getAccountDetail(@Body Map<String, Object> params);

    /**
     * 单独查询银行列表
     */
    @POST("acquirer/interact")
    Call<ResultBank> queryBanks(@Body Map<String, String> params);

    /**
     * 查询用户绑卡列表
     */
    @POST("acquirer/interact")
    Call<ResultCard> queryCards(@Body Map<String, String> params);

    /**
     * 查询用户账单记录
     */
    @POST("acquirer/interact")
    Call<ResultBill> queryBills(@Body Map<String, String> params);

    /**
     * 重新发送绑卡的短信验证码
     */
    @POST("acquirer/interact")
    Call<ResultReSendBindCode> reSendBindCode(@Body Map<String, Object> params);

    /**
     * 提交交易验证码
     */
    @POST("acquirer/interact")
    Call<ResultTradeCode> responseTradeCode(@Body Map<String, String> params);


    /**
     * 查询交易
     */
    @POST("acquirer/interact")
    Call<ResultTrade> queryFundTrade(@Body Map<String, String> params);

    /**
     * 余额支付接口
     */
    @POST("acquirer/interact")
    Call<ResultPayOrder> balancePay(@Body Map<String, String> params);

    /**
     * 绑卡发送短信接口
     */
    @POST("acquirer/interact")
    Call<ResultBindCard> sendBindCode(@Body Map<String, String> params);

    /**
     * 创建支付密码
     */
    @POST("acquirer/interact")
    Call<BaseModel> createPayPassword(@Body Map<String, String> params);

    /**
     * 接收同步结果
     */
    @POST("acquirer/interact")
    Call<BaseModel> receiveSyncResult(@Body Map<String, String> params);

    /**
     * 创建充值订单
     */
    @POST("acquirer/interact")
    Call<ResultOrder> createRechargeOrder(@Body Map<String, String> params);

    /**
     * 创建支付订单
     */
    @POST("acquirer/interact")
    Call<ResultOrder> createPayOrder(@Body RequestBody params);

    /**
     * 支付接口
     */
    @POST("acquirer/interact")
    Call<ResultPayOrder> payOrder(@Body Map<String, String> params);

    /**
     * 查询支付结果
     */
    @POST("acquirer/interact")
    Call<RealResultPayOrder> queryPayment(@Body Map<String, String> params);

    /**
     * 查询合并支付结果
     */
    @POST("acquirer/interact")
    Call<String> queryMerge(@Body RequestBody params);
    /**
     * 支付宝 SDK 支付
     */
    @POST("acquirer/interact")
    Call<ResultAlipay> alipaySDKPay(@Body Map<String, String> params);

    /**
     * 微信 SDK 支付
     */
    @POST("acquirer/interact")
    Call<ResultWeixin> weixinSDKPay(@Body Map<String, String> params);

    /**
     * 快捷支付
     */
    @POST("acquirer/interact")
    Call<ResultQuickPay> quickPay(@Body Map<String, String> params);


    /**
     * 查询提现费率
     */
    @POST("acquirer/interact")
    Call<ResultWithdrawCharge> queryWithdrawCharge(@Body Map<String, String> params);

    /**
     * 查询提现预计时间
     */
    @POST("acquirer/interact")
    Call<ResultWithdrawSucessTime> queryExpectedTime(@Body Map<String, String> params);

    /**
     * 查询实名信息
     */
    @POST("acquirer/interact")
    Call<ResultQueryId> queryIdCertification(@Body Map<String, String> params);
    /**
     * 保存实名
     */
    @POST("acquirer/interact")
    Call<ResultIdCertification> idCertification(@Body Map<String, String> params);

    /**
     * 查询用户是否已设置支付密码
     */
    @POST("acquirer/interact")
    Call<ResultIsSetPayPassword> isSetPayPassword(@Body Map<String, String> params);

    /**
     * 设置支付密码
     */
    @POST("acquirer/interact")
    Call<ResultSetPsw> setPayPassword(@Body Map<String, String> params);

    /**
     * 找回支付密码--短信验证方式
     */
    @POST("acquirer/interact")
    Call<ResultSetPsw> retrievePayPwd4SMS(@Body Map<String, String> params);

    /**
     * 重置支付密码--短信验证方式
     */
    @POST("acquirer/interact")
    Call<ResultPayPwd4SMS> resetPayPwd4SMS(@Body Map<String, String> params);

    /**
     * 验证支付密码--短信验证方式
     */
    @POST("acquirer/interact")
    Call<ResultPayPwd4SMS> verifyPayPwd4SMS(@Body Map<String, String> params);

    /**
     * 解绑银行卡
     */
    @POST("acquirer/interact")
    Call<BaseModel> unBindCard(@Body Map<String, String> params);

    /**
     * 支付押金
     */
    @POST("acquirer/interact")
    Call<ResultReceipt> payDeposit(@Body Map<String, String> params);

    /**
     * Posts a map and decodes a KabinResult. Like every method here, it targets acquirer/interact,
     * relative to a base URL from which UrlConfig has removed that same suffix.
     */
    @POST("acquirer/interact")
    Call<KabinResult> querKabin(@Body Map<String, String> params);

    /**
     * 线下支付
     */
    @POST("acquirer/interact")
    Call<OfflinePayResult> offlinePay(@Body Map<String, String> params);

    /**
     * 线下收款结果查询
     */
    @POST("acquirer/interact")
    Call<OfflinePayReceiveResult> offlinePayResultRecive(@Body Map<String, String> params);

    /**
     * 注册用户
     */
    @POST("acquirer/interact")
    Call<ResultCreate> createMember(@Body Map<String, String> params);

    /**
     * 扫码支付
     */
    @POST("acquirer/interact")
    Call<ResultBarcodePay> barcodePay(@Body Map<String, String> params);

    /**
     * 返回基础结果的通用请求
     */
    @POST("acquirer/interact")
    Call<BaseModel> requestBaseModel(@Body Map<String, String> params);
}
