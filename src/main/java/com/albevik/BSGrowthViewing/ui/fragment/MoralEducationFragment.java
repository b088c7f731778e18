/*
 * Picks one evaluation index in two panes and submits it. loadData fetches the index tree, and
 * showData installs it as parents and opens group 0. Taps on the left move groupPosition, and taps
 * on the right set selectedGroup and selectedChild. commit wraps the chosen index in a one-item
 * list inside a CreateEvaluationRequest. The host edits indexes through updateIndex and addIndex,
 * and it hears about selections, long presses, add requests and success through
 * MoralEducationListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.FirstIndexAdapter;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.IndexBeanRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.LeaveView;
import com.albevik.BSGrowthViewing.presenter.LessonsPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 指标评价：左边一级指标，右边其下的评价指标。点选一个指标后提交，评价当前对象（班级，或宿主给出的学生/小组）；
 * 长按指标填写评语和图片，"添加指标"在当前一级指标下自定义指标。选中的指标经 onRemarkChanged 显示为副标题。
 */
public class MoralEducationFragment extends BaseFragment<LeaveView, LessonsPresenter> implements LeaveView {

    /**
     * Its activity id and own id go into the index load and the default request. loadData stops
     * with a toast when it is null.
     */
    ActiveRoot activeRoot;
    /**
     * 被评价的班级（或课程所在的组织）
     */
    String objectId;
    /**
     * 年级 Id（德育类指标按年级取），课堂评价时是班级 Id
     */
    String gradeId;
    /**
     * Copied onto every submitted request, including one supplied by the host.
     */
    String courseId;
    /**
     * Values 2 and 6 choose the grade-based index load. The value is also passed back on a long
     * press.
     */
    int evaluationType;

    RecyclerView firstIndexView;
    RecyclerView indexView;
    FirstIndexAdapter firstIndexAdapter;
    FirstIndexAdapter indexAdapter;
    /**
     * The index tree. showData replaces it, and group positions elsewhere index into this list.
     */
    List<IndexBean> parents = new ArrayList<>();
    /**
     * The group shown in the right pane, or -1 before any group is opened.
     */
    int groupPosition = -1;
    /**
     * Group and child of the chosen index, -1 when none is chosen. They are kept apart from
     * groupPosition, so opening another group does not drop the choice.
     */
    int selectedGroup = -1;
    int selectedChild = -1;

    UserBean user;
    TermBean term;
    MoralEducationListener listener;
    /**
     * 宿主已选好评价对象时给出的请求（DailyManagerActivity），为 null 时评价 objectId 这个班级
     */
    CreateEvaluationRequest evaluationRequest;

    public static MoralEducationFragment newInstance(ActiveRoot activeRoot, String objectId, String gradeId, String courseId, int evaluationType) {
        MoralEducationFragment fragment = new MoralEducationFragment();
        Bundle args = new Bundle();
        args.putSerializable("activeRoot", activeRoot);
        args.putString("objectId", objectId);
        args.putString("gradeId", gradeId);
        args.putString("courseId", courseId);
        args.putInt("evaluationType", evaluationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            activeRoot = (ActiveRoot) args.getSerializable("activeRoot");
            objectId = args.getString("objectId");
            gradeId = args.getString("gradeId");
            courseId = args.getString("courseId");
            evaluationType = args.getInt("evaluationType");
        }
        // Required for the commit menu item to be added.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_education;
    }

