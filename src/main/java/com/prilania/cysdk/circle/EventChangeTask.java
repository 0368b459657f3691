/*
 * Posts a request body to the manager's selectEventChange endpoint on a background thread and
 * hands the answer back to an EditWindow on the UI thread. doInBackground sends the first argument
 * as the POST body. onPostExecute checks the HTTP code and, on 200, parses the JSON status and
 * passes the raw response text to the window's refreshChart.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.RequestBuilder;
import com.prilania.cysdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public final class EventChangeTask extends AsyncTask<String, Void, Pair>
{

    private EditWindow editWindow;


    @Override
    protected Pair doInBackground(String... params)
    {
        // With no argument, no request is made and a placeholder pair is returned.
        if (params == null || params.length <= 0) {
            return new Pair<>("0", "");
        } else {
            String url = SdkConfig.managerUrl + "selectEventChange";
            RequestBuilder request = new RequestBuilder();
            request.url = url;
            request.method = "POST";
            // Only params[0] is sent and any further arguments are ignored. getBytes uses the
            // platform default charset.
            request.body = params[0].getBytes();
            Pair result = request.build().execute();
            return result;
        }
    }

    @Override
    protected void onPostExecute(Pair result)
    {
        try {
            String respData = new String((byte[]) result.second);
            Logger.logTrace("===================返回结果：" + result.first + "  , " + respData);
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
                Logger.logTrace("===================返回的状态吗：" + status);

                // Status 1000 and every other status, including a missing one, both call
                // refreshChart with the full response text.
                if ("1000".equals(status)) {//刷新table
                    editWindow.refreshChart(respData);
                }else{//刷新table
                    editWindow.refreshChart(respData);
                }



            }
        } catch (JSONException e) {
            // Malformed JSON is printed, and the window is not refreshed.
            e.printStackTrace();

        }
    }

    public EventChangeTask(EditWindow editWindow)
    {
        this.editWindow = editWindow;
    }

}
