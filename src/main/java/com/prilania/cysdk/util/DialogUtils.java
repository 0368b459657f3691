/*
 * Shows an alert dialog with a title, a message and a single button that only dismisses it.
 */
package com.prilania.cysdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对对话框的包装类
 *
 */
public final class DialogUtils {

	/**
	 * 对该消息提示框进行加工
	 */
	public final void showDialog(Context context, String title, String tips, String buttonTips){
		// The dialog is built and shown at once and nothing is returned, so callers cannot dismiss
		// it themselves.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(tips);
		builder.setTitle(title);
		builder.setPositiveButton(buttonTips, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});

		builder.create().show();

	}
}
