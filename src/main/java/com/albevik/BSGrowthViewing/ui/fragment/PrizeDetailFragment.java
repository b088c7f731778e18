/*
 * Loads one prize record and, in review mode, lets the user pass or reject it. loadData sends a
 * detail request tagged TYPE_DETAIL, and onResult stores the reply in prize before showPrize fills
 * the views. The pass and reject buttons build a verify request tagged TYPE_VERIFY. A successful
 * reply hides the review controls and hands the list position back to the host. Both requests
 * answer through the same onResult, told apart by that tag.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PrizeAttachmentAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeVertifyRequest;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRowView;
import com.albevik.BSGrowthViewing.presenter.PrizeDetailPresenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 获奖详情：一条获奖记录的获奖人、名称、级别、类型、描述、附件和审核情况（GrowthModel.getPrizeDetail）。
 * In verify mode (a row of the unreviewed list) it shows 通过 / 不通过; a verdict is sent with
 * GrowthModel.verifyPrize and reported to the host with the row position, so the host can drop the row.
 */
public class PrizeDetailFragment extends BaseFragment<GrowthRowView, PrizeDetailPresenter> implements GrowthRowView {

    /**
     * 请求类型，随结果经 onResult 交回
     */
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_VERIFY = 2;

    /**
     * 审核结果：2 通过，3 不通过（1 为未审核）
     */
    private static final int STATUS_PASS = 2;
    private static final int STATUS_UNPASS = 3;

    CircleImageView memberHead;
    TextView memberView;
    TextView titleView;
    TextView levelView;
    TextView typeView;
    TextView descriptionView;
    TextView creatorView;
    TextView statusView;
    RecyclerView attachmentView;
    LinearLayout vertifyLayout;
    EditText vertifyInput;
    TextView passView;
    TextView unpassView;

    /**
     * Record id, sent in both the detail request and the verify request.
     */
    String prizeId;
    /**
     * Shown as the title until the detail arrives.
     */
    String prizeName;
    /**
     * Controls whether the review controls are visible.
     */
    boolean isVertify;
    /**
     * 列表中的行号，审核后原样交回
     */
    int position;
    /**
     * 1学生获奖，2班级获奖，3教师获奖，4团体获奖
     */
    int type;

    UserBean user;
    /**
     * Null until a detail reply succeeds. verify reads its level score only when it and its level
     * info exist.
     */
    PrizeListBean prize;
    PrizeAttachmentAdapter attachmentAdapter;
    /**
     * Set by the host. A successful verdict is not reported while it is null.
     */
    VerifyCallback callback;

    public static PrizeDetailFragment newInstance(String prizeId, String prizeName, boolean isVertify, int position, int type) {
        PrizeDetailFragment fragment = new PrizeDetailFragment();
        Bundle args = new Bundle();
        args.putString("prizeId", prizeId);
        args.putString("prizeName", prizeName);
        args.putBoolean("isVertify", isVertify);
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            prizeId = args.getString("prizeId");
            prizeName = args.getString("prizeName");
            isVertify = args.getBoolean("isVertify");
            position = args.getInt("position");
            type = args.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_detail;
    }

    @Override
    protected void initView() {
        memberHead = findView(R.id.iv_image);
        memberView = findView(R.id.tv_member);
        titleView = findView(R.id.tv_title);
        levelView = findView(R.id.tv_level);
        typeView = findView(R.id.tv_type);
        descriptionView = findView(R.id.tv_description);
        creatorView = findView(R.id.tv_creator);
        statusView = findView(R.id.tv_status);
        attachmentView = findView(R.id.rv_attachment);
        // Attachments are laid out three per row.
        attachmentView.setLayoutManager(new GridLayoutManager(context, 3));
        vertifyLayout = findView(R.id.ll_vertify);
        vertifyInput = findView(R.id.et_vertify);
        passView = findView(R.id.tv_pass);
        unpassView = findView(R.id.tv_unpass);

        // 数据到达前先显示列表给的名称
        titleView.setText(prizeName);
        vertifyLayout.setVisibility(isVertify ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // The reviewer id and name sent with a verdict come from this stored user.
        user = DataSupport.findLast(UserBean.class);
        attachmentAdapter = new PrizeAttachmentAdapter(new ArrayList<Attachment>());
        attachmentView.setAdapter(attachmentAdapter);
    }

    @Override
    protected void initListener() {
        setOnClick(passView);
        setOnClick(unpassView);
    }

    @Override
    protected void loadData() {
        PrizeListRequest request = new PrizeListRequest();
        request.setId(prizeId);
        presenter.loadPrizeDetail(request, TYPE_DETAIL);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                verify(STATUS_PASS);
                break;
            case R.id.tv_unpass:
                verify(STATUS_UNPASS);
                break;
        }
    }

