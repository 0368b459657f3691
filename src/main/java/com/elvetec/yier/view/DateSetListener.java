/*
 * Receives the date chosen in the birthday picker, writes it into the settings row and the
 * activity's birthday field, redraws that row and sends the whole profile to the server.
 */
package com.elvetec.yier.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elvetec.yier.view.set.SettingItem;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    @Override public void onDateSet(final DatePicker datePicker, final int year,
                                    final int month, final int dayOfMonth) {

        // DatePicker months are zero-based, hence the +1; nothing is zero-padded, so month 0 and
        // day 5 become year-1-5.
        item.content = year + "-" + (month + 1) + "-" + dayOfMonth;
        activity.birthday = item.content;
        // 更新
        activity.adapter.notifyItemChanged(position);
        // 保存到服务器
        activity.updateProfile();
    }

    final ProfileActivity activity;
    final SettingItem item;
    final int position;


    DateSetListener(final ProfileActivity activity, final SettingItem item, final int position) {

        this.activity = activity;
        this.item = item;
        this.position = position;
    }
}
