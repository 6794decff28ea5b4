/*
 * The one-argument form carries only the phone number, and the two-argument form adds the code.
 * login_from is public and set by the caller.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * A login by SMS: the phone number, and the code received once it came (login_from: where the
 * login started).
 */
public class SmsReq extends BaseReq {

    private String mobile;
    private String code;
    public String login_from;

    public SmsReq(String mobile) {
        this.mobile = mobile;
    }

    public SmsReq(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
