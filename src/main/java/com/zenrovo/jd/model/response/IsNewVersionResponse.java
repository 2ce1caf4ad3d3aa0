/*
 * Pairs an update flag, false by default, with a url string that is null until set. Nothing here
 * ties the two together.
 */
package com.zenrovo.jd.model.response;

/**
 * 版本检查
 */

public class IsNewVersionResponse {

    private boolean update;
    private String url;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
