package com.elvetec.yier.api.usercenter.mode;

/**
 * The user as the H5 bridge hands it to the page.
 */
public class UserInfo {

    public String alias;
    public String avatar;
    public String gender;
    public String birthday;
    public String mobile;

    public UserInfo(User user) {
        this.alias = user.alias;
        this.avatar = user.avatar;
        this.gender = user.gender;
        this.birthday = user.birthday;
        this.mobile = user.mobile;
    }
}
