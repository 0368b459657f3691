/*
 * Takes the nickname typed into the input dialog, stores it as the activity's name and as the row
 * text, redraws that row and uploads the profile with the new name.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.view.dialog.BulbInputDialog;
import com.elvetec.yier.view.set.SettingItem;

final class InputCallback implements BulbInputDialog.InputListener {

    @Override public void onInput(final String input) {

        listener.activity.mName = input;
        item.content = listener.activity.mName;
        // 刷新
        listener.activity.adapter.notifyItemChanged(position);
        // 发送到服务器
        listener.activity.updateProfile();
    }

    final ItemClickListener listener;
    final SettingItem item;
    /**
     * Captured from the click that created the dialog; the dialog is reused, so every later input
     * targets this row.
     */
    final int position;


    InputCallback(final ItemClickListener listener, final SettingItem item,
                  final int position) {

        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
