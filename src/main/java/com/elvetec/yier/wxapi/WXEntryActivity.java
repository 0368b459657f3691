package com.elvetec.yier.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信返回界面
 */
public class WXEntryActivity extends WXCallbackActivity {}
