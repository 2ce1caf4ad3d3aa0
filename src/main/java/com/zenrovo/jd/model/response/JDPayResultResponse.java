/*
 * A single-field bean whose amount stays a string and is null until set.
 */
package com.zenrovo.jd.model.response;

public class JDPayResultResponse {
    
    /**
     * 收款金额
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
