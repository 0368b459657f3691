package com.elvetec.yier.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.UserService;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.home.Screens;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import rx.Observable;
import server.Backend;
import start.Replacements;

/** Sign up, log in, reset the password, bind a mobile, edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    public static final String PASSWORD = "secret1";
    private static int seq = (int) (System.nanoTime() % 1000000);

    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    public static synchronized String mobile() {
        return String.format("135%08d", ++seq);
    }

    /** The captcha the backend sent to the mobile and that is not used yet (no SMS goes out: the replacement keeps it). */
    public static String code(String mobile) throws Exception {
        await(() -> Backend.captcha(mobile) != null);
        return Backend.captcha(mobile);
    }

    public static <T> T call(Observable<Response<T>> o) {
        return ApiClient.handleResponse(o).toBlocking().first();
    }

    /** A new account with PASSWORD, not logged in here. */
    public static Login register() throws Exception {
        String mobile = mobile();
        UserService us = ApiClient.getUserService();
        call(us.captcha(mobile));
        return call(us.signup(UserPrefs.buildMobilePasswordLoginParams(PASSWORD, mobile, code(mobile))));
    }

    /** A new account whose login is stored as SignUpStepOne stores it, without the login event; returns its mobile. */
    public static String signedUp() throws Exception {
        Login login = register();
        UserPrefs.saveLogin(login, 0, false);
        return login.user.mobile;
    }

    /** A new account, logged in as LoginActivity does. */
    public static Login logIn() throws Exception {
        Login login = register();
        UserPrefs.saveLogin(login, 0);
        return login;
    }

    /** Home's avatar: the login screen, or the user centre when logged in. */
    public static Activity fromHome() throws Exception {
        tap(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.iv_home_avatar);
        return open();
    }

    /** The activity started last, set up from its intent. */
    public static Activity open() throws Exception {
        Intent next = Screens.started();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    public static void tap(View v) {
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(Replacements.idleUntil(done));
    }

    public static void awaitToast(String text) throws Exception {
        Replacements.idleUntil(() -> text.equals(toast()));
        assertEquals(text, toast());
    }

    /** Picks a photo through the image chooser and the picker, as from the gallery; returns its file. */
    static String pickImage(FragmentActivity a) throws Exception {
        DialogFragment chooser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageChooseDialog");
        tap(chooser.getDialog().findViewById(R.id.tv_gallery));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, picker).setup().get();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent result = shadowOf(grid).getResultIntent();
        shadowOf(a).receiveResult(picker, shadowOf(grid).getResultCode(), result);
        return ((ArrayList<ImageItem>) result.getSerializableExtra("extra_result_items")).get(0).path;
    }

    @Test
    public void signUp() throws Exception {
        String registered = register().user.mobile;
        tap(fromHome(), R.id.tv_signup);
        FragmentActivity one = (FragmentActivity) open();
        tap(one, R.id.tv_agreement);
        assertTrue(text(open(), R.id.tv_agreement).startsWith("用户协议\n\n"));
        type(one, R.id.et_number, registered);
        tap(one, R.id.bt_code);
        awaitToast("该手机号已注册");
        String mobile = mobile();
        type(one, R.id.et_number, mobile);
        type(one, R.id.et_password, PASSWORD);
        type(one, R.id.et_code, "0");
        tap(one, R.id.bt_next);
        awaitToast("验证码错误或已过期");
        assertFalse(UserPrefs.isLoggedIn());
        tap(one, R.id.bt_code);
        type(one, R.id.et_code, code(mobile));
        tap(one, R.id.bt_next);
        await(one::isFinishing);

        FragmentActivity two = (FragmentActivity) open();
        type(two, R.id.et_nickname, "小满" + mobile.substring(7));
        tap(two, R.id.iv_avatar);
        String photo = pickImage(two);
        awaitToast("上传成功！");
        tap(two, R.id.bt_save);
        await(two::isFinishing);
        User user = call(ApiClient.getUserService().profile());
        assertEquals("小满" + mobile.substring(7), user.alias);
        assertEquals(user.alias, UserPrefs.getUserInfo().alias);
        assertArrayEquals(Files.readAllBytes(Paths.get(photo)), new URL(user.avatar).openStream().readAllBytes());
    }

    @Test
    public void logIn_withPassword() throws Exception {
        String mobile = register().user.mobile;
        Activity login = fromHome();
        type(login, R.id.et_number, mobile);
        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.bt_login);
        awaitToast("用户名或密码错误");
        assertFalse(UserPrefs.isLoggedIn());
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.bt_login);
        await(login::isFinishing);
        assertEquals(mobile, UserPrefs.getUserInfo().mobile);
    }

    @Test
    public void logIn_thirdPartyNeedsThePlatformApp() throws Exception {
        Activity login = fromHome();
        assertEquals(View.GONE, login.findViewById(R.id.iv_qq).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.iv_wechat).getVisibility());
        tap(login, R.id.iv_sina);
        assertEquals("获取用户信息失败，请稍后重试", toast());
        assertFalse(UserPrefs.isLoggedIn());
    }

    @Test
    public void resetPassword() throws Exception {
        String mobile = register().user.mobile;
        tap(fromHome(), R.id.tv_forget);
        Activity forget = open();
        type(forget, R.id.et_number, mobile);
        tap(forget, R.id.bt_code);
        String code = code(mobile);
        type(forget, R.id.et_password, "newpass2");
        type(forget, R.id.et_code, "0");
        tap(forget, R.id.bt_finish);
        awaitToast("验证码错误或已过期");
        type(forget, R.id.et_code, code);
        tap(forget, R.id.bt_finish);
        await(forget::isFinishing);

        Activity login = open();
        type(login, R.id.et_number, mobile);
        type(login, R.id.et_password, "newpass2");
        tap(login, R.id.bt_login);
        await(login::isFinishing);
        assertEquals(mobile, UserPrefs.getUserInfo().mobile);
    }

    @Test
    public void bindMobile() throws Exception {
        Activity login = fromHome();
        HashMap<String, String> weibo = UserPrefs.buildWeiboLoginParams("wb" + mobile());
        User profile = new User();
        profile.alias = "微博" + seq;
        profile.gender = "女";
        // What LoginThirdPartyLoginAction does when the server asks for a sign-up.
        assertTrue(call(ApiClient.getUserService().login(weibo)).isSignupRequired);
        Navigator.openBindMobile(login, weibo, 4, profile);
        Activity bind = open();
        String mobile = mobile();
        type(bind, R.id.et_number, mobile);
        tap(bind, R.id.bt_code);
        type(bind, R.id.et_code, "0");
        tap(bind, R.id.bt_bind);
        awaitToast("验证码错误或已过期");
        type(bind, R.id.et_code, code(mobile));
        tap(bind, R.id.bt_bind);
        await(bind::isFinishing);
        assertEquals(profile.alias, UserPrefs.getUserInfo().alias);
        assertEquals(4, UserPrefs.getUserInfo().type);
        Login again = call(ApiClient.getUserService().login(weibo));
        assertEquals(mobile, again.user.mobile);
    }

    @Test
    public void editProfile_andSeeItAfterRestart() throws Exception {
        logIn();
        tap(fromHome(), R.id.iv_avatar);
        FragmentActivity profile = (FragmentActivity) open();
        RecyclerView rows = profile.findViewById(R.id.rv_user_center);
        tap(rows.getChildAt(1));
        Dialog alias = ShadowDialog.getLatestDialog();
        ((TextView) alias.findViewById(R.id.alert_content)).setText("新名字");
        tap(alias.findViewById(R.id.tv_positive));
        await(() -> "新名字".equals(UserPrefs.getUserInfo().alias));
        tap(rows.getChildAt(2));
        ListView genders = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        genders.performItemClick(genders.getChildAt(1), 1, 1);
        await(() -> "女".equals(UserPrefs.getUserInfo().gender));
        tap(rows.getChildAt(3));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1990, 4, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> UserPrefs.getUserInfo().birthday != null);
        tap(rows.getChildAt(0));
        String photo = pickImage(profile);
        await(() -> UserPrefs.getUserInfo().avatar != null);
        assertTrue(UserPrefs.getUserInfo().avatar.endsWith(Paths.get(photo).getFileName().toString()));

        tap(fromHome(), R.id.iv_avatar);
        rows = open().findViewById(R.id.rv_user_center);
        assertEquals("新名字", text(rows.getChildAt(1), R.id.tv_item_detail));
        assertEquals("女", text(rows.getChildAt(2), R.id.tv_item_detail));
        assertEquals("1990-05-01", text(rows.getChildAt(3), R.id.tv_item_detail));
    }

    @Test
    public void editProfile_afterTheSessionEndedLogsOut() throws Exception {
        logIn();
        tap(fromHome(), R.id.iv_avatar);
        Activity profile = open();
        call(ApiClient.getUserService().logout());
        RecyclerView rows = profile.findViewById(R.id.rv_user_center);
        tap(rows.getChildAt(2));
        ListView genders = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        genders.performItemClick(genders.getChildAt(0), 0, 0);
        awaitToast("登陆状态失效，请重新登陆！");
        assertFalse(UserPrefs.isLoggedIn());
        assertTrue(profile.isFinishing());
    }
}
