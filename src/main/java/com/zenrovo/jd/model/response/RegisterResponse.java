/*
 * Holds the sign-up success page: title, subtitle and content text plus a list of PayType entries.
 * Each entry is just an image string and a name.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 签约成功页内容（JSON 往返）
 */

public class RegisterResponse {

    private String title;
    private String subTitle;
    private String content;
    /**
     * This is RegisterResponse.PayType, not AccountPayTypeResponse.PayType. The two share a simple
     * name but have different fields, so imports must pick the right one.
     */
    private List<PayType> modelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PayType> getModelList() {
        return modelList;
    }

    public void setModelList(List<PayType> modelList) {
        this.modelList = modelList;
    }

    /**
     * 已开通的支付方式
     */
    public static class PayType {

        /**
         * Unlike the filter PayType, it has no code or choice flag.
         */
        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
