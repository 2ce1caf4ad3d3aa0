/*
 * Builds the account list's pay-type filter popup on the shared popup base: it inflates its own
 * layout, slides its root layout in and out from above, and treats the whole popup view as the
 * tap-to-close target.
 */
package com.zenrovo.jd.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.zenrovo.jd.R;
import com.zenrovo.jd.utils.DisplayUtil;

/**
 * Pay-type filter popup of the account list; drops in from the top like AccountTradeTypePopup.
 * Back press does not close it, a touch outside does.
 */
public class AccountPayTypePopup extends BasePopupWindow {
    public AccountPayTypePopup(Activity context) {
        super(context);
        setBackPressEnable(false);
        setDismissWhenTouchOutside(true);
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts one dp2px(350) distance above its resting place and drops to it; tension 1 lets
        // the view pass its resting place slightly before settling back.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, -DisplayUtil.dp2px(getContext(), 350), 0f);
        animation.setDuration(450);
        animation.setInterpolator(new OvershootInterpolator(1f));
        return animation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -DisplayUtil.dp2px(getContext(), 350));
        animation.setDuration(450);
        // With tension -4 the interpolated fraction dips just below zero early on (about -0.05 at
        // a tenth of the time), so the view first sinks a little, then rises out of sight.
        animation.setInterpolator(new OvershootInterpolator(-4));
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_account_pay_type);
    }

    @Override
    public View initAnimaView() {
        // The base constructor calls this right after onCreatePopupView, so findViewById already
        // searches the inflated layout.
        return findViewById(R.id.ll_root);
    }
}
