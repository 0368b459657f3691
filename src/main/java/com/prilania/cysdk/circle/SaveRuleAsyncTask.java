/*
 * Uploads one PostData as a multipart request in the background, then reports the outcome to the
 * EditWindow on the UI thread. uploadRule turns the server reply into a Pair of a status code and
 * the raw reply text, mapping server status "1023" to 200. onPostExecute then takes one of two
 * paths. On success it closes the form and its rule windows and stores the returned event in the
 * tag store; otherwise it shows a message chosen by the reply's status. The form is held weakly,
 * so a form that has already been collected is left untouched.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.beans.PostData;
import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.MultipartUploader;
import com.prilania.cysdk.util.DialogUtils;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.ToastUtils;

final class SaveRuleAsyncTask extends AsyncTask {
    private WeakReference<EditWindow> editWindowRef;
    private String fileBaseName;
    private String action;

    @Override
    protected final Object doInBackground(Object[] params) {
        PostData[] p0 = (PostData[]) params;
        return this.uploadRule(p0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // first holds the status code and second holds the reply text.
        Pair res = (Pair) result;
        super.onPostExecute(res);
        // A cancelled task, or a form that is already gone, leaves the form's in-progress flag and
        // inputs as they were.
        if (!this.isCancelled()) {
            EditWindow form = this.editWindowRef.get();
            if (form != null) {
                form.saveInProgress = false;
                form.updateTitle();
                form.setInputEnabled(true);
                // A value of 200 here means the server returned status 1023.
                if (((Integer) res.first).intValue() == 200) {
                    Toast.makeText(form.context, "指标定义成功", Toast.LENGTH_SHORT).show();
                    JSONObject message = new JSONObject();
                    try {
                        message.put("consistent_with_default_rule", form.nameDirty ? "yes" : "no");
                        if (!TextUtils.isEmpty(null)) {
                            message.put("failure_reason", null);
                        }
                    } catch (JSONException e) {}
                    ToastUtils.getInstance().showMessage(form.context, "指标定义成功");
                    // The defined-rule dialogs that opened this form are closed along with it.
                    if (form.targetWindow != null) {
                        form.targetWindow.dismiss();
                    }
                    if (form.pageTargetWindow != null) {
                        form.pageTargetWindow.dismiss();
                    }
                    form.dismiss();
                    try {
                        // The reply is parsed as the saved event. For a page rule, the stored
                        // event with the same id is removed first, so the new one takes its place.
                        TrackEvent event = new TrackEvent(new JSONObject("" + res.second));
                        if (form.isPageMode) {
                            EditWindow.getTagStore().removeEventById(event.id);
                        }
                        EventCache cache = EditWindow.getTagStore();
                        // The event is added while holding cache.lock, which orders this write
                        // with other code that takes that lock.
                        synchronized (cache.lock) {
                            cache.events.add(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONObject object;
                    try {
                        // A failed upload carries "" here, which throws JSONException, so the
                        // network error message is shown.
                        object = new JSONObject("" + res.second);
                        final String status = object.getString("status");
                        // 1001, 1021, 1022 and 1031 show the timeout and server-error text, 1013
                        // shows the duplicate-name text, and 1014 opens a dialog. Any other status
                        // shows the network-failure text.
                        switch (Integer.parseInt(status)) {
                            case 1001:
                            case 1021:
                            case 1022:
                            case 1031:
                                ToastUtils.getInstance().showMessage(form.context, "请求超时\n服务器异常");
                                break;
                            case 1013:
                                ToastUtils.getInstance().showMessage(form.context, "名称重复");
                                break;
                            case 1014:
                                // The dialog text starts with a page or a metric wording, chosen
                                // by isPageMode.
                                final String message = new StringBuilder(String.valueOf(form.isPageMode ? "\u6b64\u9875\u9762" : "\u8be5\u6307\u6807")).append("已经定义过 无需重复定义").toString();
                                DialogUtils dialogUtils = new DialogUtils();
                                dialogUtils.showDialog(form.context, "", message, "我知道了");
                                break;
                            default:
                                ToastUtils.getInstance().showMessage(form.context, "指标保存失败\n请检查网络");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().showMessage(form.context, "指标保存失败\n请检查网络");
                    }
                }
            }
        }
    }

    /**
     * action is appended to SdkConfig.managerUrl to form the URL, and baseFileName gets ".jpg"
     * appended for the uploaded file.
     */
    public SaveRuleAsyncTask(EditWindow form, String baseFileName, String action) {
        this.editWindowRef = new WeakReference<>(form);
        this.fileBaseName = baseFileName;
        this.action = action;
    }

    private Pair uploadRule(PostData... data) {
        // A missing or non-numeric status makes parseInt throw NumberFormatException, which
        // is handled like an IO or JSON failure.
        int p2 = 400;
        // Only the first PostData passed to execute is uploaded.
        PostData data1 = data[0];
        String url = SdkConfig.managerUrl + this.action;
        try {
            String fileName = this.fileBaseName + ".jpg";
            // This call blocks on the network, which is why it runs from doInBackground.
            String response = MultipartUploader.upload(url, data1.headers, data1.body, fileName);
            Logger.logTrace("====================== 保存结果" + response);
            JSONObject object = new JSONObject(response);
            String status = "";
            if (object.has("status")) {
                status = object.getString("status");
            }
            // Only "1023" counts as success; for example, a reply of {"status":"1013"} gives
            // Pair(1013, reply).
            switch (status) {
                case "1023":
                    p2 = 200;
                    break;
                default:
                    p2 = Integer.parseInt(status);
                    break;
            }
            return new Pair<>(p2, response);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // An IO, JSON or status failure yields status 400 with an empty body.
        return new Pair<>(400, "");
    }
}
