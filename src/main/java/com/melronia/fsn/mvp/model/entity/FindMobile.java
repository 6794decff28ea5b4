/*
 * Holds one field, mobile, which stays null until it is set or filled from the response.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The phone number the carrier token resolves to (one-key login).
 */
public class FindMobile {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
