/*
 * Drives the second step of a merchant sign-up form: it loads a registration record, shows which
 * sections are complete, and submits it. The record lives in registerInfo. It is filled either
 * from a server query or from a per-user JSON cache, and each edit made here writes it back
 * through cacheInfo. Sub-pages started from onViewClicked get no extras, so onActivityResult
 * rereads the cache before showRegisterInfo redraws the rows. Picking an agent from a dialog
 * loaded over the network rebuilds the qualification image slots. submit validates the sections in
 * a fixed order and then posts the whole record as JSON.
 */
package com.zenrovo.jd.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.BaitiaoSignActivity;
import com.zenrovo.jd.activity.BaitiaoSignBankcardActivity;
import com.zenrovo.jd.activity.BaitiaoSignContactActivity;
import com.zenrovo.jd.activity.BaitiaoSignControlTypeActivity;
import com.zenrovo.jd.activity.BaitiaoSignIndustryActivity;
import com.zenrovo.jd.activity.BaitiaoSignShopActivity;
import com.zenrovo.jd.activity.SignUploadImgActivity;
import com.zenrovo.jd.adapter.ChooseAgentAdapter;
import com.zenrovo.jd.base.BaseFragment;
import com.zenrovo.jd.model.request.baitiao.ImageDto;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.response.AgentListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.dialog.ChooseListDialog;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoSignStepTwoFragment extends BaseFragment {
    @Override
    protected int initFragment() {
        return R.layout.fragment_baitiao_sign_step_two;
    }

    /**
     * Each rl_ layout is a tap target routed through onViewClicked. The matching tv_ or et_ view
     * shows the value, or a completed marker that showRegisterInfo derives from the record.
     */
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.tv_bankcard)
    TextView tvBankcard;
    @BindView(R.id.rl_mer_acc)
    RelativeLayout rlMerAcc;
    @BindView(R.id.et_mer_acc)
    EditText etMerAcc;
    @BindView(R.id.rl_mer_no)
    RelativeLayout rlMerNo;
    @BindView(R.id.et_mer_no)
    EditText etMerNo;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    /**
     * The three industry image rows mirror the first three entries of the record's quaList.
     * Entries past index 2 get no row and are never checked by submit.
     */
    @BindView(R.id.rl_industry_image_1)
    RelativeLayout rlIndustryImage1;
    @BindView(R.id.tv_industry_image_1)
    TextView tvIndustryImage1;
    @BindView(R.id.tv_industry_image_title_1)
    TextView tvIndustryImageTitle1;
    @BindView(R.id.rl_industry_image_2)
    RelativeLayout rlIndustryImage2;
    @BindView(R.id.tv_industry_image_2)
    TextView tvIndustryImage2;
    @BindView(R.id.tv_industry_image_title_2)
    TextView tvIndustryImageTitle2;
    @BindView(R.id.rl_industry_image_3)
    RelativeLayout rlIndustryImage3;
    @BindView(R.id.tv_industry_image_3)
    TextView tvIndustryImage3;
    @BindView(R.id.tv_industry_image_title_3)
    TextView tvIndustryImageTitle3;

    /**
     * Defaults to true, so a host that is not BaitiaoSignActivity makes initPage query the server
     * instead of reading the cache.
     */
    private boolean firstIn = true;
    /**
     * The single in-memory record that every handler reads and edits. It stays null until a query
     * succeeds or the cache parses. It is replaced wholesale on each cache reload, so any
     * reference to an older instance goes stale.
     */
    RegisterInfo registerInfo;
    ChooseAgentAdapter chooseAgentAdapter;
    ChooseListDialog agentDialog;
    /**
     * Replaced on each agent list response. The dialog's item handler indexes into whichever list
     * is current, which is also the list handed to the adapter.
     */
    List<AgentListResponse> agentList = new ArrayList<>();

    @Override
    protected void initPage() {
        // The host activity's flag records whether the server copy was already fetched;
        // queryRegisterInfo clears it after a successful response.
        if (mActivity instanceof BaitiaoSignActivity) {
            firstIn = ((BaitiaoSignActivity) mActivity).isFirstIn();
        }
        if (firstIn) {
            // On first entry the server copy is loaded and any cached draft is ignored, then
            // overwritten by cacheInfo on success.
            queryRegisterInfo();
        } else {
            // The cache key is "registerInfo_" plus the stored username, so each user on the
            // device keeps a separate draft; for username "u1" the key is "registerInfo_u1".
            String infoJson = RxSPTool.readJSONCache(mActivity, "registerInfo_" + RxSPTool.getString(mActivity, "username"));
            if (!TextUtils.isEmpty(infoJson)) {
                registerInfo = JSONObject.parseObject(infoJson, RegisterInfo.class);
            }
            // Falls back to the server when the cache entry is empty or absent.
            if (registerInfo == null) {
                queryRegisterInfo();
            } else {
                showRegisterInfo();
            }
        }
        // One watcher serves both fields. afterTextChanged does not receive the source view, so
        // the watcher uses the focused view to tell which field changed.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                View focusView = mActivity.getCurrentFocus();
                // setText calls in showRegisterInfo also fire this watcher. The record is updated
                // only when one of the two fields holds focus, and then from that field's own
                // current text.
                if (focusView != null) {
                    int id = mActivity.getCurrentFocus().getId();
                    if (focusView instanceof EditText) {
                        EditText focusEditText = (EditText) focusView;
                        // An empty field is laid out start-aligned with right-to-left direction,
                        // and a field with text is end-aligned with left-to-right direction, so
                        // typed values sit at the row's end.
                        if (TextUtils.isEmpty(editable.toString())) {
                            focusEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            focusEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            focusEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            focusEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }
                    switch (id) {
                        case R.id.et_mer_acc:
                            // Copies the whole field text into the record and persists it at once,
                            // so the next cache reload in onActivityResult keeps what was typed.
                            registerInfo.setMerAcc(etMerAcc.getText().toString());
                            cacheInfo();
                            break;
                        case R.id.et_mer_no:
                            registerInfo.setMerNo(etMerNo.getText().toString());
                            cacheInfo();
                            break;
                    }
                }
            }
        };
        // Sets the empty-field layout up front, because the watcher only adjusts it after the
        // first change.
        etMerAcc.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etMerAcc.setTextDirection(View.TEXT_DIRECTION_RTL);
        etMerNo.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etMerNo.setTextDirection(View.TEXT_DIRECTION_RTL);
        etMerAcc.addTextChangedListener(tw);
        etMerNo.addTextChangedListener(tw);
    }

    /**
     * Posts with no parameters and tags the request with this fragment. On a non-null response it
     * replaces the record, clears the host's first-entry flag, caches, and redraws.
     */
    private void queryRegisterInfo() {
        OkGo.<BaseResponse<RegisterInfo>>post("https://203.0.113.10/api/api/app/white/merchant/queryRegisterInfo")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<RegisterInfo>>(mActivity, false) {
                    @Override
                    protected void success(BaseResponse<RegisterInfo> response) {
                        if (response != null) {
                            registerInfo = response.getData();
                            if (mActivity instanceof BaitiaoSignActivity) {
                                ((BaitiaoSignActivity) mActivity).setFirstIn(false);
                            }
                            cacheInfo();
                            showRegisterInfo();
                        }
                    }
                });
    }

    /**
     * Serializes the whole record under the per-user key, replacing the previous entry. The same
     * key is read by initPage and by onActivityResult after a sub-page returns.
     */
    final void cacheInfo() {
        RxSPTool.putJSONCache(mActivity, "registerInfo_" + RxSPTool.getString(mActivity, "username"), JSONObject.toJSONString(registerInfo));
        Log.v("okgo", "registerInfo cached");
    }

    /**
     * Rebuilds every row from the record: visibility, labels and completion markers are derived
     * here and are not stored. When the record is null it starts a server query instead; the query
     * redraws once it succeeds.
     */
    final void showRegisterInfo() {
        if (registerInfo != null) {
            // A state of -1 shows the reject-reason button with the record's reason; any other
            // state, including null, hides it.
            if (registerInfo.getState() != null && registerInfo.getState() == -1
                    && mActivity instanceof BaitiaoSignActivity) {
                ((BaitiaoSignActivity) mActivity).showRejectReasonBtn(true, registerInfo.getReason());
            } else {
                ((BaitiaoSignActivity) mActivity).showRejectReasonBtn(false, null);
            }
            if (!TextUtils.isEmpty(registerInfo.getAgentNo()) && !TextUtils.isEmpty(registerInfo.getAgentName())) {
                tvAgent.setText(registerInfo.getAgentName());
            }
            // A company type of 0 shows the control-type row and hides the bank card row. Any
            // other value, including null, does the reverse. This matches submit, which asks for a
            // hold type only for type 0 and for bank info only for type 1.
            if (registerInfo.getCompanyType() != null && registerInfo.getCompanyType() == 0) {
                rlControl.setVisibility(View.VISIBLE);
                rlBankcard.setVisibility(View.GONE);
                // Cleared first, so a hold type other than "0" or "1" leaves the row blank instead
                // of showing text from an earlier record.
                tvControl.setText("");
                if (!TextUtils.isEmpty(registerInfo.getHoldType())) {
                    if ("0".equals(registerInfo.getHoldType())) {
                        tvControl.setText("自持控股");
                    } else if ("1".equals(registerInfo.getHoldType())) {
                        tvControl.setText("公司控股");
                    }
                }
            } else {
                rlControl.setVisibility(View.GONE);
                rlBankcard.setVisibility(View.VISIBLE);
                // The bank marker needs all six fields non-empty. submit also requires province
                // and city codes and names, so a marked row can still fail validation.
                if (registerInfo.getBankInfo() == null
                        || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccName())
                        || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccNo())
                        || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankName())
                        || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankNo())
                        || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBranchBranchName())
                        || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvUnicode())) {
                    tvBankcard.setText("");
                } else {
                    tvBankcard.setText("已填写");
                }
            }
            // The contact marker checks seven fields for emptiness only. submit also requires the
            // province, city and district names, an 11-character phone, and a valid email format.
            if (registerInfo.getContactInfo() == null
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceCode())
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getCityCode())
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictCode())
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getAddress())
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getContact())
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getContactPhone())
                    || TextUtils.isEmpty(registerInfo.getContactInfo().getContactEmail())) {
                tvContact.setText("");
            } else {
                tvContact.setText("已填写");
            }
            // The shop marker needs eleven fields, including the door, aisle and inner image
            // values. submit adds the phone length and email format checks.
            if (registerInfo.getStoreInfo() == null
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getProvinceCode())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getCityCode())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getDistrictCode())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getAddress())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getStoreName())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getContact())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getContactPhone())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getContactEmail())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getDoorImage())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getAisleImage())
                    || TextUtils.isEmpty(registerInfo.getStoreInfo().getInnerImage())) {
                tvShop.setText("");
            } else {
                tvShop.setText("已填写");
            }
            // When the agent hides this row, the value is nulled in both the record and the field,
            // so no value from an earlier agent stays in the record.
            if (registerInfo.isShowMerAcc()) {
                rlMerAcc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(registerInfo.getMerAcc())) {
                    etMerAcc.setText(registerInfo.getMerAcc());
                }
            } else {
                rlMerAcc.setVisibility(View.GONE);
                // setText(null) below fires the watcher, which writes to the record only if this
                // field is focused.
                registerInfo.setMerAcc(null);
                etMerAcc.setText(null);
            }
            if (registerInfo.isShowMerNo()) {
                rlMerNo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(registerInfo.getMerNo())) {
                    etMerNo.setText(registerInfo.getMerNo());
                }
            } else {
                rlMerNo.setVisibility(View.GONE);
                registerInfo.setMerNo(null);
                etMerNo.setText(null);
            }
            // Shows one row per entry, up to three. For example, size 2 makes rows 1 and 2 visible
            // and hides row 3, while size 5 shows only the first three.
            if (registerInfo.getQuaList() == null || registerInfo.getQuaList().size() == 0) {
                rlIndustryImage1.setVisibility(View.GONE);
                rlIndustryImage2.setVisibility(View.GONE);
                rlIndustryImage3.setVisibility(View.GONE);
            } else if (registerInfo.getQuaList().size() > 0) {
                rlIndustryImage1.setVisibility(View.VISIBLE);
                rlIndustryImage2.setVisibility(View.GONE);
                rlIndustryImage3.setVisibility(View.GONE);
                tvIndustryImageTitle1.setText(registerInfo.getQuaList().get(0).getName());
                // A non-empty URL shows the uploaded marker; a null or empty URL blanks the row
                // text.
                if (!TextUtils.isEmpty(registerInfo.getQuaList().get(0).getUrl())) {
                    tvIndustryImage1.setText("已上传");
                } else {
                    tvIndustryImage1.setText("");
                }
                if (registerInfo.getQuaList().size() > 1) {
                    rlIndustryImage2.setVisibility(View.VISIBLE);
                    tvIndustryImageTitle2.setText(registerInfo.getQuaList().get(1).getName());
                    if (!TextUtils.isEmpty(registerInfo.getQuaList().get(1).getUrl())) {
                        tvIndustryImage2.setText("已上传");
                    } else {
                        tvIndustryImage2.setText("");
                    }
                    if (registerInfo.getQuaList().size() > 2) {
                        rlIndustryImage3.setVisibility(View.VISIBLE);
                        tvIndustryImageTitle3.setText(registerInfo.getQuaList().get(2).getName());
                        if (!TextUtils.isEmpty(registerInfo.getQuaList().get(2).getUrl())) {
                            tvIndustryImage3.setText("已上传");
                        } else {
                            tvIndustryImage3.setText("");
                        }
                    }
                }
            }
        } else {
            queryRegisterInfo();
        }
    }

    /**
     * Fetches the agent list on every tap of the agent row. It rebuilds the adapter each time but
     * reuses one dialog instance, marks the record's current agent, rewires both handlers and
     * shows the dialog.
     */
    private void getAgentList() {
        OkGo.<BaseResponse<List<AgentListResponse>>>post("https://203.0.113.10/api/api/app/agent/agentList")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<List<AgentListResponse>>>(mActivity) {
                    @Override
                    protected void success(BaseResponse<List<AgentListResponse>> response) {
                        if (response != null) {
                            // Null data becomes an empty list, so the dialog still opens but has
                            // no rows.
                            agentList = response.getData() != null ? response.getData() : new ArrayList<>();
                            chooseAgentAdapter = new ChooseAgentAdapter(agentList);
                            if (agentDialog == null) {
                                agentDialog = new ChooseListDialog(mActivity);
                            }
                            //设置当前选中的agent
                            if (registerInfo != null && !TextUtils.isEmpty(registerInfo.getAgentNo())) {
                                for (AgentListResponse agent : agentList) {
                                    if (agent == null) {
                                        continue;
                                    }
                                    agent.setChoose(false);
                                    if (agent != null && !TextUtils.isEmpty(agent.getAgentNo()) && agent.getAgentNo().equals(registerInfo.getAgentNo())) {
                                        agent.setChoose(true);
                                    }
                                }
                            }

                            // The isAdded check keeps the dialog from being dismissed after the
                            // fragment has left its activity.
                            agentDialog.setOnCancelButtonClickListener(v -> {
                                if (isAdded() && agentDialog.isShowing()) {
                                    agentDialog.dismiss();
                                }
                            });
                            agentDialog.setAdapter(chooseAgentAdapter, (adapter, view, position) -> {
                                // The position indexes agentList, the same list the adapter was
                                // built from above.
                                AgentListResponse agent = agentList.get(position);
                                if (agent != null && !TextUtils.isEmpty(agent.getAgentNo())) {
                                    if (registerInfo == null) {
                                        registerInfo = new RegisterInfo();
                                    }
                                    // The markers are blanked only when the agent changes or none
                                    // was set. The rebuild below also resets each slot with a null
                                    // second argument, so re-picking the same agent leaves the
                                    // slots blank as well once showRegisterInfo runs.
                                    if (TextUtils.isEmpty(registerInfo.getAgentNo()) || !registerInfo.getAgentNo().equals(agent.getAgentNo())) {
                                        tvIndustryImage1.setText("");
                                        tvIndustryImage2.setText("");
                                        tvIndustryImage3.setText("");
                                    }
                                    registerInfo.setAgentName(agent.getName());
                                    registerInfo.setAgentNo(agent.getAgentNo());
                                    // An existing list is cleared in place rather than replaced.
                                    if (registerInfo.getQuaList() == null) {
                                        registerInfo.setQuaList(new ArrayList<>());
                                    } else {
                                        registerInfo.getQuaList().clear();
                                    }
                                    // These agent flags decide whether the merchant account and
                                    // number rows appear. showRegisterInfo nulls the values of any
                                    // row that is hidden.
                                    registerInfo.setShowMerAcc(agent.isShowMerAcc());
                                    registerInfo.setShowMerNo(agent.isShowMerNo());
                                    if (agent.getQuaList() == null || agent.getQuaList().size() == 0) {
                                        rlIndustryImage1.setVisibility(View.GONE);
                                        rlIndustryImage2.setVisibility(View.GONE);
                                        rlIndustryImage3.setVisibility(View.GONE);
                                    } else if (agent.getQuaList().size() > 0) {
                                        // Copies at most the agent's first three entries, each
                                        // with null as the second constructor argument. For
                                        // example, an agent with four entries yields three slots.
                                        registerInfo.getQuaList().add(new ImageDto(agent.getQuaList().get(0), null));
                                        if (agent.getQuaList().size() > 1) {
                                            registerInfo.getQuaList().add(new ImageDto(agent.getQuaList().get(1), null));
                                            if (agent.getQuaList().size() > 2) {
                                                registerInfo.getQuaList().add(new ImageDto(agent.getQuaList().get(2), null));
                                            }
                                        }
                                    }
                                    // Persists before redrawing, so the cache matches what is
                                    // shown.
                                    cacheInfo();
                                    showRegisterInfo();
                                }
                                // Runs even when the tapped agent is null or has no number, so
                                // such a pick just closes the dialog without changing the record.
                                if (agentDialog.isShowing()) {
                                    agentDialog.dismiss();
                                }
                            });
                            // Shows the dialog only while the fragment is attached and the dialog
                            // is not already visible.
                            if (isAdded() && !agentDialog.isShowing()) {
                                agentDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * 101 is shared by every sub-page, because all of them are handled the same way by reloading
     * the cache. Codes 201 to 203 map to quaList indexes 0 to 2.
     */
    private final static int REQUEST_CODE_SUB_PAGE = 101;
    private final static int REQUEST_CODE_UPLOAD_IMAGE_1 = 201;
    private final static int REQUEST_CODE_UPLOAD_IMAGE_2 = 202;
    private final static int REQUEST_CODE_UPLOAD_IMAGE_3 = 203;

    @OnClick({R.id.rl_agent, R.id.rl_shop, R.id.rl_contact, R.id.rl_control, R.id.rl_bankcard,
            R.id.tv_add, R.id.rl_industry, R.id.rl_industry_image_1, R.id.rl_industry_image_2, R.id.rl_industry_image_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_agent:
                getAgentList();
                break;
            case R.id.rl_shop:
                // No extras are passed. On return, onActivityResult rereads the cached record
                // instead of reading any result data.
                startActivityForResult(new Intent(mActivity, BaitiaoSignShopActivity.class), REQUEST_CODE_SUB_PAGE);
                break;
            case R.id.rl_contact:
                startActivityForResult(new Intent(mActivity, BaitiaoSignContactActivity.class), REQUEST_CODE_SUB_PAGE);
                break;
            case R.id.rl_control:
                startActivityForResult(new Intent(mActivity, BaitiaoSignControlTypeActivity.class), REQUEST_CODE_SUB_PAGE);
                break;
            case R.id.rl_bankcard:
                startActivityForResult(new Intent(mActivity, BaitiaoSignBankcardActivity.class), REQUEST_CODE_SUB_PAGE);
                break;
            case R.id.rl_industry:
                startActivityForResult(new Intent(mActivity, BaitiaoSignIndustryActivity.class), REQUEST_CODE_SUB_PAGE);
                break;
            // Each upload page gets type 10 and a title. The slot's current URL (as "url_1") and
            // its name (as "tip") are added only when that slot exists in quaList.
            case R.id.rl_industry_image_1:
                Intent intent_1 = new Intent(mActivity, SignUploadImgActivity.class);
                intent_1.putExtra("type", 10).putExtra("title", "上传资质照片");
                if (registerInfo != null && registerInfo.getQuaList() != null && registerInfo.getQuaList().size() > 0) {
                    intent_1.putExtra("url_1", registerInfo.getQuaList().get(0).getUrl());
                    intent_1.putExtra("tip", registerInfo.getQuaList().get(0).getName());
                }
                startActivityForResult(intent_1, REQUEST_CODE_UPLOAD_IMAGE_1);
                break;
            case R.id.rl_industry_image_2:
                Intent intent_2 = new Intent(mActivity, SignUploadImgActivity.class);
                intent_2.putExtra("type", 10).putExtra("title", "上传资质照片");
                if (registerInfo != null && registerInfo.getQuaList() != null && registerInfo.getQuaList().size() > 1) {
                    intent_2.putExtra("url_1", registerInfo.getQuaList().get(1).getUrl());
                    intent_2.putExtra("tip", registerInfo.getQuaList().get(1).getName());
                }
                startActivityForResult(intent_2, REQUEST_CODE_UPLOAD_IMAGE_2);
                break;
            case R.id.rl_industry_image_3:
                Intent intent_3 = new Intent(mActivity, SignUploadImgActivity.class);
                intent_3.putExtra("type", 10).putExtra("title", "上传资质照片");
                if (registerInfo != null && registerInfo.getQuaList() != null && registerInfo.getQuaList().size() > 2) {
                    intent_3.putExtra("url_1", registerInfo.getQuaList().get(2).getUrl());
                    intent_3.putExtra("tip", registerInfo.getQuaList().get(2).getName());
                }
                startActivityForResult(intent_3, REQUEST_CODE_UPLOAD_IMAGE_3);
                break;
            case R.id.tv_add:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SUB_PAGE:
                //二级页面返回
                String infoJson = RxSPTool.readJSONCache(mActivity, "registerInfo_" + RxSPTool.getString(mActivity, "username"));
                // If the cache entry is empty, the current in-memory record is kept and only
                // redrawn.
                if (!TextUtils.isEmpty(infoJson)) {
                    registerInfo = JSONObject.parseObject(infoJson, RegisterInfo.class);
                }

                showRegisterInfo();
                break;
            case REQUEST_CODE_UPLOAD_IMAGE_1:
                // Every upload page returns its result under "url_1"; the request code alone
                // decides which slot gets it. An empty URL skips the write and the cache, but the
                // rows are still redrawn.
                if (data != null && data.hasExtra("url_1")) {
                    String uploadImgUrl = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(uploadImgUrl)) {
                        // If the slot no longer exists, for example after the agent changed and
                        // the list shrank, the URL is dropped but the cache is still rewritten.
                        if (registerInfo.getQuaList().size() > 0) {
                            registerInfo.getQuaList().get(0).setUrl(uploadImgUrl);
                        }
                        cacheInfo();
                    }
                    showRegisterInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_IMAGE_2:
                if (data != null && data.hasExtra("url_1")) {
                    String uploadImgUrl = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(uploadImgUrl)) {
                        if (registerInfo.getQuaList().size() > 1) {
                            registerInfo.getQuaList().get(1).setUrl(uploadImgUrl);
                        }
                        cacheInfo();
                    }
                    showRegisterInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_IMAGE_3:
                if (data != null && data.hasExtra("url_1")) {
                    String uploadImgUrl = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(uploadImgUrl)) {
                        if (registerInfo.getQuaList().size() > 2) {
                            registerInfo.getQuaList().get(2).setUrl(uploadImgUrl);
                        }
                        cacheInfo();
                    }
                    showRegisterInfo();
                }
                break;
        }
    }

    /**
     * Checks the sections in a fixed order: agent, contact, store, bank, hold type, merchant
     * fields, then uploads. The first failure shows a toast and returns, so the user sees one
     * message at a time. bankInfo or sharesInfo may be nulled along the way; this happens in
     * memory only and is not written to the cache.
     */
    private void submit() {
        if (registerInfo == null || TextUtils.isEmpty(registerInfo.getAgentNo()) || TextUtils.isEmpty(registerInfo.getAgentName())) {
            showMessageToast("请选择所属项目");
            return;
        }
        if (registerInfo.getContactInfo() == null
                || TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceCode())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceName())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getCityCode())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getCityName())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictCode())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictName())) {
            showMessageToast("请完善地址/联系人信息");
            return;
        }
        if (registerInfo.getContactInfo() == null
                || TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceCode())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getProvinceName())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getCityCode())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getCityName())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictCode())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getDistrictName())) {
            showMessageToast("请完善地址/联系人信息");
            return;
        }
        // The contact phone must be exactly 11 characters, so "1380013800" (10 characters) fails.
        // The email must also pass RxRegTool.isEmail.
        if (TextUtils.isEmpty(registerInfo.getContactInfo().getAddress())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getContact())
                || TextUtils.isEmpty(registerInfo.getContactInfo().getContactPhone())
                || registerInfo.getContactInfo().getContactPhone().length() != 11
                || TextUtils.isEmpty(registerInfo.getContactInfo().getContactEmail())
                || !RxRegTool.isEmail(registerInfo.getContactInfo().getContactEmail())) {
            showMessageToast("请完善地址/联系人信息");
            return;
        }
        if (registerInfo.getStoreInfo() == null
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getProvinceCode())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getCityCode())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getDistrictCode())) {
            showMessageToast("请完善门店信息");
            return;
        }
        if (TextUtils.isEmpty(registerInfo.getStoreInfo().getAddress())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getStoreName())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getContact())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getContactPhone())
                || registerInfo.getStoreInfo().getContactPhone().length() != 11
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getContactEmail())
                || !RxRegTool.isEmail(registerInfo.getStoreInfo().getContactEmail())) {
            showMessageToast("请完善门店信息");
            return;
        }
        if (TextUtils.isEmpty(registerInfo.getStoreInfo().getDoorImage())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getAisleImage())
                || TextUtils.isEmpty(registerInfo.getStoreInfo().getInnerImage())) {
            showMessageToast("请完善门店信息");
            return;
        }
        // Bank details are required only for company type 1. For any other type, including null,
        // bankInfo is dropped from the record before posting.
        if (registerInfo.getCompanyType() != null && registerInfo.getCompanyType() == 1) {
            if (registerInfo.getBankInfo() == null
                    || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccName())) {
                showMessageToast("请完善结算卡信息");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccNo())) {
                showMessageToast("请完善结算卡信息");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankNo())
                    || TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankName())) {
                showMessageToast("请完善结算卡信息");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceCode())
                    || TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceName())
                    || TextUtils.isEmpty(registerInfo.getBankInfo().getCityCode())
                    || TextUtils.isEmpty(registerInfo.getBankInfo().getCityName())) {
                showMessageToast("请完善结算卡信息");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBranchBranchName())) {
                showMessageToast("请完善结算卡信息");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvUnicode())) {
                showMessageToast("请完善结算卡信息");
                return;
            }
        } else {
            registerInfo.setBankInfo(null);
        }
        // Type 0 needs a hold type of "0" or "1". "1" also requires at least one shareholder
        // entry, while "0" drops sharesInfo; other types drop it too.
        if (registerInfo.getCompanyType() != null && registerInfo.getCompanyType() == 0) {
            if (TextUtils.isEmpty(registerInfo.getHoldType())
                    || !("0".equals(registerInfo.getHoldType()) || "1".equals(registerInfo.getHoldType()))) {
                showMessageToast("请选择控股类型");
                return;
            }
            //公司控股需要添加股东信息
            if ("1".equals(registerInfo.getHoldType())) {
                if (registerInfo.getSharesInfo() == null
                        || registerInfo.getSharesInfo().size() == 0) {
                    showMessageToast("请添加控股信息");
                    return;
                }
            } else if ("0".equals(registerInfo.getHoldType())) {
                registerInfo.setSharesInfo(null);
            }
        } else {
            registerInfo.setSharesInfo(null);
        }
        // The merchant account and number are required only when the chosen agent's flags show
        // their rows.
        if (registerInfo.isShowMerAcc()) {
            if (TextUtils.isEmpty(registerInfo.getMerAcc())) {
                showMessageToast("请填写万家商户账号");
                return;
            }
        }
        if (registerInfo.isShowMerNo()) {
            if (TextUtils.isEmpty(registerInfo.getMerNo())) {
                showMessageToast("请填写京东聚合支付商户号");
                return;
            }
        }
        // Each existing slot, up to the first three, must have a URL. The toast names the first
        // slot that is missing one.
        if (registerInfo.getQuaList() != null) {
            if (registerInfo.getQuaList().size() > 0) {
                if (TextUtils.isEmpty(registerInfo.getQuaList().get(0).getUrl())) {
                    showMessageToast("请上传" + registerInfo.getQuaList().get(0).getName());
                    return;
                }
            }
            if (registerInfo.getQuaList().size() > 1) {
                if (TextUtils.isEmpty(registerInfo.getQuaList().get(1).getUrl())) {
                    showMessageToast("请上传" + registerInfo.getQuaList().get(1).getName());
                    return;
                }
            }
            if (registerInfo.getQuaList().size() > 2) {
                if (TextUtils.isEmpty(registerInfo.getQuaList().get(2).getUrl())) {
                    showMessageToast("请上传" + registerInfo.getQuaList().get(2).getName());
                    return;
                }
            }
        }
        // The whole record, after the nulling above, is sent as a single form parameter named
        // "info".
        String info = JSONObject.toJSONString(registerInfo);
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/white/merchant/registerSubmit")
                .tag(this)
                .params("info", info)
                .execute(new JsonCallback<BaseResponse<Object>>(mActivity) {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        // A string payload is shown as the message; anything else shows the
                        // default success text. The activity finishes in both cases once success
                        // runs.
                        Object data = response.getData();
                        if (data instanceof String) {
                            showMessageToast((String) data);
                        } else {
                            showMessageToast("提交成功");
                        }
                        mActivity.finish();
                    }
                });
    }
}
