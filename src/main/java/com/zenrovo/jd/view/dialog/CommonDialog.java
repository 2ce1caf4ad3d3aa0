/*
 * Builds a general-purpose dialog from an inflated layout and offers chained setters that fill in,
 * recolor, show or hide a title, a message, an ok button, a cancel button, a divider and a top
 * image. The default layout is the tip layout. Each constructor first sets up the window and
 * inflates the layout into dialogView. Every later setter searches that view by id and does
 * nothing when the id is not in the layout. Showing or hiding either button re-checks the divider
 * through showBtnLine, which keeps the divider visible only while both buttons are visible.
 */
package com.zenrovo.jd.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class CommonDialog extends RxDialog {

    /**
     * Root of the inflated layout, set once in initViews; it is the only state the setters share,
     * since each one looks up its child view inside it by id.
     */
    private View dialogView;

    /**
     * Uses the tip layout both for the superclass constructor and for the inflation in initViews.
     */
    public CommonDialog(Context context) {
        super(context, R.layout.dialog_tip);
        initViews(R.layout.dialog_tip);
    }

    /**
     * The same layout id goes to the superclass and is then inflated here; a layout that lacks
     * some of the ids used below turns those setters into no-ops.
     */
    public CommonDialog(Context context, @LayoutRes int layout) {
        super(context, layout);
        initViews(layout);
    }

    private void initViews(@LayoutRes int layout) {
        // Android accepts window feature requests only before content is set, so this has to stay
        // ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shapes and margins define the
        // visible dialog.
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        Window window = getWindow();
        // mLayoutParams is inherited from RxDialog; the window attributes are read, set to full
        // opacity and written back.
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1.0f;
        window.setAttributes(mLayoutParams);
        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//这是高度设置
            mLayoutParams.gravity = Gravity.CENTER;
        }
        // Inflating with a null parent means the root's XML layout params are not applied, so the
        // dialog window decides the size.
        dialogView = LayoutInflater.from(getContext()).inflate(layout, null);
        setContentView(dialogView);
        setTranslucentStatus();
    }

    //使状态栏透明
    private void setTranslucentStatus() {
        // From API 21 the content is laid out under a fully transparent status bar with stable
        // insets; older versions fall back to the translucent-status flag, which gives a tinted
        // bar instead of a clear one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Gives callers the inflated root so they can reach views that no setter covers.
     */
    public View getView() {
        return dialogView;
    }

    public CommonDialog setTitle(String text) {
        return setTitle(text, R.id.tv_title);
    }

    /**
     * A null or empty text leaves the title as it was and does not hide it; a non-empty text also
     * makes a hidden title visible.
     */
    public CommonDialog setTitle(String text, int id) {
        TextView tv_title = dialogView.findViewById(id);
        if (tv_title != null && !TextUtils.isEmpty(text)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(text);
        }
        return this;
    }

    /**
     * color is a color resource id, resolved through ContextCompat with the inherited mContext,
     * not a raw ARGB value.
     */
    public CommonDialog setTitleColor(@ColorRes int color) {
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setTextColor(ContextCompat.getColor(mContext, color));
        }
        return this;
    }


    public CommonDialog setMessage(String text) {
        return setMessage(text, R.id.tv_content);
    }

    /**
     * Unlike setTitle, an empty or null text hides the view with GONE so the row collapses:
     * setMessage("") removes the message row, while setTitle("") leaves the title unchanged.
     */
    public CommonDialog setMessage(String text, int id) {
        View view = dialogView.findViewById(id);
        if (view != null && view instanceof TextView) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                ((TextView) view).setText(text);
            }
        }
        return this;
    }

    public CommonDialog setMessageColor(@ColorRes int color) {
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        if (tv_content != null) {
            tv_content.setTextColor(ContextCompat.getColor(mContext, color));
        }
        return this;
    }

    /**
     * An empty text keeps the label from the layout, so passing null leaves the default in place.
     */
    public CommonDialog setOk(String text) {
        if (!TextUtils.isEmpty(text)) {
            View view = dialogView.findViewById(R.id.tv_ok);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
        return this;
    }

    public CommonDialog setOkTextColor(@ColorRes int color) {
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        if (tv_ok != null) {
            tv_ok.setTextColor(ContextCompat.getColor(mContext, color));
        }
        return this;
    }

    /**
     * Takes a drawable resource id.
     */
    public CommonDialog setOkBackground(@DrawableRes int resId) {
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        if (tv_ok != null) {
            tv_ok.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * After toggling the ok button, showBtnLine re-syncs the divider; for example,
     * showOkBtn(false) with cancel visible hides the divider.
     */
    public CommonDialog showOkBtn(boolean isShow) {
        View view = dialogView.findViewById(R.id.tv_ok);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        showBtnLine();
        return this;
    }

    public CommonDialog setCancel(String text) {
        if (!TextUtils.isEmpty(text)) {
            View view = dialogView.findViewById(R.id.tv_cancel);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
        return this;
    }

    public CommonDialog setCancelTextColor(@ColorRes int color) {
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        if (tv_cancel != null) {
            tv_cancel.setTextColor(ContextCompat.getColor(mContext, color));
        }
        return this;
    }

    public CommonDialog setCancelBackground(@DrawableRes int resId) {
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        if (tv_cancel != null) {
            tv_cancel.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * Same divider re-sync as showOkBtn, applied after the cancel button is toggled.
     */
    public CommonDialog showCancelBtn(boolean isShow) {
        View view = dialogView.findViewById(R.id.tv_cancel);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        showBtnLine();
        return this;
    }

    /**
     * The divider shows only when both buttons exist and are VISIBLE, so INVISIBLE counts as
     * hidden; a missing divider ends the method early, and a missing button hides the divider.
     */
    private void showBtnLine() {
        View iv_line = dialogView.findViewById(R.id.iv_line);
        View tv_ok = dialogView.findViewById(R.id.tv_ok);
        View tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        if (iv_line == null) {
            return;
        }
        if (tv_ok == null || tv_cancel == null) {
            iv_line.setVisibility(View.GONE);
        } else {
            if (tv_ok.getVisibility() == View.VISIBLE && tv_cancel.getVisibility() == View.VISIBLE) {
                iv_line.setVisibility(View.VISIBLE);
            } else {
                iv_line.setVisibility(View.GONE);
            }
        }
    }

    public CommonDialog showTopImg(boolean isShow) {
        ImageView iv_top = dialogView.findViewById(R.id.iv_top);
        if (iv_top != null) {
            if (isShow) {
                iv_top.setVisibility(View.VISIBLE);
            } else {
                iv_top.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Only the image changes, not its visibility, so a hidden top image stays hidden until
     * showTopImg(true) is called.
     */
    public CommonDialog setTopImg(int resId) {
        ImageView iv_top = dialogView.findViewById(R.id.iv_top);
        if (iv_top != null) {
            iv_top.setImageResource(resId);
        }
        return this;
    }

    /**
     * Delegates to setOnButtonClickListener; the listener replaces any earlier one, and the dialog
     * does not dismiss on its own.
     */
    public CommonDialog setOnCancelButtonClickListener(View.OnClickListener onClickListener) {
        setOnButtonClickListener(onClickListener, R.id.tv_cancel);
        return this;
    }

    public CommonDialog setOnOkButtonClickListener(View.OnClickListener onClickListener) {
        setOnButtonClickListener(onClickListener, R.id.tv_ok);
        return this;
    }


    /**
     * Works with any id in the layout; an id that is not found is ignored, and a null listener
     * clears the existing one.
     */
    public CommonDialog setOnButtonClickListener(View.OnClickListener onClickListener, int id) {
        View view = dialogView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Returns null when the id is not in the inflated layout.
     */
    public View getView(int id) {
        return dialogView.findViewById(id);
    }
}
