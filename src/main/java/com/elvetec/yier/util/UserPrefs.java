/*
 * Builds the request parameter maps for login, captcha, profile and search calls. It also stores
 * the signed-in user, the token, the location and several one-time flags through PrefsStore, using
 * App.getInstance() as the context. User and location objects are saved as Gson JSON strings and
 * parsed back into new objects on each read. saveLogin and saveUser post their RxBus events after
 * writing, while saveToken posts a bare LoginEvent before clearing the token. Login builders
 * attach an installation id from preferences, or from AVInstallation when none is stored.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.avos.avoscloud.AVInstallation;
import com.elvetec.yier.api.mode.LocationInfo;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.App;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.UserEvent;
import com.elvetec.yier.view.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class UserPrefs {

    private static final String TAG = UserPrefs.class.getSimpleName();

    /**
     * Maps login type codes to names, read by getLoginTypeName. Code 1 has no entry, so it and any
     * other unlisted code give null.
     */
    private static final SparseArray<String> loginTypes = new SparseArray<>();

    static {
        loginTypes.put(0, "password");
        loginTypes.put(2, "wechat");
        loginTypes.put(3, "qq");
        loginTypes.put(4, "weibo");
    }

    /**
     * 生成密码登录所需的参数
     *
     * @param username 用户名
     * @param password 密码
     */
    public static HashMap<String, String> buildPasswordLoginParams(@NonNull String username, @NonNull String password) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "password");
        paramsMap.put("username", username);
        // The password is passed through PasswordEncoder.encode before it goes into the map, and
        // each login builder adds the installation id.
        paramsMap.put("password", PasswordEncoder.encode(password));
        paramsMap.put("installationId", getInstallationId());
        return paramsMap;
    }

    /**
     * 生成微信登录所需的参数
     */
    public static HashMap<String, String> buildWechatLoginParams(@NonNull String wxOpenId, @NonNull String wxUnionId) {
        // Both WeChat ids are required and are sent alongside the type "wechat".
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "wechat");
        paramsMap.put("wxOpenId", wxOpenId);
        paramsMap.put("wxUnionId", wxUnionId);
        paramsMap.put("installationId", getInstallationId());

        return paramsMap;
    }

    /**
     * 微博登陆所需参数
     */
    public static HashMap<String, String> buildWeiboLoginParams(@NonNull String weiboUid) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "weibo");
        paramsMap.put("weiboUid", weiboUid);
        paramsMap.put("installationId", getInstallationId());

        return paramsMap;
    }

    /**
     * QQ登录所需参数
     *
     * @param qqOpenId qq openId
     */
    public static HashMap<String, String> buildQqLoginParams(@NonNull String qqOpenId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "qq");
        paramsMap.put("qqOpenId", qqOpenId);
        paramsMap.put("installationId", getInstallationId());
        return paramsMap;
    }

    /**
     * 手机密码登录
     */
    public static HashMap<String, String> buildMobilePasswordLoginParams(@NonNull String password, @NonNull String mobile, @NonNull String captcha) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "password");
        paramsMap.put("mobile", mobile);
        paramsMap.put("captcha", captcha);
        paramsMap.put("password", PasswordEncoder.encode(password));
        paramsMap.put("installationId", getInstallationId());

        return paramsMap;
    }

    /**
     * 生成手机号与验证码所需参数
     *
     * @param params 附加参数
     * @param mobile 手机号
     * @param captcha 验证码
     */
    public static HashMap<String, String> buildMobileCaptchaParams(@NonNull Map<String, String> params, @NonNull String mobile, @NonNull String captcha) {
        // The caller's entries are copied first, so any "mobile", "captcha" or "installationId"
        // key in params is replaced by the explicit values.
        HashMap<String, String> pMap = new HashMap<>();
        pMap.putAll(params);
        pMap.put("mobile", mobile);
        pMap.put("captcha", captcha);
        pMap.put("installationId", getInstallationId());

        return pMap;
    }

    /**
     * 重置密码
     *
     * @param passwd  新密码
     * @param mobile  手机号
     * @param captcha 验证码
     */
    public static HashMap<String, String> buildResetPasswordParams(@NonNull String passwd, @NonNull String mobile, @NonNull String captcha) {
        // Unlike the login builders, this map carries no installation id.
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("password", PasswordEncoder.encode(passwd));
        pMap.put("mobile", mobile);
        pMap.put("captcha", captcha);
        return pMap;
    }

    public static HashMap<String, String> buildProfileParams(@Nullable String nicName, @Nullable String avatar, @Nullable String gender, @Nullable String birthday) {
        // Null or empty fields are left out of the map, so a field is changed only when a value is
        // given. The nickname is sent under "alias".
        HashMap<String, String> pMap = new HashMap<>();
        if (!TextUtils.isEmpty(nicName)) {
            pMap.put("alias", nicName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            pMap.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(gender)) {
            pMap.put("gender", gender);
        }
        if (!TextUtils.isEmpty(birthday)) {
            pMap.put("birthday", birthday);
        }
        return pMap;
    }

    /**
     * 搜索
     *
     * @param bu      业务单元id
     * @param page    页
     * @param lng     经度
     * @param lat     纬度
     * @param city    城市
     * @param keyword 关键字
     * @param sort    排序方式
     */
    public static HashMap<String, String> buildSearchParams(@Nullable String bu, int page, @Nullable String lng,
                                                            @Nullable String lat, @Nullable String city,
                                                            @Nullable String keyword, @Nullable String sort) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bu)) {
            map.put("bu", bu);
        }
        // Page is the only parameter always sent. The others are omitted when empty, and the
        // keyword travels under "member".
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(lng)) {
            map.put("lng", lng);
        }
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("member", keyword);
        }
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        return map;
    }


    /**
     * 用户退出
     */
    public static void logout() {
        // saveToken(null) posts a bare LoginEvent before the token is cleared. The stored user is
        // removed afterwards.
        saveToken(null);
        PrefsStore.putString(App.getInstance(), "USER_INFO", null);
    }


    /**
     * 保存登录信息
     */
    public static void saveLogin(@NonNull Login user, int type, boolean post) {
        // A Login without a user saves nothing and posts no event, so the token is not stored
        // either.
        if (user.user == null) {
            return;
        }

        Gson gson = new Gson();
        User info = user.user;
        // Writes the login type onto the passed User itself before serializing it.
        info.type = type;
        String u = gson.toJson(info);
        PrefsStore.putString(App.getInstance(), "USER_INFO", u);
        // The token is stored after the user JSON and before the event, so LoginEvent subscribers
        // find both in preferences. A null accessToken also posts a bare LoginEvent.
        saveToken(user.accessToken);
        if (post) {
            RxBus.getInstance().post(new LoginEvent(user, LoginActivity.sPendingResultCode));
        }
    }

    public static void saveLogin(@NonNull Login login, int type) {
        saveLogin(login, type, true);
    }

    public static void saveUser(@NonNull User user) {
        saveUser(user, true);
    }

    public static void saveUser(@NonNull User user, boolean post) {
        // Copies the login type from the stored user, so saving a refreshed profile keeps the type
        // that saveLogin recorded. The passed object is changed.
        User oldUser = UserPrefs.getUserInfo();
        if (oldUser != null) {
            user.type = oldUser.type;
        }
        Gson gson = new Gson();
        String u = gson.toJson(user);
        PrefsStore.putString(App.getInstance(), "USER_INFO", u);
        if (post) {
            RxBus.getInstance().post(new UserEvent(user));
        }
    }

    public static User getUserInfo() {
        User info = null;
        try {
            // An empty or missing value gives null, and malformed JSON is logged and also gives
            // null.
            String value = PrefsStore.getString(App.getInstance(), "USER_INFO");
            if (!TextUtils.isEmpty(value)) {
                Gson gson = new Gson();
                info = gson.fromJson(value, User.class);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "getLoginInfo: ", e);
            e.printStackTrace();
        }
        return info;
    }


    public static void saveToken(String token) {
        // Clearing the token announces a bare LoginEvent before the stored value changes.
        if (token == null) {
            RxBus.getInstance().post(new LoginEvent());
        }
        PrefsStore.putString(App.getInstance(), "USER_TOKEN", token);

    }

    public static String getToken() {
        String token = null;
        // Any exception from the read is printed, and null is returned.
        try {
            token = PrefsStore.getString(App.getInstance(), "USER_TOKEN");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return token;
    }

    /**
     * 是否已登录
     */
    public static boolean isLoggedIn() {
        // Logged in means a non-empty stored token, so an empty token counts as logged out.
        return !TextUtils.isEmpty(PrefsStore.getString(App.getInstance(), "USER_TOKEN"));
    }

    public static void saveLocation(@Nullable LocationInfo location) {
        // A null location clears both keys. Otherwise the city is stored separately so
        // getLocationCity can read it without parsing JSON.
        if (location == null) {
            PrefsStore.putString(App.getInstance(), "LOCATION", null);
            PrefsStore.putString(App.getInstance(), "LOCATION_CITY", null);
            return;
        }
        Gson gson = new Gson();
        String l = gson.toJson(location);

        PrefsStore.putString(App.getInstance(), "LOCATION", l);
        PrefsStore.putString(App.getInstance(), "LOCATION_CITY", location.city);
    }

    @Nullable
    public static LocationInfo getLocation() {
        Gson gson = new Gson();
        String u = PrefsStore.getString(App.getInstance(), "LOCATION");
        // A missing value gives null. Malformed JSON is not caught here, so Gson's exception
        // reaches the caller.
        return u == null ? null : gson.fromJson(u, LocationInfo.class);
    }

    /**
     * 获取上次保存的城市
     */
    @Nullable
    public static String getLocationCity() {
        String city = PrefsStore.getString(App.getInstance(), "LOCATION_CITY");

        return city;
    }

    /**
     * 是否首次启动
     */
    public static boolean isFirstLaunch() {
        // Defaults to true until markFirstLaunchDone stores false.
        return PrefsStore.getBoolean(App.getInstance(), "first", true);
    }

    /**
     * 标记首次启动完成
     */
    public static void markFirstLaunchDone() {
        PrefsStore.putBoolean(App.getInstance(), "first", false);
    }

    public static String getTabByName(String name) {
        String tab = null;
        if (!TextUtils.isEmpty(name)) {
            // HomeConstants.names and HomeConstants.tabs are read as parallel arrays, where the
            // position of name picks the tab. An empty or unknown name gives null.
            List<String> names = Arrays.asList(HomeConstants.names);
            int index = names.indexOf(name);
            if (index != -1) {
                tab = HomeConstants.tabs[index];
            }
        }

        return tab;
    }

    public static void setWebInitialized(boolean init) {
        PrefsStore.putBoolean(App.getInstance(), "WEB_INIT", init);
    }

    public static boolean isWebInitialized() {
        return PrefsStore.getBoolean(App.getInstance(), "WEB_INIT", false);

    }


    /**
     * 判断今日是否已经展示过该类型
     */
    public static boolean hasShownToday(int type) {
        // The stored type must match the requested type, and the stored timestamp must fall on
        // today's local date.
        int t1 = PrefsStore.getInt(App.getInstance(), HomeConstants.advertisementKey);
        Context context = App.getInstance();
        // The timestamp is read straight from the private "SharedPreferences" file. A missing
        // value defaults to now, so the check then depends on the type alone.
        long l = context.getSharedPreferences("SharedPreferences", 0)
                .getLong(HomeConstants.advertisementDateKey, System.currentTimeMillis());
        return t1 == type && DateUtils.isToday(l);
    }

    public static void markShownToday(int type) {
        PrefsStore.putInt(App.getInstance(), HomeConstants.advertisementKey, type);
        App app = App.getInstance();
        long currentTime = System.currentTimeMillis();
        // commit() writes synchronously, so the timestamp is on disk before this method returns.
        SharedPreferences.Editor editor = PrefsStore.getEditor(app);
        editor.putLong(HomeConstants.advertisementDateKey, currentTime);
        editor.commit();
    }

    public static boolean isHomeFirst() {
        return PrefsStore.getBoolean(App.getInstance(), "HOME_FIRST", true);
    }

    public static void clearHomeFirst() {
        PrefsStore.putBoolean(App.getInstance(), "HOME_FIRST", false);
    }

    public static boolean isTopicFirst() {
        return PrefsStore.getBoolean(App.getInstance(), "TOPIC_FIRST", true);
    }

    public static void clearTopicFirst() {
        PrefsStore.putBoolean(App.getInstance(), "TOPIC_FIRST", false);
    }

    public static boolean isPoiFullFirst() {
        return PrefsStore.getBoolean(App.getInstance(), "POI_FULL_FIRST", true);
    }

    public static void clearPoiFullFirst() {
        PrefsStore.putBoolean(App.getInstance(), "POI_FULL_FIRST", false);
    }

    /**
     * 保存当前版本号
     */
    public static void saveVersionCode() {
        // Stores the fixed value 651 under "VERSION_CODE", and getVersionCode reads it back.
        PrefsStore.putInt(App.getInstance(), "VERSION_CODE", 651);
    }

    /**
     * 获取保存的版本号
     */
    public static int getVersionCode() {
        return PrefsStore.getInt(App.getInstance(), "VERSION_CODE");
    }

    public static void clearLocation() {
        saveLocation(null);
    }

    public static void setUpdateFlag(boolean startUpdateTimer) {
        PrefsStore.putBoolean(App.getInstance(), HomeConstants.UPDATE, startUpdateTimer);
    }

    public static void saveInstallationId(String installationId) {
        PrefsStore.putString(App.getInstance(), "installationId", installationId);
    }

    private static String getInstallationId() {
        // A stored installation id takes priority. Only when it is empty does the method ask
        // AVInstallation for the current installation's id.
        String installationId = PrefsStore.getString(App.getInstance(), "installationId");
        if (TextUtils.isEmpty(installationId)) {
            installationId = AVInstallation.getCurrentInstallation().getInstallationId();
        }
        return installationId;
    }

    public static String getLoginTypeName(int type) {
        // Returns null for any code missing from loginTypes.
        return loginTypes.get(type);
    }
}
