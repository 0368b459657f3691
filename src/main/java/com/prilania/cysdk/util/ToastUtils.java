/*
 * Shows a long, vertically centred toast. Its view is inflated from the dialog_msg_tip layout
 * through AppHelper, and the message is set on its tv_msg_content text view. Access goes through a
 * lazily created singleton.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.core.AppHelper;

/**
 * toast工具类
 * 
 */

public final class ToastUtils {
	private Toast toast;// 定义toast
	private static ToastUtils instance; // toast实例变量

	private ToastUtils() {

	}

	/**
	 * 单例模式 获取对象实例
	 */
	public static ToastUtils getInstance() {
		// Created on first call; the check takes no lock.
		if (instance == null) {
			instance = new ToastUtils();
		}
		return instance;
	}

	/**
	 * 获取视图布局文件 并且加入提示语
	 */
	public final void showMessage(Context context, String msg) {
		View layout = AppHelper.inflate("dialog_msg_tip", null);
		TextView tvTip = (TextView) layout.findViewById(AppHelper.getViewId("tv_msg_content"));
		tvTip.setText(msg);
		// A new Toast is made for each message; the field keeps only the latest one.
		toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

}
