package com.prilania.cysdk.circle;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.beans.ModeEventLog;
import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.beans.ViewNodeInfo;
import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.hook.ViewNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen dialog where a circled page, or one of the circled elements, is named and saved as a
 * rule. Elements are listed with their screenshots; picking one names it and asks the manager for
 * its figures (EventChangeTask). Save hands the rule to SaveRuleAction.
 */
public final class EditWindow extends DialogFragment implements View.OnClickListener {

    /** The activity under circle and the context of the open dialog, for the tasks it starts. */
    static final class DataStore {
        Activity activity;
        Context context;
    }

    private static final DataStore dataStore = new DataStore();

    String chartData;
    Context context;
    List<ViewNode> elements;
    boolean isPageMode;
    String pageType;
    boolean useActivityName;
    ShowTargetWindow targetWindow;
    ShowPageTargetWindow pageTargetWindow;
    boolean hasSavedName;
    String savedName;
    EditText nameEdit;
    boolean nameDirty;
    boolean saveInProgress;
    boolean saveRequested;
    TextView titleView;
    ViewNodeInfo currentNode;
    boolean limitEnabled;
    /** Index of the picked element in nodeItems, -1 before a pick. */
    int level = -1;
    int selectedIndex = -1;
    String selectedContent;
    List<ViewNodeInfo> nodeItems;
    ImageView screenshotView;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss", Locale.US);
    ViewNodeAdapter nodeAdapter;
    boolean isQuerying;
    View contextStats;
    JSONArray jsonArray;
    boolean pageRendered;
    TextView pageViewValue;
    TextView usersNumberView;
    TextView accountNumberView;
    private TrackEvent pageTag;
    private Button saveButton;
    private ListView nodeList;
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public EditWindow() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    static DataStore getDataStore() {
        return dataStore;
    }

    static EventCache getTagStore() {
        return EventCache.getInstance();
    }

