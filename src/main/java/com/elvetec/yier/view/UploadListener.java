/*
 * Completion callback for the avatar file upload; on success it makes the token's URL the new
 * avatar, refreshes the avatar row and sends the profile to the server.
 */
package com.elvetec.yier.view;

import org.json.JSONObject;

import com.elvetec.yier.api.usercenter.mode.UploadTokens;
import com.elvetec.yier.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

final class UploadListener implements UpCompletionHandler {

    @Override public void complete(final String key, final ResponseInfo info, final JSONObject response) {

        Logger.log(handler.activity.TAG, "complete: " + key);
        // A null info counts as failure; the spinner is hidden and nothing else changes, so the
        // previous avatar stays.
        if (info == null || !info.isOK()) {
            handler.activity.hideLoading();
            handler.activity.showMessage("上传失败！");
            return;
        }
        // 显示
        handler.activity.showMessage("上传成功！");
        handler.activity.hideLoading();
        // 保存本地
        handler.activity.url = bean.getUrl();
        // 设置
        handler.activity.adapter.list.get(0).title = handler.activity.url;
        // Index 0 is the avatar row because onInitViews adds it first; this redraw shows the title
        // set just above.
        handler.activity.adapter.notifyItemChanged(0);
        // 发送服务器
        handler.activity.updateProfile();
        Logger.log(handler.activity.TAG, "onActivityResult: url" + handler.activity.url);
    }

    final UptokenHandler handler;
    final UploadTokens.UploadToken bean;


    UploadListener(final UptokenHandler handler, final UploadTokens.UploadToken bean) {

        this.handler = handler;
        this.bean = bean;
    }
}
