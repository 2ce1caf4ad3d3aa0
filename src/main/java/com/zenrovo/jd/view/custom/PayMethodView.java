/*
 * Renders one payment option from a PayDetailResponse.PayDesc as a name label with an optional
 * image that Picasso loads, inflated from item_pay_method and added as this view's child. The
 * constructor also estimates the view's width in pixels from the label text measured at 11sp plus
 * two fixed dp paddings, so a caller can place several options before layout has measured them.
 * getViewHeight gives a matching height from the same 11sp size.
 */
package com.zenrovo.jd.view.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.zenrovo.jd.R;
import com.zenrovo.jd.model.response.PayDetailResponse;
import com.zenrovo.jd.utils.DisplayUtil;

public class PayMethodView extends LinearLayout {

    private float viewWidth = 0;
    private float viewHeight = 0;

    private Context context;
    private ImageView ivImage;
    private TextView tvName;
    private Paint mPaint;

    public PayMethodView(Context context) {
        super(context);
        this.context = context;
    }

    public PayMethodView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Only this constructor inflates the item. With the other two constructors, ivImage and tvName
     * stay null and getViewWidth returns 0.
     */
    public PayMethodView(Context context, PayDetailResponse.PayDesc payDesc) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_method, null);


        LinearLayout llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ivImage = (ImageView) view.findViewById(R.id.iv_image);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        layoutParams.setMargins(0, 0, 0, 10);


        // An empty description leaves the name and the image as the layout defines them. The width
        // computed below then measures the layout's default text.
        if (!TextUtils.isEmpty(payDesc.getDesc())) {
            if (!TextUtils.isEmpty(payDesc.getUrl())) {
                ivImage.setVisibility(VISIBLE);
                //加载图片
                Picasso.get().load(payDesc.getUrl())
                        .fit()
                        .into(ivImage);
            } else {
                ivImage.setVisibility(GONE);
            }
            //设置title文字
            tvName.setText(payDesc.getDesc());
        }
        llTop.setLayoutParams(layoutParams);
        //加载到view中
        this.addView(view);

        mPaint = new Paint();
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        //设置字体大小，11sp
        mPaint.setTextSize(11.0f * scale);
        // Example: with scaledDensity 2 the paint size is 22 px. A label measuring 40 px then
        // yields 40 plus DisplayUtil.dp2px of 15 plus DisplayUtil.dp2px of 10.
        viewWidth = mPaint.measureText(tvName.getText().toString()) + DisplayUtil.dp2px(context, 15) + DisplayUtil.dp2px(context, 10);
    }

    public float getViewWidth() {
        return this.viewWidth;
    }

    /**
     * Computed on each call from the current scaledDensity. With scaledDensity 2 it returns 11 × 2
     * + 8 = 30, and the 8 is added as raw pixels.
     */
    public float getViewHeight() {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return 11.0f * scale + 8;
    }
}
