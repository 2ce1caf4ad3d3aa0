/*
 * Holds a three-level business category choice, with a code and a name for each level, plus the
 * images attached to it. The class has accessors only.
 */
package com.zenrovo.jd.model.request.baitiao;

import java.util.List;

/**
 * 白条签约：经营类目与资质图片
 */

public class CategoryInfo {

    /**
     * Levels go first, second and third. Nothing here checks that a lower level belongs to the
     * higher one or that a name matches its code.
     */
    private String firstCategoryCode;
    private String firstCategoryName;
    private String secondCategoryCode;
    private String secondCategoryName;
    private String thirdCategoryCode;
    private String thirdCategoryName;
    /**
     * Null until set. The list is held by reference, so setImageList keeps the caller's list and
     * getImageList returns that same list, and edits made through either side show in both.
     */
    private List<ImageDto> imageList;

    public String getFirstCategoryCode() {
        return firstCategoryCode;
    }

    /**
     * Stored as given; clearing a higher level does not clear the levels below it.
     */
    public void setFirstCategoryCode(String firstCategoryCode) {
        this.firstCategoryCode = firstCategoryCode;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getSecondCategoryCode() {
        return secondCategoryCode;
    }

    public void setSecondCategoryCode(String secondCategoryCode) {
        this.secondCategoryCode = secondCategoryCode;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getThirdCategoryCode() {
        return thirdCategoryCode;
    }

    public void setThirdCategoryCode(String thirdCategoryCode) {
        this.thirdCategoryCode = thirdCategoryCode;
    }

    public String getThirdCategoryName() {
        return thirdCategoryName;
    }

    public void setThirdCategoryName(String thirdCategoryName) {
        this.thirdCategoryName = thirdCategoryName;
    }

    public List<ImageDto> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageDto> imageList) {
        this.imageList = imageList;
    }
}
