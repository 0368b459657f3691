/*
 * Event carrying a login result and a result code; the no-argument form leaves login null and
 * resultCode at its default of -1.
 */
package com.elvetec.yier.event;

import com.elvetec.yier.api.usercenter.mode.Login;

public class LoginEvent {

    public Login login;

    public int resultCode = -1;

    public LoginEvent(Login login, int resultCode) {
        this.login = login;
        this.resultCode = resultCode;
    }

    public LoginEvent() {
        this.login = null;
    }
}
