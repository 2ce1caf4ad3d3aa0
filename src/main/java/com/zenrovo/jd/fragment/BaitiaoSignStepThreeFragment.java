package com.zenrovo.jd.fragment;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseFragment;

/**
 * Supplies only a layout resource to BaseFragment; initPage is empty, so this page loads no data
 * and binds no views.
 */
public class BaitiaoSignStepThreeFragment extends BaseFragment {
    @Override
    protected int initFragment() {
        return R.layout.fragment_baitiao_sign_step_three;
    }

    @Override
    protected void initPage() {

    }
}
