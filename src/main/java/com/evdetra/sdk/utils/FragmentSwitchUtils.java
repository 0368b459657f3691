/*
 * Drives page navigation inside the SDK activity. Pages are fragments created by
 * FragmentManagerFactory from int keys, swapped into the content container with slide animations,
 * and pushed onto the back stack under their class name; hasFragmentAddPop and the clear-top pop
 * look up that name. Returning pages hand a Bundle back through updateReturn from a one-shot
 * back-stack listener, and OpenAccountSuccessSkip picks the page to show after account opening
 * from the configured builder.
 */
package com.evdetra.sdk.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.SelectPayConfig;

/**
 * Every method works on EvdeTraManager.currentActivity cast to FragmentActivity. That activity must
 * contain the container R.id.evdetra_content.
 */
public class FragmentSwitchUtils {

    /**
     * Assigned only in changeFragment, so it holds the most recently pushed fragment; the
     * back-stack listeners call updateReturn on it.
     */
    public static BaseFragment currentFragment = null;

    /**
     * Arguments are set only for a non-null bundle; switchFragment passes null and hands its data
     * over through updateIntent instead.
     */
    private static void changeFragment(BaseFragment fragment, Bundle bundle){
        if(bundle != null) {
            fragment.setArguments(bundle);
        }
        currentFragment = fragment;
        FragmentTransaction transaction = ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().beginTransaction();
        //设置过渡动画
        transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        //替换Fragment
        transaction.replace(R.id.evdetra_content, fragment);
        //以类名加入返回栈
        transaction.addToBackStack(fragment.getClass().getName());
        // commitAllowingStateLoss does not throw when the activity has already saved its state;
        // such a transaction may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void switchFragment(int fragment_name, Bundle bundle){
        // Key 1000 never navigates, and a key for which the factory returns null is ignored.
        if(fragment_name != 1000){
            BaseFragment baseFragment = FragmentManagerFactory.Builder().createFragment(fragment_name, true);
            if (baseFragment != null) {
                baseFragment.updateIntent(bundle);
                changeFragment(baseFragment, null);
            }
        }
    }

    public static void customFinish(final Bundle bundle) {
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);

        // On the last page, or with an empty back stack, the whole activity closes instead of
        // popping.
        if (((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            EvdeTraManager.currentActivity.finish();
        }else {
            ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().popBackStack();

           ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
               @Override
               public void onBackStackChanged() {
                   // popBackStack is asynchronous, so the bundle is delivered once the stack has
                   // changed, and the listener removes itself after that delivery.
                   if(bundle != null) {
                       currentFragment.updateReturn(bundle);
                       ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().removeOnBackStackChangedListener(this);
                   }
               }
           });
        }
    }

    /**
     * 界面跳转
     * @param fragment_name 要跳转到的Fragment key
     * @param bundle        传递过来的参数
     */
    public static void clearTopChangeFragment(int fragment_name, Bundle bundle) {
        clearTopChangeFragment(fragment_name, bundle, true);
    }

    private static void clearTopChangeFragment(final int fragment_name, final Bundle bundle, final boolean b) {
        // Hides the keyboard, then pops back to the target's entry with flag 0, which keeps that
        // entry and removes every entry above it: a stack A, B, C with target B leaves A, B.
        if(fragment_name != 1000){
            KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);

            // This instance is used only for its class name, which matches the back-stack entry
            // name.
            final BaseFragment baseFragment= FragmentManagerFactory.Builder().createFragment(fragment_name);

            // With no entry of that name yet, a new page is pushed first and receives the bundle
            // through updateIntent.
            if(!hasFragmentAddPop(baseFragment.getClass().getName())) {
                switchFragment(fragment_name, bundle);
            }

            ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // b is false when called from OpenAccountSuccessSkip, so there the bundle
                    // reaches only a newly pushed page.
                    if(bundle != null && b) {
                        currentFragment.updateReturn(bundle);
                    }
                    ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().removeOnBackStackChangedListener(this);
                }
            });

            ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().popBackStackImmediate(baseFragment.getClass().getName(), 0);
        }
    }

    private static boolean hasFragmentAddPop(String fragName){
        // Scans entry names from the bottom of the stack and returns true at the first name equal
        // to fragName.
        int count = ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryCount();
        for(int i=0; i < count; i++){
            if(((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryAt(i).getName().equals(fragName)) {
                return true;
            }
        }
       return false;
    }

    /**
     * 开户成功后跳转到配置的目标界面
     * 标志：page_source_param
     * @param sourceType  为1212时清除目标界面之上的界面，否则正常跳转
     */
    public static void OpenAccountSuccessSkip(int sourceType){
        // A null builder or a target key of -1 means no page is configured, and nothing happens.
        IBaseBuilder iBaseBuilder = EvdeTraManager.getInstance().getConfigBuilder();
        if(iBaseBuilder != null){
            int fragment_name = iBaseBuilder.getFragmentName();
            if(fragment_name != -1){
                Bundle bundle = null;
                // Key 1003 also carries body and sign from the config, so the builder must then be
                // a SelectPayConfig or the cast throws.
                if(fragment_name == 1003 && iBaseBuilder != null){
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                    bundle.putString("selectpay_body_param",((SelectPayConfig)iBaseBuilder).getBody());
                    bundle.putString("selectpay_sign_param",((SelectPayConfig)iBaseBuilder).getSign());
                }

                // Each of these keys gets only page_source_param 1000; any key not listed here
                // travels with a null bundle.
                if(fragment_name == FragmentManagerFactory.Verify_Status_Fragment_Parm || fragment_name == FragmentManagerFactory.RealNameAuth_Fragment_Parm && iBaseBuilder != null){
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                }

                if(fragment_name == 1002 && iBaseBuilder != null){
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                }

                if(fragment_name == 1004 && iBaseBuilder != null){
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", 1000);
                }

                // 1212 pops back to an existing page without returning the bundle through
                // updateReturn; any other value pushes a new page.
                if(1212 == sourceType) {
                    clearTopChangeFragment(fragment_name, bundle, false);
                }else {  //正常跳转
                    switchFragment(fragment_name, bundle);
                }
            }
        }
    }
}
