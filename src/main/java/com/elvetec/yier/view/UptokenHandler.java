/*
 * Handles the upload-token response by taking its first token and starting the file upload with
 * that token's key and token, passing an UploadListener to finish the avatar change.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.UploadTokens;
import com.elvetec.yier.base.App;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import rx.functions.Action1;

final class UptokenHandler implements Action1<UploadTokens> {

    @Override public void call(final UploadTokens r) {

        UploadTokens.UploadToken bean = (UploadTokens.UploadToken) r.getTokens().get(0);
        // UploadOptions sets only the MIME type of the picked image; the other options are left
        // null or false.
        App.uploadManager.put(file, bean.getKey(), bean.getToken(), new UploadListener(this, bean),
                              new UploadOptions(null, mimeType, false, null, null));
    }

    final ProfileActivity activity;
    final File file;
    final String mimeType;


    UptokenHandler(final ProfileActivity activity, final File file, final String mimeType) {

        this.activity = activity;
        this.file = file;
        this.mimeType = mimeType;
    }
}
