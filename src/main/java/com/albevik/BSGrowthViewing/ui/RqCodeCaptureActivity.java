/*
 * Hosts a QR scanner fragment and routes each decoded code by mode and user type. Intent extras
 * set booth mode, the activity id and type and the toolbar title, while initData loads the last
 * stored user and the current term. In booth mode the scan goes to the presenter tagged 494, and
 * onResult then opens the practice evaluation screen for the returned student, taking the member's
 * name and id from scannedCode. Outside booth mode, a type 1 user goes to ScanCodeResultActivity
 * with the student's details and a type 3 user submits an evaluation. A successful practice
 * evaluation (request 1002) is passed back to this activity's caller.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.request.IndexBeanRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentInfo;
import com.albevik.BSGrowthViewing.bean.response.QRCodeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticeRowView;
import com.albevik.BSGrowthViewing.presenter.RqCodecapturePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RqCodeCaptureActivity extends BaseActivity<NoticeRowView, RqCodecapturePresenter>
        implements NoticeRowView {

    /**
     * Created in onBundleReady; onResult null-checks it before calling onResume on it.
     */
    CaptureFragment captureFragment;


    /**
     * Receives each decode from the scanner. A result that QRCodeBean.objectFromData cannot turn
     * into a bean ends with a failure toast and no request. Booth mode is checked before user
     * type, and outside it user types other than 1 and 3 are ignored.
     */
    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            LogUtils.log(result);
            QRCodeBean qrCodeBean = QRCodeBean.objectFromData(result);
            if (qrCodeBean == null) {
                ToastUtils.show("扫码失败!");
                return;
            }
            if (isBooth) {
                requestBoothScan(qrCodeBean);
            } else {
                if (user.getUserType() == 1) {
                    Bundle extras = new Bundle();
                    // Type 1: the scanned id, name and class id go under studentId, studentName
                    // and studentClass, the keys ScanCodeResultActivity reads in its handleIntent.
                    extras.putString("studentId", qrCodeBean.getId());
                    extras.putString("studentName", qrCodeBean.getXM());
                    extras.putString("studentClass", qrCodeBean.getClassId());
                    openActivity(ScanCodeResultActivity.class, extras);
                } else if (user.getUserType() == 3) {
                    // Type 3: the request built there uses the stored user's own student id, not
                    // the scanned code.
                    submitEvaluation();
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show("二维码识别失败");
        }
    };

    private UserBean user;
    private TermBean term;
    boolean isBooth;
    String activityId;
    int activityType;
    /**
     * Set in requestBoothScan so that openPracticeEvaluate, reached later from onResult, can take
     * the member name, id and class id from the scan.
     */
    QRCodeBean scannedCode;
    String title;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // Without extras every field keeps its default: isBooth false, activityType 0, and
        // activityId and title null.
        if (extras != null) {
            isBooth = extras.getBoolean("isBooth");
            activityId = extras.getString("activityId");
            activityType = extras.getInt("activityType");
            // Bundle.getString with a default returns the default title when the key is missing or
            // holds null.
            title = extras.getString("title", "扫描");
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);

        // The fragment is given the custom camera layout and captureCallback before it is placed
        // in fl_my_container.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(captureCallback);

        addFragment(R.id.fl_my_container, captureFragment, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rq_code_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Read once here; every later scan reuses these two values without reloading them.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * Builds a create-evaluation request for the stored user in the current term, with objectids
     * set to the user's student id and indexIds holding a JSON array of one IndexBeanRequest whose
     * collect type is 2; the presenter sends it.
     */
    private void submitEvaluation() {
        CreateEvaluationRequest createEvaluationRequest = new CreateEvaluationRequest();
        createEvaluationRequest.setUserId(user.getUserId());
        createEvaluationRequest.setUserName(user.getTrueName());
        createEvaluationRequest.setTermId(term.getTermId());
        createEvaluationRequest.setObjectids(user.getStudentId());
        List<IndexBeanRequest> indexBeanRequestList = new ArrayList<>();
        IndexBeanRequest indexBeanRequest = new IndexBeanRequest();
        indexBeanRequest.setCollectType(2);
        indexBeanRequestList.add(indexBeanRequest);
        createEvaluationRequest.setIndexIds(new Gson().toJson(indexBeanRequestList));
        presenter.commitEvaluation(createEvaluationRequest);

    }


    private void requestBoothScan(QRCodeBean scanResult) {
        // Kept before sending because the response handled in onResult does not carry the scanned
        // code.
        scannedCode = scanResult;
        GrowthBoothRequest request = new GrowthBoothRequest();
        // The class id read from the code is sent as the org id, paired with the activity id from
        // the intent.
        request.setOrgId(scanResult.getClassId());
        request.setActivityId(activityId);
        request.setStudentId(scanResult.getId());
        // 494 tags the booth scan result in onResult
        presenter.scanBooth(request, 494);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(Object bean, int type) {
        // Only the booth response (tag 494) is handled; any other tag is ignored. The bean is cast
        // to a BaseBean wrapping a StudentInfo.
        if (type == 494) {
            if (captureFragment != null) captureFragment.onResume();
            StudentInfo studentInfo = ((BaseBean<StudentInfo>) bean).getTarget();
            // A student counts as part of the activity only when the target exists and has both a
            // non-empty name and a non-empty id; otherwise a toast is shown and the screen closes.
            if (studentInfo != null && !TextUtils.isEmpty(studentInfo.getXM()) && !TextUtils.isEmpty(studentInfo.getId())) {
                openPracticeEvaluate(studentInfo);
            } else {
                ToastUtils.show("该学生没参与此活动!");
                onBackPressed();
            }
        }
    }

    /**
     * Wraps the scanned student as the single member of a NonClubEvaluateRequest: name, id and
     * class id come from scannedCode, gender and class name from the server's StudentInfo. The
     * evaluation screen is opened for result with request code 1002, the code onActivityResult
     * checks.
     */
    private void openPracticeEvaluate(StudentInfo studentInfo) {
        NonClubEvaluateRequest nonClubEvaluateRequest = new NonClubEvaluateRequest();
        List<NonClubEvaluateRequest.MemberList> memberLists = new ArrayList<>();
        NonClubEvaluateRequest.MemberList memberList = new NonClubEvaluateRequest.MemberList();
        memberList.setMemberName(scannedCode.getXM());
        memberList.setMemberId(scannedCode.getId());
        memberList.setGender(studentInfo.getXBM());
        memberLists.add(memberList);
        nonClubEvaluateRequest.setMemberList(memberLists);

        Bundle extras = new Bundle();
        extras.putInt("index", EvaluateActivity.INDEX_PRACTICE);
        extras.putSerializable("data", nonClubEvaluateRequest);
        extras.putString("activityId", activityId);
        extras.putString("classId", scannedCode.getClassId());
        extras.putString("className", studentInfo.getSchoolOrganizationName());
        extras.putInt("activityType", activityType);
        extras.putString("evaluateTitle", "评价" + studentInfo.getXM());
        openActivityForResult(PracticeEvaluateActivity.class, extras, 1002);
    }

    /**
     * Any presenter error closes the scanner; the message is not shown.
     */
    @Override
    public void onError(String message) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1002 closes this screen, and the caller then receives
        // RESULT_OK with this activity's own starting intent as data. A cancelled evaluation
        // leaves the scanner open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                setResult(RESULT_OK, getIntent());
                onBackPressed();
            }
        }
    }
}
