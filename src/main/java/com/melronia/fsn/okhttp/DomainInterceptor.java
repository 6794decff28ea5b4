package com.melronia.fsn.okhttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sends every request to the address DomainManager holds at the time of the call, so that a
 * stored or switched address takes effect without rebuilding the client.
 */
public class DomainInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl address = HttpUrl.parse(DomainManager.getInstance().getUseAddrs());
        if (address == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(address.scheme())
                .host(address.host())
                .port(address.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
