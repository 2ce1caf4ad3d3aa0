// Stand-in for okgo's PostRequest (the library is not served): a POST with a form or multipart body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.Request;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        return requestBuilder().url(url).post(generateRequestBody()).build();
    }
}
