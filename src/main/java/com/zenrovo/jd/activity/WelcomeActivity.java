/*
 * Runs a full-screen splash screen that shows the app version and an advert image saved by an
 * earlier launch, then moves on after three seconds. onCreate builds the cache paths before showAd
 * and start run, since showAd reads them. showAd shows the newest file in the advert directory,
 * but only if the stored showAd flag is set, and then asks the server for the current advert. A
 * successful response hands any image not yet on disk to ADIntentService and writes or clears the
 * flag, so one launch's response decides what the next launch shows. Separately, the countdown's
 * onFinish calls nextPage, which picks the login or main screen.
 */
package com.zenrovo.jd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.service.ADIntentService;
import com.zenrovo.jd.utils.AppManager;
import com.zenrovo.jd.utils.VersionManager;

import java.io.File;
import java.util.List;

public class WelcomeActivity extends Activity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_version)
    TextView tv_version;


    /**
     * Created once in start and reused on later calls; onDestroy cancels it so nextPage cannot
     * fire after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * 广告图片下载路径
     */
    private String adDirPath;
    /**
     * 最后显示的广告文件地址
     */
    private String showFilePath = "";
    /**
     * Set in showAd before the request is sent and read in the response callback, which checks it
     * for null before using it as the download target.
     */
    private File adDir;
    /**
     * 旧广告文件地址
     */
    private String oldAdFilePath;
    /**
     * 最后新广告文件地址
     */
    private String newAdFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws when it adds the
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView so that ivAd and tv_version resolve against the
        // inflated layout.
        ButterKnife.bind(this);

        // Paired with removeActivity in onDestroy so AppManager tracks only live screens.
        AppManager.getAppManager().addActivity(this);

        adDirPath = getApplicationContext().getExternalCacheDir() + File.separator + "ad";
        oldAdFilePath = getApplicationContext().getExternalCacheDir() + File.separator + "ad.jpg";
        newAdFilePath = getApplicationContext().getExternalCacheDir() + File.separator + "ad_new.jpg";

        tv_version.setText(String.valueOf(VersionManager.getVersionName(this)));

        showAd();
        start();
    }

    /**
     * 显示广告
     */
    private void showAd() {
        // Files at these two fixed names are deleted on every launch, so only images inside the ad
        // directory are ever displayed.
        RxFileTool.deleteFile(oldAdFilePath);
        RxFileTool.deleteFile(newAdFilePath);

        RxFileTool.createOrExistsDir(adDirPath);
        adDir = new File(adDirPath);
        // The flag is written only by a successful advert response, so the cached image appears
        // only if an earlier launch received an advert.
        if (RxSPTool.getBoolean(this, "showAd") && RxFileTool.isFileExists(adDir)) {
            List<File> list = RxFileTool.listFilesInDir(adDir);
            if (list.size() > 0) {
                // The last entry of the listing is used; with three files, for example, index 2 is
                // shown and the others are ignored.
                showFilePath = list.get(list.size() - 1).getPath();
            }
            // An empty directory leaves showFilePath unset, so Picasso is not called and ivAd
            // keeps its layout image.
            if (!TextUtils.isEmpty(showFilePath)) {
                Picasso.get()
                        .load(RxFileTool.getFileByPath(showFilePath))
                        .fit()
                        .centerCrop()
                        .into(ivAd);
            }
        }
        // The request goes out whether or not a cached image was shown, so the directory and the
        // flag are refreshed for the next launch.
        getOpenAdvert();
    }

    private void getOpenAdvert() {
        // The request is tagged with this activity, so onDestroy can cancel it by tag.
        OkGo.<BaseResponse<String>>post("https://203.0.113.10/api/api/open/getOpenAdvert")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<String>>(WelcomeActivity.this, false) {
                    @Override
                    protected void success(BaseResponse<String> response) {
                        // data holds the advert's download path, and its last path segment becomes
                        // the local file name.
                        if (response != null&&!TextUtils.isEmpty(response.getData())) {
                            Intent intentService = new Intent(WelcomeActivity.this, ADIntentService.class);
                            String data =response.getData() ;
                            if (!TextUtils.isEmpty(data)) {
                                String[] segments = data.split("/");
                                // The length check matters for data such as "/", which splits to
                                // zero elements; "x/y/a1.jpg" splits to three, giving the file
                                // name "a1.jpg".
                                if (segments.length > 0) {
                                    String fileName = segments[segments.length - 1];
                                    // The download starts only when no file with that name is in
                                    // the directory yet, so repeating the same advert fetches it
                                    // once.
                                    if (adDir != null && !RxFileTool.isFileExists(adDir + File.separator + fileName)) {
                                        intentService.putExtra("downUrl", response.getData());
                                        intentService.putExtra("adDir", adDir.getPath());
                                        intentService.putExtra("fileName", fileName);
                                        startService(intentService);
                                    }
                                }
                                ivAd.setVisibility(View.VISIBLE);
                            } else {
                                ivAd.setVisibility(View.INVISIBLE);
                            }
                            // Setting the flag lets the next launch display whatever the service
                            // has saved in the ad directory.
                            RxSPTool.putBoolean(getApplicationContext(), "showAd", true);

                        } else {
                            // A null response or empty data clears the flag, so the next launch
                            // shows no cached advert even if files remain.
                            RxSPTool.remove(WelcomeActivity.this, "showAd");
                        }
                    }
                });

    }

    private void start() {
        if (countDownTimer == null) {
            // Three seconds in one-second ticks; onTick does nothing, so only onFinish matters.
            countDownTimer = new CountDownTimer(3 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    nextPage();
                }
            };
        }
        countDownTimer.start();
    }

    private void nextPage() {
        // The choice rests only on whether a non-empty authorization string is stored; both
        // targets get checkVersion=true, and finish removes the splash from the back stack.
        if (TextUtils.isEmpty(RxSPTool.getString(JdHomeApplication.getInstance(), "authorization"))) {
            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class)
                    .putExtra("checkVersion", true));
            finish();
        } else {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class)
                    .putExtra("checkVersion", true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early stops its timer and its advert request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Unregisters the activity added in onCreate.
        AppManager.getAppManager().removeActivity(this);
    }
}
