/*
 * Holds two nullable Integer flags, leftState and rightState, that are set and read independently.
 * Their code values are not defined in this class.
 */
package com.zenrovo.jd.model.response;

/**
 * 是否有新消息
 */

public class QueryHasNewMessageResponse {

    private Integer leftState;
    private Integer rightState;

    public Integer getLeftState() {
        return leftState;
    }

    public void setLeftState(Integer leftState) {
        this.leftState = leftState;
    }

    public Integer getRightState() {
        return rightState;
    }

    public void setRightState(Integer rightState) {
        this.rightState = rightState;
    }
}
