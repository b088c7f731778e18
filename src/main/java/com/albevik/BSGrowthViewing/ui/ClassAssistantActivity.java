/*
 * Builds a three-column grid of assistant entries for the last stored user and opens a different
 * screen for each entry when it is tapped. For user type 1 the entries are fixed and depend on the
 * user's head-master and course-teacher flags. For every other type the list starts empty and is
 * filled from the aides that come back to onSuccess after requestMyAides asks the presenter for
 * them. menuItems is the one list shared by initData, onSuccess and the click handler, so a click
 * position is read from the same list the adapter shows. Taps dispatch on the entry title, and the
 * self-management entry also searches the user's stored function menu tree.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ClassAssistantAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.bean.response.StartGrowupPlanBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProfileHost;
import com.albevik.BSGrowthViewing.presenter.ClassAssistantPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ClassAssistantActivity extends BaseActivity<ProfileHost.ProfileView,ClassAssistantPresenter> implements ProfileHost.ProfileView {

    private RecyclerView recyclerView;
    private ClassAssistantAdapter adapter;
    String pageTitle;
    /**
     * Menu entries behind the grid. The list is created in initData, appended to by onSuccess, and
     * read by position in the click handler.
     */
    private List<StartGrowupPlanBean> menuItems;
    /**
     * Holds the last aide with permission type 2 seen in onSuccess.
     */
    private MyAidesBean classroomAide;
    UserBean currentUser;

    /**
     * These titles are kept in fields because initData, onSuccess and the click handler must use
     * identical strings: dispatch compares titles with equals.
     */
    private String selfManagementTitle = "自主管理";
    private String classroomTitle = "青雅课堂助手";

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent!=null){
            Bundle bundle=intent.getExtras();
            if(bundle!=null){
                // The default title is used only when extras exist but have no "title" key; with
                // no intent or no extras, pageTitle stays null when setTitle runs.
                pageTitle=bundle.getString("title","班级助手");
            }
        }
    }

    /**
     * Copied from the stored user in initView and read by initData to choose between the fixed
     * menu and the network request.
     */
    private int userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_assistant;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(pageTitle);
        // findLast returns the most recently saved UserBean row; the code assumes one exists,
        // since userType is read from it at once.
        currentUser = DataSupport.findLast(UserBean.class);
        userType = currentUser.getUserType();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // adapter is assigned in initData, so this registration needs initData to have run first.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                StartGrowupPlanBean plan = menuItems.get(position);
                bundle.putString("title", plan.getTitle());
                // Each branch matches the tapped entry's title. User type 1 goes to
                // MyAidesActivity with a PermissionType per title (homework 1, classroom 2, daily
                // evaluation 3, self-management 5, theme activity 6), while other users open the
                // assistant screen itself with the teacher id carried by the entry.
                if (plan.getTitle().equals("作业管理助手")) {
                    if(currentUser.getUserType()==1){
                        bundle.putInt("PermissionType",1);
                        openActivity(MyAidesActivity.class,bundle);
                    }else{
                        bundle.putInt("workType",2);
                        bundle.putString("teacherId",plan.getTeacherId());
                        openActivity(HomeworkActivity.class,bundle);
                    }
                } else if (plan.getTitle().equals(classroomTitle)) {
                    if(currentUser.getUserType()==1){
                        bundle.putInt("PermissionType",2);
                        openActivity(MyAidesActivity.class,bundle);
                    }else{
                        bundle.putBoolean("master",false);
                        bundle.putString("teacherId",plan.getTeacherId());
                        bundle.putString("courseId",plan.getCourseId());
                        bundle.putInt("evaluationType",1);
                        openActivity(CourseTableActivity.class,bundle);
                    }
                } else if (plan.getTitle().equals("日常评价助手")) {
                    // Only user types 1 and 2 are handled; for any other type, tapping this entry
                    // does nothing.
                    if(currentUser.getUserType()==1){
                        bundle.putInt("PermissionType",3);
                        openActivity(MyAidesActivity.class,bundle);
                    }else if(currentUser.getUserType()==2){
                        bundle.putBoolean("master",true);
                        bundle.putInt("evaluationType",3);
                        bundle.putString("teacherId",plan.getTeacherId());
                        bundle.putString("classId",currentUser.getClassId());
                        openActivity(DailyManagerActivity.class,bundle);
                    }
                } else if (plan.getTitle().equals("成绩录入助手")) {
                    if(currentUser.getUserType()==1){
                        // Score entry opens a screen only for user type 1, and passes no extras.
                        openActivity(ExaminationListActivity.class);
                    }
                } else if (plan.getTitle().equals(selfManagementTitle)) {
                    if (currentUser.getUserType() == 1) {
                        bundle.putInt("PermissionType", 5);
                        openActivity(MyAidesActivity.class, bundle);
                    } else {
                        // A null result means no node matched, or the matched node has no
                        // children, so nothing opens.
                        List<FunctionBean> functionList = getOwnFunctions();
                        if (functionList != null) {
                            // Replaces the title put into the bundle earlier with the fixed
                            // self-management title.
                            bundle.putString("title", "自主管理");
                            bundle.putString("teacherId", plan.getTeacherId());
                            bundle.putString("teacherName", plan.getTeacherId());
                            bundle.putSerializable("function", (Serializable) functionList);
                            openActivity(CampusOfficeActivity.class, bundle);
                        }
                    }
                } else if (plan.getTitle().equals("主题活动")) {
                    if (currentUser.getUserType() == 1) {
                        bundle.putInt("PermissionType", 6);
                        openActivity(MyAidesActivity.class, bundle);
                    } else {
                        bundle.putInt("type", 2);
                        openActivity(SchoolBasedActivity.class, bundle);
                    }
                }
            }
        });

    }

    /**
     * 获取自主管理功能
     */
    private List<FunctionBean> getOwnFunctions() {
        List<FunctionBean> clientFunctions = null;
        FunctionBean allFuncions = null;
        // Loads the stored function menu for this user. A missing menu or a missing top-level
        // client list both become an empty list, and the search below then returns null.
        FunctionMenu menu = FunctionMenu.getFunctionMenu(currentUser.getUserId());
        if (menu != null) {
            allFuncions = menu.getFunctions();
        }
        if (allFuncions != null) {
            clientFunctions = allFuncions.getClientList();
            if (clientFunctions == null) {
                clientFunctions = new ArrayList<>();
            }
        } else {
            clientFunctions = new ArrayList<>();
        }
        return findFunctionsByCode(clientFunctions, "OwnManger");
    }

    /**
     * Depth-first, pre-order search: each node's own code is tested with endsWith before its
     * children are searched, and the first match returns that node's child list, not the node
     * itself. Example: a top node coded "root" has one child coded "xOwnManger", whose children
     * are [a, b]; the top node fails, the recursion matches the child and returns [a, b]. A
     * matching node with no children returns null, the same as no match.
     */
    private List<FunctionBean> findFunctionsByCode(List<FunctionBean> list, String functionCode) {
        for (FunctionBean functionBean : list) {
            if (functionBean.getCode().endsWith(functionCode)) {
                return functionBean.getClientList();
            }
            if (functionBean.getClientList() != null && functionBean.getClientList().size() > 0) {
                // keep searching the following siblings when the subtree has no match
                List<FunctionBean> found = findFunctionsByCode(functionBean.getClientList(), functionCode);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        menuItems = new ArrayList<>();
        // User type 1 gets a fixed menu built locally with empty teacher and course fields. Grid
        // order is daily evaluation, classroom, homework, score entry and self-management; each
        // entry is added only when its flag holds, and score entry is always added.
        if(userType==1){
            if(currentUser.getIsHeadMaster().equals("headMaster"))
            menuItems.add(new StartGrowupPlanBean("日常评价助手", 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(),R.drawable.icon_dailymanagementassistant));
            if(currentUser.isCoureTeacher()){
                menuItems.add(new StartGrowupPlanBean(classroomTitle, 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(),R.drawable.icon_classroomassistant));
                menuItems.add(new StartGrowupPlanBean("作业管理助手", 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(),R.drawable.icon_jobmanagementassistant));
            }

            menuItems.add(new StartGrowupPlanBean("成绩录入助手", 1, true, "", "", "", "",new MyAidesBean.TeacherInfoBean() ,R.drawable.icon_scoreentryassistant));
            if(currentUser.getIsHeadMaster().equals("headMaster"))
            menuItems.add(new StartGrowupPlanBean(selfManagementTitle, 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(),R.drawable.icon_self_management));
        }else{
            // Other users start with an empty grid; onSuccess appends entries when the request
            // returns.
            requestMyAides();
        }

        // The adapter gets the same list instance that onSuccess later appends to.
        adapter = new ClassAssistantAdapter(menuItems);
        recyclerView.setAdapter(adapter);
    }

    private void requestMyAides() {
        MyAidesRequest requestParams = new MyAidesRequest();
        requestParams.setStudentId(currentUser.getStudentId());
        requestParams.setPermissionType(0);
        requestParams.setSchoolId(currentUser.getOrganizationId());
        presenter.getforstudent(requestParams, 1);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        // The guard keeps an already visible dialog from being shown again when loading starts
        // twice before it ends.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(loadingMessage);
        }
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object result) {
        BaseBean baseBean = (BaseBean) result;
        // A null or empty result returns early and leaves the grid as it was.
        if(baseBean.getTarget()==null||((List<MyAidesBean>)baseBean.getTarget()).size()==0){
            return;
        }
        // Filters first, then maps each remaining aide to one entry by permission type; types
        // outside 1 to 5 add nothing.
        List<MyAidesBean> aidesBeans =  filterAides((List<MyAidesBean>)baseBean.getTarget());
        for (MyAidesBean aide:aidesBeans){
            switch (aide.getPermissionType()){
                case 1:
                    // The subtitle is the teacher name followed by the course name in parentheses;
                    // for example, teacher "X" with course "Y" gives "X(Y)".
                    menuItems.add(new StartGrowupPlanBean("作业管理助手", 1, true,aide.getTeacherId(),aide.getTeacherInfo().getXM()+"("+aide.getCourseName()+")",aide.getCourseId(),aide.getCourseName(),aide.getTeacherInfo(),R.drawable.icon_jobmanagementassistant));
                    break;
                case 2:
                    // A later type-2 aide overwrites an earlier one here, but each still adds its
                    // own entry.
                    this.classroomAide = aide;
                    menuItems.add(new StartGrowupPlanBean(classroomTitle, 1, true,aide.getTeacherId(),aide.getTeacherInfo().getXM()+"("+aide.getCourseName()+")",aide.getCourseId(),aide.getCourseName(),aide.getTeacherInfo(),R.drawable.icon_classroomassistant));
                    break;
                case 3:
                    menuItems.add(new StartGrowupPlanBean("日常评价助手", 1, true,aide.getTeacherId(),"",aide.getCourseId(),aide.getCourseName(),aide.getTeacherInfo(),R.drawable.icon_dailymanagementassistant));
                    break;
                case 4:
                    menuItems.add(new StartGrowupPlanBean("成绩录入助手", 1, true, aide.getTeacherId(),"",aide.getCourseId(),aide.getCourseName(),aide.getTeacherInfo(),R.drawable.icon_scoreentryassistant));
                    break;
                case 5:
                    menuItems.add(new StartGrowupPlanBean(selfManagementTitle, 1, true, aide.getTeacherId(),"",aide.getCourseId(),aide.getCourseName(),aide.getTeacherInfo(),R.drawable.icon_self_management));
                    break;
            }
        }
        // Refreshes the adapter with the appended list; entries pile up if onSuccess runs more
        // than once.
        adapter.setData(menuItems);

    }

    @Override
    public void onError(String message) {

    }

    /**
     * Returns a new list and leaves the response list untouched.
     */
    private List<MyAidesBean> filterAides(List<MyAidesBean> aides) {
        List<MyAidesBean> aidesBeans = new ArrayList<>();
        for(MyAidesBean aide:aides){
            //不显示成绩录入助手
            if(aide.getPermissionType()!=4){
                aidesBeans.add(aide);
            }
        }
        return aidesBeans;
    }
}
