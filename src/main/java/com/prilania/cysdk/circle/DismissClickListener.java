/*
 * Click handler that closes the EditWindow it was built with by calling that window's dismiss
 * method.
 */
package com.prilania.cysdk.circle;

import android.view.View;

/**
 * 关闭按钮点击事件，关闭编辑页面
 */
final class DismissClickListener implements View.OnClickListener{

    private EditWindow editWindow;

    DismissClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onClick(View v) {
        editWindow.dismiss();
    }
}
