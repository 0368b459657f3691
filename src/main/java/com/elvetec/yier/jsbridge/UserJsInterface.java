/*
 * Login and shipping-address bridge for page JavaScript. getUserInfo answers at once from
 * UserPrefs. requestLogin is answered later through the two RxBus subscriptions made in the
 * constructor. getShippingAddress is answered through onActivityResult with request code 300, or
 * through ShippingErrorCallback. Each entry point first checks the WebView URL with
 * JsBridge.isTrustedUrl and only logs when it is rejected.
 */
package com.elvetec.yier.jsbridge;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.api.usercenter.mode.LoginResult;
import com.elvetec.yier.api.usercenter.mode.UserInfo;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.event.LoginBackEvent;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.bridge.param.BaseParameter;
import com.tencent.smtt.sdk.WebView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 登录，收货地址
 */
public class UserJsInterface extends JsBridgeHandler {

  private static final String TAG = UserJsInterface.class.getSimpleName();

  /**
   * Both subscriptions are bound to the activity passed in. LoginEvent answers requestLogin with
   * the login; LoginBackEvent answers it with null.
   */
  public UserJsInterface(WebView web, SupportActivity activity) {
    super(web, activity);
    // 登录后返回res
    RxBus.getInstance().subscribe2(activity, LoginEvent.class,
        new LoginEventCallback(this),
        Throwable::printStackTrace);
    // 向H5发送空结果
    RxBus.getInstance().subscribe2(activity, LoginBackEvent.class,
        new LoginFailureCallback(this),
        Throwable::printStackTrace);
  }


  @JavascriptInterface public void getUserInfo(String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e(TAG, "url 非法: " + mWeb.getUrl());
    } else {
      BaseParameter parameter = JsBridge.fromJson(BaseParameter.class, args);
      // Registered before replying, because sendResult answers only entries already in callbacks.
      callbacks.put(parameter.id, parameter);
      if (UserPrefs.isLoggedIn()) {
        UserInfo userInfo = new UserInfo(UserPrefs.getUserInfo());
        LoginResult loginResult = new LoginResult(UserPrefs.getToken(), userInfo);
        // LoginResult is not a BaseResponse, so it is sent as fourth-argument JSON.
        sendResult(loginResult, "getUserInfo");
      } else {
        sendResult(null, "getUserInfo");
      }
    }
  }

  @JavascriptInterface public void requestLogin(String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e(TAG, "url 非法: " + mWeb.getUrl());
    } else {
      // Parsing runs on the calling thread. The parsed request moves to the main thread before
      // LoginSuccessCallback registers it and opens the login screen.
      Observable.just(args).map(LoginRequestParser.PARSER)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new LoginSuccessCallback(this),
              new LoginErrorCallback(this));
    }
  }

  /**
   * 获取收货地址
   * @param args 用作回调标记
   */
  @JavascriptInterface public void getShippingAddress(String args) {
    if (!JsBridge.isTrustedUrl(mWeb.getUrl())) {
      Log.e(TAG, "url 非法: " + mWeb.getUrl());
    } else {
      // Parsing and registration happen on the calling thread; the address result or error is
      // delivered on the main thread.
      Observable.just(args)
          .map(AddressRequestParser.PARSER)
          .flatMap(new ShippingAddressFetcher(this))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ShippingAddressCallback(this),
              new ShippingErrorCallback(this));
    }
  }

  @Override public final void onActivityResult(int requestCode, @Nullable Intent data) {
    // Only request code 300 is answered here; any other result leaves pending calls untouched.
    if (requestCode == 300) {
      // Null when there is no result intent or no ADDRESS_BEAN extra, and the page is then called
      // with no arguments.
      Address.AddressBean addressBean = data != null ? data.getParcelableExtra("ADDRESS_BEAN") : null;
      try {
        sendResult(addressBean, "getShippingAddress");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
