/*
 * Opens the FAQ list from home grid entry 3, checks that the first page shows ten numbered
 * questions, pulls up for a second page and opens a question's web page. Rows are read as joined
 * texts through ListSteps, and server.requests gives each page request's nextIndex.
 */
package com.zenrovo.jd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.jd.activity.QuestionListActivity;
import com.zenrovo.jd.activity.WebViewTwoActivity;

import java.util.List;

import org.junit.Test;

/** Job J41: the FAQ list, paged and numbered, opening a question's page. */
public class QuestionTest extends JobTestBase {
    private static final String LIST = "/api/api/app/question/list";

    @Test
    public void faqPagesNumbersAndOpensAQuestion() {
        signIn("13800138000");
        Intent intent = ListSteps.homeGrid(3);
        assertEquals(QuestionListActivity.class.getName(), intent.getComponent().getClassName());
        QuestionListActivity a = start(QuestionListActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitFor(() -> ListSteps.rows(list).size() == 10);
        // Numbers carry a leading zero and keep counting across pages: 01 to 10 on the first page,
        // then on to 12 after the pull.
        assertEquals("01、|如何生成收款码？|", ListSteps.rows(list).get(0));
        assertEquals("10、|如何查看历史账单？|", ListSteps.rows(list).get(9));
        assertEquals(null, server.requests(LIST).get(0).get("nextIndex"));
        ListSteps.pullUp(a.findViewById(R.id.refresh_view));
        waitFor(() -> ListSteps.rows(list).size() == 12);
        assertEquals("910", server.requests(LIST).get(1).get("nextIndex"));
        List<String> rows = ListSteps.rows(list);
        assertEquals("12、|如何联系客服？|", rows.get(11));

        // The second row opens its question's page; the URL is built on the test server's port,
        // with faq=902 for this question.
        click(list.getChildAt(1));
        Intent page = nextStarted();
        assertEquals(WebViewTwoActivity.class.getName(), page.getComponent().getClassName());
        WebViewTwoActivity.WebViewData data = (WebViewTwoActivity.WebViewData) page.getSerializableExtra("data");
        assertEquals("http://127.0.0.1:" + server.port() + "/web.html?faq=902", data.getUrl());
        assertEquals("顾客付款后多久到账？", data.getTitle());
    }
}
