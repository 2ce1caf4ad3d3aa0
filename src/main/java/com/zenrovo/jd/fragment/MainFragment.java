/*
 * Drives the home screen: page init sends up to four independent POST requests tagged with the
 * fragment, and their callbacks fill the notice bar, the image banner and the button grid, or open
 * an ad, an agreement box, a rebase-info prompt or the password setup screen. Responses are kept
 * in fields, so click handlers built earlier read whatever data arrived last. Screens started with
 * either request code cause queryIndexBox to run again on return, so the box is re-evaluated after
 * the user acts. Any dialog still showing is dismissed in onDestroy before the parent teardown
 * runs.
 */
package com.zenrovo.jd.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.ActivitiesIndexActivity;
import com.zenrovo.jd.activity.BaitiaoSignActivity;
import com.zenrovo.jd.activity.CollectionActivity;
import com.zenrovo.jd.activity.CompleteRebaseInfoActivity;
import com.zenrovo.jd.activity.EmployeeListActivity;
import com.zenrovo.jd.activity.MainActivity;
import com.zenrovo.jd.activity.QuestionListActivity;
import com.zenrovo.jd.activity.SetPasswordActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;
import com.zenrovo.jd.adapter.MainButtonAdapter;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.response.IndexPageResponse;
import com.zenrovo.jd.model.response.MainDialogResponse;
import com.zenrovo.jd.model.response.baitiao.QueryIndexBoxResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.banner.BannerImageLoader;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.MyGridView;
import com.zenrovo.jd.view.custom.MarqueTextView;
import com.zenrovo.jd.view.dialog.AdDialog;
import com.zenrovo.jd.view.dialog.CommonDialog;
import com.zenrovo.jd.view.dialog.IndexBoxDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {
    /**
     * Both codes lead to the same re-query in onActivityResult; they only tell apart which flow
     * was started.
     */
    private static final int REQUEST_CODE_SIGN = 100;
    private static final int REQUEST_CODE_REBASE_INFO = 101;
    /**
     * View fields are filled by MainFragment_ViewBinding and set back to null by its unbind, so
     * they are only usable while the binding is live.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gv_btns)
    MyGridView gvBtns;

    /**
     * Replaced by a new instance on every initButtons call.
     */
    private MainButtonAdapter adapter;
    /**
     * Banner image addresses; indexPage clears it before refilling from topAdv, so a repeated
     * response does not append duplicates.
     */
    List<String> images = new ArrayList<>();
    /**
     * Created once on first need and reused; each box response re-sets its texts, visibilities and
     * listeners.
     */
    IndexBoxDialog signDialog;//协议
    CommonDialog completeRebaseInfoDialog;//提示补充返佣信息
    /**
     * Created lazily on the first non-empty ad response and reused for later ones.
     */
    AdDialog adDialog;
    @BindView(R.id.tv_notice)
    MarqueTextView tvNotice;
    @BindView(R.id.iv_close_notice)
    ImageView ivCloseNotice;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;

    /**
     * Last index-page response; the grid click listener reads this field at click time, so a
     * position is looked up in the most recently received list.
     */
    private IndexPageResponse indexPageResponse;
    /**
     * Last box response; the button lambdas read this field when clicked, not when they were
     * built, so a newer response changes what an open dialog's buttons do.
     */
    QueryIndexBoxResponse queryIndexBoxResponse;
    private MainDialogResponse mainDialogResponse;

    /**
     * Requests run independently, and their responses may arrive in any order. The ad is requested
     * only while the application flag is set; its cancel button clears that flag, so later inits
     * skip the ad.
     */
    @Override
    protected void initPage() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setStatusBarColor(R.color.blue);
        }
        if (JdHomeApplication.isShowMainAd()) {
            getIndexAdvert();
        }
        overAdv();
        indexPage();
        queryIndexBox();
    }

    /**
     * Shows the ad only when the body holds a non-empty image address; a null body or empty
     * address shows nothing.
     */
    private void getIndexAdvert() {
        OkGo.<BaseResponse<String>>post("https://203.0.113.10/api/api/app/index/getIndexAdvert")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<String>>(mActivity, false) {
                    @Override
                    protected void success(BaseResponse<String> data) {
                        if (data != null) {
                            String appurl = data.getData();
                            if (!TextUtils.isEmpty(appurl)) {
                                if (adDialog == null) {
                                    adDialog = new AdDialog(mActivity);
                                }
                                adDialog.setAdImage(appurl);
                                // Cancel closes the dialog and also clears the application flag so
                                // the ad is not requested again.
                                adDialog.setOnCancelButtonClickListener(v -> {
                                    if (isAdded() && adDialog.isShowing()) {
                                        adDialog.dismiss();
                                    }
                                    JdHomeApplication.setShowMainAd(false);
                                });

                                // The fragment can be detached while the request is in flight;
                                // showing the dialog is skipped then.
                                if (isAdded()) {
                                    adDialog.show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Banner is rebuilt only when topAdv has at least one entry, otherwise its current state is
     * left as is; the button grid is rebuilt whenever the body holds data.
     */
    private void indexPage() {
        OkGo.<BaseResponse<IndexPageResponse>>post("https://203.0.113.10/api/api/app/index/indexPage")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<IndexPageResponse>>(mActivity, false) {
                    @Override
                    protected void success(BaseResponse<IndexPageResponse> data) {
                        if (data != null) {
                            indexPageResponse = data.getData();
                            if (indexPageResponse != null) {
                                if (indexPageResponse.getTopAdv() != null && indexPageResponse.getTopAdv().size() > 0) {
                                    images.clear();
                                    images.addAll(data.getData().getTopAdv());
                                    initBanner();
                                }
                                initButtons();
                            }
                        }
                    }
                });
    }

    /**
     * Acts only when show is true. Type 0 opens password setup, 1 the agreement box, 2 the rebase
     * prompt; a null or other type does nothing.
     */
    private void queryIndexBox() {
        OkGo.<BaseResponse<QueryIndexBoxResponse>>post("https://203.0.113.10/api/api/app/index/queryIndexBox")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<QueryIndexBoxResponse>>(mActivity, false) {
                    @Override
                    protected void success(BaseResponse<QueryIndexBoxResponse> data) {
                        if (data != null) {
                            queryIndexBoxResponse = data.getData();
                            if (queryIndexBoxResponse != null && queryIndexBoxResponse.getShow() != null && queryIndexBoxResponse.getShow()) {
                                if (queryIndexBoxResponse.getType() != null) {
                                    if (queryIndexBoxResponse.getType() == 0) {//初始化支付密码
                                        startActivity(new Intent(mActivity, SetPasswordActivity.class));
                                    } else if (queryIndexBoxResponse.getType() == 1) {//签约协议
                                        if (signDialog == null) {
                                            signDialog = new IndexBoxDialog(mActivity);
                                        }
                                        // Each optional button and the bottom line appear only
                                        // with non-empty text, e.g. an empty btnTop hides
                                        // tv_btn_up. The dialog is made non-cancelable, so only
                                        // its buttons close it.
                                        signDialog.setText(R.id.tv_title, queryIndexBoxResponse.getTitle())
                                                .setText(R.id.tv_content, queryIndexBoxResponse.getContent())
                                                .setText(R.id.tv_left, queryIndexBoxResponse.getLeftBtn())
                                                .setText(R.id.tv_right, queryIndexBoxResponse.getRightBtn())
                                                .setText(R.id.tv_btn_up, queryIndexBoxResponse.getBtnTop())
                                                .setText(R.id.tv_btn_down, queryIndexBoxResponse.getBtnDown())
                                                .setText(R.id.tv_bottom, queryIndexBoxResponse.getBottomStr())
                                                .show(R.id.tv_left, !TextUtils.isEmpty(queryIndexBoxResponse.getLeftBtn()))
                                                .show(R.id.tv_right, !TextUtils.isEmpty(queryIndexBoxResponse.getRightBtn()))
                                                .show(R.id.tv_btn_up, !TextUtils.isEmpty(queryIndexBoxResponse.getBtnTop()))
                                                .show(R.id.tv_btn_down, !TextUtils.isEmpty(queryIndexBoxResponse.getBtnDown()))
                                                .show(R.id.tv_bottom, !TextUtils.isEmpty(queryIndexBoxResponse.getBottomStr()))
                                                .setButtonClickListener(R.id.tv_cancel, v -> {
                                                    // Cancelling the agreement logs out and finishes the
                                                    // host activity instead of just closing the dialog.
                                                    JdHomeApplication.getInstance().logout();
                                                    mActivity.finish();
                                                })
                                                .setButtonClickListener(R.id.tv_btn_up, v -> {
                                                    if (signDialog.isShowing()) signDialog.dismiss();
                                                    // topType 1 or 2 opens the sign screen with that
                                                    // value as the "type" extra; 3 opens the web page
                                                    // only when url is non-empty; any other value only
                                                    // closes the dialog. All paths use REQUEST_CODE_SIGN
                                                    // so the box is queried again on return.
                                                    if (queryIndexBoxResponse.getTopType() != null) {
                                                        if (queryIndexBoxResponse.getTopType() == 1) {
                                                            startActivityForResult(new Intent(mActivity, BaitiaoSignActivity.class).putExtra("type", 1), REQUEST_CODE_SIGN);
                                                        } else if (queryIndexBoxResponse.getTopType() == 2) {
                                                            startActivityForResult(new Intent(mActivity, BaitiaoSignActivity.class).putExtra("type", 2), REQUEST_CODE_SIGN);
                                                        } else if (queryIndexBoxResponse.getTopType() == 3 && !TextUtils.isEmpty(queryIndexBoxResponse.getUrl())) {//网页
                                                            WebViewTwoActivity.fragmentStartForResult(MainFragment.this, new WebViewTwoActivity.WebViewData(queryIndexBoxResponse.getUrl()), REQUEST_CODE_SIGN);
                                                        }
                                                    }
                                                })
                                                .setButtonClickListener(R.id.tv_btn_down, v -> {
                                                    // Same mapping as the upper button, keyed on
                                                    // downType; both buttons share the one url field.
                                                    if (signDialog.isShowing()) signDialog.dismiss();
                                                    if (queryIndexBoxResponse.getDownType() != null) {
                                                        if (queryIndexBoxResponse.getDownType() == 1) {
                                                            startActivityForResult(new Intent(mActivity, BaitiaoSignActivity.class).putExtra("type", 1), REQUEST_CODE_SIGN);
                                                        } else if (queryIndexBoxResponse.getDownType() == 2) {
                                                            startActivityForResult(new Intent(mActivity, BaitiaoSignActivity.class).putExtra("type", 2), REQUEST_CODE_SIGN);
                                                        } else if (queryIndexBoxResponse.getDownType() == 3 && !TextUtils.isEmpty(queryIndexBoxResponse.getUrl())) {//网页
                                                            WebViewTwoActivity.fragmentStartForResult(MainFragment.this, new WebViewTwoActivity.WebViewData(queryIndexBoxResponse.getUrl()), REQUEST_CODE_SIGN);
                                                        }
                                                    }
                                                })
                                                .setCancelable(false);
                                        if (isAdded()) {
                                            signDialog.show();
                                        }
                                    } else if (queryIndexBoxResponse.getType() == 2) {//补充返佣

                                        // Shown only while the application flag allows it;
                                        // cancelling clears the flag, so later box responses skip
                                        // this prompt until it is set again.
                                        if (JdHomeApplication.isShowMainRebaseDialog()) {

                                            if (completeRebaseInfoDialog == null) {
                                                completeRebaseInfoDialog = new CommonDialog(mActivity);
                                            }
                                            // Each text falls back to a built-in string when the
                                            // server sends an empty value.
                                            completeRebaseInfoDialog
                                                    .setTitle(TextUtils.isEmpty(queryIndexBoxResponse.getTitle()) ? "【重要提示】" : queryIndexBoxResponse.getTitle())
                                                    .setMessage(TextUtils.isEmpty(queryIndexBoxResponse.getContent()) ? "商户当前缺少交易返佣账户信息，导致白条分期交易返佣无法正常结算，请前往填写" : queryIndexBoxResponse.getContent())
                                                    .setCancel(TextUtils.isEmpty(queryIndexBoxResponse.getLeftBtn()) ? "下次填写" : queryIndexBoxResponse.getLeftBtn())
                                                    .setOk(TextUtils.isEmpty(queryIndexBoxResponse.getRightBtn()) ? "去填写" : queryIndexBoxResponse.getRightBtn()).showOkBtn(true).showCancelBtn(true)
                                                    .setOnCancelButtonClickListener(v -> {
                                                        // The flag is cleared only when the fragment is
                                                        // attached and the dialog was actually showing.
                                                        if (isAdded()) {
                                                            if (completeRebaseInfoDialog.isShowing()) {
                                                                completeRebaseInfoDialog.dismiss();
                                                                JdHomeApplication.setShowMainRebaseDialog(false);
                                                            }
                                                        }
                                                    })
                                                    .setOnOkButtonClickListener(v -> {
                                                        // Ok leaves the flag set; the result from the rebase
                                                        // screen triggers a new box query, which decides
                                                        // whether to prompt again.
                                                        if (completeRebaseInfoDialog.isShowing()) {
                                                            completeRebaseInfoDialog.dismiss();
                                                        }
                                                        Intent intent = new Intent(mActivity, CompleteRebaseInfoActivity.class);
                                                        startActivityForResult(intent, REQUEST_CODE_REBASE_INFO);
                                                    });
                                            // Guards against a second show when a re-query arrives
                                            // while the prompt is still open.
                                            if (isAdded() && !completeRebaseInfoDialog.isShowing()) {
                                                completeRebaseInfoDialog.show();
                                            }
                                        }

                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Non-empty text shows the notice bar with that text; an empty one hides it; a null body
     * leaves the bar as it is.
     */
    private void overAdv() {
        OkGo.<BaseResponse<String>>post("https://203.0.113.10/api/api/app/index/overAdv")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<String>>(mActivity, false) {
                    @Override
                    protected void success(BaseResponse<String> data) {
                        if (data != null) {
                            String notice = data.getData();
                            if (!TextUtils.isEmpty(notice)) {
                                rlNotice.setVisibility(View.VISIBLE);
                                tvNotice.setText(notice);
                            } else {
                                rlNotice.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Height keeps a 326:153 width-to-height ratio against the screen width, e.g. a 1080 px width
     * gives 1080 * 153 / 326 = 506 px after integer division. Images rotate automatically every
     * 5000 ms.
     */
    private void initBanner() {
        if (images != null && images.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams ll = banner.getLayoutParams();
            ll.height = width * 153 / 326;
            banner.setLayoutParams(ll);
            banner.setImageLoader(new BannerImageLoader());
            banner.isAutoPlay(true);
            banner.setDelayTime(5000);
            banner.setImages(images);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early with no list, leaving any previous grid in place.
     */
    private void initButtons() {
        if (indexPageResponse == null || indexPageResponse.getModelList() == null) return;

        adapter = new MainButtonAdapter(mActivity, indexPageResponse.getModelList());
        gvBtns.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds and null checks protect against a click on an item that is no longer in the
            // latest list. Types other than 0 to 3 do nothing.
            if (position < 0 || position >= indexPageResponse.getModelList().size()) return;
            IndexPageResponse.IndexButton item = indexPageResponse.getModelList().get(position);
            if (item == null) return;
            switch (item.getType()) {
                case 0:
                    startActivity(new Intent(mActivity, CollectionActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mActivity, ActivitiesIndexActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mActivity, EmployeeListActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(mActivity, QuestionListActivity.class));
                    break;
            }
        });

    }

    /**
     * resultCode is not checked, so a cancelled return also re-queries the box; other request
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN || requestCode == REQUEST_CODE_REBASE_INFO) {
            queryIndexBox();
        }
    }

    /**
     * Dismissing any showing dialog here keeps none on screen after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (signDialog != null && signDialog.isShowing()) signDialog.dismiss();
        if (adDialog != null && adDialog.isShowing()) adDialog.dismiss();
        if (completeRebaseInfoDialog != null && completeRebaseInfoDialog.isShowing()) completeRebaseInfoDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int initFragment() {
        return R.layout.fragment_main;
    }

    /**
     * Hides the notice bar until overAdv runs again and returns text.
     */
    @OnClick(R.id.iv_close_notice)
    public void onViewClicked() {
        rlNotice.setVisibility(View.GONE);
    }
}
