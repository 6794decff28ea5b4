package com.melronia.fsn.mvp.presenter;

import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.functions.Function;

// Hands each page response to RecommendPresenter for processing and passes it on unchanged.
public final class RecommendPageProcessor implements Function {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    public static final RecommendPageProcessor INSTANCE = new RecommendPageProcessor();

    private RecommendPageProcessor() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Any input that is not a PageResp throws ClassCastException here, which fails the stream.
        PageResp pageResp = (PageResp) obj;
        RecommendPresenter.processPageResp(pageResp);
        return pageResp;
    }
}
