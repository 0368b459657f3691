/*
 * Keeps one loading indicator per Context: getInstance returns the cached manager while the same
 * context is passed and builds a new one otherwise. showDialog creates a LoadingProgressDialog on
 * first use, with no title and no cancel on outside touch, and reuses it after that. Both
 * showDialog and dismiss check isShowing, so a repeated call does nothing.
 */
package com.evdetra.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.evdetra.sdk.R;

/**
 * 弹框单例模式
 *
 */
public final class LoadingDialogManager {

    private static LoadingDialogManager instance = null;
    /**
     * Static and compared by reference in getInstance, so only the identical context object reuses
     * the instance.
     */
    private static Context mContext;
    private ProgressDialog progressDialog;

    private LoadingDialogManager(Context context) {
        mContext = context;
    }

    public static synchronized LoadingDialogManager getInstance(Context context) {
        // A different context replaces the instance. Any ProgressDialog built for the previous
        // context is dismissed and dropped with it.
        if (null == instance || mContext != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new LoadingDialogManager(context);
        }
        return instance;
    }

    public final void showDialog() {
        if (progressDialog == null) {
            // Built with the context in place at the first show; a later context change goes
            // through getInstance, which builds a new manager.
            progressDialog = new LoadingProgressDialog(mContext, R.style.ProgressDialog);
            // Requested before the first show, because window features must be set before the
            // content view is installed.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
