/*
 * Serializable holder of one shareholder's name, certificate number, certificate expiry and
 * certificate type, each a String with a plain getter and setter and no validation. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so changing fields changes
 * it.
 */
package com.zenrovo.jd.model.request.baitiao;

import java.io.Serializable;

/**
 * 股东信息
 */

public class SharesInfo implements Serializable{


    /**
     * 1.股东的姓名
     */
    private String holdName;

    /**
     * 2.股东的证件号
     */
    private String holdCertNo;

    /**
     * 3.股东证件的有效期
     */
    private String holdCertExpireDate;

    /**
     * 4.股东证件类型
     */
    private String holdCertType;


    public String getHoldName() {
        return holdName;
    }

    public void setHoldName(String holdName) {
        this.holdName = holdName;
    }

    public String getHoldCertNo() {
        return holdCertNo;
    }

    public void setHoldCertNo(String holdCertNo) {
        this.holdCertNo = holdCertNo;
    }

    /**
     * The expiry is kept as a string and never parsed or compared with the current date.
     */
    public String getHoldCertExpireDate() {
        return holdCertExpireDate;
    }

    public void setHoldCertExpireDate(String holdCertExpireDate) {
        this.holdCertExpireDate = holdCertExpireDate;
    }

    public String getHoldCertType() {
        return holdCertType;
    }

    public void setHoldCertType(String holdCertType) {
        this.holdCertType = holdCertType;
    }
}
