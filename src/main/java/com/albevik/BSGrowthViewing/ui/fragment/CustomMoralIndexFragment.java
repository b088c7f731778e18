/*
 * Lets a user add a custom moral index under a parent index, giving it a name, an optional
 * picture, a mark type of 1, 2 or 3, and a score capped by the parent's full score. Picking a
 * picture shows it and uploads it, and the upload callback stores the URL in pictureUrl for the
 * next submit. Submitting fills an IndexBean with the fixed activity type 2 and sync type 1, sets
 * its full score equal to the chosen score and its attend id to the grade id, and then sends it
 * through the presenter. The saved index comes back in showData and is passed to the listener with
 * the group and child positions from the arguments.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TextUtils2;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CustomIndexRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.MemberSelectView;
import com.albevik.BSGrowthViewing.presenter.CustomIndexPresenter;
import com.albevik.BSGrowthViewing.utils.ImageUploader;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class CustomMoralIndexFragment extends BaseFragment<MemberSelectView, CustomIndexPresenter> implements MemberSelectView {
    /**
     * The default of 1 is used whenever the score field is left empty, since there are no chips
     * here.
     */
    double score = 1;
    AppCompatCheckBox lifeTypeCheckBox;
    RadioGroup markTypeGroup;
    String pictureUrl;
    private CircleImageView logoImage;
    private EditText nameEdit;
    private EditText scoreEdit;
    private Button submitButton;
    IndexBean parentIndex;
    /**
     * groupPosition and childPosition are handed back unchanged to the listener.
     */
    int groupPosition;

    /**
     * Defaults to 1, so a submit made without touching the radio group sends 1. The listener below
     * sets 1, 2 or 3.
     */
    int markType = 1;
    OnMoralIndexAddedListener callback;
    UserBean currentUser;
    ImageUploader uploader;
    int childPosition;
    /**
     * Stored as the attend id of the new index.
     */
    private String gradeId;

    /**
     * The parent index is stored as a Serializable, and onCreate reads every value back under the
     * same keys.
     */
    public static CustomMoralIndexFragment newInstance(IndexBean parent, int groupPosition, int childPosition,String gradeId) {

        CustomMoralIndexFragment fragment = new CustomMoralIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent", parent);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putString("gradeId", gradeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            parentIndex = (IndexBean) arguments.getSerializable("parent");
            groupPosition = arguments.getInt("groupPosition");
            childPosition = arguments.getInt("childPosition");
            gradeId = arguments.getString("gradeId");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_moral_index;
    }

    @Override
    protected void initView() {
        logoImage = findView(R.id.index_logo);
        nameEdit = findView(R.id.et_name);
        markTypeGroup = findView(R.id.rg_group);
        scoreEdit = findView(R.id.et_index_score);
        submitButton = findView(R.id.btn_index);
        lifeTypeCheckBox = findView(R.id.cb_lifeType);
        // The box is always hidden, because submitIndex sends sync type 1 regardless of its state.
        lifeTypeCheckBox.setVisibility(View.GONE);
        scoreEdit.setHint("自定义分值(不能超过" + parentIndex.getFullScore() + "分)");
    }

    @Override
    protected void initListener() {
        setOnClick(logoImage);
        setOnClick(submitButton);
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
        markTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the three buttons to mark types 1, 2 and 3. Any other id leaves markType as
                // it was.
                switch (checkedId) {
                    case R.id.rbtn_plus:
                        markType = 1;
                        break;
                    case R.id.rbtn_less:
                        markType = 2;
                        break;
                    case R.id.rbtn_heap:
                        markType = 3;
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        uploader = ImageUploader.create(activity);
        currentUser = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.index_logo:
                // Only the first chosen file is shown and uploaded. pictureUrl changes only when
                // the upload callback fires, so a submit made before that sends the previous
                // value.
                Album.image(this)
                        .multipleChoice()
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
        // A null result does nothing. Otherwise the BaseBean's target is cast to IndexBean and
        // passed on with both positions.
        if (object != null) {
            BaseBean bean = (BaseBean) object;
            if (callback != null) {
                callback.onMoralIndexAdded((IndexBean) bean.getTarget(), groupPosition, childPosition);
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
        // Text that is not a number shows a message and stops. Zero and negative values are not
        // rejected.
        if (!TextUtils2.isEmpty(scoreStr)) {
            try {
                score = Double.parseDouble(scoreStr);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的分数!");
                return;
            }
        }
        // With the field empty, the default 1 is compared, so a parent whose full score is below 1
        // blocks every submit until a smaller value is typed.
        if (score > parentIndex.getFullScore()) {
            ToastUtils.show("输入分数超过最大分数!");
            return;
        }
        IndexBean indexBean = new IndexBean();
        indexBean.setZBMC(name);
        indexBean.setPictureUrl(pictureUrl);
        indexBean.setScore(score);//自定义的分值
        // The new index's full score equals its score, so typing 3 gives a score of 3 and a full
        // score of 3.
        indexBean.setFullScore(score);//满分
        indexBean.setAttendId(gradeId);
        // The new index is linked to its parent by the parent's id.
        indexBean.setLSZB(parentIndex.getId());//一级指标
        indexBean.setCreateUserId(currentUser.getUserId());//创建人id
        indexBean.setCreateUserName(currentUser.getTrueName());//创建人名称
        indexBean.setMarkType(markType);//加减类型
        indexBean.setEvaluationDimensionalityId(parentIndex.getEvaluationDimensionalityId());//评价维度
        indexBean.setEvaluationDimensionalityName(parentIndex.getEvaluationDimensionalityName());
        // Activity type and sync type are fixed here rather than taken from arguments or the check
        // box.
        indexBean.setActivityType(2);//项目类型
        indexBean.setLifeTimeType(1);//同步类型：1同步

        CustomIndexRequest request = new CustomIndexRequest();
        request.setEvaluationIndexCustomizeInfo(indexBean);

        // This request carries only the index.
        presenter.saveIndex(request);
    }

    public void setCallback(OnMoralIndexAddedListener callback) {
        this.callback = callback;
    }

    public interface OnMoralIndexAddedListener {
        public abstract void onMoralIndexAdded(IndexBean indexBean, int groupPosition, int childPosition);
    }
}
