/*
 * Shows students' duty declarations for the current term and lets users of type 1 or 4 approve or
 * reject ones still at verify status 1. loadRecords queries by student id when the user type is 2
 * and by class id otherwise. showItem receives both the list and the verify reply and tells them
 * apart by request code. A row tap opens the verify dialog only when both the user-type and status
 * checks pass. The chosen status goes out through verify, which first stores the row position so
 * the reply can replace that row in place.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.OwnMSAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.OwnMSPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 服务他人（教师、家长）：学生本学期的岗位申报。教师点未审核的申报可审核通过或不通过；家长只看
 * 自己孩子的申报。
 */
public class OwnMSActivity extends BaseActivity<ReviewView, OwnMSPresenter> implements ReviewView {

    /**
     * 请求码：申报列表、审核
     */
    static final int CODE_LIST = 1;
    /**
     * showItem treats every code other than CODE_LIST as a verify reply.
     */
    static final int CODE_VERIFY = 2;

    RecyclerView recyclerView;
    TextView emptyText;
    OwnMSAdapter adapter;
    /**
     * Replaced by each list reply; item clicks index into it, so it has to match the list the
     * adapter shows.
     */
    List<OwnMsBean> records;

    private String title;
    private UserBean user;
    private String termId;
    /**
     * 正在审核的申报在列表中的位置
     */
    private int verifyPosition;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        title = bundle == null ? null : bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_ms;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(TextUtils.isEmpty(title) ? "服务他人" : title);
        initToolbar();
        emptyText = (TextView) findView(R.id.tv_empty);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        // The latest locally stored user; its type decides both which list is queried and whether
        // rows can be verified.
        user = DataSupport.findLast(UserBean.class);
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        records = new ArrayList<>();
        adapter = new OwnMSAdapter(records);
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OwnMsBean record = records.get(position);
                // User types 1 and 4 may verify; every other type can only view.
                boolean teacher = user.getUserType() == 1 || user.getUserType() == 4;
                // Only records still at verify status 1 open the dialog; taps on any other row do
                // nothing.
                if (teacher && record.getVerifyStatus() == 1) {
                    showVerifyDialog(position, record);
                }
            }
        });
    }

    private void loadRecords() {
        OwnRequest request = new OwnRequest();
        request.setUserId(user.getUserId());
        request.setTermId(termId);
        // User type 2 lists one student's declarations by student id; every other type lists the
        // whole class by class id.
        if (user.getUserType() == 2) {
            request.setStudentId(user.getStudentId());
        } else {
            request.setClassId(user.getClassId());
        }
        presenter.getOwnMsList(request, CODE_LIST);
    }

    private void showVerifyDialog(final int position, final OwnMsBean record) {
        // The title joins the declarer's name and the duty name; an empty description is shown as
        // the placeholder text.
        new AlertDialog.Builder(this)
                .setTitle(record.getCreateUserName() + ":" + record.getDutyName())
                .setMessage(TextUtils.isEmpty(record.getDescription()) ? "无" : record.getDescription())
                .setNeutralButton("取消", null)
                .setNegativeButton("不通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reject button sends status 3.
                        verify(position, record, 3);
                    }
                })
                .setPositiveButton("通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The approve button sends status 2.
                        verify(position, record, 2);
                    }
                })
                .show();
    }

    private void verify(int position, OwnMsBean record, int status) {
        // Stored before the request because the reply carries no position; only the most recent
        // verify is tracked.
        verifyPosition = position;
        OwnRequest request = new OwnRequest();
        // The request carries only the record id, the acting user and the new status.
        request.setId(record.getId());
        request.setUserId(user.getUserId());
        request.setVerifyStatus(status);
        presenter.verifyOwnMs(request, CODE_VERIFY);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showItem(int code, Object data) {
        BaseBean bean = (BaseBean) data;
        if (code == CODE_LIST) {
            records = bean.getTarget() == null ? new ArrayList<OwnMsBean>() : (List<OwnMsBean>) bean.getTarget();
            // The empty text shows exactly when there are no records, including when the target
            // was null.
            emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setData(records);
        } else {
            // When the reply includes the updated record, it replaces the row at verifyPosition;
            // the toast is shown either way.
            if (bean.getTarget() != null) {
                adapter.updateItem(verifyPosition, (OwnMsBean) bean.getTarget());
            }
            ToastUtils.show(bean.getMessage());
        }
    }

    @Override
    public void showError(String msg) {

    }
}
