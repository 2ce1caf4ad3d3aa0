package com.zenrovo.jd.plugins.okgo;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.dialog.RxDialogLoading;
import com.zenrovo.jd.application.JdHomeApplication;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.base.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * okgo callback for the app's JSON envelope ({@link BaseResponse}). It sends and keeps the session
 * token ("authorization"), shows a loading dialog while the request runs (unless asked not to),
 * parses the body into T (the type argument of the anonymous subclass) and calls
 * {@link #success} when the code is {@link API#SUCCESS}; otherwise it shows the server's message
 * and calls {@link #error}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final String AUTHORIZATION = "authorization";

    private final Activity activity;
    private final boolean showLoading;
    private final String loadingText;
    private RxDialogLoading loadingDialog;

    public JsonCallback(Activity activity) {
        this(activity, true);
    }

    public JsonCallback(Activity activity, boolean showLoading) {
        this(activity, showLoading, null);
    }

    public JsonCallback(Activity activity, boolean showLoading, String loadingText) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadingText = loadingText;
    }

    /**
     * 请求成功且 code 为 API.SUCCESS
     */
    protected abstract void success(T t);

    /**
     * 请求失败：服务端返回的错误（参数为解析出的返回体），或网络错误（参数为 null）
     */
    public void error(T t) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        String token = RxSPTool.getString(activity, AUTHORIZATION);
        if (!TextUtils.isEmpty(token)) {
            request.headers(AUTHORIZATION, token);
        }
        if (showLoading && !activity.isFinishing()) {
            loadingDialog = new RxDialogLoading(activity);
            if (loadingText != null) {
                loadingDialog.setLoadingText(loadingText);
            }
            loadingDialog.show();
        }
    }

    /**
     * Runs on the network thread. A token in the answer's "authorization" header replaces the kept
     * one.
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String token = response.header(AUTHORIZATION);
        if (!TextUtils.isEmpty(token)) {
            RxSPTool.putString(activity, AUTHORIZATION, token);
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(body.string(), type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T t = response.body();
        BaseResponse<?> baseResponse = t instanceof BaseResponse ? (BaseResponse<?>) t : null;
        if (baseResponse != null && API.SUCCESS.equals(baseResponse.getCode())) {
            success(t);
        } else {
            JdHomeApplication.getInstance().showMessageToast(baseResponse == null ? "数据解析失败" : baseResponse.getMsg());
            error(t);
        }
    }

    @Override
    public void onError(Response<T> response) {
        JdHomeApplication.getInstance().showMessageToast("网络连接失败，请稍后重试");
        error(null);
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing() && !activity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
