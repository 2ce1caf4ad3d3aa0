/*
 * Checks JsonCallback through OkGo against the test server. A request made with the dialog flag on
 * shows a loading dialog with the given text until the parsed body reaches success. A request with
 * the flag off opens no new dialog. A stopped server leads to error with a null body and a
 * network-failure toast. Each test builds a plain Robolectric activity as the callback's host,
 * records what the callback receives in an Outcome and polls it with waitFor.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lzy.okgo.OkGo;
import com.zenrovo.jd.constants.API;
import com.zenrovo.jd.model.response.IsNewVersionResponse;
import com.zenrovo.jd.model.response.LoginResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The base layer's rules the jobs rest on: JsonCallback's loading dialog around an answer, and no answer at all. */
public class BaseLayerTest extends JobTestBase {

    /** What a callback was handed: the success body, the error body, whether error ran. */
    static final class Outcome<T> {
        /**
         * Written by the request's callback and read by waitFor's polls; both bodies stay null
         * until a callback sets them.
         */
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
        // Taken right after execute and before the answer arrives, so the latest dialog is the one
        // JsonCallback opened for this request.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(allText(loading.getWindow().getDecorView()).contains("加载中"));
        waitFor(() -> out.success != null);
        assertTrue(out.success.getData().getUrl().endsWith("/web.html?page=download"));
        // The same dialog is closed by the time success has run.
        assertFalse(loading.isShowing());

        // The same Outcome is reused: this callback clears success, so the waitFor below ends only
        // when the second answer has arrived.
        OkGo.<BaseResponse<IsNewVersionResponse>>post(API.IS_NEW_VERSION).execute(new JsonCallback<BaseResponse<IsNewVersionResponse>>(host, false) {
            @Override
            protected void success(BaseResponse<IsNewVersionResponse> t) {
                out.success = null;
            }
        });
        // With the flag off no dialog is opened, so the latest dialog is still the first request's
        // one.
        assertTrue(ShadowDialog.getLatestDialog() == loading);
        waitFor(() -> out.success == null);
    }

    @Test
    public void noAnswerShowsTheNetworkMessageAndCallsError() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Outcome<BaseResponse<LoginResponse>> out = new Outcome<>();
        // Stopping the shared server before the request means no answer comes back at all.
        server.stop();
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
        // Error runs with a null body when there is nothing to parse, and success never runs.
        assertNull(out.error);
        assertNull(out.success);
        assertEquals("网络连接失败，请稍后重试", toast());
    }
}
