/*
 * Lets the user pick one of two hold types, "0" or "1", for a RegisterInfo cached per user, and
 * shows a marker on the chosen row. initView loads the cached record, or starts an empty one, and
 * restores the marker. Row clicks set the type and swap the markers. Submit writes the record
 * back, then either finishes at once for "0" or opens BaitiaoSignControlListActivity for a result
 * for "1". In the "1" case this screen closes only when the list screen returns RESULT_OK.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;

public class BaitiaoSignControlTypeActivity extends BaseActivity {
    /**
     * onActivityResult matches this code, so only a result from the list screen can close this
     * activity.
     */
    private static final int REQUEST_CODE_CONTROL_LIST = 1001;
    @BindView(R.id.tv_person_choosed)
    TextView tvPersonChoosed;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.split)
    ImageView split;
    @BindView(R.id.tv_company_choosed)
    TextView tvCompanyChoosed;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    
    /**
     * Mutated by row clicks but persisted only on submit, so switching rows and leaving without
     * submitting keeps the old cached value.
     */
    private RegisterInfo registerInfo;
    
    
    @Override
    protected void initView() {
        setContentView(R.layout.activity_baitiao_sign_control_type);
        setWhiteTitleBar("控股信息");
        showCacheInfo();
    }
    
    private void showCacheInfo() {
        // The key is the prefix plus the stored username, so each username reads and writes its
        // own record.
        String json = RxSPTool.readJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"));
        if (!TextUtils.isEmpty(json)) {
            registerInfo = JSONObject.parseObject(json, RegisterInfo.class);
        }
        // Covers both a missing cache entry and a parse that yields null, so onViewClicked can use
        // registerInfo without null checks.
        if (null == registerInfo) {
            registerInfo = new RegisterInfo();
        }
        // Both markers start hidden, so any holdType other than "0" or "1" leaves neither row
        // marked.
        tvPersonChoosed.setVisibility(View.GONE);
        tvCompanyChoosed.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(registerInfo.getHoldType())) {
            if ("0".equals(registerInfo.getHoldType())) {
                tvPersonChoosed.setVisibility(View.VISIBLE);
                tvCompanyChoosed.setVisibility(View.GONE);
            } else if ("1".equals(registerInfo.getHoldType())) {
                tvPersonChoosed.setVisibility(View.GONE);
                tvCompanyChoosed.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void cacheInfo() {
        // Serializes the whole object under the same key showCacheInfo read, so fields loaded from
        // the cache are written back along with the new holdType.
        RxSPTool.putJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"), JSONObject.toJSONString(registerInfo));
    }

    
    @Override
    protected void initListener() {
    
    }
    
    
    
    @OnClick({R.id.ll_person, R.id.ll_company, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_person:
                registerInfo.setHoldType("0");
                tvPersonChoosed.setVisibility(View.VISIBLE);
                tvCompanyChoosed.setVisibility(View.GONE);
                break;
            case R.id.ll_company:
                registerInfo.setHoldType("1");
                tvPersonChoosed.setVisibility(View.GONE);
                tvCompanyChoosed.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                // Submit requires a type from a row tap or from the cache.
                if (TextUtils.isEmpty(registerInfo.getHoldType())) {
                    showMessageToast("请选择控股类型");
                    return;
                }
                if ("1".equals(registerInfo.getHoldType())) {//法人控股
                    // Caching before the launch keeps the choice even if the list screen returns
                    // without RESULT_OK.
                    cacheInfo();
                    startActivityForResult(new Intent(this, BaitiaoSignControlListActivity.class), REQUEST_CODE_CONTROL_LIST);
                } else if ("0".equals(registerInfo.getHoldType())) {//自然人控股
                    cacheInfo();
                    finishThis();
                }
                
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result leaves this screen open so the user can choose again.
        if (requestCode == REQUEST_CODE_CONTROL_LIST && resultCode == RESULT_OK) {
            finishThis();
        }
    }
}
