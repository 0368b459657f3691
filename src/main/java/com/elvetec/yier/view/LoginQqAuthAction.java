/*
 * Acts on the result of a permission request made for QQ login. When permission is granted, it
 * asks the share SDK for QQ platform info and reports back to the activity's authListener. When it
 * is denied, it shows a fixed error toast.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

final class LoginQqAuthAction implements Action1 {
    private final LoginActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if ((Boolean) obj) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, activity.authListener);
        } else {
            ToastUtils.showError(activity, "\u6743\u9650\u83b7\u53d6\u5931\u8d25\uff0c\u6388\u6743\u53d6\u6d88");
        }
    }

    LoginQqAuthAction(LoginActivity loginActivity) {
        activity = loginActivity;
    }
}
