/*
 * Lets a user fill in and submit a new theme activity: a name, a dimension chosen from a server
 * list, start and end dates, the grades taking part and an optional uploaded logo. The presenter
 * is called with request code 1 for the logo upload, 2 for the dimension list and 3 for creation,
 * and each reply comes back through onResult, which branches on that code. initView has to run
 * before initData, because initData uses the stored user and the grade list and adapter created
 * there. submitTheme checks the fields in a fixed order and sends the request only when every
 * check passes; a success reply sets RESULT_OK and closes the screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectSendeeChildAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.request.AddThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressHost;
import com.albevik.BSGrowthViewing.presenter.AddThemePresenter;
import com.albevik.BSGrowthViewing.utils.AlbumHelper;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

/**
 * 主题活动添加
 */
public class AddThemeActivity extends BaseActivity<ProgressHost.ProgressView, AddThemePresenter> implements ProgressHost.ProgressView {
    /**
     * Views are bound in initView; the picker fields stay null until built, so click handlers
     * check them first.
     */
    private LinearLayout uploadLayout;
    private EditText nameEdit;
    private RelativeLayout quotaLayout;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;

    private TextView quotaText;
    private TextView startTimeText;
    private TextView endTimeText;

    /**
     * Replaced by the list in the code-2 reply, after which initDimensionPicker runs; the index
     * picked in the dimension picker is looked up in this list.
     */
    private List<DimensionBean> dimensions;
    private CircleImageView uploadImageView;
    private String userId;
    private String userName;
    /**
     * Stays empty until an upload reply arrives and is sent as the logo as it stands, so a theme
     * can be submitted without an uploaded image.
     */
    private String logoUrl = "";
    /**
     * Set only by the dimension picker's selection listener; submitTheme refuses to send while it
     * is empty.
     */
    private String dimensionId = "";
    /**
     * Rebuilt by collectSelectedGrades on each submit attempt: "0" when every grade is ticked,
     * otherwise the ticked ids, each followed by a comma.
     */
    private String joinGrades = "";
    SelectSendeeChildAdapter gradeAdapter;
    /**
     * The same list object is handed to gradeAdapter, so changes made here appear after
     * notifyDataSetChanged; index 0 holds the select-all entry added first in initData.
     */
    List<GradeBean> gradeList;
    RecyclerView recyclerView;
    /**
     * Rebuilt by showDatePicker on every start or end tap, so its listener writes to the field
     * that was tapped.
     */
    private TimePickerView timePicker;
    private OptionsPickerView dimensionPicker;
    /**
     * The last UserBean row stored locally; it supplies the organization id for requests and the
     * class id for uploads.
     */
    UserBean user;
    /**
     * Current term from TermManager; its id goes into the creation request.
     */
    TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Missing keys fall back to empty strings; these values become the creator id and name of
        // the submitted activity.
        userId = bundle.getString("userId", "");
        userName = bundle.getString("userName", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_theme;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();

        // Both are loaded once here and reused by initData, the upload handler and submitTheme, so
        // they must be in place before any of those run.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        uploadLayout = findViewById(R.id.ll_upload);
        nameEdit = findViewById(R.id.et_name);
        quotaLayout = findViewById(R.id.rl_quota);
        startTimeLayout = findViewById(R.id.rl_selectStartTime);
        endTimeLayout = findViewById(R.id.rl_selectEndTime);

        quotaText = findViewById(R.id.tv_quota);
        startTimeText = findViewById(R.id.tv_startTime);
        endTimeText = findViewById(R.id.tv_endtime);
        uploadImageView = findView(R.id.uploadview);
        gradeList = new ArrayList<>();
        gradeAdapter = new SelectSendeeChildAdapter(gradeList);

        recyclerView = findView(R.id.recyclerview);
        // Four columns, so the seven entries added in initData are laid out as a row of four and a
        // row of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        recyclerView.setAdapter(gradeAdapter);
    }

