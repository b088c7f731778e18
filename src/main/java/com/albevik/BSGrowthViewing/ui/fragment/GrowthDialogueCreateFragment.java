/*
 * Lets the user write or edit a growth-dialogue comment about one student, or about the stored
 * user's own student when no student is passed. initData loads the stored user and fills in the
 * title. loadData requests any existing comment with code 102, and the default branch of showItem
 * puts its text in the editor. The save menu item builds either an update request or a create
 * request and sends it with code 944. A non-null reply opens GrowthDialogueEvaluatedActivity and
 * leaves this screen. The user loaded in initData is read by loadData, submit and
 * openEvaluatedPage.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueCreateRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentCommentInfo;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassView;
import com.albevik.BSGrowthViewing.presenter.GrowthDialoguePresenter;
import com.albevik.BSGrowthViewing.ui.GrowthDialogueEvaluatedActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.litepal.crud.DataSupport;

public class GrowthDialogueCreateFragment extends BaseFragment<ClassView, GrowthDialoguePresenter> implements ClassView {

    TextView titleView;
    EditText contentView;
    /**
     * Taken from param1. It is sent with the detail request and with each new comment, and passed
     * on to the evaluated page. Type 1 with an existing comment makes submit send an update
     * instead.
     */
    private int commentType;
    private int position;
    /**
     * Null means the comment is about the stored user's own student, and every use then falls back
     * to the user's student fields.
     */
    GrowthDialogueStudent student;
    GrowthDialogueListener listener;
    private UserBean user;
    /**
     * The comment returned by the 102 request. It stays null when none exists or before the reply
     * arrives, and then submit creates a new comment.
     */
    private GrowthDialogueBean dialogue;
    /**
     * When true, both the detail request and a new comment get period type 3. Otherwise the period
     * type is left unset.
     */
    boolean isYear;

    public GrowthDialogueCreateFragment() {
    }

    public static GrowthDialogueCreateFragment newInstance(int param1, int position, GrowthDialogueStudent student,boolean isYear) {
        GrowthDialogueCreateFragment fragment = new GrowthDialogueCreateFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("position", position);
        args.putSerializable("param2", student);
        args.putBoolean("isYear", isYear);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commentType = getArguments().getInt("param1");
            position = getArguments().getInt("position");
            student = (GrowthDialogueStudent) getArguments().getSerializable("param2");
            isYear=getArguments().getBoolean("isYear");
        }
        // Required for the save item added in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_create;
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.et_growth_title);
        contentView = findView(R.id.et_growth_content);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // A user row must exist when no student is passed, because the title then uses the user's
        // student name.
        user = DataSupport.findLast(UserBean.class);
        // The string resource is a format pattern, and the student's XM value or the user's
        // student name fills it.
        String format = String.format(activity.getResources().getString(R.string.growth_dialogue_text), student == null ? user.getStudentName() : student.getXM());
        titleView.setText(format);
    }

    @Override
    public void showItem(int requestCode, Object data) {
        switch (requestCode) {
            case 944:
                // Code 944 is the save reply. Only a non-null reply matters here, and its code is
                // not checked.
                BaseBean bean = (BaseBean) data;
                if (bean != null) {
                    openEvaluatedPage();
                    // The evaluated page is opened first, and then this fragment's activity
                    // handles back.
                    activity.onBackPressed();
                }
                break;
            default:
                // Handles code 102. A null target leaves the editor empty.
                BaseBean beanBaseBean = (BaseBean) data;
                dialogue = (GrowthDialogueBean) beanBaseBean.getTarget();
                if (dialogue != null) contentView.setText(dialogue.getCommentContent());
                break;
        }

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void loadData() {
        loadDialogueDetail();
    }

    private void loadDialogueDetail() {
        GrowthDialogueRequest request = new GrowthDialogueRequest();
        // Throws NullPointerException when TermManager has no current term.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setStudentId(student == null ? user.getStudentId() : student.getStudentId());
        request.setCommentType(commentType);
        if (isYear){
            request.setCommentPeriodType(3);
        }
        presenter.loadGrowthDialogueDetail(request, 102);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.albevik.BSGrowthViewing.R.menu.menu_commit, menu);
        // The commit item's title is replaced at runtime.
        menu.findItem(com.albevik.BSGrowthViewing.R.id.menu_commit).setTitle("保存");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item triggers submit, and the call then falls through to the default
        // handling.
        submit();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty content only shows a toast and sends nothing. Otherwise the user type is always set.
     * The update branch adds only the comment id and the new text. The create branch fills the
     * author, school, class and term from the stored user and TermManager.
     */
    private void submit() {
        String content = contentView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评价内容!");
        } else {
            GrowthDialogueCreateRequest request = new GrowthDialogueCreateRequest();
            request.setUserType(user.getUserType());
            // an existing comment of type 1 is updated instead of created
            if (commentType == 1 && dialogue != null) {
                request.setId(dialogue.getId());
                request.setCommentContent(content);
            } else {
                StudentCommentInfo info = new StudentCommentInfo();
                info.setCommentContent(content);
                info.setEvaluated(student == null ? user.getStudentId() : student.getStudentId());
                info.setCommentType(commentType);
                info.setCreateUserId(user.getUserId());
                info.setCreateUserName(user.getTrueName());
                info.setSchoolId(user.getOrganizationId());
                info.setSchoolOrganizationId(user.getClassId());
                info.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
                if (isYear){
                    info.setCommentPeriodType(3);
                }
                request.setStudentCommentInfo(info);
            }
            presenter.createGrowthDialogueCreate(request, 944);
        }
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingEnded() {

    }

    /**
     * Passes the same comment type and student on. Without a student (own self evaluation) the
     * stored user's student is passed, as GrowthDialogueEvaluatedActivity needs one.
     */
    private void openEvaluatedPage() {
        // Replaces the student field itself, so any later use in this fragment also sees the built
        // student.
        if (student == null) {
            student = new GrowthDialogueStudent();
            student.setStudentId(user.getStudentId());
            student.setXM(user.getStudentName());
            student.setZP(user.getStudentPhotoURL());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("commentType", commentType);
        bundle.putSerializable("student", student);
        openActivity(GrowthDialogueEvaluatedActivity.class, bundle);
    }

    /**
     * Stores the host's listener. GrowthDialogueListener declares no methods.
     */
    public void setListener(GrowthDialogueListener listener) {
        this.listener = listener;
    }

    public interface GrowthDialogueListener {
    }
}
