// Stand-in for okgo's request.base.BodyRequest (the library is not served): a request whose params go in a form or multipart body.
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    /** Sends the params as multipart/form-data even without a file. */
    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** Form-encoded, or multipart when asked for or when a file is among the params. */
    protected RequestBody generateRequestBody() {
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
            File file = entry.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
