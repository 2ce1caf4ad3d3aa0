/*
 * A popup that inflates the trade-type layout and slides its ll_root view down into place from
 * 350dp above, then back up on exit. It closes on touches outside it but not on the back key. The
 * root view is its click-to-dismiss view.
 */
package com.zenrovo.jd.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.zenrovo.jd.R;
import com.zenrovo.jd.utils.DisplayUtil;

public class AccountTradeTypePopup extends BasePopupWindow {
    public AccountTradeTypePopup(Activity context) {
        super(context);
        setBackPressEnable(false);
        //点击弹窗外dismiss弹窗
        setDismissWhenTouchOutside(true);
    }

    /**
     * 设置进入的动画
     */
    @Override
    protected Animation initShowAnimation() {
//使用动画
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, -DisplayUtil.dp2px(getContext(), 350), 0f);
        // Starts 350dp above its resting spot, passes it slightly (tension 1) and settles over 450
        // ms.
        animation.setDuration(450);
        animation.setInterpolator(new OvershootInterpolator(1f));
        return animation;
    }

    /**
     * 设置退出的动画
     */
    @Override
    protected Animation initExitAnimation() {
//使用动画
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -DisplayUtil.dp2px(getContext(), 350));
        animation.setDuration(450);
        // With tension -4 the curve (t-1)²(-3(t-1)-4)+1 dips to about -0.05 near t = 0.11, so the
        // view first moves down about 18dp before rising out of sight.
        animation.setInterpolator(new OvershootInterpolator(-4));
        return animation;
    }

    /**
     * 设置点击后关闭弹窗的View
     *
     * @return 弹窗的根View
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * 创建弹窗的contentView
     *
     * @return 成功实例化的View
     */
    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_account_trade_type);
    }

    /**
     * 设置需要添加动画的View
     */
    @Override
    public View initAnimaView() {
        // Must exist in pop_account_trade_type; both slide animations move this view.
        return findViewById(R.id.ll_root);
    }


}
