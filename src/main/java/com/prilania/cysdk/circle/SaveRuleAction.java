/*
 * Reads the rule being defined from the EditWindow and packs it into a PostData. Page mode builds
 * the headers from UserInfo and element mode from ModeEventLog. It then hands the PostData to
 * SaveRuleAsyncTask with an action name and a base file name. Nothing is sent when the data store
 * has no activity. Element mode also stops when no node is selected. The saving title is set
 * before the saveRequested check, and only that flag decides whether the upload task starts.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;

import java.io.ByteArrayOutputStream;

import com.prilania.cysdk.beans.ModeEventLog;
import com.prilania.cysdk.beans.PostData;
import com.prilania.cysdk.beans.UserInfo;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.task.CrashSafeTask;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.StringUtils;

/**
 * Builds the upload headers and JPEG body for the rule being saved in EditWindow, then starts
 * SaveRuleAsyncTask. Page mode captures the activity window; element mode uses the stored node
 * screenshot.
 */
final class SaveRuleAction extends CrashSafeTask {
    /**
     * The form whose fields supply every header value. It also receives the saving title, or the
     * cleared saveInProgress flag when no node is selected.
     */
    private EditWindow editWindow;

    SaveRuleAction(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public final void execute() {

        EditWindow window = this.editWindow;

            // Each branch fills this in. SaveRuleAsyncTask appends it to the manager URL, and it
            // appends ".jpg" to baseFilename for the uploaded file name.
            String action = "";

            PostData data = new PostData();
            String baseFilename = "";
            // Without a current activity the method returns before it changes the title or starts
            // any upload.
            if (EditWindow.getDataStore().activity != null) {
                Activity keyMayFail = EditWindow.getDataStore().activity;
                UserInfo info;
                ModeEventLog eventLog;
                if(window.isPageMode) {
                    info = new UserInfo(keyMayFail);
                    info.setEnabled(true);
                    info.name = window.nameEdit.getText().toString().trim();
                    // flag "1" marks a rule that already had a saved name. In that case oldName
                    // carries the saved name; otherwise it repeats the name just typed.
                    info.flag = window.hasSavedName ? "1" : "0";
                    info.oldName = window.hasSavedName ? window.savedName : window.nameEdit.getText().toString().trim();
                    // When this is set, controlName is the MD5 of the URL-encoded current page
                    // from SdkConfig.
                    if(window.useActivityName) {
                        info.controlName = Md5Utils.md5(StringUtils.urlEncode(SdkConfig.currentPage));
                    }
                    data.headers = info.toMap();
                    byte[] byteArray;
                    // The activity is read from the data store again; if it is gone by now, the
                    // body is an empty array.
                    if (EditWindow.getDataStore().activity == null) {
                        byteArray = new byte[0];
                    } else {
                        Activity act = EditWindow.getDataStore().activity;
                        View decorView = act.getWindow().getDecorView();
                        // The drawing cache must be enabled and built before getDrawingCache
                        // returns the window bitmap. It is destroyed after the crop has been
                        // copied out.
                        decorView.setDrawingCacheEnabled(true);
                        decorView.buildDrawingCache();
                        Bitmap fullBitmap = decorView.getDrawingCache();
                        Rect frame = new Rect();
                        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                        // The top edge of the visible display frame is taken as the status bar
                        // height.
                        int statusBarHeight = frame.top;
                        Logger.logTrace(String.valueOf(statusBarHeight));
                        int width = act.getWindowManager().getDefaultDisplay().getWidth();
                        int height = act.getWindowManager().getDefaultDisplay().getHeight();
                        int contentTop = act.getWindow().findViewById(android.R.id.content).getTop();
                        // The content view's top minus the status bar gives the title bar height,
                        // so the offset equals contentTop. For example, a status bar of 60 and
                        // contentTop of 168 give a title bar of 108 and an offset of 168.
                        int titleBarHeight = contentTop - statusBarHeight;
                        // the crop starts below the status bar and the title bar
                        int contentOffset = statusBarHeight + titleBarHeight;
                        int bitmapHeight = fullBitmap.getHeight();
                        int usedHeight = height - contentOffset;
                        // This clamps the crop so it stays inside the bitmap. With a display
                        // height of 1920, an offset of 168 and an 1800-pixel bitmap, 168 + 1752
                        // exceeds 1800, so 1632 rows are taken.
                        int finalHeight = contentOffset + usedHeight > bitmapHeight ? bitmapHeight - contentOffset : usedHeight;
                        // The crop is full display width from the offset downward. createBitmap
                        // throws if that width or height runs past the source bitmap.
                        Bitmap bitmap = Bitmap.createBitmap(fullBitmap, 0, contentOffset, width, finalHeight);
                        decorView.destroyDrawingCache();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // The crop is encoded as a quality-70 JPEG and recycled once its bytes are
                        // in the stream.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                        bitmap.recycle();
                        byteArray = outputStream.toByteArray();
                    }
                    data.body = byteArray;
                    action = "selectPageSave";
                    // Page mode names the uploaded file after the activity's class name.
                    baseFilename = keyMayFail.getClass().getName();
                } else {
                        // Element mode needs a selected node. Without one, the in-progress flag is
                        // cleared and the method returns before the title changes.
                        if(window.currentNode == null) {
                            window.saveInProgress = false;
                            return;
                        }
                        Logger.logTrace("==============================保存h5元素 curNodeInfo = " + window.currentNode);
                        eventLog = new ModeEventLog(keyMayFail);
                        eventLog.setMode(3);
                        eventLog.name = window.nameEdit.getText().toString().trim();
                        eventLog.type = window.currentNode.type;
                        // The headers mirror the form: limitEnabled becomes charOpen "1" or "0",
                        // level is sent as a decimal string, and indexId is the selected content.
                        eventLog.charOpen = window.limitEnabled ? "1" : "0";
                        eventLog.value = window.currentNode.content;
                        eventLog.level = window.level + "";
                        eventLog.indexId = window.selectedContent;
                        if (window.useActivityName) {
                            eventLog.controlName = Md5Utils.md5(StringUtils.urlEncode(SdkConfig.currentPage));
                        }
                        data.headers = eventLog.toMap();
                        byte[] byteArray;
                        if (window.nodeItems == null) {
                            byteArray = new byte[0];
                        } else {
                            // The image comes from the node item at the current level, so level
                            // must be a valid index into nodeItems. A missing screenshot sends an
                            // empty body.
                            Bitmap screenshot = window.nodeItems.get(window.level).screenshot;
                            if (screenshot == null) {
                                Logger.logTrace("======================没有获取的数据bitmap");
                                byteArray = new byte[0];
                            } else {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                screenshot.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                                byteArray = outputStream.toByteArray();
                            }
                        }
                        data.body = byteArray;
                        action = "selectEventSave";
                        // Element mode names the uploaded file after the node's page name.
                        baseFilename = window.currentNode.pageName;
                }
            } else {
                return;
            }
            window.titleView.setText(AppHelper.getString("cydata_title_saving", new Object[0]));
            if (window.saveRequested) {
                // Running on the shared thread pool lets the upload proceed alongside other
                // AsyncTasks. Its result is handled in SaveRuleAsyncTask.onPostExecute.
                SaveRuleAsyncTask task = new SaveRuleAsyncTask(window, baseFilename, action);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PostData[]{data});
            }

    }
}
