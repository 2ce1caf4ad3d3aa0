/*
 * Shows the store's clerks as a paged list and lets the user add, edit and delete them through
 * dialogs, each action being one HTTP POST. initView builds the adapter over the shared
 * employeeList and fetches the first page. A pull-up load sets nextIndex to the last row's id and
 * fetches again, so the server gets a cursor rather than a page number. An empty nextIndex marks a
 * first-page load that replaces the list. Add and edit reset it to null and reload from the top,
 * while delete removes the row locally.
 */
package com.zenrovo.jd.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zenrovo.jd.R;
import com.zenrovo.jd.adapter.EmployeeListAdapter;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.base.adapter.BaseQuickAdapter;
import com.zenrovo.jd.model.response.EmployeeListResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.FullyLinearLayoutManager;
import com.zenrovo.jd.view.dialog.AddEmployeeDialog;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListActivity extends BaseActivity {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_list)
    PullableRecyclerView rvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private EmployeeListAdapter adapter;
    /**
     * Backing list handed to the adapter. It is only changed in place (clear, addAll, remove) and
     * each change is followed by a notify call, so the adapter always reads this same instance.
     */
    private List<EmployeeListResponse> employeeList = new ArrayList<>();
    private AddEmployeeDialog addEmployeeDialog;
    /**
     * Paging cursor. Null or empty means fetch the first page and replace the list; otherwise it
     * holds the id of the last loaded row and is sent so the server returns rows after it.
     */
    private String nextIndex;
    /**
     * A separate dialog instance from the add dialog, so the values prefilled for editing never
     * land in the add form.
     */
    private AddEmployeeDialog editEmployeeDialog;
    /**
     * Row last picked by deleteEmployee or editEmployee; overwritten on every such call.
     */
    private EmployeeListResponse item;
    private CommonDialog confirmDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_employee_list);
        setWhiteTitleBar("店员管理");
        setTitleRightText("添加店员");
        setTitleRightTextColor(ContextCompat.getColor(this, R.color.text_blue));
        showTitleRight();
        adapter = new EmployeeListAdapter(employeeList);
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        getEmployeeList();
    }

    @Override
    protected void initListener() {
        setTitleRightClickListener(view -> {
            showAddEmployeeDialog();
        });
        // Only pull-up loading is used; onRefresh below is left empty.
        refreshView.setPullDownEnable(false);// 设置是否可以下拉刷新
        refreshView.setPullUpEnable(true);// 设置是否可以上拉刷新
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The Handler is created on the main thread here, so the load runs on the main
                // thread after a 300 ms delay.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // With no rows there is no last id to page from, so the spinner is ended
                        // without a request.
                        if (employeeList == null || employeeList.size() <= 0) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            return;
                        }
                        EmployeeListResponse item = employeeList.get(employeeList.size() - 1);
                        if (item == null || TextUtils.isEmpty(item.getId())) {
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            return;
                        }
                        // Example: loaded rows with ids 11, 12, 13 give nextIndex "13" for the
                        // next request.
                        nextIndex = item.getId();
                        getEmployeeList();
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position no longer fits the list, which also protects the
                // get(position) calls in the dialog methods.
                if (position < 0 || position >= employeeList.size()) {
                    return;
                }
                if (view.getId() == R.id.tv_del) {
                    showDeleteEmployeeDialog(position);
                } else if (view.getId() == R.id.tv_edit) {
                    showEditEmployeeDialog(position);
                }
            }
        });

    }

    private void getEmployeeList() {
        HttpParams params = new HttpParams();
        // The parameter is omitted for the first page.
        if (!TextUtils.isEmpty(nextIndex)) {
            params.put("nextIndex", nextIndex);
        }
        OkGo.<BaseResponse<List<EmployeeListResponse>>>post("https://203.0.113.10/api/api/app/homeStore/list")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<EmployeeListResponse>>>(this) {
                    @Override
                    public void success(BaseResponse<List<EmployeeListResponse>> response) {
                        if (response != null) {
                            // A first-page load replaces the rows; a paged load appends to them.
                            if (TextUtils.isEmpty(nextIndex)) {
                                employeeList.clear();
                            }
                            if (response.getData() != null) {
                                employeeList.addAll(response.getData());
                            }
                            // A full refresh covers both the replace and the append case.
                            adapter.notifyDataSetChanged();
                            if (employeeList == null || employeeList.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);
                            }
                            // Only a pull-up load started the load-more spinner, so only that path
                            // ends it.
                            if (!TextUtils.isEmpty(nextIndex)) {
                                //上拉加载完成
                                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    }
                });
    }

    private void deleteEmployee(final int position) {
        String id = null;
        // Resolves the id from the current list; an out-of-range position or a row without an id
        // leaves id null and the method returns early.
        if (employeeList != null && position >= 0 && position < employeeList.size()) {
            item = employeeList.get(position);
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                id = item.getId();
            }
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The confirmation closes before the request is sent, not after the response.
        if (!isFinishing() && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // The row is captured now because the field item can be replaced by another selection
        // before the response arrives.
        final EmployeeListResponse deleted = item;
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/homeStore/delete")
                .tag(this)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response != null) {
                            Object data = response.getData();
                            if (data != null && data instanceof String) {
                                showMessageToast((String) data);
                            } else {
                                showMessageToast("删除成功");
                            }
                            // The row is found again by equals instead of reusing position, since
                            // a reload may have shifted or removed it meanwhile; -1 skips the
                            // removal.
                            int at = employeeList.indexOf(deleted);
                            if (at >= 0) {
                                employeeList.remove(at);
                                adapter.notifyItemRemoved(at);
                                // Rows after the removed one get rebound so their click positions
                                // match. Example: 5 rows, delete at 2 leaves 4, so the range is
                                // (2, 2).
                                adapter.notifyItemRangeChanged(at, employeeList.size() - at);
                            }
                            // Swaps to the empty view once the last row is gone.
                            if (employeeList.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void addEmployee() {
        // Name is checked before mobile; only the first missing field is reported.
        if (TextUtils.isEmpty(addEmployeeDialog.getName())) {
            showMessageToast("请输入店员姓名");
            return;
        }
        if (TextUtils.isEmpty(addEmployeeDialog.getMobile())) {
            showMessageToast("请输入店员手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("name", addEmployeeDialog.getName());
        params.put("phone", addEmployeeDialog.getMobile());
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/homeStore/add")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response != null) {
                            Object data = response.getData();
                            if (data != null && data instanceof String) {
                                showMessageToast((String) data);
                            } else {
                                showMessageToast("添加成功");
                            }
                            // The add dialog is reused between shows, so its fields are cleared
                            // for the next open.
                            addEmployeeDialog.clearMobile();
                            addEmployeeDialog.clearName();
                            if (!isFinishing() && addEmployeeDialog.isShowing()) {
                                addEmployeeDialog.dismiss();
                            }
                            // Resetting the cursor makes the reload a first-page load, which
                            // clears the list so the new clerk appears in server order.
                            nextIndex = null;
                            getEmployeeList();
                        }
                    }
                });
    }

    private void editEmployee(final int position) {
        String id = null;
        if (employeeList != null && position >= 0 && position < employeeList.size()) {
            item = employeeList.get(position);
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                id = item.getId();
            }
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (TextUtils.isEmpty(editEmployeeDialog.getName())) {
            showMessageToast("请输入店员姓名");
            return;
        }
        if (TextUtils.isEmpty(editEmployeeDialog.getMobile())) {
            showMessageToast("请输入店员手机号");
            return;
        }
        // Unlike adding, the edit dialog closes before the request. Its fields are cleared only on
        // success.
        if (!isFinishing() && editEmployeeDialog.isShowing()) {
            editEmployeeDialog.dismiss();
        }
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("name", editEmployeeDialog.getName());
        params.put("phone", editEmployeeDialog.getMobile());
        OkGo.<BaseResponse<Object>>post("https://203.0.113.10/api/api/app/homeStore/edit")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response != null) {
                            Object data = response.getData();
                            if (data != null && data instanceof String) {
                                showMessageToast((String) data);
                            } else {
                                showMessageToast("编辑成功");
                            }
                            editEmployeeDialog.clearMobile();
                            editEmployeeDialog.clearName();
                            if (!isFinishing() && editEmployeeDialog.isShowing()) {
                                editEmployeeDialog.dismiss();
                            }
                            // Reloads from the first page so the edited values come from the
                            // server.
                            nextIndex = null;
                            getEmployeeList();
                        }
                    }
                });
    }

    private void showAddEmployeeDialog() {
        // Created once and reused; typed text stays until a successful add clears it.
        if (addEmployeeDialog == null) {
            addEmployeeDialog = new AddEmployeeDialog(this);
        }
        // Listeners are set again on every show.
        addEmployeeDialog.setOnOkButtonClickListener(view -> {
            addEmployee();
        }).setTitle("添加店员").setOnCancelButtonClickListener(view -> {
            if (!isFinishing() && addEmployeeDialog.isShowing()) {
                addEmployeeDialog.dismiss();
            }
        });
        if (!isFinishing() && !addEmployeeDialog.isShowing()) {
            addEmployeeDialog.show();
        }
    }

    private void showDeleteEmployeeDialog(final int position) {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this);
        }
        // The position was already range-checked by the item child click listener.
        EmployeeListResponse item = employeeList.get(position);
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }
        // The confirmation shows the clerk's phone, or an empty message when none is set.
        String mobile = TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone();
        confirmDialog.setTitle("是否删除店员").setMessage(mobile).setOk("确定").setCancel("取消").
                showOkBtn(true).showCancelBtn(true).setOkTextColor(R.color.text_red).
                setOnOkButtonClickListener(view -> {
                    // The position captured when the dialog opened is used when OK is pressed.
                    deleteEmployee(position);
                }).setOnCancelButtonClickListener(view -> {
            if (!isFinishing() && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        });
        if (!isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void showEditEmployeeDialog(final int position) {
        if (editEmployeeDialog == null) {
            editEmployeeDialog = new AddEmployeeDialog(this);
        }
        EmployeeListResponse item = employeeList.get(position);
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }
        // The dialog is prefilled with the row's current phone and name, and OK is bound to this
        // row's position.
        editEmployeeDialog.setMobile(item.getPhone()).setName(item.getName()).setOnOkButtonClickListener(view -> {
            editEmployee(position);
        }).setTitle("编辑店员").setOnCancelButtonClickListener(view -> {
            if (!isFinishing() && editEmployeeDialog.isShowing()) {
                editEmployeeDialog.dismiss();
            }
        });
        if (!isFinishing() && !editEmployeeDialog.isShowing()) {
            editEmployeeDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the confirmation dialog if it is still showing before the activity is torn down.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
