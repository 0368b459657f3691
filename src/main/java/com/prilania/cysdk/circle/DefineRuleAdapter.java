/*
 * Fills a list with one row per ScreenshotInfo rule, showing a numbered name, a screenshot loaded
 * in the background, an ID line and a value description. Each getView call inflates a fresh row by
 * resource name and fills it from the rule at that position. The toggle in each row only mirrors
 * the rule's state and cannot be changed by the user.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prilania.cysdk.beans.ScreenshotInfo;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.listeners.ImageLoadTask;
import com.prilania.cysdk.util.ViewFinder;

import java.util.List;

/**
 * 指标Adapter
 */
public final class DefineRuleAdapter extends BaseAdapter {
    private Context context;
    private List<ScreenshotInfo> rules;
    /**
     * Pixel size handed to every ImageLoadTask started by getView.
     */
    private int imageSize;

    public DefineRuleAdapter(Context context, List<ScreenshotInfo> rules, int imageSize) {
        this.context = context;
        this.rules = rules;
        this.imageSize = imageSize;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public Object getItem(int position) {
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the ID, so IDs follow list order rather than the rule.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call builds a new row view.
        View container = AppHelper.inflate("defing_rule_item", null);
        TextView rule = (TextView) ViewFinder.findView(container, "tv_define_rule_name");
        TextView ruleNumber = (TextView) ViewFinder.findView(container, "tv_define_rule_limit_content_detail_desc");
        ImageView screenshotView = (ImageView) ViewFinder.findView(container, "iv_define_rule_screenshot");

        ToggleButton toggleButton = (ToggleButton) ViewFinder.findView(container, "togbtn_limit_content_check");

        TextView widgetIndexId = (TextView) ViewFinder.findView(container, "tv_widget_indexid");
        ScreenshotInfo item = rules.get(position);

        // Rules are numbered from 1: position 0 with name "x" is shown as 指标1:x.
        rule.setText("指标" + (position + 1) + ":" + item.name);
        // Each getView call starts its own load task for this row's ImageView, so a row that is
        // built again loads its image again.
        new ImageLoadTask(context, screenshotView, imageSize).execute(new String[]{item.imagePath});
        String rule_template = AppHelper.getString("limit_content_detail_desc", new Object[0]);
        String rule_number_content = rule_template;
        // A disabled rule shows the fixed "closed" text. An enabled one puts its value in place of
        // {0} in the template, e.g. value "5" turns "...{0}..." into "...5...".
        if (!item.valueInfo.enabled) {
            rule_number_content = AppHelper.getString("close_content_limit_toggle_desc", new Object[0]);
        } else {
            rule_number_content = rule_number_content.replace("{0}", item.valueInfo.value);
        }

        widgetIndexId.setText("指标ID： " + item.description);
        ruleNumber.setText(rule_number_content);
        // Checked only when the rule is enabled and also has a non-empty value.
        toggleButton.setChecked(item.valueInfo.enabled && !TextUtils.isEmpty(item.valueInfo.value));


        // Disabled so the toggle is display-only in this list.
        toggleButton.setEnabled(false);

        return container;
    }

}
