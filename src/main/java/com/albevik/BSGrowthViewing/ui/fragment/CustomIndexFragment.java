/*
 * Lets a user add a custom second-level index under a parent index passed in the arguments, giving
 * it a name, an optional picture, an add or deduct type and a score. The score comes either from a
 * row of chips built from 1 up to the parent's full score or from the typed field, and it must not
 * exceed that full score. Picking a picture shows it at once and uploads it through ImageUploader,
 * whose callback keeps the returned URL in pictureUrl for the next submit. Submitting builds an
 * IndexBean inside a CustomIndexRequest and hands it to the presenter. The saved index comes back
 * in showData and goes to the OnIndexAddedListener together with the position from the arguments.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TextUtils2;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ScoreAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CustomIndexRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.MemberSelectView;
import com.albevik.BSGrowthViewing.presenter.CustomIndexPresenter;
import com.albevik.BSGrowthViewing.ui.elective.teacher.ElectiveMemberActivity;
import com.albevik.BSGrowthViewing.utils.ImageUploader;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomIndexFragment extends BaseFragment<MemberSelectView, CustomIndexPresenter> implements MemberSelectView {
    /**
     * URL of the last successful upload. It stays null if no picture is picked, and it is reset to
     * null when an upload fails, so a submit made then carries no picture.
     */
    String pictureUrl;
    RadioButton addRadioButton;
    RadioButton deductionRadioButton;
    FlexLayout flexLayout;
    AppCompatCheckBox lifeTypeCheckBox;
    RadioGroup markTypeGroup;
    /**
     * Score to submit. It starts at 1 to match chip 0, which initData selects, and it is changed
     * by chip clicks and by a parsed typed value.
     */
    double score = 1;
    private CircleImageView logoImage;
    private EditText nameEdit;
    private EditText scoreEdit;
    private Button submitButton;
    IndexBean parentIndex;
    /**
     * Position given by the caller and handed back unchanged in onIndexAdded, so the caller can
     * tell where the new index belongs.
     */
    int position;
    List<Double> scoreList;
    ScoreAdapter adapter;
    /**
     * 1 adds points and 2 deducts. It is seeded from the parent index in initView and then follows
     * the radio group.
     */
    int markType;
    OnIndexAddedListener callback;
    UserBean currentUser;

    /**
     * Type 3 or the elective type hides the sync check box, and type 3 also forces the sync flag
     * on at submit.
     */
    int activityType;
    String courseName;
    ImageUploader uploader;

    /**
     * The parent index is stored in the argument bundle as a Serializable, and onCreate reads
     * every value back under the same keys.
     */
    public static CustomIndexFragment newInstance(IndexBean parent, int position,int activityType,String courseName) {

        CustomIndexFragment fragment = new CustomIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent",parent);
        bundle.putInt("position",position);
        bundle.putInt("activityType",activityType);
        bundle.putString("courseName",courseName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            parentIndex = (IndexBean) arguments.getSerializable("parent");
            position = arguments.getInt("position");
            activityType=arguments.getInt("activityType");
            courseName=arguments.getString("courseName");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_index;
    }

    @Override
    protected void initView() {
        logoImage = findView(R.id.index_logo);
        nameEdit = findView(R.id.et_name);
        flexLayout = findView(R.id.flexlayout);
        flexLayout.setDefauleSelect(0);
        scoreEdit = findView(R.id.et_index_score);
        submitButton = findView(R.id.btn_index);
        lifeTypeCheckBox = findView(R.id.cb_lifeType);
        markTypeGroup = findView(R.id.radioGroup);
        addRadioButton = findView(R.id.rbtn_custom_add);
        deductionRadioButton = findView(R.id.rbtn_custom_deduction);
        // A mark type other than 1 or 2 leaves both buttons unchecked, and markType keeps the
        // parent's value until the user picks one.
        markType = parentIndex.getMarkType();
        if (markType == 1) {
            addRadioButton.setChecked(true);
        } else if (markType == 2) {
            deductionRadioButton.setChecked(true);
        }
        if (activityType ==3||activityType==ElectiveMemberActivity.ELECTIVE_ACTIVITY_TYPE){
            lifeTypeCheckBox.setVisibility(View.GONE);
        }else{
            lifeTypeCheckBox.setVisibility(View.VISIBLE);
            // An empty course name gives the label with no course name in it.
            lifeTypeCheckBox.setText("同步到我的"+(TextUtils2.isEmpty(courseName)?"":courseName)+"课堂");
        }
        scoreEdit.setHint("自定义分值(不能超过" + parentIndex.getFullScore() + "分)");
    }

    @Override
    protected void initListener() {
        markTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_custom_add:
                        markType = 1;
                        break;
                    case R.id.rbtn_custom_deduction:
                        markType = 2;
                        break;
                }
            }
        });
        setOnClick(logoImage);
        setOnClick(submitButton);
        flexLayout.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // Chip positions match scoreList indexes, so chip 0 gives 1.0, chip 1 gives 2.0
                // and so on.
                score = scoreList.get(position);
            }
        });
        // This needs uploader, which initData creates, to exist before it runs.
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                pictureUrl = url;
            }

            @Override
            public void onFailure(String message) {
                pictureUrl = null;
                ToastUtils.show("图片上传失败，请重新上传!");
                logoImage.setImageResource(R.drawable.icon_default_up);
            }
        });
    }

    @Override
    protected void initData() {
        uploader=ImageUploader.create(activity);
        currentUser = DataSupport.findLast(UserBean.class);
        scoreList = new ArrayList<>();
        // Builds whole-number steps from 1 up to the full score. A full score of 5 gives 1, 2, 3,
        // 4, 5, a full score of 3.5 gives 1, 2, 3, and a full score below 1 leaves the list empty.
        while (score <= parentIndex.getFullScore()) {
            scoreList.add(score);
            score += 1;
        }
        // The loop leaves score one step past the top value, so it is reset to 1 to match the chip
        // selected below.
        score = 1;
        adapter = new ScoreAdapter(scoreList);
        adapter.setSelectedIndex(0);
        flexLayout.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.index_logo:
                // With single choice the result holds one file. It is shown right away and then
                // uploaded, and pictureUrl changes only when the upload callback fires, so a
                // submit made before that sends the previous pictureUrl.
                Album.image(this)
                        .singleChoice()
                        .columnCount(3)
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                ImageLoader.loadImage(activity, result.get(0).getPath(), R.drawable.icon_default_up, logoImage);
                                uploader.upload(result.get(0).getPath());
                            }
                        })
                        .start();
                break;
            case R.id.btn_index:
                submitIndex();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AbsBaseActivity ac= activity;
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
    public void showData(Object object) {
        // A null result does nothing. Otherwise the BaseBean's target is cast to IndexBean, and
        // the toast shows even when no listener is set.
        if (object != null) {
            ToastUtils.show("添加成功");
            BaseBean bean = (BaseBean) object;
            if (callback != null) {
                callback.onIndexAdded((IndexBean) bean.getTarget(),position);
            }
        }
    }

    @Override
    public void showError(String msg) {
        LogUtils.error(msg);
    }

    private void submitIndex() {

        String name = nameEdit.getText().toString();
        if (TextUtils2.isEmpty(name)) {
            ToastUtils.show("请输入指标名称!");
            return;
        }
        String scoreStr = scoreEdit.getText().toString();
        // An empty field keeps the chip value. Text that is not a number shows a message and stops.
        // The parsed value stays in score for later submits.
        if (!TextUtils2.isEmpty(scoreStr)) {
            try {
                score = Double.parseDouble(scoreStr);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的分数!");
                return;
            }
        }
        // Only the upper bound is checked. With the field empty, score is a chip value, which
        // never exceeds the full score.
        if (score > parentIndex.getFullScore()) {
            ToastUtils.show("输入分数超过最大分数!");
            return;
        }
        IndexBean indexBean = new IndexBean();
        indexBean.setZBMC(name);
        indexBean.setPictureUrl(pictureUrl);
        indexBean.setScore(score);//自定义的分值
        indexBean.setIndexScourceType(2);//来源类型：2自定义
        // The new index is linked to its parent by the parent's id.
        indexBean.setLSZB(parentIndex.getId());//一级指标
        indexBean.setCreateUserId(currentUser.getUserId());//创建人id
        indexBean.setCreateUserName(currentUser.getTrueName());//创建人名称
        indexBean.setMarkType(markType);//加减类型：1加分2减分
        indexBean.setEvaluationDimensionalityId(parentIndex.getEvaluationDimensionalityId());//评价维度
        indexBean.setEvaluationDimensionalityName(parentIndex.getEvaluationDimensionalityName());
        indexBean.setActivityType(activityType);//项目类型
        // activityType 3 always gives 1, even though the check box is hidden for it. For any other
        // type, the box decides between 1 and 2.
        indexBean.setLifeTimeType(activityType==3||lifeTypeCheckBox.isChecked()?1:2);//同步类型：1同步2不同步

        CustomIndexRequest request = new CustomIndexRequest();
        request.setEvaluationIndexCustomizeInfo(indexBean);
        // The school id is taken from the current user's organization.
        request.setSchoolId(currentUser.getOrganizationId());
        presenter.saveIndex(request);
    }

    public void setCallback(OnIndexAddedListener callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to receive the saved index and the position it was opened for.
     */
    public interface OnIndexAddedListener {
        public abstract void onIndexAdded(IndexBean indexBean,int position);
    }
}
