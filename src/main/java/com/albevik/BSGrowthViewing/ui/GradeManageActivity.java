/*
 * Lists the examinations of the user's school for one term and lets the user switch terms or open
 * an exam. handleIntent reads the "code" and title extras. initView sets up the list and takes the
 * starting term from TermManager and the user from the last stored UserBean. initData sends the
 * first request. Picking a term replaces termId and sends the request again. The presenter answers
 * through showData, and tapping a row hands the exam's name and id, plus code, to
 * SelectGradeActivity.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.GradeManageAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GradeRequest;
import com.albevik.BSGrowthViewing.bean.response.GradeManageBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ScoreDetailContract;
import com.albevik.BSGrowthViewing.presenter.GradeManagePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GradeManageActivity extends BaseActivity<ScoreDetailContract.ScoreDetailView, GradeManagePresenter> implements ScoreDetailContract.ScoreDetailView{

    /**
     * Not read here except to be passed on, unchanged, to SelectGradeActivity on every row click.
     */
    private String code;
    String title;
    private TextView termView;
    private RecyclerView recyclerView;
    private RelativeLayout termLayout;

    private OptionsPickerView termPicker;
    private List<TermBean> termList;
    UserBean user;
    /**
     * Kept as the same list the adapter shows, because the row click indexes into it by adapter
     * position.
     */
    private List<GradeManageBean> gradeList;
    /**
     * Starts as the current term's id. The picker replaces it, and loadExaminations reads it on
     * every call.
     */
    private String termId;
    GradeRequest request;
    GradeManageAdapter adapter;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            code = bundle.getString("code");
            // The default title applies only when a bundle exists without "title". With no extras
            // at all, title stays null.
            title = bundle.getString("title","成绩管理");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        // loadExaminations reads the organization id from this row, so a UserBean must already be
        // stored before this screen opens.
        user = DataSupport.findLast(UserBean.class);
        termView = (TextView) findView(R.id.tv_team);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        termLayout = (RelativeLayout) findView(R.id.rl_xueqi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        termView.setText(TermManager.getInstance().getCurrentTerm().getTermName());
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        termList = TermManager.getInstance().getTermList();
        termView.setText(TermManager.getInstance().getCurrentTerm().getTermName());
        gradeList = new ArrayList<>();
        // The adapter starts empty and is filled only when showData receives a successful
        // response.
        adapter = new GradeManageAdapter(gradeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Taps on the term row are handled in onViewClick under R.id.rl_xueqi.
        setOnClick(termLayout);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // position matches gradeList only because showData gives the adapter and this
                // field the same list instance.
                bundle.putString("ExamName",gradeList.get(position).getExamName());
                bundle.putString("ExaminationsId",gradeList.get(position).getId());
                bundle.putString("code",code);
                openActivity(SelectGradeActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        loadExaminations();
    }

    /**
     * A fresh request is built on each call, so it always carries the latest termId. The result
     * arrives later through showData, not as a return value.
     */
    private void loadExaminations() {
        request = new GradeRequest();
        request.setTermId(termId);
        request.setNodeType("school");
        request.setAreaOrSchoolId(user.getOrganizationId());
        presenter.getexaminationslist(request);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // With a null or empty term list, only a toast appears and no picker opens.
            case R.id.rl_xueqi:
                //学期
                if (termList == null || termList.size() == 0) {
                    ToastUtils.show("未获取到学期列表");
                } else {
                    // A new picker is built on every tap. Because setPicker receives termList,
                    // options1 is an index into that list, and the other two indexes go unused for
                    // a single level.
                    termPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            termView.setText(termList.get(options1).getPickerViewText());
                            termId = termList.get(options1).getTermId();
                            //点击学期后 重新查询
                            loadExaminations();

                        }
                    }).setTitleText("选择学期").setContentTextSize(20).build();
                    termPicker.setPicker(termList);//一级选择器
                    termPicker.show();//弹出选择器
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {
        loadingDialog.show(baseLayout);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showData(Object target) {
        // Only a response code of 0 updates the list. Any other code is dropped, and the rows
        // already shown stay as they were.
        BaseBean t = (BaseBean) target;
        if (t.getCode() == 0) {
            gradeList = (List<GradeManageBean>) t.getTarget();
            // The response list becomes both gradeList and the adapter's data, which keeps click
            // positions aligned with what is shown.
            adapter.setData(gradeList);
        }
    }
}
