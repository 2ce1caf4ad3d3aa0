package com.zenrovo.jd.model.response;

/**
 * 首页弹窗
 */

public class MainDialogResponse {
}
