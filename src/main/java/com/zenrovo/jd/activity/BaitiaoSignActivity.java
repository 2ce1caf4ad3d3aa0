/*
 * Hosts a three-step signing flow in a pager of fragments, with a step indicator and a title that
 * follow the current page. The activity listens for the pager's page selection and calls selectTab
 * from it, so the indicator and title track the page. An intent type of 2 opens on the second step
 * and any other value on the first. Leaving through back or the title button asks for
 * confirmation. If the user confirms, this user's cached registration info is emptied before the
 * activity finishes.
 */
package com.zenrovo.jd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.FragmentAdapter;
import com.zenrovo.jd.fragment.BaitiaoSignStepOneFragment;
import com.zenrovo.jd.fragment.BaitiaoSignStepThreeFragment;
import com.zenrovo.jd.fragment.BaitiaoSignStepTwoFragment;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.view.NoPreloadViewPager;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.RejectReasonDialog;
import com.zenrovo.jd.view.stepview.StepView;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoSignActivity extends FragmentActivity implements NoPreloadViewPager.OnPageChangeListener {
    @BindView(R.id.stepView)
    StepView stepView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    private List<Fragment> fragmentList;
    private FragmentAdapter fragmentAdapter;
    private RejectReasonDialog dialog;
    private CommonDialog confirmDialog;
    /**
     * Which step to open on, read once in onCreate; 2 means the second step.
     */
    private Integer type = 1;

    private boolean firstIn = true;

    public boolean isFirstIn() {
        return firstIn;
    }

    public void setFirstIn(boolean firstIn) {
        this.firstIn = firstIn;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan keeps the window from resizing when the keyboard opens and pans the content
        // instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_baitiao_sign);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ButterKnife.bind(this);
        // Registering with AppManager adds this activity to the stack that AppManager tracks.
        AppManager.getAppManager().addActivity(this);

        type = getIntent().getIntExtra("type", 1);

        initFragment();
        initStepView();

        if (type != null && type == 2) {
            selectTab(1);
        } else {
            selectTab(0);
        }
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new BaitiaoSignStepOneFragment());
        fragmentList.add(new BaitiaoSignStepTwoFragment());
        fragmentList.add(new BaitiaoSignStepThreeFragment());
        viewPager.addOnPageChangeListener(this);
        viewPager.setSlide(false);
        // The adapter gets the fragments in step order, so page indices 0, 1 and 2 map to steps
        // one, two and three.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
    }

    private void initStepView() {
        List<String> steps = new ArrayList<>();
        steps.add("注册实名");
        steps.add("填写申请");
        steps.add("签订协议");
        stepView.setSteps(steps);
        // Starts the indicator on the first step without animation; selectTab moves it afterwards.
        stepView.go(0, false);
    }

    private void selectTab(int index) {
        // Indices outside 0 to 2 are ignored, so nothing is moved or retitled.
        if (index < 0 || index > 2) {
            return;
        }
        viewPager.setCurrentItem(index);
        stepView.go(index, false);
        switch (index) {
            case 0:
                tvTitle.setText("注册实名");
                break;
            case 1:
                tvTitle.setText("填写申请");
                break;
            case 2:
                tvTitle.setText("签订协议");
                break;
            default:
                break;
        }
    }


    /**
     * Public so that callers holding this activity can move back one page from the current item;
     * this method leaves the indicator and title to onPageSelected.
     */
    public void preStep() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    public void nextStep() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The reject button appears only when show is true and reason is non-empty; otherwise it is
     * hidden. The dialog is created on the first tap and reused after that, and its text is
     * replaced with this call's reason on every tap.
     */
    public void showRejectReasonBtn(boolean show, final String reason) {
        if (show && !TextUtils.isEmpty(reason)) {
            tvReject.setVisibility(show ? View.VISIBLE : View.GONE);
            tvReject.setOnClickListener(v -> {
                if (dialog == null) {
                    dialog = new RejectReasonDialog(R.layout.dialog_baitiao_reject_reason, this);
                }
                dialog.setContent(reason);
                dialog.setOnButtonClickListener(R.id.iv_close, v1 -> {
                    // The isFinishing checks avoid showing or dismissing a dialog on an activity
                    // that is going away.
                    if (!isFinishing() && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                if (!isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            });
        } else {
            tvReject.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Every back press, including the title's back button, goes through this confirmation instead
     * of closing at once; the dialog is built once and reused.
     */
    @Override
    public void onBackPressed() {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this);
        }
        confirmDialog.setTitle("您的资料还未提交，是否确认退出？")
                .setOk("退出")
                .setCancel("取消")
                .showOkBtn(true)
                .showCancelBtn(true)
                .setOnOkButtonClickListener(v -> {
                    // Clear the cached registration info for the current user before leaving
                    RxSPTool.putJSONCache(BaitiaoSignActivity.this, "registerInfo_" + RxSPTool.getString(BaitiaoSignActivity.this, "username"), new JSONObject().toJSONString());
                    finish();
                }).setOnCancelButtonClickListener(v -> {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        });
        if (!BaitiaoSignActivity.this.isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids a
        // leaked-window error.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
