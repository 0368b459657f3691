/*
 * Holds the SDK's shared client state in one lazily created instance and relays each server result
 * to the rest of the program by posting a ClassEvent on the default EventBus, tagged with one of
 * the integer codes declared at the top. Callers pass a parsed model or list to a method here.
 * Some methods first store it in a field and then post it, so a subscriber that reads back through
 * a getter while handling the event sees the new value. cleanData empties the cached lists and
 * payment results, while the account, the open-account flag and the SDK state survive it.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.OfflinePayReceiveResult;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.model.ResultReSendBindCode;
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
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class DataManager {

    /**
     * Event codes: each posting method tags its ClassEvent with one of these so subscribers on the
     * shared bus can tell payloads apart; a subscriber matching a code must expect the payload
     * type the matching method posts, e.g. Get_Cards_Data carries a List<Card> and
     * Withdraw_Cash_Data a ResultTradeCode.
     */
    public static final int Get_Account_Data = 1;                	//获取账户数据
    public static final int Get_Account_Detail = 2;               	//获取账户流水数据
    public static final int Get_Brands_Data = 3;            //获取银行数据
    public static final int Get_Cards_Data = 4;            	//获取银行卡数据
    public static final int Get_Bill_Data = 5;                 	//获取账单数据
    public static final int Get_Trade_Data = 6;                    //获取交易数据
    public static final int Open_Account_Data = 7;           		//开通账户
    public static final int Send_Bind_Code_Data = 8;           	//发验证码绑卡
    public static final int Check_Bind_Code = 9;                   //校验验证码绑卡
    public static final int Send_Recharge_Code_Data = 10;          //发验证码充值
    public static final int Check_Recharge_Code = 11;              //校验验证码充值
    public static final int Withdraw_Cash_Data = 12;          		//提现结果
    public static final int Create_PayOrder_Data = 13;         	//创建支付订单
    public static final int Create_RechargeOrder_Data = 14; //创建充值订单


    public static final int Pay_Result_Code = 15;          		//合并支付
	public static final int Check_Qulckly_Code = 16;      			//快捷支付校验


	public static final int Check_PayPwd_Code = 17; 		//验支付密码
	public static final int Change_PayPwd_Code = 18; 		//修改密码

	public static final int Bind_WithdrawCard_Code = 19; 		//绑定提现卡

	public static final int Pay_Quick_Order_Data = 20; //快捷支付数据
	public static final int Pay_Barcode_Order_Data = 21; //条码支付数据
	public static final int Pay_Weixin_Order_Data = 22; //微信支付数据
	public static final int Pay_Alipay_Order_Data = 23; //支付宝支付数据
	public static final int Pay_BalancePay_Order_Data = 24; //余额支付数据

	public static final int Get_PayBarnds_Data = 25; 		//支付品牌数据
	public static final int Query_Kabin_Result = 25; 	//查询卡bin

	public static final int IdCertification_Result = 26; 	//实名认证
	public static final int IsSetPayPassword_Result = 27; 	//是否设置支付密码
	public static final int CreatePayPassword_Result = 28; 	//创建支付密码
	public static final int QueryIdCertification_Result = 29; 	//实名认证查询
	public static final int ReceiveSync_Result = 30; 	//同步接口响应结果
	/**
	 * This constant and ResultPayPwd4SMS below share their names with imported model classes; in
	 * an expression inside this class the unqualified name resolves to the int field, not the
	 * type.
	 */
	public static final int ResultSetPsw = 31; 	//设置支付密码
	public static final int ResultPayPwd4SMS = 32; 	//重置支付密码发送验证码
	public static final int VerifyPayPwd4SMS_Result = 33; 	//验证支付密码验证码
	public static final int RetrievePayPwd4SMS_Result = 34; 	//找回支付密码
	public static final int ResetPwd_Result = 35; 	//重置支付密码
	public static final int QueryExpectedTime_Result = 37; 	//查询提现时间
	public static final int QueryWithdrawCharge_Result = 38; 	//查询提现手续费
	public static final int OfflinePay_Result = 39; 	//离线支付结果
	public static final int OfflinePayReceive_Result = 40; 	//离线支付接收

	public static final int ReSendBindCode_Result = 41; // 重发绑卡验证码
	public static final int UnBind_Card_Result = 42; 	//解绑

    /**
     * Single shared instance, created by the first getInstance call; nothing in this class ever
     * sets it back to null.
     */
    private static DataManager _instance;

    /**
     * Starts as SdkState.NotStart; setStartSdk replaces it without any transition check, and
     * cleanData leaves it alone.
     */
    private SdkState _startSdk = SdkState.NotStart;

    /**
     * Last account result, written only by setResultAccount, read by isOpenAccount, and not reset
     * by cleanData.
     */
    private ResultAccount _resultAccount;
    /**
     * The lists start empty rather than null, so getters and cleanData work before any update;
     * update methods store the caller's list object itself, and cleanData and clearFlowList call
     * clear on whatever is stored, so a null passed to an update would make those calls throw.
     */
    private List<ResultFlows.Flow> _flowList = new ArrayList<ResultFlows.Flow>();
    private List<Brand> _bankList = new ArrayList<Brand>();
	private List<Brand> _payBarnds = new ArrayList<Brand>();
    private List<Card> _cardList = new ArrayList<Card>();
    private List<ResultBill.Bill> _billList = new ArrayList<ResultBill.Bill>();
    private List<ResultTrade.Trade> _tradeList = new ArrayList<ResultTrade.Trade>();

	/**
	 * Last results cached by withdrawCash, queryMerge, checkQulcklyCode and balancePay, in field
	 * order, read back through their getters and nulled by cleanData.
	 */
	private ResultTradeCode resultTradeCode;
	private RealResultPayOrder realResultPayOrder;
	private BaseModel checkQulcklyBean;
	private ResultPayOrder resultPayOrder;
	/**
	 * Set only by setQueryMergeJson; it starts null, but cleanData resets it to an empty string,
	 * so readers must handle both.
	 */
	private String queryMergeJson;


    /**
     * Written only by sendOpenAccount, which sets it to true; nothing in this class sets it back
     * to false, so once an open-account result is posted, isOpenAccount stays true.
     */
    private boolean isOpenSuccess; // 标记是否开通成功

    /**
     * Locks on the class object on every call; the first call creates the instance, and each later
     * call returns that same object.
     */
    public static DataManager getInstance() {
        synchronized (DataManager.class) {
            if (_instance == null) {
                _instance = new DataManager();
            }
            return _instance;
        }
    }

    /**
     * Empties the six lists in place and drops the cached payment results; no event is posted, so
     * subscribers are not told, and _resultAccount, isOpenSuccess and _startSdk keep their values.
     */
    public void cleanData() {
        _flowList.clear();
        _bankList.clear();
		_payBarnds.clear();
        _cardList.clear();
        _billList.clear();
        _tradeList.clear();
		resultTradeCode = null;
		realResultPayOrder = null;
		checkQulcklyBean = null;
		 resultPayOrder = null;
		 queryMergeJson = "";
    }

    public SdkState getSdkState() {
        return _startSdk;
    }

    public void setStartSdk(SdkState state) {
        _startSdk = state;
    }

    /**
     * Equals isOpenSuccess || (_resultAccount != null && _resultAccount.getAccounts() != null),
     * because the ternary's condition is the whole || chain and the method answers true only when
     * that chain is false. Example: flag false, with an account whose accounts are present, makes
     * the condition false, so the result is true; flag false with a null account makes the
     * condition true, so the result is the flag, false.
     */
    public boolean isOpenAccount() {
        return isOpenSuccess || _resultAccount == null || _resultAccount.getAccounts() == null ? isOpenSuccess : true;
    }

    public ResultAccount getResultAccount() {
        return _resultAccount;
    }

    /**
     * Stores before posting Get_Account_Data, so a subscriber calling getResultAccount sees the
     * new account; a null argument is stored and posted the same way.
     */
    public void setResultAccount(ResultAccount resultAccount) {
        _resultAccount = resultAccount;
        EventBus.getDefault().post(new ClassEvent(Get_Account_Data, _resultAccount));
    }

    public List<ResultFlows.Flow> getFlowList() {
        return _flowList;
    }

    /**
     * Replaces the list reference instead of copying into it, so a list obtained earlier from
     * getFlowList keeps its old contents after this call.
     */
    public void updateFlowList(List<ResultFlows.Flow> flowList) {
        _flowList = flowList;
        EventBus.getDefault().post(new ClassEvent(Get_Account_Detail, _flowList));
    }

    /**
     * Clears the stored list in place, which is the same object last passed to updateFlowList, and
     * posts no event.
     */
    public void clearFlowList() {
        _flowList.clear();
    }

    public List<Brand> getBankList() {
        return _bankList;
    }

	public List<Brand> getPayBarndsList() {
		return _payBarnds;
	}

	/**
	 * Unlike the other list setters, this one posts no event, so subscribers see new pay brands
	 * only by calling getPayBarndsList.
	 */
	public void setPayBarndsList(List<Brand> mPayBarnds) {
		_payBarnds = mPayBarnds;
	}

    /**
     * Same store-then-post order as updateFlowList; updateCardList, updateBillList and
     * updateTradeList below follow it with their own codes.
     */
    public void updateBankList(List<Brand> bankList) {
        _bankList = bankList;
        EventBus.getDefault().post(new ClassEvent(Get_Brands_Data, _bankList));
    }

    public List<Card> getCardList() {
        return _cardList;
    }

    public void updateCardList(List<Card> cardList) {
        _cardList = cardList;
        EventBus.getDefault().post(new ClassEvent(Get_Cards_Data, _cardList));
    }

    public List<ResultBill.Bill> getBillList() {
        return _billList;
    }

    public void updateBillList(List<ResultBill.Bill> billList) {
        _billList = billList;
        EventBus.getDefault().post(new ClassEvent(Get_Bill_Data, _billList));
    }

    public List<ResultTrade.Trade> getTradeList() {
        return _tradeList;
    }

    public void updateTradeList(List<ResultTrade.Trade> tradeList) {
        _tradeList = tradeList;
        EventBus.getDefault().post(new ClassEvent(Get_Trade_Data, _tradeList));
    }

	/**
	 * Sets the flag before posting, so a subscriber that checks isOpenAccount while handling
	 * Open_Account_Data already gets true.
	 */
	public void sendOpenAccount(BaseModel baseModel) {
		isOpenSuccess = true;
		EventBus.getDefault().post(new ClassEvent(Open_Account_Data, baseModel));
	}

	/**
	 * From here on, most methods only forward the model to subscribers without keeping it; the
	 * ones that cache it (withdrawCash, queryMerge, checkQulcklyCode, balancePay) store it first
	 * and pair with a getter.
	 */
	public void sendBindCode(ResultBindCard baseModel) {
        EventBus.getDefault().post(new ClassEvent(Send_Bind_Code_Data, baseModel));
    }

	public void checkBindCode(BaseModel baseModel) {
        EventBus.getDefault().post(new ClassEvent(Check_Bind_Code, baseModel));
    }

    public void sendRechargeCode(ResultTradeCode resultTradeCode) {
        EventBus.getDefault().post(new ClassEvent(Send_Recharge_Code_Data, resultTradeCode));
    }

	public void checkRechargeCode(BaseModel baseModel) {
        EventBus.getDefault().post(new ClassEvent(Check_Recharge_Code, baseModel));
    }

	/**
	 * Caches the result before posting, so getWithdrawCash returns it during and after event
	 * delivery until cleanData nulls it.
	 */
	public void withdrawCash(ResultTradeCode resultTradeCode) {
		this.resultTradeCode = resultTradeCode;
		EventBus.getDefault().post(new ClassEvent(Withdraw_Cash_Data, this.resultTradeCode));
    }

	/**
	 * Returns null before any withdrawCash call and after cleanData.
	 */
	public ResultTradeCode getWithdrawCash() {
		return resultTradeCode;
	}

	public void createPayOrder(ResultOrder resultOrder) {
		EventBus.getDefault().post(new ClassEvent<>(Create_PayOrder_Data, resultOrder));
    }

	public void createRechargeOrder(ResultOrder resultOrder) {
		EventBus.getDefault().post(new ClassEvent<>(Create_RechargeOrder_Data, resultOrder));
    }

	/**
	 * Caches the merged payment result for getQueryPayment before posting Pay_Result_Code; the
	 * JSON held by setQueryMergeJson is stored separately and is not derived from this object.
	 */
	public void queryMerge(RealResultPayOrder realResultPayOrder) {
		this.realResultPayOrder = realResultPayOrder;
		EventBus.getDefault().post(new ClassEvent<>(Pay_Result_Code, this.realResultPayOrder));
    }

	public void setQueryMergeJson(String queryMergeJson){
		this.queryMergeJson = queryMergeJson;
	}

	public String getQueryMergeJson(){
		return queryMergeJson;
	}

	public RealResultPayOrder getQueryPayment() {
		return realResultPayOrder;
	}

	/**
	 * Stores the bare BaseModel for getCheckQulcklyCode, then posts it under Check_Qulckly_Code.
	 */
	public void checkQulcklyCode(BaseModel baseModel) {
		this.checkQulcklyBean = baseModel;
		EventBus.getDefault().post(new ClassEvent(Check_Qulckly_Code, this.checkQulcklyBean));
    }

	public BaseModel getCheckQulcklyCode() {
		return checkQulcklyBean;
	}

	public void checkPayPassword(BaseModel baseModel) {
        EventBus.getDefault().post(new ClassEvent(Check_PayPwd_Code, baseModel));
    }

	public void changePayPassword(BaseModel baseModel) {
        EventBus.getDefault().post(new ClassEvent(Change_PayPwd_Code, baseModel));
    }

	public void bindWithdrawCard(ResultBindCard baseModel) {
        EventBus.getDefault().post(new ClassEvent(Bind_WithdrawCard_Code, baseModel));
    }

	public void quickPayOrder(ResultQuickPay resultQuickPay) {
		EventBus.getDefault().post(new ClassEvent(Pay_Quick_Order_Data, resultQuickPay));
	}

	public void barcodePayOrder(ResultBarcodePay resultBarcodePay) {
		EventBus.getDefault().post(new ClassEvent(Pay_Barcode_Order_Data, resultBarcodePay));
	}

	public void weixinPayOrder(ResultWeixin resultWeixin) {
		EventBus.getDefault().post(new ClassEvent(Pay_Weixin_Order_Data, resultWeixin));
	}

	public void alipayPayOrder(ResultAlipay resultAlipay) {
		EventBus.getDefault().post(new ClassEvent(Pay_Alipay_Order_Data, resultAlipay));
	}

	/**
	 * Caches the order for getBalancePay, then posts it under Pay_BalancePay_Order_Data.
	 */
	public void balancePay(ResultPayOrder resultPayOrder) {
		this.resultPayOrder = resultPayOrder;
		EventBus.getDefault().post(new ClassEvent(Pay_BalancePay_Order_Data, this.resultPayOrder));
	}

	public void querKabin(KabinResult kabinResult) {
		EventBus.getDefault().post(new ClassEvent(Query_Kabin_Result, kabinResult));
	}

	public ResultPayOrder getBalancePay() {
		return resultPayOrder;
	}

	public void idCertification(ResultIdCertification resultIdCertification) {
		EventBus.getDefault().post(new ClassEvent(IdCertification_Result, resultIdCertification));
	}

	public void isSetPayPassword(ResultIsSetPayPassword resultIsSetPayPassword) {
		EventBus.getDefault().post(new ClassEvent(IsSetPayPassword_Result, resultIsSetPayPassword));
	}

	public void createPayPassword(BaseModel baseModel) {
		EventBus.getDefault().post(new ClassEvent(CreatePayPassword_Result, baseModel));
	}

	public void queryIdCertification(ResultQueryId resultQueryId) {
		EventBus.getDefault().post(new ClassEvent(QueryIdCertification_Result, resultQueryId));
	}

	public void receiveSyncResult(BaseModel baseModel) {
		EventBus.getDefault().post(new ClassEvent(ReceiveSync_Result, baseModel));
	}


	public void setPayPassword(ResultSetPsw resultSetPsw) {
		// ResultSetPsw here is the int constant 31, not the model class of the parameter.
		EventBus.getDefault().post(new ClassEvent(ResultSetPsw, resultSetPsw));
	}

	public void resetPayPwd4SMS(ResultPayPwd4SMS resultPayPwd4SMS) {
		EventBus.getDefault().post(new ClassEvent(ResultPayPwd4SMS, resultPayPwd4SMS));
	}

	/**
	 * Posts a ResultPayPwd4SMS under code 33; resetPayPwd4SMS and resetPwdResult post the same
	 * model type under 32 and 35, so subscribers must match on the code, not on the payload class.
	 */
	public void verifyPayPwd4SMS(ResultPayPwd4SMS resultPayPwd4SMS) {
		EventBus.getDefault().post(new ClassEvent(VerifyPayPwd4SMS_Result, resultPayPwd4SMS));
	}

	/**
	 * Takes the same ResultSetPsw model as setPayPassword but posts it under code 34.
	 */
	public void retrievePayPwd4SMS(ResultSetPsw resultSetPsw) {
		EventBus.getDefault().post(new ClassEvent(RetrievePayPwd4SMS_Result, resultSetPsw));
	}

	public void resetPwdResult(ResultPayPwd4SMS resultPayPwd4SMS) {
		EventBus.getDefault().post(new ClassEvent(ResetPwd_Result, resultPayPwd4SMS));
	}

	public void queryExpectedTime(ResultWithdrawSucessTime time) {
		EventBus.getDefault().post(new ClassEvent(QueryExpectedTime_Result, time));
	}

	public void queryWithdrawCharge(ResultWithdrawCharge resultWithdrawCharge) {
		EventBus.getDefault().post(new ClassEvent(QueryWithdrawCharge_Result, resultWithdrawCharge));
	}

	public void offlinePay(OfflinePayResult offlinePayResult) {
		EventBus.getDefault().post(new ClassEvent(OfflinePay_Result, offlinePayResult));
	}

	public void offlinePayecive(OfflinePayReceiveResult offlinePayReceiveResult) {
		EventBus.getDefault().post(new ClassEvent(OfflinePayReceive_Result, offlinePayReceiveResult));
	}


	public void reSendBindCode(ResultReSendBindCode resultReSendBindCode) {
		EventBus.getDefault().post(new ClassEvent(ReSendBindCode_Result, resultReSendBindCode));
	}

	/**
	 * Only posts the BaseModel; nothing is removed from _cardList here, so the cached card list
	 * changes only through updateCardList or cleanData.
	 */
	public void unBindCard(BaseModel baseModel) {
		EventBus.getDefault().post(new ClassEvent(UnBind_Card_Result, baseModel));
	}
}
