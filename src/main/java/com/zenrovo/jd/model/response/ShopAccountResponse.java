/*
 * A shop name and a contact mobile number, both strings returned unchanged and null until set.
 */
package com.zenrovo.jd.model.response;

/**
 * 商铺账户
 */

public class ShopAccountResponse {

    private String shopName;
    private String contactMobile;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
}
