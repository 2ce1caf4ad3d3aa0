/*
 * Shows one or two merchant document photos, chosen by an integer "type" extra from 1 to 8. The
 * header title comes from the "title" extra if it is given, otherwise from titles[type - 1].
 * Images are loaded from URL extras with Picasso. Any other type hides the top section entirely.
 */
package com.zenrovo.jd.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;

public class MerchantImgActivity extends BaseActivity {

    @BindView(R.id.iv_img_1)
    ImageView ivImg1;
    @BindView(R.id.iv_img_2)
    ImageView ivImg2;
    @BindView(R.id.ll_img_1)
    LinearLayout llImg1;
    @BindView(R.id.ll_img_2)
    LinearLayout llImg2;
    @BindView(R.id.tv_img_1)
    TextView tvImg1;
    @BindView(R.id.tv_img_2)
    TextView tvImg2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private String url_1 = "";
    private String url_2 = "";
    /**
     * A missing extra leaves 0, which is out of range and hides the top section.
     */
    private int type = 0;//1-8 对应 titles 中的图片类型，3 为法人身份证（两张图）
    private String title;
    private String[] titles = {"营业执照扫描件","开户许可证照片","法人身份证照片","门头照片","收银台照片","店内照片","法人银行卡照片","法人手持身份证照片"};
    @Override
    protected void initView() {
        setContentView(R.layout.activity_merchant_img);
        setWhiteTitleBar("");
        type = getIntent().getIntExtra("type", 0);
        url_1 = getIntent().getStringExtra("url_1");
        url_2 = getIntent().getStringExtra("url_2");
        title = getIntent().getStringExtra("title");
        initPage();
    }

    @Override
    protected void initListener() {

    }

    private void initPage(){
        // With a valid type, an index such as type 4 picks titles[3]; a non-empty "title" extra
        // replaces it.
        if (type >= 1 && type <= 8){
            llTop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)){
                setTitleText(title);
            }else {
                setTitleText(titles[type - 1]);
            }
            if (!TextUtils.isEmpty(url_1)) {
                // fit() scales the image to the ImageView's measured size and centerCrop() fills
                // it, cropping the overflow. An empty or missing URL leaves the view blank.
                Picasso.get().load(url_1).fit().centerCrop().into(ivImg1);
            }
            if (type == 3){
                tvImg1.setVisibility(View.VISIBLE);
                llImg2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(url_2)) {
                    Picasso.get().load(url_2).fit().centerCrop().into(ivImg2);
                }
            }else {
                // Only one image is shown, so the first caption and the whole second block are
                // hidden.
                tvImg1.setVisibility(View.GONE);
                llImg2.setVisibility(View.GONE);
            }
        }else {
            llTop.setVisibility(View.GONE);
        }

    }
}
