/*
 * Bind-card failure dialog reached through getInstance, which keeps one instance per current
 * activity. Callers set pageSource on that instance before showDialog. bindViews finds the error
 * texts and two buttons, initData tints the buttons with the SDK style color, and initListener
 * routes each button to a fragment switch after closing the dialog. Cancel goes back to the page
 * held in VerifyPayCodeFragment.pageSource, and retry clears back either to pageSource or to 2002.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

/**
 * 绑卡失败弹框(单例模式)
 */
public final class BindFailDialog extends BaseDialog {

    /**
     * Read by the retry button. Its default of 0 falls into the 2002 branch.
     */
    public int pageSource;
    public static BindFailDialog instance = null;
    public BaseModel model;
    private TextView errorCodeView;
    private TextView errorCauseView;
    private Button cancelButton;
    private Button retryButton;

    public static synchronized BindFailDialog getInstance() {
        // A fresh instance is made when the activity changed. The BaseDialog constructor captures
        // EvdeTraManager.currentActivity into the shared static mActivity used in this check.
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BindFailDialog();
        }
        return instance;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.evdetra_dialog_bind_fail;
    }

    @Override
    final int getThemeResId() {
        return R.style.dateDialogTheme;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        errorCodeView = view.findViewById(R.id.tv_bind_card_error_code);
        errorCauseView = view.findViewById(R.id.tv_bind_card_error_cause);
        cancelButton = view.findViewById(R.id.btn_bind_card_cancel);
        retryButton = view.findViewById(R.id.btn_bind_card_agin);


    }

    @Override
    public final void initData() {
        super.initData();
        // Retry gets the filled style shape and cancel gets the outlined one, with cancel's text
        // in the same style color, so both buttons follow the host's configured color.
        retryButton.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        cancelButton.setBackground(ColorConfig.getInstance().getStyleColorStrokeCornerDrawable());
        cancelButton.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());

    }

    @Override
    public final void initListener() {
        super.initListener();

        //关闭
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();

                // This reads the static pageSource of VerifyPayCodeFragment, not this dialog's own
                // pageSource field.
                FragmentSwitchUtils.switchFragment(VerifyPayCodeFragment.pageSource, null);

            }
        });
        //重试
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();

                // Only the sources 1624 and 1003 are reopened as themselves; a pageSource of 1625,
                // for example, clears back to 2002.
                if (1624 == pageSource || 1003 == pageSource) {

                    FragmentSwitchUtils.clearTopChangeFragment(pageSource, null);

                } else {
                    FragmentSwitchUtils.clearTopChangeFragment(2002, null);
                }
            }
        });
    }
}
