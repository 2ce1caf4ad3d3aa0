/*
 * Holds one message's title, creation time and content, all as strings.
 */
package com.zenrovo.jd.model.response;

/**
 * 消息详情
 */

public class MessageDetailResponse {

    private String title;
    /**
     * The time is text, not a date type, so it is shown and compared only as given.
     */
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
