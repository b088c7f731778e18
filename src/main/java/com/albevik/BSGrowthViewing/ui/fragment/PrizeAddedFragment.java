/*
 * Builds and submits one prize record: the winner, prize name, level, category, description and
 * attachments. onCreate reads the prize type and permissionCode from the arguments. initData loads
 * the stored user and the current term. initListener reads that user to decide whether the winner
 * is fixed or chosen by tapping. loadData requests levels (id 506) and categories (id 2), and
 * onResult sorts the replies by request id to fill the two flex layouts. onCommit builds a
 * PrizeBean from the inputs and sends it with id 672; a null reply then reaches the
 * CommitCallback.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StringTagAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.request.LevelRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.request.PrizeAddedRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.bean.response.LevelBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRowView;
import com.albevik.BSGrowthViewing.presenter.PrizeAddedPresenter;
import com.albevik.BSGrowthViewing.ui.MemberActivity;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.PickerUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.UpLoadRecyclerView;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 获奖添加
 */

public class PrizeAddedFragment extends BaseFragment<GrowthRowView, PrizeAddedPresenter> implements GrowthRowView {


    @SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray"})
    String[] levelNames = new String[]{"校级", "区级", "市级", "省级", "国家级", "其它", "班级", "年级"};
    /**
     * Shows the winner's photo; when the winner is not fixed by initListener, tapping it opens the
     * member or class selection.
     */
    CircleImageView userHeadView;
    private TextView userNameView;
    private TextView prizeTypeView;
    /*奖名称*/
    private EditText prizeNameInput;
    /* 奖级别*/
    private FlexLayout levelLayout;
    /* 获奖类型标题*/
    TextView flexHint;
    /* 获奖类型（维度）*/
    private FlexLayout typeLayout;
    /* 获奖描述内容*/
    private EditText contentInput;
    /* 附件上传*/
    UpLoadRecyclerView uploadView;
    /* 1学生获奖，2班级获奖，3教师获奖，4团体获奖*/
    public int type;
    /**
     * Id of the chosen winner. It is set by the fixed-winner branches, the class picker or the
     * member screen, and submitPrize stops while it is empty.
     */
    private String memberId;
    private String classId;
    private UserBean user;
    /**
     * Id of the chosen category (dimension). It defaults to the first dimension when they load and
     * stays null for teacher prizes.
     */
    private String selectedTypeId;
    /**
     * Level beans in the same order as the tags in levelLayout, so a tag position indexes straight
     * into this list.
     */
    List<LevelBean> levels;
    private List<DimensionBean> dimensions;
    StringTagAdapter typeAdapter;
    StringTagAdapter levelAdapter;
    /**
     * Position in levels of the chosen level tag; it starts at 0, matching the layout's default
     * selection of 0.
     */
    private int selectedLevelIndex;
    /**
     * Created on first use and then reused, so the mode is computed only once per fragment.
     */
    OptionsPickerView pickerDialog;
    TermBean term;
    String permissionCode;
    /**
     * The bean built by the last submitPrize call; onResult hands it to the callback when the add
     * succeeds.
     */
    PrizeBean prize;
    CommitCallback commitCallback;
    int memberRequestCode = 135;

    /**
     * type follows the codes on the type field (1 to 4); permissionCode is matched as a substring
     * of the user's permissions string.
     */
    public static PrizeAddedFragment newInstance(int type,String permissionCode) {
        PrizeAddedFragment the = new PrizeAddedFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("permissionCode",permissionCode);
        the.setArguments(args);
        return the;
    }

    /**
     * With no arguments, type stays 0, so setPrizeTypeText leaves the label unchanged and no
     * winner-selection branch matches.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            type = arguments.getInt("type");
            permissionCode = arguments.getString("permissionCode");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_added;
    }


    /**
     * Both flex layouts preselect tag 0. uploadView is bound to this fragment and registered as a
     * lifecycle observer.
     */
    @Override
    protected void initView() {
        userHeadView = (CircleImageView) findView(R.id.iv_prize_userhead);
        userNameView = (TextView) findView(R.id.tv_prize_userName);
        prizeTypeView = (TextView) findView(R.id.tv_prize_type);
        prizeNameInput = (EditText) findView(R.id.et_prize_name);
        levelLayout = (FlexLayout) findView(R.id.flex_level);
        levelLayout.setMulitType(273);
        levelLayout.setDefauleSelect(0);
        flexHint = (TextView) findView(R.id.tv_flex);
        typeLayout = (FlexLayout) findView(R.id.flex_type);
        typeLayout.setMulitType(273);
        typeLayout.setDefauleSelect(0);

        contentInput = (EditText) findView(R.id.et_prize_content);
        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.bindFragment(this);


        setPrizeTypeText();
        getLifecycle().addObserver(uploadView);
    }

    /**
     * Any type outside 1 to 4 leaves the label text as the layout defines it.
     */
    private void setPrizeTypeText() {
        //1学生获奖，2班级获奖，3教师获奖，4团体获奖
        switch (type) {
            case 1:
                prizeTypeView.setText("获奖学生");
                break;
            case 2:
                prizeTypeView.setText("获奖班级");
                break;
            case 3:
                prizeTypeView.setText("获奖教师");
                break;
            case 4:
                prizeTypeView.setText("获奖团体");
                break;
        }
    }

