// Stand-in for okgo's request.base.Request (the library is not served): params, headers and the asynchronous send.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, ?> params, boolean... isReplace) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    /** The OkHttp request for this url, params and headers. */
    protected abstract okhttp3.Request generateRequest();

    /** A builder carrying the common headers, then this request's own headers, and the tag. */
    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> entry : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * Calls onStart, sends the request with OkGo's client, converts the answer on the network
     * thread and hands onSuccess or onError, then onFinish, to the main thread; a request cancelled
     * before its answer gets neither.
     */
    public void execute(Callback<T> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;   // cancelled by tag: okgo calls back nothing
                }
                Response<T> response = Response.error(e);
                mainHandler.post(() -> {
                    callback.onError(response);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    response = Response.success(callback.convertResponse(raw));
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    raw.close();
                }
                Response<T> result = response;
                mainHandler.post(() -> {
                    if (result.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