    @Override
    protected void initListener() {

        // The submit button is routed through onViewClick to submitTheme.
        setOnClick(findViewById(R.id.btn_select_student_plan));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(quotaLayout);
        setOnClick(startTimeLayout);
        setOnClick(endTimeLayout);

        setOnClick(uploadImageView);
        gradeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping select-all sets every entry, itself included, to the opposite of
                // select-all's current state, so a second tap clears everything.
                if (gradeList.get(pos).getGradeName().equals("全选")) {
                    boolean isAll = gradeList.get(pos).isSelect();
                    for(GradeBean gradeBean:gradeList){
                        gradeBean.setSelect(!isAll);
                    }
                    gradeAdapter.notifyDataSetChanged();
                } else {
                    // Tapping a single grade flips it and then re-syncs index 0: with grades one
                    // to five ticked, ticking the sixth makes every grade selected, so select-all
                    // is ticked too; unticking any grade clears it again.
                    gradeList.get(pos).setSelect(!gradeList.get(pos).isSelect());
                    if(!isAllGradesSelected(gradeList)){
                        gradeList.get(0).setSelect(false);
                    }else{
                        gradeList.get(0).setSelect(true);
                    }
                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // Check if all grades except "全选" are selected
    private boolean isAllGradesSelected(List<GradeBean> gradeList) {
        // The select-all entry is skipped by its name; a list holding nothing but select-all
        // yields true.
        for (GradeBean grade : gradeList) {
            if (!grade.getGradeName().equals("全选") && !grade.isSelect()) {
                return false;
            }
        }
        return true;
    }
    @Override
    protected void initData() {
        // Request code 2 routes the dimension reply to onResult, which builds the dimension
        // picker.
        dimensions = new ArrayList<>();
        // Only the school id is set on this request, taken from the stored user.
        AddEventRequest request = new AddEventRequest();
        request.setSchoolId(user.getOrganizationId());
        presenter.getActivityWeidu(request, 2);

        // The select-all entry goes in first with id "0", the same value collectSelectedGrades
        // sends when every grade is ticked; the click handler relies on it staying at index 0.
        GradeBean allGrade = new GradeBean();
        allGrade.setGradeName("全选");
        allGrade.setGradeId("0");
        gradeList.add(allGrade);

        // Grades one to six follow with ids "1" to "6", making seven entries in all.
        GradeBean grade1 = new GradeBean();
        grade1.setGradeName("一年级");
        grade1.setGradeId("1");
        gradeList.add(grade1);

        GradeBean grade2 = new GradeBean();
        grade2.setGradeName("二年级");
        grade2.setGradeId("2");
        gradeList.add(grade2);

        GradeBean grade3 = new GradeBean();
        grade3.setGradeName("三年级");
        grade3.setGradeId("3");
        gradeList.add(grade3);

        GradeBean grade4 = new GradeBean();
        grade4.setGradeName("四年级");
        grade4.setGradeId("4");
        gradeList.add(grade4);

        GradeBean grade5 = new GradeBean();
        grade5.setGradeName("五年级");
        grade5.setGradeId("5");
        gradeList.add(grade5);

        GradeBean grade6 = new GradeBean();
        grade6.setGradeName("六年级");
        grade6.setGradeId( "6");
        gradeList.add(grade6);

        // Hands the filled list to the adapter so the grid shows it.
        gradeAdapter.setData(gradeList);

    }

    /**
     * Checks, in this order, the name, the dimension, the start date, the end date, the date order
     * and the grades; the first failed check shows its own toast and nothing is sent. Both dates
     * are compared with the same yyyy-MM-dd pattern the pickers write, and only a compareDate
     * result of -1 lets submission go on, which the toast ties to the end date being later than
     * the start.
     */
    private void submitTheme() {
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
            if (!TextUtils.isEmpty(dimensionId)) {
                if (!TextUtils.isEmpty(startTimeText.getText().toString())) {
                    if (!TextUtils.isEmpty(endTimeText.getText().toString())) {
                        if (-1 == DateUtils.compareDate(startTimeText.getText().toString(), endTimeText.getText().toString(), createDateFormat())) {
                            // Grades are collected only after the other checks pass; an empty
                            // result means that no grade was ticked.
                            collectSelectedGrades();
                            if (!TextUtils.isEmpty(joinGrades)) {
                                AddThemeRequest request = new AddThemeRequest();
                                AddThemeRequest.ThemeActivityInfo info = new AddThemeRequest.ThemeActivityInfo();
                                // The term and school ids come from the objects loaded in
                                // initView; logoUrl may still be empty if no image was uploaded.
                                info.setTermId(term.getTermId());

                                info.setSchoolId(user.getOrganizationId());
                                info.setActivityName(nameEdit.getText().toString());
                                info.setBeginDate(startTimeText.getText().toString());
                                info.setEndDate(endTimeText.getText().toString());
                                info.setLogo(logoUrl);
                                info.setCreateUserId(userId);
                                info.setCreateUserName(userName);
                                info.setDimensionalityId(dimensionId);
                                // The grade selection is set on the request next to the info
                                // block, not inside it.
                                request.setJoinGrade(joinGrades);
                                request.setInfo(info);
                                // Request code 3 routes the reply to the status-3 branch of
                                // onResult.
                                presenter.addthemeactivity(request, 3);
                            } else {
                                ToastUtils.show("请选择活动参与年级!");
                            }
                        } else {
                            ToastUtils.show("活动结束时间必须大于活动开始时间!");
                        }
                    } else {
                        ToastUtils.show("请选择活动结束时间!");
                    }
                } else {
                    ToastUtils.show("请选择活动开始时间!");
                }
            } else {
                ToastUtils.show("请选择活动挂接指标!");
            }
        } else {
            ToastUtils.show("活动名称不能为空!");
        }

    }

    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {
            // Opens the album, compresses the first chosen image with Luban, encodes it and
            // uploads it under code 1; the logo appears only once onResult receives the URL.
            case R.id.uploadview:
                KeyboardUtils.hideSoftInput(this);

                AlbumHelper.openAlbum(AddThemeActivity.this, 1002, new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // get the first result
                        String path = result.get(0).getPath();

                        File selectfile = new File(path);
                        File destFile = null;
                        try {
                            // Luban's get() compresses synchronously and returns the compressed
                            // copy; that copy is what gets encoded, while the extension is read
                            // from the original path.
                            destFile = Luban.with(AddThemeActivity.this).load(selectfile).get();
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setClassId(user.getClassId());
                            uploadBean.setFileStatus(5);
                            // The extension keeps its dot: "/x/pic.jpg" gives ".jpg", and a path
                            // with no dot gives an empty extension.
                            int dot = path.lastIndexOf(".");
                            uploadBean.setFileExten(dot >= 0 ? path.substring(dot) : "");
                            uploadBean.setFileBaseString(encodeFileToBase64(destFile));
                            // Request code 1 routes the uploaded URL to onResult, which stores
                            // it as logoUrl.
                            presenter.upload(uploadBean, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The toast asks the user to pick the image again; no upload is sent.
                            ToastUtils.show("图片处理失败,请重新选择!");
                        }

                    }
                });
                break;
            case R.id.rl_quota:
                KeyboardUtils.hideSoftInput(this);

                // Tapping does nothing until the dimension reply has built the picker.
                if (dimensionPicker != null) {
                    dimensionPicker.show();
                }
                break;
            case R.id.rl_selectStartTime:
                KeyboardUtils.hideSoftInput(this);

                // A new picker is built on each tap; type 1 writes to the start field and type 2
                // to the end field.
                showDatePicker(1);
                if (timePicker != null) {
                    timePicker.show(v);
                }

                break;
            case R.id.rl_selectEndTime:
                KeyboardUtils.hideSoftInput(this);

                showDatePicker(2);
                if (timePicker != null) {
                    timePicker.show(v);
                }

                break;
            case R.id.btn_select_student_plan:
                KeyboardUtils.hideSoftInput(this);

                submitTheme();
                break;

        }
    }

    // Collect all selected grades into a comma-separated string
    private void collectSelectedGrades() {
        // Cleared first so that a value from an earlier attempt never carries into this one.
        joinGrades = "";
        if (isAllGradesSelected(gradeList)) {
            // When all six grades are ticked, the select-all id is sent alone instead of a list.
            joinGrades = "0";
            return;
        }
        // Otherwise each ticked id gets a trailing comma, so grades two and five give "2,5,";
        // select-all is never ticked here, since the click handler clears it whenever any grade is
        // unticked.
        for (int i = 0; i < gradeList.size(); i++) {
            if (gradeList.get(i).isSelect()) {
                joinGrades += gradeList.get(i).getGradeId()+",";
            }
        }

    }


    /**
     * Only builds the picker, and the caller shows it; the chosen date is formatted with
     * createDateFormat, so the text matches the pattern that submitTheme compares with.
     */
    private void showDatePicker(final int type) {

        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    startTimeText.setText(createDateFormat().format(date));
                } else {
                    endTimeText.setText(createDateFormat().format(date));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)

                .build();
    }

    /**
     * A fresh formatter is made on each call; the pattern is shared by the date pickers and the
     * date comparison.
     */
    private SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Builds the picker over the current dimensions list; the first-level index that is picked
     * selects both the name shown in quotaText and the dimensionId sent on submit.
     */
    private void initDimensionPicker() {
        dimensionPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                quotaText.setText(dimensions.get(options1).getName().toString());
                dimensionId = dimensions.get(options1).getId() ;

            }
        })
                .setTitleText("选择活动挂接指标")
                .setContentTextSize(20)
                .build();

        dimensionPicker.setPicker(dimensions);//一级选项数据
    }

    @Override
    public void onLoadingStarted() {
        // Skips show when the dialog is already visible, so overlapping requests don't open it
        // again.
        if (!loadingDialog.isShowing())
            loadingDialog.show(loadingMessage);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(Object target, int requestCode) {
        // requestCode is the one given to the presenter: 1 upload, 2 dimensions, 3
        // add.
        if (requestCode == 1) {
            // The upload reply's payload is the image URL; it is kept for the request and loaded
            // into the round image view.
            logoUrl = (String) ((BaseBean) target).getTarget();
            ImageLoader.loadImage(this, logoUrl, uploadImageView);
        } else if (requestCode == 2) {
            // The picker is rebuilt from the new list, and from then on tapping the dimension row
            // shows it.
            dimensions = (List<DimensionBean>) ((BaseBean) target).getTarget();
            initDimensionPicker();
        } else if (requestCode == 3) {
           BaseBean baseBean = (BaseBean) target;
           // Only code 0 counts as success: the server message is shown, RESULT_OK is returned
           // with the launching intent and the screen closes; any other code leaves the form as it
           // is.
           if(baseBean.getCode()==0) {
               ToastUtils.show(baseBean.getMessage());
               setResult(Activity.RESULT_OK, getIntent());
               onBackPressed();
           }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reads the whole file into a buffer sized by the file's length and returns Base64 text;
     * Base64.DEFAULT inserts line breaks into long output.
     */
    private String encodeFileToBase64(File yourFile) {
        FileInputStream fileInputStream = null;
        byte[] bytes = new byte[0];
        try {
            fileInputStream = new FileInputStream(yourFile);
            bytes = new byte[(int) yourFile.length()];
            fileInputStream.read(bytes);
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
