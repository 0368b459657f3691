/*
 * Decides under a class-wide lock which page-transition records to upload when an activity comes
 * to the front. The shared state lives in SdkConfig statics and its singleton: lastPage (class
 * name and time), lastTimeRecord (H5 route and time), lastActivity, currentPage, the background
 * timestamp and several flags. The webview-activity checks run first and can clear
 * needsAppPageLog, which suppresses the native transition block that follows. Each uploading
 * branch rewrites lastPage or lastTimeRecord, and may reset the background time to -1, so the next
 * task compares against the page just logged.
 */
package com.prilania.cysdk.task;

import static com.prilania.cysdk.util.StringUtils.isEmpty;
import static com.prilania.cysdk.util.StringUtils.urlEncode;

import android.app.Activity;
import android.app.ActivityGroup;
import android.support.v4.app.FragmentActivity;

import com.prilania.cysdk.beans.ExtendedInfo;
import com.prilania.cysdk.beans.KeyValue;
import com.prilania.cysdk.beans.TimeRecord;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.LogUploader;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.listeners.CompletionListener;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.SessionUtils;

/**
 * Logs a page transition when an activity comes to the front. It compares the activity with the
 * last recorded page (SdkConfig.lastPage) and with the last webview activity
 * (SdkConfig.lastActivity). From that it picks which logs to upload: an H5 END, native to H5, H5
 * to native, an ActivityGroup END, or a normal transition.
 */
public class PageChangeLogTask extends CrashSafeTask {

    /**
     * Set true by the constructor; it is read only as !enabled in the middle clause of the native
     * transition gate.
     */
    private boolean enabled;

    private Activity activity;

    /**
     * Cleared by either webview branch after it uploads, so the same execution does not also emit
     * a native page record.
     */
    private boolean needsAppPageLog = true;

    /**
     * Listener whose isFirstPage flag, together with the class match, decides whether the
     * transition block is entered at all.
     */
    private com.prilania.cysdk.hook.ActivityLifecycleListener config;

    /**
     * Set false by the constructor; when true it bypasses the same-class, first-page and
     * background-gap checks below.
     */
    private boolean forceRecord; // 标识强行记录一条页面跳转日志

    public PageChangeLogTask(Activity activity, com.prilania.cysdk.hook.ActivityLifecycleListener config) {
        this.activity = activity;
        this.enabled = true;
        this.config = config;
        this.forceRecord = false;
    }

