package com.evdetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvetec.yier.view.poi.OrderDetail;
import com.elvetec.yier.view.poi.PayResultActivity;

import org.junit.Test;

import server.Gateway;

/** Paying an order from the app: the cashier (1624), its pay tools (1625), the password (1626), offline pay, WeChat and Alipay. */
public class PayJobsTest extends Wallet {
    /** The screen that the app's own result callback opened, with the order id it carries. */
    static String opened(Class<?> screen) throws InterruptedException {
        Intent next = started(screen);
        return next == null ? null : next.getStringExtra("id");
    }

    @Test
    public void aCardPaymentThatStaysUnpaidIsReportedFailed() throws Exception {
        home();
        member();
        bindCard("6222020000000000001");
        String id = order();
        assertEquals("68.00元", text(R.id.tv_pay_amt));
        assertEquals("中国工商银行(尾号0001)", text(R.id.tv_pay_way));
        click(R.id.ll_pay_way);
        pick(R.id.lv_pay_tools, "中国工商银行");
        click(R.id.btn_confirm_pay);
        assertEquals("InputPayPswFragment", screen());
        keys(R.id.piv_set_pay_pwd, PASSWORD);
        type(R.id.et_get_verify_code, sms());
        click(R.id.btn_verify_finish);
        assertNull(screen());
        assertEquals(id, opened(OrderDetail.class));
    }

    @Test
    public void aBalancePaymentWithAWrongPasswordWaitsAndAPaidOrderIsReportedPaid() throws Exception {
        home();
        member();
        bindCard("6222020000000000001");
        recharge("100", true);
        click(R.id.btn_recharge_finish);
        String id = order();
        click(R.id.ll_pay_way);
        pick(R.id.lv_pay_tools, "余额支付");
        assertEquals("余额支付", text(R.id.tv_pay_way));
        click(R.id.btn_confirm_pay);
        keys(R.id.piv_set_pay_pwd, "654321");
        assertEquals("支付密码错误", toast());
        assertEquals("InputPayPswFragment", screen());
        Gateway.pay(id);
        keys(R.id.piv_set_pay_pwd, PASSWORD);
        assertNull(screen());
        assertEquals(id, opened(PayResultActivity.class));
        // the same order again: the gateway has it paid, so no cashier opens and the app hears it paid
        pay(id, body, created);
        assertEquals(id, opened(PayResultActivity.class));
    }

    @Test
    public void anOfflinePaymentWaitsForTheTransfer() throws Exception {
        home();
        String id = order();
        record();
        click(R.id.ll_pay_way);
        pick(R.id.lv_pay_tools, "线下转账");
        click(R.id.btn_confirm_pay);
        assertEquals("OffLinePayFragment", screen());
        assertEquals("收款单位", text(R.id.tv_accont_name));
        assertEquals("¥68.00", text(R.id.tv_remit_money_num));
        type(R.id.et_remit_name, "张三");
        type(R.id.et_remit_time, "昨天");
        type(R.id.et_remit_remark, "订单" + id);
        click(R.id.btn_confirm);
        assertTrue(toast().endsWith("的时间格式"));
        type(R.id.et_remit_time, "2024-5-6 10:30");
        click(R.id.btn_confirm);
        assertEquals("OffLinePayResultFragment", screen());
        click(R.id.btn_confirm);
        assertEquals("[1004 ]", results.toString());
        assertNull(screen());
    }

    @Test
    public void weChatAndAlipayGoThroughTheirAppsAndClosingCancels() throws Exception {
        home();
        String id = order();
        click(R.id.ll_pay_way);
        pick(R.id.lv_pay_tools, "微信支付");
        click(R.id.btn_confirm_pay);
        assertEquals("您没有安装微信", toast());
        click(R.id.ll_pay_way);
        pick(R.id.lv_pay_tools, "支付宝支付");
        click(R.id.btn_confirm_pay);
        until(() -> "支付宝支付取消".equals(toast()));
        assertEquals("支付宝支付取消", toast());
        assertEquals("NewSelectPayFragment", screen());
        click(R.id.head_back_relative);
        assertNull(screen());
        assertEquals(id, opened(OrderDetail.class));
    }
}
