/*
 * Dispatches taps on profile setting rows by each row's sortOrder, a string resource id that names
 * the field. Birthday, nickname and gender open dialogs that are created on the first tap and
 * stored on the activity, so later taps reuse them; their callbacks edit the row and call
 * updateProfile. The avatar row opens the activity's image chooser, and the password row opens the
 * password reset screen with the stored phone number.
 */
package com.elvetec.yier.view;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.dialog.BulbInputDialog;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.set.SettingItem;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

final class ItemClickListener<T> implements ItemListeners.OnItemClickListener<SettingItem> {
    @Override public final void onItemClick(final View view, final int position, final SettingItem item) {

        // Rows whose sortOrder matches no case do nothing when tapped.
        switch (item.sortOrder) {
        case R.string.user_birthday:
            if (activity.datePickerDialog == null) {
                activity.datePickerDialog = ProfileActivity.createDatePickerDialog(activity, item, position);
            } // end of if

            // 显示
            activity.datePickerDialog.show();
            break;
        case R.string.user_avatar:
            activity.getImageChooseDialog().show(activity.getSupportFragmentManager(), "ImageChooseDialog");
            break;
        case R.string.user_alias:
            if (activity.bulbDialog == null) {
                // The dialog and its callback are built once, so they keep this first click's item
                // and position.
                activity.bulbDialog = BulbInputDialog.create().setTitle("修改昵称").setListener(new InputCallback(this,
                                                                                                            item,
                                                                                                            position))
                                                     .build();
            } // end of if

            activity.bulbDialog.show(activity.getSupportFragmentManager(), "inputDiaglog");
            break;
        case R.string.user_gander:
            if (activity.genderDialog == null) {
                activity.genderDialog = new ReasonPickerDialog(activity, (Object[]) activity.genders);
                activity.genderDialog.setOnReasonSelectListener(new GenderCallback<>(this, item, position));
                activity.genderDialog.dismiss();
            } // end of if

            activity.genderDialog.show();
            break;
        case R.string.user_password:
            // 修改密码
            User user = UserPrefs.getUserInfo();
            // Stays null when no user is stored, and the navigator then receives null.
            String mobile = null;

            if (null != user) {
                mobile = user.getMobile();
            } // end of if

            Navigator.openForgetPassWithPhone(activity.getContext(), mobile);
            break;
        default:
            break;
        } // end of switch
    }


    ItemClickListener(final ProfileActivity activity) {

        this.activity = activity;
    }

    final ProfileActivity activity;
}
