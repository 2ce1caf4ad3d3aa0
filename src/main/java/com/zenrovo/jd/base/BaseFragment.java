package com.zenrovo.jd.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zenrovo.jd.R;
import com.zenrovo.jd.constants.emun.ToastImageType;

/**
 * Base fragment: the subclass supplies a layout id through initFragment, which onCreateView
 * inflates without attaching it. onViewCreated then binds ButterKnife to that view before calling
 * initPage, so bound fields are ready there. mActivity is saved in onAttach and is used as the
 * context for toast icons.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected LayoutInflater inflater;

    protected abstract int initFragment();

    protected abstract void initPage();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initFragment(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initPage so subclasses can use their bound views in it.
        ButterKnife.bind(this, view);
        initPage();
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
        // Mirrors BaseActivity.showImgToast, but the icons are loaded through mActivity, which is
        // only set once the fragment is attached.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View view = ToastUtils.showCustomShort(R.layout.img_toast);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(message);
        switch (type) {
            case SUCCESS:
                ImageView iv_status = view.findViewById(R.id.iv_status);
                Drawable suDrawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_toast_success);
                iv_status.setImageDrawable(suDrawable);
                break;
            case WARNING:
                ImageView iv_st = view.findViewById(R.id.iv_status);
                Drawable waDrawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_toast_warn);
                iv_st.setImageDrawable(waDrawable);
                break;
        }
    }
}
