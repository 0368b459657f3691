/*
 * Template for the SDK's pop-up dialogs: subclasses supply a layout and a theme, and showDialog
 * builds an AlertDialog on the activity captured at construction. It shows the dialog, sets the
 * inflated layout as content, and then calls bindViews, initData and initListener in that order,
 * so later hooks can rely on views found earlier. mActivity is static, so each new instance
 * overwrites the activity seen by all the others.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.evdetra.sdk.EvdeTraManager;

/**
 * 所有Dialog继承这个类
 * 处理创建好弹框做一些公用的展示处理
 *
 */
public abstract class BaseDialog {

    private AlertDialog dialog;
    /**
     * Static and shared by every subclass instance; BindFailDialog.getInstance compares it with
     * EvdeTraManager.currentActivity.
     */
    public static Activity mActivity;
    /**
     * 控制位置弹框位置
     */
    private int location = Gravity.CENTER;
    /*控制是否可以点击dialog外取消*/
    private Boolean cancelOnTouchOutside = true;

    public BaseDialog() {
        mActivity = EvdeTraManager.currentActivity;
    }

    /**
     * 显示Diallog
     *
     */
    public final void showDialog() {

        // Calling showDialog while the dialog is visible closes it instead of opening a second
        // copy.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }

        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);

        dialog = new AlertDialog.Builder(mActivity, getThemeResId()).create();
        Window window = dialog.getWindow();
        // Replaces the default window background with a drawable that has no bitmap, so the layout
        // supplies its own background.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(location);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        // The content is set after show because AlertDialog installs its own layout when first
        // shown, and that would replace a view set earlier.
        dialog.setContentView(view);
        bindViews(view);
        initData();
        initListener();
    }

    /**
     * 关闭
     */
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 获取自定义主题
     */
    abstract int getThemeResId();

    /**
     * 绑定
     */
    public void bindViews(View view) {}

    /**
     * 初始化数据
     */
    public void initData() {}

    /**
     * 初始化事件
     */
    public void initListener() {}
}
