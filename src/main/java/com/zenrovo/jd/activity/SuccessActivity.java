/*
 * Shows a configurable result screen. A caller puts a SuccessActivityData into the "data" extra
 * through one of the static start methods, and initView reads it back and applies each field to
 * the bound views and the base title bar. Integer fields use -1 to mean "keep the layout's
 * default", and empty strings are skipped. An optional "bundle" extra is handed back as the result
 * extras when the title button is pressed. A remote bottom image is fetched on a worker thread and
 * passed to the main-thread handler, which sizes it to the screen width.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.view.custom.KeyValueView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SuccessActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.llDataList)
    LinearLayout llDataList;
    @BindView(R.id.split)
    ImageView split;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvDown)
    TextView tvDown;
    /**
     * Filled only from the "data" extra; every later step of initView reads it, so callers must
     * supply it.
     */
    private SuccessActivityData data;
    /**
     * Nothing in this class reassigns this, so every result is sent as Activity.RESULT_OK.
     */
    private int resultCode = Activity.RESULT_OK;
    /**
     * Extras returned to the caller on finish; replaced by an empty Bundle when none was passed,
     * so the result intent always gets a non-null Bundle.
     */
    private Bundle bundle;
    /**
     * Written by the download thread, then read by the handler only after that thread sends its
     * message.
     */
    private Bitmap bitmap;

    @Override
    protected void initView() {
        // The layout goes in first because every step below writes to views from it.
        setContentView(R.layout.common_result_success);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_main));
        showTitleUnderline();
        setTitleRightTextColor(ContextCompat.getColor(this, R.color.blue));
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (getIntent().hasExtra("data")) {
            data = (SuccessActivityData) getIntent().getSerializableExtra("data");
        }
        if (!TextUtils.isEmpty(data.getPageTitle())) {
            setTitleText(data.getPageTitle());
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // setTextSize(float) reads the value as sp, so 18 means 18sp.
        if (data.getTitleSize() != -1) {
            tvTitle.setTextSize(data.getTitleSize());
        }
        // Taken as an ARGB int; -1 is also 0xFFFFFFFF, opaque white, so that exact color reads as
        // unset.
        if (data.getTitleColor() != -1) {
            tvTitle.setTextColor(data.getTitleColor());
        }
        if (data.getSubTitleSize() != -1) {
            tvSubTitle.setTextSize(data.getSubTitleSize());
        }
        if (data.getSubTitleColor() != -1) {
            tvSubTitle.setTextColor(data.getSubTitleColor());
        }
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            tvSubTitle.setText(data.getSubTitle());
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
        // fit() scales the image to the view's bounds, and a failed load shows ico_success; with
        // no URL the layout's own image stays.
        if (!TextUtils.isEmpty(data.getImg())) {
            Picasso.get()
                    .load(data.getImg())
                    .error(R.mipmap.ico_success)
                    .fit()
                    .into(iv_image);
        }
        if (data.isShowLine()) {
            split.setVisibility(View.VISIBLE);
        } else {
            split.setVisibility(View.GONE);
        }
        // Both start variants without a bundle leave this extra absent, which the null check below
        // covers.
        if (getIntent().hasExtra("bundle")) {
            bundle = getIntent().getBundleExtra("bundle");
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The left button appears only when button text is set, while the right button always
        // appears with a fallback label.
        if (data.isBtnShowLeft()) {
            if (!TextUtils.isEmpty(data.getButton())) {
                hideTitleRight();
                showTitleLeft();
                setLeftText(data.getButton());
                setTitleLeftClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Both buttons send the same result and bundle, so the caller cannot tell
                    // which side was tapped.
                    setResult(resultCode, intent);
                    finishThis();
                });
            }
        } else {
            hideTitleLeft();
            showTitleRight();
            // An empty or null button string falls back to a fixed default label.
            setTitleRightText(TextUtils.isEmpty(data.getButton()) ? "完成" : data.getButton());
            setTitleRightClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finishThis();
            });
        }
        // Each map adds one row, read by the exact keys "key" and "value"; a missing key passes
        // null to KeyValueView.
        if (data.getList() != null && data.getList().size() > 0) {
            for (Map<String, String> map : data.getList()) {
                KeyValueView view = new KeyValueView(this, map.get("key"), map.get("value"));
                llDataList.addView(view);
            }
        }
        // The bottom image hides only when neither source is set, e.g. downImg "" and downImgRes
        // -1; if either is set the view keeps its layout visibility until a source fills it.
        if (TextUtils.isEmpty(data.getDownImg()) && data.getDownImgRes() <= -1) {
            ivDown.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.getDownImg())) {
                // Picasso's get() blocks, so it runs off the main thread; failures are only
                // printed and leave ivDown as it is.
                new Thread(() -> {
                    try {
                        // NO_CACHE skips reading and NO_STORE skips writing Picasso's memory cache
                        // for this bitmap.
                        bitmap = Picasso.get().load(data.getDownImg()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
            // The resource shows at once; when a URL is also set, the downloaded bitmap replaces
            // it once the handler runs.
            if (data.getDownImgRes() > -1) {
                ivDown.setImageResource(data.getDownImgRes());
                ivDown.setVisibility(View.VISIBLE);
            }
        }
        // Money needs both the flag and a non-empty string; either one missing hides the whole
        // row.
        if (data.isShowMoney() && !TextUtils.isEmpty(data.getMoney())) {
            llMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(data.getMoney());
            // A null font leaves tvMoney with its layout typeface.
            Typeface typeface = JdHomeApplication.getInstance().getCFDinFont();
            if (typeface != null) {
                tvMoney.setTypeface(typeface);
            }
        } else {
            llMoney.setVisibility(View.GONE);
        }
        // Padding is in pixels and applies to left and right only, e.g. 24 gives 24px on each side
        // and keeps top and bottom at 0.
        if (data.getDownImgPadding() > -1) {
            ivDown.setPadding(data.getDownImgPadding(), 0, data.getDownImgPadding(), 0);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Launches with no result request and no bundle, so the result this screen sets on finish goes
     * unread.
     */
    public static void start(Activity activity, SuccessActivityData data) {
        Intent intent = new Intent(activity, SuccessActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, SuccessActivityData data, int requestCode) {
        Intent intent = new Intent(activity, SuccessActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The bundle comes back unchanged as the extras of the result intent, with code RESULT_OK.
     */
    public static void startForResult(Activity activity, SuccessActivityData data, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, SuccessActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A chainable settings object: each setter returns this, so calls like new
     * SuccessActivityData().setTitle(t).setShowMoney(true) build it in one expression, which is
     * then serialized into the intent.
     */
    public static class SuccessActivityData implements Serializable {
        private String pageTitle;
        private String title;
        private String subTitle;
        private String img;
        private String button;
        private String downImg;
        private String money;
        private View.OnClickListener btnDownOnClickListener;
        private List<Map<String, String>> list;
        /**
         * Defaults: button on the right, divider shown, money hidden.
         */
        private boolean btnShowLeft = false;
        private boolean showLine = true;
        private boolean showMoney = false;
        /**
         * -1 is the "unset" value for every int below; initView applies a value only when it
         * differs from -1 (or is above -1 for the two image fields).
         */
        private int titleColor = -1;
        private int titleSize = -1;
        private int subTitleColor = -1;
        private int subTitleSize = -1;
        private int downImgRes = -1;
        private int downImgPadding = -1;

        public String getPageTitle() {
            return pageTitle;
        }

        public SuccessActivityData setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public SuccessActivityData setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public SuccessActivityData setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public String getButton() {
            return button;
        }

        public SuccessActivityData setButton(String button) {
            this.button = button;
            return this;
        }

        public boolean isBtnShowLeft() {
            return btnShowLeft;
        }

        public SuccessActivityData setBtnShowLeft(boolean btnShowLeft) {
            this.btnShowLeft = btnShowLeft;
            return this;
        }

        public boolean isShowLine() {
            return showLine;
        }

        public SuccessActivityData setShowLine(boolean showLine) {
            this.showLine = showLine;
            return this;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public SuccessActivityData setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public int getTitleSize() {
            return titleSize;
        }

        public SuccessActivityData setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public int getSubTitleColor() {
            return subTitleColor;
        }

        public SuccessActivityData setSubTitleColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        public int getSubTitleSize() {
            return subTitleSize;
        }

        public SuccessActivityData setSubTitleSize(int subTitleSize) {
            this.subTitleSize = subTitleSize;
            return this;
        }

        public String getImg() {
            return img;
        }

        public SuccessActivityData setImg(String img) {
            this.img = img;
            return this;
        }

        public List<Map<String, String>> getList() {
            return list;
        }

        public SuccessActivityData setList(List<Map<String, String>> list) {
            this.list = list;
            return this;
        }

        public String getDownImg() {
            return downImg;
        }

        public SuccessActivityData setDownImg(String downImg) {
            this.downImg = downImg;
            return this;
        }

        public int getDownImgRes() {
            return downImgRes;
        }

        /**
         * Only values above -1 are shown; when the URL is also set, it wins once loaded.
         */
        public SuccessActivityData setDownImgRes(int downImgRes) {
            this.downImgRes = downImgRes;
            return this;
        }

        public boolean isShowMoney() {
            return showMoney;
        }

        public SuccessActivityData setShowMoney(boolean showMoney) {
            this.showMoney = showMoney;
            return this;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Shown only when setShowMoney(true) is also set.
         */
        public SuccessActivityData setMoney(String money) {
            this.money = money;
            return this;
        }

        public int getDownImgPadding() {
            return downImgPadding;
        }

        public SuccessActivityData setDownImgPadding(int downImgPadding) {
            this.downImgPadding = downImgPadding;
            return this;
        }
    }

    /**
     * Built during activity construction on the main thread, so the no-arg Handler uses the main
     * Looper and view updates here run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    int width = outMetrics.widthPixels;
                    ivDown.setImageBitmap(bitmap);
                    // Keeps the image's aspect ratio across the screen width: width 1080 with a
                    // 750×500 bitmap gives 1080*500/750 = 720px minimum height.
                    ivDown.setMinimumHeight(width * bitmap.getHeight() / bitmap.getWidth());
                    ivDown.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any failure here, such as a null bitmap or a zero-width one dividing by
                    // zero, hides the image instead of crashing.
                    ivDown.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };
}
