package com.evdetra.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen of EvdeTraActivity. While its view exists it receives every DataManager event through
 * onRefreshEvent.
 */
public abstract class BaseFragment<P> extends Fragment {
    protected View currentView;
    protected Context fatherContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreateBefore();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fatherContext = getActivity();
        currentView = inflater.inflate(setContentViewId(), container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
        return currentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // shown again after the screen above it closed: back presses and return data come here
        FragmentSwitchUtils.currentFragment = this;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassEvent(ClassEvent<BaseModel> event) {
        onRefreshEvent(event);
    }

    public void onCreateBefore() {
    }

    public abstract int setContentViewId();

    public abstract View getHeadView();

    public abstract IBasePresenter setPresenter();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    public abstract void onBackMethod();

    /**
     * Arguments of a switch, handed over before the fragment is shown.
     */
    public void updateIntent(Bundle bundle) {
    }

    /**
     * Data returned by the screen above when it closes.
     */
    public void updateReturn(Bundle bundle) {
    }

    public void onRefreshEvent(ClassEvent<BaseModel> event) {
    }

    public void customFinish() {
        FragmentSwitchUtils.customFinish(null);
    }
}
