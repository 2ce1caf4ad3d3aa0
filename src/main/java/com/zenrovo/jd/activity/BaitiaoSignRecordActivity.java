/*
 * Signing-record menu screen. On setup it asks for a real-name verification URL and stores it in
 * url. Taps on the sign-info row open BaitiaoSignInfoActivity, and taps on the real-name row open
 * url with a title in WebViewTwoActivity. url stays null until a response carries String data, so
 * real-name taps made before then do nothing.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

public class BaitiaoSignRecordActivity extends BaseActivity {

    /**
     * Set only by the query callback, and read on real-name taps.
     */
    private String url;
    @Override protected void initView() {
        setContentView(R.layout.activity_baitiao_sign_record);
        setWhiteTitleBar("白条签约记录");
        getRealNameUrl();
    }

    @Override protected void initListener() {

    }

    private void getRealNameUrl() {

        PostRequest<BaseResponse<Object>> request = OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/white/merchant/queryRealUrl").tag(this);
        JsonCallback<BaseResponse<Object>> callback = new JsonCallback<BaseResponse<Object>>(BaitiaoSignRecordActivity.this) {

            @Override protected void success(BaseResponse<Object> response) {
                if (response != null) {
                    Object data = response.getData();
                    // Data that is null or is not a String, such as a parsed JSON object, leaves
                    // url unchanged.
                    if(data != null && data instanceof String) {
                        url = (String) data;
                    }
                }
            }
        };
        request.execute(callback);

    }

    @OnClick({R.id.rl_sign_info, R.id.rl_real_name_auth}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sign_info:
                startActivity(new Intent(this, BaitiaoSignInfoActivity.class));
                break;
            case R.id.rl_real_name_auth:
                // This also catches a null url when the query has not yet answered.
                if(!TextUtils.isEmpty(url)) {
                    WebViewTwoActivity.start(this, new WebViewTwoActivity.WebViewData(url, "实名认证"));
                }
                break;
        }
    }
}
