package com.evdetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.UserState;
import com.evdetra.sdk.utils.net.ResultCallImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Init and the account query, balance and its details, recharge and withdraw. */
public class WalletJobsTest extends Wallet {
    static ResultAccount account() throws InterruptedException {
        ResultAccount[] got = new ResultAccount[1];
        EvdeTraManager.getInstance().getAccountInfo(new ResultCallImpl<ResultAccount>() {
            @Override
            public void onNext(ResultAccount r) {
                got[0] = r;
            }
        });
        until(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void homeStartsTheSdkWithTheWorkingKeyAndTheAccountAnswers() throws Exception {
        home();
        assertEquals(SdkState.StartSuccess, DataManager.getInstance().getSdkState());
        assertTrue(EvdeTraManager.getInstance().getBuilder().getMemberId().startsWith("M"));
        assertTrue(!UserState.isIdCertification() && !UserState.isSetPayPassword());
        ResultAccount account = account();
        assertEquals("000", account.responseCode);
        assertEquals(0, account.getAccounts().get(0).getBalance().signum());
    }

    @Test
    public void aWrongKeyFailsTheStartAndThePagesStayShut() throws Exception {
        home();
        List<String> told = new ArrayList<>();
        EvdeTraConfiguration config = new EvdeTraConfiguration(home.getApplicationContext());
        config.setMemberId(EvdeTraManager.getInstance().getBuilder().getMemberId());
        config.setSignatureKey("not-the-key");
        config.setCipherKey(EvdeTraManager.getInstance().getBuilder().getCipherKey());
        config.setPartnerToken(EvdeTraManager.getInstance().getBuilder().getPartnerToken());
        config.setBaseUrl(EvdeTraManager.getInstance().getBuilder().getBaseUrl());
        EvdeTraManager.getInstance().init(config, new SdkInitLister() {
            public void initStart() { told.add("start"); }
            public void initSucess() { told.add("success"); }
            public void initFail() { told.add("fail"); }
        });
        until(() -> told.size() == 2);
        assertEquals("[start, fail]", told.toString());
        assertEquals(SdkState.Fail, DataManager.getInstance().getSdkState());
        assertEquals("NotStart", account().responseCode);
        EvdeTraManager.getInstance().switchBalance(home);
        assertNull(started(com.evdetra.sdk.act.EvdeTraActivity.class));
    }

    @Test
    public void aPaidRechargeShowsInTheBalanceAndItsDetails() throws Exception {
        home();
        member();
        bindCard("6222020000000000001");
        record();
        recharge("100", true);
        assertEquals("RechargeResultFragment", screen());
        assertEquals("¥100", text(R.id.tv_recharge_amountnum));
        click(R.id.btn_recharge_finish);
        assertEquals("[2000 ]", results.toString());
        open(() -> EvdeTraManager.getInstance().switchBalance(home));
        assertEquals("100", text(R.id.tv_balance));
        click(R.id.head_right_txt);
        assertEquals("可用余额明细", text(R.id.head_title));
        assertTrue(shows(view(R.id.balance_detail_lv), "账户充值"));
        click(R.id.ll_head_title);
        click(R.id.rl_expend);
        assertEquals(0, ((ListView) view(R.id.balance_detail_lv)).getAdapter().getCount());
    }

    @Test
    public void anUnpaidRechargeFailsAndAZeroAmountIsRefused() throws Exception {
        home();
        member();
        bindCard("6222020000000000001");
        record();
        open(() -> EvdeTraManager.getInstance().startRecharge(home));
        type(R.id.et_recharge_amount, "0");
        click(R.id.btn_recharge_next);
        assertEquals("请输入充值金额", toast());
        assertEquals("RechargeFragment", screen());
        recharge("50", false);
        assertEquals("ErrorFragment", screen());
        assertEquals("订单未支付", text(R.id.tv_fail_result));
        assertEquals("[2001 订单未支付]", results.toString());
        assertEquals("0", account().getAccounts().get(0).getBalance().toString());
    }

    @Test
    public void theBalanceSendsAnUncertifiedWithdrawToRealNameAndARechargeToThePayPassword() throws Exception {
        home();
        open(() -> EvdeTraManager.getInstance().switchBalance(home));
        click(R.id.lin_btn_withdraw);
        assertEquals("实名认证", text(R.id.head_title));
        click(R.id.head_back_relative);
        click(R.id.lin_btn_recharge);
        assertEquals("SetPassWordFragment", screen());
        keys(R.id.piv_set_pay_pwd, PASSWORD);
        keys(R.id.piv_set_pay_pwd_agin, PASSWORD);
        click(R.id.btn_set_pay_pwd_finish);
        assertEquals("验证码错误", toast());
        assertTrue(!UserState.isSetPayPassword());
    }

    @Test
    public void aWithdrawWithItsChargeReachesTheResult() throws Exception {
        home();
        member();
        bindCard("6222020000000000001");
        recharge("100", true);
        click(R.id.btn_recharge_finish);
        record();
        open(() -> EvdeTraManager.getInstance().startWithdraw(home));
        assertEquals("可用余额¥100，", text(R.id.tv_account_balance));
        type(R.id.et_withdraw_amount, "30");
        click(R.id.btn_withdraw_next);
        dialog(R.id.tv_confirm_withdraw);
        assertEquals("VerifyPayPassWordFragment", screen());
        keys(R.id.piv_pay_password, "654321");
        click(R.id.btn_pay_finish);
        assertEquals("支付密码错误", toast());
        keys(R.id.piv_pay_password, PASSWORD);
        click(R.id.btn_pay_finish);
        assertEquals("WithdrawResultFragment", screen());
        assertEquals("¥30", text(R.id.tv_withdraw_amountnum));
        assertEquals("¥1.00", text(R.id.tv_withdraw_feenum));
        click(R.id.btn_withdraw_finish);
        assertTrue(results.toString(), results.get(0).startsWith("3000 提现处理中"));
    }

    @Test
    public void aWithdrawCardIsBoundFromThePickerAndAnAmountOverTheBalanceIsRefused() throws Exception {
        home();
        member();
        open(() -> EvdeTraManager.getInstance().startWithdraw(home));
        click(R.id.rl_whithdraw_no_card);
        assertEquals("SelectCardFragment", screen());
        click(R.id.head_right_img);
        fillCard("6217000000000000002");
        for (int i = 0; i < 3; i++) click(R.id.head_back_relative);
        pick(R.id.lv_select_card, "0002");
        assertEquals("尾号0002", text(R.id.tv_whithdraw_blank_card));
        type(R.id.et_withdraw_amount, "10");
        click(R.id.btn_withdraw_next);
        assertEquals("提现金额不能大于账户余额", toast());
    }
}
