/*
 * Collects a weekly report title and content and submits it for a week chosen by the host. The
 * host calls saveWeekly with its current week. The method checks both fields, updates the week
 * label and sends a create request built from the stored user and that week's term and number. The
 * presenter answers with onSuccess, which shows a toast and passes the new report to the callback
 * if one is set, or with onWeeklyEmpty, which shows a failure toast. clearContent empties both
 * fields for another entry.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyCreateRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyView;
import com.albevik.BSGrowthViewing.presenter.WeeklyAddedPrasenter;

import org.litepal.crud.DataSupport;

/**
 * 新增周报：填写标题和内容，宿主点"保存"时 saveWeekly 按宿主当前的周次提交，保存成功后经
 * OnSaveCompleteCallback 交回新周报。
 */
public class WeeklyAddedFragment extends BaseFragment<WeeklyView, WeeklyAddedPrasenter> implements WeeklyView {

    /**
     * 周报保存成功
     */
    public interface OnSaveCompleteCallback {
        /**
         * Receives the target of the save response, which may be whatever the server returned,
         * null included.
         */
        void onSaveComplete(WeeklyBean weeklyBean);
    }

    TextView weekText;
    EditText titleEdit;
    EditText contentEdit;

    /**
     * Starts as the week passed to newInstance and is replaced by every saveWeekly call that
     * passes validation.
     */
    WeekBean weekBean;
    UserBean user;

    OnSaveCompleteCallback saveCompleteCallback;

    public static WeeklyAddedFragment newInstance(WeekBean weekBean) {
        WeeklyAddedFragment fragment = new WeeklyAddedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("week", weekBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weekBean = (WeekBean) getArguments().getSerializable("week");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_added;
    }

    @Override
    protected void initView() {
        weekText = findView(R.id.tv_weekly_week);
        titleEdit = findView(R.id.et_weekly_title);
        contentEdit = findView(R.id.et_weekly_content);
    }

    @Override
    protected void initData() {
        // Loaded here so saveWeekly can fill in the user id, name and school. saveWeekly must
        // therefore not be called before initData.
        user = DataSupport.findLast(UserBean.class);
        // Without a week argument, the label stays empty until the first valid save.
        if (weekBean != null) {
            weekText.setText(weekBean.getItemText());
        }
    }

    /**
     * 按所给周次保存填写的周报
     */
    public void saveWeekly(WeekBean weekBean) {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // The title is checked before the content, so with both empty only the title prompt shows.
        // Because of trim, input that is only whitespace counts as empty.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入周记标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入周记内容");
            return;
        }
        // Reached only after both checks pass, so a rejected save leaves the previous week and its
        // label as they were.
        this.weekBean = weekBean;
        weekText.setText(weekBean.getItemText());
        WeeklyCreateRequest request = new WeeklyCreateRequest();
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        request.setSchoolId(user.getOrganizationId());
        // The term and week number come from the passed week, not from the user record.
        request.setTermId(weekBean.getTermId());
        request.setWeekNo(weekBean.getWeekNo());
        request.setTitle(title);
        request.setContent(content);
        presenter.createWeekly(request);
    }

    /**
     * 清空已填写的内容
     */
    public void clearContent() {
        titleEdit.setText("");
        contentEdit.setText("");
    }

    /**
     * Passing null removes the callback, and onSuccess then only shows the toast.
     */
    public void setOnSavecompleteCallback(OnSaveCompleteCallback callback) {
        this.saveCompleteCallback = callback;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onSuccess(BaseBean<WeeklyBean> weeklyBean) {
        ToastUtils.show("保存成功");
        // The callback is optional; without one, the saved report is not passed on anywhere.
        if (saveCompleteCallback != null) {
            saveCompleteCallback.onSaveComplete(weeklyBean.getTarget());
        }
    }

    @Override
    public void onWeeklyEmpty() {
        ToastUtils.show("周记保存失败");
    }
}
