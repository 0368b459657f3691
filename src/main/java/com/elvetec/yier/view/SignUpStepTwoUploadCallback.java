/*
 * Finishes an avatar upload. On failure, including missing response info, it hides the loader and
 * shows an error toast. On success it records the token's URL on the activity and shows the local
 * file in the avatar view as a circle crop.
 */
package com.elvetec.yier.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.UploadTokens;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.image.AppRequestManager;
import com.elvetec.yier.image.ImageLoader;

import java.io.File;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class SignUpStepTwoUploadCallback implements UpCompletionHandler {
    private final SignUpStepTwo activity;
    private final UploadTokens.UploadToken uploadToken;
    private final File file;

    SignUpStepTwoUploadCallback(SignUpStepTwo signUpStepTwo, UploadTokens.UploadToken uploadToken, File file) {
        activity = signUpStepTwo;
        this.uploadToken = uploadToken;
        this.file = file;
    }

    @Override // com.qiniu.android.storage.UpCompletionHandler
    public final void complete(String key, ResponseInfo info, JSONObject response) {
        // A null info counts as a failure. The method returns before the URL is set, so the
        // activity keeps its earlier URL.
        if (info == null || !info.isOK()) {
            activity.hideLoading();
            ToastUtils.showError(activity, "\u4e0a\u4f20\u5931\u8d25\uff01");
            return;
        }
        ToastUtils.showSuccess(activity, "\u4e0a\u4f20\u6210\u529f\uff01");
        activity.hideLoading();
        // The stored URL comes from the upload token, not from the response JSON.
        activity.url = uploadToken.url;
        ImageView avatarView = activity.mIvAvatar;
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        // The preview loads the local file rather than the uploaded copy, caching it fully with
        // the launcher icon as placeholder. Any exception is logged and swallowed, so the URL
        // stays set even if the preview fails.
        try {
            ((AppRequestManager) Glide.with(avatarView.getContext())).load(file).circleCrop().placeholder(R.drawable.ic_launcher).dontAnimate().diskCacheStrategy(cacheStrategy)
                    .into(avatarView);
        } catch (Exception e) {
            ImageLoader.logException(e);
        }
    }
}
