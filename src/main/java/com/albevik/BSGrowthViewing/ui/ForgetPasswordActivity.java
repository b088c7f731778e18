/*
 * Resets a password in three server steps that share one result callback. First the account is
 * verified, then a code is sent to the phone bound to it, and finally the new password is
 * submitted with that code. Each presenter call carries a type constant, and showItem switches on
 * it only when the BaseBean code is 0; any other code just toasts the server message. The verify
 * step stores userName and phone, which the later steps read. The reset layout appears only after
 * verification, so the code and submit buttons are reached in that order.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.UpdatePwdRequest;
import com.albevik.BSGrowthViewing.bean.request.VertifyRequest;
import com.albevik.BSGrowthViewing.contract.MotionContract;
import com.albevik.BSGrowthViewing.presenter.ForgetPasswordPresenter;

/**
 * 忘记密码：输入账号（或手机号）核对后，向账号绑定的手机发送验证码，凭验证码设置新密码。
 * 由登录界面的“忘记密码”打开。
 */
public class ForgetPasswordActivity extends BaseActivity<MotionContract.MotionView, ForgetPasswordPresenter>
        implements MotionContract.MotionView {

    /**
     * 各步骤的请求类型，随结果回到 showItem / showItemError
     */
    private static final int TYPE_VERIFY = 1;
    private static final int TYPE_CODE = 2;
    private static final int TYPE_UPDATE = 3;

    private EditText userNameEdit;
    private Button nextButton;
    private LinearLayout verifyLayout;
    private LinearLayout resetLayout;
    private TextView phoneText;
    private EditText codeEdit;
    private Button codeButton;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    /**
     * 核对通过的账号及其绑定的手机号
     */
    private String userName;
    /**
     * Both stay null until a verify result with code 0 arrives.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("忘记密码");
        userNameEdit = findView(R.id.et_username);
        nextButton = findView(R.id.btn_next);
        verifyLayout = findView(R.id.ll_verify);
        resetLayout = findView(R.id.ll_reset);
        phoneText = findView(R.id.tv_phone);
        codeEdit = findView(R.id.et_code);
        codeButton = findView(R.id.btn_code);
        newPasswordEdit = findView(R.id.et_password_new);
        confirmPasswordEdit = findView(R.id.et_repassword_new);
        submitButton = findView(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        setOnClick(nextButton);
        setOnClick(codeButton);
        setOnClick(submitButton);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                hideKeyboard();
                // The input is trimmed; an empty entry is still sent to the presenter.
                presenter.verifyUserName(TYPE_VERIFY, userNameEdit.getText().toString().trim());
                break;
            case R.id.btn_code:
                // Sends the phone returned by verification, not anything the user typed.
                presenter.getCode(TYPE_CODE, phone);
                break;
            case R.id.btn_submit:
                submitPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 验证码不能为空，新密码至少 6 位且两次一致
     */
    private void submitPassword() {
        // Only the code is trimmed; the password is taken as typed, so spaces count toward its
        // length.
        String code = codeEdit.getText().toString().trim();
        String password = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码!");
        } else if (password.length() < 6) {
            ToastUtils.show("密码长度有误!");
        } else if (!password.equals(confirmPasswordEdit.getText().toString())) {
            ToastUtils.show("2次密码输入不一致!");
        } else {
            UpdatePwdRequest request = new UpdatePwdRequest();
            // The account name from the verify response is sent, not the raw text typed in the
            // first step.
            request.setUserName(userName);
            request.setNewPassword(password);
            request.setVerifyCode(code);
            // The loading indicator is shown only for this step; showItemError hides it.
            showLoading();
            presenter.updatePassword(TYPE_UPDATE, request);
        }
    }

    @Override
    public void showItem(int type, Object res) {
        BaseBean bean = (BaseBean) res;
        // Applies to every step, so the type switch is reached only on success.
        if (bean.getCode() != 0) {
            ToastUtils.show(bean.getMessage());
            return;
        }
        switch (type) {
            case TYPE_VERIFY:
                VertifyRequest account = (VertifyRequest) bean.getTarget();
                userName = account.getUserName();
                phone = account.getContactTel();
                // Verification succeeded but no phone is bound, so the user stays on the first
                // layout and cannot request a code.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("该账号未绑定手机号!");
                } else {
                    phoneText.setText("验证码将发送至 " + phone);
                    verifyLayout.setVisibility(View.GONE);
                    resetLayout.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_CODE:
                ToastUtils.show("验证码已发送");
                break;
            case TYPE_UPDATE:
                ToastUtils.show("密码重置成功!");
                // Closes the screen once the reset succeeds.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showItemError(int type, String msg) {
        // Hides the loading indicator for any type, including steps that never showed it.
        hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
