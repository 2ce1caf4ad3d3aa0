/*
 * A named area with a numeric level and a selection flag.
 */
package com.zenrovo.jd.model.response;

import java.io.Serializable;

/**
 * 省市区（经 Intent 传递）
 */

public class AreaListResponse implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing fields changes it.
     */
    private String name;
    /**
     * Boxed, so the level can be null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer level;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
