/*
 * Pairs an image's name with its address; the no-argument constructor leaves both null so the
 * fields can be filled one at a time.
 */
package com.zenrovo.jd.model.request.baitiao;

/**
 * 白条签约：资质图片（地址、名称）
 */

public class ImageDto {

    private String url;
    private String name;

    public ImageDto() {
    }

    /**
     * Arguments come name first, then url, the reverse of the field order.
     */
    public ImageDto(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
