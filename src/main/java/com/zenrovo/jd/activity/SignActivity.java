/*
 * Hosts a three-step merchant signing flow in a pager that cannot be swiped, so steps change only
 * through selectTab, which the public preStep and nextStep call. selectTab keeps the pager, the
 * step indicator and the title together, and rebuilds a step that already has a view so that it
 * reads the draft again. Leaving before the last step asks for confirmation, and onDestroy
 * dismisses either dialog if it is still showing.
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

import com.gyf.barlibrary.ImmersionBar;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.FragmentAdapter;
import com.zenrovo.jd.fragment.SignStepOneFragment;
import com.zenrovo.jd.fragment.SignStepThreeFragment;
import com.zenrovo.jd.fragment.SignStepTwoFragment;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.view.NoPreloadViewPager;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.RejectReasonDialog;
import com.zenrovo.jd.view.stepview.StepView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商户签约：三步（商户资料、门店、结果）。type 2 为驳回后重新签约，第一步进入时取服务端资料并显示驳回原因。
 */
public class SignActivity extends FragmentActivity {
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

    /**
     * The number of titles is also the step count: it bounds selectTab and marks the last step in
     * onBackPressed.
     */
    private static final String[] STEPS = {"填写商户资料", "添加门店", "提交结果"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private RejectReasonDialog dialog;
    private CommonDialog confirmDialog;
    /**
     * 1 by default; otherwise it takes the intent's type extra.
     */
    private int type = 1;
    /**
     * Starts as true and changes only through setFirstIn.
     */
    private boolean firstIn = true;

    public int getType() {
        return type;
    }

    public boolean isFirstIn() {
        return firstIn;
    }

    public void setFirstIn(boolean firstIn) {
        this.firstIn = firstIn;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sign);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Binding has to come after setContentView so the views already exist.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        type = getIntent().getIntExtra("type", 1);

        fragmentList.add(new SignStepOneFragment());
        fragmentList.add(new SignStepTwoFragment());
        fragmentList.add(new SignStepThreeFragment());
        // Swiping is turned off, so the pager moves only when selectTab sets its page.
        viewPager.setSlide(false);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        stepView.setSteps(Arrays.asList(STEPS));
        selectTab(0);
    }

    private void selectTab(int index) {
        // Out-of-range indexes are ignored, so preStep on the first step and nextStep on the last
        // do nothing.
        if (index < 0 || index >= STEPS.length) {
            return;
        }
        // 之前建过的一步重新建：每步在建页时读取草稿，这样能看到别的步骤写进草稿的内容（如门店、改过的资料）
        Fragment page = fragmentList.get(index);
        if (page.getView() != null) {
            // commitNow runs at once, so the page is rebuilt before the pager switches to it. A
            // page that was never shown has no view and is built fresh anyway.
            getSupportFragmentManager().beginTransaction().detach(page).attach(page).commitNow();
        }
        viewPager.setCurrentItem(index);
        stepView.go(index, false);
        tvTitle.setText(STEPS[index]);
    }

    public void preStep() {
        selectTab(viewPager.getCurrentItem() - 1);
    }

    public void nextStep() {
        selectTab(viewPager.getCurrentItem() + 1);
    }

    public void showRejectReasonBtn(boolean show, final String reason) {
        // The button is hidden when show is false or the reason is empty. Each call replaces the
        // listener, so the latest reason is the one shown.
        tvReject.setVisibility(show && !TextUtils.isEmpty(reason) ? View.VISIBLE : View.GONE);
        tvReject.setOnClickListener(v -> {
            // The dialog is created once and reused; its text is set again on every click.
            if (dialog == null) {
                dialog = new RejectReasonDialog(this);
            }
            dialog.setContent(reason);
            dialog.setOnOkButtonClickListener(v1 -> dialog.dismiss());
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * 提交前退出要确认；草稿仍在缓存里，下次进入接着填
     */
    @Override
    public void onBackPressed() {
        // On the result step, back closes the screen without asking.
        if (viewPager.getCurrentItem() == STEPS.length - 1) {
            finish();
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this);
        }
        confirmDialog.setTitle("您的资料还未提交，是否确认退出？")
                .setOk("退出")
                .setCancel("取消")
                .showOkBtn(true)
                .showCancelBtn(true)
                .setOnOkButtonClickListener(v -> finish())
                .setOnCancelButtonClickListener(v -> confirmDialog.dismiss());
        if (!isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing dialogs that are still showing keeps them from outliving the activity's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
