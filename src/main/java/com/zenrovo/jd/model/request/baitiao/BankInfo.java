/*
 * Carries the settlement bank account for the signing form as String fields with plain accessors.
 * Nothing is checked or derived, so callers fill and read each field as is.
 */
package com.zenrovo.jd.model.request.baitiao;

/**
 * 白条签约：结算银行卡信息
 */

public class BankInfo {

    /**
     * The account holder's name, stored unchecked.
     */
    private String recvAccName;
    /**
     * Kept as a String, so leading zeros and long digit runs survive unchanged.
     */
    private String recvAccNo;
    /**
     * Bank name and bank number form a pair that is set separately; nothing links them.
     */
    private String recvBankName;
    private String recvBankNo;
    /**
     * Province and city are each a code with its name; this class does not match a name to its
     * code.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * Branch name text, stored as given.
     */
    private String recvBranchBranchName;
    private String recvUnicode;

    public String getRecvAccName() {
        return recvAccName;
    }

    /**
     * Setters here store their argument unchanged, null included.
     */
    public void setRecvAccName(String recvAccName) {
        this.recvAccName = recvAccName;
    }

    public String getRecvAccNo() {
        return recvAccNo;
    }

    public void setRecvAccNo(String recvAccNo) {
        this.recvAccNo = recvAccNo;
    }

    public String getRecvBankName() {
        return recvBankName;
    }

    public void setRecvBankName(String recvBankName) {
        this.recvBankName = recvBankName;
    }

    public String getRecvBankNo() {
        return recvBankNo;
    }

    public void setRecvBankNo(String recvBankNo) {
        this.recvBankNo = recvBankNo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRecvBranchBranchName() {
        return recvBranchBranchName;
    }

    public void setRecvBranchBranchName(String recvBranchBranchName) {
        this.recvBranchBranchName = recvBranchBranchName;
    }

    public String getRecvUnicode() {
        return recvUnicode;
    }

    public void setRecvUnicode(String recvUnicode) {
        this.recvUnicode = recvUnicode;
    }
}
