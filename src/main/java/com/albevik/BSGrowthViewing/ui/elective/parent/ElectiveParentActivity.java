/*
 * Lets a student choose or drop the current term's elective courses. initData reads the last
 * stored user and calls onRefresh, which asks the presenter for electives using the school, term
 * and student from newRequest; showElectives then swaps the list into ElectiveAdapter. Tapping the
 * commit button on a row sends a choose or withdraw request built by the same newRequest, after a
 * local capacity check. ElectiveAdapter is public so the teacher screen can reuse it in
 * display-only mode.
 */
package com.albevik.BSGrowthViewing.ui.elective.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ElectiveCategoryContract;
import com.albevik.BSGrowthViewing.presenter.ElectiveParentPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生选课（首页、校务办公中学生点"课辅活动"）：本学期可选的选修课，"选课"报名，已选的可"退选"；
 * 选满的课程不能再选。启动参数：title
 */
public class ElectiveParentActivity extends BaseActivity<ElectiveCategoryContract.ElectiveBeanCallback, ElectiveParentPresenter>
        implements ElectiveCategoryContract.ElectiveBeanCallback {

    private RecyclerView recyclerView;
    private ElectiveAdapter adapter;
    /**
     * The list the adapter currently shows. The click handler indexes it by adapter position, so
     * it is reassigned together with adapter.setData.
     */
    private List<ElectiveBean> electives;
    private String title;
    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // Falls back to 选课 both when there are no extras and when the title key is absent.
        title = extras == null ? "选课" : extras.getString("title", "选课");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        electives = new ArrayList<>();
        adapter = new ElectiveAdapter(electives, true);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                ElectiveBean elective = electives.get(position);
                // isSelect 1 means the course is already chosen, so a tap on that row withdraws;
                // any other value means the tap selects.
                boolean select = elective.getIsSelect() != 1;
                // The capacity check applies only to selecting. With peopleNumber 30 and
                // selectNumber 30 the tap is refused, peopleNumber 0 is treated as no limit, and
                // withdrawing is never blocked here.
                if (select && elective.getPeopleNumber() > 0 && elective.getSelectNumber() >= elective.getPeopleNumber()) {
                    ToastUtils.show("该课程人数已满");
                    return;
                }
                ElectiveRequest request = newRequest();
                request.setCurriculaId(elective.getId());
                presenter.chooseElective(request, select);
            }
        });
    }

    /**
     * Builds the base request shared by loading and choosing. The term is read fresh from
     * TermManager each time, and user must already be set by initData.
     */
    private ElectiveRequest newRequest() {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setStudentId(user.getStudentId());
        return request;
    }

    @Override
    public void showElectives(List<ElectiveBean> data) {
        // A null result becomes an empty list, so the isEmpty check and later clicks always have a
        // list to work on.
        electives = data == null ? new ArrayList<ElectiveBean>() : data;
        adapter.setData(electives);
        if (electives.isEmpty()) {
            ToastUtils.show("暂无可选课程");
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadElectives(newRequest());
    }

    /**
     * 选修课一行：课程名、任课教师、已选人数、上课时间；可选时末尾是"选课 / 退选"
     */
    public static class ElectiveAdapter extends BaseRecyclerViewAdapter<ElectiveBean, BaseViewHolder> {

        /**
         * When false the commit button is hidden, leaving the row display only.
         */
        private final boolean selectable;

        public ElectiveAdapter(List<ElectiveBean> data, boolean selectable) {
            super(data);
            this.selectable = selectable;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_select_club;
        }

        @Override
        public void convert(BaseViewHolder holder, ElectiveBean item, int position) {
            holder.setText(R.id.tv_name, item.getCurriculaName());
            holder.setText(R.id.tv_state, item.getTeacherName());
            // Shows enrolment against capacity, for example 已选 12/30人.
            holder.setText(R.id.tv_peopleNumber, "已选 " + item.getSelectNumber() + "/" + item.getPeopleNumber() + "人");
            holder.setText(R.id.tv_time, item.getClassTime());
            holder.setVisible(R.id.tv_commit, selectable);
            holder.setText(R.id.tv_commit, item.getIsSelect() == 1 ? "退选" : "选课");
            // Registers the button for item-child clicks, which is the listener the student screen
            // sets.
            holder.addOnClickListener(R.id.tv_commit);
        }
    }
}
