/*
 * Collects a settlement bank card for a registration draft: account name, account number, bank,
 * province and city, and branch with its unicode. The draft is a RegisterInfo cached as JSON under
 * a key built from the stored username. A shared TextWatcher copies the typed fields into the
 * draft. Bank, area and branch come back from picker screens through onActivityResult, which
 * updates the draft and redraws the form with showCacheInfo. The branch picker needs the bank and
 * city codes, and picking another bank or city drops the chosen branch. The add button checks
 * every part in order, writes the draft to the cache and closes the screen.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.baitiao.BankInfo;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.response.baitiao.QueryBankAreaInfoResponse;
import com.zenrovo.jd.model.response.baitiao.QueryBankInfoResponse;
import com.zenrovo.jd.model.response.baitiao.QueryBranchBankInfoResponse;

public class BaitiaoSignBankcardActivity extends BaseActivity {

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_account)
  EditText etAccount;
  @BindView(R.id.tv_district)
  TextView tvDistrict;
  @BindView(R.id.tv_bankname)
  TextView tvBankname;
  @BindView(R.id.tv_sub_bank)
  TextView tvSubBank;
  @BindView(R.id.tv_bank_code)
  TextView tvBankCode;
  @BindView(R.id.ll_form)
  LinearLayout llForm;
  @BindView(R.id.rl_bankname)
  RelativeLayout rlBankname;
  @BindView(R.id.rl_district)
  RelativeLayout rlDistrict;
  @BindView(R.id.rl_sub_bank)
  RelativeLayout rlSubBank;
  @BindView(R.id.tv_add)
  TextView tvAdd;

  /**
   * Request codes tell onActivityResult which picker returned, so they must differ from each
   * other.
   */
  private static final int REQUEST_CODE_BANKNAME = 1001;//开户行
  private static final int REQUEST_CODE_CHOOSE_AREA = 1002;//开户地区
  private static final int REQUEST_CODE_CHOOSE_SUB_BANK = 1003;//开户支行

  private RegisterInfo registerInfo;

  /**
   * Latest area and branch values; before a picker opens they are refilled from the draft, and
   * afterwards they are replaced by what the picker returns.
   */
  private QueryBankAreaInfoResponse province=new QueryBankAreaInfoResponse();//开户地区-省
  private QueryBankAreaInfoResponse city=new QueryBankAreaInfoResponse();//开户地区-市
  private QueryBranchBankInfoResponse subBank=new QueryBranchBankInfoResponse();//开户支行

  /**
   * The layout is set first, then the draft is loaded and its values are shown in the form.
   */
  @Override protected void initView() {
    setContentView(R.layout.activity_baitiao_sign_bankcard);
    setWhiteTitleBar("结算卡信息");
    initPage();
    showCacheInfo();
  }

  private void initPage() {
    llForm.requestFocus();
    // The key is "registerInfo_" plus the saved username, so with username u1 the draft is read
    // from registerInfo_u1, which gives one draft per user.
    String registerInfoJson=RxSPTool.readJSONCache(this,"registerInfo_"+RxSPTool.getString(this,"username"));
    if (!TextUtils.isEmpty(registerInfoJson)){
      registerInfo= JSONObject.parseObject(registerInfoJson,RegisterInfo.class);
    }
    // If nothing is cached or parsing gives null, an empty draft with an empty BankInfo is used,
    // so later code can call getBankInfo() without checking for null.
    if (registerInfo==null){
      registerInfo=new RegisterInfo();
    }
    if (registerInfo.getBankInfo()==null){
      registerInfo.setBankInfo(new BankInfo());
    }

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
      @Override
      public void afterTextChanged(Editable s) {
        // The watcher routes by the focused view, not by the Editable, so one watcher serves both
        // fields; text that changes while some other view has focus is not copied into the draft.
        View view = getCurrentFocus();
        if (view != null) {
          int editResId = getCurrentFocus().getId();
          if (view instanceof EditText) {
            EditText editText = (EditText) view;
            // An empty field sits at the start of its row and a filled one at the end, and the
            // text direction flips to match.
            if (TextUtils.isEmpty(s.toString())) {
              editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
              editText.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
              editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
              editText.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
          }
          switch (editResId) {
            case R.id.et_name:
              registerInfo.getBankInfo().setRecvAccName(etName.getText().toString());
              break;
            case R.id.et_account:
              registerInfo.getBankInfo().setRecvAccNo(etAccount.getText().toString());
              break;
            default:
              break;
          }
        }
      }
    };

    // Both fields start with the same alignment the watcher gives an empty field.
    etName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    etName.setTextDirection(View.TEXT_DIRECTION_RTL);
    etAccount.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    etAccount.setTextDirection(View.TEXT_DIRECTION_RTL);

    etName.addTextChangedListener(textWatcher);
    etAccount.addTextChangedListener(textWatcher);

    showCacheInfo();
  }

  /**
   * Saves the whole draft under the same per-user key that initPage reads, replacing the earlier
   * copy.
   */
  private void cacheInfo(){
    RxSPTool.putJSONCache(this, "registerInfo_"+RxSPTool.getString(this,"username"), JSONObject.toJSONString(registerInfo));
  }

  //把缓存的结算卡信息显示到表单上
  private void showCacheInfo() {
    if (registerInfo==null||registerInfo.getBankInfo()==null) return;
    // Each field gets focus before setText so the watcher, which acts on the focused view,
    // realigns it and writes the same value back into the draft.
    etName.requestFocus();
    if (!TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccName())) {
      etName.setText(registerInfo.getBankInfo().getRecvAccName());
    }else {
      etName.setText("");
    }

    etAccount.requestFocus();
    if (!TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccNo())) {
      etAccount.setText(registerInfo.getBankInfo().getRecvAccNo());
    }else{
      etAccount.setText("");
    }

    if (!TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankName())){
      tvBankname.setText(registerInfo.getBankInfo().getRecvBankName());
    }else{
      tvBankname.setText("");
    }

    // The district shows only when all four province and city parts are set; names A and B give
    // "A-B", and any gap leaves the row empty.
    if (!TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceCode())&&!TextUtils.isEmpty(registerInfo.getBankInfo().getCityCode())&&!TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceName())&&!TextUtils.isEmpty(registerInfo.getBankInfo().getCityName())){
      tvDistrict.setText(registerInfo.getBankInfo().getProvinceName()+"-"+registerInfo.getBankInfo().getCityName());
    }else{
      tvDistrict.setText("");
    }

    if (!TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBranchBranchName())){
      tvSubBank.setText(registerInfo.getBankInfo().getRecvBranchBranchName());
    }else{
      tvSubBank.setText("");
    }

    if (!TextUtils.isEmpty(registerInfo.getBankInfo().getRecvUnicode())){
      tvBankCode.setText(registerInfo.getBankInfo().getRecvUnicode());
    }else{
      tvBankCode.setText("");
    }

    // Moves focus back to the form container so no text field stays focused after the refill.
    llForm.requestFocus();
  }

  @OnClick({ R.id.tv_add, R.id.rl_bankname,R.id.rl_sub_bank,R.id.rl_district})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_add:
        // Checks run in form order and stop at the first gap with a toast. The draft is cached and
        // the screen closed only when every check passes, including a non-empty branch unicode.
        if (registerInfo==null||registerInfo.getBankInfo()==null||TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccName())){
          showMessageToast("请输入开户名");
          return;
        }
        if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvAccNo())){
          showMessageToast("请输入开户账号");
          return;
        }
        if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankNo())||TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankName())){
          showMessageToast("请选择开户行");
          return;
        }
        if (TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceCode())||TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceName())||TextUtils.isEmpty(registerInfo.getBankInfo().getCityCode())||TextUtils.isEmpty(registerInfo.getBankInfo().getCityName())){
          showMessageToast("请选择开户地区");
          return;
        }
        if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBranchBranchName())){
          showMessageToast("请选择开户支行");
          return;
        }
        if (TextUtils.isEmpty(registerInfo.getBankInfo().getRecvUnicode())){
          showMessageToast("开户支行信息错误，无法识别联行号");
          return;
        }
        cacheInfo();
        finishThis();
        break;
      case R.id.rl_bankname:
        Intent intentBankName = new Intent(this, BaitiaoBankNameActivity.class);
        startActivityForResult(intentBankName, REQUEST_CODE_BANKNAME);
        break;
      case R.id.rl_district:
        Intent intentDistrict = new Intent(this, BaitiaoBankAreaActivity.class);
        // Sends the current province, and the city only when a province is set, so the picker can
        // start from the earlier choice; with no province, neither extra is sent.
        if (!TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceCode())){
          if (province==null){
            province=new QueryBankAreaInfoResponse();
          }
          province.setCode(registerInfo.getBankInfo().getProvinceCode());
          province.setName(registerInfo.getBankInfo().getProvinceName());
          intentDistrict.putExtra("province",province);
          if (!TextUtils.isEmpty(registerInfo.getBankInfo().getCityCode())) {
            if (city==null){
              city=new QueryBankAreaInfoResponse();
            }
            city.setCode(registerInfo.getBankInfo().getCityCode());
            city.setName(registerInfo.getBankInfo().getCityName());
            intentDistrict.putExtra("city",city);
          }
        }
        startActivityForResult(intentDistrict, REQUEST_CODE_CHOOSE_AREA);
        break;
      case R.id.rl_sub_bank:
        // The branch list depends on the bank code and the city code, so both must be chosen
        // first.
        if (registerInfo==null||registerInfo.getBankInfo()==null||TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankName())||TextUtils.isEmpty(registerInfo.getBankInfo().getRecvBankNo())){
          showMessageToast("请选择开户行");
          return;
        }
        if (registerInfo==null||registerInfo.getBankInfo()==null||TextUtils.isEmpty(registerInfo.getBankInfo().getProvinceCode())||TextUtils.isEmpty(registerInfo.getBankInfo().getCityCode())){
          showMessageToast("请选择开户地区");
          return;
        }
        Intent intentSubBank = new Intent(this, BaitiaoSubBankActivity.class);
        if (subBank==null){
          subBank=new QueryBranchBankInfoResponse();
        }
        // Sends the earlier branch choice, which may be empty, together with the city and bank
        // codes that narrow the list.
        subBank.setBranchBankName(registerInfo.getBankInfo().getRecvBranchBranchName());
        subBank.setBranchBankNumber(registerInfo.getBankInfo().getRecvUnicode());
        intentSubBank.putExtra("subBank",subBank);
        intentSubBank.putExtra("cityId",registerInfo.getBankInfo().getCityCode());
        intentSubBank.putExtra("bankCode",registerInfo.getBankInfo().getRecvBankNo());
        startActivityForResult(intentSubBank, REQUEST_CODE_CHOOSE_SUB_BANK);
        break;
    }
  }

  @Override protected void initListener() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE_BANKNAME:
        // A cancelled pick leaves the draft as it was.
        if (resultCode != Activity.RESULT_OK) return;
        if (data != null && data.hasExtra("bankInfo")) {
          QueryBankInfoResponse bankInfo = (QueryBankInfoResponse) data.getSerializableExtra("bankInfo");
          if (bankInfo!=null){
            if (registerInfo==null){
              registerInfo=new RegisterInfo();
            }
            if (registerInfo.getBankInfo()==null){
              registerInfo.setBankInfo(new BankInfo());
            }
            // A branch belongs to one bank, so another bank drops the branch chosen before.
            if (!TextUtils.equals(bankInfo.getBankCode(),registerInfo.getBankInfo().getRecvBankNo())){
              // Example: stored bank no 001 and picked code 002 set the branch name and unicode to
              // null, so the add button asks for a branch again; picking 001 again keeps them.
              registerInfo.getBankInfo().setRecvBranchBranchName(null);
              registerInfo.getBankInfo().setRecvUnicode(null);
            }
            registerInfo.getBankInfo().setRecvBankName(bankInfo.getBankName());
            registerInfo.getBankInfo().setRecvBankNo(bankInfo.getBankCode());
          }
          showCacheInfo();
        }
        break;
      case REQUEST_CODE_CHOOSE_AREA:
        if (data == null || resultCode != Activity.RESULT_OK) return;
        if (data.hasExtra("province")) {
          // The returned province replaces the stored one; the city extra is read only when a
          // province extra came back.
          province = (QueryBankAreaInfoResponse) data.getSerializableExtra("province");
          if (province!=null){
            registerInfo.getBankInfo().setProvinceCode(province.getCode());
            registerInfo.getBankInfo().setProvinceName(province.getName());
          }
          if (data.hasExtra("city")) {
            city = (QueryBankAreaInfoResponse) data.getSerializableExtra("city");
            if (city!=null){
              // A branch lies in one city, so another city drops the branch chosen before.
              if (!TextUtils.equals(city.getCode(),registerInfo.getBankInfo().getCityCode())){
                registerInfo.getBankInfo().setRecvBranchBranchName(null);
                registerInfo.getBankInfo().setRecvUnicode(null);
              }
              registerInfo.getBankInfo().setCityCode(city.getCode());
              registerInfo.getBankInfo().setCityName(city.getName());
            }
          }
        }
        // Redraws the form even when no area extra came back.
        showCacheInfo();
        break;
      case REQUEST_CODE_CHOOSE_SUB_BANK:
        if (data == null || resultCode != Activity.RESULT_OK) return;
        if (data.hasExtra("subBank")) {
          // The branch pick supplies both the branch name and the unicode that the add check
          // needs.
          subBank= (QueryBranchBankInfoResponse) data.getSerializableExtra("subBank");
          if (subBank!=null){
            registerInfo.getBankInfo().setRecvBranchBranchName(subBank.getBranchBankName());
            registerInfo.getBankInfo().setRecvUnicode(subBank.getBranchBankNumber());
          }
        }
        showCacheInfo();
        break;
      default:
        break;
    }
  }
}
