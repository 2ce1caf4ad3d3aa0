/*
 * One help entry: an id, the question text and a url. All are plain strings with no validation and
 * stay null until set.
 */
package com.zenrovo.jd.model.response;

/**
 * 常见问题
 */

public class QuestionResponse {

    private String id;
    private String question;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
