/*
 * Collects a text evaluation with optional photos and, outside audit mode, a star rating, then
 * submits it as a NonClubEvaluateRequest. The index extra selects a group evaluation (0), a member
 * evaluation (1) or an audit evaluation (2). That choice fixes which extras are read, whether the
 * rating bar or the commit button is shown, what the menu item does, and how submit fills the
 * request. On start, initData asks the presenter for the club score with request code 708, and
 * submit sends with code 531; onResult tells the two replies apart by that code. A successful
 * submission closes the screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SignInContract;
import com.albevik.BSGrowthViewing.presenter.EvaluatePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.UpLoadRecyclerView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EvaluateActivity extends BaseActivity<SignInContract.SignInView, EvaluatePresenter> implements SignInContract.SignInView {
    private RatingBar ratingBar;//评分
    private Button commitButton;//提交按钮
    private EditText contentEdit;//评价内容
    private String groupId;//组织Id
    private String activityId;//活动ID
    private int index = 0;//评价类型，对应MODE_GROUP、MODE_MEMBER、MODE_AUDIT
    private String title = "个人评价";//页面标题
    private ClubScoreBean clubScore;//评价的分数
    UserBean user;//当前登录的用户
    TermBean term;
    NonClubEvaluateRequest evaluateRequest;//非社团活动评价提交信息
    NonClubEvaluateRequest memberRequest;//传入的评价成员信息
    private MenuItem addedItem;
    private MenuItem saveItem;
    /**
     * Read only in mode 2, defaulting to 1; a value of 2 gives the submission verify status 2,
     * anything else gives status 1.
     */
    private int isAudit;

    private UpLoadRecyclerView uploadView;
    private RelativeLayout ratingLayout;

    /**
     * Values compared against index; onResult uses MODE_MEMBER, while the other branches compare
     * literal numbers.
     */
    public static int MODE_GROUP = 0;
    public static int MODE_MEMBER = 1;
    public static int MODE_AUDIT = 2;
    /**
     * 扫码实践评价（PracticeEvaluateActivity）的 index
     */
    public static int INDEX_PRACTICE = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // The signed-in user is the last UserBean row in the local LitePal database; submit and
        // the record menu read ids and names from it.
        user = DataSupport.findLast(UserBean.class);
        index = bundle.getInt("index", 0);
        activityId = bundle.getString("activityId", "");

        // Mode 0 takes the group id and name from extras; modes 1 and 2 take the members to
        // evaluate from the serialized "data" request, which submit later copies.
        if (index == 0) {
            groupId = bundle.getString("id", "");
            title = bundle.getString("title", "");

        } else if (index == 2) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            isAudit = bundle.getInt("IsAudit", 1);
        } else if (index == 1) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            title = "个人评价";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        term = TermManager.getInstance().getCurrentTerm();
        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.init(this);
        uploadView.setMaxPhotos(5);
        contentEdit = (EditText) findView(R.id.et_info);
        ratingLayout = (RelativeLayout) findView(R.id.rl_showStart);
        ratingBar = (RatingBar) findView(R.id.rb);
        commitButton = (Button) findView(R.id.btn_commit);
        // Audit mode submits through the commit button and hides the rating; the other modes keep
        // the rating and submit from the menu.
        if (index == 2) {
            commitButton.setVisibility(View.VISIBLE);
            ratingLayout.setVisibility(View.GONE);
        } else {
            commitButton.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedItem = menu.findItem(R.id.menu_added);
        saveItem = menu.findItem(R.id.menu_save);
        // In audit mode the menu item opens evaluation records instead of submitting.
        if (index == 2) {
            saveItem.setTitle("评价记录");

        } else {
            saveItem.setTitle(R.string.commit);
        }
        addedItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                KeyboardUtils.hideSoftInput(EvaluateActivity.this);
                // The branch follows the item's title text rather than index, so the titles set in
                // onCreateOptionsMenu decide what a tap does.
                if (saveItem.getTitle().equals("提交")) {
                    if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                        // The rating is required only where it is visible; a rating of 0 means
                        // none was chosen.
                        if (index != 2) {
                            if (ratingBar.getRating() != 0) {
                                uploadAndSubmit();

                            } else {
                                ToastUtils.show("请选择评分!");
                            }
                        } else {
                            uploadAndSubmit();
                        }

                    } else {
                        ToastUtils.show("请输入评价内容!");
                    }
                } else if (saveItem.getTitle().equals("评价记录")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", user.getStudentName());
                    bundle.putString("ObjectId", user.getStudentId());
                    bundle.putString("activityId", activityId);
                    bundle.putString("teamId", term.getTermId());
                    // Index 3 makes EvaluatRecordActivity use the current term's date range, so
                    // the empty begin and end are not read there.
                    bundle.putInt("index", 3);
                    bundle.putString("begin", "");
                    bundle.putString("end", "");
                    openActivity(EvaluatRecordActivity.class, bundle);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(uploadView);
        setOnClick(commitButton);

    }

    @Override
    protected void initData() {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setActivityType(2);
        // 708 and 531 are request codes that come back as position in onResult and tell the
        // responses apart.
        presenter.getClubScore(request, 708);

    }

    private void uploadAndSubmit() {
        if (uploadView.isUploading()) {
            // If photos are still uploading, submission waits for the user's choice in the dialog;
            // confirming submits with the attachments available at that moment.
            uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submit();
                }
            });
        } else {
            submit();
        }
    }

    private void submit() {
        evaluateRequest = new NonClubEvaluateRequest();
        evaluateRequest.setAttachmentList(uploadView.getAttachments());
        // A group evaluation lists the group itself as the only member, with gender 0 and member
        // type 2. Otherwise the caller's members are evaluated under the user's class with member
        // type 1, so memberRequest must be non-null for every mode other than 0.
        if (index == 0) {
            List<NonClubEvaluateRequest.MemberList> memberLists = new ArrayList<>();
            NonClubEvaluateRequest.MemberList memberList = new NonClubEvaluateRequest.MemberList();
            memberList.setGender(0);
            memberList.setMemberId(groupId);
            memberList.setMemberName(title);
            memberLists.add(memberList);
            evaluateRequest.setSchoolOrganizationId(groupId);
            evaluateRequest.setSchoolOrganizationName(title);
            evaluateRequest.setMemberType(2);
            evaluateRequest.setMemberList(memberLists);
        } else {
            evaluateRequest.setMemberList(memberRequest.getMemberList());
            evaluateRequest.setMemberType(1);
            evaluateRequest.setSchoolOrganizationId(user.getClassId());
            evaluateRequest.setSchoolOrganizationName(user.getClazzName());
        }

        evaluateRequest.setActivityId(activityId);
        evaluateRequest.setCreateUserId(user.getUserId());
        evaluateRequest.setCreateUserName(user.getTrueName());
        evaluateRequest.setTermId(term.getTermId());
        evaluateRequest.setSchoolId(user.getOrganizationId());
        if (index == 2) {
            evaluateRequest.setDataSourcesType(2);
        } else {
            evaluateRequest.setDataSourcesType(1);
        }

        evaluateRequest.setCollectType(1);
        // A multiSchoolType of 0 is sent as 1; other values are passed through unchanged.
        if (user.getMultiSchoolType() == 0) {
            evaluateRequest.setMultiSchoolType(1);

        } else {
            evaluateRequest.setMultiSchoolType(user.getMultiSchoolType());
        }
        // Audit submissions get verify status 2 only when IsAudit was 2, and 1 otherwise;
        // non-audit submissions always get status 2.
        if (index == 2) {
            if (isAudit == 2) {
                evaluateRequest.setVerifyStatus(2);

            } else {
                evaluateRequest.setVerifyStatus(1);
            }
        } else {
            evaluateRequest.setVerifyStatus(2);
        }

        // The float rating is truncated, so 3.5 stars becomes 3; in audit mode the hidden bar's
        // current rating is sent.
        evaluateRequest.setScore((int) ratingBar.getRating());
        evaluateRequest.setEvluationContent(contentEdit.getText().toString());
        presenter.addNonClubEvaluate(evaluateRequest, 531);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Opens the album picker for up to five images in three columns, with the camera
            // allowed.
            case R.id.uploadview:
                Album.image(this)
                        .multipleChoice()
                        .selectCount(5)
                        .columnCount(3)
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> albumFiles) {

                            }
                        }).start();
                break;
            case R.id.btn_commit:
                // Only the content is checked because this button is visible only in audit mode,
                // where no rating is asked for.
                if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                    uploadAndSubmit();
                } else {
                    ToastUtils.show("请输入评价内容!");
                }
                break;

        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }


    @Override
    public void onResult(Object data, int position) {
        // 531 is the submission reply, and any other code is treated as the club-score reply from
        // initData. A non-zero result code leaves the screen open with no message.
        if (position == 531) {
            if (((BaseBean) data).getCode() == 0) {
                ToastUtils.show("评价成功");
                // In member mode RESULT_OK is set before leaving, so a screen that started this
                // one for a result learns that the evaluation was saved.
                if (index == MODE_MEMBER) {
                    setResult(RESULT_OK, getIntent());
                    onBackPressed();
                } else {
                    onBackPressed();
                }

            }
        } else {
            clubScore = (ClubScoreBean) ((BaseBean) data).getTarget();
        }

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Only passes the result through to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
