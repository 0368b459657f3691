/*
 * Handles a login event on the home screen by updating the avatar. A null login resets the avatar
 * to the default image. Otherwise the activity reloads the user data and, when the login carries a
 * user, the avatar is loaded from that user.
 */
package com.elvetec.yier.view.home;

import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.image.ImageLoader;

import rx.functions.Action1;

final class HomeLoginAvatarAction implements Action1 {
    private final HomeActivity activity;

    HomeLoginAvatarAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        HomeActivity activity = this.activity;
        // The cast assumes the event source delivers only LoginEvent instances; any other type
        // throws ClassCastException here.
        LoginEvent event = (LoginEvent) o;
        System.out.println("\u767b\u5f55\u4e86\u3002\u3002");
        Login login = event.login;
        if (login == null) {
            ImageLoader.loadDefault(activity.mIvAvatar);
        } else {
            // loadUserData runs even when the login has no user. In that case the avatar is left as
            // it was.
            activity.loadUserData();
            User user = login.user;
            if (user != null) {
                ImageLoader.loadImage(activity.mIvAvatar, user.avatar);
            }
        }
    }
}
