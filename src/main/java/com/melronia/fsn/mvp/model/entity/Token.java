/*
 * Two-string holder whose getFullAccessToken joins the type and the token for a request header.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The access token issued at login.
 */
public class Token {

    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /** The token with its type in front ("Bearer abc"), as the Authorization header takes it. */
    public String getFullAccessToken() {
        // A missing or empty type returns the bare token, so no leading space is added.
        if (token_type == null || token_type.isEmpty()) {
            return access_token;
        }
        // Type "Bearer" with token "abc" gives "Bearer abc", with exactly one space between them.
        return token_type + " " + access_token;
    }
}
