/*
 * Success action for profile updates: stores the user returned by the server in preferences, then
 * shows a success message on the activity.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.UserPrefs;

import rx.functions.Action1;

final class UpdateSuccessHandler implements Action1<User> {

    @Override public void call(final User user) {
        // 保存信息
        UserPrefs.saveUser(user);
        // 显示成功
        activity.showMessage("修改成功");
    }

    final ProfileActivity activity;


    UpdateSuccessHandler(final ProfileActivity activity) {

        this.activity = activity;
    }
}
