/*
 * Settings screen: its rows open password change and phone binding, clear the cache and refresh
 * the shown size, show the app version, and log out. The stored user is loaded in initData and
 * read later by logout and updateChannel. Logout tells the server to drop the push channel and
 * clears term data and saved credentials. It then starts the login screen and closes the
 * activities tracked by the application.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.application.MyApplication;
import com.albevik.BSGrowthViewing.bean.request.ChannelRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ScoreHost.ScoreView;
import com.albevik.BSGrowthViewing.presenter.SettingPresenter;
import com.albevik.BSGrowthViewing.utils.CacheUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.utils.UserManager;

import org.litepal.crud.DataSupport;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<ScoreView,SettingPresenter> implements ScoreView{
    View forgetPasswordView;//修改密码
    View bindPhoneView;//绑定手机
    View clearCacheView;//清理缓存
    TextView cacheText;//缓存大小
    TextView versionText;//版本号
    View loginOutView;//退出登录
    /**
     * Last saved user record. Logout reads its Id and type, so it must be present by then.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("设置");
        forgetPasswordView=findView(R.id.tv_forget_password);
        bindPhoneView=findView(R.id.tv_bind_phone);
        clearCacheView=findView(R.id.tv_clear_cache);
        loginOutView=findView(R.id.tv_login_out);
        cacheText=findView(R.id.tv_cache);
        // The size text comes from CacheUtils and is refreshed again after each clear.
        cacheText.setText(CacheUtils.getInstance().getCacheSize(this));
        versionText=findView(R.id.tv_version);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
             // If the package lookup fails, the whole row holding the version text is hidden
             // rather than shown empty.
             ViewGroup parent = (ViewGroup) versionText.getParent();
            parent.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // All four rows route their taps to onViewClick.
        setOnClick(forgetPasswordView);
        setOnClick(bindPhoneView);
        setOnClick(clearCacheView);
        setOnClick(loginOutView);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_forget_password:
                openActivity(UpdatePasswordActivity.class);
                break;
            case R.id.tv_bind_phone:
                openActivity(BindPhoneActivity.class);
                break;
            case R.id.tv_clear_cache:
                CacheUtils.getInstance().clearCache(this);
                ToastUtils.show("缓存清理成功");
                cacheText.setText(CacheUtils.getInstance().getCacheSize(this));
                break;
            case R.id.tv_login_out:
                logout();
                // Type 3 users also get UserManager's logout step, which runs after the shared
                // logout.
                if (user.getUserType() == 3) {
                    UserManager.getInstance().onLogout();
                }
                break;
        }
    }
    /**
     * Order matters. The push channel update is sent while the user is still known. The saved
     * username and password are copied into the login intent before the "Account" preferences are
     * cleared, so the login screen can be pre-filled even though auto-login is gone.
     */
    private void logout(){
        //注销推送
        updateChannel();
        TermManager.getInstance().clear();
        //清除自动登录
        SpUtils spUtils = SpUtils.getInstance("Account");
        Bundle bundle = new Bundle();
        bundle.putString("userName", spUtils.getString("username"));
        bundle.putString("password", spUtils.getString("password"));
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets the login screen start while removeAll closes the activities tracked by
        // MyApplication.
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        spUtils.clear();
        //清除所有  activity
        MyApplication.removeAll();
    }
    /**
     * 注销推送
     */
    private void updateChannel() {
        // Sends a null channel Id with platform type 3 for this user. The result goes to the empty
        // onSuccess and onError, so logout proceeds regardless of the reply.
        ChannelRequest channelRequest = new ChannelRequest();
        channelRequest.setUserId(user.getUserId());
        channelRequest.setChannelId(null);
        channelRequest.setPlatType(3);
        presenter.upadteChannel(channelRequest);
    }

    @Override
    public void showLoading() {



    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Object o) {

    }
}
