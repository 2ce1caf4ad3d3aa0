/*
 * Holds settlement card data: holder name, bank number and name, branch name, card number and a
 * mobile number. All are strings that stay null until set.
 */
package com.zenrovo.jd.model.response;

/**
 * 补充信息（结算银行卡）
 */

public class QuerySupplementInfoResponse {

    private String name;
    private String bankNo;
    private String bankName;
    private String branchBankName;
    /**
     * Kept as text so leading zeros survive; nothing here masks or checks it.
     */
    private String cardNo;
    /**
     * Not format-checked; the value is returned exactly as set.
     */
    private String bankMobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }
}
