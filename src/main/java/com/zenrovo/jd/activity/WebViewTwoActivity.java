/*
 * Shows a web page in an X5 WebView, taking its URL and title from a serialized WebViewData extra,
 * and connects the page to native image picking, compression and upload. File inputs on the page
 * store their callback and open the system picker with request code 0; onActivityResult answers
 * that callback. Script calls chooseImg through the "appInterface" bridge. The picker result is
 * checked in onActivityResult, then the COMPRESS_FILE message runs compressFile until the image is
 * small enough, uploadImage posts it, and RETURN_IMAGE passes the returned URL to the page's
 * showImg. chosenFile, pickedFile, imgUrl and uploadLoading carry state across these asynchronous
 * steps.
 */
package com.zenrovo.jd.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxui.view.dialog.RxDialogLoading;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.UploadImageResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.plugins.tbs.X5WebView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebViewTwoActivity extends BaseActivity {
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webView)
    X5WebView webView;
    CookieManager cookieManager;
    private String url;
    /**
     * Launch parameters read from the "data" extra; if the extra is absent this stays null and url
     * is never set.
     */
    private WebViewData data;
    @BindView(R.id.ll_test)
    LinearLayout ll_test;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_visite)
    TextView tv_visite;
    /**
     * request code
     */
    private int REQ_CHOOSE = 3001;
    private int FILECHOOSER_RESULTCODE = 3002;
    /**
     * Request code used by chooseImg; onActivityResult does not test it and matches picker results
     * by ImagePicker.RESULT_CODE_ITEMS instead.
     */
    private int IMAGE_PICKER = 3003;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it once and then clears
     * it.
     */
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Pending callback from the single-Uri openFileChooser overloads, answered and cleared the
     * same way.
     */
    private ValueCallback<Uri> uploadFile;

    /**
     * 选中的图片
     */
    private File chosenFile;
    /**
     * compressFile compares against this so that intermediate compressed copies are deleted but
     * the user's picked file never is.
     */
    private File pickedFile;//用户选中的原图，不可删除

    /**
     * Deleted at the start of selectImage.
     */
    private String compressPath;
    private String base64Img = "";
    /**
     * Created on first use in compressFile's onStart and reused afterwards; dismissed after
     * upload, on compression error, or when the page receives the URL.
     */
    private RxDialogLoading uploadLoading;
    /**
     * Written by a successful upload and read by the RETURN_IMAGE branch of mHandler.
     */
    private String imgUrl = "";//上传到服务器后返回的图片url地址

    // 缓存
    private static final String  APP_CACHE_DIRNAME = "/webcache";
    private static final int COMPRESS_FILE = 1;//压缩图片
    private static final int RETURN_IMAGE = 2;//回传图片地址给网页
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, which is the
     * main thread because field initializers run when the activity is created. Sending
     * COMPRESS_FILE through it starts each new compression pass after the current listener
     * callback has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RETURN_IMAGE:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Calls the page's global showImg function with the uploaded image URL
                            // inside single quotes.
                            webView.loadUrl("javascript:showImg('" + imgUrl + "')");
                            if (!isFinishing() && uploadLoading.isShowing()) {
                                uploadLoading.dismiss();
                            }
                        }
                    });
                    break;
                case COMPRESS_FILE:
                    compressFile();
                    break;
            }

        }
    };

    /**
     * Compresses chosenFile with Luban into the same directory; ignoreBy(512) leaves inputs of 512
     * KB or less uncompressed. onSuccess repeats the pass while the output is still over 512 KB
     * and smaller than its input, otherwise uploads. Example: 3 MB picked, 900 KB after pass one,
     * so pass two runs and 400 KB is uploaded; if a pass leaves 900 KB unchanged, the loop stops
     * and 900 KB is uploaded.
     */
    private void compressFile() {
        Luban.with(this).load(chosenFile).ignoreBy(512).setTargetDir(chosenFile.getParent())
                .filter(path -> !TextUtils.isEmpty(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (uploadLoading == null) {
                            uploadLoading = new RxDialogLoading(WebViewTwoActivity.this);
                        }
                        // The dialog is configured on every pass so it stays non-cancelable while
                        // compression and upload run.
                        uploadLoading.setLoadingText("\u56fe\u7247\u5904\u7406\u4e2d...");
                        uploadLoading.setCancelable(false);
                        uploadLoading.setCanceledOnTouchOutside(false);
                        // A dialog cannot be shown for a finishing activity, so showing is skipped
                        // in that case.
                        if (!isFinishing()) {
                            uploadLoading.show();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("OkGo", "\u56fe\u7247\u5927\u5c0f\uff1a" + file.length());
                        // The strict "smaller than input" test ends the loop: each repeat needs
                        // the file to shrink.
                        if (file.length() > 512 * 1024 && file.length() < chosenFile.length()) {//仍大于512KB且还能压小，则再压缩一次
                            // Only intermediate outputs are removed; the original picked file is
                            // kept.
                            if (!chosenFile.equals(pickedFile)) {
                                RxFileTool.deleteFile(chosenFile);
                            }
                            chosenFile = file;
                            Message message = new Message();
                            message.what = COMPRESS_FILE;
                            mHandler.sendMessage(message);
                        } else {//可以上传
                            chosenFile = file;
                            uploadImage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessageToast("\u56fe\u7247\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        if (!isFinishing() && uploadLoading.isShowing()) {
                            uploadLoading.dismiss();
                        }
                    }
                }).launch();
    }


    /**
     * Posts chosenFile as the multipart field "file", tagged with this activity. A response counts
     * as usable only when it has data with a non-empty url; that URL is then stored in imgUrl and
     * handed to the page through RETURN_IMAGE. Both failure paths clear chosenFile, so another
     * upload needs a new pick.
     */
    private void uploadImage() {
        if (chosenFile == null) {
            showMessageToast("\u56fe\u7247\u8bfb\u53d6\u9519\u8bef\u6216\u5df2\u88ab\u5220\u9664\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01");
            return;
        }
        OkGo.<BaseResponse<UploadImageResponse>>post("https://203.0.113.10/api/api/image/upload")//
                .tag(this)//
                .params("file", chosenFile)//
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponse<UploadImageResponse>>(this, false) {
                    @Override
                    protected void success(BaseResponse<UploadImageResponse> baseResponse) {
                        if (baseResponse == null || baseResponse.getData() == null || TextUtils.isEmpty(baseResponse.getData().getUrl())) {
                            showMessageToast("\u56fe\u7247\u5904\u7406\u5931\u8d25");
                            chosenFile = null;
                            return;
                        }
                        imgUrl = baseResponse.getData().getUrl();
                        Message message = new Message();
                        message.what = RETURN_IMAGE;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the loading dialog is closed
                        // on every outcome.
                        super.onFinish();
                        if (!isFinishing() && uploadLoading.isShowing()) {
                            uploadLoading.dismiss();
                        }
                    }

                    @Override
                    public void error(BaseResponse<UploadImageResponse> baseResponse) {
                        showMessageToast("\u56fe\u7247\u5904\u7406\u5931\u8d25");
                        chosenFile = null;
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview_two);
        if (getIntent().hasExtra("data")) {
            this.data = (WebViewData) getIntent().getSerializableExtra("data");
        }
        if (data != null) {
            if (!TextUtils.isEmpty(data.getUrl())) {
                this.url = data.getUrl();
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                setTitleText(data.getTitle());
            }
        }
        cookieManager = CookieManager.getInstance();
        // Hiding ll_test also hides tv_copy and tv_visite, which this activity never uses.
        ll_test.setVisibility(View.GONE);
        initWebView();
    }

    @Override
    protected void initListener() {
        // The title back button destroys the WebView before finishing, the same teardown as
        // onBackPressed on the last history entry.
        setTitleLeftClickListener((v) -> {
            this.webView.removeAllViews();
            this.webView.destroy();
            finishThis();
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("all")
    private void initWebView() {
        // Cache and storage settings are applied first so they are in place before the final
        // loadUrl.
        cacheWebView();
        pb.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webView.getSettings().setSupportZoom(true);//设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);//设置出现缩放工具
        webView.getSettings().setUseWideViewPort(true);//扩大比例的缩放
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webView.getSettings().setAllowFileAccess(true);
        // Every file-chooser entry point stores its callback in uploadFile or uploadFiles and
        // opens the same image picker, so the answer always arrives in onActivityResult with
        // request code 0.
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }


            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true tells the engine that the app now owns filePathCallback and will
                // call it.
                return true;
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");

                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar is hidden only once loading reaches 100.
                if (newProgress >= 100) {
                    pb.setVisibility(View.GONE);
                }
            }

            // For pages that open a new window, an unattached child view is passed back through
            // WebViewTransport. Its client catches the first URL and loads it in the main view, so
            // the content appears in the main view and the child is never added to the layout.
            @Override
            public boolean onCreateWindow(final WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                //获取到要新建的窗口对象
                X5WebView sonX5WebView = new X5WebView(webView.getContext());
                //新窗口要加载的链接交给外部主窗口加载
                sonX5WebView.setWebViewClient(new WebViewClient() {

                    //用户请求加载网页按连接重定向
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //让外部主窗口加载这条链接
                        webView.loadUrl(url);
                        // Returning true stops the child view from loading the URL itself.
                        return true;
                    }

                });
                //将新建的窗口加入到resultMsg中
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                //并在resultMsg中设置这个窗口
                transport.setWebView(sonX5WebView);
                //告诉系统新的窗口已经建立完毕
                resultMsg.sendToTarget();
                return true;
            }
        });

        // 不显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs beginning with "http" are loaded; that prefix also matches "https".
                // Other schemes reach the final return true and are not loaded.
                if (url.startsWith("http") || url.startsWith("https")) {
                    // 支付宝链接由 PayTask 拦截处理，完成后加载返回地址
                    PayTask task = new PayTask(WebViewTwoActivity.this);
                    // PayTask reports whether it took over the URL; when it did, its result
                    // callback hops to the UI thread before loading the return address, because
                    // WebView calls belong on the UI thread.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true,
                            h5PayResultModel -> {
                                final String returnUrl = h5PayResultModel.getReturnUrl();
                                if (!TextUtils.isEmpty(returnUrl)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(returnUrl);
                                        }
                                    });
                                }
                            });
                    if (!isIntercepted) {
                        webView.loadUrl(url);
                    }
                }
                // Returning true keeps the view from navigating on its own; every load goes
                // through loadUrl above.
                return true;
            }
        });

        // 下载链接交给浏览器打开
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are handed to any app that can view the URL instead of being fetched in
            // the page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        });

        // url is null when no data extra or an empty URL was supplied.
        webView.loadUrl(url);//加载网页
        // Exposes chooseImg, getBase64Img and closePage to page scripts as window.appInterface.
        webView.addJavascriptInterface(this, "appInterface");
    }

    private void cacheWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置数据库缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setBlockNetworkImage(false);//不阻塞图片加载
        webView.getSettings().setDatabasePath(cacheDirPath);
        // 开启Application Cache功能
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Opens the system picker limited to openable images. Request code 0 is the one
     * onActivityResult treats as a page file-chooser answer.
     */
    private void openFileChooseProcess() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u7167\u7247"), 0);
    }

    // 选择图片
    @SuppressLint("InlinedApi")
    @JavascriptInterface
    public void chooseImg() {
        // The result comes back with ImagePicker.RESULT_CODE_ITEMS and goes through the checks and
        // compression in onActivityResult.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    // 获取图片返回
    @JavascriptInterface
    public String getBase64Img() {
        return base64Img;
    }

    // 关闭当前页
    @JavascriptInterface
    public void closePage() {
        finishThis();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void selectImage() {
        RxFileTool.deleteFile(compressPath);
        // On KitKat and newer, the in-app ImageGridActivity is opened with REQ_CHOOSE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            Intent intent = new Intent(WebViewTwoActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQ_CHOOSE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history; only when there is none is the WebView destroyed
        // and the activity finished.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.webView.removeAllViews();
            this.webView.destroy();
            finishThis();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        // Code 0 comes from openFileChooseProcess. Both pending callbacks are answered and then
        // cleared, so each callback is used at most once.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (uploadFile != null) {
                    // data.getData() may be null when the picker returns no URI; the multi-file
                    // callback then receives a one-element array holding null.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // 图片选择器返回的结果
            if (data != null) {
                // Picker results are recognized by result code, not request code, so this branch
                // handles both chooseImg and selectImage.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first selected image is used.
                if (images.size() > 0) {
                    chosenFile = RxFileTool.getFileByPath(images.get(0).path);
                    // A missing or zero-byte file is rejected before any other check.
                    if (chosenFile == null || chosenFile.length() == 0) {
                        showMessageToast("\u56fe\u7247\u8bfb\u53d6\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01");
                        chosenFile = null;
                        return;
                    }
                    if (!RxImageTool.isImage(chosenFile)) {
                        showMessageToast("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u56fe\u7247");
                        chosenFile = null;
                        return;
                    }
                    // The upper limit is 10 * 1024 * 1024 = 10,485,760 bytes.
                    if (chosenFile.length() > 10 * 1024 * 1024) {
                        showMessageToast("\u56fe\u7247\u6700\u5927\u4e0d\u80fd\u8d85\u8fc710M");
                        chosenFile = null;
                        return;
                    }
                    // Integer division truncates the ratio: 3000x500 gives 6 and is rejected, but
                    // 2900x500 gives 5 (not 5.8) and is accepted. Dimensions of zero skip the
                    // check, which also avoids division by zero.
                    if (images.get(0) != null && images.get(0).width > 0 && images.get(0).height > 0 && (images.get(0).width / images.get(0).height > 5 ||
                            images.get(0).height / images.get(0).width > 5)) {
                        showMessageToast("\u56fe\u7247\u957f\u5bbd\u6bd4\u4f8b\u5f02\u5e38");
                        chosenFile = null;
                        return;
                    }
                    // Marks the original so later compression passes never delete it.
                    pickedFile = chosenFile;
                    Message message = new Message();
                    message.what = COMPRESS_FILE;
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * data must be non-null. An intentFlags value of -1 means none were set, so the intent keeps
     * its default flags.
     */
    public static void start(Activity activity, WebViewData data) {
        Intent intent = new Intent(activity, WebViewTwoActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1) {
            intent.setFlags(data.getIntentFlags());
        }
        activity.startActivity(intent);
    }

    public static void start(Context context, WebViewData data) {
        Intent intent = new Intent(context, WebViewTwoActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1) {
            intent.setFlags(data.getIntentFlags());
        }
        context.startActivity(intent);
    }

    public static void startForResult(Context context, WebViewData data, int requestCode) {
        Intent intent = new Intent(context, WebViewTwoActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1) {
            intent.setFlags(data.getIntentFlags());
        }
        // Only an Activity can start for a result; other contexts start normally and no result is
        // delivered.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * A null fragment is ignored. Starting through the fragment sends the result to the fragment's
     * own onActivityResult.
     */
    public static void fragmentStartForResult(Fragment fragment, WebViewData data, int requestCode) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), WebViewTwoActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1) {
            intent.setFlags(data.getIntentFlags());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Serializable so it can travel as the "data" intent extra. The url and title setters return
     * this for chaining; setIntentFlags does not.
     */
    public static class WebViewData implements Serializable {
        private String url;
        private String title;
        /**
         * -1 marks "no flags set" for the start helpers.
         */
        private int intentFlags = -1;

        public WebViewData() {

        }

        public WebViewData(String url) {
            this.url = url;
        }

        public WebViewData(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public String getUrl() {
            return this.url;
        }

        public WebViewData setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getTitle() {
            return this.title;
        }

        public WebViewData setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getIntentFlags() {
            return this.intentFlags;
        }

        public void setIntentFlags(int intentFlags) {
            this.intentFlags = intentFlags;
        }
    }
}
