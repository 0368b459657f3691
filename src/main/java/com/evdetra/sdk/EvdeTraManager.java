/*
 * Acts as the single entry point a host app calls. init stores the configuration and, when it
 * passes validation, starts SDK initialisation and relays its progress to the SdkInitLister. Each
 * screen method checks the context and that DataManager reports StartSuccess, stores a config
 * object with the context and a screen code in the shared configBuilder, then calls
 * EvdeTraCore.openConfigActivity, which reads configBuilder back to open the activity; so
 * configBuilder must be assigned before that call. startSelectPay first creates an order over the
 * network and opens its screen only on success, while clenSdkCache resets user flags and SDK state
 * so screens are refused until a new start succeeds.
 */
package com.evdetra.sdk;

import android.app.Activity;
import android.content.Context;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.RealNameAuthConfig;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.core.EvdeTraCore;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.net.AccountApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;

/**
 * <p>[与开发者对接使用类]<p>
 */
public class EvdeTraManager {


    //退出SDK
    public static final int Out_Sdk_Param = 1000;
    //返回  列表
    public static final int Index_Frament_Param = 1001;
    //充值界面
    public static final int Recharge_Fragment_Param = 1002;
    //选择支付方式界面
    public static final int SelectPay_Fragment_Param = 1003;
    //提现页面
    public static final int Withdraw_Fragment_Param = 1004;
    //修改密码页面
    public static final int ModifiedPassWord_Frament_Param = 1005;

    public static Activity currentActivity;
    /**
     * Created lazily on the first getInstance call and then returned to every later caller.
     */
    private static EvdeTraManager _instance = null;
    private EvdeTraConfigBuilder builder;

    public static EvdeTraManager getInstance() {
        // Creation happens under the class lock so two threads calling at once cannot each build
        // an instance.
        synchronized (EvdeTraManager.class) {
            if (_instance == null) {
                _instance = new EvdeTraManager();
            }
        }
        return _instance;
    }

    private EvdeTraManager() {
    }

    /**
     * sdk 初始化
     */
    public void init(EvdeTraConfigBuilder evdeTraConfigBuilder, final SdkInitLister lister) {
        // Stored before validation, so getBuilder and setEvdeTraResult work with this
        // configuration even when validation fails.
        this.builder = evdeTraConfigBuilder;
        // On a failed check the reason is logged and nothing else happens: no lister method is
        // called at all.
        if (EvdeTraCore.getInstance().validateConfig(evdeTraConfigBuilder)) {
            EvdeTraCore.getInstance().initSdk(new ResultCallImpl() {
                @Override
                public void onStart() {
                    super.onStart();
                    lister.initStart();
                    // Only the starting state is recorded here; onError and onNext leave the state
                    // as it is.
                    DataManager.getInstance().setStartSdk(SdkState.StartIng);
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                    lister.initFail();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // configBuilder is null until a screen method has run, so on a first init the
                    // loading dialog is found by the init configuration's context instead.
                    if (EvdeTraManager.getInstance().getConfigBuilder() != null) {
                        LoadingDialogManager.getInstance(EvdeTraManager.getInstance().getConfigBuilder().getContext()).dismiss();
                    } else if (EvdeTraManager.getInstance().getBuilder().getContext() != null) {
                        LoadingDialogManager.getInstance(EvdeTraManager.getInstance().getBuilder().getContext()).dismiss();
                    }
                }

                @Override
                public void onNext(Object o) {
                    // initSucess fires for each item delivered; the item itself is not used.
                    lister.initSucess();
                }
            });
        }
    }

    /**
     * Holds the latest screen request; EvdeTraCore.openConfigActivity reads it through
     * getConfigBuilder, and cleanManager and clenSdkCache clear it.
     */
    IBaseBuilder configBuilder;

    public EvdeTraConfigBuilder getBuilder() {
        return builder;
    }

    public IBaseBuilder getConfigBuilder() {
        return configBuilder;
    }

    //展页面
    public void startRecharge(Context context) {
        if (isDealAction(context)) {
            // The object already there is reused rather than replaced, so only its context and
            // screen code change; startSelectPay, startWithdraw, startChangePassWord and
            // realNameAuth assign a fresh object instead.
            if (configBuilder == null)
                configBuilder = new BaseConfig();
            configBuilder
                    .setContext(context)
                    .setFragmentName(Recharge_Fragment_Param);
            EvdeTraCore.getInstance().openConfigActivity();
        }
    }

    //展页面
    public void switchBalance(Context context) {
        if (isDealAction(context)) {
            if (configBuilder == null)
                configBuilder = new BaseConfig();
            configBuilder
                    .setContext(context)
                    .setFragmentName(1620);
            EvdeTraCore.getInstance().openConfigActivity();
        }
    }

    //打开绑卡页面
    public void switchCard(Context context) {
        if (isDealAction(context)) {
            if (configBuilder == null)
                configBuilder = new BaseConfig();
            configBuilder
                    .setContext(context)
                    .setFragmentName(1619);
            EvdeTraCore.getInstance().openConfigActivity();
        }
    }

