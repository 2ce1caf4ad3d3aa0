/*
 * Shows interest-free applications in three tabs: a view pager holds one list fragment per tab,
 * and a row of tab headers mirrors its position. onCreate reads the application type from the
 * intent, sets the title from it, builds the pager and selects the first tab. A tap on a header
 * and a page change both go through selectTab, which moves the pager and restyles the headers.
 * getStatus and getType expose the current tab and the type to outside callers. The title-bar
 * button opens NewInterestFreeActivity with the same type.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.FragmentAdapter;
import com.zenrovo.jd.fragment.InterestFreeListFragment;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.view.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class InterestFreeActivity extends FragmentActivity implements NoPreloadViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    @BindView(R.id.iv_waiting)
    ImageView ivWaiting;
    @BindView(R.id.rl_waiting)
    RelativeLayout rlWaiting;
    @BindView(R.id.tv_passed)
    TextView tvPassed;
    @BindView(R.id.iv_passed)
    ImageView ivPassed;
    @BindView(R.id.rl_passed)
    RelativeLayout rlPassed;
    @BindView(R.id.tv_rejected)
    TextView tvRejected;
    @BindView(R.id.iv_rejected)
    ImageView ivRejected;
    @BindView(R.id.rl_rejected)
    RelativeLayout rlRejected;
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList;

    private static final int REQUEST_CODE_NEW = 100;
    /**
     * Defaults to 1 when the intent has no "type" extra.
     */
    private int type = 1;// 1商户免息、2新店免息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_interest_free);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Must follow setContentView because binding searches the layout just inflated; the
        // annotated fields are null until this line.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        // Read before initPage, because the title depends on it.
        type = getIntent().getIntExtra("type", 1);

        initPage();
        initFragment();
        // Runs after initFragment because selectTab drives the pager, which needs its adapter set
        // first.
        selectTab(0);
    }

    private void initPage() {
        // Only 2 gets the new-store title; 1 and any other value get the merchant title.
        if (type == 2) {
            tvTitle.setText("新店免息申请");
        } else {
            tvTitle.setText("商户免息申请");
        }
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();

        // One fragment per tab, in the order used by selectTab and the header clicks: index 0
        // waiting, 1 passed, 2 rejected.
        fragmentList.add(new InterestFreeListFragment());
        fragmentList.add(new InterestFreeListFragment());
        fragmentList.add(new InterestFreeListFragment());

        viewPager.addOnPageChangeListener(this);
        viewPager.setSlide(false);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
    }

    private void selectTab(int index) {
        // Indexes outside 0..2 are ignored, so the pager and the headers stay in step with the
        // three fragments.
        if (index < 0 || index > 2) {
            return;
        }
        viewPager.setCurrentItem(index);
        // Each case makes the chosen tab's text black, greys the other two, and shows only the
        // chosen tab's indicator image.
        switch (index) {
            case 0:
                tvWaiting.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvPassed.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                tvRejected.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                ivWaiting.setVisibility(View.VISIBLE);
                ivPassed.setVisibility(View.GONE);
                ivRejected.setVisibility(View.GONE);
                break;
            case 1:
                tvWaiting.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                tvPassed.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvRejected.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                ivWaiting.setVisibility(View.GONE);
                ivPassed.setVisibility(View.VISIBLE);
                ivRejected.setVisibility(View.GONE);
                break;
            case 2:
                tvWaiting.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                tvPassed.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                tvRejected.setTextColor(ContextCompat.getColor(this, R.color.black));
                ivWaiting.setVisibility(View.GONE);
                ivPassed.setVisibility(View.GONE);
                ivRejected.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the headers in step whenever the pager reports a new page.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getStatus() {
        // Turns the zero-based page into a one-based status: the waiting tab at 0 gives 1, passed
        // gives 2, rejected gives 3.
        return viewPager.getCurrentItem() + 1;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View view) {
    }

    @OnClick({R.id.ll_title_left, R.id.rl_waiting, R.id.rl_passed, R.id.rl_rejected, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_waiting:
                selectTab(0);
                break;
            case R.id.rl_passed:
                selectTab(1);
                break;
            case R.id.rl_rejected:
                selectTab(2);
                break;
            case R.id.tv_title_right:
                // Passes the current type on, so the new application is for the same kind; the
                // result returns tagged with REQUEST_CODE_NEW.
                startActivityForResult(new Intent(this,NewInterestFreeActivity.class).putExtra("type",type),REQUEST_CODE_NEW);
                break;
        }
    }
}
