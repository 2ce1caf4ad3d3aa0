/*
 * Shows a full-height dialog with no title, built from dialog_ad and holding an ad image and a
 * close icon, drawn under a transparent status bar. The constructor sets up the window and the
 * content once. Callers then chain setAdImage and setOnCancelButtonClickListener, and each returns
 * the dialog. mLayoutParams and mContext are fields inherited from RxDialog.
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

import com.squareup.picasso.Picasso;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zenrovo.jd.R;
import com.zenrovo.jd.plugins.picasso.CircleCornerForm;
import com.zenrovo.jd.utils.DisplayUtil;

public class AdDialog extends RxDialog {

    private View dialogView;
    ImageView iv_ad;
    ImageView iv_cancel;

    public AdDialog(Context context) {
        super(context, R.layout.dialog_ad);
        initViews(R.layout.dialog_ad);
    }

    /**
     * requestWindowFeature runs first because Android rejects window feature requests once content
     * has been set.
     */
    private void initViews(int layoutId) {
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

        // No default close handler is attached here. Tapping iv_cancel does nothing until a caller
        // supplies a listener through setOnCancelButtonClickListener.
        iv_ad = dialogView.findViewById(R.id.iv_ad);
        iv_cancel = dialogView.findViewById(R.id.iv_cancel);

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
     * On API 21 and above, the content is laid out behind a transparent status bar while keeping
     * stable insets. Older versions fall back to the system's translucent status flag.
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


    /**
     * A missing view or a null or empty URL leaves the image untouched. Otherwise Picasso loads
     * the image asynchronously, resizes it to iv_ad's bounds with center cropping, and passes it
     * through a CircleCornerForm built from 8 dp converted by DisplayUtil.
     */
    public AdDialog setAdImage(String imgUrl) {
        if (iv_ad != null && !TextUtils.isEmpty(imgUrl)) {
            Picasso.get().load(imgUrl)
                    .transform(new CircleCornerForm(DisplayUtil.dp2px(mContext, 8)))
                    .fit()
                    .centerCrop()
                    .into(iv_ad);

        }
        return this;
    }

    public AdDialog setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        if (iv_cancel != null) {
            iv_cancel.setOnClickListener(onCancelButtonClickListener);
        }
        return this;
    }


}
