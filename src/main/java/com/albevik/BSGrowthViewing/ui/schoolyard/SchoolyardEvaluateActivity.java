/*
 * Lets a user rate one student against a list of evaluation indexes, add a remark and media, and
 * submit the result. The student's id, name and class arrive as intent extras. initData loads the
 * current term and the last stored user, then asks the presenter for the indexes, which come back
 * through onSuccess into indexList. Pressing the commit button builds a SchoolyardRequest from the
 * rated indexes, the single student, user and term data and the attachments, and hands it to the
 * presenter; if media is still uploading, a dialog asks first. onEmptyIndex ends the screen with
 * RESULT_OK.
 */
package com.albevik.BSGrowthViewing.ui.schoolyard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolyardEvaluateAdapter;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequestInfo;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.presenter.SchoolyardEvaluatePresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.UpLoadMediaRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolyardEvaluateActivity extends BaseActivity<SchoolyardHost.SchoolyardIndexView,SchoolyardEvaluatePresenter> implements SchoolyardHost.SchoolyardIndexView{


    EditText remarkInput;
    UpLoadMediaRecyclerView uploadView;
    Button commitButton;
    RecyclerView recyclerView;

    /**
     * Filled only from intent extras, so each stays null when the bundle is missing; a null
     * studentName shows as "null" in the title through string concatenation.
     */
    String studentName,studentId,classId;

    SchoolyardEvaluateAdapter indexAdapter;
    /**
     * Holds the beans the adapter shows; submitEvaluate reads ratingScore from these same objects,
     * so onSuccess replaces this field and the adapter's data together.
     */
    List<SchoolyardIndexBean> indexList;
    UserBean currentUser;
    TermBean currentTerm;

    @Override
    protected void handleIntent(Intent i) {
        super.handleIntent(i);
        Bundle b = i.getExtras();
        if (b != null) {
            studentId = b.getString("studentId");
            studentName = b.getString("studentName");
            classId = b.getString("classId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolyard_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评价"+ studentName);

        remarkInput = (EditText) findView(R.id.et_info);
        uploadView= (UpLoadMediaRecyclerView) findView(R.id.uploadview);
        uploadView.init(this,596);
        commitButton= (Button) findView(R.id.btn_commit);
        recyclerView= (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).linearLayout().addItemDecoration(new DiyDecoration(this, DimenUtils.dp2px(6.0F),R.color.background_light)).build();


        presenter.setParentView(loadingDialog, (View) remarkInput.getParent());
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(commitButton);
    }

    @Override
    protected void initData() {
        // buildRequestInfo reads the term and user set here without checks, so both must be loaded
        // before any commit click.
        currentTerm=TermManager.getInstance().getCurrentTerm();
        currentUser= DataSupport.findLast(UserBean.class);
        indexList=new ArrayList<>();
        // The adapter starts on an empty list and receives the real indexes later through
        // onSuccess.
        indexAdapter=new SchoolyardEvaluateAdapter(indexList);
        recyclerView.setAdapter(indexAdapter);

        presenter.loadEvaluateIndex();

    }

    @Override
    protected void onViewClick(View v) {

        // While attachments are uploading, submission waits for the dialog's confirm button, which
        // then submits with whatever getAttachments returns at that moment; otherwise the request
        // goes out at once.
        if(uploadView.isUploading()){
            uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitEvaluate();
                }
            });
        }else submitEvaluate();


    }

    private void submitEvaluate() {
        SchoolyardRequest request=new SchoolyardRequest();
        List<SchoolyardIndexBean> indexes=collectScoredIndexes();
        // Nothing is sent, and no message is shown, when no index has a non-zero rating.
        if(indexes==null||indexes.size()==0)
            return;
        SchoolyardRequestInfo requestInfo=buildRequestInfo();

        // The request always carries exactly one member, the student from the intent extras.
        request.setObjectList(buildMemberList());
        request.setEvaluationResultInfo(requestInfo);
        request.setIndexStarList(indexes);
        request.setAttachmentInfoList(uploadView.getAttachments());
        presenter.schoolyardEvaluate(request);

    }

    private List<SchoolyardEvaluationMember> buildMemberList(){
        List<SchoolyardEvaluationMember> evaluationMemberList=new ArrayList<>();
        SchoolyardEvaluationMember evaluationMember=new SchoolyardEvaluationMember();
        evaluationMember.setMemberId(studentId);
        evaluationMember.setMemberName(studentName);
        evaluationMember.setSchoolOrganizationId(classId);
        evaluationMemberList.add(evaluationMember);
        return evaluationMemberList;

    }

    /**
     * Combines the stored user, the current term and the remark text with fixed type values of 1;
     * the remark may be an empty string.
     */
    private SchoolyardRequestInfo buildRequestInfo(){
        SchoolyardRequestInfo requestInfo=new SchoolyardRequestInfo();
        requestInfo.setCollectType(1);
        requestInfo.setCreateUserId(currentUser.getUserId());
        requestInfo.setCreateUserName(currentUser.getTrueName());
        requestInfo.setDataSourcesType(1);
        requestInfo.setMemberType(1);
        requestInfo.setSchoolId(currentUser.getOrganizationId());
        requestInfo.setRemark(remarkInput.getText().toString());
        requestInfo.setTermId(currentTerm.getTermId());
        return requestInfo;
    }

    /**
     * Keeps only indexes whose ratingScore is not 0 and copies their name, id, score and
     * ratingScore into new beans, so the sent list is separate from the adapter's list. For
     * example, ratings 0, 3 and 5 give a two-item list holding the 3 and 5 entries in their
     * original order.
     */
    private List<SchoolyardIndexBean> collectScoredIndexes() {
        List<SchoolyardIndexBean> indexBeanList=new ArrayList<>();
        Iterator<SchoolyardIndexBean> iterator=indexList.iterator();
        while (iterator.hasNext()){
            SchoolyardIndexBean indexBean=iterator.next();
            if(indexBean.getRatingScore()!=0){
                SchoolyardIndexBean indexBean1=new SchoolyardIndexBean();
                indexBean1.setIndexName(indexBean.getIndexName());
                indexBean1.setId(indexBean.getId());
                indexBean1.setScore(indexBean.getScore());
                indexBean1.setRatingScore(indexBean.getRatingScore());
                indexBeanList.add(indexBean1);
            }
        }
        return indexBeanList;
    }

    @Override
    public void onSuccess(List<SchoolyardIndexBean> t) {

        // The presenter's list becomes the backing list, so later ratings are read from it.
        indexList=t;
        indexAdapter.setData(indexList);
    }

    @Override
    public void onEmptyIndex() {
        // Reports RESULT_OK with the intent that started this screen, then leaves through
        // onBackPressed.
        setResult(RESULT_OK,getIntent());
        onBackPressed();
    }
}
