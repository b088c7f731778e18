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
import com.albevik.BSGrowthViewing.api.OwnInfoModel;
import com.albevik.BSGrowthViewing.api.OwnMsModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 服务他人（教师、家长）：学生本学期的岗位申报。教师点未审核的申报可审核通过或不通过；家长只看
 * 自己孩子的申报。
 */
public class OwnMSActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView emptyText;
    OwnMSAdapter adapter;
    List<OwnMsBean> records;

    private String title;
    private UserBean user;
    private String termId;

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
                boolean teacher = user.getUserType() == 1 || user.getUserType() == 4;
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
        if (user.getUserType() == 2) {
            request.setStudentId(user.getStudentId());
        } else {
            request.setClassId(user.getClassId());
        }
        new OwnMsModel().getOwnMsList(request, new BaseRequestCallback<BaseBean<List<OwnMsBean>>>() {
            @Override
            protected void _onStarted() {
                showLoading();
            }

            @Override
            protected void _onSuccess(BaseBean<List<OwnMsBean>> data) {
                records = data.getTarget() == null ? new ArrayList<OwnMsBean>() : data.getTarget();
                emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(records);
            }

            @Override
            protected void _onFailed(Throwable throwable) {
            }

            @Override
            protected void _onEnd() {
                hideLoading();
            }
        });
    }

    private void showVerifyDialog(final int position, final OwnMsBean record) {
        new AlertDialog.Builder(this)
                .setTitle(record.getCreateUserName() + ":" + record.getDutyName())
                .setMessage(TextUtils.isEmpty(record.getDescription()) ? "无" : record.getDescription())
                .setNeutralButton("取消", null)
                .setNegativeButton("不通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verify(position, record, 3);
                    }
                })
                .setPositiveButton("通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verify(position, record, 2);
                    }
                })
                .show();
    }

    private void verify(final int position, OwnMsBean record, int status) {
        OwnRequest request = new OwnRequest();
        request.setId(record.getId());
        request.setUserId(user.getUserId());
        request.setVerifyStatus(status);
        new OwnInfoModel().getOwnMsDetail(request, new BaseRequestCallback<BaseBean<OwnMsBean>>() {
            @Override
            protected void _onStarted() {
                showLoading();
            }

            @Override
            protected void _onSuccess(BaseBean<OwnMsBean> data) {
                if (data.getTarget() != null) {
                    adapter.updateItem(position, data.getTarget());
                }
                ToastUtils.show(data.getMessage());
            }

            @Override
            protected void _onFailed(Throwable throwable) {
            }

            @Override
            protected void _onEnd() {
                hideLoading();
            }
        });
    }

    @Override
    protected void onViewClick(View view) {

    }
}
