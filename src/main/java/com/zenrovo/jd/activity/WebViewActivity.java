/*
 * Hosts a web page in a Tencent smtt WebView and links it to native features: the page can open
 * the image picker, close the screen, and receive the URL of an uploaded image. A picked image
 * first passes the checks in onActivityResult. It then goes through compressFile, which repeats
 * via mHandler while the file still shrinks above 512 KB, and then through uploadImage. Finally
 * the RETURN_IMAGE message calls the page's showImg script with the server URL. chosenFile is the
 * state shared along that path, while pickedFile keeps the original. File inputs in the page are
 * served separately through the WebChromeClient chooser callbacks, which onActivityResult answers
 * and then clears.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.content.ClipData;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_test)
    LinearLayout ll_test;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_visite)
    TextView tv_visite;

    /**
     * Launch arguments read from the "data" extra in initView; this stays null when the extra is
     * missing, and url then stays null too.
     */
    private WebViewData data;
    private static final String APP_CACHE_DIRNAME = "/webcache";
    CookieManager cookieManager;

    private String url;
    /**
     * The image currently moving through compress and upload: first the picked original, then each
     * newer compressed output; set to null whenever a check or the upload fails.
     */
    private File chosenFile;
    /**
     * Compared in compressFile so that intermediate outputs can be deleted while this file
     * survives.
     */
    private File pickedFile;//用户选中的原图，不可删除

    /**
     * Single-Uri callback from the older openFileChooser path, answered when a REQ_CHOOSE result
     * arrives.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback from onShowFileChooser, answered in onActivityResultAboveL; a new chooser
     * cancels the previous one with null, so at most one is pending.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code used by openFileChooser and selectImage; its results are handed to
     * mUploadMessage.
     */
    private int REQ_CHOOSE = 3001;
    private int FILECHOOSER_RESULTCODE = 3002;

    /**
     * Request code used by chooseImg; onActivityResult has no branch of its own for it, so its
     * result lands in the final branch that runs the compress-and-upload pipeline.
     */
    private int IMAGE_PICKER = 3003;

    private String base64Img = "";
    private String imgUrl = "";
    private String compressPath;
    private RxDialogLoading uploadLoading;
    /**
     * Message codes for mHandler: COMPRESS_FILE starts or repeats a compression round, and
     * RETURN_IMAGE passes imgUrl to the page.
     */
    private static final int COMPRESS_FILE = 1;
    private static final int RETURN_IMAGE = 2;

    /**
     * Created with the default constructor, so it dispatches on the Looper of the thread that
     * builds the activity; compression rounds and the page callback are queued here instead of
     * running inside the library callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPRESS_FILE:
                    compressFile();
                    break;
                case RETURN_IMAGE:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hands the uploaded URL to the page's showImg function, then closes
                            // the loading dialog that compressFile opened.
                            webView.loadUrl("javascript:showImg('" + imgUrl + "')");
                            if (!isFinishing() && uploadLoading.isShowing()) {
                                uploadLoading.dismiss();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs one Luban pass over chosenFile and writes the output next to it. A 3 MB pick that comes
     * back as 900 KB is still above 524288 bytes and smaller than before, so the 900 KB file
     * becomes chosenFile and another round is queued; if that round yields 400 KB, it is uploaded.
     * A result that did not shrink is uploaded as is, which ends the loop.
     */
    private void compressFile() {

        Luban.with(WebViewActivity.this)
                .load(chosenFile)                                   // 传人要压缩的图片
                .ignoreBy(512)                                  // 忽略不压缩图片的大小 单位为kb
                .setTargetDir(chosenFile.getParent())        // 缓存压缩图片路径
                .filter(path -> !TextUtils.isEmpty(path))        // 设置压缩过滤器
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        if (uploadLoading == null)
                            uploadLoading = new RxDialogLoading(WebViewActivity.this);
                        // The dialog is reused across rounds and stays up until the upload
                        // finishes or fails; the user cannot dismiss it.
                        uploadLoading.setLoadingText("图片处理中...");
                        uploadLoading.setCancelable(false);
                        uploadLoading.setCanceledOnTouchOutside(false);
                        if (!isFinishing())
                            uploadLoading.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.e("OkGo", "图片大小：" + file.length());
                        // 仍大于512KB且还能压小，则用压缩结果再压缩一次
                        if (file.length() > 1024 * 512 && file.length() < chosenFile.length()) {
                            // Deletes only intermediate outputs; the user's original is not
                            // removed here.
                            if (!chosenFile.equals(pickedFile))
                                RxFileTool.deleteFile(chosenFile);
                            chosenFile = file;

                            // Re-enters compressFile through mHandler, with the smaller file as
                            // the new input.
                            Message message = new Message();
                            message.what = COMPRESS_FILE;
                            mHandler.sendMessage(message);
                        } else {
                            chosenFile = file;
                            uploadImage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        showMessageToast("图片处理失败，请重新选择");
                        // On failure chosenFile keeps its last value, and the user has to pick
                        // again.
                        if (!isFinishing() && uploadLoading.isShowing())
                            uploadLoading.dismiss();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Posts chosenFile as the multipart field "file". A response without a non-empty URL counts as
     * a failure and clears chosenFile; otherwise the URL is stored in imgUrl and RETURN_IMAGE is
     * queued. onFinish closes the loading dialog in both cases.
     */
    private void uploadImage() {
        if (chosenFile == null) {
            showMessageToast("图片读取错误或已被删除，请重新选择！");
            return;
        }
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<BaseResponse<UploadImageResponse>>post("https://203.0.113.10/api/api/image/upload")
                .tag(this)
                .params("file", chosenFile)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponse<UploadImageResponse>>(this, false) {
                    @Override
                    protected void success(BaseResponse<UploadImageResponse> response) {
                        if (response == null || response.getData() == null
                                || TextUtils.isEmpty(response.getData().getUrl())) {
                            showMessageToast("图片处理失败");
                            chosenFile = null;
                        } else {
                            imgUrl = response.getData().getUrl();
                            Message message = new Message();
                            message.what = RETURN_IMAGE;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing() && uploadLoading.isShowing())
                            uploadLoading.dismiss();
                    }

                    @Override
                    public void error(BaseResponse<UploadImageResponse> response) {
                        showMessageToast("图片处理失败");
                        chosenFile = null;
                    }
                });


    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        // Only a WebViewData under the "data" extra is read; an empty url or title leaves the
        // default in place.
        if (getIntent().hasExtra("data"))
            data = (WebViewData) getIntent().getSerializableExtra("data");
        if (data != null) {
            if (!TextUtils.isEmpty(data.getUrl()))
                url = data.getUrl();
            if (!TextUtils.isEmpty(data.getTitle()))
                setTitleText(data.getTitle());
        }

        this.cookieManager = CookieManager.getInstance();
        // The row that holds tv_copy and tv_visite is hidden here, and this class does not show it
        // again.
        ll_test.setVisibility(View.GONE);
        initWebView();
    }

    @Override
    protected void initListener() {
        // Closing from the title bar tears down the WebView the same way onBackPressed does when
        // there is no history left.
        setTitleLeftClickListener(view -> {
            webView.removeAllViews();
            webView.destroy();
            finishThis();
        });
    }

    /**
     * Applies the cache settings first, then the display settings and both clients, then loads url
     * and finally exposes this activity to scripts.
     */
    private void initWebView() {
        cacheWebView();

        pb.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older file-input callback: its result arrives in onActivityResult under
                // REQ_CHOOSE and is answered with the file Uri of the first picked image.
                mUploadMessage = valueCallback;

                Intent intent = new Intent(WebViewActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQ_CHOOSE);

            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                // Cancels any chooser still waiting by answering it with null, so the page is not
                // left holding a stale request.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }

                uploadMessageAboveL = uploadMsg;

                // Uses the system content picker, limited to images; returning true tells the
                // WebView that this activity will answer uploadMsg.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE);

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pb != null) {
                    pb.setProgress(newProgress);
                    // Hides the bar once loading completes; it is not shown again for later pages.
                    if (newProgress >= 100) {
                        pb.setVisibility(View.GONE);
                    }
                }
            }
        });


        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are neither http nor https are swallowed: returning true without
                // loading means the page cannot navigate to them.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                } else {
                    // URLs under this fixed prefix are also sent to an external app through
                    // ACTION_VIEW, and a failure to find one is ignored; the URL still goes
                    // through the payment check below.
                    if (url.startsWith("https://a.partner-site.example/api")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    // The Alipay SDK checks whether the URL is a payment page it handles; if so,
                    // its callback may supply a return URL, which is loaded back into this view on
                    // the UI thread. URLs it does not intercept are loaded here, and true is
                    // returned in every case, so the WebView never navigates on its own.
                    PayTask task = new PayTask(WebViewActivity.this);
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, result -> {
                        final String returnUrl = result.getReturnUrl();
                        //是否存在returnUrl 返回继续处理
                        if (!TextUtils.isEmpty(returnUrl)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(returnUrl);
                                }
                            });

                        }
                    });
                    if (!isIntercepted)
                        webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl(url);
        // Registers this activity as appInterface, so page scripts can call chooseImg,
        // getBase64Img and closePage.
        webView.addJavascriptInterface(this, "appInterface");
    }

    /**
     * Enables DOM storage, databases and the app cache, with both the cache and the database paths
     * set to the app's private files directory plus /webcache.
     */
    private void cacheWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        //网页缓存配置
        webView.getSettings().setAppCacheEnabled(true);  //开启 Application Caches 功能
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式

        webView.getSettings().setDomStorageEnabled(true); // localStorage sessionStorage
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);


        // 设置  Application Caches 缓存目录
        String appCachePath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webView.getSettings().setAppCachePath(appCachePath);

        webView.getSettings().setBlockNetworkImage(false);   // 不阻止加载网络图片

        webView.getSettings().setDatabasePath(appCachePath);
        webView.getSettings().setAppCachePath(appCachePath);

        webView.getSettings().setAppCacheEnabled(true);  //开启 Application Caches 功能
    }

    /**
     * Image pick started by the page; the result goes through the last branch of onActivityResult
     * and ends with showImg being called on the page.
     */
    @JavascriptInterface
    public void chooseImg() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    /**
     * Lets page scripts read base64Img.
     */
    @JavascriptInterface
    public String getBase64Img() {

        return base64Img;
    }

    /**
     * Lets page scripts close this screen through finishThis.
     */
    @JavascriptInterface
    public void closePage() {
        finishThis();
    }

    private void selectImage() {
        RxFileTool.deleteFile(compressPath);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQ_CHOOSE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the WebView is destroyed and the activity finished
        // only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.removeAllViews();
            webView.destroy();
            finishThis();
        }
    }

    /**
     * Turns the picker result into a file Uri for the first selected image, or null when there is
     * no intent or the path yields no file.
     */
    private Uri afterChosePic(Intent data) {
        if (data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            File imageFile = null;
            if (images.size() > 0) {
                imageFile = RxFileTool.getFileByPath(images.get(0).path);
            }
            if (imageFile != null) {
                return Uri.fromFile(imageFile);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Three cases, chosen by request code: page file inputs (array callback), the older file
        // input (single callback), and everything else, which includes IMAGE_PICKER and goes ahead
        // only when the picker returned items.
        if (requestCode == FILECHOOSER_RESULTCODE) {// 网页文件选择框的结果交给网页
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (requestCode == REQ_CHOOSE) {
            if (mUploadMessage != null) {
                // A cancelled or failed pick still answers with null, and the callback is cleared
                // so it is used only once.
                mUploadMessage.onReceiveValue(resultCode == ImagePicker.RESULT_CODE_ITEMS ? afterChosePic(data) : null);
                mUploadMessage = null;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {// 图片选择器返回选中结果
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images.size() > 0) {
                // The checks run in order and stop at the first failure, clearing chosenFile:
                // missing or empty file, not an image, over 10 MB (10,485,760 bytes), or a side
                // ratio above 5.
                chosenFile = RxFileTool.getFileByPath(images.get(0).path);
                if (chosenFile == null || chosenFile.length() == 0) {
                    showMessageToast("图片读取错误，请重新选择！");
                    chosenFile = null;
                } else if (!RxImageTool.isImage(chosenFile)) {
                    showMessageToast("请选择正确的图片");
                    chosenFile = null;
                } else if (chosenFile.length() > 10 * 1024 * 1024) {
                    showMessageToast("图片最大不能超过10M");
                    chosenFile = null;
                } else if (images.get(0) != null && images.get(0).width > 0 && images.get(0).height > 0 && (images.get(0).width / images.get(0).height > 5 ||
                        images.get(0).height / images.get(0).width > 5)) {
                    showMessageToast("图片长宽比例异常");
                    chosenFile = null;
                } else {
                    // Records the original before compression so that later rounds do not delete
                    // it.
                    pickedFile = chosenFile;
                    Message message = new Message();
                    message.what = COMPRESS_FILE;
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Builds the Uri array for the page: every ClipData item when there is ClipData, but a
     * non-null data string replaces that with a single Uri. A result other than RESULT_OK, or no
     * intent, answers null. The callback is cleared afterwards so the next chooser starts fresh.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || uploadMessageAboveL == null)
            return;

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {

            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * -1 is the WebViewData default and means the intent keeps its default flags; any other value
     * replaces them.
     */
    public static void start(Activity context, WebViewData data) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1)
            intent.setFlags(data.getIntentFlags());
        context.startActivity(intent);
    }

    public static void start(Context context, WebViewData data) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1)
            intent.setFlags(data.getIntentFlags());
        context.startActivity(intent);
    }

    public static void startForResult(Context context, WebViewData data, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1)
            intent.setFlags(data.getIntentFlags());
        // Without an Activity nothing can receive a result, so this falls back to a plain start
        // and the request code goes unused.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * A null fragment is ignored; otherwise the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void fragmentStartForResult(Fragment fragment, WebViewData data, int requestCode) {
        if (fragment == null)
            return;
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("data", data);
        if (data.getIntentFlags() != -1)
            intent.setFlags(data.getIntentFlags());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Serializable so it can travel as the "data" extra and be read back in initView; the url and
     * title setters return this so calls can be chained.
     */
    public static class WebViewData implements Serializable {
        private String url;
        private String title;
        /**
         * -1 means no custom intent flags; the start helpers check for it.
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
            return url;
        }

        public WebViewData setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public WebViewData setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getIntentFlags() {
            return intentFlags;
        }

        public void setIntentFlags(int intentFlags) {
            this.intentFlags = intentFlags;
        }
    }
}
