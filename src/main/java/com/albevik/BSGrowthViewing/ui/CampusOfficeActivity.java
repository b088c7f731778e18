/*
 * Shows a grid of feature entries and launches the screen that matches the tapped entry. The entry
 * list arrives as a serializable intent extra. filterFunctions filters it against the stored
 * user's type, head-master flag, course-teacher flag and permission string, then sorts it and
 * hands it to CampusOfficeAdapter in a three-column grid. openFunction resolves a tap by the
 * suffix of the item's code. An entry with a non-empty client list reopens this same activity with
 * that sublist as the new extra, so menus can nest, while other entries start a dedicated activity
 * with a bundle of ids and type flags. initData loads the user and current term, which the filter
 * and every launch helper then share.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CampusOfficeAdapter;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ScorePlainView;
import com.albevik.BSGrowthViewing.presenter.CampusOfficePresenter;
import com.albevik.BSGrowthViewing.ui.elective.parent.ElectiveParentActivity;
import com.albevik.BSGrowthViewing.ui.elective.teacher.ElectiveTeacherActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.ReadTheDataReportActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.BehaviorOwnMangerActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.ui.schoolyard.SchoolyardStudentActivity;
import com.albevik.BSGrowthViewing.utils.NetworkUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The activity is its own ScorePlainView, and the loading callbacks are empty because nothing in
 * this class calls the presenter.
 */
public class CampusOfficeActivity extends BaseActivity<ScorePlainView,CampusOfficePresenter> implements ScorePlainView {

    RecyclerView recyclerView;

    /**
     * This is null until initData assigns it, and initListener dereferences it, so listener
     * registration depends on initData having run.
     */
    CampusOfficeAdapter adapter;
    /**
     * 功能列表
     */
    List<FunctionBean> functionList;

    /**
     * 要展示的列表
     */
    List<FunctionBean> displayedFunctions;

    /**
     * This is -1 when the bundle has no "type" extra. Nested menus opened from openFunction set it
     * to a value from 0 to 4, or leave it unset.
     */
    int type;
    String title;
    /**
     * When this is non-empty, PersonalManagement, ServiceClass and SchoolManagement launch for
     * this id instead of the logged-in user's id.
     */
    String teacherId;
    String teacherName;
    /**
     * This holds the last UserBean row in the LitePal store, read in initData. The filter and most
     * launch branches call methods on it.
     */
    private UserBean user;
    /**
     * This is the current term from TermManager. Its id goes into the lesson, daily,
     * classroom-performance and reading-log requests.
     */
    private TermBean term;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_office;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without extras every field keeps its default, and initData then falls back to an empty
        // function list.
        Bundle bundle=intent.getExtras();

        if(bundle !=null)
        {
            type=bundle.getInt("type",-1);
            title=bundle.getString("title");
            teacherId=bundle.getString("teacherId");
            teacherName=bundle.getString("teacherName");
            // A missing key gives null here, which initData replaces with an empty list. Parent
            // menus put getClientList() under this key, so a null client list also ends up as an
            // empty grid.
            functionList=(List<FunctionBean>)bundle.getSerializable("function");

        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        recyclerView=(RecyclerView) findView(R.id.recyclerView);
        // Items are laid out three per row, and the adapter is attached later in initData.
        new RecyclerViewHelper.Builder(recyclerView)
                .setGridLayout(3,1)
                .build();

    }

