/*
 * A dialog that fills the screen height, centres its content and draws a transparent status bar
 * behind it, showing a title, a content text and an OK control from an inflated layout. Either
 * constructor inflates the layout and looks up the three views once. The fluent setters then write
 * to those cached views and return the dialog, so calls can be chained before show(). If an id is
 * missing from the layout, its field stays null and the setters for that view do nothing.
 */
package com.zenrovo.jd.view.dialog;

import android.annotation.TargetApi;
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
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;

public class RejectReasonDialog extends RxDialog {
    /**
     * Looked up by id in initViews; a field is null when the inflated layout lacks that id, which
     * every setter checks before use.
     */
    TextView  tv_title, tv_content;
    TextView  tv_ok;
    private View dialogView;
    public RejectReasonDialog(Context context) {
        super(context, R.layout.dialog_reject_reason);
        initViews(R.layout.dialog_reject_reason);
    }

    /**
     * Accepts another layout; it needs tv_title, tv_content and tv_ok for the matching setters to
     * work, while setOnButtonClickListener can target any id in it.
     */
    public RejectReasonDialog(@LayoutRes int resource, Context context) {
        super(context,resource);
        initViews(resource);
    }

    private void initViews(@LayoutRes int resource) {
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1f;// 设置本身透明度
        window.setAttributes(mLayoutParams);
        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity= Gravity.CENTER;
        }
        // Inflated with a null parent, so the root view's own layout attributes are not applied at
        // inflate time.
        dialogView = LayoutInflater.from(getContext()).inflate(resource, null);
        tv_title =  dialogView.findViewById(R.id.tv_title);
        tv_content =  dialogView.findViewById(R.id.tv_content);
        tv_ok =  dialogView.findViewById(R.id.tv_ok);

        setContentView(dialogView);
        setTranslucentStatus();//沉浸式状态栏

    }

    public View getView() {
        return dialogView;
    }

    /*沉浸式状态栏 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTranslucentStatus() {
        // On API 21 and above the content is laid out under the status bar and the bar is painted
        // transparent; older versions only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//API>=21
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);// 设置透明，消除黑色阴影
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) ;
        }
    }

    public RejectReasonDialog setOnOkButtonClickListener(View.OnClickListener onClickListener) {
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 为指定id的控件设置点击监听
     */
    public RejectReasonDialog setOnButtonClickListener(@IdRes int id, View.OnClickListener onClickListener) {
        // Looked up on each call instead of cached, so any id in the inflated layout works; an
        // unknown id is ignored.
        View view = dialogView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }

    public RejectReasonDialog setTitle(String title) {
        // A null or empty title keeps the layout's existing text rather than clearing it.
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    public RejectReasonDialog setContent(String content) {
        // As with the title, null or empty content leaves the current text in place.
        if (tv_content != null && !TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        return this;
    }


}
