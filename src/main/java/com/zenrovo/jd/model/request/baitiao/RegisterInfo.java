/*
 * Gathers the whole signing form: header scalars, two show flags with their values, a
 * qualification image list, four nested sections and a list of shares entries. Each section is a
 * separate object held by reference, so filling the form means building each section and setting
 * it, and the getters return those same instances.
 */
package com.zenrovo.jd.model.request.baitiao;

import java.util.List;

/**
 * 白条签约表单（本地缓存并以 JSON 提交，属性名即接口字段名）
 */

public class RegisterInfo {

    /**
     * Boxed, so null differs from every number; a caller must check for null before unboxing.
     */
    private Integer state;
    private String reason;
    private String agentNo;
    private String agentName;
    /**
     * Also boxed; null means not chosen yet, not zero.
     */
    private Integer companyType;
    private String holdType;
    /**
     * A primitive boolean: false until set and never null, unlike the boxed fields above.
     */
    private boolean showMerAcc;
    /**
     * The flag and its value are separate fields; setting merAcc does not change showMerAcc, and
     * the reverse is also true.
     */
    private String merAcc;
    private boolean showMerNo;
    /**
     * Paired with showMerNo in the same way merAcc is paired with showMerAcc.
     */
    private String merNo;
    /**
     * Held by reference and null until set; no copy is made.
     */
    private List<ImageDto> quaList;
    /**
     * Each section is null until set, so a reader must check each one before using its fields.
     */
    private ContactInfo contactInfo;
    private StoreInfo storeInfo;
    private BankInfo bankInfo;
    private CategoryInfo categoryInfo;
    /**
     * The only section held as a list; the other four are single objects.
     */
    private List<SharesInfo> sharesInfo;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        // Accepts null, which clears the state.
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Integer getCompanyType() {
        return companyType;
    }

    public void setCompanyType(Integer companyType) {
        this.companyType = companyType;
    }

    public String getHoldType() {
        return holdType;
    }

    public void setHoldType(String holdType) {
        this.holdType = holdType;
    }

    public boolean isShowMerAcc() {
        return showMerAcc;
    }

    public void setShowMerAcc(boolean showMerAcc) {
        this.showMerAcc = showMerAcc;
    }

    public String getMerAcc() {
        return merAcc;
    }

    public void setMerAcc(String merAcc) {
        this.merAcc = merAcc;
    }

    public boolean isShowMerNo() {
        return showMerNo;
    }

    public void setShowMerNo(boolean showMerNo) {
        this.showMerNo = showMerNo;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public List<ImageDto> getQuaList() {
        return quaList;
    }

    public void setQuaList(List<ImageDto> quaList) {
        this.quaList = quaList;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public List<SharesInfo> getSharesInfo() {
        return sharesInfo;
    }

    public void setSharesInfo(List<SharesInfo> sharesInfo) {
        this.sharesInfo = sharesInfo;
    }
}
