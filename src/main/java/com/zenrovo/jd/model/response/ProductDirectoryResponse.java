/*
 * One product with an id, a name and a number, all strings, plus a selection flag.
 */
package com.zenrovo.jd.model.response;

/**
 * 商品（selected 由客户端设置）
 */

public class ProductDirectoryResponse {

    private String id;
    private String productName;
    private String productNo;
    /**
     * Primitive boolean, so every new instance starts unselected; nothing here keeps only one
     * product selected at a time.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
