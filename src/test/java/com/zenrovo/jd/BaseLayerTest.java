package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.adapter.EmployeeListAdapter;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.EmployeeListResponse;
import com.zenrovo.jd.model.response.IsNewVersionResponse;
import com.zenrovo.jd.model.response.LoginResponse;
import com.zenrovo.jd.model.response.baitiao.QueryIndexBoxResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The base layer's rules the jobs rest on: JsonCallback's branches and token, BaseQuickAdapter's binding and clicks. */
public class BaseLayerTest extends JobTestBase {

    /** What a callback was handed: the success body, the error body, whether error ran. */
    static final class Outcome<T> {
        T success, error;
        boolean failed;
    }

    @Test
    public void successOnCodeOkWithTheParsedDataAndTheLoadingDialogClosed() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Outcome<BaseResponse<IsNewVersionResponse>> out = new Outcome<>();
        OkGo.<BaseResponse<IsNewVersionResponse>>post(API.IS_NEW_VERSION).execute(new JsonCallback<BaseResponse<IsNewVersionResponse>>(host, true, "加载中") {
            @Override
            protected void success(BaseResponse<IsNewVersionResponse> t) {
                out.success = t;
            }
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(allText(loading.getWindow().getDecorView()).contains("加载中"));
        waitFor(() -> out.success != null);
        assertTrue(out.success.getData().getUrl().endsWith("/web.html?page=download"));
        assertFalse(loading.isShowing());

        OkGo.<BaseResponse<IsNewVersionResponse>>post(API.IS_NEW_VERSION).execute(new JsonCallback<BaseResponse<IsNewVersionResponse>>(host, false) {
            @Override
            protected void success(BaseResponse<IsNewVersionResponse> t) {
                out.success = null;
            }
        });
        assertTrue(ShadowDialog.getLatestDialog() == loading);
        waitFor(() -> out.success == null);
    }

    @Test
    public void failureCodeShowsTheServersMessageAndCallsError() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Outcome<BaseResponse<LoginResponse>> out = new Outcome<>();
        OkGo.<BaseResponse<LoginResponse>>post(API.PASS_LOGIN).params("username", "13800138000").params("password", "wrong1")
                .execute(new JsonCallback<BaseResponse<LoginResponse>>(host) {
                    @Override
                    protected void success(BaseResponse<LoginResponse> t) {
                        out.success = t;
                    }

                    @Override
                    public void error(BaseResponse<LoginResponse> t) {
                        out.error = t;
                        out.failed = true;
                    }
                });
        waitFor(() -> out.failed);
        assertEquals("50000", out.error.getCode());
        assertEquals("账号或密码错误", LoginTest.toast());
        assertNull(out.success);
        assertEquals("", RxSPTool.getString(app, "authorization"));

        // no answer at all: the network message and error(null)
        server.stop();
        out.failed = false;
        OkGo.<BaseResponse<LoginResponse>>post(API.PASS_LOGIN).execute(new JsonCallback<BaseResponse<LoginResponse>>(host, false) {
            @Override
            protected void success(BaseResponse<LoginResponse> t) {
                out.success = t;
            }

            @Override
            public void error(BaseResponse<LoginResponse> t) {
                out.error = t;
                out.failed = true;
            }
        });
        waitFor(() -> out.failed);
        assertNull(out.error);
        assertEquals("网络连接失败，请稍后重试", LoginTest.toast());
    }

    private Outcome<BaseResponse<QueryIndexBoxResponse>> indexBox(Activity host) {
        Outcome<BaseResponse<QueryIndexBoxResponse>> out = new Outcome<>();
        OkGo.<BaseResponse<QueryIndexBoxResponse>>post(API.QUERY_INDEX_BOX).execute(new JsonCallback<BaseResponse<QueryIndexBoxResponse>>(host, false) {
            @Override
            protected void success(BaseResponse<QueryIndexBoxResponse> t) {
                out.success = t;
                out.failed = true;
            }

            @Override
            public void error(BaseResponse<QueryIndexBoxResponse> t) {
                out.error = t;
                out.failed = true;
            }
        });
        waitFor(() -> out.failed);
        return out;
    }

    @Test
    public void tokenFromTheLoginAnswerIsKeptAndSentOnLaterRequests() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Outcome<BaseResponse<QueryIndexBoxResponse>> before = indexBox(host);
        assertEquals("40001", before.error.getCode());
        assertEquals("登录已失效，请重新登录", LoginTest.toast());

        Outcome<BaseResponse<LoginResponse>> login = new Outcome<>();
        OkGo.<BaseResponse<LoginResponse>>post(API.PASS_LOGIN).params("username", "13800138000").params("password", "abc123")
                .execute(new JsonCallback<BaseResponse<LoginResponse>>(host) {
                    @Override
                    protected void success(BaseResponse<LoginResponse> t) {
                        login.success = t;
                    }
                });
        waitFor(() -> login.success != null);
        assertEquals(32, RxSPTool.getString(app, "authorization").length());

        Outcome<BaseResponse<QueryIndexBoxResponse>> after = indexBox(host);
        assertEquals(API.SUCCESS, after.success.getCode());
        assertFalse(after.success.getData().getShow());
    }

    @Test
    public void adapterBindsRowsAndReportsRowAndChildClicks() {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<EmployeeListResponse> employees = new ArrayList<>();
        employees.add(employee("王芳", "13700001111"));
        employees.add(employee("李强", "13700002222"));
        EmployeeListAdapter adapter = new EmployeeListAdapter(employees);
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("row " + position));
        adapter.setOnItemChildClickListener((a, view, position) ->
                clicks.add((view.getId() == R.id.tv_del ? "del " : view.getId() == R.id.tv_edit ? "edit " : "? ") + position));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("李强|13700002222|2|编辑|删除|", allText(list.getChildAt(1)));

        list.getChildAt(1).performClick();
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();
        assertEquals(List.of("row 1", "edit 0", "del 1"), clicks);

        // the adapter keeps the caller's list: a change shows after a notify
        employees.add(0, employee("张伟", "13700003333"));
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("张伟|13700003333|1|编辑|删除|", allText(list.getChildAt(0)));
        list.getChildAt(2).findViewById(R.id.tv_del).performClick();
        assertEquals("del 2", clicks.get(3));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    private static EmployeeListResponse employee(String name, String phone) {
        EmployeeListResponse e = new EmployeeListResponse();
        e.setName(name);
        e.setPhone(phone);
        return e;
    }
}
