/*
 * Carries the package kind as a plain int, with the shared gender and token.
 */
package com.melronia.fsn.mvp.model.remote.req;

/**
 * Asks for the packages of one kind (ComboEnum).
 */
public class ComboReq extends BaseReq {

    private int type;

    public ComboReq(int type) {
        this.type = type;
    }
}
