package com.melronia.fsn.okhttp;

import java.io.IOException;

import app.privacy.AppTextUtils;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Signs each request that has a body and is not signed yet: the query parameter sign is the
 * digest of the body and the sign key (AppTextUtils.buildSign).
 */
public class SignInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null || request.url().queryParameter("sign") != null) {
            return chain.proceed(request);
        }
        String sign = AppTextUtils.buildSign(request);
        Request signed = request.newBuilder()
                .url(request.url().newBuilder().addQueryParameter("sign", sign).build())
                .build();
        return chain.proceed(signed);
    }
}
