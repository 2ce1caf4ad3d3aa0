/*
 * Holds one bank's name and code in a Serializable bean, so a chosen bank can be put into an
 * Intent extra and read back on the next screen.
 */
package com.zenrovo.jd.model.response.baitiao;

import java.io.Serializable;

/**
 * 白条签约：银行（经 Intent 传递）
 */

public class QueryBankInfoResponse implements Serializable {

    private String bankName;
    private String bankCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
