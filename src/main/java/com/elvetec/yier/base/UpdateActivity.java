/*
 * Upgrade prompt activity driven by Beta. onCreate reads the "type" intent extra and fills the
 * title and text from Beta.getUpgradeInfo. It labels the positive button from the current strategy
 * task status, then registers a download listener that keeps the label and text in step with the
 * download. The listener is unregistered in onDestroy, which also sets the update flag in
 * UserPrefs when the extra was false.
 */
package com.elvetec.yier.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.util.UserPrefs;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * 升级对话框
 */
@Deprecated
public class UpdateActivity extends SupportActivity {

    @BindView(R.id.alert_title)
    TextView mTvTitle;
    @BindView(R.id.alert_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_positive)
    TextView mTvPositive;
    /**
     * Copied from the upgrade info in onCreate; the value 2 hides the cancel button and blocks
     * back presses.
     */
    private int upgradeType;
    /**
     * From the "type" intent extra, true when the extra is absent.
     */
    private boolean isNormalUpgrade;


    @Override
    public final int getLayoutId() {
        return R.layout.dialog_alert_bulb;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNormalUpgrade = getIntent().getBooleanExtra("type", true);
        DownloadTask downloadTask = Beta.getStrategyTask();
        // The label is set before the listener is registered, so a download already underway shows
        // the right action at once.
        updateDownloadState(downloadTask);
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        final String title = upgradeInfo.title;
        mTvTitle.setText(title);
        mTvContent.setText(upgradeInfo.newFeature);
        mCancel.setOnClickListener(new CancelDownloadListener(this));
        upgradeType = upgradeInfo.upgradeType;
        mCancel.setVisibility(upgradeType == 2 ? View.GONE : View.VISIBLE);
        mTvPositive.setOnClickListener(new StartDownloadListener(this));
        // Each callback first refreshes the button label, then replaces the feature description
        // with a status message: downloading, download finished or download failed.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public final void onReceive(DownloadTask downloadTask) {
                updateDownloadState(downloadTask);
                mTvContent.setText("正在下载...");
            }

            @Override
            public final void onCompleted(DownloadTask downloadTask) {
                updateDownloadState(downloadTask);
                mTvContent.setText("下载完成");
            }

            @Override
            public final void onFailed(DownloadTask downloadTask, int i, String s) {
                updateDownloadState(downloadTask);
                mTvContent.setText("下载失败");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animation resources turn off the transition animation when the screen pauses.
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消事件将一直触发
        Beta.unregisterDownloadListener();
        // The update flag is stored as true only when the "type" extra was false.
        if (!isNormalUpgrade) {
            UserPrefs.setUpdateFlag(true);
        }

    }

    final void updateDownloadState(DownloadTask task) {
        // INIT, FAILED and DELETED label the button start download, DOWNLOADING pause, PAUSED
        // resume, and COMPLETE install; any other status leaves the label unchanged.
        switch (task.getStatus()) {
            case DownloadTask.INIT:
            case DownloadTask.FAILED:
            case DownloadTask.DELETED:
                mTvPositive.setText("开始下载");
                break;
            case DownloadTask.DOWNLOADING:
                mTvPositive.setText("暂停");
                break;
            case DownloadTask.PAUSED:
                mTvPositive.setText("继续下载");
                break;
            case DownloadTask.COMPLETE:
                mTvPositive.setText("安装");
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // With upgradeType 2 a back press does nothing, so the screen cannot be left that way.
        if (upgradeType != 2) {
            super.onBackPressed();
        }

    }
}
