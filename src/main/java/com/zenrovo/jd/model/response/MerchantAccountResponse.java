/*
 * A key and value string pair, standalone rather than nested like the KeyValue types elsewhere.
 * Both fields stay null until set.
 */
package com.zenrovo.jd.model.response;

/**
 * 商户账户信息的一行（名称、值）
 */

public class MerchantAccountResponse {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
