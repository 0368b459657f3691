/*
 * Background task for an event's realtime figures. doInBackground logs the first argument and
 * returns an empty JSONArray. onPostExecute writes page views, users and their ratio into the
 * EditWindow, when the task was not cancelled and the window is still reachable.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;

import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.util.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RealtimeDataTask extends AsyncTask {

    @Override
    protected final Object doInBackground(Object... events) {
        // The first argument passed to execute is taken as the target event.
        final TrackEvent target = ((TrackEvent[]) events)[0];
        Logger.logTrace("fetch realtime data for " + target);

        final JSONArray ret = new JSONArray();

        return ret;
    }

    @Override
    protected final void onPostExecute(Object data) {
        JSONArray jsonArray = (JSONArray) data;
        super.onPostExecute(jsonArray);
        // A cancelled task or a cleared window reference skips every update, including turning off
        // loading.
        if (!isCancelled()) {
            final EditWindow window = windowRef.get();
            if (window != null) {
                window.setLoading(false);
                // Null and empty results both clear window.jsonArray.
                if (jsonArray == null) {
                    window.jsonArray = null;
                } else {
                    try {
                        int pageView = -1;
                        final int count = jsonArray.length();
                        if (count > 0) {
                            final JSONArray pv = jsonArray.getJSONObject(0).getJSONArray("data");
                            if (pv.length() > 2) {
                                // The second-to-last point of the page-view series is used and
                                // needs more than two points; with five points that is index 3.
                                final JSONObject lastPv = pv.getJSONObject(pv.length() - 2);
                                pageView = lastPv.getInt("y");
                                window.pageViewValue.setText(EditWindow.styleUnitSuffix(window.formatCount(pageView)));
                            }
                            if (count > 1) {
                                final JSONArray uv = jsonArray.getJSONObject(1).getJSONArray("data");
                                // User figures are shown only after the window's page is rendered,
                                // and they follow the same second-to-last-point rule.
                                if (window.pageRendered && uv.length() > 2) {
                                    final JSONObject last = uv.getJSONObject(uv.length() - 2);
                                    final int usercount = last.getInt("y");
                                    window.usersNumberView.setText(EditWindow.styleUnitSuffix(window.formatCount(usercount)));
                                    // The ratio needs pageView above zero, which also excludes the
                                    // -1 left when the page-view series was too short. For
                                    // example, 30 users over 200 views formats as 15.0%.
                                    if (usercount >= 0 && pageView > 0) {
                                        window.accountNumberView.setText(EditWindow.styleUnitSuffix(new DecimalFormat("#0.0#%").format((float) usercount / pageView)));
                                    }
                                }
                            }

                            // Stored only after parsing succeeds; a JSONException leaves the
                            // previous array and any texts already set.
                            window.jsonArray = jsonArray;
                        } else {
                            window.jsonArray = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Held weakly, so the task does not keep the EditWindow reachable.
     */
    private WeakReference<EditWindow> windowRef;
}
