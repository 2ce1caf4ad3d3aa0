/*
 * Holds data for the payment QR page: description text, a QR code URL with refresh settings, a
 * product price and image, and a list of PayDesc entries. Each PayDesc pairs a description with a
 * URL. Fields are plain values, and nothing here schedules a refresh.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 收款码详情
 */

public class PayDetailResponse {

    private String desc;
    private String qrCodeUrl;
    /**
     * Boxed Boolean that is null when absent. isRefreshQr returns it as is, so unboxing an unset
     * value throws NullPointerException.
     */
    private Boolean refreshQr;
    /**
     * This class fixes no unit for the interval, and the value is also nullable.
     */
    private Integer refreshInterval;
    /**
     * A price string, not a number, so it is neither rounded nor formatted here.
     */
    private String productPrice;
    private String image;
    private List<PayDesc> payDesc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public Boolean isRefreshQr() {
        return refreshQr;
    }

    public void setRefreshQr(Boolean refreshQr) {
        this.refreshQr = refreshQr;
    }

    public Integer getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(Integer refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<PayDesc> getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(List<PayDesc> payDesc) {
        this.payDesc = payDesc;
    }

    /**
     * 支付方式说明
     */
    public static class PayDesc {

        private String desc;
        private String url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
