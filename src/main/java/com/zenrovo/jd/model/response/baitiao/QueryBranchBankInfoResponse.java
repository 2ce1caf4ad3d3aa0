/*
 * Serializable bean with one branch bank's name and number plus a selected flag, so a list of
 * branches can pass between screens in an Intent extra.
 */
package com.zenrovo.jd.model.response.baitiao;

import java.io.Serializable;

/**
 * 白条签约：支行（经 Intent 传递，selected 由客户端设置）
 */

public class QueryBranchBankInfoResponse implements Serializable {

    private String branchBankName;
    private String branchBankNumber;
    /**
     * Defaults to false, so a freshly parsed branch starts unselected.
     */
    private boolean selected;

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getBranchBankNumber() {
        return branchBankNumber;
    }

    public void setBranchBankNumber(String branchBankNumber) {
        this.branchBankNumber = branchBankNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
