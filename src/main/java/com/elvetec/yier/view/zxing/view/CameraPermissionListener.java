/*
 * Reacts to the camera permission result delivered by CaptureActivity's RxPermissions request.
 * When permission is granted, it builds a CaptureFragment, passes on any hint text and the
 * activity's scan callback, and swaps the fragment into the activity's container. When it is
 * refused, it shows an alert whose confirm and cancel paths both finish the activity. If that
 * dialog cannot be shown, it falls back to a toast and finishes.
 */
package com.elvetec.yier.view.zxing.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

import rx.functions.Action1;

final class CameraPermissionListener implements Action1 {

    private final CaptureActivity activity;
    private final String hintInfo;

    CameraPermissionListener(CaptureActivity activity, String hintInfo) {
        this.activity = activity;
        this.hintInfo = hintInfo;
    }

    @Override
    public void call(Object o) {
        // The emitted value is cast straight to Boolean, so this expects the request to emit a
        // single granted flag.
        if ((Boolean) o) {
            CaptureFragment fragment = new CaptureFragment();
            if (!TextUtils.isEmpty(hintInfo)) {
                Bundle bundle = new Bundle();
                bundle.putString("hint_info", hintInfo);
                fragment.setArguments(bundle);
            }
            // The fragment gets the activity's own listener object, so scan results end up in
            // CaptureActivity.scanCallback.
            fragment.scanCallback = activity.scanCallback;
            // commitAllowingStateLoss lets the swap happen even if the permission answer arrives
            // after the activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, fragment).commitAllowingStateLoss();
        } else {
            try {
                BulbAlertDialog.Builder builder = BulbAlertDialog.createBuilder();
                builder.message = "未获取相机权限，请先授权。";
                builder.mType = 0;
                builder.confirmListener = () -> activity.finish();
                builder.cancelInterceptor = new DialogCancelListener(activity);
                BulbAlertDialog dialog = builder.build();
                dialog.show(activity.getSupportFragmentManager(), "dialog");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(activity, "未获取相机权限，请先授权");
                activity.finish();
            }
        }
    }
}
