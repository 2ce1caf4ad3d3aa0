/*
 * Landing screen for activity applications. Tapping either image opens InterestFreeActivity with a
 * "type" extra: 1 for the business image and 2 for the new-shop image.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;

/**
 * 内容: 活动申请首页
 */
public class ActivitiesIndexActivity extends BaseActivity {

    @BindView(R.id.iv_new_shop)
    ImageView ivNewShop;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_activities_index);
        setWhiteTitleBar("活动申请");
    }

    @Override
    protected void initListener() {

    }

    /**
     * Both images share this handler, and the clicked view's id selects the type value; any other
     * id does nothing.
     */
    @OnClick({R.id.iv_business, R.id.iv_new_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_business:
                startActivity(new Intent(this, InterestFreeActivity.class).putExtra("type", 1));
                break;
            case R.id.iv_new_shop:
                startActivity(new Intent(this, InterestFreeActivity.class).putExtra("type", 2));
                break;
        }
    }
}
