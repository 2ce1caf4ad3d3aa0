/*
 * Asks a server for a register state when the page opens, then either advances the host activity
 * to its next step or shows server-provided text and a button label. Tapping the button opens the
 * server-supplied URL with an ACTION_VIEW intent for a result. Any result for that request runs
 * the same query again, so the page updates once the user returns. The network callback and the
 * click handler share the last response through one field. A separate helper looks up which
 * activities can browse a given address.
 */
package com.zenrovo.jd.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.BaitiaoSignActivity;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.response.baitiao.QueryRegisterStateResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

import java.util.Iterator;
import java.util.List;

public class BaitiaoSignStepOneFragment extends BaseFragment {
    /**
     * Matched in onActivityResult; a result with this code re-runs the state query, whatever its
     * result code.
     */
    private static final int REQUEST_CODE_JD_REALNAME = 100;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Latest server data. It stays null until a response carries data, and while it is null, or
     * its URL is empty, taps on the button do nothing.
     */
    private QueryRegisterStateResponse queryRegisterStateResponse;

    @Override
    protected int initFragment() {
        return R.layout.fragment_baitiao_sign_step_one;
    }

    @Override
    protected void initPage() {
        queryRegisterState();
    }

    private void queryRegisterState() {
        // Tagging the request with this fragment lets OkGo find or cancel it by that tag.
        OkGo.<BaseResponse<QueryRegisterStateResponse>>post("https://203.0.113.10/api/api/app/white/merchant/queryRegisterState").tag(this).execute(new JsonCallback<BaseResponse<QueryRegisterStateResponse>>(mActivity, false) {
            @Override
            protected void success(BaseResponse<QueryRegisterStateResponse> response) {
                // A null response or null data leaves the views exactly as they were.
                if (response != null) {
                    queryRegisterStateResponse = response.getData();
                    if (queryRegisterStateResponse != null) {
                        // The null check has to come first, because comparing a null boxed state
                        // with 1 would unbox it and throw.
                        if (queryRegisterStateResponse.getState() != null && queryRegisterStateResponse.getState() == 1) {
                            // nextStep is called only when the host is a BaitiaoSignActivity;
                            // under any other host the top area is just hidden.
                            if (mActivity instanceof BaitiaoSignActivity) {
                                ((BaitiaoSignActivity) mActivity).nextStep();
                            }
                            llTop.setVisibility(View.GONE);
                        } else {
                            tvContent.setText(queryRegisterStateResponse.getContent());
                            tvNext.setText(queryRegisterStateResponse.getBtn());
                            llTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (queryRegisterStateResponse != null && !TextUtils.isEmpty(queryRegisterStateResponse.getUrl())) {
                    Uri uri = Uri.parse(queryRegisterStateResponse.getUrl());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_CODE_JD_REALNAME);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 查找可打开该地址的浏览器
     *
     * @param text 外部浏览器打开的地址
     */

    public void startWebview(String text) {
        // A null or empty address shows a toast and returns before any intent is built.
        if (TextUtils.isEmpty(text)) {
            showMessageToast("访问地址为空");
            return;
        }

        PackageManager pm = mActivity.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(text);
        viewIntent.setData(uri);
        // The BROWSABLE category and MATCH_DEFAULT_ONLY limit the results to activities that
        // accept links and the default category. An empty result shows a toast and stops.
        List<ResolveInfo> list = pm.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null || list.size() == 0) {
            showMessageToast("请先安装浏览器应用");
            return;
        }

        // Keeps only entries whose priority and isDefault match the first result, removing through
        // the iterator so the list can change during the loop. For example, priorities 0, 0, -1
        // with equal isDefault leave the first two.
        ResolveInfo first = list.get(0);
        Iterator<ResolveInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            if (first.priority != resolveInfo.priority || first.isDefault != resolveInfo.isDefault) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode and data are not read.
        if (requestCode == REQUEST_CODE_JD_REALNAME) {
            queryRegisterState();
        }
    }
}
