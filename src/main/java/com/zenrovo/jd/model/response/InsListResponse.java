/*
 * One instalment option: a count held as a string, a display name and a selection flag that
 * defaults to false.
 */
package com.zenrovo.jd.model.response;

/**
 * 免息分期期数（selected 由客户端设置）
 */

public class InsListResponse {

    /**
     * Kept as text; parse it before doing arithmetic with it.
     */
    private String num;
    private String name;
    private boolean selected;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
