package com.evdetra.sdk.utils.net;

import c.ab;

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

import e.c.o;

import java.util.Map;

/**
 * 联网类，负责所有网络请求
 *
 */
interface IApiService {

    /**
     * 单独查询账户信息
     */
    @o("acquirer/interact")
    e.b_2<ResultAccount> getAccountInfo(@e.c.a_2 Map<String, String> params);

    /**
     * 单独查询账户流水信息
     */
    @o("acquirer/interact")
    e.b_2<ResultFlows> getAccountDetail(@e.c.a_2 Map<String, Object> params);

    /**
     * 单独查询银行列表
     */
    @o("acquirer/interact")
    e.b_2<ResultBank> queryBanks(@e.c.a_2 Map<String, String> params);

    /**
     * 查询用户绑卡列表
     */
    @o("acquirer/interact")
    e.b_2<ResultCard> queryCards(@e.c.a_2 Map<String, String> params);

    /**
     * 查询用户账单记录
     */
    @o("acquirer/interact")
    e.b_2<ResultBill> queryBills(@e.c.a_2 Map<String, String> params);

    /**
     * 重新发送绑卡的短信验证码
     */
    @o("acquirer/interact")
    e.b_2<ResultReSendBindCode> reSendBindCode(@e.c.a_2 Map<String, Object> params);

    /**
     * 提交交易验证码
     */
    @o("acquirer/interact")
    e.b_2<ResultTradeCode> responseTradeCode(@e.c.a_2 Map<String, String> params);


    /**
     * 查询交易
     */
    @o("acquirer/interact")
    e.b_2<ResultTrade> queryFundTrade(@e.c.a_2 Map<String, String> params);

    /**
     * 余额支付接口
     */
    @o("acquirer/interact")
    e.b_2<ResultPayOrder> balancePay(@e.c.a_2 Map<String, String> params);

    /**
     * 绑卡发送短信接口
     */
    @o("acquirer/interact")
    e.b_2<ResultBindCard> sendBindCode(@e.c.a_2 Map<String, String> params);

    /**
     * 创建支付密码
     */
    @o("acquirer/interact")
    e.b_2<BaseModel> createPayPassword(@e.c.a_2 Map<String, String> params);

    /**
     * 接收同步结果
     */
    @o("acquirer/interact")
    e.b_2<BaseModel> receiveSyncResult(@e.c.a_2 Map<String, String> params);

    /**
     * 创建充值订单
     */
    @o("acquirer/interact")
    e.b_2<ResultOrder> createRechargeOrder(@e.c.a_2 Map<String, String> params);

    /**
     * 创建支付订单
     */
    @o("acquirer/interact")
    e.b_2<ResultOrder> createPayOrder(@e.c.a_2 ab params);

    /**
     * 支付接口
     */
    @o("acquirer/interact")
    e.b_2<ResultPayOrder> payOrder(@e.c.a_2 Map<String, String> params);

    /**
     * 查询支付结果
     */
    @o("acquirer/interact")
    e.b_2<RealResultPayOrder> queryPayment(@e.c.a_2 Map<String, String> params);

    /**
     * 查询合并支付结果
     */
    @o("acquirer/interact")
    e.b_2<String> queryMerge(@e.c.a_2 ab params);
    /**
     * 支付宝 SDK 支付
     */
    @o("acquirer/interact")
    e.b_2<ResultAlipay> alipaySDKPay(@e.c.a_2 Map<String, String> params);

    /**
     * 微信 SDK 支付
     */
    @o("acquirer/interact")
    e.b_2<ResultWeixin> weixinSDKPay(@e.c.a_2 Map<String, String> params);

    /**
     * 快捷支付
     */
    @o("acquirer/interact")
    e.b_2<ResultQuickPay> quickPay(@e.c.a_2 Map<String, String> params);


    /**
     * 查询提现费率
     */
    @o("acquirer/interact")
    e.b_2<ResultWithdrawCharge> queryWithdrawCharge(@e.c.a_2 Map<String, String> params);

    /**
     * 查询提现预计时间
     */
    @o("acquirer/interact")
    e.b_2<ResultWithdrawSucessTime> queryExpectedTime(@e.c.a_2 Map<String, String> params);

    /**
     * 查询实名信息
     */
    @o("acquirer/interact")
    e.b_2<ResultQueryId> queryIdCertification(@e.c.a_2 Map<String, String> params);
    /**
     * 保存实名
     */
    @o("acquirer/interact")
    e.b_2<ResultIdCertification> idCertification(@e.c.a_2 Map<String, String> params);

    /**
     * 查询用户是否已设置支付密码
     */
    @o("acquirer/interact")
    e.b_2<ResultIsSetPayPassword> isSetPayPassword(@e.c.a_2 Map<String, String> params);

    /**
     * 设置支付密码
     */
    @o("acquirer/interact")
    e.b_2<ResultSetPsw> setPayPassword(@e.c.a_2 Map<String, String> params);

    /**
     * 找回支付密码--短信验证方式
     */
    @o("acquirer/interact")
    e.b_2<ResultSetPsw> retrievePayPwd4SMS(@e.c.a_2 Map<String, String> params);

    /**
     * 重置支付密码--短信验证方式
     */
    @o("acquirer/interact")
    e.b_2<ResultPayPwd4SMS> resetPayPwd4SMS(@e.c.a_2 Map<String, String> params);

    /**
     * 验证支付密码--短信验证方式
     */
    @o("acquirer/interact")
    e.b_2<ResultPayPwd4SMS> verifyPayPwd4SMS(@e.c.a_2 Map<String, String> params);

    /**
     * 解绑银行卡
     */
    @o("acquirer/interact")
    e.b_2<BaseModel> unBindCard(@e.c.a_2 Map<String, String> params);

    /**
     * 支付押金
     */
    @o("acquirer/interact")
    e.b_2<ResultReceipt> payDeposit(@e.c.a_2 Map<String, String> params);

    @o("acquirer/interact")
    e.b_2<KabinResult> querKabin(@e.c.a_2 Map<String, String> params);

    /**
     * 线下支付
     */
    @o("acquirer/interact")
    e.b_2<OfflinePayResult> offlinePay(@e.c.a_2 Map<String, String> params);

    /**
     * 线下收款结果查询
     */
    @o("acquirer/interact")
    e.b_2<OfflinePayReceiveResult> offlinePayResultRecive(@e.c.a_2 Map<String, String> params);

    /**
     * 注册用户
     */
    @o("acquirer/interact")
    e.b_2<ResultCreate> createMember(@e.c.a_2 Map<String, String> params);

    /**
     * 扫码支付
     */
    @o("acquirer/interact")
    e.b_2<ResultBarcodePay> barcodePay(@e.c.a_2 Map<String, String> params);

    /**
     * 返回基础结果的通用请求
     */
    @o("acquirer/interact")
    e.b_2<BaseModel> requestBaseModel(@e.c.a_2 Map<String, String> params);
}
