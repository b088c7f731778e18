/*
 * Shows a homework list in one of two modes, chosen by whether a teacher id was passed in. Teacher
 * mode lists homework created by that teacher within a chosen school week. Student mode lists the
 * user's homework for a chosen date and lets a row tap send a finish request that sets its
 * assignment status to 1. Both modes build a HomeworkListRequest for the presenter, and results
 * come back through onResult, which fills the adapter for the current mode while the loading and
 * error callbacks drive the spinners and toasts. In student mode the OnHomeworkActionListener must
 * be set before initData runs, because initData calls it with today's date.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.HomeworkListAdapter;
import com.albevik.BSGrowthViewing.adapter.HomeworkListForStudentAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.HomeworkListRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.StudentHomewordBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.listener.AttachmentListListener;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.utils.PickerUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.SearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements AlbumView so the presenter can report loading, errors and results back to this
 * fragment; isTeacherMode decides which adapter, request and callbacks are used throughout.
 */
public class HomeworkListFragment extends BaseFragment<AlbumView, HomeworkPresenter>
        implements AlbumView {

    private static final String ARG_TEACHER_ID = "teacherId";

    LinearLayout llWeek;
    TextView homeworkWeek;
    SearchView searchView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Only one of the two adapters is created in initData, matching isTeacherMode; the other stays
     * null.
     */
    HomeworkListAdapter teacherAdapter;
    HomeworkListForStudentAdapter studentAdapter;
    /**
     * Backing lists that onResult replaces wholesale rather than appending to.
     */
    private List<HomeworkBean> teacherHomeworks;
    private List<StudentHomewordBean> studentHomeworks;

    String teacherId;
    /**
     * True only when a non-empty teacher id arrives in the arguments; with no arguments it stays
     * false and student mode is used.
     */
    boolean isTeacherMode;
    UserBean user;
    /**
     * Only teacher requests use this range, and both values are refreshed whenever currentWeek
     * changes.
     */
    String beginDay;
    String endDay;
    List<WeekBean> weeks;
    WeekBean currentWeek;
    OptionsPickerView weekPicker;
    TimePickerView datePicker;




    OnHomeworkActionListener listener;
    /**
     * Stays -1 until a student row is tapped. onResult writes the finished item back at this
     * index, so the index must be set before finishHomework delivers its result.
     */
    private int selectedPosition = -1;
    /**
     * Bookkeeping for the optimistic update from a student row tap: the item whose status was set
     * to 1 before the server answered, and its earlier status. showError uses them to roll the
     * change back; the item is null when no finish is pending.
     */
    private StudentHomewordBean pendingFinishItem;
    private int pendingFinishStatus;
    /**
     * Stays null until a date is picked from the date picker, so the first student load sends a
     * null date time.
     */
    String selectedDate;
    int pageIndex = 1;


    /**
     * A null or empty teacher id yields a fragment in student mode.
     */
    public static HomeworkListFragment newInstance(String teacherId) {
        HomeworkListFragment fragment = new HomeworkListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEACHER_ID, teacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teacherId = getArguments().getString(ARG_TEACHER_ID);
            isTeacherMode = !TextUtils.isEmpty(teacherId);
        }
        // Needed for onCreateOptionsMenu to be called; the menu itself is inflated only in student
        // mode.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_list;
    }

    @Override
    protected void initView() {
        llWeek = (LinearLayout) findView(R.id.ll_week);
        homeworkWeek = (TextView) findView(R.id.homework_week);
        searchView = (SearchView) findView(R.id.searchView);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // Only pull-down refresh is enabled, and each refresh reloads the first page.
        refreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(activity))
                .build();
    }

    @Override
    protected void initListener() {
        setOnClick(homeworkWeek);
        setOnClick(llWeek);

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomework();
            }
        });

        // Click handlers are attached only to an adapter that is already non-null at this point;
        // the adapters themselves are created in initData.
        if (studentAdapter != null) {
            studentAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                    // The status is saved and then set to 1 locally before the request, so the row
                    // changes at once and showError can restore it if the call fails.
                    if (!isTeacherMode) {
                        selectedPosition = position;
                        StudentHomewordBean item = studentAdapter.getItem(position);
                        HomeworkListRequest request = new HomeworkListRequest();
                        request.setId(item.getId());
                        request.setAssignmentStatus(1);
                        pendingFinishItem = item;
                        pendingFinishStatus = item.getAssignmentStatus();
                        item.setAssignmentStatus(1);
                        presenter.finishHomework(request, item);
                    }
                }
            });

            studentAdapter.setListener(new AttachmentListListener() {
                @Override
                public void onAttachmentsChanged(List<Attachment> list, int position) {
                    previewAttachments(list, position);
                }
            });
        }

        if (teacherAdapter != null) {
            teacherAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (isTeacherMode) {
                        HomeworkBean homeworkBean = teacherAdapter.getItem(position);
                        // The tapped position is handed to the host so it can later call
                        // updateHomeworkItem with the same position.
                        listener.onHomeworkClick(homeworkBean, position);
                    }
                }
            });

            teacherAdapter.setListener(new AttachmentListListener() {
                @Override
                public void onAttachmentsChanged(List<Attachment> list, int position) {
                    previewAttachments(list, position);
                }
            });
        }
    }

    /**
     * Builds full URLs by prefixing each attachment path with the user's web file path, then opens
     * the album gallery at the tapped index; an empty list opens nothing.
     */
    private void previewAttachments(List<Attachment> list, int position) {
        ArrayList<String> attachmentUrls = new ArrayList<>();
        for (Attachment attachment : list) {
            attachmentUrls.add(user.getWebFilePath() + attachment.getPath());
        }
        if (attachmentUrls.size() > 0) {
            com.yanzhenjie.album.Album.gallery(HomeworkListFragment.this)
                    .checkedList(attachmentUrls)
                    .currentPosition(position).start();
            Calendar.getInstance();
        }
    }

    @Override
    protected void initData() {
        // The most recently stored UserBean in the LitePal database supplies the ids and the file
        // path prefix used below.
        user = DataSupport.findLast(UserBean.class);
        llWeek.setVisibility(isTeacherMode ? View.VISIBLE : View.GONE);
        currentWeek = TermManager.getInstance().getCurrentWeek();
        beginDay = currentWeek.BeginDay;
        // The week's end day goes through DateRangeHelper.getEndDay, as in showWeekPicker, so the
        // query covers the whole end day.
        endDay = DateRangeHelper.getEndDay(currentWeek.EndDay);
        homeworkWeek.setText("第" + currentWeek.getWeekNo() + "周");

        // The week list feeds the week picker, whose row is shown only in teacher mode.
        if (isTeacherMode) {
            weeks = TermManager.getInstance().getWeekList();
        } else {
            // Student mode reports today's date to the host as yyyy-MM-dd, but selectedDate itself
            // is left unset.
            listener.onDateChanged(DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd")));
        }

        teacherHomeworks = new ArrayList<>();
        studentHomeworks = new ArrayList<>();

        if (isTeacherMode) {
            teacherAdapter = new HomeworkListAdapter(teacherHomeworks);
            recyclerView.setAdapter(teacherAdapter);
        } else {
            studentAdapter = new HomeworkListForStudentAdapter(studentHomeworks);
            recyclerView.setAdapter(studentAdapter);
        }
    }

    @Override
    protected void loadData() {
        loadHomework();
    }

    private void loadHomework() {
        if (isTeacherMode) {
            loadTeacherHomework();
        } else {
            loadStudentHomework();
        }
    }

    private void loadStudentHomework() {
        HomeworkListRequest request = new HomeworkListRequest();
        request.setTermId(currentWeek.getTermId());
        // A user type of 3 sends the user's student id; any other type sends the user's own id.
        request.setStudentId(user.getUserType() == 3 ? user.getStudentId() : user.getUserId());
        request.setDateTime(selectedDate);
        request.setClassId(user.getClassId());
        PagerInfo pagerInfo = new PagerInfo();
        // Always requests page 1 with a page size of 40, so onResult replaces the list instead of
        // paging through it.
        pagerInfo.setPageSize(40);
        pagerInfo.setPageIndex(1);
        request.setPagerInfo(pagerInfo);
        presenter.loadHomeworkForStudent(request);
    }

    private void loadTeacherHomework() {
        HomeworkListRequest request = new HomeworkListRequest();
        // Filters by creator id and by the begin and end days of currentWeek.
        request.setTermId(currentWeek.getTermId());
        request.setCreateUserId(teacherId);
        request.setBeginTime(beginDay);
        request.setEndTime(endDay);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageSize(40);
        pagerInfo.setPageIndex(1);
        request.setPagerInfo(pagerInfo);
        presenter.loadHomeworkForTeacher(request);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_week:
            case R.id.homework_week:
                showWeekPicker();
                break;
        }
    }

    private void showWeekPicker() {
        if (weekPicker == null) {
            // The picker is built once and then reused, so weeks must already be loaded; initData
            // loads them only in teacher mode.
            weekPicker = PickerUtils.createWeekPicker(activity, weeks, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the selected index in weeks; currentWeek, the range and the
                    // label are updated before the reload so the request uses the new week.
                    currentWeek = weeks.get(options1);
                    beginDay = currentWeek.BeginDay;
                    // The end day is adjusted for every week, matching initData.
                    endDay = DateRangeHelper.getEndDay(currentWeek.EndDay);
                    homeworkWeek.setText("第" + currentWeek.getWeekNo() + "周");
                    loadTeacherHomework();
                }
            });
        }
        weekPicker.show();
    }

    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Formats the chosen date as yyyy-MM-dd, tells the host, and then reloads the
                    // list for the current mode.
                    selectedDate = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                    listener.onDateChanged(selectedDate);
                    loadHomework();
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setOutSideCancelable(true)
                    .build();
        }
        datePicker.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!isTeacherMode) {
            inflater.inflate(R.menu.menu_month, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item opens the date picker.
        showDatePicker();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingStarted() {
        // When the pull-to-refresh spinner is already showing, no second loading indicator is
        // added. onLoadingEnded clears both.
        if (!refreshLayout.isRefreshing()) showLoading();
    }

    @Override
    public void onLoadingEnded() {
        // Clears the loading view and both pull directions, so the spinner stops whether the
        // request was started by a pull or by code.
        hideLoading();
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        // A failed request restores the pending item's saved status and redraws the list, undoing
        // the optimistic change made by the row tap.
        if (pendingFinishItem != null) {
            pendingFinishItem.setAssignmentStatus(pendingFinishStatus);
            pendingFinishItem = null;
            studentAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(Object object, int position) {
        if (object != null) {
            // A single StudentHomewordBean is the answer to finishHomework: the pending rollback
            // is dropped and the row at selectedPosition is replaced with the returned item.
            if (object instanceof StudentHomewordBean) {
                StudentHomewordBean homewordBean = (StudentHomewordBean) object;
                pendingFinishItem = null;
                LogUtils.log(homewordBean.getAssignmentStatus());
                studentAdapter.updateItem(selectedPosition, homewordBean);
            } else {
                // Any other result is cast to the list response for the current mode and replaces
                // the adapter data.
                if (isTeacherMode) {
                    // Teacher results are split per class before display, so adapter positions
                    // refer to the split list.
                    teacherHomeworks = splitMultiClassHomework(((BaseBean<List<HomeworkBean>>) object).getTarget());
                    teacherAdapter.setData(teacherHomeworks);
                } else {
                    studentHomeworks = ((BaseBean<List<StudentHomewordBean>>) object).getTarget();
                    studentAdapter.setData(studentHomeworks);
                }
            }
        }
    }

    // A homework assigned to several classes is shown once per class.
    private List<HomeworkBean> splitMultiClassHomework(List<HomeworkBean> target) {
        // For example, a homework with classes A, B and C becomes three copies, each holding a new
        // single-entry list with one class's id, name and two counts. A homework whose list is
        // null, empty or holds one class is added unchanged, not copied.
        List<HomeworkBean> splittedHomeworks = new ArrayList<>();
        for (HomeworkBean homeworkBean : target) {
            List<CourseClassBean> courseClassBeanList = homeworkBean.getClassAssignmentStateList();
            if (courseClassBeanList != null && courseClassBeanList.size() > 1) {
                for (CourseClassBean courseClassBean : courseClassBeanList) {
                    HomeworkBean newHomeworkBean = homeworkBean.copy();
                    List<CourseClassBean> classAssignmentStateList = new ArrayList<>();
                    classAssignmentStateList.add(new CourseClassBean(
                            courseClassBean.getOrganizationId(),
                            courseClassBean.getOrganizationName(),
                            courseClassBean.getYwc(),
                            courseClassBean.getWwc()
                    ));
                    newHomeworkBean.setClassAssignmentStateList(classAssignmentStateList);
                    splittedHomeworks.add(newHomeworkBean);
                }
            } else {
                splittedHomeworks.add(homeworkBean);
            }
        }
        return splittedHomeworks;
    }

    /**
     * Host callbacks: a teacher row tap, and a date change in student mode sent from initData and
     * from the date picker.
     */
    public interface OnHomeworkActionListener {
        void onHomeworkClick(HomeworkBean bean, int position);

        void onDateChanged(String date);
    }

    public void setListener(OnHomeworkActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the host after acting on a teacher row: a null bean removes the row at position,
     * and any other bean replaces it. The position indexes the split list.
     */
    public void updateHomeworkItem(HomeworkBean bean, int position) {
        if (bean == null) {
            teacherAdapter.removeItem(position);
        } else {
            teacherAdapter.updateItem(position, bean);
        }
    }
}
