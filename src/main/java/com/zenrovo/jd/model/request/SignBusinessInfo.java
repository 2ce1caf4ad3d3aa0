/*
 * Mutable holder for one merchant's signing details: agent, legal person, licence, bank account,
 * shop and photo fields, plus a failure reason. Every field except shopsList is a String that
 * stays null until its setter runs. Each accessor reads or writes its field directly, with no
 * validation or conversion. shopsList starts as an empty ArrayList, so getShopsList returns a
 * non-null list unless setShopsList is given null. Callers fill the object through setters and
 * read it back through getters, and no method depends on another having been called first.
 */
package com.zenrovo.jd.model.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户签约信息
 */

public class SignBusinessInfo {

    /**
     * Kept as free text; no set of allowed values is checked here, so any string, including empty
     * or null, is stored as given.
     */
    private String companyType; // 类型

    /**
     * 代理商的编号和名称
     */
    private String agentName;//jd经销商名
    /**
     * agentNo and agentName are set independently; nothing here ties a number to its name.
     */
    private String agentNo; // 代理商编号

    /**
     * 用户（法人）姓名、手机号、邮箱
     */
    private String userName;
    /**
     * userMobile and userEMail, like contactMobile and contactEMail below, are plain strings with
     * no format check.
     */
    private String userMobile;
    private String userEMail;
    private String userAddress;

    /**
     * 营业执照、营业执照号、企业法定代表人名称、营业地址、经营范围
     */
    private String businessName;//公司名称，营业执照名
    private String businessRegion;// 经营地区
    private String crediCode;//信用代码
    private String scopeBusiness;//经营范围
    private String businessAddress;// 经营地址，营业地址
    /**
     * Stored as a String rather than a boolean, and read through both isBusinessCertEffectiveFlag
     * and getBusinessCertEffectiveFlag, which return this same field.
     */
    private String businessCertEffectiveFlag;//营业期限
    /**
     * No date format is enforced; the string is stored and returned unchanged.
     */
    private String validityDate;// 有效期截止时间

    /**
     * 开户行、银行卡账户、开户行所在分行、营业执照、开户许可证、法人身份证照片
     */
    private String legalPersonName;//法人姓名
    private String legalPersonUserCode;//法人身份证号
    /**
     * The start and end dates are independent strings; nothing here checks that the start comes
     * before the end or that either parses as a date.
     */
    private String userCodeValiditystartDate;//身份证有效起始日期
    private String userCodeValidityEndDate;//身份证有效截止日期

    /**
     * Held as a String, so whatever encoding callers use for this flag passes through unchanged.
     */
    private String otherPayeeSettleType;//法人代表人标志
    /**
     * The image fields hold strings as given; no upload, download or URL check happens in this
     * class.
     */
    private String legalBankCardUrl;//法人银行卡照
    private String legalOersonIDCardAImage;//法人身份证正面照
    private String legalOersonIDCardBImage;//法人身份证反面照
    private String holdingLegalIDCardUrl;//法人手持身份证照

    /**
     * This private-prefixed group and the bankCode group below are separate fields with separate
     * accessors; setting one group never fills or clears the other.
     */
    private String privateOpenAccBank;// 开户银行
    private String privateBankCode;// 银行卡账户
    private String privateOpenAccBarnchBank;//开户支行
    private String privateBankReserveMobile;//银行卡绑定手机号

    private String bankCode;//银行编码
    private String openAccBank;//开户行
    private String openAccBarnchBank;//开户行所在分行
    private String bankReserveMobile;//银行预留手机号
    private String businessLicenseImage;//营业执照照片
    private String openAccountImage;//开户许可证照片
    private String belongsRegion;// 地区

    /**
     * 商户名称，网店地址，商铺联系信息，商铺照片
     */
    private String shopName; // 商户名称
    /**
     * descAddress and the contact fields are stored as given; an empty string and null stay
     * distinct, since no setter normalises either.
     */
    private String descAddress;//网店地址
    private String contact;//商铺姓名
    private String contactMobile;//商铺手机号
    private String contactEMail;//商铺邮箱

