/*
 * Binds LoginActivity's views from the inflated source view and routes their clicks. The
 * constructor fills the nine bound fields; a missing id or a wrong view type makes it fail. It
 * puts a DebouncingOnClickListener that calls target.click on each of the six clickable views.
 * Those six views are also kept in fields so unbind can detach their listeners. unbind clears the
 * activity's fields and the listeners, then calls the superclass unbind; it may run once, and a
 * second call throws.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.ThemeCheckBox;

public class LoginActivity_ViewBinding extends SupportActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the activity's fields are cleared.
     */
    private View qqView;
    private View sinaView;
    private View wechatView;
    private View forgetView;
    private View signupView;
    private View loginView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // super runs first, so the base class bindings are in place before the LoginActivity
        // fields are set.
        super(target, source);
        this.target = target;
        // The string names the field in the error raised when the id is absent or the view is not
        // a ThemeCheckBox.
        target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_visible, "field 'mRadioButton'", ThemeCheckBox.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);

        // One lookup serves both the field and the click method, as the description says; castView
        // then checks the ImageView type.
        View tmpView = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQQ' and method 'click'");
        target.mIvQQ = Utils.castView(tmpView, R.id.iv_qq, "field 'mIvQQ'", ImageView.class);
        qqView = tmpView;
        // The debouncing listener ignores rapid repeat taps until it resets, then forwards the
        // view to click, which dispatches on its id.
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.click(v);
            }
        });

        // The same find, cast, store and listen steps repeat for each remaining clickable view,
        // with tmpView reused each time.
        tmpView = Utils.findRequiredView(source, R.id.iv_sina, "field 'mIvSina' and method 'click'");
        target.mIvSina = Utils.castView(tmpView, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
        sinaView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.click(v);
            }
        });

        tmpView = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'click'");
        target.mIvWechat = Utils.castView(tmpView, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        wechatView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.click(v);
            }
        });

        tmpView = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'click'");
        target.mTvForget = Utils.castView(tmpView, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        forgetView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.click(v);
            }
        });

        tmpView = Utils.findRequiredView(source, R.id.tv_signup, "field 'mTvSign' and method 'click'");
        target.mTvSign = Utils.castView(tmpView, R.id.tv_signup, "field 'mTvSign'", TextView.class);
        signupView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.click(v);
            }
        });

        // bt_login also routes to click, where its id starts the password login.
        tmpView = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'click'");
        target.mBtLogin = Utils.castView(tmpView, R.id.bt_login, "field 'mBtLogin'", Button.class);
        loginView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Stops a second unbind, which would otherwise call setOnClickListener on view fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references so its views are not kept through it after unbinding.
        target.mRadioButton = null;
        target.mEtPassword = null;
        target.mEtNumber = null;
        target.mIvQQ = null;
        target.mIvSina = null;
        target.mIvWechat = null;
        target.mTvForget = null;
        target.mTvSign = null;
        target.mBtLogin = null;

        // Removing each listener drops the anonymous class that captured target.
        qqView.setOnClickListener(null);
        qqView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        signupView.setOnClickListener(null);
        signupView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        // The superclass unbind runs last, after this class's own cleanup.
        super.unbind();
    }
}