    @Override
    protected void initView() {
        firstIndexView = findView(R.id.rv_first_index);
        firstIndexView.setLayoutManager(new LinearLayoutManager(activity));
        indexView = findView(R.id.recyclerView);
        indexView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        // The user and current term are read here because loadData and commit use them.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        firstIndexAdapter = new FirstIndexAdapter(parents);
        firstIndexView.setAdapter(firstIndexAdapter);
        // The right pane starts empty. showGroup later gives it a group's children.
        indexAdapter = new FirstIndexAdapter(new ArrayList<IndexBean>());
        indexView.setAdapter(indexAdapter);
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.btn_add_index));
        firstIndexAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showGroup(position);
            }
        });
        indexAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A child tap always refers to the group currently shown.
                selectIndex(groupPosition, position);
            }
        });
        indexAdapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                if (listener != null) {
                    listener.onUploadIndex(indexAdapter.getItem(position), groupPosition, position, evaluationType);
                }
                // Returns true so the long press is consumed and no click follows.
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        if (activeRoot == null) {
            ToastUtils.show("数据获取异常，请退出重试!");
            return;
        }
        // Types 2 and 6 load by grade id. Every other type loads by the user's id and the type.
        if (evaluationType == 2 || evaluationType == 6) {
            presenter.loadMoralIndex(activeRoot.getEvaluationActivityId(), activeRoot.getId(), gradeId);
        } else {
            presenter.loadAllIndex(activeRoot.getEvaluationActivityId(), activeRoot.getId(), user.getUserId(), evaluationType);
        }
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.btn_add_index) {
            // Adding needs a shown group. The offered position is the end of that group, so a
            // group with 3 children gives 3.
            if (groupPosition < 0) {
                ToastUtils.show("请先选择一级指标!");
                return;
            }
            if (listener != null) {
                listener.onAddIndex(parents.get(groupPosition), groupPosition, children(groupPosition).size(), gradeId);
            }
        }
    }

    private List<IndexBean> children(int group) {
        // A null child list is replaced by an empty list stored back on the parent, so callers can
        // add to it and read its size.
        List<IndexBean> childList = parents.get(group).getChildList();
        if (childList == null) {
            childList = new ArrayList<>();
            parents.get(group).setChildList(childList);
        }
        return childList;
    }

    private void showGroup(int position) {
        groupPosition = position;
        firstIndexAdapter.setSelectedPosition(position);
        indexAdapter.setData(children(position));
        // The highlight is restored only when the shown group holds the choice. For example,
        // choosing child 2 in group 1 and then opening group 0 shows no highlight, and reopening
        // group 1 highlights row 2 again.
        indexAdapter.setSelectedPosition(position == selectedGroup ? selectedChild : -1);
    }

    private void selectIndex(int group, int child) {
        selectedGroup = group;
        selectedChild = child;
        indexAdapter.setSelectedPosition(child);
        IndexBean index = children(group).get(child);
        if (listener != null) {
            // Mark type 2 shows a minus sign and any other mark type a plus, followed by the
            // absolute score. A score of -3 with mark type 2 shows "-3分", and a score of 5 with
            // mark type 1 shows "+5分".
            listener.onRemarkChanged("已选：" + index.getZBMC() + " " + (index.getMarkType() == 2 ? "-" : "+")
                    + Math.abs(index.getScore()) + "分");
        }
    }

    /**
     * 评语、图片写回指标后选中它
     */
    public void updateIndex(IndexBean bean, int groupPosition, int childPosition) {
        // The entry is replaced in place, so childPosition must already exist in that group.
        children(groupPosition).set(childPosition, bean);
        // The group is shown first so that selectIndex highlights a row in the pane that now holds
        // it.
        showGroup(groupPosition);
        selectIndex(groupPosition, childPosition);
    }

    /**
     * 新加的自定义指标放在一级指标 groupPosition 的 childPosition 处并选中
     */
    public void addIndex(IndexBean bean, int groupPosition, int childPosition) {
        List<IndexBean> childList = children(groupPosition);
        // The position is clamped into 0..size: -1 inserts at the front, and 10 in a 3-child group
        // appends at 3.
        int position = Math.min(Math.max(childPosition, 0), childList.size());
        childList.add(position, bean);
        showGroup(groupPosition);
        selectIndex(groupPosition, position);
    }

    public void setOnEditClickListener(MoralEducationListener listener) {
        this.listener = listener;
    }

    public void setEvaluationRequest(CreateEvaluationRequest evaluationRequest) {
        this.evaluationRequest = evaluationRequest;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            commit();
        }
        // Base handling runs even after a commit.
        return super.onOptionsItemSelected(item);
    }

    private void commit() {
        // Because a choice survives group switches, the index sent may belong to a group that is
        // not on screen.
        if (selectedGroup < 0 || selectedChild < 0) {
            ToastUtils.show("请选择评价指标!");
            return;
        }
        IndexBean index = children(selectedGroup).get(selectedChild);
        IndexBeanRequest indexRequest = new IndexBeanRequest();
        // Only the chosen index is sent, with collect type 1 and its own score, mark type,
        // comment, visibility and attachments.
        indexRequest.setCollectType(1);
        indexRequest.setIndexId(index.getId());
        indexRequest.setIndexName(index.getZBMC());
        indexRequest.setScore(index.getScore());
        indexRequest.setMarkType(index.getMarkType());
        indexRequest.setContent(index.getContent());
        indexRequest.setIsPublic(index.getIsPublic());
        indexRequest.setAttachmentList(index.getAttachmentList());
        List<IndexBeanRequest> indexes = new ArrayList<>();
        indexes.add(indexRequest);

        CreateEvaluationRequest request = evaluationRequest;
        // Without a host request, the class objectId is evaluated as object type 2, with the
        // activity, user and current term filled in.
        if (request == null) {
            request = new CreateEvaluationRequest();
            request.setObjectids(objectId);
            request.setClassId(objectId);
            request.setEvaluationObjectType(2);
            request.setActivityId(activeRoot.getEvaluationActivityId());
            request.setPEvaluationObjectId(activeRoot.getId());
            request.setUserId(user.getUserId());
            request.setUserName(user.getTrueName());
            request.setTeacherId(user.getUserId());
            request.setTermId(term.getTermId());
        }
        request.setCourseId(courseId);
        // The index list travels as a JSON string.
        request.setIndexIds(new Gson().toJson(indexes));
        presenter.commitEvaluation(request);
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
    public void showData(Object data) {
        // null 是提交成功，否则是指标树
        if (data == null) {
            ToastUtils.show("评价成功");
            // The choice is cleared, so another commit asks for a new index.
            selectedGroup = -1;
            selectedChild = -1;
            indexAdapter.setSelectedPosition(-1);
            if (listener != null) {
                listener.onRemarkChanged(null);
                listener.refreshManagerFragment();
            }
            // With a host-supplied request the screen closes after success. Otherwise it stays
            // open for another evaluation.
            if (evaluationRequest != null) {
                activity.onBackPressed();
            }
            return;
        }
        // The adapter receives the same list object, so its positions match parents.
        parents = (List<IndexBean>) data;
        firstIndexAdapter.setData(parents);
        // An empty tree opens no group and leaves groupPosition as it was.
        if (!parents.isEmpty()) {
            showGroup(0);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 宿主（MoralEducationActivity、DailyManagerActivity）实现
     */
    public interface MoralEducationListener {
        /**
         * 长按指标：填写评语、上传图片
         */
        void onUploadIndex(IndexBean bean, int groupPosition, int childPosition, int activityType);

        /**
         * 在一级指标 bean 下添加自定义指标
         */
        void onAddIndex(IndexBean bean, int parentIndex, int childPosition, String classId);

        /**
         * 选中的指标（null 为清除）
         */
        void onRemarkChanged(String remark);

        /**
         * 评价提交成功
         */
        void refreshManagerFragment();
    }
}
