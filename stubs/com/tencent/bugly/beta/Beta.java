// Stand-in for Tencent Bugly's upgrade module (Beta): keeps the settings, and with no upgrade server never has an upgrade or a download.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.ui.UILifecycleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoInit = true;
    public static boolean enableHotfix;
    public static int upgradeDialogLayoutId;
    public static int smallIconId;
    public static boolean canAutoPatch = true;
    public static boolean canAutoDownloadPatch = true;
    public static boolean autoCheckUpgrade = true;
    public static boolean autoDownloadOnWifi;
    public static boolean showInterruptedStrategy = true;
    public static File storageDir;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static List<Class<? extends Activity>> canNotShowUpgradeActs = new ArrayList<>();
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;

    public static synchronized void init(Context context, boolean debug) {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static DownloadTask getStrategyTask() {
        return null;
    }

    public static DownloadTask startDownload() {
        return null;
    }

    public static void cancelDownload() {
    }

    public static void registerDownloadListener(DownloadListener listener) {
    }

    public static void unregisterDownloadListener() {
    }
}
