package com.elvetec.yier.api.usercenter.mode;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login and signup: the access token with its user, or the flags that ask for a signup.
 */
public class Login {

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("user")
    public User user;
    @SerializedName("isNew")
    public boolean isNew;
    @SerializedName("isSignupRequired")
    public boolean isSignupRequired;
}
