/*
 * Presents the index-box layout as a dialog whose contents are driven entirely by view ids.
 * Callers set text, toggle visibility and attach click listeners through three generic chained
 * methods. Each method looks the id up in the inflated root and ignores ids that are not found.
 * The constructor sets up a title-less, transparent window with a transparent status bar and
 * underlines the cancel label once, at creation.
 */
package com.zenrovo.jd.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class IndexBoxDialog extends RxDialog {

    private View dialogView;
    /**
     * Cached only so the underline can be applied; later changes go through the id-based methods.
     */
    TextView tv_cancel;

    public IndexBoxDialog(Context context) {
        super(context, R.layout.dialog_index_box);
        initViews(R.layout.dialog_index_box);
    }

    private void initViews(@LayoutRes int layout) {
        // Window features can only be requested before content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        Window window = getWindow();
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1.0f;
        window.setAttributes(mLayoutParams);
        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//这是高度设置
            mLayoutParams.gravity = Gravity.CENTER;
        }
        dialogView = LayoutInflater.from(getContext()).inflate(layout, null);
        tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        if (tv_cancel != null) {
            // The underline is added to the paint's other flags, such as anti-aliasing.
            tv_cancel.getPaint().setFlags(tv_cancel.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        setContentView(dialogView);
        setTranslucentStatus();
    }

    public View getView() {
        return dialogView;
    }

    //使状态栏透明
    private void setTranslucentStatus() {
        // From API 21 the layout extends under a transparent status bar; older versions use the
        // translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A view with this id that is not a TextView is skipped; a null text is passed straight to
     * setText, which clears the label.
     */
    public IndexBoxDialog setText(@IdRes int id, String text) {
        View view = dialogView.findViewById(id);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no space in the layout.
     */
    public IndexBoxDialog show(@IdRes int id, boolean isShow) {
        View view = dialogView.findViewById(id);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Replaces any earlier listener on that view; the dialog is not dismissed unless the listener
     * does it.
     */
    public IndexBoxDialog setButtonClickListener(@IdRes int id, View.OnClickListener onClickListener) {
        View view = dialogView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }
}