    /**
     * Shows "1.2万" for 12345; counts below 10000 stay as they are.
     */
    final String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : new DecimalFormat("#0.#").format(count / 10000f) + "万";
    }

    /**
     * A trailing unit such as "万" or "%" is drawn smaller than the figure.
     */
    static CharSequence styleUnitSuffix(String value) {
        SpannableString text = new SpannableString(value);
        if (value.length() > 1 && !Character.isDigit(value.charAt(value.length() - 1))) {
            text.setSpan(new RelativeSizeSpan(0.6f), value.length() - 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * The page event that an element rule belongs to.
     */
    final void createCurrentPageTag(String packageName, String pageName, String query) {
        pageTag = EventCache.createEvent(packageName, "page", pageName, null, null, null, query, null, null);
    }

    /**
     * Keeps the activity in its present orientation until the dialog is dismissed.
     */
    final void lockOrientation(Activity activity) {
        savedOrientation = activity.getRequestedOrientation();
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    final void showForElements(Activity activity, List<ViewNode> elements, String pageName, String pageType,
                               boolean pageMode, String packageName) {
        this.context = activity;
        this.elements = elements;
        this.pageType = pageType;
        this.isPageMode = pageMode;
        boolean hasQuery = elements != null && !elements.isEmpty() && elements.get(0).eventData != null;
        createCurrentPageTag(packageName, pageName, hasQuery ? elements.get(0).eventData.query : "");
        lockOrientation(activity);
    }

    final void showForPage(TrackEvent pageEvent, Activity activity) {
        this.context = activity;
        this.isPageMode = true;
        this.pageTag = pageEvent;
        lockOrientation(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Screen captures leave the dialog out.
        dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataStore.activity = getActivity();
        dataStore.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtil.dp2px(context, 12);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        TextView back = new TextView(context);
        back.setText("取消");
        back.setTextColor(Color.DKGRAY);
        back.setOnClickListener(new DismissClickListener(this));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(android.view.Gravity.CENTER);
        saveButton = new Button(context);
        saveButton.setText("保存");
        saveButton.setOnClickListener(this);
        header.addView(back);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(saveButton);
        root.addView(header);

        nameEdit = new EditText(context);
        nameEdit.setHint("指标名称");
        nameEdit.setText(hasSavedName ? savedName : pageTag != null && pageTag.name != null ? pageTag.name : "");
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typing counts; the name that picking an element fills in does not.
                nameDirty |= nameEdit.hasFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        root.addView(nameEdit);

        contextStats = new LinearLayout(context);
        pageViewValue = new TextView(context);
        usersNumberView = new TextView(context);
        accountNumberView = new TextView(context);
        for (TextView figure : new TextView[]{pageViewValue, usersNumberView, accountNumberView}) {
            figure.setTextColor(Color.BLACK);
            figure.setGravity(android.view.Gravity.CENTER);
            ((LinearLayout) contextStats).addView(figure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(contextStats);

        screenshotView = new ImageView(context);
        screenshotView.setAdjustViewBounds(true);
        root.addView(screenshotView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (isPageMode) {
            screenshotView.setImageBitmap(ScreenCapture.captureView(getActivity().getWindow().getDecorView()));
        } else {
            nodeItems = new ArrayList<>();
            for (ViewNode node : elements) {
                ViewNodeInfo item = new ViewNodeInfo();
                node.buildNodeId();
                item.nodeId = node.nodeId;
                item.screenshot = ScreenCapture.captureViewNode(node);
                item.content = node.content;
                item.desc = TextUtils.isEmpty(node.content) ? DisplayUtil.getTypeName(Integer.parseInt(node.getViewType())) : node.content;
                item.path = node.elementPath;
                item.clazzName = node.mView.getClass().getName();
                item.type = node.getViewType();
                item.pageName = pageTag != null ? pageTag.attrs.path : pageType;
                if (item.screenshot != null) {
                    nodeItems.add(item);
                }
            }
            nodeAdapter = new ViewNodeAdapter(context, nodeItems);
            nodeList = new ListView(context);
            nodeList.setAdapter(nodeAdapter);
            NodeItemClickListener pick = new NodeItemClickListener(this, nodeItems);
            nodeList.setOnItemClickListener(pick);
            root.addView(nodeList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            if (!nodeItems.isEmpty()) {
                pick.onItemClick(nodeList, null, 0, 0);
            }
        }
        updateTitle();
        if (chartData != null) {
            refreshChart(chartData);
        }
        pageRendered = true;
        OverlayFrame overlayFrame = new OverlayFrame(context);
        overlayFrame.addView(root);
        return overlayFrame;
    }

    @Override
    public void onClick(View v) {
        if (saveInProgress) {
            return;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(context, "请输入指标名称", Toast.LENGTH_SHORT).show();
            return;
        }
        saveInProgress = true;
        saveRequested = true;
        setInputEnabled(false);
        new SaveRuleAction(this).run();
    }

    final void updateTitle() {
        titleView.setText(isPageMode ? "定义页面指标" : "定义元素指标");
    }

    final void setInputEnabled(boolean enabled) {
        nameEdit.setEnabled(enabled);
        saveButton.setEnabled(enabled);
        if (nodeList != null) {
            nodeList.setEnabled(enabled);
        }
    }

    final void setLoading(boolean loading) {
        contextStats.setAlpha(loading ? 0.4f : 1f);
    }

    /**
     * Asks the manager for the figures of the picked element.
     */
    final void startQuery() {
        Activity activity = dataStore.activity != null ? dataStore.activity : (Activity) context;
        ModeEventLog query = new ModeEventLog(activity);
        query.setMode(2);
        query.indexId = selectedContent;
        isQuerying = true;
        setLoading(true);
        new EventChangeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query.toBaseJson().toString());
    }

    /**
     * Shows the page views ("pv"), the users ("uv") and users per page view from a manager reply.
     */
    final void refreshChart(String respData) {
        isQuerying = false;
        setLoading(false);
        try {
            JSONObject data = new JSONObject(respData);
            int pageView = data.optInt("pv");
            int users = data.optInt("uv");
            pageViewValue.setText(styleUnitSuffix(formatCount(pageView)));
            usersNumberView.setText(styleUnitSuffix(formatCount(users)));
            accountNumberView.setText(pageView > 0 ? styleUnitSuffix(new DecimalFormat("#0.0#%").format((float) users / pageView)) : "-");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dataStore.activity != null) {
            dataStore.activity.setRequestedOrientation(savedOrientation);
        }
        dataStore.activity = null;
        dataStore.context = null;
        CircleManager.getInstance().showTipWindow();
    }
}