    @Override
    public final void execute() {

        // The lock is on the class, so two instances on different threads cannot interleave their
        // reads and writes of the shared SdkConfig page state.
        synchronized (PageChangeLogTask.class) {
            Logger.logTrace("======================= 页面之间的跳转（PageChangeLogRunnable）"
                    + " act.getClass().getName() = " + activity.getClass().getName());

            final boolean isFragmentActivity = activity instanceof FragmentActivity;
            final boolean isActivityGroup = activity instanceof ActivityGroup;

            // Number of activities SdkManager tracks as active; a count above 1 lets a normal
            // transition be logged without a long background gap.
            final int actCount = SdkManager.getInstance().activeActivityIds.size();

            // Without a recorded last page that has a non-empty class name, the task uploads
            // nothing.
            KeyValue lastPage = SdkConfig.getInstance().lastPage;

            if (lastPage != null && !isEmpty(lastPage.key) && activity != null) {

                Logger.logTrace("=======================lastPage.curName=" + lastPage.key
                        + ", act.getClass().getName() = " + activity.getClass().getName());

                // Exact class-name match: true means the same activity came back, which is logged
                // as an END of that page rather than as a transition.
                final boolean isEqu = activity.getClass().getName().equals(lastPage.key);

                Logger.logTrace("=======================lastPage.curName=" + lastPage.key
                        + ", act.getClass().getName() = " + activity.getClass().getName()
                        + "-----isequ = " + isEqu);

                // getBackgroundTime() returns -1 when no background timestamp is stored, and
                // interval then stays 0. Example: a stored 1000000 ms and a current 1045000 ms
                // give 45000 / 1000 = 45 seconds.
                long lastTime = SdkConfig.getInstance().getBackgroundTime();
                long curTime = System.currentTimeMillis();
                long interval = 0;
                if (-1 != lastTime) {
                    interval = (curTime - lastTime) / 1000;
                }

                Logger.logTrace("===========================ConstFile.webAct = "
                        + (SdkConfig.lastActivity == null ? "" : SdkConfig.lastActivity.getClass().getName())
                        + "------ConstFile.hasLogH5 = " + SdkConfig.inBackground + "------ConstFile.lastActConWeb = "
                        + SdkConfig.locationGranted + "---------lastTime = " + lastTime + "---------curTime="
                        + curTime + "----------interval= " + interval);

                // True only when this activity is SdkConfig.lastActivity (compared by hashCode)
                // and inBackground was false on entry; at the end it decides whether the
                // half-native, half-webview callback fires.
                final boolean curActConstaintWdb;

                // 先判断是否是webview页面
                if (SdkConfig.lastActivity != null &&
                        activity.hashCode() == SdkConfig.lastActivity.hashCode()) {
                    // False means no H5 record has been emitted yet for this return to the webview
                    // activity; both branches set it true after uploading, so a repeat is skipped.
                    if (!SdkConfig.inBackground) {
                        // Marks the front activity as the webview one; the H5-to-native check
                        // below reads this flag when a different activity later comes up.
                        SdkConfig.locationGranted = true;

                        final TimeRecord lastTimeRecord = SdkConfig.getInstance().lastTimeRecord;

                        // initialized is set by ScreenStateTask after a gap of over 30 seconds. In
                        // that case the H5 page is treated as ended while in the background, and
                        // an END for currentPage is logged instead of a native-to-H5 pair.
                        if (SdkConfig.initialized) {
                            if (!isEmpty(SdkConfig.currentPage)) {
                                ExtendedInfo info = new ExtendedInfo();
                                Logger.logTrace("==============页面跳转(doH5Page ----------锁屏或且后台 )=="
                                        + SdkConfig.currentPage + "----页面到-----------------END");
                                // The start time is the stored H5 time, or now minus the gap.
                                // Example: an interval of 45 gives currentTimeMillis() - 45000,
                                // close to when the app went to the background.
                                info.title = isEmpty(lastTimeRecord.lastTime) ? (System.currentTimeMillis()
                                        - interval * 1000) + "" : lastTimeRecord.lastTime;

                                // The end time is the stored background time, falling back to now
                                // when it is -1.
                                long stime = SdkConfig.getInstance().getBackgroundTime();
                                if (stime == -1) {
                                    stime = System.currentTimeMillis();
                                }
                                String subtitle = String.valueOf(stime);
                                String curTimeStr = String.valueOf(System.currentTimeMillis());

                                info.subtitle = subtitle;
                                // The page name is the MD5 of the URL-encoded route, while
                                // pageRoute keeps the readable route.
                                info.pageName = Md5Utils.md5(urlEncode(SdkConfig.currentPage));
                                info.pageRoute = SdkConfig.currentPage;
                                info.queryName = "END";
                                info.sessionId = resolveLastSessionId();

                                // 用于下一次做操作
                                SdkConfig.getInstance().lastTimeRecord = new TimeRecord(SdkConfig.currentPage, curTimeStr);

                                // 提交数据
                                LogUploader.upload(info);

                                if (lastTimeRecord != null) {
                                    lastTimeRecord.lastTime = subtitle;
                                }

                                String warnMsg = "=================================H5 --- end=="
                                        + "BackGroudProcessTime  被制空";
                                Logger.logError("", warnMsg);

                                // 将当前的时间戳置空
                                SdkConfig.getInstance().setBackgroundTime(-1);

                                needsAppPageLog = false;
                                SdkConfig.inBackground = true;
                            }
                        } else {
                            // Native page to H5 page: two records are uploaded, first lastPage to
                            // this activity, then this activity to the H5 route.
                            if (!isEmpty(SdkConfig.currentPage) && !SdkConfig.initialized) {
                                // 页面跳转，原生页面-跳-到h5页面
                                KeyValue actLastPage = SdkConfig.getInstance().lastPage;

                                String name = activity.getClass().getName();
                                Logger.logTrace("==============页面跳转（doH5Page ----- 从原生到h5页面）="
                                        + "当前activity 页面=" + name + "--------上一个activity 页面" + actLastPage.key);

                                // Both records are skipped when the last page already is this
                                // activity's class.
                                if (lastTimeRecord != null && actLastPage != null
                                        && !(activity.getClass().getName().equals(actLastPage.key))) {

                                    KeyValue lastpage = SdkConfig.getInstance().lastPage;
                                    String act = activity.getClass().getName();
                                    ExtendedInfo temp = new ExtendedInfo();

                                    Logger.logTrace("==============页面跳转（doH5Page ----- doAct2ActBack）=="
                                            + lastpage.key + "----页面到-----------------" + act);
                                    temp.title = lastpage.value;
                                    temp.pageName = lastpage.key;
                                    String ctime = String.valueOf(System.currentTimeMillis());
                                    temp.queryName = act;
                                    temp.subtitle = ctime;
                                    temp.sessionId = resolveLastSessionId();

                                    LogUploader.upload(temp);

                                    // lastPage moves to this activity first, so the second record
                                    // takes its title and pageName from this activity.
                                    SdkConfig.getInstance().lastPage = new KeyValue(act, ctime);

                                    final KeyValue lastpage2 = SdkConfig.getInstance().lastPage;
                                    ExtendedInfo temp2 = new ExtendedInfo();
                                    // The H5 route is the stored record key when present,
                                    // otherwise SdkConfig.currentPage.
                                    String author = isEmpty(lastTimeRecord.key) ? SdkConfig.currentPage : lastTimeRecord.key;
                                    Logger.logTrace("==============页面跳转（doH5Page ----- doAct2H5Back）=="
                                            + lastpage2.key + "----页面到-----------------" + author);
                                    temp2.title = lastpage2.value;
                                    temp2.pageName = lastpage2.key;
                                    String ctime2 = String.valueOf(System.currentTimeMillis());
                                    // queryName carries the MD5 of the URL-encoded route and
                                    // queryRoute carries the route itself, mirroring pageName and
                                    // pageRoute in the END record.
                                    temp2.queryName = Md5Utils.md5(urlEncode(author));
                                    temp2.queryRoute = author;
                                    temp2.subtitle = ctime2;
                                    temp2.sessionId = resolveLastSessionId();

                                    LogUploader.upload(temp2);

                                    // Stores the H5 route with its start time; the END and
                                    // H5-to-native records read it later.
                                    SdkConfig.getInstance().lastTimeRecord = new TimeRecord(author, ctime2);

                                    needsAppPageLog = false;
                                    SdkConfig.inBackground = true;
                                }
                            }
                        }
                        curActConstaintWdb = true;
                    } else {
                        curActConstaintWdb = false;
                    }
                } else {
                    curActConstaintWdb = false;
                }

                // A different activity is now in front while locationGranted still marks the
                // webview one, meaning the user left the H5 page for a native page.
                if (SdkConfig.lastActivity != null
                        && activity.hashCode() != SdkConfig.lastActivity.hashCode()
                        && SdkConfig.locationGranted) {
                    // Cleared first, so this H5-to-native record is emitted only once per
                    // departure.
                    SdkConfig.locationGranted = false;
                    TimeRecord data = SdkConfig.getInstance().lastTimeRecord;
                    KeyValue unity = SdkConfig.getInstance().lastPage;

                    ExtendedInfo info = new ExtendedInfo();
                    String act = SdkConfig.lastActivity.getClass().getName();
                    String pageLastTime;
                    // When the record has an H5 key, its own time is the start time; the upload
                    // below happens only in that case.
                    if (isEmpty(data.key)) {
                        pageLastTime = unity.value;
                    } else {
                        pageLastTime = data.lastTime;
                    }
                    if (!isEmpty(data.key)) {
                        Logger.logTrace("==============页面跳转(doH52ActPage  -- 打印h5到原生的日志)=="
                                + data.key + "----页面到-----------------"
                                + act + "-------lastTime = " + pageLastTime);
                        info.title = pageLastTime;
                        String ctime = String.valueOf(System.currentTimeMillis());
                        info.subtitle = ctime;
                        info.pageName = Md5Utils.md5(urlEncode(data.key));
                        info.pageRoute = data.key;
                        // The destination is the class of SdkConfig.lastActivity, the webview
                        // activity, not necessarily the activity now in front.
                        info.queryName = act;
                        info.sessionId = resolveLastSessionId();

                        LogUploader.upload(info);

                        // These are the objects held by SdkConfig, so updating them in place moves
                        // both the last page and the H5 record to this time; lastPage's key
                        // becomes the webview activity's class.
                        unity.value = ctime;
                        data.lastTime = ctime;
                        unity.key = act;
                    }
                }

                // The block is skipped only when the same class returns on the first page without
                // forceRecord.
                if (!isEqu || !config.isFirstPage || forceRecord) {
                    Logger.logTrace("=======================isEqu=" + isEqu
                            + " , ConstFile.needChangeSessionid = " + SdkConfig.initialized);
                    // Same class, initialized not set (no gap of over 30 seconds recorded on
                    // unlock) and not forced: the case is only traced and nothing is uploaded.
                    if (isEqu && !SdkConfig.initialized && !forceRecord) {
                        Logger.logTrace("=======================是否是FragmentActivity=" + isFragmentActivity +
                                " , curActivityName = " + activity.getClass().getName()
                                + " , ---lastActivityPage = " + lastPage.key +
                                " --- ConstFile.needChangeSessionid = " + SdkConfig.initialized);
                    } else {
                        // False here if a webview branch already uploaded in this execution.
                        if (needsAppPageLog) {
                            // An ActivityGroup coming back while initialized is set gets an END
                            // record for the last page, using the background time (or now) as its
                            // end.
                            if (isActivityGroup && SdkConfig.initialized && !forceRecord) {
                                final ExtendedInfo info = new ExtendedInfo();
                                Logger.logTrace("==============页面跳转==" + lastPage.key
                                        + "----页面到--------从特殊主页回来的----------END");
                                info.title = lastPage.value;
                                long stime = SdkConfig.getInstance().getBackgroundTime();
                                if (stime == -1) {
                                    stime = System.currentTimeMillis();
                                }
                                info.subtitle = String.valueOf(stime);
                                info.pageName = lastPage.key;
                                info.queryName = "END";

                                // Same selection as resolveLastSessionId: lastSessionId first,
                                // then sessionId, and only if both are empty a value from
                                // SessionUtils.getSessionId().
                                String lastSessionId;
                                if (isEmpty(SdkConfig.lastSessionId)) {
                                    lastSessionId = SdkConfig.sessionId;
                                } else {
                                    lastSessionId = SdkConfig.lastSessionId;
                                }

                                if (isEmpty(lastSessionId)) {
                                    Logger.logTrace("============================pagechangeLogRunnable"
                                            + " --- printSpecialEndLog ---- lastSession is  null "
                                            + "---  SessionHelper.getSessionId()");
                                    lastSessionId = SessionUtils.getSessionId();
                                } else {
                                    Logger.logTrace("============================pagechangeLogRunnable"
                                            + " --- printSpecialEndLog ---- lastSession is --not-- null "
                                            + "---  SessionHelper.getSessionId()");
                                    SessionUtils.getSessionId();
                                }
                                info.sessionId = lastSessionId;

                                Logger.logTrace("==================sessionId=" + SdkConfig.sessionId);

                                LogUploader.upload(info);

                                // The current activity becomes the last page with the present
                                // time, and the background timestamp is cleared below so the gap
                                // is not reused.
                                SdkConfig.getInstance().lastPage = new KeyValue(activity.getClass().getName(),
                                        String.valueOf(System.currentTimeMillis()));

                                // 将activity的时间戳置空
                                Logger.logTrace("=================================特殊嵌套Activity页面End的日志"
                                        + "==BackGroudProcessTime  被制空");
                                SdkConfig.getInstance().setBackgroundTime(-1);
                            } else {

                                Logger.logTrace("=======================是否是FragmentActivity="
                                        + isFragmentActivity + " ----actCount  = " + actCount
                                        + " , curActivityName = " + activity.getClass().getName()
                                        + " , ---lastActivityPage = " + lastPage.key);
                                // Gate for a normal record. Different class, actCount 2, interval
                                // 0 passes all three clauses and logs a transition. Same class,
                                // actCount 1, interval 45 passes through interval >= 30 and logs
                                // an END. Same class, actCount 3, interval 10 fails the third
                                // clause. Different class, actCount 1, interval 0 fails the first.
                                if ((actCount > 1 || interval >= 30 || forceRecord)
                                        && (!enabled || isFragmentActivity
                                        || actCount <= 1 || interval >= 30 || !isEqu || forceRecord)
                                        && (!isEqu || interval >= 30 || forceRecord)) {

                                    ExtendedInfo info = new ExtendedInfo();

                                    Logger.logTrace("==============页面跳转(正常)==" + lastPage.key
                                            + "----页面到---" + (isEqu ? "END" : activity.getClass().getName()));

                                    String lastPageName = lastPage.key;
                                    info.title = lastPage.value;
                                    info.pageName = lastPageName;
                                    // Same class logs END for the last page; otherwise the
                                    // destination is this activity's class.
                                    info.queryName = isEqu ? "END" : activity.getClass().getName();

                                    Long ss = SdkConfig.getInstance().getBackgroundTime();
                                    String nowStr = String.valueOf(System.currentTimeMillis());
                                    // For an END, the end time is the stored background time; a
                                    // transition uses now.
                                    info.subtitle = isEqu ? String.valueOf(ss) : nowStr;

                                    // Strictly over 30 here, while the gate above accepts 30. An
                                    // END at exactly 30 seconds therefore gets
                                    // SessionUtils.getSessionId() instead of the previous session
                                    // id.
                                    if (isEqu && interval > 30) {

                                        String lastSession;
                                        if (isEmpty(SdkConfig.lastSessionId)) {
                                            lastSession = SdkConfig.sessionId;
                                        } else {
                                            lastSession = SdkConfig.lastSessionId;
                                        }

                                        Logger.logTrace("==================last_session_id=" + lastSession);

                                        if (isEmpty(lastSession)) {
                                            Logger.logTrace("============================pagechangeLogRunnable --- getLastSession"
                                                    + " ---- lastSession is null ---  SessionHelper.getSessionId()");
                                            lastSession = SessionUtils.getSessionId();
                                        } else {
                                            Logger.logTrace("============================pagechangeLogRunnable --- getLastSession"
                                                    + " ---- lastSession is --not-- null ---  SessionHelper.getSessionId()");
                                            SessionUtils.getSessionId();
                                        }

                                        info.sessionId = lastSession;
                                    } else {

                                        Logger.logTrace("============================pagechangeLogRunnable"
                                                + "  ---  页面跳转  ---  SessionHelper.getSessionId()");
                                        info.sessionId = SessionUtils.getSessionId();
                                    }
                                    Logger.logTrace("==================sessionId=" + SdkConfig.sessionId);

                                    // Recorded before the upload, so the next task compares
                                    // against this activity and this time.
                                    SdkConfig.getInstance().lastPage = new KeyValue(activity.getClass().getName(), nowStr);

                                    Logger.logTrace("==============页面跳转(正常)== 当前页面和时间： " +
                                            SdkConfig.getInstance().lastPage.key + "-------时间："
                                            + SdkConfig.getInstance().lastPage.value + "-------curActConstaintWdb = "
                                            + curActConstaintWdb);

                                    // Only an END consumes the background timestamp; a transition
                                    // leaves it in place for later checks.
                                    if (isEqu) {
                                        // 将activity的时间戳置空
                                        Logger.logTrace("================================= 在打开屏幕的时候清除进入后台的时间"
                                                + "==BackGroudProcessTime  被制空");
                                        SdkConfig.getInstance().setBackgroundTime(-1);
                                    }

                                    LogUploader.upload(info);

                                    // 只对半原生半webview的切换给出回调
                                    if (curActConstaintWdb) {
                                        // Reached only when this activity was the webview one. It
                                        // sets uploading and notifies the listener's pageData
                                        // callback, if any, that the switch has been logged.
                                        SdkConfig.uploading = true;
                                        CompletionListener result = com.prilania.cysdk.hook.ActivityLifecycleListener.getInstance().pageData;
                                        if (result != null) {
                                            result.onComplete();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Prefers the previous session id, then the current one, and falls back to
     * SessionUtils.getSessionId() only when both are empty.
     */
    private static String resolveLastSessionId() {
        String lastSessionId;
        String lastSession;
        lastSession = isEmpty(SdkConfig.lastSessionId) ? SdkConfig.sessionId : SdkConfig.lastSessionId;

        Logger.logTrace("==================last_session_id=" + lastSession);

        if (isEmpty(lastSession)) {
            Logger.logTrace("============================pagechangeLogRunnable --- getLastSession ---- lastSession is null ---  SessionHelper.getSessionId()");
            lastSessionId = SessionUtils.getSessionId();
        } else {
            Logger.logTrace("============================pagechangeLogRunnable --- getLastSession ---- lastSession is --not-- null ---  SessionHelper.getSessionId()");
            SessionUtils.getSessionId();

            lastSessionId = lastSession;

        }
        return lastSessionId;
    }
}
