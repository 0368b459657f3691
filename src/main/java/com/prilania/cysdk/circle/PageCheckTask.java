/*
 * Asks the manager's selectPageCheck endpoint about the current page and, from the status in the
 * answer, opens the matching window over the top activity. The POST runs in doInBackground, and
 * onPostExecute reads the HTTP code and the JSON status. Status 1000 opens an EditWindow for the
 * page's cached track event. Status 1011 or 1013 opens a ShowPageTargetWindow built from the
 * returned name, image and control fields. Other statuses do nothing. When a window is opened, the
 * floating circle is hidden.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.beans.ImageInfo;
import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.net.RequestBuilder;
import com.prilania.cysdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * (页面)根据关键参数判断页面类型
 */
public final class PageCheckTask extends AsyncTask<String, Void, Pair> {

    /**
     * Copied into the EditWindow's useActivityName when the status is 1000.
     */
    private boolean autoOpen;
    private FloatingCircleView owner;

    @Override
    protected Pair doInBackground(String... params) {
        // With no argument, no request is made and a placeholder pair is returned.
        if (params == null || params.length <= 0) {
            return new Pair<>("0", "");
        } else {
            String url = SdkConfig.managerUrl + "selectPageCheck";
            // Logs every argument joined together, while only the first one is sent as the body.
            Logger.logTrace("===================圈选页面url ：" + url + "------params  = " + joinParams(params));
            RequestBuilder request = new RequestBuilder();
            request.url = url;
            request.method = "POST";
            request.body = params[0].getBytes();
            Pair result = request.build().execute();
            return result;
        }
    }

    @Override
    protected void onPostExecute(Pair result) {
        try {
            String respData = new String((byte[]) result.second);
            Logger.logTrace("===================上传结果：" + result.first + "  , " + respData);
            // The first element of the pair is read as the integer HTTP status. Any code other
            // than 200 is only logged.
            int respCode = (Integer) result.first;
            if (HttpURLConnection.HTTP_OK != respCode) {
                Logger.logError("", "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " + respData);
            } else {
                JSONObject jsonObj1 = new JSONObject(respData);
                String status = "";
                if (jsonObj1.has("status")) {
                    status = jsonObj1.getString("status");
                }
                // A missing status becomes the empty string and falls through to default.
                switch (status) {
                    case "1000":
                        boolean fromControl = autoOpen;
                        EditWindow window = new EditWindow();
                        Activity topActivity = owner.getCircleManager().getActivity();
                        // Without a top activity, nothing is shown and the circle stays visible.
                        if (topActivity != null) {
                            DeviceContext dc = DeviceContext.getInstance();
                            TrackEvent windowTag = EventCache.getInstance().findPageEvent(dc.packageName, dc.getPageName(topActivity));
                            // When the cached event has an ID, the window receives the result of
                            // copy() instead of the cached instance.
                            if(windowTag.id != null){
                                windowTag = windowTag.copy();
                            }
                            window.showForPage(windowTag, topActivity);
                            window.useActivityName = fromControl;

                            // The whole response text goes to the window as its chart data.
                            window.chartData = respData;
                            owner.getCircleManager().showFragment(window, EditWindow.class.getName());
                            owner.setVisibility(View.GONE);
                        }
                        break;
                    case "1011":
                    case "1013":
                        JSONObject dataset;
                        // Parses the response again. If that fails, it logs the error and returns
                        // before the circle is hidden.
                        try {
                            dataset = new JSONObject(respData);
                        } catch (JSONException ex) {
                            Logger.logError("", "====================解析json异常(page)" + ex.getMessage());
                            return;
                        }

                        String imageName = dataset.optString("name");
                        String imagePath = dataset.optString("image");
                        String imageTag = dataset.optString("control");

                        owner.setVisibility(View.GONE);
                        ShowPageTargetWindow stw = new ShowPageTargetWindow();
                        stw.context = owner.getCircleManager().getActivity();
                        stw.ruleInfo = new ImageInfo();
                        stw.ruleInfo.imageTag = imageTag;
                        stw.ruleInfo.imagePath = imagePath;
                        stw.ruleInfo.name = imageName;
                        stw.pageKey = respData;
                        // Shown through the circle view, not through the CircleManager used for
                        // status 1000, with ShowTargetWindow's class name as the second argument.
                        owner.showFragment(stw, ShowTargetWindow.class.getName());
                        break;

                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public PageCheckTask(FloatingCircleView circleView, boolean activityMode) {
        this.owner = circleView;
        this.autoOpen = activityMode;
    }

    /**
     * Builds log text such as "a , b , ": every item, the last included, is followed by " , ".
     */
    private static String joinParams(String[] params) {
        StringBuilder builder = new StringBuilder();
        for (String param : params) {
            builder.append(param + " , ");
        }
        return builder.toString();
    }
}