    /**
     * 不通过须填写原因；通过时记上该级别的分数
     */
    private void verify(int status) {
        // The same text serves as the rejection reason and is also sent, possibly empty, with a
        // pass.
        String description = vertifyInput.getText().toString();
        if (status == STATUS_UNPASS && TextUtils.isEmpty(description)) {
            ToastUtils.show("请输入不通过的原因!");
            return;
        }
        PrizeVertifyRequest request = new PrizeVertifyRequest();
        request.setId(prizeId);
        request.setTitleStatus(status);
        request.setVerifyUserId(user.getUserId());
        request.setVerifyUserName(user.getTrueName());
        request.setVerifyDescription(description);
        // If the detail has not loaded, or the record has no level info, a pass is sent without a
        // score.
        if (status == STATUS_PASS && prize != null && prize.getStudentTitlesLevelInfo() != null) {
            request.setScore(prize.getStudentTitlesLevelInfo().getScore());
        }
        presenter.verifyPrize(request, TYPE_VERIFY);
    }

    private void showPrize(PrizeListBean prize) {
        // Name and photo stay null when the member type is not 1 to 4 or its info object is
        // missing. The name part of the label is then empty.
        String member = null;
        String photo = null;
        // 1 学生，2 班级，3 教师，4 活动
        switch (prize.getMemberType()) {
            case 1:
                if (prize.getStudentInfo() != null) {
                    member = prize.getStudentInfo().getUserName();
                    photo = prize.getStudentInfo().getPhotoUrl();
                }
                break;
            case 2:
                if (prize.getClassInfo() != null) {
                    member = prize.getClassInfo().getName();
                    photo = prize.getClassInfo().getLogo();
                }
                break;
            case 3:
                if (prize.getTeacherInfo() != null) {
                    member = prize.getTeacherInfo().getUserName();
                    photo = prize.getTeacherInfo().getPhotoUrl();
                }
                break;
            case 4:
                if (prize.getSchoolActivitiesInfo() != null) {
                    member = prize.getSchoolActivitiesInfo().getActivityName();
                    photo = prize.getSchoolActivitiesInfo().getLogo();
                }
                break;
        }
        ImageLoader.loadCircle(context, photo, memberHead);
        // The heading comes from the type argument, while the name comes from the record's member
        // type, so the two are set independently.
        memberView.setText(getMemberLabel() + ":" + (member == null ? "" : member));
        titleView.setText(prize.getTitleName());
        levelView.setText("获奖级别:" + (prize.getStudentTitlesLevelInfo() == null ? "" : prize.getStudentTitlesLevelInfo().getLevelName()));
        typeView.setText("获奖类型:" + (prize.getEvaluationDimensionalityInfo() == null ? "" : prize.getEvaluationDimensionalityInfo().getName()));
        descriptionView.setText(prize.getDescription());
        // Creator name and formatted creation time, separated by two tabs.
        creatorView.setText(prize.getCreateUserName() + "\t\t" + DateUtils.formatDateTime(prize.getCreateTime()));
        // Status 2 shows the reviewer's name and status 3 the rejection reason. Any other status
        // shows 未审核.
        if (prize.getTitleStatus() == STATUS_PASS) {
            statusView.setText("审核通过\t\t" + (prize.getVerifyUserName() == null ? "" : prize.getVerifyUserName()));
        } else if (prize.getTitleStatus() == STATUS_UNPASS) {
            statusView.setText("审核不通过:" + (prize.getVerifyDescription() == null ? "" : prize.getVerifyDescription()));
        } else {
            statusView.setText("未审核");
        }
        // A null attachment list clears the grid.
        attachmentAdapter.setData(prize.getAttachmentList() == null ? new ArrayList<Attachment>() : prize.getAttachmentList());
    }

    /**
     * 与 PrizeAddedFragment 的获奖人标题相同
     */
    private String getMemberLabel() {
        // Any value other than 2, 3 or 4, including 1, gives the student label.
        switch (type) {
            case 2:
                return "获奖班级";
            case 3:
                return "获奖教师";
            case 4:
                return "获奖团体";
            default:
                return "获奖学生";
        }
    }

    @Override
    public void onError(String message) {
        // Empty or null messages are not shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onResult(Object result, int requestType) {
        if (requestType == TYPE_DETAIL) {
            BaseBean<PrizeListBean> bean = (BaseBean<PrizeListBean>) result;
            // Only code 0 with a non-null target counts as success. Anything else shows the
            // server's message.
            if (bean.getCode() == 0 && bean.getTarget() != null) {
                prize = bean.getTarget();
                showPrize(prize);
            } else {
                onError(bean.getMessage());
            }
        } else if (requestType == TYPE_VERIFY) {
            BaseBean<?> verifyBean = (BaseBean<?>) result;
            // On failure the review controls stay visible so the verdict can be sent again.
            if (verifyBean.getCode() != 0) {
                onError(verifyBean.getMessage());
                return;
            }
            ToastUtils.show("审核成功");
            vertifyLayout.setVisibility(View.GONE);
            if (callback != null) {
                // The host gets back the row number it passed in. For example, a record opened
                // from row 4 reports 4.
                callback.onVerifyResult(position);
            }
        }
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    public interface VerifyCallback {
        void onVerifyResult(int position);
    }
}
