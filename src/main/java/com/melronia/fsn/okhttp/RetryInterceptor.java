package com.melronia.fsn.okhttp;

import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.NumberFormatUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    /**
     * Retry counters are kept per call, so one interceptor can be shared across concurrent calls.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        LogUtils2.debug("okhttp_interceptor", "进入重试拦截器 request: ");
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtils2.debug("okhttp_interceptor", "进入重试拦截器 response: ");
        // Each request reads its own limit from the "RETRY" header; a missing or non-numeric header
        // gives 0, which means no retries.
        int maxRetry = NumberFormatUtils.parseIntOrZero(request.header("RETRY"));//最大重试次数
        int retryCount = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
        // Retries only on non-2xx responses; IOExceptions from proceed propagate out of the loop
        // uncaught.
        while (!response.isSuccessful() && retryCount < maxRetry) {
            retryCount++;
            //打印出请求的次数
            LogUtils2.error("ArmsHttpLog", "retryNum in lopper : " + retryCount);
            try {
                //延时一下，看需求而定
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // The previous response is closed before the retry so its connection is released;
                // if proceed throws IllegalArgumentException, the closed response is what gets
                // returned.
                response.close();
                response = chain.proceed(request);
            } catch (IllegalArgumentException iar){
                iar.printStackTrace();
            }
        }
        return response;
    }
}
