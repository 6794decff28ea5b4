/*
 * Carries the id of the sign-in day as a plain int.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Signs in for one day of the daily sign-in activity.
 */
public class SignReq extends BaseReq {

    private int sign_id;

    public SignReq(int sign_id) {
        this.sign_id = sign_id;
    }
}
