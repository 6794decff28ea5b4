/*
 * Carries one int naming the place in the app whose help questions to fetch.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Asks for the help questions of one place in the app.
 */
public class CommonQuestionReq extends BaseReq {

    private int position;

    public CommonQuestionReq(int position) {
        this.position = position;
    }
}
