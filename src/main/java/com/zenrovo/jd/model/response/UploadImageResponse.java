/*
 * A single-field bean holding one url string, null until set.
 */
package com.zenrovo.jd.model.response;

/**
 * 图片上传结果
 */

public class UploadImageResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
