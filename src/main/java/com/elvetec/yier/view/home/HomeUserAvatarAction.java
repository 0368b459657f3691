/*
 * Updates the home avatar from a UserEvent: a null user shows the default image, otherwise the
 * user's avatar is loaded.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.event.UserEvent;
import com.elvetec.yier.image.ImageLoader;

import rx.functions.Action1;

final class HomeUserAvatarAction implements Action1 {
    private final HomeActivity activity;

    HomeUserAvatarAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        HomeActivity activity = this.activity;
        // The cast assumes each item from the event source is a UserEvent.
        User user = ((UserEvent) o).user;
        if (user == null) {
            ImageLoader.loadDefault(activity.mIvAvatar);
        } else {
            ImageLoader.loadImage(activity.mIvAvatar, user.avatar);
        }
    }
}
