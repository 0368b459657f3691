/*
 * Binds SuperShareDialog's preview image and puts click listeners on all seven share entries: the
 * five inherited ones and two WeChat image entries. The parent constructor runs first and binds
 * the inherited fields and listeners. This constructor then sets new listeners on the same five
 * views, which replace the parent's, and adds the two new entries. unbind clears this class's
 * state and then calls the parent's unbind.
 */
package com.elvetec.yier.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class SuperShareDialog_ViewBinding extends ShareDialog_ViewBinding {
    /**
     * This hides the parent's private target, so each class checks and clears its own copy.
     */
    private SuperShareDialog target;

    /**
     * These refer to the same views the parent holds; they are separate so this class can detach
     * the listeners it set.
     */
    private View viewQq;
    private View viewQzone;
    private View viewWechat;
    private View viewWechatCircle;
    private View viewSina;
    private View viewWechatCircleImg;
    private View viewWechatImg;

    @UiThread
    public SuperShareDialog_ViewBinding(final SuperShareDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mShare'", ImageView.class);
        // setOnClickListener replaces the listener the parent just attached. Both call
        // target.click, so a tap still reaches SuperShareDialog.click exactly once.
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'click'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qzone, "method 'click'");
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'click'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'click'");
        viewWechatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sina, "method 'click'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        // The two image entries must exist in layout_share_new; a missing id throws with a message
        // naming click.
        view = Utils.findRequiredView(source, R.id.tv_wechat_circle_img, "method 'click'");
        viewWechatCircleImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_img, "method 'click'");
        viewWechatImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Runs before super.unbind, so this target is cleared first and the parent's own target
        // check still passes.
        SuperShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShare = null;

        // This removes the listeners on the shared views; when super.unbind later sets them to
        // null again, it has no further effect.
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWechatCircle.setOnClickListener(null);
        viewWechatCircle = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewWechatCircleImg.setOnClickListener(null);
        viewWechatCircleImg = null;
        viewWechatImg.setOnClickListener(null);
        viewWechatImg = null;

        // Called last so the parent nulls mQQ, mQZone, mWechat and mCircle, which this method
        // leaves alone.
        super.unbind();
    }
}
