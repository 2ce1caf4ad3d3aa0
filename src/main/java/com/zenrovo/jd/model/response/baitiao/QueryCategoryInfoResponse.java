/*
 * Serializable bean for one business category: an id, a code, a name, the qualification strings
 * that go with it and a selected flag, so a chosen category can travel in an Intent extra.
 */
package com.zenrovo.jd.model.response.baitiao;

import java.io.Serializable;
import java.util.List;

/**
 * 白条签约：经营类目（经 Intent 传递，selected 由客户端设置）
 */

public class QueryCategoryInfoResponse implements Serializable {

    private String id;
    private String code;
    private String name;
    /**
     * Serialized with the bean, so the List set here must itself be Serializable or writing the
     * Intent extra throws.
     */
    private List<String> qualificationList;
    /**
     * Starts false for every new object.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<String> getQualificationList() {
        return qualificationList;
    }

    public void setQualificationList(List<String> qualificationList) {
        this.qualificationList = qualificationList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
