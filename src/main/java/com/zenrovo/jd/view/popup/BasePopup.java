/*
 * Contract for popups: supply the content view and the view that show and exit animations act on.
 */
package com.zenrovo.jd.view.popup;

import android.view.View;

public interface BasePopup
{
    /**
     * 创建弹窗对应的contentView
     *
     * @return 成功初始化的contentView
     */
    View onCreatePopupView();

    /**
     * 需要参与动画的View
     */
    View initAnimaView();
}
