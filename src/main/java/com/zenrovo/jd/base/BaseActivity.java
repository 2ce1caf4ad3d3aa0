/*
 * Base screen that every activity builds on: a fixed layout with a title bar above a content area,
 * status-bar styling, keyboard hiding and toasts. onCreate runs init (registers with AppManager,
 * sets window flags, inflates activity_base), then finds the title bar views, applies the white
 * title bar and only then calls the subclass hooks initView and initListener. Subclass layouts
 * passed to setContentView(int) are added into root_layout below the title bar and bound with
 * ButterKnife. onDestroy releases the immersion bar, hides the keyboard, hands the class to
 * AppManager and unbinds the views.
 */
package com.zenrovo.jd.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.constants.emun.ToastImageType;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.utils.DisplayUtil;
import com.zenrovo.jd.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set at the end of init, so it is available in initView and initListener.
     */
    protected Context mContext;                             // 上下文

    private ImmersionBar mImmersionBar;                     // 状态栏

    /**
     * Container from activity_base that receives subclass content under the title bar; stays null
     * until init runs.
     */
    private LinearLayout rootLayout;                        // 根View
    private View top_view;

    //一下为标题栏位置
    private LinearLayout ll_title_top;
    private RelativeLayout ll_title_bar;
    private TextView tv_title;
    private LinearLayout ll_title_left;
    private ImageView iv_title_left;
    private TextView tv_title_left;
    private TextView tv_title_right;

    private View view_unline;
    /**
     * Set by whichever setContentView overload runs last; unbind is called on it in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Runs after the base layout and the white title bar exist, so title bar setters can be called
     * here.
     */
    protected abstract void initView();

    protected abstract void initListener();

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: init inflates the layout initToolbar searches, and the white title bar
        // must exist before subclasses adjust it in initView.
        init();
        initToolbar();
        setWhiteTitleBar("");
        initView();
        initListener();
    }

    /**
     * 初始化参数
     */
    private void init() {
        //加入AppManager管理
        AppManager.getAppManager().addActivity(this);

        //6.0以上设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the status bar is made translucent so the window content can reach
            // behind it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //虚拟键盘弹出时平移界面，不改变原界面布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //初始化基础界面
        super.setContentView(R.layout.activity_base);
        top_view = findViewById(R.id.top_view);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        //初始化沉浸式
        initImmersionBar();

        //获取上下文
        mContext = this;
    }

    /**
     * 设置主界面布局
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The view is inflated before the null check, so if init has not run the content is
        // dropped and nothing is bound.
        View contentView = View.inflate(this, layoutResID, null);
        if (rootLayout == null) {
            return;
        }
        // Added as the last child of the root LinearLayout, filling the space left below the title
        // bar.
        rootLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        // The View overloads replace the whole window content, base layout included, so the title
        // bar views found in initToolbar are no longer on screen.
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only destroyed when created; initImmersionBar runs in init, so it is normally set.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        //隐藏键盘
        hideSoftInput();

        //结束Activity从AppManager堆栈中移除
        AppManager.getAppManager().finishActivity(this.getClass());

        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The returned boolean is not used here; the call only logs the app's foreground or
        // background state.
        JdHomeApplication.isBackground(this);
    }

    /**
     * colorId is a colour resource id, resolved with this activity's resources but applied to the
     * window of the activity passed in. It works only from API 21, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to show. Any exception, such as
     * an unknown resource id, is printed and ignored.
     */
    public void setWindowStatusBarColor(Activity activity, int colorId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region titlebar
    public void initToolbar() {
        ll_title_top = (LinearLayout) findViewById(R.id.ll_title_top);
        ll_title_bar = (RelativeLayout) findViewById(R.id.ll_title_bar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        ll_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area finishes the screen, then hides any keyboard that is still open
                // for it.
                finishThis();
                hideSoftInput();
            }
        });

        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        view_unline = findViewById(R.id.view_unline);

        // Touches on the bar that no child takes move focus onto the bar, taking it away from any
        // input field, and close the keyboard; returning true consumes the touch.
        ll_title_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_title_bar.setFocusable(true);
                ll_title_bar.setFocusableInTouchMode(true);
                ll_title_bar.requestFocus();
                hideSoftInput();
                return true;
            }
        });
    }

    /**
     * 设置标题栏的标题文字
     */
    public void setTitleText(String titleText) {
        tv_title.setText(titleText);
    }

    public void hideTitle() {
        ll_title_top.setVisibility(View.GONE);
    }

    public void showTitle() {
        ll_title_top.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题栏的背景色
     */
    public void setTitleBackgroundColor(int color) {
        ll_title_bar.setBackgroundColor(color);
    }

    /**
     * 设置标题栏的文字颜色
     */
    public void setTitleTextColor(int color) {
        tv_title.setTextColor(color);
    }

    public void showTitleLeft() {
        ll_title_left.setVisibility(View.VISIBLE);
    }

    public void hideTitleLeft() {
        ll_title_left.setVisibility(View.GONE);
    }

    public void setLeftImageVisible(boolean visible) {
        // Hiding the icon gives the left text 5 dp of left padding so it does not touch the edge;
        // showing the icon again does not remove that padding.
        if (visible) {
            iv_title_left.setVisibility(View.VISIBLE);
        } else {
            iv_title_left.setVisibility(View.GONE);
            tv_title_left.setPadding(DisplayUtil.dp2px(this, 5), 0, 0, 0);
        }
    }

    public void setLeftTextVisible(boolean visible) {
        if (visible) {
            tv_title_left.setVisibility(View.VISIBLE);
        } else {
            // The same 5 dp padding goes on the icon when the text is hidden, and it also stays
            // after the text is shown again.
            tv_title_left.setVisibility(View.GONE);
            iv_title_left.setPadding(DisplayUtil.dp2px(this, 5), 0, 0, 0);
        }
    }

    /**
     * 设置标题栏左侧的图标
     */
    public void setLeftImage(int resourceId) {
        // Decodes a bitmap from the resource, so the id must point to a bitmap image rather than a
        // vector or XML drawable.
        iv_title_left.setImageBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
    }

    public void setLeftText(String title) {
        // Null or empty text is ignored and the previous text stays.
        if (!TextUtils.isEmpty(title)) {
            tv_title_left.setText(title);
        }
    }

    /**
     * 设置标题栏左部文字的颜色
     */
    public void setLeftTextColor(int color) {
        tv_title_left.setTextColor(color);
    }

    /**
     * 设置标题栏左侧的点击事件
     */
    public void setTitleLeftClickListener(View.OnClickListener listener) {
        ll_title_left.setOnClickListener(listener);
    }

    public void showTitleUnderline() {
        view_unline.setVisibility(View.VISIBLE);
    }

    public void hideTitleUnderline() {
        view_unline.setVisibility(View.GONE);
    }

    /**
     * 结束Activity
     */
    public void finishThis() {
        super.finish();
    }

    /**
     * 设置右部按钮的文字
     */
    public void setTitleRightText(String rightText) {
        tv_title_right.setText(rightText);
    }

    /**
     * 设置标题栏右侧的点击事件
     */
    public void setTitleRightClickListener(View.OnClickListener listener) {
        tv_title_right.setOnClickListener(listener);
    }

    /**
     * 显示右部的按钮
     */
    public void showTitleRight() {
        tv_title_right.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏右部的按钮
     */
    public void hideTitleRight() {
        tv_title_right.setVisibility(View.GONE);
    }

    /**
     * 设置右部文字的颜色
     */
    public void setTitleRightTextColor(int color) {
        tv_title_right.setTextColor(color);
        // Setting the colour also makes the right button visible.
        tv_title_right.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右部文字的透明度
     */
    public void setRightAlpha(float alpha) {
        tv_title_right.setAlpha(alpha);
    }

    /**
     * 设置右部文字的enable
     */
    public void setRightEnabled(boolean enable) {
        tv_title_right.setEnabled(enable);
    }

    public void hideLeftText() {
        tv_title_left.setVisibility(View.GONE);
    }

    public void showLeftText() {
        tv_title_left.setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color){
        StatusBarUtil.setColor(this, color, 0);
    }

    //endregion

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only acts when the input method is active and a view has focus with a window token;
        // otherwise the keyboard is left as it is.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 白色背景，黑色标题
     */
    public void setWhiteTitleBar(String titleText) {
        // Dark status bar icons suit the white bar; 0.2f is the second argument ImmersionBar takes
        // with that switch.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Called from onCreate with an empty title, so every screen starts as a white bar with a
        // back arrow, an underline and no left text until a subclass changes it.
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setTitleText(titleText);
        setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        setLeftTextColor(ContextCompat.getColor(this, R.color.text_blue));
        setLeftImage(R.mipmap.btn_back_black);
        showTitleLeft();
        showTitleUnderline();
        hideLeftText();
    }

    /**
     * 蓝色背景，白色标题
     */
    public void setBlueTitleBar(String titleText) {
        // Uses StatusBarUtil instead of ImmersionBar, and leaves the underline as it was, so
        // switching from the white bar keeps the underline visible.
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_blue));

        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.text_blue));
        setTitleText(titleText);
        setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setLeftTextColor(ContextCompat.getColor(this, R.color.white));
        setLeftImage(R.mipmap.btn_back_white);
        showTitleLeft();
        hideLeftText();
    }

    /**
     * 显示文字
     */
    public void showMessageToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View view = ToastUtils.showCustomShort(R.layout.text_toast);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        if (tv_msg != null) {
            tv_msg.setText(message);
        }
    }

    /**
     * 显示自定义Toast
     */
    public void showImgToast(String message, ToastImageType type) {
        // Unlike showMessageToast there is no empty check, so an empty message still shows a
        // toast.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View view = ToastUtils.showCustomShort(R.layout.img_toast);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(message);
        // A null type throws a NullPointerException at the switch; other types keep the icon set
        // in img_toast.
        switch (type) {
            case SUCCESS:
                ImageView iv_status = view.findViewById(R.id.iv_status);
                Drawable suDrawable = ContextCompat.getDrawable(this, R.mipmap.ico_toast_success);
                iv_status.setImageDrawable(suDrawable);
                break;
            case WARNING:
                ImageView iv_st = view.findViewById(R.id.iv_status);
                Drawable waDrawable = ContextCompat.getDrawable(this, R.mipmap.ico_toast_warn);
                iv_st.setImageDrawable(waDrawable);
                break;
        }
    }

    /**
     * 查找View
     */
    public <T extends View> T getViewById(int id) {
        // T is inferred unchecked, so a wrong T fails with ClassCastException at the caller. An id
        // that is not found returns null.
        T view = findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }
}
