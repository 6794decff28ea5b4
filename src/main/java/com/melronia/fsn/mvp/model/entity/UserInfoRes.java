/*
 * Wraps one User, null until set; callers unwrap it with getUserInfo.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The user as getUserInfo returns it.
 */
public class UserInfoRes {

    private User userInfo;

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }
}