    //展页面
    public void startSelectPay(Context context, String body, String sign, String style) {
        if (isDealAction(context)) {
            // The dialog is shown before the request and dismissed in onCompleted, and also on the
            // success path before the screen opens.
            LoadingDialogManager.getInstance(context).showDialog();
            EvdeTraCore.getInstance().CreateOrder(body, sign, new ResultCallImpl<ResultOrder>() {

                @Override
                public void onNext(ResultOrder o) {
                    // Only response code "000" opens the payment screen, with a fresh
                    // SelectPayConfig holding body, sign, style and the order; "cash44" instead
                    // queries the order and reports success to the host callback, and any other
                    // code opens nothing.
                    if ("000".equals(o.responseCode)) {
                        LoadingDialogManager.getInstance(context).dismiss();
                        configBuilder = new SelectPayConfig()
                                .setContext(context)
                                .setFragmentName(1624)
                                .setBody(body)
                                .setSign(sign)
                                .setStyle(style)
                                .setResultOrder(o);
                        EvdeTraCore.getInstance().openConfigActivity();
                    } else if ("cash44".equals(o.responseCode)) {
                        // String concatenation turns the order id into the text that queryMerge
                        // takes.
                        String orderId = "" + o.getOrderId();
                        EvdeTraCore.getInstance().queryMerge(orderId, new ResultCallImpl<String>() {
                            @Override
                            public void onNext(String o) {
                                // The string returned by queryMerge is passed as the data
                                // argument, with an empty message.
                                EvdeTraManager.getInstance().getBuilder().getEvdeTraResult()
                                        .callResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(), "", o);
                            }
                        });
                    }
                }

                @Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                    if (baseModel.responseCode.equals("cash44")) {
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    LoadingDialogManager.getInstance(context).dismiss();
                }
            });
        }
    }

    //展页面
    public void startWithdraw(Context context) {
        if (isDealAction(context)) {
            // Routing, traced: without ID certification the 1618 screen opens; with certification
            // and a pay password set, the withdraw screen opens; with certification but no pay
            // password, 1623 opens. The bank-card flag is set to true in both non-withdraw
            // branches before the screen opens.
            if (!UserState.isIdCertification()) {

                UserState.setBankCardBound(true);
                configBuilder = new BaseConfig()
                        .setContext(context)
                        .setFragmentName(1618);
                EvdeTraCore.getInstance().openConfigActivity();
            } else {
                if (UserState.isSetPayPassword()) {
                    configBuilder = new BaseConfig()
                            .setContext(context)
                            .setFragmentName(Withdraw_Fragment_Param);
                    EvdeTraCore.getInstance().openConfigActivity();
                } else {
                    UserState.setBankCardBound(true);
                    configBuilder = new BaseConfig()
                            .setContext(context)
                            .setFragmentName(1623);
                    EvdeTraCore.getInstance().openConfigActivity();
                }
            }
        }
    }

    //展页面
    public void startChangePassWord(Context context) {
        if (isDealAction(context)) {
            // With a password already set, the change screen opens; otherwise certification
            // decides between 1623 (certified) and 1618 (not certified), the same fallbacks as
            // startWithdraw but without touching the bank-card flag.
            if (UserState.isSetPayPassword()) {
                configBuilder = new BaseConfig()
                        .setContext(context)
                        .setFragmentName(ModifiedPassWord_Frament_Param);
                EvdeTraCore.getInstance().openConfigActivity();
            } else {
                if (UserState.isIdCertification()) {
                    configBuilder = new BaseConfig()
                            .setContext(context)
                            .setFragmentName(1623);
                    EvdeTraCore.getInstance().openConfigActivity();
                } else {
                    configBuilder = new BaseConfig()
                            .setContext(context)
                            .setFragmentName(1618);
                    EvdeTraCore.getInstance().openConfigActivity();
                }
            }
        }
    }

    //展页面
    public void realNameAuth(Context context) {
        if (isDealAction(context)) {
            // Always replaces configBuilder with a RealNameAuthConfig, whatever the user's current
            // state.
            configBuilder = new RealNameAuthConfig()
                    .setContext(context)
                    .setFragmentName(1618);
            EvdeTraCore.getInstance().openConfigActivity();
        }
    }

    //SDK回调数据
    public void setEvdeTraResult(IEvdeTraResult evdeTraResult) {
        // Before init there is no builder, so the callback is dropped without notice; call this
        // after init.
        if (builder != null)
            builder.setEvdeTraResult(evdeTraResult);

    }

    /**
     * 查询帐号
     */
    public void getAccountInfo(ResultCallImpl<ResultAccount> impl) {
        // Skips isDealAction, so it runs without the context or SDK state check that the screen
        // methods make.
        AccountApi.getInstance().getAccountInfo(impl);
    }


    /**
     * sdk 释放
     */
    public void cleanManager() {
        // Clears only the screen request; user flags and SDK state are left as they are, unlike
        // clenSdkCache.
        configBuilder = null;
    }


    private boolean isDealAction(Context context) {
        // Checks run in order: a null context is reported first, then any state other than
        // StartSuccess; a false result makes every caller do nothing.
        boolean flag = true;
        if (context == null) {
            LogUtil.logError("EvdeTraSDK", "Context == NULL");
            flag = false;
        } else if (DataManager.getInstance().getSdkState() != SdkState.StartSuccess) {
            LogUtil.logError("EvdeTraSDK", "未初始化sdk");
            flag = false;
        }
        return flag;
    }

    public void isOpenSdKLog(boolean flag) {
        // The flag is static on LogUtil, so it switches logging for all SDK code that logs through
        // it.
        LogUtil.logEnabled = flag;

    }

    public void clenSdkCache() {
        configBuilder = null;
        UserState.setPayPasswordSet(false);
        UserState.setBankCardBound(false);
        UserState.setIdCertification(false);
        // With the state back at NotStart, isDealAction and openConfigActivity refuse every screen
        // until the state becomes StartSuccess again.
        DataManager.getInstance().setStartSdk(SdkState.NotStart);
    }
}
