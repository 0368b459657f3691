/*
 * WeChat Pay helper. pay(ResultWeixin, Context) registers the appid from the order, checks that
 * the client is installed and supports payment, and sends a PayReq filled from the order fields.
 * The order and appid stay in the singleton, so a later queryPayment(errcode) can forward the
 * outcome, keyed by the order's interactId, to an ApiRequester subclass that first shows a loading
 * dialog.
 */
package com.evdetra.sdk.utils.payutils;

import android.content.Context;
import android.text.TextUtils;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.ApiRequester;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付帮助类
 */
public class WeixinpayUtil {
    private static WeixinpayUtil wInstance;
    private String Appid;
    /**
     * Static, and created together with the singleton in getInstance, so it exists whenever
     * queryPayment runs on that instance.
     */
    private static SelectPayHelper helper;
    /**
     * Set by the most recent pay call; queryPayment does nothing until it is set.
     */
    private ResultWeixin resultWeixin;

    public static WeixinpayUtil getInstance() {
        if (wInstance == null) {
            wInstance = new WeixinpayUtil();
            helper =new SelectPayHelper();
        }
        return wInstance;
    }

    /**
     * 拉起微信支付
     */
    public void pay(Context context) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_PARTNER_ID";
        req.prepayId = "YOUR_PREPAY_ID";
        req.nonceStr = "1mk5sjv2kl69qivmi6kw7ud896w360ti";
        req.timeStamp = "1465116702";
        req.packageValue = "Sign=WXPay";
        req.sign = "YOUR_SIGN";
        api.sendReq(req);
    }
    public void pay(ResultWeixin result, Context context) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context,result.getAppid(), false);
        api.registerApp(result.getAppid());
        // Stored before the install and version checks, so even an order that fails them becomes
        // the one queryPayment reports.
        resultWeixin =result;
        Appid = result.getAppid();

        //判断是否安装了微信 客户端
        if(!api.isWXAppInstalled()){
            ToastUtil.showToast("您没有安装微信");
            return;
        }
        //判断当前微信版本是否支持该功能
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if(!isPaySupported){
            ToastUtil.showToast("你当前微信版本不支持微信支付");
            return;
        }

        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.packageValue = result.getPkg();
        req.sign = result.getSign();
        api.sendReq(req);
    }

    public void queryPayment(int errcode){
        if (resultWeixin!=null){
            // Example: errcode -2 produces the text {errCode:-2}, with the key left unquoted.
            String result = "{errCode:"+errcode+"}";
            // Prefixing "" turns interactId into a String whatever its type.
            helper.receiveSyncResult(""+resultWeixin.getInteractId(),result);
        }

    }

    public String  getAppid(){

        // Returns "" instead of null before any pay call.
        return TextUtils.isEmpty(Appid)?"":Appid;
    }




    static  class SelectPayHelper extends ApiRequester{


        @Override
        protected void queryMerge(String mergeInfo) {
            super.queryMerge(mergeInfo);
        }

        @Override
        public void receiveSyncResult(String interactId, String result) {
            // Shows the loading dialog on the current activity before the superclass handles the
            // result.
            LoadingDialogManager.getInstance(EvdeTraManager.currentActivity).showDialog();
            super.receiveSyncResult(interactId, result);
        }
    }

}
