/*
 * Hosts the app's four-tab home screen: a pager of four fragments, a tab bar whose text colour and
 * icon follow the selected page, a badge for unread messages, and a WebView that is set up but not
 * loaded here. When started with a true "checkVersion" extra, it asks the server once whether a
 * newer app exists and shows a blocking download dialog if it gets back a URL. While the activity
 * is started, a main-thread Handler polls for new messages every five seconds. Each poll's success
 * reschedules the next poll. onStart and onRestart restart polling; onStop and finish cancel it.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.FragmentAdapter;
import com.zenrovo.jd.fragment.AccountTradeFragment;
import com.zenrovo.jd.fragment.MainFragment;
import com.zenrovo.jd.fragment.MessageFragment;
import com.zenrovo.jd.fragment.MineFragment;
import com.zenrovo.jd.model.response.IsNewVersionResponse;
import com.zenrovo.jd.model.response.QueryHasNewMessageResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.view.NoPreloadViewPager;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements NoPreloadViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.rl_tab_1)
    RelativeLayout rl_tab_1;
    @BindView(R.id.rl_tab_2)
    RelativeLayout rl_tab_2;
    @BindView(R.id.rl_tab_3)
    RelativeLayout rl_tab_3;
    @BindView(R.id.rl_tab_4)
    RelativeLayout rl_tab_4;
    @BindView(R.id.iv_tab_1)
    ImageView iv_tab_1;
    @BindView(R.id.iv_tab_2)
    ImageView iv_tab_2;
    @BindView(R.id.iv_tab_3)
    ImageView iv_tab_3;
    @BindView(R.id.iv_tab_4)
    ImageView iv_tab_4;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_new_msg)
    ImageView ivNewMsg;

    /**
     * Fragments in tab order, so list index 0..3 is the same as the pager position and the
     * selectTab position.
     */
    private List<Fragment> fragmentList;
    private FragmentAdapter fragmentAdapter;
    /**
     * Built during construction on the main thread, so the runnable and the badge updates it
     * causes run on the UI thread.
     */
    private Handler mHandler = new Handler();//用户初始化Handler
    //Runnable 定时器
    private Runnable runnable = () -> MainActivity.this.queryHasNewMessage();
    /*版本检测*/
    private CommonDialog updateDialog;
    /**
     * Holds the last version answer so the dialog's OK button can read its download URL later.
     */
    private IsNewVersionResponse isNewVersionResponse;
    private boolean checkVersion = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Binding must come before initWebView, initFragment and selectTab, which all touch the
        // bound views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // A missing extra counts as false, so no version request is sent.
        checkVersion = getIntent().getBooleanExtra("checkVersion",false);
        if (checkVersion){
            getNewVersion();
        }
        initWebView();
        // Must run before selectTab, because setting the pager's current item needs the adapter
        // that is attached here.
        initFragment();
        initListener();
        //初始化选中首页
        selectTab(0);
    }
    /*获取新版本信息*/
    private void getNewVersion(){
        // Runs asynchronously and is tagged with this activity; the result only matters when the
        // server says to update and gives a non-empty URL.
        OkGo.<BaseResponse<IsNewVersionResponse>>post("https://203.0.113.10/api/api/open/isNewVersion")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<IsNewVersionResponse>>(this) {
                    @Override
                    protected void success(BaseResponse<IsNewVersionResponse> response) {
                        if (response != null){
                            isNewVersionResponse = response.getData();
                            if (isNewVersionResponse != null && isNewVersionResponse.isUpdate() && !TextUtils.isEmpty(isNewVersionResponse.getUrl())){
                                showUpdateDialog();
                            }
                        }
                    }
                });
    }

    /*显示更新弹窗*/
    private void showUpdateDialog(){
        // One dialog is kept and reused, so repeated answers reconfigure it instead of stacking
        // dialogs.
        if (updateDialog == null){
            updateDialog = new CommonDialog(this);
        }
        // Back and outside taps cannot close it; only the cancel button dismisses it.
        updateDialog.setCancelable(false);
        // OK hands the URL to whatever app handles ACTION_VIEW and does not dismiss the dialog, so
        // it is still there on return.
        updateDialog.setTitle("请下载最新APP").setOk("确定").setOnOkButtonClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(isNewVersionResponse.getUrl()));
            startActivity(intent);
        }).setOnCancelButtonClickListener(view -> {
            updateDialog.dismiss();
        });

        // Avoids calling show on a dialog that is already visible.
        if (!updateDialog.isShowing()){
            updateDialog.show();
        }
    }

    private void initFragment(){
        fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());//首页
        fragmentList.add(new AccountTradeFragment());//我的账单
        fragmentList.add(new MessageFragment());//我的消息
        fragmentList.add(new MineFragment());//我的

        viewPager.addOnPageChangeListener(this);
        viewPager.setSlide(false);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
    }

    /**
     * Each tab container routes to onClick, which maps its id to a position.
     */
    private void initListener(){
        rl_tab_1.setOnClickListener(this);
        rl_tab_2.setOnClickListener(this);
        rl_tab_3.setOnClickListener(this);
        rl_tab_4.setOnClickListener(this);
    }
    /*获取新消息*/
    private void queryHasNewMessage(){
        // While tab 2 is current, no request is sent and the check is only rescheduled 5000 ms
        // later, so polling keeps running.
        if (viewPager.getCurrentItem() == 2){
            mHandler.postDelayed(runnable,5 * 1000);
        }else {
            OkGo.<BaseResponse<QueryHasNewMessageResponse>>post("https://203.0.113.10/api/api/app/message/queryHasNewMessage")
                    .tag(this)
                    .execute(new JsonCallback<BaseResponse<QueryHasNewMessageResponse>>(this, false) {
                        @Override
                        protected void success(BaseResponse<QueryHasNewMessageResponse> response) {
                            if (response != null){
                                QueryHasNewMessageResponse result = response.getData();
                                // Skips touching the badge once the activity is finishing; polling
                                // then stops because nothing is rescheduled.
                                if (result != null && !MainActivity.this.isFinishing()){
                                    // && binds tighter than ||, so this reads (left > 0) or (right
                                    // > 0); for example left 0 and right 2 shows the badge, while
                                    // both null or 0 hide it.
                                    if (result.getLeftState() != null && result.getLeftState() > 0 || result.getRightState() != null && result.getRightState() > 0){
                                        ivNewMsg.setVisibility(View.VISIBLE);
                                    }else {
                                        ivNewMsg.setVisibility(View.GONE);
                                    }
                                    // The next poll is scheduled only from here, so a null
                                    // response or null data ends polling until onStart or
                                    // onRestart posts the runnable again.
                                    mHandler.postDelayed(runnable,5 * 1000);
                                }
                            }
                        }
                    });
        }
    }
    //选中tab
    private void selectTab(int position){
        // Any position outside 0..3 is ignored, leaving pager and tab bar unchanged.
        if (position < 0 || position > 3){
            return;
        }
        // Moves the pager first; if the pager reports the change through onPageSelected, this
        // method runs again with the same position and repeats the same styling.
        viewPager.setCurrentItem(position);
        switch (position){
            case 0:
                tv_tab_1.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                tv_tab_2.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_3.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_4.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                iv_tab_1.setImageResource(R.mipmap.tab_home_pressed);
                iv_tab_2.setImageResource(R.mipmap.tab_bill_normal);
                iv_tab_3.setImageResource(R.mipmap.tab_news_normal);
                iv_tab_4.setImageResource(R.mipmap.tab_my_normal);
                break;
            case 1:
                tv_tab_1.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_2.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                tv_tab_3.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_4.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                iv_tab_1.setImageResource(R.mipmap.tab_home_normal);
                iv_tab_2.setImageResource(R.mipmap.tab_bill_pressed);
                iv_tab_3.setImageResource(R.mipmap.tab_news_normal);
                iv_tab_4.setImageResource(R.mipmap.tab_my_normal);
                break;
            case 2:
                tv_tab_1.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_2.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_3.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                tv_tab_4.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                iv_tab_1.setImageResource(R.mipmap.tab_home_normal);
                iv_tab_2.setImageResource(R.mipmap.tab_bill_normal);
                iv_tab_3.setImageResource(R.mipmap.tab_news_pressed);
                iv_tab_4.setImageResource(R.mipmap.tab_my_normal);
                break;
            case 3:
                tv_tab_1.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_2.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_3.setTextColor(ContextCompat.getColor(this, R.color.text_second));
                tv_tab_4.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                iv_tab_1.setImageResource(R.mipmap.tab_home_normal);
                iv_tab_2.setImageResource(R.mipmap.tab_bill_normal);
                iv_tab_3.setImageResource(R.mipmap.tab_news_normal);
                iv_tab_4.setImageResource(R.mipmap.tab_my_pressed);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step with page changes that did not start from a tab click.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_tab_1:
                selectTab(0);
                break;
            case R.id.rl_tab_2:
                selectTab(1);
                break;
            case R.id.rl_tab_3:
                selectTab(2);
                break;
            case R.id.rl_tab_4:
                selectTab(3);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * 设置状态栏颜色
     *
     * @param color 颜色
     */
    public void setStatusBarColor(@ColorRes int color) {
        try {
            // Setting the status bar colour needs API 21 or higher, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to be drawn. On older
            // versions nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the pager position (0..3, in fragmentList order) to code outside this activity.
     */
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Lets other code show or hide the same badge that the poll controls.
     */
    public void setNewMessage(boolean newMessage) {
        ivNewMsg.setVisibility(newMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing before posting keeps at most one pending poll; a delay of 0 runs a check as
        // soon as the main looper gets to it.
        if (mHandler != null && runnable != null){
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable,0);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is followed by onStart, so this post is replaced right away by the one in
        // onStart and only one poll stays pending.
        if (mHandler != null && runnable != null){
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable,0);
        }
    }

    @Override
    protected void onStop() {
        // Stops polling while the activity is not visible, so no requests are sent in the
        // background.
        if (mHandler != null && runnable != null){
            mHandler.removeCallbacks(runnable);
        }
        super.onStop();
    }

    @Override
    public void finish() {
        // Cancels the pending poll as soon as finishing starts, before onStop runs.
        if (mHandler != null && runnable != null){
            mHandler.removeCallbacks(runnable);
        }
        super.finish();
    }
    /**
     * Calls cacheWebView first; settings applied afterwards win, so JavaScript ends up off even
     * though cacheWebView turns it on.
     */
    private void initWebView(){
        cacheWebView();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true tells the WebView the URL is handled, so it never loads a link
                // that is tapped in it.
                return true;//禁止任何跳转
            }
        });
    }
    /**
     * Turns on caching, DOM storage and database support, and points the cache and database paths
     * at one folder under the app's private files directory.
     */
    private void cacheWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // For example, if getFilesDir() is /data/user/0/pkg/files, the path becomes
        // /data/user/0/pkg/files/webcache.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDatabasePath(appCachePath);
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAppCacheEnabled(true);
    }
}
