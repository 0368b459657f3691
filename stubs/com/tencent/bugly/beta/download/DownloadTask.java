// Stand-in for Tencent Bugly's upgrade download task (Beta).
package com.tencent.bugly.beta.download;

public abstract class DownloadTask {
    public static final int INIT = 0;
    public static final int COMPLETE = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSED = 3;
    public static final int DELETED = 4;
    public static final int FAILED = 5;

    public abstract int getStatus();
}