    /**
     * user must already be set by initData. The type-tag handler indexes dimensions, which
     * onResult replaces when categories load.
     */
    @Override
    protected void initListener() {
        levelLayout.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup flexView, int position) {
                selectedLevelIndex = position;
            }
        });
        typeLayout.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup flexView, int position) {
                selectedTypeId = dimensions.get(position).getId();
            }
        });
        //学生或无权限的教师默认获奖人为自己，否则点击选择获奖人
        if (user.getUserType() == 3 && 1 == type) {
            // A user of type 3 adding a student prize (type 1) is fixed as the winner, using their
            // own student id, class and photo. The head and name get no click handler.
            memberId = user.getStudentId();
            classId = user.getClassId();
            ImageLoader.loadImage(activity, user.getStudentPhotoURL(), userHeadView);
            userNameView.setText(user.getStudentName());
        }else if(user.getUserType() == 1 && 3 == type && !TextUtils.isEmpty(user.getPermissions())
                && !TextUtils.isEmpty(permissionCode) && !user.getPermissions().contains(permissionCode)){
            // A type-1 user adding a teacher prize is fixed as the winner only when both strings
            // are non-empty and permissions lacks permissionCode. For example, "A,B" with code "C"
            // selects self; an empty permissions string falls through to manual selection.
            memberId = user.getUserId();
            classId = user.getClassId();
            ImageLoader.loadImage(activity, user.getPhotoURL(), userHeadView);
            userNameView.setText(user.getTrueName());
        }else {
            // In every other case the winner is picked by tapping the head or name.
            setOnClick(userHeadView);
            setOnClick(userNameView);
        }
    }

    /**
     * dimensions starts empty, so it is never null before the category reply arrives.
     */
    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        dimensions = new ArrayList<>();

    }


    /**
     * Teacher prizes hide the category row and skip the category request, so selectedTypeId stays
     * null.
     */
    @Override
    protected void loadData() {
        loadLevels();
        if (type == 3)//教师
        {
            flexHint.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);
        } else {
            loadActivityDimensions();
        }
    }

    /**
     * The reply comes back to onResult under request id 506.
     */
    private void loadLevels() {
        LevelRequest levelRequest = new LevelRequest();
        levelRequest.setSchoolId(user.getOrganizationId());
        levelRequest.setTitleMemberType(type);
        presenter.loadLevals(levelRequest, 506);
    }

    /**
     * The reply comes back to onResult under request id 2.
     */
    private void loadActivityDimensions() {
        AddEventRequest addEventRequest = new AddEventRequest();
        addEventRequest.setSchoolId(user.getOrganizationId());
        presenter.getActivityWeidu(addEventRequest, 2);
    }

    /**
     * Students, teachers and groups are chosen on MemberActivity (member types 121, 122, 123); a
     * class prize uses the wheel picker instead.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_prize_userhead:
            case R.id.tv_prize_userName:
                if (type == 1)//学生
                {
                    openMemberSelect(121);//点击进入通过所有学生选取
                } else if (type == 2)//班级
                {
                    showPicker();//点击选择班级
                } else if (type == 3)//老师
                {
                    openMemberSelect(122);//点击进入通过所有老师选取
                } else if (type == 4)//团体
                {
                    openMemberSelect(123);//点击进入通过所有团体选取
                }
                break;
        }
    }

    /**
     * The selection returns through onActivityResult, keyed by memberRequestCode.
     */
    private void openMemberSelect(int memberType)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("memberType", memberType);
        bundle.putInt("studentType", -1);
        openActivityForResult(MemberActivity.class, bundle, memberRequestCode);
    }

    /**
     * Mode is 1 when the user's permissions contain permissionCode, otherwise 2; if either string
     * is empty it stays 2. Example: permissions "X1,Y", code "X" gives 1, because contains matches
     * substrings.
     */
    private void showPicker() {
        if (pickerDialog == null) {
            String permissions = user.getPermissions();
            int mode = 2;
            if (!TextUtils.isEmpty(permissions) && !TextUtils.isEmpty(permissionCode)) {
                mode = permissions.contains(permissionCode) ? 1 : 2;
            }
            // A wheel selection sets the winner from the third WheelBean and shows a fixed icon
            // instead of a photo.
            pickerDialog = PickerUtils.createClassPicker(activity, mode, new PickerUtils.OnWheelSelectListener() {
                @Override
                public void onWheelSelect(WheelBean grade, WheelBean clasz, WheelBean student) {
                    memberId = student.getId();
                    classId = student.getId();
                    userHeadView.setImageResource(R.drawable.icon_all_img);
                    userNameView.setText(student.getName());
                }
            });
            // Hides the loading indicator that showPicker turns on after show, so each dismissal
            // balances one showLoading.
            pickerDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    hideLoading();
                }
            });
        }
        // The dialog appears first and the loading indicator follows, while the picker fills its
        // wheels.
        pickerDialog.show();//在Loding数据之前弹出框
        showLoading();
    }


    /**
     * Only RESULT_OK replies are handled; any other result code leaves the current winner
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activity.RESULT_OK == resultCode) {

            if (requestCode == 1001) {
            } else if (requestCode == memberRequestCode) {//勾选的人员

                // The member screen returns its selection as a serializable list under "person".
                List<PersonBean> persons = (List<PersonBean>) data.getExtras().getSerializable("person");

                if (persons != null) {
                    // Only the first selected person becomes the winner; classId comes from that
                    // person's school organization id.
                    PersonBean person = persons.get(0);
                    memberId = person.getStudentId();
                    classId = person.getSchoolOrganizationId();
                    ImageLoader.loadImage(activity, person.getPhotograph(), userHeadView);
                    userNameView.setText(person.getStudentName());
                }

            }
        }
    }

    //提交记录
    public void onCommit() {
        // While attachments are still uploading, submission waits for the dialog's button;
        // otherwise it runs at once.
        if (uploadView.isUploading()) {
            uploadView.showUploadingDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitPrize();
                }
            });
            return;
        }

        submitPrize();
    }

    /**
     * Checks run in this order: name, description, then winner. The winner check runs after prize
     * has been replaced, so an aborted submit still leaves a new partial bean in the field.
     */
    private void submitPrize() {
        String title = prizeNameInput == null ? null : prizeNameInput.getText().toString();
        String desc = contentInput == null ? null : contentInput.getText().toString();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入获奖名称!");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("请输入获奖描述!!");
            return;
        }

        // Re-reads the stored user instead of using the field read in initData.
        UserBean user = DataSupport.findLast(UserBean.class);
        PrizeAddedRequest request = new PrizeAddedRequest();
        prize = new PrizeBean();
        prize.setSchoolId(user.getOrganizationId());
        prize.setTermId(term.getTermId());
        prize.setUserType(user.getUserType());
        prize.setTitleName(title);
        prize.setDescription(desc);
        // If levels have not loaded, no title level is set; otherwise the tag at
        // selectedLevelIndex supplies the id.
        if (levels != null && levels.size() > 0) {
            prize.setTitleLevel(levels.get(selectedLevelIndex).getId());
        }
        if (type != 3)//教师获奖不用选维度
        {
            prize.setTitleCategories(selectedTypeId);
        }
        if(TextUtils.isEmpty(memberId))
        {
            ToastUtils.show("未选择获奖人");
            return;
        }
        prize.setMemberId(memberId);
        prize.setMemberType(type);
        prize.setCreateUserId(user.getUserId());
        prize.setCreateUserName(user.getTrueName());
        // Only student and class prizes carry a class id.
        if (type == 2 || type == 1)
        {
            prize.setClassId(classId);
        }
        request.setStudentTitlesInfo(prize);
        // Attachments go into the request only when the upload view returns a non-null list.
        if (uploadView.getAttachments() != null) {
            request.setAttachments(uploadView.getAttachments());
        }
        // Request id 672 routes the reply to the success branch of onResult.
        presenter.addedPrize(request, 672);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    /**
     * Errors are only logged; no message is shown to the user.
     */
    @Override
    public void onError(String s) {
        LogUtils.log(s);
    }

    /**
     * Request ids match the ones sent: 672 add, 506 levels, 2 categories.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int requestId) {
        if (requestId == 672) {
            // A null result marks success here; the callback then receives the bean built by
            // submitPrize.
            if (result == null && commitCallback != null) {
                commitCallback.onCommitSuccess(prize);
            }
        } else if (requestId == 506)//获奖级别
        {
            showLevels((BaseBean<List<LevelBean>>) result);
        } else if (requestId == 2)//获奖类型数据
        {
            // Replaces the list that the type-tag handler indexes, and then builds the tag labels
            // in the same order.
            dimensions = ((BaseBean<List<DimensionBean>>) result).getTarget();
            List<String> types = new ArrayList<>();
            for (DimensionBean d : dimensions) {
                types.add(d.getName());
            }
            // Preselects the first dimension to match the layout's default tag 0.
            if (types != null && types.size() > 0) {
                selectedTypeId = dimensions.get(0).getId();
            }
            typeAdapter = new StringTagAdapter(types);
            typeLayout.setAdapter(typeAdapter);
        }
    }

    /**
     * Copies the returned levels. selectedLevelIndex is not reset, so it keeps any earlier
     * position.
     */
    private void showLevels(BaseBean<List<LevelBean>> result) {
        levels = new ArrayList<>(result.getTarget());
        List<String> levelStrs = new ArrayList<>();
        for (LevelBean item : levels) {
            levelStrs.add(item.getLevelName());
        }
        levelAdapter = new StringTagAdapter(levelStrs);
        levelLayout.setAdapter(levelAdapter);
    }

    /**
     * The callback runs only after a successful add (request 672 returning null).
     */
    public void setOnCommitSuccessCallback(CommitCallback callback) {
        this.commitCallback = callback;
    }

    public interface CommitCallback {
        void onCommitSuccess(PrizeBean prize);
    }
}
