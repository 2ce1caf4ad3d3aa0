/*
 * Application class for the whole process. It keeps a static handle to itself and starts crash
 * reporting, two utility libraries, the OkGo HTTP client and the image loader plus picker, all in
 * onCreate. It also holds three process-wide flags for one-time popups, a background check,
 * logout, a centred text toast and a font loader. Logout clears the stored authorization value,
 * re-arms the ad flag and sends the user to LoginActivity on a fresh task.
 */
package com.zenrovo.jd.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTool;
import com.zenrovo.jd.BuildConfig;
import com.zenrovo.jd.R;
import com.zenrovo.jd.activity.LoginActivity;
import com.zenrovo.jd.plugins.imageloader.UILImageLoader;
import com.zenrovo.jd.utils.AppManager;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class JdHomeApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application
     * object is created.
     */
    private static JdHomeApplication instance;
    /**
     * These three flags live only in memory, so they return to true whenever the process restarts;
     * only showMainAd is also reset by logout.
     */
    private static boolean showMainAd = true;                //显示首页广告
    private static boolean showMainRebaseDialog = true;      //显示获取返利明细按钮指引弹窗
    private static boolean showPermissionDialog = true;      //显示权限申请弹窗

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in the secondary dex files
        // can load during the init calls.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Bugly is set up first so it is in place while the other libraries initialise; the
        // instance is stored before any of them run.
        super.onCreate();
        instance = this;
        initBugly();
        initRxTool();
        initOkgo();
        initBlankjUtil();
        initImageLoader();
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.BUGLY_APPID, BuildConfig.BUGLY_IS_DEBUG);  //false 不开启debug
    }

    /**
     * 初始化RxTool
     */
    private void initRxTool() {
        RxTool.init(this);
    }

    private void initBlankjUtil() {
        Utils.init(this);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // The global ImageLoader has to be initialised before UILImageLoader is handed to the
        // picker, which loads its thumbnails through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new UILImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // The limit of 9 applies to multi-select; setMultiMode(false) below puts the picker in
        // single selection, and with cropping off the crop box and output sizes are stored but not
        // used for cropping.
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);     //保存文件的高度。单位像素
        imagePicker.setMultiMode(false);  //单选模式
    }

    /**
     * 初始化okgo网络请求框架
     */
    private void initOkgo() {
        // One builder gathers the timeouts and the logging interceptor and is built once into the
        // client OkGo uses for every request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BASIC logs the request and response lines only: the bodies carry passwords, codes and bank details.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);       //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色

        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        builder.addInterceptor(loggingInterceptor);

        //全局公共头
        HttpHeaders headers = new HttpHeaders();

        //OkGo.getInstance()配置管理
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1L)                              //全局统一缓存时间，永不过期
                .setRetryCount(3)                               //全局统一超时重连次数，三次
                .addCommonHeaders(headers);
    }

    /**
     * 获取App实例
     */
    public static JdHomeApplication getInstance() {
        return instance;
    }

    /**
     * 判断当前APP是否在后台运行
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("Background App:", processInfo.processName);
                    return true;
                } else {
                    Log.i("Foreground App:", processInfo.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 退出
     */
    public void logout() {
        // Drops the stored "authorization" value, and re-arms showMainAd so the home ad shows
        // again after the next login.
        RxSPTool.remove(RxTool.getContext(), "authorization");
        showMainAd = true;
        // If the login screen is already on top, only the stored value is cleared, so a second
        // login screen is not stacked on the first.
        if (AppManager.getAppManager().getCurrentActivity() instanceof LoginActivity)
            return;
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed because this is started from the application context; CLEAR_TASK
        // removes every existing screen so back cannot return to a logged-in page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 显示文字
     */
    public void showMessageToast(String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The gravity is set on ToastUtils globally, so it also applies to later toasts that use
        // the same utility.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View view = ToastUtils.showCustomShort(R.layout.text_toast);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        // The text is only set if the toast layout contains tv_msg.
        if (tv_msg != null) {
            tv_msg.setText(message);
        }
    }

    public Typeface getCFDinFont() {
        // Each call reads the font file from assets again and builds a new Typeface.
        return Typeface.createFromAsset(getAssets(), "CFDinRg.ttf");
    }

    /**
     * 是否显示首页广告
     */
    public static boolean isShowMainAd() {
        return JdHomeApplication.showMainAd;
    }

    /**
     * 设置是否显示首页广告
     */
    public static void setShowMainAd(boolean showMainAd) {
        JdHomeApplication.showMainAd = showMainAd;
    }

    public static boolean isShowMainRebaseDialog() {
        return JdHomeApplication.showMainRebaseDialog;
    }

    public static void setShowMainRebaseDialog(boolean showMainRebaseDialog) {
        JdHomeApplication.showMainRebaseDialog = showMainRebaseDialog;
    }

    public static boolean isShowPermissionDialog() {
        return showPermissionDialog;
    }

    public static void setShowPermissionDialog(boolean showPermissionDialog) {
        JdHomeApplication.showPermissionDialog = showPermissionDialog;
    }
}
