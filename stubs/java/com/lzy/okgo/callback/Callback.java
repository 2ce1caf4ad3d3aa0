// Stand-in for okgo's Callback (the library is not served): the steps of one request, which the request calls from onStart to onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** Main thread, before the request is built: may add headers. */
    void onStart(Request<T, ? extends Request> request);

    /** Network thread: turns the raw response into the body. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread, when convertResponse returned. */
    void onSuccess(Response<T> response);

    /** Main thread, on a network failure or when convertResponse threw. */
    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();
}
