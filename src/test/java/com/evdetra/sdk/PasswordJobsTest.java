package com.evdetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdetra.sdk.utils.UserState;

import org.junit.Test;

/** Real-name authentication and the pay password: set by SMS, changed with the old one, reset by SMS. */
public class PasswordJobsTest extends Wallet {
    @Test
    public void realNameAuthenticationLeadsToSettingThePayPasswordBySms() throws Exception {
        home();
        member();
        assertEquals("密码设置成功", toast());
        assertTrue(UserState.isIdCertification() && UserState.isSetPayPassword());
        assertEquals(null, screen());
        open(() -> EvdeTraManager.getInstance().startWithdraw(home));
        assertEquals("WithdrawFragment", screen());
    }

    @Test
    public void aBadIdAWrongCodeOrTwoDifferentEntriesAreRefused() throws Exception {
        home();
        open(() -> EvdeTraManager.getInstance().realNameAuth(home));
        assertEquals("实名认证", text(R.id.head_title));
        type(R.id.et_open_account_name, "张三");
        type(R.id.et_idcard, "1101011990");
        click(R.id.btn_real_name);
        assertEquals("姓名或身份证号不正确", toast());
        assertEquals("RealNameAuthFragment", screen());
        type(R.id.et_idcard, ID);
        click(R.id.btn_real_name);
        type(R.id.et_verify_phone_number, mobile);
        click(R.id.tv_get_verify_code);
        String code = sms();
        type(R.id.et_get_verify_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_next);
        assertEquals("验证码错误", toast());
        type(R.id.et_get_verify_code, code);
        click(R.id.btn_next);
        assertEquals("设置支付密码", text(R.id.head_title));
        keys(R.id.piv_set_pay_pwd, PASSWORD);
        keys(R.id.piv_set_pay_pwd_agin, "654321");
        click(R.id.btn_set_pay_pwd_finish);
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(!UserState.isSetPayPassword());
    }

    @Test
    public void thePayPasswordIsChangedWithTheOldOne() throws Exception {
        home();
        member();
        record();
        open(() -> EvdeTraManager.getInstance().startChangePassWord(home));
        click(R.id.rl_remember_password);
        keys(R.id.piv_verify_old_pwd, "654321");
        click(R.id.btn_verify_next);
        assertEquals("支付密码错误", toast());
        keys(R.id.piv_verify_old_pwd, PASSWORD);
        click(R.id.btn_verify_next);
        assertEquals("重置支付密码", text(R.id.head_title));
        keys(R.id.piv_set_pay_pwd, "246810");
        keys(R.id.piv_set_pay_pwd_agin, "246810");
        click(R.id.btn_set_pay_pwd_finish);
        assertEquals("[4000 成功]", results.toString());
        assertEquals(null, screen());
        open(() -> EvdeTraManager.getInstance().startChangePassWord(home));
        click(R.id.rl_remember_password);
        keys(R.id.piv_verify_old_pwd, PASSWORD);
        click(R.id.btn_verify_next);
        assertEquals("RememberVerifyFragment", screen());
        keys(R.id.piv_verify_old_pwd, "246810");
        click(R.id.btn_verify_next);
        assertEquals("SetPassWordFragment", screen());
    }

    @Test
    public void aForgottenPayPasswordIsResetByIdentityAndSms() throws Exception {
        home();
        member();
        open(() -> EvdeTraManager.getInstance().startChangePassWord(home));
        click(R.id.rl_verify_code_get_psw);
        assertEquals("身份验证", text(R.id.head_title));
        assertEquals("*三", text(R.id.et_open_account_name));
        type(R.id.et_idcard, "110101199003071234");
        click(R.id.btn_real_name);
        assertEquals("身份信息不一致", toast());
        type(R.id.et_idcard, ID);
        click(R.id.btn_real_name);
        assertEquals("VerifyPayCodeFragment", screen());
        type(R.id.et_get_verify_code, sms());
        click(R.id.btn_verify_finish);
        keys(R.id.piv_set_pay_pwd, "135790");
        keys(R.id.piv_set_pay_pwd_agin, "135790");
        click(R.id.btn_set_pay_pwd_finish);
        assertEquals("重置密码成功", toast());
        assertEquals("ModifiedPasswordFragment", screen());
        click(R.id.rl_remember_password);
        keys(R.id.piv_verify_old_pwd, "135790");
        click(R.id.btn_verify_next);
        assertEquals("SetPassWordFragment", screen());
    }
}
