package com.evdetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** The card list, a card's detail and limits, binding a card and unbinding it. */
public class CardJobsTest extends Wallet {
    static int cards() {
        return ((ListView) view(R.id.card_list_lv)).getAdapter().getCount() - 1;
    }

    @Test
    public void aCardIsBoundByItsNumberAndThePhoneCode() throws Exception {
        home();
        member();
        open(() -> EvdeTraManager.getInstance().switchCard(home));
        assertEquals(0, cards());
        ListView list = view(R.id.card_list_lv);
        list.getChildAt(0).performClick();
        idle();
        assertEquals("*三", text(R.id.et_card_holder_name));
        assertEquals("110*********123X", text(R.id.et_card_holder_idcard_number));
        type(R.id.et_bind_card_number, "6222020000000000001");
        click(R.id.btn_bind_card_next);
        assertEquals("中国工商银行  储蓄卡", text(R.id.tv_bind_verify_card_type));
        type(R.id.et_bind_verify_phonenum, mobile);
        click(R.id.btn_verify_finish);
        assertTrue(text(R.id.tv_verify_code_tip).contains(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        String code = sms();
        type(R.id.et_get_verify_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_verify_finish);
        assertEquals("验证码错误", toast());
        type(R.id.et_get_verify_code, code);
        click(R.id.btn_verify_finish);
        dialog(R.id.btn_bind_iknow);
        for (int i = 0; i < 3; i++) click(R.id.head_back_relative);
        assertEquals("CardFragment", screen());
        assertEquals(1, cards());
        assertTrue(shows(view(R.id.card_list_lv), "中国工商银行"));
    }

    @Test
    public void aBadIdOrAnUnknownBankIsRefusedAndTheBankTypeIsPicked() throws Exception {
        home();
        open(() -> EvdeTraManager.getInstance().switchCard(home));
        ((ListView) view(R.id.card_list_lv)).getChildAt(0).performClick();
        idle();
        type(R.id.et_card_holder_name, "李四");
        type(R.id.et_card_holder_idcard_number, "11010119901307123X");
        type(R.id.et_bind_card_number, "6011000000000000004");
        click(R.id.btn_bind_card_next);
        assertEquals("请输入正确格式的身份证号码", toast());
        type(R.id.et_card_holder_idcard_number, ID);
        click(R.id.btn_bind_card_next);
        assertEquals("暂不支持该银行卡", toast());
        assertEquals("请选择银行卡", text(R.id.tv_bind_verify_card_type));
        type(R.id.et_bind_verify_phonenum, mobile);
        click(R.id.btn_verify_finish);
        assertEquals("请选择银行卡类型", toast());
        click(R.id.tv_bind_verify_card_type);
        assertEquals("SelectCardTypeFragment", screen());
        pick(R.id.lv_select_card_type, "中国建设银行");
        assertEquals("中国建设银行", text(R.id.tv_bind_verify_card_type));
    }

    @Test
    public void aCardShowsItsLimitsAndIsUnboundAfterThePayPassword() throws Exception {
        home();
        member();
        bindCard("6222020000000000001");
        open(() -> EvdeTraManager.getInstance().switchCard(home));
        pick(R.id.card_list_lv, "中国工商银行");
        assertEquals("储蓄卡|尾号0001", text(R.id.tv_bank_num));
        assertEquals("¥50,000.00", text(R.id.tv_once_limit_num));
        assertEquals("¥200,000.00", text(R.id.tv_oneday_limit_num));
        assertEquals("快捷/提现卡", text(R.id.tv_card_type));
        click(R.id.btn_dele_bind);
        keys(R.id.piv_verify_pwd, "654321");
        assertEquals("支付密码错误", toast());
        assertEquals("VerifyPayPwdFragment", screen());
        keys(R.id.piv_verify_pwd, PASSWORD);
        assertEquals("银行卡解绑成功", toast());
        assertEquals("CardFragment", screen());
        assertEquals(0, cards());
    }
}
