/*
 * One message-list row: id, title, content and time as strings, two Integer codes, and optional
 * button text and url.
 */
package com.zenrovo.jd.model.response;

/**
 * 消息列表项
 */

public class MessageListResponse {

    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * Boxed Integer, so it can be null; this class does not define the values it takes.
     */
    private Integer state;
    /**
     * btnStr and url are independent fields; nothing here requires one when the other is set.
     */
    private String btnStr;
    private String url;
    /**
     * Also nullable; compare it with equals or check for null before unboxing.
     */
    private Integer category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getBtnStr() {
        return btnStr;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }
}
