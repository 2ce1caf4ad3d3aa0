/*
 * A coded area with a name and a selection flag that defaults to false.
 */
package com.zenrovo.jd.model.response.baitiao;

import java.io.Serializable;

/**
 * 白条签约：省市区（经 Intent 传递，selected 由客户端设置）
 */

public class QueryAreaInfoResponse implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and
     * changing the fields changes it.
     */
    private String code;
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
