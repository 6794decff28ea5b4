/*
 * OkHttp interceptor that logs each exchange as two debug entries. The first is built before the
 * call from the request line, headers and text body. The second is built after chain.proceed from
 * the status, elapsed time, headers and a peeked text body. One StringBuilder serves both. Bodies
 * whose media type is not text-like are left out, and the response from the chain is returned
 * unchanged.
 */
package com.dalreto.base.utils.log;

import com.dalreto.base.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Writes each request and its response to the base library's log under the given tag.
 */
public class LoggerInterceptor implements Interceptor {
    /**
     * Cap for the peeked response body: 64 * 1024 = 65536 bytes, so a longer text body appears cut
     * at that length.
     */
    private static final long MAX_BODY = 64 * 1024;

    public enum Level {
        /** the request line, headers and body, and the response code, time and body */
        ALL
    }

    private final Level level;
    private final String tag;

    public LoggerInterceptor(Level level, String tag) {
        this.level = level;
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        sb.append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            // The request body is written into a local buffer so it can be read back as a string
            // in its declared charset.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sb.append(buffer.readString(charset(body.contentType()))).append('\n');
        }
        LogUtils.d(tag, sb.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds become milliseconds by integer division, e.g. 1,250,000 ns is logged as 1
        // ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        // Empties the request text so the same builder can hold the response entry.
        sb.setLength(0);
        sb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)\n");
        sb.append(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // peekBody reads up to MAX_BODY bytes without consuming the response, so the caller
            // still receives the whole body.
            sb.append(response.peekBody(MAX_BODY).string());
        }
        LogUtils.d(tag, sb.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        // Text-like means top-level type text, or a subtype naming json, xml,
        // x-www-form-urlencoded or html. So application/json qualifies, image/png does not, and a
        // null type was already rejected above.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset();
        // Falls back to UTF-8 when the media type is null or names no charset.
        return charset == null ? Charset.forName("UTF-8") : charset;
    }
}
