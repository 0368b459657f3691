/*
 * Base fragment that must be hosted by a SupportActivity. onAttach casts the host and keeps it in
 * activity until onDetach, and helpers that need the host do nothing while it is null. onCreate
 * runs the onPreCreate hook and, when restoring, re-applies the hidden state saved by
 * onSaveInstanceState through the host's FragmentHelper manager. onCreateView inflates
 * getLayoutId, and onViewCreated binds ButterKnife before calling onInitViews. The circle loading
 * dialog lives on the child fragment manager, Rx subscriptions are cleared in onDestroy, and
 * SupportActivity.onBackPressed asks handleBackPressed.
 */
package com.elvetec.yier.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.FragmentHelper;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.dialog.CircleLoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class SupportFragment extends Fragment implements BaseView {

    private CompositeSubscription RxSubscriptions; //订阅关系管理者
    /**
     * A host that is not a SupportActivity makes the cast in onAttach throw ClassCastException.
     */
    @Nullable
    public SupportActivity activity;
    /**
     * Created in onCreate; the dialog methods need onCreate to have run first.
     */
    CircleLoadingDialog circleLoadingDialog;//圆形加载对话框
    public boolean initialized;
    public String TAG;
    public boolean hasFeature = ThemeHelper.isNightTheme();
    /**
     * Set to false before onViewCreated to skip ButterKnife binding; onInitViews is called either
     * way.
     */
    public boolean bindViews = true;//是否在onViewCreated中绑定ButterKnife

    public void onPreCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onInitViews(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        circleLoadingDialog = new CircleLoadingDialog();
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        //恢复保存的隐藏状态
        if (activity != null && activity.fragmentHelper != null) {
            // The host is known here because onAttach runs before onCreate. State is re-applied
            // only when restoring, as a show or hide transaction built from the "ARG_IS_HIDDEN"
            // flag written in onSaveInstanceState.
            FragmentHelper helper = activity.fragmentHelper;
            if (savedInstanceState != null) {
                boolean isHidden = savedInstanceState.getBoolean("ARG_IS_HIDDEN");
                FragmentTransaction transaction = helper.fragmentManager.beginTransaction();
                if (isHidden) {
                    transaction.hide(this);
                } else {
                    transaction.show(this);
                }
                transaction.commit();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("ARG_IS_HIDDEN", isHidden());
        super.onSaveInstanceState(outState);
    }

    public final void showCircleLoadingDefault() {
        // On a background thread the show is posted through the host with a ShowLoadingRunnable;
        // when detached, nothing is shown.
        if (ViewInflater.isMainThread()) {
            showCircleDialog(true);
        } else {
            if (activity != null) {
                activity.runOnUiThread(new ShowLoadingRunnable(this));
            }
        }
    }

    /**
     * An added dialog is dismissed before showing, so the one instance is not added twice. Unlike
     * the activity version, this uses dismiss rather than dismissAllowingStateLoss and shows on
     * the child fragment manager.
     */
    final void showCircleDialog(boolean cancelable) {
        try {
            if (circleLoadingDialog.isAdded()) {
                circleLoadingDialog.dismiss();
            }
            if (!circleLoadingDialog.isVisible()) {
                try {
                    circleLoadingDialog.dismiss();
                } catch (Exception ignore) {
                }
                circleLoadingDialog.setCancelable(cancelable);
                circleLoadingDialog.show(getChildFragmentManager(), "circleLoadingDialog");
            }
        } catch (Exception e) {
            Log.e(TAG, "circleLoadingDialog:显示异常： ", e);
        }
    }

    @Override
    public final void hideLoading() {
        // Closes only when added; off the main thread a DismissFragmentDialogRunnable is posted
        // through the host, and nothing happens when detached.
        if (circleLoadingDialog.isAdded()) {
            try {
                if (ViewInflater.isMainThread()) {
                    circleLoadingDialog.dismiss();
                } else {
                    if (activity != null) {
                        activity.runOnUiThread(new DismissFragmentDialogRunnable(this));
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "closeLoadingDialog:关闭异常： ", e);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {

        activity = (SupportActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bindViews)
            ButterKnife.bind(this, view);
        // Runs after binding, so bound views are ready here unless bindViews is false.
        onInitViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are cleared only when some were added; clear unsubscribes each of them.
        if (RxSubscriptions != null && RxSubscriptions.hasSubscriptions()) {
            try {
                if (RxSubscriptions != null) {
                    RxSubscriptions.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showHideFragments(SupportFragment showFragment, SupportFragment hideFragment, SupportFragment... fragments) {

        // Returns without doing anything when detached, when the host has no helper, or when
        // showFragment is null; the transaction comes from showFragment's child fragment manager.
        if (activity == null || activity.fragmentHelper == null || showFragment == null) return;

        FragmentTransaction transaction = showFragment.getChildFragmentManager().beginTransaction().show(hideFragment);
        for (int i = 0; i < 2; i++) {
            transaction.hide(fragments[i]);
        }
        //防止界面保存异常
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Nullable
    public final <F extends SupportFragment> F findFragment(SupportFragment currentFragment, Class<F> targetFragmentClass) {
        // Null when detached or when the host has no helper; otherwise the helper does the search.
        return activity == null || activity.fragmentHelper == null ? null : activity.fragmentHelper.findFragment(currentFragment, targetFragmentClass);
    }

    @Override
    public final void showMessage(String message) {
        // A message sent while detached is dropped.
        if (activity != null)
            ToastUtils.showCenterToast(activity, message);
    }

    @Override
    public final void showEmptyView() {
        if (activity != null) {
            // Delegates to the host, which dismisses its plain loading dialog.
            activity.showEmptyView();
        }
    }


    /**
     * Override and return true to consume a back press; SupportActivity finishes only when no
     * visible fragment returns true.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * 添加订阅
     */
    public final void addSubscription(Subscription subscription) {
        // Created lazily; unlike the activity version, exceptions are not caught here.
        if (RxSubscriptions == null) {
            RxSubscriptions = new CompositeSubscription();
        }
        RxSubscriptions.add(subscription);
    }

    public final void handleError(Throwable e) {
        // Hands the error and this fragment to ErrorHandler.
        ErrorHandler.handle(this, e);
    }
}
