/*
 * Lets a student declare a duty held this term and lists the student's own earlier declarations
 * under the form. initData reads the last stored UserBean and the current term, then loadRecords
 * asks the presenter for the list under CODE_LIST. showItem receives both that list and the submit
 * reply and tells them apart by request code. Tapping a child view in a history row copies that
 * record into the form and keeps its id in editingId, so the next submit carries that id. After
 * any submit reply the form is cleared and the list is reloaded.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.OwnCommitHistroyAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.OwnCommitPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 服务他人（学生）：申报本学期担任的班级或学校岗位，下方是自己的申报记录；点记录的"修改"把它
 * 填回表单，再提交即修改。
 */
public class OwnCommitActivity extends BaseActivity<ReviewView, OwnCommitPresenter> implements ReviewView {

    /**
     * 请求码：申报记录、提交申报
     */
    static final int CODE_LIST = 1;
    /**
     * showItem never compares against this value: every reply whose code is not CODE_LIST is
     * handled as a submit reply.
     */
    static final int CODE_COMMIT = 2;

    RadioGroup typeGroup;
    EditText nameEdit;
    EditText countEdit;
    EditText descriptionEdit;
    TextView commitText;
    RecyclerView recyclerView;
    OwnCommitHistroyAdapter adapter;
    /**
     * Each list reply replaces this list, which is then handed to the adapter; child clicks index
     * into it, so it has to be the same list the adapter is showing.
     */
    List<OwnMsBean> records;

    private String title;
    private UserBean user;
    private String termId;
    /**
     * 正在修改的申报，新申报时为 null
     */
    private String editingId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no bundle or no title extra, the field stays null and initView falls back to the
        // default title.
        title = bundle == null ? null : bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_commit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(TextUtils.isEmpty(title) ? "服务他人" : title);
        initToolbar();
        typeGroup = (RadioGroup) findView(R.id.rg_type);
        nameEdit = (EditText) findView(R.id.et_duty_name);
        countEdit = (EditText) findView(R.id.et_duty_count);
        descriptionEdit = (EditText) findView(R.id.et_description);
        commitText = (TextView) findView(R.id.tv_commit);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        // The most recently saved UserBean in the local LitePal store; newRequest reads it, so it
        // must be loaded before the first request.
        user = DataSupport.findLast(UserBean.class);
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        records = new ArrayList<>();
        adapter = new OwnCommitHistroyAdapter(records);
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
        setOnClick(commitText);
        // Fires for a child view inside a row rather than the row itself, and the position indexes
        // records, so the edit always uses the record currently displayed at that row.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter a, View view, int position) {
                edit(records.get(position));
            }
        });
    }

    /**
     * Base request shared by listing and submitting; it identifies the user, the student and the
     * term, and each caller adds its own fields.
     */
    private OwnRequest newRequest() {
        OwnRequest request = new OwnRequest();
        request.setUserId(user.getUserId());
        request.setStudentId(user.getStudentId());
        request.setTermId(termId);
        return request;
    }

    private void loadRecords() {
        presenter.getOwnMsList(newRequest(), CODE_LIST);
    }

    private void edit(OwnMsBean record) {
        // Storing the id is what makes the next submit change this record instead of creating a
        // new one.
        editingId = record.getId();
        // Duty type 2 checks the class button and any other value checks the school button, the
        // reverse of the mapping used in onViewClick.
        typeGroup.check(record.getDutyType() == 2 ? R.id.rb_class : R.id.rb_school);
        nameEdit.setText(record.getDutyName());
        // The count is numeric, so it is turned into text for the field; for example 3 becomes
        // "3".
        countEdit.setText(String.valueOf(record.getDutyCount()));
        descriptionEdit.setText(record.getDescription());
        commitText.setText("修改");
    }

    /**
     * Returns the form to new-declaration mode; the radio selection is left unchanged.
     */
    private void clearForm() {
        editingId = null;
        nameEdit.setText("");
        countEdit.setText("");
        descriptionEdit.setText("");
        commitText.setText("提交");
    }

    @Override
    protected void onViewClick(View view) {
        // Both inputs are trimmed, so a field holding only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String count = countEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入岗位名称!");
            return;
        }
        // The count has to parse to a positive integer; "0" gets the same prompt as an empty
        // field.
        if (TextUtils.isEmpty(count) || Integer.parseInt(count) <= 0) {
            ToastUtils.show("请输入服务次数!");
            return;
        }
        OwnRequest request = newRequest();
        // Null for a new declaration, or the id copied in by edit when changing one.
        request.setId(editingId);
        // The class button sends type 2; the school button, or no selection at all, sends 1.
        request.setDutyType(typeGroup.getCheckedRadioButtonId() == R.id.rb_class ? 2 : 1);
        request.setDutyName(name);
        request.setDutyCount(Integer.parseInt(count));
        request.setDescription(descriptionEdit.getText().toString().trim());
        presenter.submitOwnMs(request, CODE_COMMIT);
    }

    @Override
    public void showItem(int code, Object data) {
        BaseBean bean = (BaseBean) data;
        if (code == CODE_LIST) {
            // A null target is treated as an empty list, so the history simply shows nothing.
            records = bean.getTarget() == null ? new ArrayList<OwnMsBean>() : (List<OwnMsBean>) bean.getTarget();
            adapter.setData(records);
        } else {
            ToastUtils.show(bean.getMessage());
            // Runs for any submit reply regardless of its message; the reload that follows makes
            // the new or changed record appear in the history.
            clearForm();
            loadRecords();
        }
    }

    @Override
    public void showError(String msg) {

    }
}
