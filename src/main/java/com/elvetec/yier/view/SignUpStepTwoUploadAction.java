/*
 * Takes the upload tokens fetched for an avatar and starts uploading the chosen file with the
 * shared upload manager.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.UploadTokens;
import com.elvetec.yier.base.App;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import rx.functions.Action1;

final class SignUpStepTwoUploadAction implements Action1 {
    private final SignUpStepTwo activity;
    private final File file;
    private final String path;

    SignUpStepTwoUploadAction(SignUpStepTwo signUpStepTwo, File file, String str) {
        activity = signUpStepTwo;
        this.file = file;
        path = str;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // Only the first token is used, so the list must hold at least one. Its key names the
        // stored object and its token goes with the put. The options turn off CRC checking and set
        // no progress or cancel handler.
        UploadTokens.UploadToken uploadToken = ((UploadTokens) obj).tokens.get(0);
        App.uploadManager.put(file, uploadToken.key, uploadToken.token, new SignUpStepTwoUploadCallback(activity, uploadToken, file), new UploadOptions(null, path, false, null, null));
    }
}
