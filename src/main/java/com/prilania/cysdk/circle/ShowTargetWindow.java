/*
 * Full-screen dialog that lists the element rules already defined for a selection. loadRules must
 * run before the view is created. It parses the server's JSON array into ScreenshotInfo items and
 * keeps the targets and index id. onCreateView shows the rules through DefineRuleAdapter with a
 * count in the title, or an error toast when there are none. The continue button builds a
 * ModeEventLog for the index id and starts a SelectEventTask, guarded by the saving flag.
 * Dismissal clears the rule list and brings back CircleManager's tip window.
 */
package com.prilania.cysdk.circle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.beans.ModeEventLog;
import com.prilania.cysdk.beans.ScreenshotInfo;
import com.prilania.cysdk.beans.TypeValue;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.hook.ViewNode;

public class ShowTargetWindow extends DialogFragment implements View.OnClickListener{
    private TextView titleView;
    private Button continueButton;
    private LinearLayout backLayout;
    Context context;
    /**
     * content, level and charOpen keep the strategy values of the last parsed rule that had them;
     * each rule also keeps its own copy in valueInfo.
     */
    String content;
    private ListView rulesView;
    List<ViewNode> targets;
    List<ScreenshotInfo> rules;
    private DefineRuleAdapter rulesAdapter;
    /**
     * Guards the continue button. Once it is set, further clicks start no task, and this class
     * never clears it.
     */
    boolean saving = false;
    String indexId;
    int level = -1;
    boolean charOpen = false;
    public ShowTargetWindow() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");
        dialog.getWindow();

        return dialog;
    }

    /**
     * Each call replaces rules with a new list. An entry is kept only if it has name, image and
     * strategy, so the inner checks for those three keys always pass. A JSONException stops the
     * loop and keeps the entries parsed so far.
     */
    public final void loadRules(Context context, JSONArray jsonArray, List<ViewNode> targets, String indexId) {
        this.targets = targets;
        this.indexId = indexId;
        this.context = context;
        try {
            ScreenshotInfo info;
            rules = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++){
                info = new ScreenshotInfo();
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.has("name") && object.has("image") && object.has("strategy")) {
                    if (object.has("name")) info.name = object.getString("name");
                    if(object.has("image")) info.imagePath = object.getString("image");
                    // indexid is optional and is stored as the description.
                    if(object.has("indexid")) info.description = object.getString("indexid");
                    if(object.has("strategy")) {
                        TypeValue limit = new TypeValue();
                        JSONObject value = object.getJSONObject("strategy");
                        if (value.has("charopen")) {
                            // charopen arrives as a numeric string: "1" turns the limit on and any
                            // other number turns it off.
                            this.charOpen = Integer.parseInt(value.getString("charopen")) == 1 ? true: false;
                            limit.enabled = this.charOpen;
                        }
                        if (value.has("value")) {
                            this.content = value.getString("value");
                            limit.value = this.content;
                        }
                        if (value.has("level")) {
                            // level is also a numeric string; for example, "2" sets level 2 on
                            // both the limit and this dialog.
                            this.level = Integer.parseInt(value.getString("level"));
                            limit.level = this.level;
                        }
                        info.valueInfo = limit;
                    }
                    rules.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = AppHelper.inflate("cydata_widget_has_defined", container);
        // A null or empty rule list shows only the back control and an error toast.
        if(rules != null && rules.size() > 0){
            rulesView = (ListView)rootView.findViewById(AppHelper.getViewId("lv_defined_rules"));
            continueButton = (Button)rootView.findViewById(AppHelper.getViewId("btn_continue_define"));
            backLayout = (LinearLayout)rootView.findViewById(AppHelper.getViewId("ll_cydata_main_back"));
            backLayout.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            titleView = (TextView)rootView.findViewById(AppHelper.getViewId("tv_title"));
            // The adapter is created only once; when the view is created again, the existing
            // adapter is told that its data changed.
            if (rulesAdapter == null) {
                rulesAdapter = new DefineRuleAdapter(context, rules, AppHelper.getViewId("iv_defined_icon"));
                rulesView.setAdapter(rulesAdapter);
            } else {
                rulesAdapter.notifyDataSetChanged();
            }
            String titleFormat = AppHelper.getString("has_defined_targets", new Object[0]);
            // The title's {0} becomes the rule count; for example, three rules put "3" there.
            titleView.setText(titleFormat.replace("{0}", rules.size() + ""));
            OverlayFrame overlayFrame = new OverlayFrame(context);
            overlayFrame.addView(rootView);
            return overlayFrame;
        } else {
            if(rootView == null)
            rootView = new View(inflater.getContext());
            backLayout = (LinearLayout)rootView.findViewById(AppHelper.getViewId("ll_cydata_main_back"));
            backLayout.setOnClickListener(this);
            Toast.makeText(context, " 系统异常，请稍后再试", Toast.LENGTH_SHORT).show();
            return rootView;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppHelper.getViewId("ll_cydata_main_back")) {
            dismiss();
        } else if(v.getId() == AppHelper.getViewId("btn_continue_define") && !saving) {
            saving = true;

            String type = indexId;

            // The log takes its activity from CircleManager and adds only the index id to its base
            // fields. Its base JSON is the task's single argument.
            ModeEventLog eventLog = new ModeEventLog(CircleManager.getInstance().getActivity());
            eventLog.setMode(2);

            eventLog.indexId = type;

            SelectEventTask task = new SelectEventTask(this, targets);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{eventLog.toBaseJson().toString()});
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the list means a later onCreateView takes the empty-list branch unless
        // loadRules runs again.
        if (rules != null) {
            rules.clear();
            rules = null;
        }
        CircleManager.getInstance().showTipWindow();
    }
}
