/*
 * Click handler that maps the static VerifyPayCodeFragment.pageSource to a target page, clears
 * back to that page with a bundle carrying the DialogManager's pageSource, and then closes the
 * manager's dialog.
 */
package com.evdetra.sdk.dialog;

import android.os.Bundle;
import android.view.View;

import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

/**
 * 提示
 *
 */
public final class DialogDismissListener implements View.OnClickListener {

    final DialogManager dialogManager;

    public DialogDismissListener(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override
    public final void onClick(View view) {
        // Mapping: 1000 and 1002 go to 1003, 1625 goes to 1624, and any other source maps to
        // itself, so 2002 stays 2002.
        int page;
        Bundle bundle = new Bundle();
        if (1000 == VerifyPayCodeFragment.pageSource || 1002 == VerifyPayCodeFragment.pageSource) {
            page = 1003;
        } else if (1625 == VerifyPayCodeFragment.pageSource) {
            page = 1624;
        } else {
            page = VerifyPayCodeFragment.pageSource;
        }
        bundle.putInt("page_source_param", dialogManager.pageSource);
        FragmentSwitchUtils.clearTopChangeFragment(page, bundle);

        // Closes only after navigating; dialogManager.dialog must already be assigned or this call
        // throws.
        dialogManager.dialog.dismiss();
    }
}
