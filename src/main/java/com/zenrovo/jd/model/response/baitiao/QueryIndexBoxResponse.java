/*
 * Carries the settings of the home screen's prompt box: whether to show it, a type, title and
 * content, texts for left, right, top and bottom buttons, a bottom line, types for the top and
 * bottom buttons, and a url. It is not Serializable, unlike the signing beans, so it cannot go
 * into an Intent extra as it stands.
 */
package com.zenrovo.jd.model.response.baitiao;

/**
 * 首页提示框
 */

public class QueryIndexBoxResponse {

    /**
     * Boolean rather than boolean: when the answer leaves it out it stays null, and unboxing it
     * with if (getShow()) would throw a NullPointerException, so test
     * Boolean.TRUE.equals(getShow()).
     */
    private Boolean show;
    /**
     * Boxed like topType and downType: null rather than 0 when absent, so compare with equals or
     * check for null before unboxing.
     */
    private Integer type;
    private String title;
    private String content;
    private String leftBtn;
    private String rightBtn;
    private String btnTop;
    private String btnDown;
    private String bottomStr;
    private Integer topType;
    private Integer downType;
    private String url;

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public String getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }

    public String getBtnTop() {
        return btnTop;
    }

    public void setBtnTop(String btnTop) {
        this.btnTop = btnTop;
    }

    public String getBtnDown() {
        return btnDown;
    }

    public void setBtnDown(String btnDown) {
        this.btnDown = btnDown;
    }

    public String getBottomStr() {
        return bottomStr;
    }

    public void setBottomStr(String bottomStr) {
        this.bottomStr = bottomStr;
    }

    public Integer getTopType() {
        return topType;
    }

    public void setTopType(Integer topType) {
        this.topType = topType;
    }

    public Integer getDownType() {
        return downType;
    }

    public void setDownType(Integer downType) {
        this.downType = downType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
