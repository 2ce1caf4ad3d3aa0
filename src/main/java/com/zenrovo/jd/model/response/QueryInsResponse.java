/*
 * The outer class has no fields and serves only to hold the nested FqItem. FqItem is a name with
 * an optional tag text and a show switch that defaults to false.
 */
package com.zenrovo.jd.model.response;

/**
 * 分期信息
 */

public class QueryInsResponse {

    /**
     * 分期项
     */
    public static class FqItem {

        private String name;
        private String tagName;
        private boolean showTag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isShowTag() {
            return showTag;
        }

        public void setShowTag(boolean showTag) {
            this.showTag = showTag;
        }
    }
}