    @Override
    protected void initListener() {
        // Taps are resolved by adapter position, so a position indexes displayedFunctions after
        // filtering and sorting, not the raw functionList.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openFunction(position);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The method dispatches on the item's code with endsWith, tested top to bottom, so the first
     * matching branch wins and an unmatched code opens nothing. The shared bundle already carries
     * the item name as "title" for every target that receives it.
     */
    private void openFunction(int position) {
        FunctionBean functionBean= adapter.getItem(position);
        Bundle bundle=new Bundle();
        bundle.putString("title",functionBean.getName());
        List<FunctionBean> clientBean = functionBean.getClientList();

        // Items with sub-entries are handled as folders, and only the seven suffixes in this block
        // act on them. A folder with any other code opens nothing, even if a leaf branch further
        // down would match it.
        if (clientBean != null&&clientBean.size()>0) {
            if (functionBean.getCode().endsWith("TaskManagement")) {
                // User type 1 gets the task folder as a nested menu with type 2. Other types skip
                // the sublist and go straight to HomeworkActivity with workType 2.
                if (user.getUserType() == 1) {
                    bundle.putInt("type", 2);
                    bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                    openActivity(CampusOfficeActivity.class, bundle);
                }else {
                    bundle.putInt("workType",2);
                    openActivity(HomeworkActivity.class,bundle);
                }
            }else if(functionBean.getCode().endsWith("ReportViewt")){
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            }else if (functionBean.getCode().endsWith("WinningManagement")) {
                bundle.putInt("type", 1);
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            }
            else if (functionBean.getCode().endsWith("CampusOffice")) {
                bundle.putInt("type", 0);
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            }
            else if (functionBean.getCode().endsWith("SchoolAnalysisReport")) {
                bundle.putInt("type", 4);
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            }
            else if (functionBean.getCode().endsWith("OwnManger")) {
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            }else if (functionBean.getCode().endsWith("LifePractice")){
                bundle.putSerializable("function",(Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class,bundle);
            }
        }else if (functionBean.getCode().endsWith("WeeklyManagement")) {
            bundle.putInt("type", 274);
            openActivity(WeeklyActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("WeeklyPandect")) {
            bundle.putInt("type", 275);
            openActivity(WeeklyActivity.class,bundle);
        } else if (functionBean.getCode().endsWith("ScheduleManagement")) {
            // This is the same target as ClassroomPerformance for user type 1, but with master
            // true instead of false.
            bundle.putBoolean("master", true);
            bundle.putInt("evaluationType", 1);
            bundle.putString("teacherId", user.getUserId());
            openActivity(CourseTableActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("SchoolNotification")) {
            bundle.putString("permissionCode", functionBean.getPermissionCode());
            openActivity(SchoolNoticeActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("ClassAward")) {
            // ClassAward and TeamAward share PrizeActivity, with type 2 versus 4. StudentAward and
            // TeacherAward share PrizePersonActivity, with type 1 versus 3, and only the teacher
            // variant sets vertify.
            bundle.putInt("type", 2);
            bundle.putString("permissionCode", functionBean.getPermissionCode());
            openActivity(PrizeActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("StudentAward")) {
            bundle.putInt("type", 1);
            openActivity(PrizePersonActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("TeamAward")) {
            bundle.putInt("type", 4);
            openActivity(PrizeActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("TeacherAward")) {
            bundle.putInt("type", 3);
            bundle.putString("permissionCode", functionBean.getPermissionCode());
            bundle.putBoolean("vertify", true);
            openActivity(PrizePersonActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("AddTask")) {
            // AddTask and TaskInspection both pass the current user as teacher and differ only in
            // workType 1 versus 2. TaskReport uses workType 3 without a teacher id.
            bundle.putInt("workType", 1);
            bundle.putString("teacherId",user.getUserId());
            openActivity(HomeworkActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("TaskInspection")) {
            bundle.putInt("workType", 2);
            bundle.putString("teacherId",user.getUserId());
            openActivity(HomeworkActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("TaskReport")) {
            bundle.putInt("workType", 3);
            openActivity(HomeWorkReportActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("DailyManagement")) {
            bundle.putBoolean("master", true);
            bundle.putInt("evaluationType", 3);
            bundle.putString("teacherId", user.getUserId());
            bundle.putString("classId", user.getClassId());
            openActivity(DailyManagerActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("CommentManagement")) {
            openActivity(EvaluationManagementActivity.class,bundle);
        } else if (functionBean.getCode().endsWith("MoralEducationReport")) {
            // MoralEducationReport, EducationalReport and SXCollectiveReport share
            // MoralEvaluationReportActivity and are told apart by type 2, 5 and 6.
            bundle.putInt("type",2);
            openActivity(MoralEvaluationReportActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("EducationalReport")) {
            bundle.putInt("type",5);
            openActivity(MoralEvaluationReportActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("StudentReport")) {
            openActivity(StudentReportListActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("ClassRoomReport")) {
            // openLessonReport builds its own bundle, so only the item name is carried over.
            openLessonReport(functionBean.getName());
        }
        else if (functionBean.getCode().endsWith("GreenPersonalReport"))
        {
            openActivity(PersonReportListActivity.class,bundle);
        }else if (functionBean.getCode().endsWith("EvaluationAnalysis"))
        {
            openActivity(EvaluationAnalysisActivity.class, bundle);
        }else if (functionBean.getCode().endsWith("HorizontalAnalysis"))
        {
            openActivity(HorizontalAnalysisOfClassActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("QYPersonReport")){
            openActivity(TanyaPersonalStatementActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("QYClassroomAssessmentReport")){
            openActivity(ClassEvaluationAnalysisActivity.class,bundle);
        } else if (functionBean.getCode().endsWith("LostAndFound")) {
            openActivity(ReturnMoneyFoundActivity.class, bundle);
        }else if (functionBean.getCode().endsWith("SXCollectiveReport")) {
            bundle.putInt("type",6);
            openActivity(MoralEvaluationReportActivity.class,bundle);
        }else if (functionBean.getCode().endsWith("StudentAttendance")) {
            openActivity(StudentAttendanceAcitivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("ReadRecord"))
        {
            openActivity(ReadReportActivity.class,bundle);
        }else if (functionBean.getCode().endsWith("MotionRecord"))
        {
            openActivity(MotionActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("WinningManagement")) {

            // This is reached only when WinningManagement has no sub-entries. putSerializable then
            // stores a null or empty list, the child's handleIntent reads it back, and initData
            // shows an empty grid with type 1.
            bundle.putInt("type", 1);
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("TaskManagement")) {

            // This is the leaf form of the folder branch above, with the same type-1 split,
            // reached when the client list is null or empty.
            if (user.getUserType() == 1) {
                bundle.putInt("type", 2);
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            }else {
                bundle.putInt("workType",2);
                openActivity(HomeworkActivity.class,bundle);
            }
        }
        else if (functionBean.getCode().endsWith("ClassManagement")) {
            // There is no ClassManagement case in the folder block, so this opens only when the
            // item has no sub-entries, again passing a null or empty list with type 3.
            bundle.putInt("type", 3);
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("GradeManage")) {
            // Everything after the first underscore is passed on. For example, "AB_GradeManage"
            // gives "GradeManage" and "X_Y_GradeManage" gives "Y_GradeManage". A code without "_"
            // gives indexOf -1, a start of 0, and so the whole code.
            String code = functionBean.getCode();
            bundle.putString("code",code.substring(code.indexOf("_") + 1,code.length()));
            openActivity(GradeManageActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("ClassroomPerformance")) {
            // User type 1 picks a course from the timetable with master false. Other types open
            // the report directly, using a request built from the class and current term.
            if (user.getUserType() == 1) {
                bundle.putBoolean("master", false);
                bundle.putString("teacherId", user.getUserId());
                bundle.putInt("evaluationType", 1);
                openActivity(CourseTableActivity.class, bundle);
            } else {
                // When the network is unavailable, the tap does nothing and this method shows no
                // message.
                if (!NetworkUtils.isNetworkUnavailable(this)) {
                    LessonReportRequest request = new LessonReportRequest();
                    request.setClassId(user.getClassId());
                    request.setTermId(term.getTermId());
                    request.setActivityType(1);
                    bundle.putSerializable("request", request);
                    bundle.putInt("evaluationType", 1);
                    openActivity(LessonEvaluationReportDetailActivity.class, bundle);
                }
            }
        } else if (functionBean.getCode().endsWith("MoralEducation")) {
            bundle.putInt("evaluationType", 2);
            openActivity(MoralEducationActivity.class, bundle);

        } else if (functionBean.getCode().endsWith("SXCollective")) {
            bundle.putInt("evaluationType", 6);
            openActivity(MoralEducationActivity.class, bundle);

        } else if (functionBean.getCode().endsWith("GrowthReport")) {
            // The target is started without the bundle, so it gets no title, and nothing opens
            // while offline.
            if (!NetworkUtils.isNetworkUnavailable(this))
            {
                openActivity(StudentGrowthActivity.class);
            }
        }else if (functionBean.getCode().endsWith("Honour")) {
            openActivity(HonourReportActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("EvaluationPerson"))
        {
            bundle.putInt("evaluationType",4);
            openActivity(MoralEducationActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("EducationalEvaluation"))
        {
            bundle.putInt("evaluationType", 5);
            openActivity(MoralEducationActivity.class, bundle);

        }else if (functionBean.getCode().endsWith("AlthoughActivity"))
        {
            // User type 3 goes to the parent elective screen. Every other type goes to the teacher
            // screen, with type 1 and the full item code.
            if (user.getUserType()==3) {
                openActivity(ElectiveParentActivity.class,bundle);
            }else {
                bundle.putInt("type", 1);
                bundle.putString("functionCode", functionBean.getCode());
                openActivity(ElectiveTeacherActivity.class, bundle);
            }

        }else if (functionBean.getCode().endsWith("ThemeActivity"))
        {
            bundle.putInt("type", 2);
            bundle.putString("permissionCode", functionBean.getPermissionCode());
            openActivity(SchoolBasedActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("WeekAttendance"))
        {
            openActivity(WeekTimeActivity.class,bundle);
        }else if (functionBean.getCode().endsWith("GrowthDialogue"))
        {
            openActivity(EvaluationManagementActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("PersonalManagement"))
        {
            // objType 1, 2 and 3 select the PersonalManagement, ServiceClass and SchoolManagement
            // views of OwnManageActivity. userName is always the logged-in user's true name, even
            // when userId comes from teacherId.
            bundle.putInt("objType",1);
            bundle.putString("userId", TextUtils.isEmpty(teacherId) ? user.getUserId() : teacherId);
            bundle.putString("userName",user.getTrueName());
            openActivity(OwnManageActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("ServiceClass"))
        {
            bundle.putString("userId",TextUtils.isEmpty(teacherId)?user.getUserId():teacherId);
            bundle.putInt("objType",2);
            bundle.putString("userName",user.getTrueName());
            openActivity(OwnManageActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("SchoolManagement"))
        {
            bundle.putString("userId",TextUtils.isEmpty(teacherId)?user.getUserId():teacherId);
            bundle.putInt("objType",3);
            bundle.putString("userName",user.getTrueName());
            openActivity(OwnManageActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("ServeOthers"))
        {
            // User type 3 gets OwnCommitActivity, and all other types get OwnMSActivity.
            if (user.getUserType()==3) {
                openActivity(OwnCommitActivity.class, bundle);
            }else {
                openActivity(OwnMSActivity.class, bundle);
            }
        }
        else if (functionBean.getCode().endsWith("ViewReport"))
        {
            // The type is 913 for user type 1 and 115 for all others. The student id and name come
            // from the stored user.
            bundle.putInt("type",user.getUserType()==1?913:115);
            bundle.putString("studentId",user.getStudentId());
            bundle.putString("studentName",user.getStudentName());
            openActivity(BehaviorOwnMangerActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("YXActivity"))
        {
            bundle.putInt("activityType",1);
            openActivity(StudiesActiveActivity.class, bundle);
        }
        else if (functionBean.getCode().endsWith("NetworkMedical"))
        {
            // NetworkMedical, PhysicalTraining and FamilyPractice pass activityType 2, 3 and 4,
            // and openByUserType chooses the screen.
            openByUserType(bundle,2);

        }
        else if (functionBean.getCode().endsWith("PhysicalTraining"))
        {
            openByUserType(bundle,3);

        }
        else if (functionBean.getCode().endsWith("FamilyPractice"))
        {
            openByUserType(bundle,4);
        }
        else if (functionBean.getCode().endsWith("HomeSchool")){
            openActivity(FamilySchoolEducationActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("GrowthDialogue")) {
            openActivity(EvaluationManagementActivity.class,bundle);
        }else if (functionBean.getCode().endsWith("GrowthReport")) {
            if (!NetworkUtils.isNetworkUnavailable(this))
            {
                openActivity(StudentGrowthActivity.class,bundle);
            }
        }else if (functionBean.getCode().endsWith("YaXinQiLi")) {
            // openDailyReport builds a fresh bundle, so only the item name is carried over.
            openDailyReport(functionBean.getName());
        }else if (functionBean.getCode().endsWith("ReadingLog")) {
            // The stored student's identity, class and photo URL are passed along with the current
            // term id, and isReportShow is fixed at true.
            bundle.putString("studentId",user.getStudentId());
            bundle.putString("studentName",user.getStudentName());
            bundle.putString("classId",user.getClassId());
            bundle.putString("className",user.getClazzName());
            bundle.putString("headUrl",user.getStudentPhotoURL());
            bundle.putString("termId",term.getTermId());
            bundle.putBoolean("isReportShow",true);
            openActivity(ReadTheDataReportActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("SportsLog")) {
            openActivity(SportTheDataReportActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("ChenZhangDaZhanTa")) {
            // User type 1 opens SchoolBasedActivity with type 3, like ThemeActivity uses type 2.
            // Other types get GrowthBoothReportActivity without the bundle, so no title.
            if (user.getUserType()==1) {
                bundle.putInt("type", 3);
                bundle.putString("permissionCode", functionBean.getPermissionCode());
                openActivity(SchoolBasedActivity.class, bundle);
            }else {
                openActivity(GrowthBoothReportActivity.class);
            }
        }
        else if (functionBean.getCode().endsWith("PersonComprehensive")){
            openActivity(StudentCompoiseRankActivity.class,bundle);
        }
        else if (functionBean.getCode().endsWith("CampusActivity")){
            openActivity(SchoolyardStudentActivity.class,bundle);

        }
    }

    /**
     * User type 1 gets the student list for the activity type, and every other type gets the
     * evaluation screen. Both helpers add to a bundle that already holds the item name as title.
     */
    private void openByUserType(Bundle bundle, int type) {

        if (user.getUserType() == 1) {
            openStudiesActiveList(bundle,type);
        }else {
            openStudiesEvaluate(bundle,type);
        }

    }

    /**
     * title is overwritten with an empty string here. studentId holds the user's student group id,
     * and type and isShow are fixed at 2 and false.
     */
    private void openStudiesEvaluate(Bundle bundle, int type)
    {
        bundle.putString("userId",user.getUserId());
        bundle.putString("userName",user.getTrueName());
        bundle.putInt("activityType",type);
        bundle.putString("studentId",user.getStudentGroupId());
        bundle.putString("title","");
        bundle.putString("classId",user.getClassId());
        bundle.putInt("type",2);
        bundle.putBoolean("isShow",false);
        openActivity(StudiesEvaluateActivity.class,bundle);

    }

    /**
     * This keeps the item name as title and fixes type at 1, alongside the current user's id and
     * name.
     */
    private void openStudiesActiveList(Bundle bundle, int type)
    {
        bundle.putInt("activityType",type);
        bundle.putString("userId",user.getUserId());
        bundle.putString("userName",user.getTrueName());
        bundle.putInt("type",1);
        openActivity(StudiesActiveStudentListActivity.class,bundle);


    }
    /**
     * Starts LessonReportActivity with type 497 and evaluationType 1. The DailyReportRequest is
     * keyed by class, current term and the logged-in user as teacher.
     */
    private void openLessonReport(String title) {
        Bundle bundle=new Bundle();
        bundle.putInt("type", 497);
        DailyReportRequest request=new DailyReportRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        request.setTeacherId(user.getUserId());
        bundle.putSerializable("request",request);
        bundle.putInt("evaluationType",1);
        bundle.putString("title",title);
        openActivity(LessonReportActivity.class,bundle);
    }

    /**
     * This has the same target as openLessonReport but uses type 994 and evaluationType 4, and the
     * request also names the stored student.
     */
    private void openDailyReport(String title) {
        DailyReportRequest dailyReportRequest=new DailyReportRequest();
        dailyReportRequest.setStudentId(user.getStudentId());
        dailyReportRequest.setStudentName(user.getStudentName());
        dailyReportRequest.setTeacherId(user.getUserId());
        dailyReportRequest.setTermId(term.getTermId());
        dailyReportRequest.setClassId(user.getClassId());
        Bundle  bundle=new Bundle();
        bundle.putInt("type", 994);
        bundle.putSerializable("request", dailyReportRequest);
        bundle.putInt("evaluationType", 4);
        bundle.putString("title",title);
        openActivity(LessonReportActivity.class,bundle);
    }

    @Override
    protected void initData() {
        // findLast returns the most recently stored UserBean. A row must exist, because
        // filterFunctions and the adapter call methods on the user.
        user=DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getCurrentTerm();

        // filterFunctions only appends to displayedFunctions, so the list must be created before
        // it runs, and functionList must be non-null for its loop.
        displayedFunctions=new ArrayList<>();
        if (functionList==null)
        {
            functionList=new ArrayList<>();
        }
        filterFunctions();

        // The adapter is built here because the filtered list and the user only exist after the
        // steps above, and it also receives the user type.
        adapter=new CampusOfficeAdapter(displayedFunctions,this,user.getUserType());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Each bean goes through the first matching rule only, so a code-specific rule decides alone
     * even when the bean's permission code would pass. Permission checks are substring tests: with
     * permissions "A1,B2", code "B2" passes, "C3" fails, and "B" also passes because "B2" contains
     * it.
     */
    private void filterFunctions() {
        String permissions=user.getPermissions();
        for (FunctionBean bean:functionList)
        {
            if (bean.getCode().endsWith("WeeklyPandect"))
            {
                // WeeklyPandect needs a non-empty permission code found in the user's permissions,
                // so an empty code hides it.
                if (!TextUtils.isEmpty(bean.getPermissionCode())&& permissions.contains(bean.getPermissionCode()))
                    displayedFunctions.add(bean);
            }
            else if (bean.getCode().endsWith("ScheduleManagement"))
            {
                // Course teachers see the timetable even without the permission.
                if ((!TextUtils.isEmpty(bean.getPermissionCode())&& permissions.contains(bean.getPermissionCode()))|| user.isCoureTeacher())
                displayedFunctions.add(bean);
            }
            else if (bean.getCode().endsWith("ClassAward"))
            {
                if (user.getUserType()==1)
                    displayedFunctions.add(bean);
            }
            else if (bean.getCode().endsWith("StudentAward"))
            {
                // Type 3 always sees it. Type 1 sees it if head master or course teacher, because
                // the && applies to the whole parenthesized alternative. Anyone else falls back to
                // the permission check.
                if (user.getUserType()==3) {
                    displayedFunctions.add(bean);
                }else if (user.getUserType()==1&&(!TextUtils.isEmpty(user.getIsHeadMaster())&&user.getIsHeadMaster().equals("headMaster")||user.isCoureTeacher()))
                {
                    displayedFunctions.add(bean);
                }else if(!TextUtils.isEmpty(bean.getPermissionCode())&& permissions.contains(bean.getPermissionCode()))
                    displayedFunctions.add(bean);
            }
            else if (bean.getCode().endsWith("TeamAward"))
            {
                if (user.getUserType()==1)
                 displayedFunctions.add(bean);
            }else if (bean.getCode().endsWith("TeacherAward"))
            {
                if (user.getUserType()==1)
                displayedFunctions.add(bean);
            }else if (bean.getCode().endsWith("ClassManagement")||bean.getCode().endsWith("YXActivity")) {
                // These are shown to a head master of any user type, or to any type-3 user.
                if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster"))
                    displayedFunctions.add(bean);
                else if (user.getUserType()==3) {
                    displayedFunctions.add(bean);
                }
            }else if (bean.getCode().endsWith("ClassroomPerformance")||bean.getCode().endsWith("TaskManagement")) {
                // These are shown to course teachers or type-3 users, and permission codes are
                // ignored.
                if (user.isCoureTeacher()) {
                        displayedFunctions.add(bean);
                }else if (user.getUserType()==3){
                    displayedFunctions.add(bean);
                }
            }
            else if (!TextUtils.isEmpty(bean.getPermissionCode())) {
                // This is the generic rule for every remaining code with a permission code, and
                // the inner emptiness test repeats the outer one.
                if (!TextUtils.isEmpty(bean.getPermissionCode())&& permissions.contains(bean.getPermissionCode()))
                displayedFunctions.add(bean);
            }
            else if (bean.getCode().endsWith("CampusActivity"))
            {
                // CampusActivity reaches this rule only with an empty permission code, since the
                // generic rule above catches it otherwise. Codes matching no rule and lacking a
                // permission code are always shown.
                if (!TextUtils.isEmpty(user.getIsHeadMaster())&&user.getIsHeadMaster().equals("headMaster"))
                    displayedFunctions.add(bean);
            }
            else
                displayedFunctions.add(bean);

        }
        // Grid order follows FunctionBean's natural ordering, not the incoming list order, and
        // this sorted order defines the positions openFunction reads.
        Collections.sort(displayedFunctions);
    }
    /**
     * No view clicks are handled here, because item taps go through the adapter listener.
     */
    @Override
    protected void onViewClick(View view) {

    }

    /**
     * The loading callbacks from ScorePlainView do nothing on this screen.
     */
    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

}
