/*
 * Holds the profile page: the merchant's name and number plus a list of Model rows. Each row has
 * an icon, left and right texts, a colour code string and an Integer type. There are only plain
 * accessors, and rows keep the order in which they were set.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * “我的”页面
 */
public class MineResponse {

    private String merchantName;
    private String merchantNo;
    /**
     * Null until set; an empty list yields no rows.
     */
    private List<Model> modelList;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public List<Model> getModelList() {
        return modelList;
    }

    public void setModelList(List<Model> modelList) {
        this.modelList = modelList;
    }

    /**
     * “我的”列表项
     */
    public static class Model {

        private String icon;
        private String leftText;
        private String rightText;
        /**
         * Held as a string and never parsed here, so its format is whatever was supplied.
         */
        private String colorCode;
        /**
         * Boxed, so it can be null when no type was given.
         */
        private Integer type;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLeftText() {
            return leftText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }
    }
}
