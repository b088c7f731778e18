/*
 * Changes the signed-in user's password. Three fields are checked in order for a minimum length of
 * six, and the new and confirmed entries must match. Only then is a request sent with the username
 * stored in preferences. On a success reply it shows a toast and closes the screen after a
 * one-second timer, and onDestroy cancels the timer if it has not fired.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.UpdatePwdRequest;
import com.albevik.BSGrowthViewing.contract.ElectiveListView;
import com.albevik.BSGrowthViewing.presenter.AccountPresenter;

import java.util.concurrent.TimeUnit;

public class UpdatePasswordActivity extends BaseActivity<ElectiveListView, AccountPresenter> implements ElectiveListView {

    private TextInputLayout oldPasswordLayout;
    private EditText oldPassword;
    private TextInputLayout newPasswordLayout;
    private EditText newPassword;
    private TextInputLayout confirmPasswordLayout;
    private EditText confirmPassword;
    private Button submitButton;
    /**
     * Holds the delayed close so onDestroy can cancel it.
     */
    private Disposable closeDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("修改密码");

        oldPasswordLayout = (TextInputLayout) findView(R.id.input_password);
        oldPassword = (EditText) findView(R.id.et_password);
        newPasswordLayout = (TextInputLayout) findView(R.id.input_password_new);
        newPassword = (EditText) findView(R.id.et_password_new);
        confirmPasswordLayout = (TextInputLayout) findView(R.id.input_repassword_new);
        confirmPassword = (EditText) findView(R.id.et_repassword_new);
        submitButton = (Button) findView(R.id.btn_positive);
    }

    @Override
    protected void initListener() {
        // The submit button is the only view sent to onViewClick, so any click there submits.
        setOnClick(submitButton);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {
        submitPassword();
    }


    private void submitPassword() {
        String username = SpUtils.getInstance("Account").getString("username");
        String old = oldPassword.getText().toString();
        String new1 = newPassword.getText().toString();
        String new2 = confirmPassword.getText().toString();
        // Checks run in order: old, new, then confirm. The first field that fails shows its error
        // and stops the chain. Each field that passes has its earlier error cleared with
        // setErrorEnabled(false).
        if (isPasswordInvalid(old)) {
            oldPasswordLayout.setError("密码长度有误!");
        } else {
            oldPasswordLayout.setErrorEnabled(false);
            if (isPasswordInvalid(new1)) {
                newPasswordLayout.setError("密码长度有误!");
            } else {
                newPasswordLayout.setErrorEnabled(false);
                if (isPasswordInvalid(new2)) {
                    confirmPasswordLayout.setError("密码长度有误!");
                } else {
                    confirmPasswordLayout.setErrorEnabled(false);
                    // Equality is checked only after both new entries pass the length rule. For
                    // example, "abcdef" and "abcdeg" both pass length but fail here.
                    if (!new1.equals(new2)) {
                        confirmPasswordLayout.setError("2次密码输入不一致!");
                    } else {
                        confirmPasswordLayout.setErrorEnabled(false);
                        UpdatePwdRequest request = new UpdatePwdRequest();
                        request.setUserName(username);
                        request.setNewPassword(new1);
                        request.setOldPassword(old);
                        // The reply is handled in showItem, which acts only on code 2.
                        presenter.updatePassword(request);
                    }
                }

            }

        }
    }

    /**
     * Returns true for null, empty or under six characters. "12345" is invalid and "123456" is
     * valid; there is no upper limit.
     */
    private boolean isPasswordInvalid(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            return true;
        }
        return false;
    }


    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showItem(int code, Object data) {
        if (data != null && code == 2) {
            BaseBean baseBean = (BaseBean) data;
            // A reply code of 0 is treated as success. Any other code shows the server's message
            // and keeps the screen open.
            if (baseBean.getCode() == 0) {
                ToastUtils.show("修改成功!");
                // The timer fires once after one second and is observed on the main thread,
                // because onBackPressed touches the UI.
                closeDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                onBackPressed();
                            }
                        });
            } else {
                ToastUtils.show(baseBean.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending timer from calling onBackPressed after the activity is gone.
        if (closeDisposable != null && !closeDisposable.isDisposed()) {
            closeDisposable.dispose();
        }
        super.onDestroy();
    }
}
