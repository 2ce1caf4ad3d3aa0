/*
 * Bean for the signing state the server returns: an Integer state, a content text, a button text
 * and a url.
 */
package com.zenrovo.jd.model.response.baitiao;

/**
 * 白条签约状态
 */

public class QueryRegisterStateResponse {

    /**
     * Boxed Integer: null when the answer omits it, so a switch on getState() or an int comparison
     * would throw a NullPointerException.
     */
    private Integer state;
    private String content;
    private String btn;
    private String url;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
