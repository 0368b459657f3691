/*
 * Sends a JSON body to the manager server's selectEventChange endpoint in the background. On a 200
 * response with status 1000, it opens an EditWindow for the given nodes, linked back to the
 * ShowTargetWindow that started it. Any other status on a 200 response clears the window's saving
 * flag and shows a toast. Non-200 responses and JSON errors are only logged, leaving saving as it
 * was.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.net.RequestBuilder;

public final class SelectEventTask extends AsyncTask {

    private ShowTargetWindow targetWindow;
    private List<ViewNode> nodes;

    //查询数据异步请求
    @Override
    protected final Object doInBackground(Object... params) {
        // The array is cast to String[]; only its first element is sent, encoded in the platform
        // default charset.
        String[] strings = (String[]) params;
        Pair execute;
        if (strings != null && strings.length > 0) {
            StringBuilder builder = new StringBuilder(String.valueOf(SdkConfig.managerUrl));
            // The path is appended straight onto the base URL with no separator inserted.
            String reportUrl = builder.append("selectEventChange").toString();
            RequestBuilder request = new RequestBuilder();
            request.url = reportUrl;
            request.method = "POST";
            request.body = strings[0].getBytes();
            execute = request.build().execute();
        } else {
            execute = new Pair<>("0", "");
        }
        return execute;

    }

    //显示编辑框对话框
    @Override
    protected final void onPostExecute(Object o) {
        // Read as a pair of HTTP status code and raw response bytes.
        Pair<Integer, byte[]> obj = (Pair<Integer, byte[]>) o;
        try {
            String respData = new String(obj.second);
            Logger.logTrace("===================返回结果：" + obj.first + "  , " + respData);
            int respCode = obj.first;
            if (200 != respCode) {
                Logger.logError("",
                        "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " + respData);
            } else {
                JSONObject resultData = new JSONObject(respData);
                String status = "";
                if (resultData.has("status")) {
                    status = resultData.getString("status");
                }
                Logger.logTrace("===================返回的状态吗：" + status);
                if ("1000".equals(status)) {
                    ShowTargetWindow settingUI = targetWindow;
                    List<ViewNode> viewNodes = nodes;
                    // saving is reset on both status paths of a 200 response.
                    settingUI.saving = false;

                    EditWindow edidAq = new EditWindow();
                    String curPageName = DeviceContext.getInstance().getCurrentPageName();
                    // Page type is fixed to elem and page mode to false, whatever
                    // CircleManager.inPageMode says; showing goes through
                    // CircleManager.showFragment, so nothing appears while no activity is held.
                    edidAq.showForElements(CircleManager.getInstance().getActivity(), viewNodes, curPageName, "elem",
                            false, DeviceContext.getInstance().packageName);
                    edidAq.chartData = respData;
                    // Links the new dialog back to the ShowTargetWindow that started this request.
                    edidAq.targetWindow = settingUI;
                    CircleManager.getInstance().showFragment(edidAq, EditWindow.class.getName());
                } else {
                    targetWindow.saving = false;
                    Toast.makeText(CircleManager.getInstance().getActivity(), "查询失败，请稍后", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the target window and nodes by reference for onPostExecute.
     */
    public SelectEventTask(ShowTargetWindow targetWindow, List<ViewNode> nodes) {
        this.targetWindow = targetWindow;
        this.nodes = nodes;
    }
}
