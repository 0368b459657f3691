/*
 * Base activity that screens extend. onCreate optionally turns on slide window transitions, runs
 * the onPreCreate hook, creates the loading dialogs and a FragmentHelper over the support fragment
 * manager, inflates the subclass's getLayoutId, binds the optional back and title views with
 * ButterKnife, restores the saved title and then calls onInitViews. Back presses go to the visible
 * SupportFragments through handleBackPressed, and the activity finishes only when none of them
 * consumes the press. Rx subscriptions added through addSubscription share one composite that is
 * cleared in onDestroy. An optional shake detector is registered in onResume and unregistered in
 * onPause, and the dialog helpers catch and print or log their own exceptions instead of
 * rethrowing them.
 */
package com.elvetec.yier.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.FragmentHelper;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.ShakeDetector;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.dialog.CircleLoadingDialog;
import com.elvetec.yier.view.dialog.LoadingDialog;
import com.elvetec.yier.view.dialog.ShareDialog;
import com.elvetec.yier.view.dialog.SuperShareDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class SupportActivity extends AppCompatActivity implements BaseView {

    /**
     * Null when the layout has no iv_back view, because the binding looks it up as optional;
     * setBackListener then attaches nothing.
     */
    @Nullable
    @BindView(R.id.iv_back)
    protected ImageView mBack;//标题栏返回按钮
    @Nullable
    @BindView(R.id.tv_title)
    protected TextView mTitle;//标题栏标题

    /**
     * Single instances reused for every show and hide; both are created in onCreate, so the
     * loading methods need onCreate to have run first.
     */
    LoadingDialog loadingDialog;//加载对话框
    CircleLoadingDialog circleLoadingDialog;//圆形加载对话框
    /**
     * Created lazily on the first addSubscription and cleared in onDestroy; stays null if nothing
     * is ever added.
     */
    private CompositeSubscription RxSubscriptions; //订阅关系管理者
    /**
     * Read once when the activity object is constructed; nothing in this class updates it
     * afterwards.
     */
    public boolean hasFeature = ThemeHelper.isNightTheme();
    @Nullable
    public FragmentHelper fragmentHelper;//Fragment切换工具
    /**
     * Created with the activity; showShareDialog still recreates it if it has been set to null.
     */
    ShareDialog shareDialog = new ShareDialog();//分享工具
    SuperShareDialog superShareDialog;
    @Nullable
    ShakeDetector sensorListener;//运动管理工具
    /**
     * Read at the very start of onCreate, so a subclass has to set it in a field initializer or
     * constructor; setting it later has no effect.
     */
    public boolean slideTransition = false;//是否使用滑动过渡

    /**
     * Set to the simple class name in onCreate and used as the log tag by the dialog helpers; null
     * before that.
     */
    public String TAG;

    /**
     * The activity itself is the Context handed to ToastUtils.
     */
    public final Context getContext() {
        return this;
    }

    /**
     * Runs before super.onCreate, before any dialog, helper or content view exists, so bound views
     * are still null here.
     */
    public void onPreCreate(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Runs after binding and title restore; overrides should call super, or the back button gets
     * no click listener.
     */
    public void onInitViews(@Nullable Bundle savedInstanceState) {
        setBackListener();
    }

    public final void showShareDialog() {
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog();
            }
            // Shows only when not already visible. A dialog that is added but not visible is
            // dismissed first, so show does not add the same fragment instance a second time,
            // which the fragment manager rejects.
            if (!shareDialog.isVisible()) {
                if (shareDialog.isAdded()) {
                    shareDialog.dismissAllowingStateLoss();
                }
                shareDialog.show(getSupportFragmentManager(), "share");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the dialog is already visible the call does nothing, and the new bitmap is not stored;
     * a null bitmap keeps whatever bitmap the dialog already holds.
     */
    public final void showSuperShareDialog(Bitmap bitmap) {
        try {
            if (superShareDialog == null) {
                superShareDialog = new SuperShareDialog();
            }
            if (!superShareDialog.isVisible()) {
                if (superShareDialog.isAdded()) {
                    superShareDialog.dismissAllowingStateLoss();
                }
                superShareDialog.show(getSupportFragmentManager(), "supershare");
                if (bitmap != null && superShareDialog.mBitmap != bitmap) {
                    superShareDialog.mBitmap = bitmap;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void setTitleText(String title) {
        // Null or empty titles are ignored, leaving the current text in place.
        if (TextUtils.isEmpty(title)) return;
        try {
            if (mTitle != null) mTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getTitleText() {
        // Null when the layout has no tv_title view.
        return mTitle == null ? null : mTitle.getText().toString();
    }


    protected final void setBackListener() {
        try {
            if (mBack != null) {
                // A new BackClickListener receiving this activity is attached on each call.
                mBack.setOnClickListener(new BackClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested before the content view is set, so the transition
        // block runs ahead of setContentView. It is limited to Lollipop and later, where content
        // transitions and Slide exist. With slideTransition true, the screen enters sliding from
        // the end edge and exits toward the start edge.
        TAG=getClass().getSimpleName();
        //允许滑动切换
        if (slideTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //开启内容过渡支持
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

            //进入时的滑动过渡
            getWindow().setEnterTransition(new Slide(Gravity.END));
            //退出时的滑动过渡
            getWindow().setExitTransition(new Slide(Gravity.START));
        }
        onPreCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog();//初始化加载对话框
        circleLoadingDialog = new CircleLoadingDialog();
        fragmentHelper = new FragmentHelper(getSupportFragmentManager());
        // The content view must exist before ButterKnife.bind, which finds the views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Restores the title saved by onSaveInstanceState; this runs before onInitViews, so a
        // title set there replaces the restored one.
        if (savedInstanceState != null && mTitle != null) {
            mTitle.setText(savedInstanceState.getString("TITLE"));
        }
        onInitViews(savedInstanceState);

    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onLoadFinished() {
    }

    public final void setTitleClickListener() {
        if (mTitle != null) {
            // Does nothing when the layout has no title view.
            mTitle.setOnClickListener(new CheckedClickListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters and drops the manager, so onResume fetches it again. Registration happens in
        // onResume and removal in onPause.
        if (sensorListener != null) {
            ShakeDetector detector = sensorListener;
            if (detector.sensorManager != null) {
                detector.sensorManager.unregisterListener(detector);
                // Clearing the manager also makes a second onPause in a row skip the unregister
                // call.
                detector.sensorManager = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorListener != null) {
            ShakeDetector detector = sensorListener;
            // The manager is looked up from the detector's own context on each resume.
            // Registration also needs the static ShakeDetector.enabled flag and an accelerometer;
            // on a device without one the detector stays unregistered.
            detector.sensorManager = (SensorManager) detector.context.getSystemService(Context.SENSOR_SERVICE);
            if (ShakeDetector.enabled && detector.sensorManager != null) {
                Sensor defaultSensor = detector.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (defaultSensor != null) {
                    detector.sensorManager.registerListener(detector, defaultSensor, SensorManager.SENSOR_DELAY_UI);
                }
            }
        }
    }

    /**
     * 加载多个根Fragment
     */
    public final void loadRootFragments(int containerId, SupportFragment... supportFragments) {
        // Does nothing before onCreate, while the helper is null; a fresh transaction from the
        // helper's manager is passed in, and any exception from loading is printed and swallowed.
        if (fragmentHelper != null) {
            try {
                FragmentHelper.loadMultipleRootFragments(containerId, 0,
                        fragmentHelper.fragmentManager.beginTransaction(), true, supportFragments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Collects the fragments to ask, starting from the last one added. Each top-level fragment
        // that is added, not hidden and has a true user-visible hint contributes the top visible
        // child of its child manager, or itself when there is none.
        List<Fragment> fragments = null;
        if (fragmentHelper != null && fragmentHelper.fragmentManager != null) {
            List<Fragment> addedFragments = fragmentHelper.fragmentManager.getFragments();
            if (addedFragments != null && !addedFragments.isEmpty()) {
                fragments = new ArrayList<>();
                //从栈顶开始收集可见的Fragment
                for (int i = addedFragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = addedFragments.get(i);
                    if (fragment != null && fragment.isAdded() && !fragment.isHidden()
                            && fragment.getUserVisibleHint()) {
                        Fragment child = fragmentHelper.getTopVisibleFragment(fragment.getChildFragmentManager());
                        if (child != null) {
                            fragments.add(child);
                        } else {
                            fragments.add(fragment);
                        }
                    }
                }
            }
        }

        // Every collected fragment is asked, even after one returns true. With visible fragments A
        // added before B, B is asked first and then A, and the activity stays open if either
        // returns true; only SupportFragment instances can consume the press.
        boolean isHandled = false;
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SupportFragment && ((SupportFragment) fragment).handleBackPressed()) {
                    isHandled = true;
                }
            }
        }

        // When nothing consumed the press the activity finishes through finishSelf;
        // super.onBackPressed is never called, so the framework does not pop the fragment back
        // stack here.
        if (!isHandled) {
            finishSelf();
        }

    }


    @Override
    public final void showMessage(String message) {
        ToastUtils.showCenterToast(getContext(), message);
    }

    /**
     * 显示Top长Toast
     */
    public final void showLongToast(String message) {
        ToastUtils.showTopToast(getContext(), message);
    }

    /**
     * 显示Top长Toast
     */
    public final void showLongToastRes(@StringRes int stringId) {
        ToastUtils.showTopToast(getContext(), getString(stringId));
    }

    /**
     * 显示中心化短Toast
     */

    public final void showShortToastRes(int message) {
        // The int is a string resource id resolved with getString, which throws for an unknown id.
        ToastUtils.showCenterToast(getContext(), getString(message));
    }

    public final void showLoadingDialog() {
        try {
            // An added dialog is dismissed first, so the single instance can be shown again
            // without being added twice; any exception from the second dismiss is ignored. Unlike
            // showCircleLoading, this does not move to the UI thread, so callers must already be
            // on it, and the dialog is always cancelable.
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            if (!loadingDialog.isVisible()) {
                try {
                    loadingDialog.dismissAllowingStateLoss();
                } catch (Exception ignore) {
                }
                loadingDialog.setCancelable(true);
                loadingDialog.show(getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            Log.e(TAG, "showLoadingDialog:显示异常： ", e);
        }
    }

    public final void showCircleLoading(final boolean cancelable) {
        // Calls from a background thread are posted to the UI thread, so the dialog work always
        // runs there.
        if (ViewInflater.isMainThread()) {
            showCircleDialog(cancelable);
        } else {
            runOnUiThread(() -> showCircleDialog(cancelable));
        }
    }


    public final void showCircleLoadingDefault() {
        showCircleLoading(true);
    }

    /**
     * Same steps as showLoadingDialog, applied to the circle dialog, with cancelability chosen by
     * the caller.
     */
    final void showCircleDialog(boolean cancelable) {
        try {
            if (circleLoadingDialog.isAdded()) {
                circleLoadingDialog.dismissAllowingStateLoss();
            }
            if (!circleLoadingDialog.isVisible()) {
                try {
                    circleLoadingDialog.dismissAllowingStateLoss();
                } catch (Exception ignore) {
                }
                circleLoadingDialog.setCancelable(cancelable);
                circleLoadingDialog.show(getSupportFragmentManager(), "circleLoadingDialog");
            }
        } catch (Exception e) {
            Log.e(TAG, "circleLoadingDialog:显示异常： ", e);
        }
    }

    @Override
    public final void hideLoading() {
        // Only the circle dialog is closed here, and only when it is added; off the main thread a
        // DismissDialogRunnable built with this activity is posted instead.
        if (circleLoadingDialog.isAdded()) {
            try {
                if (ViewInflater.isMainThread()) {
                    circleLoadingDialog.dismissAllowingStateLoss();
                } else {
                    runOnUiThread(new DismissDialogRunnable(this));
                }
            } catch (Exception e) {
                Log.e(TAG, "closeLoadingDialog:关闭异常： ", e);
            }
        }
    }

    @Override
    public final void showEmptyView() {
        try {

            // Only the plain loading dialog is dismissed, and only when added; the circle dialog
            // is closed by hideLoading.
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e(TAG, "closeLoadingDialog:关闭异常： ", e);
        }

    }

    /**
     * 打开键盘
     *
     * @param editText 焦点EditText
     */
    public void openKeyBoard(View editText) {
        KeyboardUtils.showKeyboard(this, editText);
    }

    /**
     * 安全隐藏键盘
     */
    public final void hideKeyboard() {
        try {
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final boolean finishSelf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the activity runs its exit transition before finishing; the
            // result is always true.
            finishAfterTransition();
        } else {
            finish();
        }
        return true;
    }


    /**
     * 添加订阅
     */
    public final void addSubscription(Subscription subscription) {
        try {
            if (RxSubscriptions == null) {
                RxSubscriptions = new CompositeSubscription();
            }
            RxSubscriptions.add(subscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // clear unsubscribes every added subscription and empties the composite;
            // super.onDestroy has already run.
            if (RxSubscriptions != null && RxSubscriptions.hasSubscriptions()) {
                if (RxSubscriptions != null) {
                    RxSubscriptions.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 抛出异常到全局
     */
    public void handleError(Throwable e) {
        // Hands the error and this activity to ErrorHandler.
        ErrorHandler.handle(this, e);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The title goes under the "TITLE" key that onCreate reads back; nothing is saved when
        // there is no title view.
        if (mTitle != null) {
            outState.putString("TITLE", mTitle.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }
}
