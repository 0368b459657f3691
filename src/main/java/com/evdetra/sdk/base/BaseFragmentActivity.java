package com.evdetra.sdk.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evdetra.sdk.EvdeTraManager;

/**
 * Host of the SDK screens; while it lives it is EvdeTraManager.currentActivity.
 */
public abstract class BaseFragmentActivity<P> extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateBefore();
        super.onCreate(savedInstanceState);
        EvdeTraManager.currentActivity = this;
        setContentView(setContentViewId());
        initIntent();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EvdeTraManager.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (EvdeTraManager.currentActivity == this) {
            EvdeTraManager.currentActivity = null;
        }
        super.onDestroy();
    }

    public void onCreateBefore() {
    }

    public void initIntent() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public abstract IBasePresenter setPresenter();

    public abstract int setContentViewId();
}
