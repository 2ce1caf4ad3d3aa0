/*
 * Describes instalment options: a name, an open flag, a list of InsItem choices and a list of
 * BtnItem notes. Each InsItem has a display name, an optional tag with a show switch, a selection
 * flag and a count kept as a string. The class only holds this state and never changes it.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 分期选项
 */

public class QueryInsNewResponse {

    private String name;
    /**
     * Primitive boolean, so it is false unless set.
     */
    private boolean open;
    private List<InsItem> insList;
    private List<BtnItem> btnList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<InsItem> getInsList() {
        return insList;
    }

    public void setInsList(List<InsItem> insList) {
        this.insList = insList;
    }

    public List<BtnItem> getBtnList() {
        return btnList;
    }

    public void setBtnList(List<BtnItem> btnList) {
        this.btnList = btnList;
    }

    /**
     * 分期项
     */
    public static class InsItem {

        private String name;
        private String tagName;
        /**
         * showTag and tagName are separate fields, so tag text can exist while showTag is false,
         * and the reverse.
         */
        private boolean showTag;
        /**
         * Defaults to false; nothing here ensures that only one item in insList is selected.
         */
        private boolean selected;
        /**
         * Text, like InsListResponse.num; parse it before using it as a number.
         */
        private String num;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * 按钮说明
     */
    public static class BtnItem {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
