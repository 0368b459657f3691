/*
 * Scans the current window decor views after a touch. Each visible root view whose path is not
 * ignored and which is not yet known to the host's listener gets a new NodeCollector, stored in
 * the listener's map under a weak view reference. Then, after the listener's clear(), events are
 * dispatched with the given view flags for each collector left in that map.
 */
package com.prilania.cysdk.task;

import android.view.View;

import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.HookedViewGroup;
import com.prilania.cysdk.hook.NodeCollector;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ViewUtil;
import com.prilania.cysdk.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DecorViewScanTask extends CrashSafeTask {

    private HookedViewGroup host;

    private int[] viewFlags;

    public DecorViewScanTask(HookedViewGroup host, int[] viewFlags) {
        this.host = host;
        this.viewFlags = viewFlags;
    }

    @Override
    public final void execute() {
        ActivityLifecycleListener state = this.host.getMessageProcessor();
        int[] viewFlags = this.viewFlags;
        // Stops when there is no listener instance or no current activity, before any decor views
        // are collected.
        if ( ActivityLifecycleListener.getInstance()==null
                || DeviceContext.getInstance().getActivity() == null) {
            return;
        }
        ScreenUtils.initDecorViews();
        // The logged durations are measured from SdkConfig.lastTouchTime.
        Logger.logTrace("=====================initDecorView花费的时间："+(System.currentTimeMillis()-SdkConfig.lastTouchTime)+"毫秒");

        View[] decorViews= ScreenUtils.getDecorViews();

        List<NodeCollector> tmpList = new ArrayList<NodeCollector>();

        // Rechecks the listener's own weak activity reference, which may have been cleared since
        // the check above.
        if(state.currentActivityRef.get() == null || decorViews == null) {
            return;
        }

        // More than one window is flagged as a multi-window case and passed to the visibility
        // check of every root.
        boolean error = ViewUtil.getWindowCount(decorViews) > 1;


        for (int i = 0; i < decorViews.length; i++) {
            View v = decorViews[i];
            if(v == null) {
                continue;
            }
            String root = state.getViewPath(v, null);
            boolean viewIsVisble=ViewUtil.isViewVisible(v,root,error);
            Logger.logTrace("======================= root= "+root+"===viewIsVisble = "+viewIsVisble);
            // Roots whose path is /Ignored or /CustomWindow never get a collector; of the rest,
            // only visible ones go on to registration.
            if("/Ignored".equals(root)||"/CustomWindow".equals(root)){
                continue;
            }
            if(!"/Ignored".equals(root) && !"/CustomWindow".equals(root) && viewIsVisble) {
                Object info = state.getViewInfo(v);
                // FIlter multi-view under same window.
                if(info == null) {
                    // A view already known to the listener gets no new collector. For a new view
                    // the weak activity reference is read again before it is used.
                    if(state.currentActivityRef.get() == null) {
                        continue;
                    }
                    // The collector records the current activity's page name, the listener's
                    // resume time, the view and its root path.
                    NodeCollector leak_e = new NodeCollector(DeviceContext.getInstance().getPageName(state.currentActivityRef.get()),
                            state.resumeTime, v,root);
                    state.map.put(new WeakReference<View>(v), leak_e);
                    tmpList.add(leak_e);
                }
            }
        }
        state.clear();
        // Dispatch covers every collector in the listener's map, not only those added in this run.
        Collection<NodeCollector> tmpList1 = state.map.values();
        Logger.logTrace("=====================过滤页面花费的时间："+(System.currentTimeMillis()-SdkConfig.lastTouchTime)+"毫秒====tmpList.size()= "+tmpList1.size());
        Iterator<NodeCollector> values = tmpList1.iterator();
        while(values.hasNext()) {
            NodeCollector es = values.next();
            state.dispatchEvents(es, viewFlags);
        }
    }
}
