/*
 * Collects a new student's details in a form and sends them to the server through the presenter.
 * initData loads the last stored UserBean, finds the grade that matches the user's class id and
 * sets the join month to the current year and month. Picking an avatar shows the image at once and
 * uploads it through ImageUploader, whose success callback stores the returned path in photoPath.
 * Any options menu item runs submit, which checks three required fields, builds a StudentInfo from
 * the form and the stored user, and calls presenter.createStudent. The reply reaches onResult,
 * which on code 0 hands the created EvaluationMember back to the calling activity and closes it.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.StudentInfo;
import com.albevik.BSGrowthViewing.bean.request.StudentRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressPositionView;
import com.albevik.BSGrowthViewing.presenter.AddedMemberPresenter;
import com.albevik.BSGrowthViewing.utils.ImageUploader;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own ProgressPositionView, so the presenter reports loading, errors and results
 * straight back to the callbacks at the end of this class.
 */
public class AddedMemberFragment extends BaseFragment<ProgressPositionView, AddedMemberPresenter> implements ProgressPositionView {


    private CircleImageView headImage;
    private TextView headTip;
    private EditText nameEdit;
    private EditText studentNumberEdit;
    private EditText registerNumberEdit;
    private RadioGroup genderGroup;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private EditText placeEdit;
    private EditText parentAddressEdit;
    private EditText phoneEdit;
    private EditText idCardEdit;
    private EditText familyIdEdit;
    private TextView timeText;
    private TextView typeText;

    /**
     * Set in initData and read by submit for the organization, class and creator fields, so
     * initData must run before anything is submitted.
     */
    private UserBean user;
    /**
     * Stays null when selectGrade finds no grade id inside the class id, and is then sent as null.
     */
    private String gradeId;
    private String gradeName;
    /**
     * Starts as the first entry of studyTypes, so this value is submitted if the picker is never
     * opened.
     */
    private String studyType="正式生";
    String[] studyTypes=new String[]{"正式生","借读生"};
    ImageUploader headHelper;
    /**
     * Year-month text in the "yyyy-MM" pattern; initData sets it and the time picker replaces it,
     * and submit sends it as the join date.
     */
    String joinDate;
    /**
     * 1 for the man button and 2 for the woman button; only the radio group listener changes it,
     * and submit sends it as XBM.
     */
    int gender=1;
    /**
     * Null until an upload succeeds, and submit sends whatever it holds at that moment, so a form
     * submitted before the upload finishes carries no photo.
     */
    private String photoPath;

