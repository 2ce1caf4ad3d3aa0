/*
 * One store row: an id, a name, a nullable Integer state and a state description string.
 */
package com.zenrovo.jd.model.response;

/**
 * 门店列表项
 */

public class StoreListResponse {

    private String id;
    private String storeName;
    /**
     * state and stateDesc are set separately, and nothing keeps the text in step with the code.
     */
    private Integer state;
    private String stateDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }
}
