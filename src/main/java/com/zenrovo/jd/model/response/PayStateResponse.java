/*
 * Holds a single nullable Integer state whose codes are not defined in this class.
 */
package com.zenrovo.jd.model.response;

/**
 * 收款状态
 */

public class PayStateResponse {

    private Integer state;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
