/*
 * Share dialog variant that shows a preview image and adds two WeChat image entries. It inflates
 * layout_share_new and reuses ShareDialog's window setup, install checks and host listener. Taps
 * on the image entries send 4370 when WeChat is installed and show a toast otherwise. All other
 * ids fall back to ShareDialog.click.
 */
package com.elvetec.yier.view.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SuperShareDialog extends ShareDialog {

    @BindView(R.id.iv_result) ImageView mShare;

    /**
     * Must be set before the view is created, because onViewCreated copies it into the preview
     * only once; null leaves the layout's own image.
     */
    public Bitmap mBitmap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setWindowAnimations(R.style.Dialog_Animation);
        return inflater.inflate(R.layout.layout_share_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super calls ButterKnife.bind on this object, which picks this class's binding, so mShare
        // is set before the bitmap is applied.
        super.onViewCreated(view, savedInstanceState);
        if (mBitmap != null) {
            mShare.setImageBitmap(mBitmap);
        }
    }

    @OnClick({R.id.tv_sina, R.id.tv_qq, R.id.tv_qzone, R.id.tv_wechat,
            R.id.tv_wechat_circle, R.id.tv_wechat_circle_img, R.id.tv_wechat_img})
    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_img:
                // isWeChatInstalled also returns false when the check throws, so a failed check
                // shows the install toast too.
                if (isWeChatInstalled()) {
                    if (listener != null) {
                        listener.onShare(SHARE_MEDIA.WEIXIN, 4370);
                    }
                } else {
                    ToastUtils.showToast(getContext(), "请先安装微信");
                }
                break;
            case R.id.tv_wechat_circle_img:
                if (isWeChatInstalled()) {
                    if (listener != null) {
                        listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE, 4370);
                    }
                } else {
                    ToastUtils.showToast(getContext(), "请先安装微信");
                }
                break;
            default:
                super.click(view);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
