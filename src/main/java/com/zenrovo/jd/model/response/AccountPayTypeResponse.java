/*
 * Holds the pay-type filter as one list of PayType entries. Each entry has a code, a display name,
 * an amount kept as text and a choice flag. Nothing here checks that exactly one entry is chosen.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 账户交易的支付方式筛选项
 */

public class AccountPayTypeResponse {

    private List<PayType> typeList;

    public List<PayType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<PayType> typeList) {
        this.typeList = typeList;
    }

    /**
     * 支付方式（choose：当前选中的一项）
     */
    public static class PayType {

        private String payType;
        private String name;
        private String amount;
        /**
         * This is a wrapper Boolean, so it is null until set, and unboxing the result of isChoose
         * directly throws NullPointerException.
         */
        private Boolean choose;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Boolean isChoose() {
            return choose;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }
    }
}
