/*
 * Bottom sheet of share targets that reports the chosen platform to its host. The host is captured
 * in onAttach only if it implements ShareListener, and it is dropped in onDetach. onViewCreated
 * hides QQ and QZone unless QQ is installed, and the two WeChat entries unless WeChat is
 * installed; Sina is never hidden. click maps each entry's id to a SHARE_MEDIA value and always
 * passes 4369 as the second argument.
 */
package com.elvetec.yier.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享选项
 */
public class ShareDialog extends BaseDialog {

    /**
     * Implemented by the host; payType is the integer the dialog attaches to each request, and
     * SuperShareDialog passes a different one for its image entries.
     */
    public interface ShareListener {
        void onShare(SHARE_MEDIA type, int payType);
    }

    /**
     * Protected so SuperShareDialog can call it. It is null when the host is not a ShareListener
     * or after detach, so every call checks for null first.
     */
    @Nullable protected ShareListener listener;

    @BindView(R.id.tv_qq) TextView mQQ;
    @BindView(R.id.tv_qzone) TextView mQZone;
    @BindView(R.id.tv_wechat) TextView mWechat;
    @BindView(R.id.tv_wechat_circle) TextView mCircle;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The width is the full display width in pixels and the height wraps the content. With
        // bottom gravity, the sheet spans the lower edge of the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewInflater.getDisplayMetrics(getContext()).widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShareListener) {
            listener = (ShareListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment creates it before inflating the
        // view, so its window animation can be set before it is shown.
        getDialog().getWindow().setWindowAnimations(R.style.Dialog_Animation);
        return inflater.inflate(R.layout.layout_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        boolean qqInstall = UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ);
        mQQ.setVisibility(qqInstall ? View.VISIBLE : View.GONE);
        mQZone.setVisibility(qqInstall ? View.VISIBLE : View.GONE);

        boolean wechatInstall = UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        mWechat.setVisibility(wechatInstall ? View.VISIBLE : View.GONE);
        mCircle.setVisibility(wechatInstall ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_sina, R.id.tv_qq, R.id.tv_qzone, R.id.tv_wechat, R.id.tv_wechat_circle})
    public void click(View view) {
        // An unknown id does nothing, and so does any entry when listener is null.
        switch (view.getId()) {
            case R.id.tv_wechat:
                if (listener != null) listener.onShare(SHARE_MEDIA.WEIXIN, 4369);
                break;
            case R.id.tv_wechat_circle:
                if (listener != null) listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE, 4369);
                break;
            case R.id.tv_sina:
                if (listener != null) listener.onShare(SHARE_MEDIA.SINA, 4369);
                break;
            case R.id.tv_qq:
                if (listener != null) listener.onShare(SHARE_MEDIA.QQ, 4369);
                break;
            case R.id.tv_qzone:
                if (listener != null) listener.onShare(SHARE_MEDIA.QZONE, 4369);
                break;
            default:
                break;
        }
    }

    public final boolean isWeChatInstalled() {
        boolean install = false ;
        // Any exception from the install check is printed and treated as not installed, so callers
        // get false instead of a crash.
        try {
            install =  UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return install;
    }
}
