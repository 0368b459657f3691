/*
 * Posts a JSON body to the manager server's selectEventCheck endpoint on a background thread, then
 * picks an editing dialog on the UI thread for the selected view nodes. The constructor captures
 * the floating circle, page name, node list and page info, and onPostExecute reads them. A 200
 * response is parsed as JSON, and its status string picks the branch. Status 1012 with a data1
 * array opens a ShowTargetWindow. Status 1000 opens an EditWindow, set up either field by field or
 * through showForElements, depending on the first node's autoOpen flag. Both branches hide the
 * circle before showing the dialog.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.event.EventData;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.net.RequestBuilder;

public final class CheckWidgetTask extends AsyncTask {

    /**
     * These fields are set only by the constructor and read only in onPostExecute; the list is
     * held by reference, so later changes to it are seen by the task.
     */
    private FloatingCircleView tipWindow;
    private String pageName;
    private List<ViewNode> nodes;
    private String pageInfo;

    @Override
    protected final Object doInBackground(Object... params) {
        // The varargs array is cast to String[], so callers must pass Strings; only the first
        // element is sent as the request body.
        String[] strings = (String[]) params;
        Pair pair1;
        if (strings != null && strings.length > 0) {
            Logger.logTrace("=======================CheckWidgetHasDefined======params = " + strings[0]);
            // The path is appended straight onto the configured base URL with no separator
            // inserted, and String.valueOf turns a null base into the text null.
            StringBuilder builder = new StringBuilder(String.valueOf(SdkConfig.managerUrl));
            String url = builder.append("selectEventCheck").toString();
            RequestBuilder post = new RequestBuilder();
            post.url = url;
            post.method = "POST";
            // getBytes with no argument encodes the body in the platform default charset.
            post.body = strings[0].getBytes();
            pair1 = post.build().execute();
        } else {
            pair1 = new Pair<>("0", "");
        }

        return pair1;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The result is read as a pair of HTTP status code and raw response bytes; the bytes are
        // decoded with the platform default charset.
        Pair<Integer, byte[]> pair = (Pair<Integer, byte[]>) o;
        try {
            String respData = new String(pair.second);
            Logger.logTrace("===================查询结果：" + pair.first + "  , " + respData);
            int respCode = pair.first;
            // Any code other than 200 is only logged; no dialog opens and the circle keeps its
            // current visibility.
            if (200 != respCode) {
                Logger.logError("",
                        "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " + respData);
            } else {
                // A body that is not valid JSON throws JSONException, which is caught below, so
                // nothing is shown.
                JSONObject resultData = new JSONObject(respData);
                String status = "";
                if (resultData.has("status")) {
                    status = resultData.getString("status");
                }
                // This check runs before either branch: with no nodes there is nothing to edit,
                // and the get(0) below needs at least one element.
                if (this.nodes == null || nodes.size() == 0) {
                    return;
                }
                ViewNode viewNode = this.nodes.get(0);
                // With status 1012 but no data1 key, the method returns without hiding the circle
                // or showing anything.
                if ("1012".equals(status)) {
                    JSONArray jsonArray = null;
                    if (resultData.has("data1")) {
                        jsonArray = resultData.getJSONArray("data1");
                        FloatingCircleView circleView = this.tipWindow;
                        List<ViewNode> nodes = this.nodes;
                        String pageInfo = this.pageInfo;

                        // GONE only hides the circle; the view stays attached to its window
                        // manager.
                        circleView.setVisibility(View.GONE);
                        ShowTargetWindow settingUI = new ShowTargetWindow();

                        // The activity is taken from the shared CircleManager through the circle
                        // view; loadRules gets the data1 array along with the nodes and page info.
                        settingUI.loadRules(circleView.getCircleManager().getActivity(), jsonArray, nodes, pageInfo);
                        circleView.showFragment(settingUI, ShowTargetWindow.class.getName());
                    }
                    return;
                }
                // Any status other than 1012 and 1000 reaches the end of the method with no UI
                // change.
                if ("1000".equals(status)) {
                    // Only the first node's autoOpen flag decides the path for the whole list.
                    if (viewNode.autoOpen) {
                        FloatingCircleView circleTipWin = this.tipWindow;
                        String pageType = this.pageName;
                        List<ViewNode> nodes = this.nodes;
                        String chartData = respData;
                        circleTipWin.setVisibility(View.GONE);
                        EditWindow edidAq = new EditWindow();
                        String curPageName = DeviceContext.getInstance().getCurrentPageName();
                        Activity activity = circleTipWin.getCircleManager().getActivity();
                        String packageName = DeviceContext.getInstance().packageName;

                        // This path sets the dialog up field by field: page mode is forced off,
                        // the activity name is used, and orientation is locked to the activity
                        // before the dialog is shown.
                        edidAq.isPageMode = false;
                        edidAq.context = activity;
                        edidAq.elements = nodes;
                        edidAq.pageType = pageType;
                        EventData eventData = null;
                        // The query given to createCurrentPageTag comes from the first element's
                        // eventData, or is an empty string when that element has none.
                        if (edidAq.elements != null && !edidAq.elements.isEmpty() && edidAq.elements.get(0).eventData != null) {
                            eventData = edidAq.elements.get(0).eventData;
                        }
                        edidAq.createCurrentPageTag(packageName, curPageName, eventData != null ? eventData.query : "");
                        edidAq.lockOrientation(activity);
                        edidAq.useActivityName = true;
                        // The whole raw response body is passed as chartData, not a parsed field.
                        edidAq.chartData = chartData;

                        circleTipWin.showFragment(edidAq, EditWindow.class.getName());
                    } else {
                        FloatingCircleView cirView = this.tipWindow;
                        String pageType = this.pageName;
                        List<ViewNode> elements = this.nodes;
                        String chartData = respData;

                        cirView.setVisibility(View.GONE);
                        EditWindow editWindow = new EditWindow();
                        String curPageName = DeviceContext.getInstance().getCurrentPageName();
                        Activity activity = cirView.getCircleManager().getActivity();
                        // Here page mode follows CircleManager.inPageMode instead of being forced
                        // off.
                        editWindow.showForElements(activity, elements, curPageName, pageType, cirView.getCircleManager().inPageMode,
                                DeviceContext.getInstance().packageName);
                        editWindow.chartData = chartData;
                        cirView.showFragment(editWindow, EditWindow.class.getName());
                    }
                    return;
                }

            }
        } catch (JSONException e) {
            // Parse failures are only printed; no dialog is shown for them.
            e.printStackTrace();
        }
    }

    public CheckWidgetTask(FloatingCircleView tipWindow, String pageName, List<ViewNode> nodes, String pageInfo) {
        this.tipWindow = tipWindow;
        this.pageName = pageName;
        this.nodes = nodes;
        this.pageInfo = pageInfo;
    }
}
