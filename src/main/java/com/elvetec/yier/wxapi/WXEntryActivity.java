package com.elvetec.yier.wxapi;

import com.umeng.weixin.a.a_2;

/**
 * 微信返回界面
 */
public class WXEntryActivity extends a_2 {}
