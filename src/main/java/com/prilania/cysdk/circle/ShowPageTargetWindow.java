/*
 * ruleInfo, context and pageKey are package fields that this class reads but never sets.
 * onCreateView uses ruleInfo to fill the layout and start an ImageLoadTask for the screenshot; if
 * ruleInfo is null it shows an error toast instead. The back area dismisses the dialog. The
 * continue button finds the current page's event and opens EditWindow through CircleManager with
 * this dialog attached, so a successful save in SaveRuleAsyncTask can dismiss it. Every dismissal
 * asks CircleManager to show the tip window again.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.beans.ImageInfo;
import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.listeners.ImageLoadTask;
import com.prilania.cysdk.hook.DeviceContext;

/**
 * Full-screen dialog showing a page rule that is already defined: its name, controller tag and
 * screenshot. The continue button opens EditWindow so the rule can be defined again.
 */
public class ShowPageTargetWindow extends DialogFragment implements View.OnClickListener{
    private TextView controllerNameView;
    private TextView ruleNameView;
    private ImageView screenshotView;
    private Button continueButton;
    private LinearLayout backLayout;
    /**
     * Passed on as the form's chartData when the user continues.
     */
    String pageKey;
    ImageInfo ruleInfo;
    Context context;
    private boolean saving = false;
    private int level = -1;
    private boolean charOpen = false;
    public ShowPageTargetWindow() {
        // The black no-title theme makes the dialog cover the screen without a title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Adjust-pan keeps a focused input visible by panning the window instead of resizing it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");
        dialog.getWindow();

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both branches use this inflated layout; the fallback creates a plain View only when
        // inflate returned null.
        View rootView = AppHelper.inflate("cydata_page_has_defined", container);
        if(ruleInfo != null) {
            continueButton = (Button) rootView.findViewById(AppHelper.getViewId("btn_continue_define"));
            continueButton.setOnClickListener(this);
            ruleNameView = rootView.findViewById(AppHelper.getViewId("tv_define_rule_name"));
            controllerNameView = rootView.findViewById(AppHelper.getViewId("tv_defined_page_controller_name"));
            screenshotView = rootView.findViewById(AppHelper.getViewId("iv_screenshot_defined_page"));
            backLayout = (LinearLayout) rootView.findViewById(AppHelper.getViewId("ll_cydata_main_back_page"));
            backLayout.setOnClickListener(this);
            String ruleNameFormat = AppHelper.getString("cydata_title_page_rule_name", new Object[0]);
            // The layout strings carry a literal {0} placeholder. For example, a format of "Rule:
            // {0}" with the name "Home" reads "Rule: Home".
            String ruleName = ruleNameFormat.replace("{0}", ruleInfo.name);
            ruleNameView.setText(ruleName);
            String ruleControllerNameFormat = AppHelper.getString("cydata_title_page_controller_name", new Object[0]);
            String ruleControllerName = ruleControllerNameFormat.replace("{0}", ruleInfo.imageTag);
            controllerNameView.setText(ruleControllerName);
            // The screenshot loads asynchronously from ruleInfo.imagePath, and the loader also
            // receives the iv_defined_icon id.
            new ImageLoadTask(context, screenshotView, AppHelper.getViewId("iv_defined_icon")).execute(new String[]{ruleInfo.imagePath});
            OverlayFrame overlayFrame = new OverlayFrame(context);
            overlayFrame.addView(rootView);
            return overlayFrame;
        }else {
            // Without ruleInfo, only the back control is wired up and an error toast is shown.
            if(rootView == null)
            rootView = new View(inflater.getContext());
            backLayout = (LinearLayout) rootView.findViewById(AppHelper.getViewId("ll_cydata_main_back_page"));
            backLayout.setOnClickListener(this);
            Toast.makeText(context, " 系统异常，请稍后再试", Toast.LENGTH_SHORT).show();
            return rootView;
        }
    }

    @Override
    public void onClick(View v) {
        // View ids are looked up by name at run time, so they are compared with if-tests rather
        // than a switch.
        if(v.getId() == AppHelper.getViewId("ll_cydata_main_back_page")) {
            dismiss();
        } else if(v.getId() == AppHelper.getViewId("btn_continue_define")) {
            EditWindow form = new EditWindow();
            DeviceContext context = DeviceContext.getInstance();
            Activity activity = (Activity)this.context;
            // The event is found by the package name and the page name of the activity, so context
            // must hold an Activity.
            TrackEvent trackEvent = EventCache.getInstance().findPageEvent(context.packageName,
                    context.getPageName(activity));
            if (trackEvent.id != null) {
                trackEvent = trackEvent.copy();
            }
            if (activity != null) {
                // These values reach SaveRuleAction, which sends flag "1" and this saved name as
                // oldName.
                String savedName = this.ruleInfo.name;
                form.hasSavedName = true;
                form.savedName = savedName;
                form.showForPage(trackEvent, activity);
                form.chartData = pageKey;
                // Storing this dialog on the form lets a successful save dismiss it together with
                // the form.
                form.pageTargetWindow = this;
                CircleManager.getInstance().showFragment(form, EditWindow.class.getName());
            }
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        CircleManager.getInstance().showTipWindow();
    }

}