    public static AddedMemberFragment newInstance() {
        AddedMemberFragment fragment = new AddedMemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the commit menu, the only way to
        // run submit, does not appear.
        setHasOptionsMenu(true);
        if (getArguments() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_member;
    }

    @Override
    protected void initView() {
        headImage = findView(R.id.added_head);
        headTip=findView(R.id.added_tv);
        nameEdit=findView(R.id.added_et_name);
        studentNumberEdit=findView(R.id.added_et_student_number);
        registerNumberEdit=findView(R.id.added_et_number);
        genderGroup=findView(R.id.gender_group);
        manRadio=findView(R.id.gender_man);
        womanRadio=findView(R.id.gender_woman);
        placeEdit=findView(R.id.added_et_place);
        parentAddressEdit=findView(R.id.added_et_parent_address);
        phoneEdit=findView(R.id.added_et_phone);
        idCardEdit=findView(R.id.added_et_idcard);
        familyIdEdit=findView(R.id.added_et_fr_id);
        timeText=findView(R.id.added_et_time);
        typeText=findView(R.id.added_et_type);
    }

    @Override
    protected void initListener() {
        setOnClick(headImage);
        setOnClick(headTip);
        setOnClick(timeText);
        setOnClick(typeText);
        // Keeps gender in step with the checked button; a check on any other id leaves the
        // previous value.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.gender_man:
                        gender=1;
                        break;
                    case R.id.gender_woman:
                        gender=2;
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // findLast returns the most recently saved UserBean row; the lines below dereference it,
        // so at least one user must have been stored.
        user = DataSupport.findLast(UserBean.class);
        selectGrade(user.getClassId());
        joinDate=new SimpleDateFormat("yyyy-MM").format(new Date());
        timeText.setText(joinDate);

        // The callback is registered once here, and every later upload made from the avatar picker
        // reports into it.
        headHelper=ImageUploader.create(activity);
        headHelper.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String path) {
                photoPath=path;
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

    }

    /**
     * 获得当前用户所在的年级
     * @param id 班级id
     */
    private void selectGrade(String id) {
        // Scans organizations and then their grades in list order and stops at the first grade
        // whose id appears anywhere inside the class id; with grade ids "1" and "12" listed in
        // that order, a class id containing "12" matches "1" first.
        List<Organization> organizations = Organization.getOranizations();
        for (Organization organization : organizations) {
            List<GradeBean> gradeList = organization.getGradeList();
            for (GradeBean gradeBean : gradeList) {
                if (id.contains(gradeBean.getGradeId())){
                    gradeId = gradeBean.getGradeId();
                    gradeName = gradeBean.getGradeName();
                    return;
                }
            }
        }
    }


    @Override
    protected void initOther() {

    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.added_head:
            case R.id.added_tv:
                // Single choice means the result list is read only at index 0. The local file is
                // shown in headImage at once while the upload runs, and photoPath changes only if
                // that upload succeeds.
                com.yanzhenjie.album.Album.image(this)
                        .singleChoice()
                        .columnCount(4)
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> albumFiles) {
                                String path = albumFiles.get(0).getPath();
                                headHelper.upload(path);
                                ImageLoader.loadImage(activity, path,R.drawable.icon_default_head, headImage);
                            }
                        }).start();
                break;
            case R.id.added_et_type:
                showStudyTypePicker();
                break;
            case R.id.added_et_time:
                showTimePicker();
                break;

        }
    }
    ListPopupWindow<String> studyTypePopup;
    private void showStudyTypePicker() {
        // Built on first use and reused afterwards, so the data and click listener are set only
        // once.
        if (studyTypePopup==null){

            studyTypePopup=new ListPopupWindow<String>(activity,0.7f,-2) ;
            studyTypePopup.setData(Arrays.asList(studyTypes));
            studyTypePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The popup's data comes from this same array, so a list position indexes
                    // studyTypes directly.
                    studyType=studyTypes[position];
                    typeText.setText(studyType);
                    studyTypePopup.dismiss();
                }
            });

        }
        studyTypePopup.show(rootView,typeText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示时间选择框
     */
    TimePickerView timePicker;

    private void showTimePicker() {
        // Built once. Its dismiss listener calls restoreBackground, which pairs with the
        // darkenBackground call made before every show.
        if (timePicker==null){
            timePicker=new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Uses the same "yyyy-MM" pattern as initData, so joinDate keeps one format
                    // whichever way it was set.
                    joinDate=new SimpleDateFormat("yyyy-MM").format(date);
                    timeText.setText(joinDate);
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH)
                    .build();

            timePicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    restoreBackground();
                }
            });
        }
        darkenBackground();
        timePicker.show();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_commit,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked, so every options item shows the toast and runs submit.
        ToastUtils.show("添加");
        submit();
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        String name = nameEdit.getText().toString();
        String registerNumber = registerNumberEdit.getText().toString();
        String studentNumber = studentNumberEdit.getText().toString();
        String place = placeEdit.getText().toString();
        String parentAddress = parentAddressEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        String familyId = familyIdEdit.getText().toString();

        // Checks name, then student number, then register number; the first empty one shows a
        // toast and nothing is sent. All other fields may be empty.
        if (TextUtils.isEmpty(name)){
            ToastUtils.show("学生姓名不能为空");
        }else if (TextUtils.isEmpty(studentNumber)){
            ToastUtils.show("学号不能为空");
        }else if (TextUtils.isEmpty(registerNumber)){
            ToastUtils.show("学籍号不能为空");
        }else{
            StudentInfo studentInfo=new StudentInfo();
            // School and class fields come from the stored user rather than the form; the school
            // organization id is the user's class id.
            studentInfo.setAreaSchoolId(user.getOrganizationId());
            studentInfo.setAreaSchoolName(user.getOrganizationName());
            studentInfo.setSchoolOrganizationId(user.getClassId());
            studentInfo.setSchoolOrganizationName(user.getClazzName());
            studentInfo.setGradeId(gradeId);
            studentInfo.setGradeName(gradeName);
            // Auditing 1 and isDelete 2 are sent as fixed values for every new student.
            studentInfo.setAuditing(1);
            studentInfo.setFamilyAddress(parentAddress);
            studentInfo.setCreateUserId(user.getUserId());
            studentInfo.setCreateUserName(user.getTrueName());
            // The family id field fills IDCode, and the id card field below fills SFZJH.
            studentInfo.setIDCode(familyId);
            studentInfo.setIsDelete(2);
            studentInfo.setJoinDateTime(joinDate);
            studentInfo.setJG(place);
            studentInfo.setLXDH(phone);
            studentInfo.setSFZJH(idCard);
            studentInfo.setStudyType(studyType);
            studentInfo.setXBM(gender);
            studentInfo.setXM(name);
            studentInfo.setXH(studentNumber);
            studentInfo.setXJH(registerNumber);
            studentInfo.setZP(photoPath);

            StudentRequest request = new StudentRequest();
            request.setStudentInfo(studentInfo);
            presenter.createStudent(request);
        }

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
    public void onError(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void onResult(Object data, int requestCode) {
        // The request code is not checked, and the cast assumes every reply is a BaseBean carrying
        // an EvaluationMember.
        BaseBean<EvaluationMember> baseBean= (BaseBean<EvaluationMember>) data;
        if (baseBean.getCode()==0){
            // The result is set before onBackPressed so the caller receives it when this activity
            // closes.
            setResultAndFinish(baseBean.getTarget());
            activity.onBackPressed();
        }else{
            ToastUtils.show(baseBean.getMessage());
        }
    }

    /**
     * Stores the member under the key "data" as a Serializable and only sets the activity result;
     * onResult closes the screen afterwards.
     */
    private void setResultAndFinish(EvaluationMember target) {
        Intent intent = new Intent();// 建立Intent
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", target);
        intent.putExtras(bundle);
         activity.setResult(Activity.RESULT_OK, intent);//向上个Activity返回数据   这里就会回调onActivityResult

    }
}
