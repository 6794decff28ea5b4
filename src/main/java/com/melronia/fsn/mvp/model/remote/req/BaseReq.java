/*
 * Every request gets the gender and token as they stand in AppConfig at the moment it is built.
 * Subclass constructors reach this one implicitly.
 */
package com.melronia.fsn.mvp.model.remote.req;

import com.melronia.fsn.app.AppConfig;

/**
 * Body of every API request: the fields all requests carry. A new request takes the reading
 * gender the user chose (GenderEnum value) and the signed-in user's access token, by which the
 * backend knows the user; FromReq copies these fields into a map.
 */
public class BaseReq {

    private int gender;
    private String token;

    public BaseReq() {
        gender = AppConfig.getInstance().getGender();
        token = AppConfig.getInstance().getToken();
    }

    /**
     * Replaces the token read from AppConfig, as OrderReq does for its status polls.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