    //商铺照片
    private String shopImage;//门头照
    private String checkstandImage;// 收银台照
    private String shopInternalImage;//商铺内部照
    /**
     * Initialised eagerly to an empty ArrayList so a fresh instance can take shops through
     * getShopsList().add without a null check.
     */
    private List<SignBusinessShopInfo> shopsList = new ArrayList<SignBusinessShopInfo>();//多个商铺信息

    private String openPos;//开通POS
    /**
     * Held apart from shopsList; the class never derives one from the other, so code that uses
     * both has to keep them consistent itself.
     */
    private String shops;//商户多网店编号

    /**
     * Null on a new instance; only setReason changes it.
     */
    private String reason;//失败原因

    public String getCompanyType() {
        return companyType;
    }

    /**
     * Like every setter here, assigns the argument directly, so passing null clears the field.
     */
    public void setCompanyType(String companyType) {
        this.companyType = companyType;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEMail() {
        return userEMail;
    }

    public void setUserEMail(String userEMail) {
        this.userEMail = userEMail;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }


    public String getBusinessRegion() {
        return businessRegion;
    }

    public void setBusinessRegion(String businessRegion) {
        this.businessRegion = businessRegion;
    }

    public String getCrediCode() {
        return crediCode;
    }

    public void setCrediCode(String crediCode) {
        this.crediCode = crediCode;
    }

    public String getScopeBusiness() {
        return scopeBusiness;
    }

    public void setScopeBusiness(String scopeBusiness) {
        this.scopeBusiness = scopeBusiness;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    /**
     * Returns the String field businessCertEffectiveFlag, the same value
     * getBusinessCertEffectiveFlag returns; no boolean conversion happens.
     */
    public String isBusinessCertEffectiveFlag() {
        return businessCertEffectiveFlag;
    }

    public void setBusinessCertEffectiveFlag(String businessCertEffectiveFlag) {
        this.businessCertEffectiveFlag = businessCertEffectiveFlag;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonUserCode() {
        return legalPersonUserCode;
    }

    public void setLegalPersonUserCode(String legalPersonUserCode) {
        this.legalPersonUserCode = legalPersonUserCode;
    }

    public String getUserCodeValiditystartDate() {
        return userCodeValiditystartDate;
    }

    public void setUserCodeValiditystartDate(String userCodeValiditystartDate) {
        this.userCodeValiditystartDate = userCodeValiditystartDate;
    }

    public String getUserCodeValidityEndDate() {
        return userCodeValidityEndDate;
    }

    public void setUserCodeValidityEndDate(String userCodeValidityEndDate) {
        this.userCodeValidityEndDate = userCodeValidityEndDate;
    }

    /**
     * Accessors for privateBankCode only; bankCode has its own getBankCode and setBankCode pair,
     * and neither pair touches the other's field.
     */
    public String getPrivateBankCode() {
        return privateBankCode;
    }

    public void setPrivateBankCode(String privateBankCode) {
        this.privateBankCode = privateBankCode;
    }

    public String getPrivateOpenAccBank() {
        return privateOpenAccBank;
    }

    public void setPrivateOpenAccBank(String privateOpenAccBank) {
        this.privateOpenAccBank = privateOpenAccBank;
    }

    public String getPrivateOpenAccBarnchBank() {
        return privateOpenAccBarnchBank;
    }

    public void setPrivateOpenAccBarnchBank(String privateOpenAccBarnchBank) {
        this.privateOpenAccBarnchBank = privateOpenAccBarnchBank;
    }

    public String getPrivateBankReserveMobile() {
        return privateBankReserveMobile;
    }

    public void setPrivateBankReserveMobile(String privateBankReserveMobile) {
        this.privateBankReserveMobile = privateBankReserveMobile;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getOpenAccBank() {
        return openAccBank;
    }

    public void setOpenAccBank(String openAccBank) {
        this.openAccBank = openAccBank;
    }

    public String getOpenAccBarnchBank() {
        return openAccBarnchBank;
    }

    public void setOpenAccBarnchBank(String openAccBarnchBank) {
        this.openAccBarnchBank = openAccBarnchBank;
    }

    public String getBankReserveMobile() {
        return bankReserveMobile;
    }

    public void setBankReserveMobile(String bankReserveMobile) {
        this.bankReserveMobile = bankReserveMobile;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public String getOpenAccountImage() {
        return openAccountImage;
    }

    public void setOpenAccountImage(String openAccountImage) {
        this.openAccountImage = openAccountImage;
    }

    public String getLegalOersonIDCardAImage() {
        return legalOersonIDCardAImage;
    }

    public void setLegalOersonIDCardAImage(String legalOersonIDCardAImage) {
        this.legalOersonIDCardAImage = legalOersonIDCardAImage;
    }

    public String getLegalOersonIDCardBImage() {
        return legalOersonIDCardBImage;
    }

    public void setLegalOersonIDCardBImage(String legalOersonIDCardBImage) {
        this.legalOersonIDCardBImage = legalOersonIDCardBImage;
    }

    /**
     * Second reader of businessCertEffectiveFlag, paired with setBusinessCertEffectiveFlag;
     * changing the field's type or meaning means keeping both readers in step.
     */
    public String getBusinessCertEffectiveFlag() {
        return businessCertEffectiveFlag;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBelongsRegion() {
        return belongsRegion;
    }

    public void setBelongsRegion(String belongsRegion) {
        this.belongsRegion = belongsRegion;
    }

    public String getDescAddress() {
        return descAddress;
    }

    public void setDescAddress(String descAddress) {
        this.descAddress = descAddress;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactEMail() {
        return contactEMail;
    }

    public void setContactEMail(String contactEMail) {
        this.contactEMail = contactEMail;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getCheckstandImage() {
        return checkstandImage;
    }

    public void setCheckstandImage(String checkstandImage) {
        this.checkstandImage = checkstandImage;
    }

    public String getShopInternalImage() {
        return shopInternalImage;
    }

    public void setShopInternalImage(String shopInternalImage) {
        this.shopInternalImage = shopInternalImage;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this object's shops.
     */
    public List<SignBusinessShopInfo> getShopsList() {
        return shopsList;
    }

    /**
     * Replaces the list reference without copying; later changes to the caller's list show up
     * here, and passing null makes getShopsList return null.
     */
    public void setShopsList(List<SignBusinessShopInfo> shopsList) {
        this.shopsList = shopsList;
    }

    public String getOpenPos() {
        return openPos;
    }

    public void setOpenPos(String openPos) {
        this.openPos = openPos;
    }

    public String getShops() {
        return shops;
    }

    /**
     * Stores the numbering string as given; it does not rebuild or touch shopsList.
     */
    public void setShops(String shops) {
        this.shops = shops;
    }

    public String getOtherPayeeSettleType() {
        return otherPayeeSettleType;
    }

    public void setOtherPayeeSettleType(String otherPayeeSettleType) {
        this.otherPayeeSettleType = otherPayeeSettleType;
    }

    public String getLegalBankCardUrl() {
        return legalBankCardUrl;
    }

    public void setLegalBankCardUrl(String legalBankCardUrl) {
        this.legalBankCardUrl = legalBankCardUrl;
    }

    public String getHoldingLegalIDCardUrl() {
        return holdingLegalIDCardUrl;
    }

    public void setHoldingLegalIDCardUrl(String holdingLegalIDCardUrl) {
        this.holdingLegalIDCardUrl = holdingLegalIDCardUrl;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Stores the failure text as given; nothing here clears it when other fields change.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
}
