/*
 * Handles the storage permission result for QQ and QZONE link shares: if granted, it runs doShare
 * with the saved media, type and bean, otherwise it shows a share-cancelled toast.
 */
package com.elvetec.yier.base;

import com.elvetec.yier.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

final class ShareQqPermissionCallback implements Action1<Object> {

    private final ShareActivity activity;
    private final SHARE_MEDIA media;
    private final int type;
    private final ShareActivity.ShareBean shareBean;

    ShareQqPermissionCallback(ShareActivity activity, SHARE_MEDIA media, int type, ShareActivity.ShareBean shareBean) {
        this.activity = activity;
        this.media = media;
        this.type = type;
        this.shareBean = shareBean;
    }

    @Override
    public final void call(Object o) {
        // The emitted value is cast to boolean, so it must be a non-null Boolean or the unboxing
        // throws.
        if ((boolean) o) {
            activity.doShare(media, type, shareBean);
        } else {
            ToastUtils.showToast(activity, "权限获取失败，分享取消");
        }
    }
}
