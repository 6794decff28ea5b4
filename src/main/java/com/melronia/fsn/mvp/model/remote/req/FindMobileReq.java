/*
 * The constructor's token argument goes into login_token and leaves alone the access token that
 * BaseReq read.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Asks for the phone number behind a carrier one-key-login token.
 */
public class FindMobileReq extends BaseReq {

    private String login_token;
    private String msg;

    public FindMobileReq(String token, String msg) {
        this.login_token = token;
        this.msg = msg;
    }
}
