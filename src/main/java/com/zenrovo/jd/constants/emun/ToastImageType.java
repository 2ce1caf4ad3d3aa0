/*
 * Lists the two image kinds a toast popup can show.
 */
package com.zenrovo.jd.constants.emun;

/**
 * Toast弹框图片类型
 */
public enum ToastImageType {
    SUCCESS, WARNING
}
