/*
 * Bean for the merchant's signing details as the server returns them: company name, merchant
 * number, contract date and contract url, then an address, contact name, phone and email for the
 * company and again for the store. Every field is a String, so the date arrives as text in
 * whatever form the server sends and is not parsed here. Unlike the bank, branch and category
 * beans it is not Serializable, so it cannot be put into an Intent extra as it stands.
 */
package com.zenrovo.jd.model.response.baitiao;

/**
 * 白条签约：商户签约信息
 */

public class QueryMerchantInfoResponse {

    private String companyName;
    /**
     * A String, so the value keeps its exact text, leading zeros included, instead of being read
     * as a number.
     */
    private String merchantNo;
    private String contractDate;
    private String contractUrl;
    private String companyAddress;
    /**
     * The company contact fields and the store contact fields are independent; nothing in this
     * bean fills one set from the other, so a screen that shows both must handle either being
     * null.
     */
    private String companyContactName;
    private String companyContactPhone;
    private String companyContactEmail;
    private String storeAddress;
    private String storeContactName;
    private String storeContactPhone;
    private String storeContactEmail;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyContactName() {
        return companyContactName;
    }

    public void setCompanyContactName(String companyContactName) {
        this.companyContactName = companyContactName;
    }

    public String getCompanyContactPhone() {
        return companyContactPhone;
    }

    public void setCompanyContactPhone(String companyContactPhone) {
        this.companyContactPhone = companyContactPhone;
    }

    public String getCompanyContactEmail() {
        return companyContactEmail;
    }

    public void setCompanyContactEmail(String companyContactEmail) {
        this.companyContactEmail = companyContactEmail;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreContactName() {
        return storeContactName;
    }

    public void setStoreContactName(String storeContactName) {
        this.storeContactName = storeContactName;
    }

    public String getStoreContactPhone() {
        return storeContactPhone;
    }

    public void setStoreContactPhone(String storeContactPhone) {
        this.storeContactPhone = storeContactPhone;
    }

    public String getStoreContactEmail() {
        return storeContactEmail;
    }

    public void setStoreContactEmail(String storeContactEmail) {
        this.storeContactEmail = storeContactEmail;
    }
}
