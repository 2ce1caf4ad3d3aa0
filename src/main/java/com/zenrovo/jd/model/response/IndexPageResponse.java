/*
 * Holds home-page content: a list of banner image strings and a list of IndexButton entries, each
 * an int type plus an image string.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 首页：顶部广告图与功能按钮
 */

public class IndexPageResponse {

    /**
     * Plain strings kept in the order they were set; nothing here loads or checks them.
     */
    private List<String> topAdv;
    private List<IndexButton> modelList;

    public List<String> getTopAdv() {
        return topAdv;
    }

    public void setTopAdv(List<String> topAdv) {
        this.topAdv = topAdv;
    }

    public List<IndexButton> getModelList() {
        return modelList;
    }

    public void setModelList(List<IndexButton> modelList) {
        this.modelList = modelList;
    }

    /**
     * 首页功能按钮
     */
    public static class IndexButton {

        /**
         * Primitive int, so a button whose type was never set reads as 0 rather than null.
         */
        private int type;
        private String image;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
