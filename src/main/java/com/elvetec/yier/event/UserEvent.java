/*
 * Event carrying a User, which may be null as the constructor annotation allows.
 */
package com.elvetec.yier.event;

import android.support.annotation.Nullable;

import com.elvetec.yier.api.usercenter.mode.User;

public class UserEvent {

    public User user;

    public UserEvent(@Nullable User user) {
        this.user = user;
    }
}
