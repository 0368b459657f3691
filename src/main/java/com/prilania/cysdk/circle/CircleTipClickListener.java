/*
 * Handles a tap on the floating circle by building the current page's identity as a UserInfo. That
 * identity's base JSON is sent as the body of a PageCheckTask run on AsyncTask's thread pool.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.view.View;

import com.prilania.cysdk.beans.UserInfo;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.StringUtils;

public final class CircleTipClickListener implements View.OnClickListener {
    private FloatingCircleView tipWindow;

    public CircleTipClickListener(FloatingCircleView circleTipWin) {this.tipWindow = circleTipWin;}

    @Override
    public final void onClick(View view) {
        String currentPage = SdkConfig.currentPage;
        UserInfo userInfo = new UserInfo(this.tipWindow.getCircleManager().getActivity());
        userInfo.setEnabled(false);
        boolean isWebPage = false;
        Logger.logTrace("===================ConstFile.webAct = " + SdkConfig.lastActivity + "--------circleTipWin.getCircleManager().getActivity() = " + tipWindow.getCircleManager().getActivity());
        // When the current activity's hash code equals that of SdkConfig.lastActivity, the page is
        // treated as web content: controlName becomes the MD5 of the URL-encoded current page, and
        // the flag goes to the task.
        if (SdkConfig.lastActivity != null && tipWindow.getCircleManager().getActivity().hashCode() == SdkConfig.lastActivity.hashCode()) {

            Logger.logTrace("===================圈选h5页面，修改页面为去掉协议后的MD5加密字符串");
            isWebPage = true;
            userInfo.controlName = Md5Utils.md5(StringUtils.urlEncode(currentPage));
        }

        Logger.logTrace("====================检验页面是否重复定义 param = " + userInfo.toBaseJson().toString());
        PageCheckTask checkTask = new PageCheckTask(this.tipWindow, isWebPage);
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // on the default serial executor.
        checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{userInfo.toBaseJson().toString()});
    }
}
