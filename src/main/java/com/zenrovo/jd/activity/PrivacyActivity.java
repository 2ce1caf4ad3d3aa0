/*
 * Shows a full-screen web page with no title bar, loading the URL passed in the "url" intent
 * extra. A back control closes it. The activity is also registered with the app's activity
 * manager.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrovo.jd.R;
import com.zenrovo.jd.utils.AppManager;

/**
 * 隐私政策
 */
public class PrivacyActivity extends Activity {

    @BindView(R.id.webview)
    WebView webView;//web端加载控件

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before `setContentView`, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_privacy);

        // Binding runs after `setContentView`, so `webView` and the back control exist when they
        // are looked up.
        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);

        url = getIntent().getStringExtra("url");

        webView.loadUrl(url);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        super.finish();
    }
}
