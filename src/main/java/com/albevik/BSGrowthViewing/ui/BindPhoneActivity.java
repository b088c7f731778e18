/*
 * Binds a phone number to the locally saved user. The code button asks the presenter to send a
 * verification code, and the submit button sends the phone and code. Results for both requests
 * return through showItem, where the type tells them apart. On success, the phone is written into
 * the UserBean, saved with LitePal, and the screen closes.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnora.baselibrary.utils.SourceUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.BindPhoneRequest;
import com.albevik.BSGrowthViewing.bean.request.CodeRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ElectiveListView;
import com.albevik.BSGrowthViewing.presenter.AccountPresenter;

import org.litepal.crud.DataSupport;

/**
 * 绑定手机号：向输入的手机号发送验证码，凭验证码绑定到当前账号，绑定后保存到本地用户。
 * 由设置界面和个人信息界面（未绑定时）打开。
 */
public class BindPhoneActivity extends BaseActivity<ElectiveListView, AccountPresenter> implements ElectiveListView {

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button submitButton;
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("绑定手机");
        // The most recently saved UserBean row supplies the userId for both requests and is the
        // row updated on success.
        user = DataSupport.findLast(UserBean.class);
        phoneEdit = findView(R.id.et_phone);
        codeEdit = findView(R.id.et_code);
        codeButton = findView(R.id.btn_code);
        submitButton = findView(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        setOnClick(codeButton);
        setOnClick(submitButton);
    }

    @Override
    protected void onViewClick(View view) {
        String phone = phoneEdit.getText().toString().trim();
        // Both buttons require exactly 11 characters after trimming. For example, "138 0000 0000"
        // is 13 characters, because inner spaces survive trim, so it is rejected.
        if (phone.length() != 11) {
            ToastUtils.show("手机号输入有误!");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_code:
                CodeRequest codeRequest = new CodeRequest();
                codeRequest.setPhoneNumber(phone);
                codeRequest.setUserId(user.getUserId());
                codeRequest.setSource(SourceUtils.getSource());
                presenter.getCode(codeRequest);
                break;
            case R.id.btn_submit:
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码!");
                    return;
                }
                BindPhoneRequest request = new BindPhoneRequest();
                request.setUserId(user.getUserId());
                request.setPhoneNumber(phone);
                request.setVerifyCode(code);
                // If the presenter's listener also starts loading, the dialog is not shown twice,
                // because showLoading checks isShowing.
                showLoading();
                presenter.bindPhone(request);
                break;
            default:
                break;
        }
    }

    @Override
    public void showItem(int type, Object item) {
        BaseBean bean = (BaseBean) item;
        // A nonzero code means failure for either request type, and the server message is shown as
        // is.
        if (bean.getCode() != 0) {
            ToastUtils.show(bean.getMessage());
        } else if (type == AccountPresenter.TYPE_CODE) {
            ToastUtils.show("验证码已发送");
        } else {
            // The phone is re-read from the field when the response arrives, so text edited after
            // submitting is what gets saved.
            String phone = phoneEdit.getText().toString().trim();
            user.setContactTel(phone);
            user.setCellPhone(phone);
            // LitePal's saveOrUpdate updates the rows whose userId matches, or inserts the bean if
            // none match.
            user.saveOrUpdate("userId = ?", user.getUserId());
            ToastUtils.show("绑定成功!");
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        // Errors from either request close the loading state before the message is shown.
        hideLoading();
        ToastUtils.show(msg);
    }
}
