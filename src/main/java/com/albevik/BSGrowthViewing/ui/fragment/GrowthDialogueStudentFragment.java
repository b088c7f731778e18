/*
 * Lists the students who can be evaluated for one comment type in the current term, as a
 * four-column grid of avatars and names. The list starts empty in initData, loadData requests it
 * through the presenter, and showItem sorts and shows the result. Taps go to the host through
 * StudentListener together with the comment type. The loading callbacks are left empty, so no
 * loading popup appears.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.contract.ClassView;
import com.albevik.BSGrowthViewing.presenter.GrowthDialoguePresenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 成长对话：本学期可评价的学生（自评时为班级学生，互评时为同学）。点击学生交给宿主
 * {@link StudentListener}，由宿主决定打开评价详情还是评价表单。
 */
public class GrowthDialogueStudentFragment extends BaseFragment<ClassView, GrowthDialoguePresenter> implements ClassView {

    private static final String ARG_COMMENT_TYPE = "commentType";

    RecyclerView recyclerView;
    StudentAdapter adapter;
    List<GrowthDialogueStudent> students;
    StudentListener listener;
    private int commentType;

    public GrowthDialogueStudentFragment() {
    }

    public static GrowthDialogueStudentFragment newInstance(int commentType) {
        GrowthDialogueStudentFragment fragment = new GrowthDialogueStudentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COMMENT_TYPE, commentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, commentType stays 0.
        if (getArguments() != null) {
            commentType = getArguments().getInt(ARG_COMMENT_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_student;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }

    @Override
    protected void initData() {
        // The adapter is created over an empty list here so that initListener, which runs
        // afterwards, can attach its click listener.
        students = new ArrayList<>();
        adapter = new StudentAdapter(students);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // The student is read back from the adapter, so it matches the sorted order on
                    // screen; with no listener set, taps do nothing.
                    listener.onStudentSelected(position, commentType, adapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadStudents();
    }

    /**
     * 当前学期、当前评价类型的学生列表
     */
    private void loadStudents() {
        GrowthDialogueRequest request = new GrowthDialogueRequest();
        // Request code 97 goes to the presenter; showItem handles the result without checking the
        // code.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setCommentType(commentType);
        presenter.loadGrowthDialogueStudents(request, 97);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showItem(int requestCode, Object data) {
        // A null target becomes an empty list.
        List<GrowthDialogueStudent> list = ((BaseBean<List<GrowthDialogueStudent>>) data).getTarget();
        students = list == null ? new ArrayList<GrowthDialogueStudent>() : list;
        // 按姓名拼音排序
        Collections.sort(students);
        // The field now refers to the response list, sorted in place, and that list is passed to
        // the adapter.
        adapter.setData(students);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Left empty, so BaseFragment's showLoading and hideLoading show nothing for this page.
     */
    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    public void setListener(StudentListener listener) {
        this.listener = listener;
    }

    public interface StudentListener {
        /**
         * @param pos         学生在列表中的位置
         * @param commentType 评价类型（4 自评，其他为互评）
         */
        void onStudentSelected(int pos, int commentType, GrowthDialogueStudent student);
    }

    /**
     * 学生头像与姓名
     */
    static class StudentAdapter extends BaseRecyclerViewAdapter<GrowthDialogueStudent, BaseViewHolder> {

        StudentAdapter(List<GrowthDialogueStudent> data) {
            super(data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_comment_student;
        }

        @Override
        public void convert(BaseViewHolder holder, GrowthDialogueStudent item, int position) {
            // The avatar loads as a circle from getZP and the name from getXM; mContext comes from
            // BaseRecyclerViewAdapter.
            ImageLoader.loadCircle(mContext, item.getZP(), (CircleImageView) holder.getView(R.id.item_comment_student_head));
            holder.setText(R.id.item_comment_student_name, item.getXM());
        }
    }
}
