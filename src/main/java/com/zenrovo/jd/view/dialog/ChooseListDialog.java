/*
 * Presents a list of choices in a full-height dialog inflated from dialog_choose_list, where a
 * RecyclerView shows the rows and tapping iv_mask dismisses the dialog. The caller builds a
 * BaseQuickAdapter and passes it, with an item listener, through setAdapter. That listener, not
 * this class, decides whether picking a row closes the dialog.
 */
package com.zenrovo.jd.view.dialog;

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

import androidx.recyclerview.widget.RecyclerView;

import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.view.FullyLinearLayoutManager;

public class ChooseListDialog extends RxDialog {

    private View dialogView;
    ImageView iv_mask;

    public ChooseListDialog(Context context) {
        super(context, R.layout.dialog_choose_list);
        initViews(R.layout.dialog_choose_list);
    }

    private void initViews(int layoutId) {
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        Window dialogWindow = getWindow();
        mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.alpha = 1;
        dialogWindow.setAttributes(mLayoutParams);

        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }

        dialogView = LayoutInflater.from(getContext()).inflate(layoutId, null);

        iv_mask = dialogView.findViewById(R.id.iv_mask);
        //默认cancel事件
        if (null != iv_mask) {
            // Default dismissal, guarded by isShowing. setOnCancelButtonClickListener replaces
            // this handler, because a view keeps only one click listener.
            iv_mask.setOnClickListener(view -> {
                if (this.isShowing()) {
                    this.dismiss();
                }
            });
        }
        setContentView(dialogView);
        setTranslucentStatus();
    }

    public View getView() {
        if (dialogView == null) {
            return null;
        }
        return dialogView;
    }

    /**
     * On API 21 and above, the layout extends under a transparent status bar. Older versions use
     * the translucent status flag.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public ChooseListDialog setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        if (iv_mask != null) {
            iv_mask.setOnClickListener(onCancelButtonClickListener);
        }
        return this;
    }

    /**
     * A null adapter returns at once and leaves any earlier adapter in place. Each call looks up
     * the RecyclerView again and gives it a fresh FullyLinearLayoutManager, so a second call swaps
     * both the manager and the adapter. If the layout lacks the RecyclerView, the item listener is
     * still attached to the adapter, but no rows are displayed.
     */
    public ChooseListDialog setAdapter(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        if (adapter == null) return this;
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        if (null != recyclerView) {
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(itemClickListener);
        return this;

    }


}
