package com.zenrovo.jd.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * A full-width PopupWindow shown below an anchor view. The subclass builds the content
 * ({@link #onCreatePopupView()}), names the view to animate ({@link #initAnimaView()}) with its
 * show and exit animations, and the view whose click closes the popup
 * ({@link #getClickToDismissView()}).
 */
public abstract class BasePopupWindow implements BasePopup {

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int offsetY;
    private boolean dismissing;
    private OnBeforeShowCallback onBeforeShowCallback;
    private OnDismissListener onDismissListener;

    /**
     * Called before the popup shows; returning false keeps it hidden.
     */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(() -> {
            dismissing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public abstract View getClickToDismissView();

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    /**
     * false: the back key does not close the popup (it is not focusable then).
     */
    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setFocusable(backPressEnable);
    }

    /**
     * true: a touch outside the popup window closes it.
     */
    public void setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    /**
     * false: the window itself appears and goes without fading; only the animated view moves.
     */
    public void setNeedPopupFade(boolean needPopupFade) {
        mPopupWindow.setAnimationStyle(needPopupFade ? -1 : 0);
    }

    /**
     * Vertical distance of the popup below the anchor's bottom edge, in pixels.
     */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        this.onBeforeShowCallback = callback;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Shows the popup below anchor and plays the show animation.
     */
    public void showPopupWindow(View anchor) {
        if (mPopupWindow.isShowing() || mContext.isFinishing()) {
            return;
        }
        Animation showAnimation = initShowAnimation();
        if (onBeforeShowCallback != null
                && !onBeforeShowCallback.onBeforeShow(mPopupView, anchor, showAnimation != null)) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor, 0, offsetY);
        if (mAnimaView != null && showAnimation != null) {
            mAnimaView.startAnimation(showAnimation);
        }
    }

    /**
     * Plays the exit animation, then closes the popup.
     */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || dismissing) {
            return;
        }
        Animation exitAnimation = initExitAnimation();
        if (mAnimaView == null || exitAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        dismissing = true;
        // Keeps the view at its end position until the window closes.
        exitAnimation.setFillAfter(true);
        mAnimaView.startAnimation(exitAnimation);
        handler.postDelayed(() -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }, exitAnimation.getDuration());
    }
}
