// Stand-in for okgo's HttpLoggingInterceptor (the library is not served): an OkHttp interceptor that logs each exchange with java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /** BASIC logs the request and response lines; BODY adds their text bodies. */
    public enum Level {
        BASIC, BODY
    }

    private final Logger logger;
    private Level printLevel;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no print level set, the request and response lines are still logged here, while
        // okgo's interceptor defaults to NONE and then logs nothing; no headers are logged at any
        // level, unlike okgo at HEADERS and BODY.
        boolean logBody = printLevel == Level.BODY;
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null && requestBody.contentLength() != 0) {
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log(colorLevel, buffer.readUtf8());
            } else {
                logger.log(colorLevel, "(" + requestBody.contentType() + " body, " + requestBody.contentLength() + " bytes)");
            }
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log(colorLevel, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logBody && response.body() != null && isText(response.body().contentType())) {
            logger.log(colorLevel, response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.equals("x-www-form-urlencoded");
    }
}
