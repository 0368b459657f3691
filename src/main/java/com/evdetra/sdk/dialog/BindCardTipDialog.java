/*
 * Single-button reminder dialog built on BaseDialog: it inflates its tip layout with the
 * ComomnDialog style, finds the confirm view in bindViews, and in initListener makes that view
 * call the listener's onConfirm and then close the dialog.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

/**
 * 绑卡提醒弹框
 *
 */
public final class BindCardTipDialog extends BaseDialog {

    private TextView confirmButton;

    /**
     * Set in the constructor and called with no null check, so callers must pass a listener.
     */
    ConfirmListener listener;// 全局点击事件的

    public BindCardTipDialog(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.evdetra_dialog_bind_card_tip;
    }

    final int getThemeResId() {
        return R.style.ComomnDialog;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        confirmButton = view.findViewById(R.id.tv_bind_confirm);
    }

    @Override
    public final void initListener() {
        super.initListener();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still open.
                listener.onConfirm();
                dismiss();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
