/*
 * Builds request parameter maps for a service-style payment backend and sends them through the
 * HttpManage singleton; each reply arrives on an anonymous ResultCallImpl subclass that hands it
 * to DataManager, to UserState, or to a callback supplied by the caller. The maps built here carry
 * a "service" name and a millisecond "requestTime", and most add the member id read from the
 * EvdeTraManager builder at call time. Passwords, card numbers and certificate numbers go through
 * SecurityUtil.encrypt before they are put in a map. The deposit, balance and commission calls
 * nest their business fields as one JSON string under "params". initSdk must succeed before the
 * SDK is marked started, and on success it also starts isSetPayPassword.
 */
package com.evdetra.sdk.utils.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.OfflinePayReceiveResult;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBank;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultCard;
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
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.security.SecurityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The only fields are the four bill type constants at the end, so each method builds a fresh map
 * per call and shares nothing with other calls except the HttpManage, DataManager, SecurityUtil
 * and UserState singletons. Most request methods are protected and reply only through DataManager
 * listeners; the public ones hand results straight back to the caller.
 */
public class ApiRequester {
    /**
     * Opens an account using certificate type "1". certName is sent in plain text, while
     * certNumber and payPassword are encrypted. Only success is forwarded, to
     * DataManager.sendOpenAccount. A failed call runs the default ResultCallImpl.onError and
     * nothing else, so the DataManager listener hears nothing on failure.
     */
    protected void openAccount(String certName, String certNumber, String payPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "openAccount");
        // Concatenating with an empty string turns the long millisecond count from Date.getTime
        // into its decimal text, which is the form the other string maps use for this key too.
        params.put("requestTime", new Date().getTime() + "");
        // The member id is read when the request is built, so EvdeTraManager must already hold a
        // configured builder before this method runs.
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("certType", "1");
        params.put("certName", certName);
        params.put("certNumber", SecurityUtil.getInstance().encrypt(certNumber));
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        // The same map is passed both to getApiService and to the requestBaseModel call, so every
        // entry has to be in the map before this line runs.
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel bean) {
                DataManager.getInstance().sendOpenAccount(bean);
            }
        });
    }

    /**
     * Checks a pay password. A success model and any non-null error model both go to
     * DataManager.checkPayPassword, so the receiver must read responseCode to tell a match from a
     * mismatch. A null error model is dropped after the default handling.
     */
    protected void checkPayPassword(String payPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "checkPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPwd));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel bean) {
                DataManager.getInstance().checkPayPassword(bean);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (baseModel != null)
                    DataManager.getInstance().checkPayPassword(baseModel);
            }
        });
    }


    /**
     * Sends both passwords encrypted. Success and failure both reach
     * DataManager.changePayPassword. On the error path the model is passed on as received, with no
     * null check, which differs from checkPayPassword.
     */
    protected void changePayPassword(String oldPayPassword, String newPayPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "changePayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("oldPayPassword", SecurityUtil.getInstance().encrypt(oldPayPassword));
        params.put("newPayPassword", SecurityUtil.getInstance().encrypt(newPayPassword));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel bean) {
                DataManager.getInstance().changePayPassword(bean);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                DataManager.getInstance().changePayPassword(baseModel);
            }
        });
    }


    /**
     * Queries account flows with a Map<String, Object> so that beginTime and endTime travel as
     * numbers rather than text. That is why it uses getApiServiceParmsObject instead of the
     * string-map getApiService. flowId is sent under the key "accountId", and flowId and flowType
     * are left out entirely when empty.
     */
    protected void getAccountDetail(String flowId, String flowType, Long beginTime, Long endTime, String pageSize, String pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("service", "queryFlow");
        params.put("requestTime", new Date().getTime() + "");
        if (StringUtil.isNotEmpty(flowId))
            params.put("accountId", flowId);
        if (StringUtil.isNotEmpty(flowType))
            params.put("type", flowType);
        // longValue() unboxes the Long, so beginTime and endTime must not be null or this line
        // throws NullPointerException before any request is sent. pageSize and pageNum are passed
        // through as the caller's strings.
        params.put("beginTime", beginTime.longValue());
        params.put("endTime", endTime.longValue());
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiServiceParmsObject(params).getAccountDetail(params), new ResultCallImpl<ResultFlows>() {
            @Override
            public void onNext(ResultFlows resultFlows) {
                // A reply with a null flows list leaves DataManager's current list untouched
                // instead of clearing it. The same rule holds for the bank, card, bill and trade
                // queries below.
                if (resultFlows.getFlows() != null)
                    DataManager.getInstance().updateFlowList(resultFlows.getFlows());
            }

        });

    }


    /**
     * Fetches the banks available for a tool code. The service name is "queryBrands" and the
     * reply's brands become DataManager's bank list. No member id is sent, so this lookup does not
     * depend on the configured member.
     */
    protected void queryBanks(String toolCode) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryBrands");
        params.put("requestTime", new Date().getTime() + "");
        params.put("toolCode", toolCode);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryBanks(params), new ResultCallImpl<ResultBank>() {
            @Override
            public void onNext(ResultBank resultBank) {
                if (resultBank.getBrands() != null)
                    DataManager.getInstance().updateBankList(resultBank.getBrands());
            }

        });

    }


    /**
     * Lists the member's bound cards. toolCode is optional: when it is empty the key is omitted,
     * so the query is not narrowed by tool.
     */
    protected void queryCards(String toolCode) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryCards");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        if (StringUtil.isNotEmpty(toolCode))
            params.put("toolCode", toolCode);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryCards(params), new ResultCallImpl<ResultCard>() {
            @Override
            public void onNext(ResultCard resultCard) {
                if (resultCard.getCards() != null)
                    DataManager.getInstance().updateCardList(resultCard.getCards());
            }

        });

    }

    /**
     * Three-argument bind-code request. The card number is encrypted, while brandId and mobile go
     * in plain text. Success reaches DataManager.sendBindCode. A failure with a non-null model
     * only shows its responseMsg as a toast, so the DataManager listener gets nothing on failure
     * here, unlike the eight-argument overload.
     */
    protected void sendBindCode(String brandId, String cardNum, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "sendBindCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("brandId", brandId);
        params.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        params.put("mobile", mobile);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).sendBindCode(params), new ResultCallImpl<ResultBindCard>() {
            @Override
            public void onNext(ResultBindCard bindCard) {
                DataManager.getInstance().sendBindCode(bindCard);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (baseModel != null) {
                    ToastUtil.showToast(baseModel.responseMsg);
                }
            }
        });
    }

    /**
     * Confirms a bind code for an existing card id. No member id is added. Success and error
     * models both reach DataManager.checkBindCode, so the receiver decides by responseCode.
     */
    protected void checkBindCode(String cardId, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "checkBindCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("cardId", cardId);
        params.put("verifyCode", verifyCode);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().checkBindCode(baseModel);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                DataManager.getInstance().checkBindCode(baseModel);
            }
        });
    }

    /**
     * Sends service "bindWithdrawCard" through the same sendBindCode interface method and
     * ResultBindCard type as the bind-code requests. The reply goes to
     * DataManager.bindWithdrawCard instead. Failures only get the default handling.
     */
    protected void bindWithdrawCard(String brandId, String cardNum) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "bindWithdrawCard");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("brandId", brandId);
        params.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).sendBindCode(params), new ResultCallImpl<ResultBindCard>() {
            @Override
            public void onNext(ResultBindCard bindCard) {
                DataManager.getInstance().bindWithdrawCard(bindCard);
            }
        });
    }

    /**
     * Withdraws an amount to a card with the encrypted pay password. No member id is sent, so the
     * card id and password alone identify the request.
     */
    protected void withdrawCash(String cardId, String amount, String payPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "withdraw");
        params.put("requestTime", new Date().getTime() + "");
        params.put("cardId", cardId);
        params.put("amount", amount);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).responseTradeCode(params), new ResultCallImpl<ResultTradeCode>() {
            @Override
            public void onNext(ResultTradeCode tradeCode) {
                DataManager.getInstance().withdrawCash(tradeCode);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Only the "mb04" error code is passed on. For example, an error model with
                // responseCode "mb04" becomes a new ResultTradeCode carrying just that code, which
                // DataManager.withdrawCash receives as if it were a result. Every other code ends
                // with the default handling.
                if (baseModel.responseCode.equals("mb04")) {
                    ResultTradeCode tradeCode = new ResultTradeCode();
                    tradeCode.setResponseCode(baseModel.responseCode);
                    DataManager.getInstance().withdrawCash(tradeCode);
                }
            }
        });
    }


    /**
     * Queries bills for the member. traceResult is sent under the key "type", and the time bounds
     * and paging are sent as the caller's strings, unlike getAccountDetail, which sends its times
     * as longs.
     */
    protected void queryBills(String traceResult, String traceStartTime, String traceEndTime, String traceDataNum, String traceDataPage) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryBills");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("type", traceResult);
        params.put("beginTime", traceStartTime);
        params.put("endTime", traceEndTime);
        params.put("pageSize", traceDataNum);
        params.put("pageNum", traceDataPage);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryBills(params), new ResultCallImpl<ResultBill>() {
            @Override
            public void onNext(ResultBill bill) {
                if (bill.getBills() != null)
                    DataManager.getInstance().updateBillList(bill.getBills());
            }

        });
    }

    /**
     * Five-argument overload for the "donateDeposit" service. The outer map holds only service,
     * requestTime and traceNO. Member id, encrypted password, amount, description and receipt id
     * are packed into a second map.
     */
    protected void payDeposit(String traceNo, String payPassword, String amouts, String descibe, String receiptIds) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "donateDeposit");
        params.put("requestTime", new Date().getTime() + "");
        params.put("traceNO", traceNo);

        Map<String, String> strparams = new HashMap<>();
        strparams.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        strparams.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        strparams.put("amount", amouts);
        strparams.put("describe", descibe);
        strparams.put("receiptId", receiptIds);

        // Gson writes the inner HashMap as one flat JSON object of string pairs. For example,
        // amount "10" and describe "d" become something like {"amount":"10","describe":"d",...}
        // under the single key "params". Key order follows HashMap iteration, so it is not fixed.
        Gson gson = new Gson();
        params.put("params", gson.toJson(strparams));

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).payDeposit(params), new ResultCallImpl<ResultReceipt>() {
            @Override
            public void onNext(ResultReceipt base) {

            }

        });
    }


    /**
     * Eight-argument overload for the "payDeposit" service. Java tells the two overloads apart
     * only by argument count, five strings against eight. Here the payer is passed in explicitly
     * instead of taken from the builder. Any list format inside receiptIds, unfreezeAmounts,
     * payees and payeeAmounts is up to the caller, because each one goes in as a single string.
     */
    protected void payDeposit(String traceNo, String payer, String payPassword, String receiptIds, String unfreezeAmounts, String payees, String payeeAmounts, String descibe) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "payDeposit");
        params.put("requestTime", new Date().getTime() + "");
        params.put("traceNO", traceNo);

        Map<String, String> strparams = new HashMap<>();
        strparams.put("payer", payer);
        strparams.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        strparams.put("receiptIds", receiptIds);
        strparams.put("unfreezeAmounts", unfreezeAmounts);
        strparams.put("payees", payees);
        strparams.put("payeeAmounts", payeeAmounts);
        strparams.put("describe", descibe);

        Gson gson = new Gson();
        params.put("params", gson.toJson(strparams));

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel base) {

            }

        });
    }


    /**
     * Refunds deposits for the given receipt ids. It is the one nested-params call here that sends
     * no payer and no pay password. The inner map carries only receiptIds, amounts and describe.
     */
    protected void refundDeposit(String traceNo, String receiptIds, String amounts, String descibe) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "refundDeposit");
        params.put("requestTime", new Date().getTime() + "");
        params.put("traceNO", traceNo);

        Map<String, String> strparams = new HashMap<>();
        strparams.put("receiptIds", receiptIds);
        strparams.put("amounts", amounts);
        strparams.put("describe", descibe);

        Gson gson = new Gson();
        params.put("params", gson.toJson(strparams));

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel base) {

            }

        });
    }


    /**
     * Builds the same nested shape as payCommission: payer, encrypted password, total payAmount,
     * payees and per-payee amounts. The two methods differ only in the service name, "payBalance"
     * here.
     */
    protected void payBalance(String traceNo, String payer, String payPassword, String payAmount, String payees, String payeeAmounts, String descibe) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "payBalance");
        params.put("requestTime", new Date().getTime() + "");
        params.put("traceNO", traceNo);

        Map<String, String> strparams = new HashMap<>();
        strparams.put("payer", payer);
        strparams.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        strparams.put("payAmount", payAmount);
        strparams.put("payees", payees);
        strparams.put("payeeAmounts", payeeAmounts);
        strparams.put("describe", descibe);

        Gson gson = new Gson();
        params.put("params", gson.toJson(strparams));

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel base) {

            }

        });
    }

    /**
     * Same layout as payBalance under service "payCommission". Both nest their fields as JSON
     * under "params" and send through requestBaseModel.
     */
    protected void payCommission(String traceNO, String payer, String payPassword, String payAmount, String payees, String payeeAmounts, String describe) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "payCommission");
        params.put("requestTime", new Date().getTime() + "");
        params.put("traceNO", traceNO);

        Map<String, String> strparams = new HashMap<>();
        strparams.put("payer", payer);
        strparams.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        strparams.put("payAmount", payAmount);
        strparams.put("payees", payees);
        strparams.put("payeeAmounts", payeeAmounts);
        strparams.put("describe", describe);

        Gson gson = new Gson();
        params.put("params", gson.toJson(strparams));

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel base) {

            }

        });
    }


    /**
     * Queries fund trades by trace number and time window. No member id is sent. The reply's
     * trades list, when it is not null, replaces DataManager's trade list.
     */
    protected void queryFundTrade(String traceNO, String traceStartTime, String traceEndTime, String traceDataNum, String traceDataPage) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryFundTrade");
        params.put("requestTime", new Date().getTime() + "");
        params.put("traceNO", traceNO);
        params.put("beginTime", traceStartTime);
        params.put("endTime", traceEndTime);
        params.put("pageSize", traceDataNum);
        params.put("pageNum", traceDataPage);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryFundTrade(params), new ResultCallImpl<ResultTrade>() {
            @Override
            public void onNext(ResultTrade trade) {
                if (trade.getTrades() != null)
                    DataManager.getInstance().updateTradeList(trade.getTrades());
            }

        });
    }


    /**
     * Posts the caller-built params string unchanged as a text/plain body to orderUrl, using the
     * partner token from the builder. No map, service name or requestTime is added here, so the
     * caller's string must already be complete. Success reaches DataManager.createPayOrder.
     */
    protected void createPayOrder(String params, String orderUrl) {
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(orderUrl, EvdeTraManager.getInstance().getBuilder().getPartnerToken()).createPayOrder(RequestBody.create(MediaType.parse("text/plain"), params)), new ResultCallImpl<ResultOrder>() {
            @Override
            public void onNext(ResultOrder resultOrder) {
                DataManager.getInstance().createPayOrder(resultOrder);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // The code is compared by calling equals on responseCode, so this check needs a
                // non-null model with a non-null code. Only "cash24" triggers the fixed toast, and
                // other codes get the default handling alone.
                if (baseModel.responseCode.equals("cash24")) {
                    ToastUtil.showToast("活动已过期");
                }
            }
        });
    }


    /**
     * Creates a recharge order for the member with terminalType fixed to "SDK". Only success is
     * forwarded, to DataManager.createRechargeOrder.
     */
    protected void createRechargeOrder(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "recharge");
        params.put("requestTime", new Date().getTime() + "");
        params.put("amount", amount);
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("terminalType", "SDK");
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).createRechargeOrder(params), new ResultCallImpl<ResultOrder>() {
            @Override
            public void onNext(ResultOrder order) {
                DataManager.getInstance().createRechargeOrder(order);
            }

        });
    }


    /**
     * The service name comes from the caller, so one method covers every quick-pay variant the
     * backend accepts. orderId and cardId are ints turned into text, for example 42 becomes "42".
     * The payment amount is sent as given, and the password is encrypted.
     */
    protected void quickPay(String payService, int orderId, String payAmount, int cardId, String payPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("service", payService);
        params.put("requestTime", new Date().getTime() + "");
        params.put("orderId", String.valueOf(orderId));
        params.put("cardId", String.valueOf(cardId));
        params.put("payAmount", payAmount);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPwd));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).quickPay(params), new ResultCallImpl<ResultQuickPay>() {
            @Override
            public void onNext(ResultQuickPay resultQuickPay) {
                DataManager.getInstance().quickPayOrder(resultQuickPay);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Every error is passed on as a new ResultQuickPay that carries only the error's
                // responseCode. This means DataManager.quickPayOrder runs on both outcomes and
                // must check the code.
                ResultQuickPay resultQuickPay = new ResultQuickPay();
                resultQuickPay.setResponseCode(baseModel.responseCode);
                DataManager.getInstance().quickPayOrder(resultQuickPay);
            }
        });
    }


    /**
     * Barcode, WeChat and Alipay payments share orderPayParams. The third argument (cardNo,
     * openId or notifyUrl) fills the same slot. None of the three overrides onError.
     */
    protected void barcodePay(String payAmount, int orderId, String cardNo) {
        Map<String, String> params = RequestParams.orderPayParams(payAmount, orderId, cardNo);
        // Dispatches to the barcodePay interface method. The typed ResultBarcodePay reply goes to
        // DataManager.barcodePayOrder.
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).barcodePay(params), new ResultCallImpl<ResultBarcodePay>() {
            @Override
            public void onNext(ResultBarcodePay resultBarcodePay) {
                DataManager.getInstance().barcodePayOrder(resultBarcodePay);
            }

        });
    }


    /**
     * The openId fills the third slot of orderPayParams. The reply is handed to
     * DataManager.weixinPayOrder.
     */
    protected void weixinSDKPay(String payAmount, int orderId, String openId) {
        Map<String, String> params = RequestParams.orderPayParams(payAmount, orderId, openId);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).weixinSDKPay(params), new ResultCallImpl<ResultWeixin>() {
            @Override
            public void onNext(ResultWeixin resultWeixin) {
                DataManager.getInstance().weixinPayOrder(resultWeixin);
            }

        });
    }


    /**
     * The notifyUrl fills the same third slot. The reply is handed to DataManager.alipayPayOrder.
     */
    protected void alipaySDKPay(String payAmount, int orderId, String notifyUrl) {
        Map<String, String> params = RequestParams.orderPayParams(payAmount, orderId, notifyUrl);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).alipaySDKPay(params), new ResultCallImpl<ResultAlipay>() {
            @Override
            public void onNext(ResultAlipay resultAlipay) {
                DataManager.getInstance().alipayPayOrder(resultAlipay);
            }

        });
    }


    /**
     * Pays an order from the account balance. The member id goes under the key "payerId" rather
     * than "memberId", and the int orderId is converted to text.
     */
    protected void balancePay(int orderId, String psw, String payAmount) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "balancePay");
        params.put("requestTime", new Date().getTime() + "");
        params.put("payerId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("orderId", String.valueOf(orderId));
        params.put("payAmount", payAmount);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(psw));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).balancePay(params), new ResultCallImpl<ResultPayOrder>() {
            @Override
            public void onNext(ResultPayOrder order) {
                DataManager.getInstance().balancePay(order);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Like withdrawCash, this passes on only "mb04", wrapped in a ResultPayOrder that
                // carries just the code. For any other error code DataManager.balancePay is not
                // called.
                if (baseModel.responseCode.equals("mb04")) {
                    ResultPayOrder resultPayOrder = new ResultPayOrder();
                    resultPayOrder.setResponseCode(baseModel.responseCode);
                    DataManager.getInstance().balancePay(resultPayOrder);
                }

            }
        });
    }


    /**
     * The RequestParams map is serialized to JSON and posted as a text/plain body through the
     * string-returning service. getObjectForJson therefore delivers the raw reply text, which
     * onNext parses itself.
     */
    protected void queryMerge(String mergeCode) {
        Map<String, String> params = RequestParams.mergeQueryParams(mergeCode);
        Gson gson = new Gson();

        HttpManage.getInstance().getObjectForJson(HttpManage.getInstance().getApiServiceForString(params).queryMerge(RequestBody.create(MediaType.parse("text/plain"), gson.toJson(params))), new ResultCallImpl<String>() {
            @Override
            public void onNext(String resultString) {
                // keep the raw JSON as well as the parsed order
                DataManager.getInstance().setQueryMergeJson(resultString);
                // The TypeToken wraps a plain, non-generic class, so Gson decodes the text exactly
                // as it would with RealResultPayOrder.class. Because the raw JSON is stored first,
                // it is kept even if this parse throws on text that is not valid JSON.
                Gson gson = new Gson();
                Type type = new TypeToken<RealResultPayOrder>() {
                }.getType();
                RealResultPayOrder mergeBean = gson.fromJson(resultString, type);
                DataManager.getInstance().queryMerge(mergeBean);
            }

        });
    }


    /**
     * Verifies the SMS code of a quick payment by paymentId. Success reaches
     * DataManager.checkQulcklyCode. On error only code "channel121" shows a fixed toast, and no
     * error is forwarded.
     */
    protected void checkQulcklyCode(String paymentId, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "checkQuicklyCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("paymentId", paymentId);
        params.put("verifyCode", verifyCode);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().checkQulcklyCode(baseModel);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (baseModel.responseCode.equals("channel121")) {
                    ToastUtil.showToast("验证码错误");
                }
            }
        });
    }

    /**
     * Looks up card bin details by the encrypted card number, sent as "cardNum" to the searchKabin
     * service. Success goes to DataManager.querKabin.
     */
    protected void queryKabin(String kabinNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "searchKabin");
        params.put("requestTime", new Date().getTime() + "");
        params.put("cardNum", SecurityUtil.getInstance().encrypt(kabinNumber));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).querKabin(params), new ResultCallImpl<KabinResult>() {
            @Override
            public void onNext(KabinResult kabinResult) {
                DataManager.getInstance().querKabin(kabinResult);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Every failure is turned into a KabinResult holding only the error code, so the
                // DataManager listener is notified on both paths.
                KabinResult kabinResult = new KabinResult();
                kabinResult.setResponseCode(baseModel.responseCode);
                DataManager.getInstance().querKabin(kabinResult);
            }
        });
    }


    /**
     * Eight-argument bind-code request for new cards. The fields sent depend on which optional
     * inputs are non-empty. Example: idend "" and name "x" send no certName or certType, but do
     * send encrypted certNumber "x" together with bankCode, categoryCode and toolCode.
     */
    protected void sendBindCode(String kabinNumber, String idend, String brandId, String name, String phoneNumber, String bankCode, String categoryCode, String toolCode) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "sendBindCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("brandId", brandId);
        params.put("cardNum", SecurityUtil.getInstance().encrypt(kabinNumber));
        // certName takes the idend value and certType is fixed to "1", and both are added only
        // together.
        if (StringUtil.isNotEmpty(idend)) {
            params.put("certName", idend);
            params.put("certType", "1");
        }
        if (StringUtil.isNotEmpty(name)) {
            // The name argument is what gets encrypted into certNumber, and the three bank fields
            // ride on the same condition. When name is empty they are not sent even if the caller
            // supplied them.
            params.put("certNumber", SecurityUtil.getInstance().encrypt(name));
            params.put("bankCode", bankCode);
            params.put("categoryCode", categoryCode);
            params.put("toolCode", toolCode);
        }

        params.put("mobile", phoneNumber);

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).sendBindCode(params), new ResultCallImpl<ResultBindCard>() {
            @Override
            public void onNext(ResultBindCard bindCard) {
                DataManager.getInstance().sendBindCode(bindCard);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (baseModel != null) {
                    ToastUtil.showToast(baseModel.responseMsg);
                }

                // After the toast, a ResultBindCard carrying only the error code is always sent to
                // DataManager.sendBindCode. This overload therefore reports failures to the
                // listener, which the three-argument overload does not.
                ResultBindCard resultBindCard = new ResultBindCard();
                resultBindCard.setResponseCode(baseModel.responseCode);
                DataManager.getInstance().sendBindCode(resultBindCard);
            }
        });

    }

    /**
     * Submits identity certification with certificate type "1". certName receives idend and
     * certNumber receives the encrypted name argument. It uses the getObject overload with the
     * flags false and true, whose effect is defined in HttpManage.
     */
    protected void idCertification(String idend, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "idCertification");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("certType", "1");
        params.put("certName", idend);
        params.put("certNumber", SecurityUtil.getInstance().encrypt(name));

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).idCertification(params), false, true, new ResultCallImpl<ResultIdCertification>() {
            @Override
            public void onNext(ResultIdCertification certification) {
                DataManager.getInstance().idCertification(certification);
            }
        });

    }

    /**
     * Updates only UserState's pay-password flag from the reply, without notifying DataManager. An
     * error leaves the flag at its previous value. initSdk calls this after a successful start.
     */
    protected void isSetPayPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "isSetPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).isSetPayPassword(params), false, false, new ResultCallImpl<ResultIsSetPayPassword>() {
            @Override
            public void onNext(ResultIsSetPayPassword resultIsSetPayPassword) {
                UserState.setPayPasswordSet(resultIsSetPayPassword.isSetPayPassword());
            }
        });

    }


    /**
     * No-argument account query. The reply is stored in DataManager, and failures get only the
     * default handling.
     */
    public void getAccountInfo() {
        Map<String, String> params = RequestParams.accountQueryParams();
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).getAccountInfo(params), new ResultCallImpl<ResultAccount>() {
            @Override
            public void onNext(ResultAccount resultAccount) {
                DataManager.getInstance().setResultAccount(resultAccount);
            }
        });
    }


    /**
     * Public call that creates the first pay password, with the password encrypted. Only success
     * reaches DataManager.createPayPassword.
     */
    public void createPayPassword(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "createPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("payPassword", SecurityUtil.getInstance().encrypt(password));
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).createPayPassword(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                DataManager.getInstance().createPayPassword(model);
            }
        });
    }

    /**
     * Sends the member id and mobile number for the setPayPassword service. The ResultSetPsw reply
     * goes to DataManager.setPayPassword.
     */
    protected void setPayPassword(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "setPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("mobile", mobile);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).setPayPassword(params), new ResultCallImpl<ResultSetPsw>() {
            @Override
            public void onNext(ResultSetPsw psw) {
                DataManager.getInstance().setPayPassword(psw);
            }
        });
    }

    /**
     * Sends exactly the same RequestParams map through the same resetPayPwd4SMS interface method
     * as resetPayPwd4SMS below. The only difference is that the reply goes to
     * DataManager.resetPayPwd4SMS, so callers pick the method by which listener should hear the
     * result.
     */
    protected void setPayPwd4SMS(String sms, String uuid, String psw) {
        Map<String, String> params = RequestParams.resetPayPasswordParams(sms, uuid, psw);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).resetPayPwd4SMS(params), new ResultCallImpl<ResultPayPwd4SMS>() {
            @Override
            public void onNext(ResultPayPwd4SMS psw) {
                DataManager.getInstance().resetPayPwd4SMS(psw);

            }

        });
    }

    /**
     * Same request as setPayPwd4SMS, but the result is delivered through
     * DataManager.resetPwdResult.
     */
    protected void resetPayPwd4SMS(String sms, String uuid, String psw) {
        Map<String, String> params = RequestParams.resetPayPasswordParams(sms, uuid, psw);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).resetPayPwd4SMS(params), new ResultCallImpl<ResultPayPwd4SMS>() {
            @Override
            public void onNext(ResultPayPwd4SMS psw) {
                DataManager.getInstance().resetPwdResult(psw);

            }

        });
    }

    /**
     * Requests the SMS step of pay-password retrieval for the member. Only the member id is sent,
     * and the reply reaches DataManager.retrievePayPwd4SMS.
     */
    protected void retrievePayPwd4SMS() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "retrievePayPwd4SMS");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).retrievePayPwd4SMS(params), new ResultCallImpl<ResultSetPsw>() {
            @Override
            public void onNext(ResultSetPsw psw) {
                DataManager.getInstance().retrievePayPwd4SMS(psw);

            }

        });
    }

    /**
     * Checks the SMS code together with the uuid the caller holds. The reply goes to
     * DataManager.verifyPayPwd4SMS, and errors get only the default handling.
     */
    protected void verifyPayPwd4SMS(String verifyCode, String uuid) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "verifyPayPwd4SMS");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("verifyCode", verifyCode);
        params.put("uuid", uuid);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).verifyPayPwd4SMS(params), new ResultCallImpl<ResultPayPwd4SMS>() {
            @Override
            public void onNext(ResultPayPwd4SMS psw) {
                DataManager.getInstance().verifyPayPwd4SMS(psw);
            }

        });
    }

    /**
     * Public certification query using the flags true and false. Every successful reply reaches
     * DataManager.queryIdCertification whatever its responseCode. The onError override only calls
     * super, so failures behave as they would with the default handling.
     */
    public void queryIdCertification() {
        Map<String, String> params = RequestParams.idCertificationQueryParams();
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryIdCertification(params), true, false, new ResultCallImpl<ResultQueryId>() {
            @Override
            public void onNext(ResultQueryId resultQueryId) {
                if (resultQueryId.responseCode.equals("000")) {
                }
                DataManager.getInstance().queryIdCertification(resultQueryId);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }

        });
    }


    /**
     * Silent variant that only maintains UserState's certification flag and notifies no listener.
     */
    protected void queryIsIdCertification() {
        Map<String, String> params = RequestParams.idCertificationQueryParams();
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryIdCertification(params), false, false, new ResultCallImpl<ResultQueryId>() {
            @Override
            public void onNext(ResultQueryId resultQueryId) {
                // Sets the flag to true only on code "000". Any other successful code leaves the
                // flag as it was, while an error sets it to false. For example, a reply with "000"
                // after an earlier error moves the flag from false to true.
                if (resultQueryId.responseCode.equals("000")) {
                    UserState.setIdCertification(true);
                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                UserState.setIdCertification(false);
            }
        });

    }

    /**
     * Reports a sync response for an interaction id. It uses the flags false and true, and both
     * success and error models reach DataManager.receiveSyncResult.
     */
    protected void receiveSyncResult(String interactId, String syncResponse) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "receiveSyncResult");
        params.put("requestTime", new Date().getTime() + "");
        params.put("interactId", interactId);
        params.put("syncResponse", syncResponse);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).receiveSyncResult(params), false, true, new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().receiveSyncResult(baseModel);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                DataManager.getInstance().receiveSyncResult(baseModel);
            }
        });
    }


    /**
     * Asks for the member's expected withdrawal completion time. The reply goes to
     * DataManager.queryExpectedTime.
     */
    protected void queryExpectedTime() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryExpectedTime");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryExpectedTime(params), new ResultCallImpl<ResultWithdrawSucessTime>() {
            @Override
            public void onNext(ResultWithdrawSucessTime expectedTime) {
                DataManager.getInstance().queryExpectedTime(expectedTime);
            }
        });
    }

    /**
     * Asks for the charge on withdrawing the given amount, sent as the caller's string. The reply
     * goes to DataManager.queryWithdrawCharge.
     */
    protected void queryWithdrawCharge(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "queryWithdrawCharge");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("amount", amount);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryWithdrawCharge(params), new ResultCallImpl<ResultWithdrawCharge>() {
            @Override
            public void onNext(ResultWithdrawCharge withdrawCharge) {
                DataManager.getInstance().queryWithdrawCharge(withdrawCharge);
            }
        });
    }

    /**
     * Starts an offline payment. The tradeNo argument is sent under the key "orderId" and the
     * amount under "payAmount". No member id is added.
     */
    protected void offlinePay(String amount, String tradeNo) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "offlinePay");
        params.put("requestTime", new Date().getTime() + "");
        params.put("payAmount", amount);
        params.put("orderId", tradeNo);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).offlinePay(params), new ResultCallImpl<OfflinePayResult>() {
            @Override
            public void onNext(OfflinePayResult offlinePayResult) {
                DataManager.getInstance().offlinePay(offlinePayResult);
            }
        });
    }

    /**
     * Uses service "receiveSyncResult" but sends through the offlinePayResultRecive interface
     * method. The arguments map to keys as written: orderId under "amount", tarnNo under
     * "interactId", payTime under "transTime", plus payer and remark.
     */
    protected void offlinePayResultRecive(String orderId, String tarnNo, String payTime, String payer, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "receiveSyncResult");
        params.put("requestTime", new Date().getTime() + "");
        params.put("amount", orderId);
        params.put("interactId", tarnNo);
        params.put("transTime", payTime);
        params.put("remark", remark);
        params.put("payer", payer);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).offlinePayResultRecive(params), new ResultCallImpl<OfflinePayReceiveResult>() {
            @Override
            public void onNext(OfflinePayReceiveResult reciveResult) {
                DataManager.getInstance().offlinePayecive(reciveResult);
            }
        });
    }


    /**
     * Starts the SDK with a certification query sent through HttpManage.initSdk rather than
     * getObject. The caller's callback may be null, and each lifecycle event is forwarded to it
     * after this callback's own handling.
     */
    public void initSdk(final ResultCallImpl<ResultQueryId> resultCallImpl) {
        Map<String, String> params = RequestParams.idCertificationQueryParams();
        HttpManage.getInstance().initSdk(HttpManage.getInstance().getApiService(params).queryIdCertification(params), false, false, new ResultCallImpl<ResultQueryId>() {
            @Override
            public void onNext(ResultQueryId resultQueryId) {
                // The order of steps matters here. The SDK is marked started first, then the
                // pay-password check is fired, then the caller's onNext runs. The certification
                // flag is set only after that, so a caller reading UserState inside onNext still
                // sees the old certification value.
                DataManager.getInstance().setStartSdk(SdkState.StartSuccess);
                // The call is qualified with the outer instance so that it reaches this
                // requester's method rather than any same-named member of the anonymous callback.
                ApiRequester.this.isSetPayPassword();
                if (resultCallImpl != null)
                    resultCallImpl.onNext(resultQueryId);
                if (resultQueryId.responseCode.equals("000")) {
                    UserState.setIdCertification(true);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (resultCallImpl != null)
                    resultCallImpl.onStart();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // A failed start clears the certification flag and records SdkState.Fail before
                // the caller's onError runs. The caller can therefore read the final state inside
                // its handler.
                UserState.setIdCertification(false);
                DataManager.getInstance().setStartSdk(SdkState.Fail);
                if (resultCallImpl != null)
                    resultCallImpl.onError(baseModel);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (resultCallImpl != null)
                    resultCallImpl.onCompleted();
            }
        });
    }


    /**
     * Account query that stores the reply in DataManager and then forwards every lifecycle event
     * to the caller's callback. It uses the flags false and true, where the no-argument overload
     * uses the default getObject call.
     */
    public void getAccountInfo(final ResultCallImpl<ResultAccount> resultCallImpl) {
        Map<String, String> params = RequestParams.accountQueryParams();
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).getAccountInfo(params), false, true, new ResultCallImpl<ResultAccount>() {
            @Override
            public void onNext(ResultAccount resultAccount) {
                DataManager.getInstance().setResultAccount(resultAccount);
                if (resultCallImpl != null)
                    resultCallImpl.onNext(resultAccount);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (resultCallImpl != null)
                    resultCallImpl.onError(baseModel);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (resultCallImpl != null)
                    resultCallImpl.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (resultCallImpl != null)
                    resultCallImpl.onStart();
            }
        });
    }


    /**
     * Like createPayOrder, this posts the caller's string as text/plain to payUrl with the partner
     * token. The caller's callback is handed straight to HttpManage, so nothing is stored in
     * DataManager and no toast is shown.
     */
    public void CreateOrder(String params, String payUrl, final ResultCallImpl<ResultOrder> resultCallImpl) {
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(payUrl, EvdeTraManager.getInstance().getBuilder().getPartnerToken()).createPayOrder(RequestBody.create(MediaType.parse("text/plain"), params)), false, true, resultCallImpl);
    }


    /**
     * Sends the same JSON body as queryMerge(String), but hands the raw reply string to the caller
     * without storing or parsing it.
     */
    public void queryMerge(String mergePayType, final ResultCallImpl<String> resultCallImpl) {
        final Map<String, String> params = RequestParams.mergeQueryParams(mergePayType);
        Gson gson = new Gson();
        HttpManage.getInstance().getObjectForJson(HttpManage.getInstance().getApiServiceForString(params).queryMerge(RequestBody.create(MediaType.parse("text/plain"), gson.toJson(params))), resultCallImpl);
    }

    /**
     * The map is Map<String, Object> so that cardId stays an Integer in the request. That requires
     * getApiServiceParmsObject instead of the string-map service.
     */
    protected void reSendBindCode(int cardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("service", "reSendBindCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("cardId", cardId);

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiServiceParmsObject(params).reSendBindCode(params), new ResultCallImpl<ResultReSendBindCode>() {
            @Override
            public void onNext(ResultReSendBindCode resultReSendBindCode) {
                DataManager.getInstance().reSendBindCode(resultReSendBindCode);
            }

        });
    }
    /**
     * Unbinds a card for the member. Only success reaches DataManager.unBindCard.
     */
    protected void unbindCard(String cardId) {
        Map<String, String> params = new HashMap<>();
        params.put("service", "unbindCard");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("cardId", cardId);
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).unBindCard(params), new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel base) {
                DataManager.getInstance().unBindCard(base);
            }

        });
    }

    /**
     * Public int codes 1 through 4, one for each bill category in its name. They are compile-time
     * constants, so other classes copy their values in when compiled.
     */
    public final static int Bill_Type_Recharge = 1;
    public final static int Bill_Type_WithdrawCash = 2;
    public final static int Bill_Type_Auction = 3;
    public final static int Bill_Type_Commission = 4;
}
