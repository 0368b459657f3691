package com.elvetec.yier.api.usercenter.mode;

/**
 * getUserInfo's answer to the H5 page: the token and the user.
 */
public class LoginResult {

    public String token;
    public UserInfo user;

    public LoginResult(String token, UserInfo user) {
        this.token = token;
        this.user = user;
    }
}
