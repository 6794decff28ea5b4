/*
 * Builds Retrofit service proxies from a single shared instance. Each createService call builds a
 * fresh OkHttp client with 15-second timeouts, a socket factory and trust manager taken from
 * SslUtils, and, only when AppGlobals reports debug mode, a logging interceptor tagged with the
 * given class name. Because AppGlobals.isDebug() is read on every build, the debug flag must be
 * set before the first service is created for logging to apply to it.
 */
package com.velnodex.base.network;

import com.dalreto.base.utils.log.LoggerInterceptor;
import com.velnodex.base.config.AppGlobals;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private RetrofitClient() {
    }

    /**
     * The holder class is loaded only when getInstance() first touches INSTANCE, so the singleton
     * is created lazily and JVM class initialisation keeps it to one instance across threads.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a builder with the client, Gson converter and RxJava2 call adapter set but no base
     * URL, so callers must add one before build().
     */
    private Retrofit.Builder newRetrofitBuilder(String className) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        // Installs the socket factory and trust manager from SslUtils on every client this method
        // builds.
        builder.sslSocketFactory(SslUtils.getSslSocketFactory(), SslUtils.getTrustManager());

        if (AppGlobals.isDebug()) {
            builder.addInterceptor(new LoggerInterceptor(LoggerInterceptor.Level.ALL, className));
        }

        Retrofit.Builder rBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // A new OkHttpClient is built per call, so services created separately do not share a
        // connection pool.
        OkHttpClient client = builder.build();
        rBuilder.client(client);

        return rBuilder;
    }

    public <T> T createService(Class<T> tClass, String baseUrl, String className) {
        return newRetrofitBuilder(className)
                .baseUrl(baseUrl)
                .build()
                .create(tClass);
    }

    /**
     * Passes null as the class name, which becomes the logger's tag argument when debug logging is
     * on.
     */
    public <T> T createSimpleService(Class<T> tClass, String baseUrl) {
        return createService(tClass, baseUrl, null);
    }
}
