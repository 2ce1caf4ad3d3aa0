/*
 * Shows a two-tab message screen whose body is a child InformFragment placed in fl_content. A tap
 * on the tab that is not current stores the new index in type and swaps in a new child.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseFragment;

/**
 * 消息：两个标签（0 通知公告、1 申请通知），每个标签是一个 InformFragment，它创建时向这里取 type。
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_tab_notice)
    TextView tvTabNotice;
    @BindView(R.id.tv_tab_apply)
    TextView tvTabApply;

    /**
     * The shown tab's index. It is set before the child is committed, so the new child finds the
     * right value.
     */
    private int type = 0;

    @Override
    protected int initFragment() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initPage() {
        showInform(type);
    }

    public int getType() {
        return type;
    }

    /**
     * 标签的选中样式
     */
    public void selectTab(int type) {
        // Type 0 colours the notice tab blue and the apply tab grey, type 1 does the reverse, and
        // any other value greys both.
        tvTabNotice.setTextColor(ContextCompat.getColor(mActivity, type == 0 ? R.color.text_blue : R.color.text_666));
        tvTabApply.setTextColor(ContextCompat.getColor(mActivity, type == 1 ? R.color.text_blue : R.color.text_666));
    }

    @OnClick({R.id.tv_tab_notice, R.id.tv_tab_apply})
    public void onViewClicked(View view) {
        // Any id other than tv_tab_apply counts as tab 0.
        int clicked = view.getId() == R.id.tv_tab_apply ? 1 : 0;
        // A tap on the current tab does nothing, so the child is not rebuilt.
        if (clicked != type) {
            showInform(clicked);
        }
    }

    private void showInform(int type) {
        this.type = type;
        // replace drops the previous child, so only one list lives in fl_content; a fresh instance
        // is built on each switch.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, new InformFragment()).commit();
    }
}
