/*
 * One row of the account trade list: an id, title, time and amount, all strings, plus an image
 * string. Every field stays null until set.
 */
package com.zenrovo.jd.model.response;

/**
 * 账户交易列表项
 */

public class AccountTradeListResponse {

    private String id;
    private String title;
    private String accountTime;
    /**
     * Stored as text, so any formatting or sign arrives unchanged and no arithmetic is done on it.
     */
    private String amount;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccountTime() {
        return accountTime;
    }

    public void setAccountTime(String accountTime) {
        this.accountTime = accountTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
