/*
 * One interest-free campaign with an id and a list of KeyValue rows. Its nested KeyValue matches
 * AccountTradeDetailResponse.KeyValue field for field but is a separate type, so the two are not
 * interchangeable.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 免息活动
 */

public class InterestFreeListResponse {

    private String id;
    /**
     * Row order is list order; the list is null until set.
     */
    private List<KeyValue> keyValueList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<KeyValue> getKeyValueList() {
        return keyValueList;
    }

    public void setKeyValueList(List<KeyValue> keyValueList) {
        this.keyValueList = keyValueList;
    }

    /**
     * 活动中的一行（名称、值）
     */
    public static class KeyValue {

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
}
