/*
 * Handles a pick in the gender dialog: the chosen value, cast to String, becomes both the row text
 * and the activity's gender, then the row is redrawn and the profile is uploaded.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.view.set.SettingItem;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

final class GenderCallback<T> implements ReasonPickerDialog.OnReasonSelectListener<T> {

    @Override public void onItemSelected(final T s) {

        item.content = (String) s;
        listener.activity.gender = item.content;
        // 刷新
        listener.activity.adapter.notifyItemChanged(position);
        // 发送到服务器
        listener.activity.updateProfile();
    }

    final ItemClickListener listener;
    final SettingItem item;
    /**
     * Fixed at creation; the dialog is built once and reused, so every later pick updates this
     * same row.
     */
    final int position;


    GenderCallback(final ItemClickListener listener, final SettingItem item, final int position) {

        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
