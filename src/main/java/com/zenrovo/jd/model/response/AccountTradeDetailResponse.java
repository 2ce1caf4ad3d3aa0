/*
 * Carries one trade's detail: an image, the amount and type text, a list of KeyValue rows for the
 * remaining fields, and refund data. Values are stored as received, and nothing is computed or
 * checked here.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 账户交易详情
 */

public class AccountTradeDetailResponse {

    private String image;
    private String amount;
    private String typeDesc;
    /**
     * Rows keep list order, and duplicate keys are allowed because this is a list, not a map.
     */
    private List<KeyValue> valueList;
    /**
     * This is an Integer rather than an int, so an absent value stays null and is distinct from 0;
     * handle null before unboxing.
     */
    private Integer refundBtn;
    private String thirdNo;
    /**
     * Kept as text like amount; nothing here parses it or compares it with amount.
     */
    private String canRefundAmount;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public List<KeyValue> getValueList() {
        return valueList;
    }

    public void setValueList(List<KeyValue> valueList) {
        this.valueList = valueList;
    }

    public Integer getRefundBtn() {
        return refundBtn;
    }

    public void setRefundBtn(Integer refundBtn) {
        this.refundBtn = refundBtn;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }

    public String getCanRefundAmount() {
        return canRefundAmount;
    }

    public void setCanRefundAmount(String canRefundAmount) {
        this.canRefundAmount = canRefundAmount;
    }

    /**
     * 详情中的一行（名称、值）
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
