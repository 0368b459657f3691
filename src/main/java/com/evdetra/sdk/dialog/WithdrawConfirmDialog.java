/*
 * Withdrawal confirmation dialog built on BaseDialog, with a message and two actions. Callers set
 * message before showDialog, because bindViews copies it into the text view only once. Cancel only
 * closes the dialog, while confirm calls the listener's onWithdrawConfirm and then closes it.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

/**
 * 提现确认
 *
 */
public final class WithdrawConfirmDialog extends BaseDialog {

    /**
     * Read only in bindViews, so changing it while the dialog is open has no effect until the next
     * showDialog.
     */
    public String message;

    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * The confirm action calls this with no null check, so a listener is required.
     */
    WithdrawListener listener;


    public WithdrawConfirmDialog(WithdrawListener listener) {
        this.listener = listener;
    }

    public final int getLayoutId() {
        return R.layout.evdetra_dialog_withdraw_confirm;
    }

    final int getThemeResId() {
        return R.style.ComomnDialog;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        messageView = view.findViewById(R.id.tv_withdraw_message);
        cancelView = view.findViewById(R.id.tv_cancel_withdraw);
        confirmView = view.findViewById(R.id.tv_confirm_withdraw);
        // A null message leaves the text view empty.
        messageView.setText(message);
    }

    @Override
    public final void initData() {
        super.initData();

    }

    @Override
    public final void initListener() {
        super.initListener();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener runs first and the dialog closes afterwards.
                listener.onWithdrawConfirm();
                dismiss();
            }
        });
    }

    public interface WithdrawListener {

        void onWithdrawConfirm();
    }
}
