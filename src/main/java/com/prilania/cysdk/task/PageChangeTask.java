/*
 * Logs a transition to `page` as an ExtendedInfo that pairs the previous page and its start time
 * with the new page and the current time. It uploads this through LogUploader and then stores the
 * new page and time as SdkConfig's lastTimeRecord. A class-wide lock makes concurrent transitions
 * read and replace that shared record one at a time.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.beans.ExtendedInfo;
import com.prilania.cysdk.beans.KeyValue;
import com.prilania.cysdk.beans.TimeRecord;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.LogUploader;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.util.StringUtils;

public class PageChangeTask extends CrashSafeTask {



    private String url;

    private String page;

    private boolean fromActivity;

    public PageChangeTask(String url, String page, boolean fromActivity) {
        this.url = url;
        this.page = page;
        this.fromActivity = fromActivity;
    }

    @Override
    public final void execute() {
        synchronized(PageChangeTask.class) {
            TimeRecord lasth5Page= SdkConfig.getInstance().lastTimeRecord;
            KeyValue lastActPage=SdkConfig.getInstance().lastPage;
            // Nothing is logged until SdkConfig holds both a last time record and a last page.
            if(lasth5Page == null || lastActPage==null) {
                return;
            }
            ExtendedInfo action2 = new ExtendedInfo();

            // An empty previous key falls back to this task's url.
            String lastUrl=StringUtils.isEmpty(lasth5Page.key)?url:lasth5Page.key;

            // Activity transitions take the start time from the last page; other transitions take
            // it from the last time record.
            String  temptime = fromActivity? lastActPage.value:  lasth5Page.lastTime;

            if (!fromActivity){
                // For a non-activity transition whose previous URL has no dot, the larger of the
                // two stored times wins: a page value of 1700 and a record time of 1650 give 1700.
                // Both values must parse as longs, or parseLong throws and run() turns that into a
                // crash report.
                if (!lastUrl.contains(".")){
                    long lastSessionId=Long.parseLong(lastActPage.value);
                    long lastLastURLId=Long.parseLong(lasth5Page.lastTime);

                    temptime=lastSessionId > lastLastURLId?lastActPage.value:lasth5Page.lastTime;
                }
            }

            if (fromActivity){
                SdkConfig.locationGranted=true;
            }
            action2.title = temptime;

            Logger.logTrace("==============页面跳转(H5PageChangeLogRunnable)==" + lastUrl+"----页面到---"+page+"=====lasth5Page.lastUrl = " + lasth5Page.key+"----isAct = " + fromActivity
                    +"----------lastActPage.curTime = " + lastActPage.value + "-------------------lasth5Page.lastTime = " + lasth5Page.lastTime+"------------ConstFile.lastUrl = " + SdkConfig.currentPage);

            String curTime=String.valueOf(System.currentTimeMillis());
            action2.subtitle = curTime;
            //原生页面 就是原有的方式，H5页面传递的是MD5
            action2.pageName = fromActivity ? lastUrl : Md5Utils.md5(StringUtils.urlEncode(lastUrl));
            // Only non-activity transitions carry the raw previous URL as a route, while the
            // destination is always sent both hashed and raw.
            if (!fromActivity) {
                action2.pageRoute = lastUrl;
            }
            action2.queryName=Md5Utils.md5(StringUtils.urlEncode(page));
            action2.queryRoute=page;

            action2.sessionId= SessionUtils.getSessionId();
            Logger.logTrace("==================sessionId="+SdkConfig.sessionId);
            LogUploader.upload(action2);

            // Replaced only after the upload, so the next transition measures from this page and
            // time; if the upload throws, the old record stays.
            SdkConfig.getInstance().lastTimeRecord = new TimeRecord(page,curTime);
            Logger.logTrace("========================H5PageChangeLogRunnable=上一个页面和时间 ：curUrl = "+page+"-------curtime="+curTime);
        }
    }



}
