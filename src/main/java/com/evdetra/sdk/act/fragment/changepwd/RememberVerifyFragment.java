/*
 * Screen where the user types the current pay password into a PasswordInputView. The next button
 * sends the view's content to the presenter created in onCreateBefore. cleanPassWord, part of the
 * implemented callback, clears that input. Events the fragment receives are forwarded to the
 * presenter after base handling. The close text in the head runs the same finish as back.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.PhonePresenter;
import com.evdetra.sdk.presenter2.CheckPasswordPresenter;
import com.evdetra.sdk.callback.PasswordResetCallback;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

public class RememberVerifyFragment extends BaseFragment<CheckPasswordPresenter> implements PasswordResetCallback {
    /**
     * Assigned in onCreateBefore; the next click and onRefreshEvent both use it.
     */
    private PhonePresenter presenter;
    private LinearLayout headLayout;
    private Button nextButton;
    private TextView headTitle;
    private TextView headLeftText;
    private PasswordInputView passwordInput;
    /**
     * Unlike the sibling screens, this defaults to 0 rather than -1 when the bundle lacks the key.
     */
    private int pageSource;

    public static String cachedValue;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new CheckPasswordPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_remember_verify_password;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headLeftText = (TextView) currentView.findViewById(R.id.head_left_txt);
        passwordInput = (PasswordInputView) currentView.findViewById(R.id.piv_verify_old_pwd);
        nextButton = (Button) currentView.findViewById(R.id.btn_verify_next);
        // Binds the next button to the password view through the shared watcher instance, right
        // after both are found.
        ButtonInputWatcher.getInstance().bind(nextButton, passwordInput);
        // The keyboard is toggled during initView here, whereas the bind-card screen does it in
        // initListener.
        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        headLeftText.setText(R.string.eju_close);
        headTitle.setText(R.string.eju_check_identity_title);
    }

    @Override
    public void initListener() {
        super.initListener();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // getContent supplies whatever the view holds at click time; no length check
                // happens in this class.
                presenter.updatePhone(passwordInput.getContent());
            }
        });
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }

    @Override
    public void cleanPassWord() {
        // Implements the callback by delegating to the view's own cleanPassWord.
        passwordInput.cleanPassWord();
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // getInt without a default returns 0 when the key is absent.
            pageSource = bundle.getInt("page_source_param");
        }
    }
}
