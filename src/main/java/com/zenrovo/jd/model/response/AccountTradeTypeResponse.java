/*
 * Holds the trade-type filter as one list of AccountTradeType entries, each a key, its display
 * value and a choice flag. It mirrors AccountPayTypeResponse but names its list valueList.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 账户交易的交易类型筛选项
 */

public class AccountTradeTypeResponse {

    private List<AccountTradeType> valueList;

    public List<AccountTradeType> getValueList() {
        return valueList;
    }

    public void setValueList(List<AccountTradeType> valueList) {
        this.valueList = valueList;
    }

    /**
     * 交易类型（choose：当前选中的一项）
     */
    public static class AccountTradeType {

        private String key;
        private String value;
        /**
         * Boxed Boolean that is null when unset, so test it with Boolean.TRUE.equals rather than
         * unboxing it.
         */
        private Boolean choose;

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

        public Boolean isChoose() {
            return choose;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }
    }
}
