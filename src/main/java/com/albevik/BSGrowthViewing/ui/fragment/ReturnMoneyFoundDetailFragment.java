/*
 * Shows one lost-property record passed in through newInstance and lets the reviewer approve or
 * reject it. Approving sets verifyStatus to 2 and submits at once, with the description field as
 * the remark. Rejecting sets 3 and opens a dialog whose text becomes the required remark.
 * submitVerify builds the request from the record id and the stored user. onSuccess writes the
 * same status, user and remark back into the record and hands it, with its list position, to the
 * VerifyCallback. The dialog's buttons go through the same onViewClick as the page's buttons.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.ReturnMoneyFoundRequest;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthItemView;
import com.albevik.BSGrowthViewing.presenter.ReturnMoneyFoundPresenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import org.litepal.crud.DataSupport;

/**
 * 失物认领详情
 */

public class ReturnMoneyFoundDetailFragment extends BaseFragment<GrowthItemView, ReturnMoneyFoundPresenter>
        implements GrowthItemView {

    /**
     * The record's position in the caller's list, returned unchanged through VerifyCallback.
     */
    int position;
    ReturnMoneyFoundBean item;

    TextView contentText;

    ImageView pictureView;

    EditText descriptionEdit;

    TextView transitButton;

    TextView untransitButton;

    /**
     * Set by whichever button was clicked before any request, and read again in onSuccess.
     */
    int verifyStatus;   //审核状态，2：通过，3：不通过
    AlertDialog dialog;
    TextView dialogTitle;
    EditText dialogEdit;

    /**
     * Receives the updated record after a successful submit; if it is null, onSuccess does
     * nothing.
     */
    VerifyCallback callback;


    /**
     * Position and record are stored in the arguments bundle and read back in onCreate.
     */
    public static ReturnMoneyFoundDetailFragment newInstance(int position,ReturnMoneyFoundBean item) {
        ReturnMoneyFoundDetailFragment fragment = new ReturnMoneyFoundDetailFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        args.putSerializable("item",item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            item = (ReturnMoneyFoundBean) getArguments().getSerializable("item");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_money_found_detail;
    }

    @Override
    protected void initView() {
        contentText = (TextView)findView(R.id.tv_content);
        pictureView = (ImageView)findView(R.id.iv_picture);
        descriptionEdit = (EditText)findView(R.id.et_description);
        transitButton = (TextView)findView(R.id.tv_transit);
        untransitButton = (TextView)findView(R.id.tv_untransit);

        // Depends on item, which onCreate reads from the arguments.
        showDetail();
    }

    private void showDetail(){
        contentText.setText(item.getContent());
        // With no attachment the image view is hidden, so no default placeholder is shown.
        if (item.getAttachmentInfo()!=null){
            pictureView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, item.getAttachmentInfo().getPath(), R.drawable.image_default, pictureView);
        }else{
            pictureView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        setOnClick(transitButton);
        setOnClick(untransitButton);
    }

    @Override
    protected void initData() {
        // The last saved UserBean supplies the verifying user id for both the request and the
        // updated record.
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.dialog_unpass_cancle:
                descriptionEdit.setText(null);
                dialog.dismiss();
                break;
            // submitVerify returns early on an empty reason, and the dialog then stays open so a
            // reason can be typed.
            case R.id.dialog_unpass_positive:
                submitVerify();
                if (!TextUtils.isEmpty(dialogEdit.getText().toString())) {
                    descriptionEdit.setText(null);
                    dialog.dismiss();
                }
                break;
            // Approval needs no dialog and submits immediately.
            case R.id.tv_transit:
                verifyStatus = 2;
                submitVerify();
                break;
            case R.id.tv_untransit:
                // Rejection collects its reason in a dialog before anything is sent.
                verifyStatus = 3;
                showVerifyDialog();
                break;
        }
    }

    private void showVerifyDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_vertify, null);
        dialogTitle = (TextView) contentView.findViewById(R.id.dialog_title);
        dialogEdit = (EditText) contentView.findViewById(R.id.dialog_edit);
        // Both dialog buttons use the fragment's click handler, so their ids are handled in
        // onViewClick.
        setOnClick(contentView.findViewById(R.id.dialog_unpass_cancle));
        setOnClick(contentView.findViewById(R.id.dialog_unpass_positive));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        dialog = builder.create();

        // It is only opened from the reject button, after verifyStatus is set to 3, so the case 3
        // title and hint are the ones shown.
        switch (verifyStatus){
            case 2:
                dialogTitle.setText("审核通过");
                dialogEdit.setHint("请描述拾取物品!");
                break;
            case 3:
                dialogTitle.setText("审核不通过");
                dialogEdit.setHint("请输入审核不通过原因，小于30字符!");
                break;
        }
        dialog.show();
    }

    private UserBean user;
    private void submitVerify(){
        ReturnMoneyFoundRequest request = new ReturnMoneyFoundRequest();
        request.setVerifyStatus(verifyStatus);
        request.setId(item.getId());
        request.setVerifyUserId(user.getUserId());
        // Rejection requires text in the dialog. Approval takes the page's description field as it
        // is, even when empty.
        if (verifyStatus == 3){
            String reasons = dialogEdit.getText().toString();
            if (TextUtils.isEmpty(reasons)){
                ToastUtils.show("请输入不通过的原因!");
                return;
            }
            request.setVerifiedRemark(reasons);
        }else if (verifyStatus == 2){
            request.setVerifiedRemark(descriptionEdit.getText().toString());
        }
        // The result comes back through onLoadingStarted, onSuccess and onLoadingEnded.
        presenter.lostPropertyVertify(request);
    }

    @Override
    public void onLoadingStarted() {
        // Paired with onLoadingEnded, which hides the loading indicator.
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Object result) {
       if (callback != null){
           item.setVerifyStatus(verifyStatus);
           item.setVerifyUserId(user.getUserId());
           // Mirrors submitVerify: the rejection remark comes from the dialog, the approval remark
           // from the description field.
           if (verifyStatus == 3){
               item.setVerifiedRemark(dialogEdit.getText().toString());
           }else{
               item.setVerifiedRemark(descriptionEdit.getText().toString());
           }
           callback.onVerifyResult(position,item);
       }
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the caller to write the reviewed record back into its list at the given
     * position.
     */
    public interface VerifyCallback{
       void onVerifyResult(int position,ReturnMoneyFoundBean item);
    }

}
