package com.evdetra.sdk;

import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.poi.mode.PostOrderIds;
import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.api.usercenter.UserService;
import com.elvetec.yier.util.EvdeTraLauncher;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.poi.OrderJobsTest;
import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Gateway;
import start.Replacements;

/** The wallet tests' base: a signed-up user on home (which starts the SDK), the SDK's screens and the steps that set a wallet up. */
@RunWith(RobolectricTestRunner.class)
public abstract class Wallet {
    static final String ID = "11010119900307123X";
    static final String PASSWORD = "123456";
    static String mobile;
    static HomeActivity home;
    static EvdeTraActivity sdk;
    /** What the SDK reported to the host through IEvdeTraResult: "code msg". */
    static final List<String> results = new ArrayList<>();
    private static ActivityController<EvdeTraActivity> controller;

    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    @After
    public void leave() {
        close();
    }

    /** Signs a new user up with the captcha the backend sends, saves the login and opens home, which starts the SDK. */
    static HomeActivity home() throws Exception {
        mobile = signedUp();
        close();
        // a new process: nothing started, no user state
        EvdeTraManager.getInstance().clenSdkCache();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> DataManager.getInstance().getSdkState() == SdkState.StartSuccess);
        results.clear();
        return home;
    }

    /** Records what the SDK reports to the host, as the app's own IEvdeTraResult would get it. */
    static void record() {
        EvdeTraManager.getInstance().setEvdeTraResult((code, msg, data) -> results.add(code + " " + msg));
    }

    /** Runs an EvdeTraManager call from home and opens the SDK screen that it starts. */
    static EvdeTraActivity open(Runnable call) throws Exception {
        close();
        call.run();
        Intent next = started(EvdeTraActivity.class);
        controller = Robolectric.buildActivity(EvdeTraActivity.class, next).setup();
        sdk = controller.get();
        idle();
        return sdk;
    }

    /** The next activity of the type that the app started, skipping the others (such as permission requests); null if none. */
    static Intent started(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Ends the SDK's screen as Android does once it finished, or as the user leaving it would. */
    static void close() {
        if (controller != null) {
            if (!sdk.isFinishing()) sdk.finish();
            controller.pause().stop().destroy();
        }
        controller = null;
    }

    /** Runs the main looper until it and the SDK's calls (OkHttp names its thread after the URL while one runs; a dispatcher that runs is about to) stay quiet for 100 ms. */
    static void idle() throws InterruptedException {
        for (long quiet = 0, end = System.currentTimeMillis() + 10_000; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")
                            || t.getName().startsWith("OkHttp Dispatcher") && t.getState() == Thread.State.RUNNABLE);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
        }
        if (controller != null && sdk.isFinishing()) close();
    }

    private static final Set<String> read = new HashSet<>();

    /** The SMS code that the gateway sent to the user last, once one came that was not read before. */
    static String sms() throws InterruptedException {
        until(() -> Gateway.smsCode(mobile) != null && !read.contains(Gateway.smsCode(mobile)));
        read.add(Gateway.smsCode(mobile));
        return Gateway.smsCode(mobile);
    }

    static boolean until(BooleanSupplier done) throws InterruptedException {
        return Replacements.idleUntil(done);
    }

    static String screen() {
        return sdk == null || controller == null ? null : FragmentSwitchUtils.currentFragment.getClass().getSimpleName();
    }

    static <T extends View> T view(int id) {
        return FragmentSwitchUtils.currentFragment.getView().findViewById(id);
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static void type(int id, String s) {
        ((TextView) view(id)).setText(s);
    }

    /** Types into a view key by key, as the pay password views read it. */
    static void keys(int id, String s) throws InterruptedException {
        for (char c : s.toCharArray()) ((TextView) view(id)).append(String.valueOf(c));
        idle();
    }

    static void click(int id) throws InterruptedException {
        view(id).performClick();
        idle();
    }

    /** Taps the row of a list that shows the text. */
    static void pick(int list, String text) throws InterruptedException {
        ListView lv = view(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (shows(row, text)) {
                lv.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on screen, its button tapped. */
    static void dialog(int button) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        idle();
    }

    /** Real-name authentication (1618) and a pay password set by SMS (1623, 1616, 1515), as realNameAuth starts them. */
    static void member() throws Exception {
        open(() -> EvdeTraManager.getInstance().realNameAuth(home));
        type(R.id.et_open_account_name, "张三");
        type(R.id.et_idcard, ID);
        click(R.id.btn_real_name);
        assertEquals("VerifyStatusFragment", screen());
        type(R.id.et_verify_phone_number, mobile);
        click(R.id.tv_get_verify_code);
        type(R.id.et_get_verify_code, sms());
        click(R.id.btn_next);
        keys(R.id.piv_set_pay_pwd, PASSWORD);
        keys(R.id.piv_set_pay_pwd_agin, PASSWORD);
        click(R.id.btn_set_pay_pwd_finish);
    }

    /** Binds a card from the card list (1619, 2002, 3003, 1617), as switchCard starts it. */
    static void bindCard(String number) throws Exception {
        open(() -> EvdeTraManager.getInstance().switchCard(home));
        ListView list = view(R.id.card_list_lv);
        list.getChildAt(list.getChildCount() - 1).performClick();
        idle();
        fillCard(number);
        close();
    }

    /** The bind-card form: the number (2002), the bank's phone (3003) and the SMS code (1617), then the result dialog. */
    static void fillCard(String number) throws Exception {
        type(R.id.et_bind_card_number, number);
        click(R.id.btn_bind_card_next);
        type(R.id.et_bind_verify_phonenum, mobile);
        click(R.id.btn_verify_finish);
        type(R.id.et_get_verify_code, sms());
        click(R.id.btn_verify_finish);
        dialog(R.id.btn_bind_iknow);
    }

    /** Recharges by the first bound card (1002, 1003, 6006, 1617); paid, when asked, as the payer's bank would. */
    static void recharge(String amount, boolean paid) throws Exception {
        open(() -> EvdeTraManager.getInstance().startRecharge(home));
        type(R.id.et_recharge_amount, amount);
        click(R.id.btn_recharge_next);
        click(R.id.btn_pay_affirm);
        keys(R.id.piv_verify_pay, PASSWORD);
        if (paid) Gateway.pay(String.valueOf(SelectPayFragment.orderId));
        type(R.id.et_get_verify_code, sms());
        click(R.id.btn_verify_finish);
    }

    /** Starts the payment of the order with its signed body, as OrderPayAction does. */
    static void pay(String id, SignedBody body, DetailOrderList orders) {
        EvdeTraLauncher.startPayment(home, body, new ArrayList<>(Collections.singletonList(id)), true, orders);
    }

    static SignedBody body;
    static DetailOrderList created;

    /** Orders one product and opens the cashier with the signed body from payment-charges; returns the order id. */
    static String order() throws Exception {
        UserService us = ApiClient.getUserService();
        created = OrderJobsTest.create(31, 1);
        PostOrderIds ids = new PostOrderIds();
        ids.orderIds = new ArrayList<>(Collections.singletonList(created.orders.get(0).id));
        body = call(us.paymentCharges(ids));
        open(() -> pay(ids.orderIds.get(0), body, created));
        return ids.orderIds.get(0);
    }
}
