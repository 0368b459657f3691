/*
 * Hosts the SDK's fragment-based screens in a single activity laid out from evdetra_activity. The
 * presenter is created in onCreateBefore and handed back from setPresenter, and initData delegates
 * fragment opening to FragmentSwitchUtils. The back key is routed to whichever fragment is
 * current. finish resets the keyboard, the manager, the bank-card flag and the shared data before
 * the activity closes.
 */
package com.evdetra.sdk.act;

import android.view.KeyEvent;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragmentActivity;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.PayPresenter;
import com.evdetra.sdk.callback.DialogCallback;
import com.evdetra.sdk.presenter2.PlaceholderPresenter;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.UserState;

public class EvdeTraActivity extends BaseFragmentActivity<PlaceholderPresenter> implements DialogCallback {
    private PayPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it stays null until this hook has run.
        presenter = new PlaceholderPresenter(this);

    }

    @Override
    public void initIntent() {
        super.initIntent();


    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the base initData and leaves the fragment switching to FragmentSwitchUtils,
        // passing 1000 as given.
        FragmentSwitchUtils.OpenAccountSuccessSkip(1000);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_activity;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Back is always consumed (the method returns true) and handed to the fragment that
        // FragmentSwitchUtils tracks as current; any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回上层
            back = true;
            FragmentSwitchUtils.currentFragment.onBackMethod();
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }


    @Override
    public void finish() {
        // The keyboard is hidden while the window still exists, then the shared SDK state
        // (manager, bound-card flag, cached data) is cleared before super.finish.
        KeyboardUtil.hideKeyboard(EvdeTraActivity.this);
        EvdeTraManager.getInstance().cleanManager();
        UserState.setBankCardBound(false);
        DataManager.getInstance().cleanData();
        super.finish();

    }
}
