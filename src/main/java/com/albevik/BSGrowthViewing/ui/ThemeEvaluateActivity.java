/*
 * Gathers a star-rating evaluation, a remark and attachments for one or more students, then
 * submits it through one of two request types. `index` from the intent chooses the path. When it
 * is 1, a `ClubScoreRequest` passed in as "dataRequest" is filled and sent with mark 2. When it is
 * any other value, a `ThemeRequest` with the selected ids, the summed stars and the rated index
 * ids is sent with mark 3. `initData` first loads the indexes to rate (mark 1), and
 * `submitEvaluation` reads their ratings from `items`. Either successful submit shows
 * `EvaluatePopup`, and dismissing it sets RESULT_OK and closes, which is what makes the caller
 * reload.
 */
package com.albevik.BSGrowthViewing.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ThemeEvaluateAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.bean.request.IndexStarBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthMediaPositionView;
import com.albevik.BSGrowthViewing.presenter.ThemeEvaluatePresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.UpLoadMediaRecyclerView;
import com.albevik.BSGrowthViewing.widget.popup.EvaluatePopup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ThemeEvaluateActivity extends BaseActivity<GrowthMediaPositionView, ThemeEvaluatePresenter> implements GrowthMediaPositionView {


    RecyclerView recyclerView;
    ThemeEvaluateAdapter adapter;
    List<ThemeEvaluateBean> items;
    /**
     * Defaults to 1 when absent; it selects the menu behaviour, the index type requested in
     * `initData` and the submission path.
     */
    private int index = 1;
    private String studentIds;
    private String activityId;
    private String title;
    UserBean user;

    TermBean currentTerm;
    private String userName;
    private int popupStyle = 1;
    /**
     * Only filled when `index` is 1; on other paths it stays null and `submitEvaluation` does not
     * touch it.
     */
    ClubScoreRequest request;
    EditText remarkEdit;
    UpLoadMediaRecyclerView uploadView;
    Button commitButton;
    private boolean submitted = false;
    private String userId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        index = intent.getExtras().getInt("index", 1);
        title = intent.getExtras().getString("title", "");
        userId = intent.getExtras().getString("userId", "");
        userName = intent.getExtras().getString("userName", "");
        // Comma-separated student ids as built by the caller; it is sent unchanged in either
        // request.
        studentIds = intent.getExtras().getString("StudentIds", "");
        activityId = intent.getExtras().getString("activityId", "");
        // Only the index-1 caller supplies a serialized request, so it is read only in that case.
        if (index == 1) {
            request = (ClubScoreRequest) intent.getExtras().getSerializable("dataRequest");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_evaluate;
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        setTitle("评价" + title);
        // The last stored `UserBean` row, read through LitePal; it supplies the organization id
        // and class id used in requests.
        user = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        remarkEdit = findView(R.id.et_info);
        uploadView = findView(R.id.uploadview);
        uploadView.init(this,596);
        commitButton = findView(R.id.btn_commit);
        recyclerView = findView(R.id.recyclerView);
        // Vertical list with a 6 dp light divider between index rows.
        new RecyclerViewHelper
                .Builder(recyclerView)
                .linearLayout()
                .addItemDecoration(new DiyDecoration(this, DimenUtils.dp2px(6.0F), R.color.background_light))
                .build();
        items = new ArrayList<>();
        adapter = new ThemeEvaluateAdapter(items);
        recyclerView.setAdapter(adapter);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        MenuItem item = menu.findItem(R.id.menu_report);
        // The report item is shown only for index 1 and only when student ids were passed in.
        if (index == 1) {
            item.setTitle("查看报表");
            item.setVisible(TextUtils.isEmpty(studentIds) ? false : true);
        } else {
            item.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_report:
                if (index == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    // The selected student ids are passed as "ObjectId" to the record screen.
                    bundle.putString("ObjectId", studentIds);
                    bundle.putString("activityId", activityId);
                    bundle.putInt("index", 4);
                    bundle.putInt("peroidType", 2);
                    openActivity(AfterSchoolActivitiesRecordActivity.class, bundle);
                } else {
                    EvaluateMaterialActivity.start(this, 8, 5,
                            studentIds, null, null, activityId,
                            user.getClassId(), currentTerm.getTermId(), 0);
                }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        ThemeRequest request = new ThemeRequest();
        request.setIndexType(index);
        // Asks only for the indexes of this index type; the reply arrives in onResult with
        // mark 1.
        presenter.getactivityindexlist(request, 1);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // While attachments are still uploading, submission waits until the user confirms
                // through the dialog; otherwise it submits at once.
                if(uploadView.isUploading()){
                    uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitEvaluation();
                        }
                    });
                }else {
                    submitEvaluation();
                }

                break;
        }
    }
    private void submitEvaluation() {
        if (index != 1) {
            // 主题活动（ThemeDetailActivity 传 index 2）没有 ClubScoreRequest，按主题点评提交，回复为 mark 3
            submitThemeContent();
            return;
        }
        // Every loaded index is sent, including those rated zero.
        request.setIndexStarList(buildIndexStarList());
        request.setAttachmentInfoList(uploadView.getAttachments());
        // Edits the nested info object that arrived with the serialized request, so its other
        // fields are kept and only the remark is replaced.
        ClubScoreRequest.AssociationEvaluationResultInfo associationEvaluationResultInfo = request.getAssociationEvaluationResultInfo();
        associationEvaluationResultInfo.setRemark(remarkEdit.getText().toString());
        request.setAssociationEvaluationResultInfo(associationEvaluationResultInfo);
        presenter.addClubComment(request, 2);
    }
    /**
     * 主题点评：所选学生（StudentIds）各得一条点评，IndexId 为评了星的指标（逗号分隔），Score 为星数之和
     */
    private void submitThemeContent() {
        String indexIds = "";
        int score = 0;
        // Example: indexes 11, 12 and 13 rated 3.0, 0 and 4.5 give `indexIds` "11,13" and `score`
        // 7, since each rating is cut to an int before it is checked and added.
        for (ThemeEvaluateBean item : items) {
            // The int cast truncates, so a rating below 1, such as 0.5, counts as unrated and is
            // left out of both the ids and the score.
            if ((int) item.getRatingScore() > 0) {
                indexIds += (indexIds.isEmpty() ? "" : ",") + item.getId();
                score += (int) item.getRatingScore();
            }
        }
        ThemeRequest themeRequest = new ThemeRequest();
        themeRequest.setActivityId(activityId);
        themeRequest.setStudentIds(studentIds);
        ThemeRequest.ThemeActivityContentInfo info = new ThemeRequest.ThemeActivityContentInfo();
        info.setActivityId(activityId);
        info.setSchoolId(user.getOrganizationId());
        info.setTermId(currentTerm.getTermId());
        info.setCreateUserId(userId);
        info.setCreateUserName(userName);
        info.setIndexId(indexIds);
        info.setScore(score);
        info.setContent(remarkEdit.getText().toString());
        themeRequest.setThemeActivityContentInfo(info);
        presenter.addthemeactivitycontentindexid(themeRequest, 3);
    }

    /**
     * Builds one entry for each loaded index, with the star count truncated to an int.
     */
    private List<IndexStarBean> buildIndexStarList() {
        List<IndexStarBean> starBeans = new ArrayList<>();
        for (ThemeEvaluateBean item : items) {
            IndexStarBean indexStarBean = new IndexStarBean();
            indexStarBean.setItemId(item.getId());
            indexStarBean.setItemName(item.getIndexName());
            indexStarBean.setStarNum((int) item.getRatingScore());
            starBeans.add(indexStarBean);
        }
        return starBeans;
    }
    @Override
    public void showLoading() {
        // Prevents showing the loading dialog twice when requests overlap.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(rootView);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(Object result, int mark) {
        if (mark == 1) {
            BaseBean baseBean = (BaseBean) result;
            // An empty or missing index list leaves the previous `items` in place and only shows a
            // toast.
            if (baseBean.getTarget() == null || ((List<ThemeEvaluateBean>) baseBean.getTarget()).size() == 0) {
                ToastUtils.show("暂无指标!");
                return;
            }
            items = (List<ThemeEvaluateBean>) baseBean.getTarget();
            adapter.setData(items);

        }else if(mark==2){
            // `popupStyle` is never changed in this class, so it stays 1 and this call always
            // passes style 2.
            EvaluatePopup.show(this, rootView, popupStyle!=2?2:1, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The launching intent is returned with RESULT_OK so the caller's
                    // `onActivityResult` can reload; the same happens on the theme path below.
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);
                  onBackPressed();
                }
            });
        }else if(mark==3){
            EvaluatePopup.show(this, rootView,popupStyle!=2?2:1, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);
                     onBackPressed();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
