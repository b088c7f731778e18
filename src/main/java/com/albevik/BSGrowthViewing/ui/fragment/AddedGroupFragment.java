/*
 * Creates a new group under the current user's class and hands it back to the previous screen. The
 * name comes from the text field. The commit menu action checks it and sends a create request
 * through the presenter, which reports back through the loading callbacks, onError and onResult.
 * On a success code the created member bean is returned as the activity result under the key data,
 * and the activity goes back.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressPositionView;
import com.albevik.BSGrowthViewing.presenter.AddedMemberPresenter;

import org.litepal.crud.DataSupport;

/**
 * 添加小组：在当前用户的班级下新建一个小组，成功后把新小组经 "data" 交回上一个界面
 */
public class AddedGroupFragment extends BaseFragment<ProgressPositionView, AddedMemberPresenter> implements ProgressPositionView {

    private EditText nameEdit;
    private UserBean user;

    public static AddedGroupFragment newInstance() {
        AddedGroupFragment fragment = new AddedGroupFragment();
        // The arguments are an empty Bundle; nothing is read from them.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the commit action appears in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_group;
    }

    @Override
    protected void initView() {
        nameEdit = findView(R.id.added_et_group_name);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_commit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        submit();
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // The name is trimmed, so a name made only of spaces is rejected like an empty one.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("小组名称不能为空");
            return;
        }
        GroupMemberRequest request = new GroupMemberRequest();
        // The organization id is filled with the user's class id, which places the new group
        // inside that class.
        request.setOrganizationId(user.getClassId());
        request.setGroupName(name);
        presenter.createGroup(request);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onResult(Object data, int position) {
        BaseBean<EvaluationMember> baseBean = (BaseBean<EvaluationMember>) data;
        // Code 0 counts as success. Any other code shows the server message and keeps the screen
        // open for another try.
        if (baseBean.getCode() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", baseBean.getTarget());
            intent.putExtras(bundle);
            // The result is set before onBackPressed so the previous screen receives RESULT_OK
            // with the data extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        } else {
            ToastUtils.show(baseBean.getMessage());
        }
    }
}
