/*
 * A dialog that fills the screen height and lists shop accounts in a RecyclerView fed by a
 * caller-supplied adapter, with a cancel image that closes it. The constructor inflates the
 * layout, wires the default close action and sets up the window. setAdapter then attaches the
 * list. All setters return the dialog so calls can be chained.
 */
package com.zenrovo.jd.view.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.ShopAccountDialogAdapter;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

public class ShopAccountListDialog extends RxDialog {
    ImageView iv_cancel;
    private View dialogView;

    public ShopAccountListDialog(Context context) {
        super(context, R.layout.dialog_shop_account_list);
        initViews(R.layout.dialog_shop_account_list);
    }


    private void initViews(@LayoutRes int resource) {
        // Has to precede setContentView below, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1f;// 设置本身透明度
        window.setAttributes(mLayoutParams);
        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }
        dialogView = LayoutInflater.from(getContext()).inflate(resource, null);
        iv_cancel = dialogView.findViewById(R.id.iv_cancel);
        // Default close action, which dismisses only while the dialog is showing.
        if (iv_cancel != null) {
            iv_cancel.setOnClickListener(v -> {
                if (isShowing()) {
                    dismiss();
                }
            });
        }

        setContentView(dialogView);
        setTranslucentStatus();//沉浸式状态栏

    }

    public View getView() {
        return dialogView;
    }

    /*沉浸式状态栏 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTranslucentStatus() {
        // API 21+ draws content under a transparent status bar; earlier versions fall back to the
        // translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//API>=21
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);// 设置透明，消除黑色阴影
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Replaces the default dismiss listener, so a custom listener must call dismiss itself if the
     * dialog should close.
     */
    public ShopAccountListDialog setOnCancelButtonClickListener(View.OnClickListener onClickListener) {
        if (iv_cancel != null) {
            iv_cancel.setOnClickListener(onClickListener);
        }
        return this;
    }

    public ShopAccountListDialog setAdapter(ShopAccountDialogAdapter adapter) {
        // A null adapter is ignored and leaves any earlier adapter attached.
        if (adapter == null) return this;
        RecyclerView rv_list = dialogView.findViewById(R.id.rv_list);
        // mContext is inherited; each call builds a new layout manager, so calling setAdapter
        // again replaces both the manager and the adapter.
        final FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        //设置是否可滑动
        layoutManager.setScrollEnabled(true);
        rv_list.setLayoutManager(layoutManager);
        if (rv_list != null) {
            rv_list.setAdapter(adapter);
        }
        return this;
    }

}
