/*
 * Holds the company contact section of the signing form: a person, phone and email, plus a
 * three-level address and a street line. All fields are strings with plain accessors.
 */
package com.zenrovo.jd.model.request.baitiao;

/**
 * 白条签约：公司联系人信息
 */

public class ContactInfo {

    /**
     * The person's name; it is not checked against the phone or email.
     */
    private String contact;
    /**
     * Phone and email are unchecked strings, so any format, or none, is stored.
     */
    private String contactPhone;
    private String contactEmail;
    /**
     * Province, city and district are each a code with its name, set one field at a time; names
     * are not looked up from codes here.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    /**
     * Free-form address text kept beside the coded levels.
     */
    private String address;

    public String getContact() {
        return contact;
    }

    /**
     * Setters store their argument unchanged, null included.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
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

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
