/*
 * Holds a shop's signing record as bare String fields, each with a plain getter and setter. There
 * are no checks, defaults or derived values, so every field is null until set.
 */
package com.zenrovo.jd.model.request;

/**
 * 商户签约的商铺信息（JSON 往返，属性名即接口字段名）
 */

public class SignBusinessShopInfo {

    /**
     * Stored as a String, with no format implied here.
     */
    private String id;
    private String shopName;
    /**
     * Each address level is kept twice, as a code and as a name; nothing here keeps the pair in
     * step, so a caller that changes one must also change the other.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * The third address level after province and city; its name goes in country.
     */
    private String countryCode;
    private String province;
    private String city;
    private String country;
    /**
     * Free-form address text kept beside the coded levels.
     */
    private String descAddress;
    /**
     * A contact name, mobile number and email, all unchecked strings; an empty or malformed value
     * is stored as given.
     */
    private String contact;
    private String contactMobile;
    private String contactEMail;
    /**
     * Three photo references held as strings; nothing here checks that any of them is set.
     */
    private String shopImage;
    private String checkstandImage;
    private String shopInternalImage;
    /**
     * Account name and password travel with the rest of the record as plain String fields.
     */
    private String username;
    private String password;
    /**
     * Free text with no rule attached here; it is read and written as given.
     */
    private String reason;

    public String getId() {
        return id;
    }

    /**
     * Like every setter in this class, it stores its argument as is, including null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
