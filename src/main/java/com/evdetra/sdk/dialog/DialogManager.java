/*
 * Holds a shared AlertDialog and a pageSource, one instance per current activity; getInstance
 * replaces the instance whenever EvdeTraManager.currentActivity differs from the activity captured
 * by the last constructor.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.evdetra.sdk.EvdeTraManager;

/**
 * 弹框(单例模式)
 *
 */
public final class DialogManager {

    public static DialogManager instance = null;
    public AlertDialog dialog;
    public static Activity mActivity;
    /**
     * Stays -1 until a caller sets it; DialogDismissListener passes it on as page_source_param.
     */
    public int pageSource = -1;

    public DialogManager() {
        mActivity = EvdeTraManager.currentActivity;
    }

    public static synchronized DialogManager getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new DialogManager();
        }
        return instance;
    }
}
