/*
 * Login screen that signs in either automatically from saved account values or from the typed
 * username and password, then opens MainActivity. initData reads the "Account" preferences:
 * credentials saved less than 1500000 clock units ago skip the login call, older ones are sent to
 * the presenter, and showData saves the new values and time after a successful login. onResume
 * asks for location and storage permissions on API 23 and above, and the base class's granted and
 * denied callbacks either read the last known location or stop further requests. A layout-change
 * listener treats a large change in the scroll view's height as the keyboard appearing or
 * disappearing and slides the form, logo and description to match.
 */
package com.albevik.BSGrowthViewing.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.contract.PagedContract;
import com.albevik.BSGrowthViewing.presenter.LoginPresenter;
import com.albevik.BSGrowthViewing.utils.LogoAnimator;

public class LoginActivity extends BaseActivity<PagedContract.PagedView, LoginPresenter> implements PagedContract.PagedView {
    private View contentView;
    ImageView logoView;
    TextView descriptionView;
    ScrollView scrollView;
    EditText usernameInput;
    EditText passwordInput;
    Button loginButton;
    TextView forgetPasswordView;
    /**
     * Stays 0 unless initData detects a navigation bar; it is subtracted from the form's slide
     * distance.
     */
    int navigationBarHeight;
    /**
     * Used only as a threshold for detecting the keyboard, not as the keyboard's measured height.
     */
    private int keyboardHeight = 0;
    SpUtils preferences;
    /**
     * Filled first from intent extras; initData then overwrites them with the saved preference
     * values.
     */
    String userName, password;

    //定位
    Location lastLocation;


    LocationManager locationManager;
    public int baseRequestCode = 100;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            userName = bundle.getString("userName", null);
            password = bundle.getString("password", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (needLocation) {
                // needLocation stays true until a permission callback or updateLocation clears it,
                // so each resume repeats this request until then.
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } else {
            if (needLocation) {
                // Below API 23, permissions count as granted, so the location is read directly.
                updateLocation();
            }
        }
    }

    /**
     * Starts true, so the first onResume always tries to get a location.
     */
    boolean needLocation = true;

    public void updateLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (hasLocationPermission()) {
            // Cleared before the lookup, so later resumes skip it even when no location is found.
            needLocation = false;
            // GPS is preferred when it is enabled; otherwise the network provider is used.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                //从gps获取经纬度
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            } else {

                //从网络获取经纬度
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // getLastKnownLocation can return null when the provider has no stored fix, so the log
            // line is skipped in that case.
            if (lastLocation != null)
                LogUtils.log("经度：" + lastLocation.getLongitude() + "\n" + "维度：" + lastLocation.getLatitude());
        }
    }


    private boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Both fine and coarse location must be granted; storage permissions are not checked here.
        int allGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (allGranted == PackageManager.PERMISSION_GRANTED) {
            allGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            return allGranted == PackageManager.PERMISSION_GRANTED;
        } else {
            return false;
        }
    }

    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();
        // A denial stops onResume from asking again.
        needLocation = false;
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        updateLocation();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasBaseLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog.setMessage("登录中");
        logoView = (ImageView) findView(R.id.iv_logo);
        descriptionView = (TextView) findView(R.id.tv_description);
        scrollView = (ScrollView) findView(R.id.scrollView);
        contentView = findView(R.id.ll_content);
        usernameInput = (EditText) findView(R.id.et_username);
        passwordInput = (EditText) findView(R.id.et_password);
        // Values from the intent extras; null values leave the fields empty.
        usernameInput.setText(userName);
        passwordInput.setText(password);
        loginButton = (Button) findView(R.id.btn_login);
        forgetPasswordView = (TextView) findView(R.id.tv_forget_password);
        // For example, a screen 1920 pixels high gives a threshold of 768.
        keyboardHeight = getResources().getDisplayMetrics().heightPixels * 2 / 5;


    }

    @Override
    protected void initListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot scroll the view by
                // dragging.
                return true;
            }
        });

        scrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // For example, if the bottom drops from 1800 to 900 while the threshold is 768, the
            // shrink of 900 counts as the keyboard opening.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardHeight) {
                //键盘弹出后的事件
                int dist = contentView.getBottom() - bottom;
                if (dist > 0) {
                    forgetPasswordView.setVisibility(View.INVISIBLE);
                    // The navigation bar height is taken off the slide, while the logo and
                    // description below move by the full dist.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(
                            contentView, "translationY", 0.0F, -(dist - navigationBarHeight)
                    );
                    LogUtils.debugWithTag(AbsBaseActivity.LOG_TAG, "onLayoutChange: navigationHeight=" + navigationBarHeight);
                    LogUtils.debugWithTag(AbsBaseActivity.LOG_TAG, "onLayoutChange: dist=" + dist);
                    LogUtils.debugWithTag(AbsBaseActivity.LOG_TAG, "onLayoutChange: keyHeight=" + keyboardHeight);
                    mAnimator.setDuration(300);
                    mAnimator.setInterpolator(new LinearInterpolator());
                    mAnimator.start();
                    LogoAnimator.animate(logoView, 0f, -(dist), 1f, 0f);
                    LogoAnimator.animate(descriptionView, 0f, -(dist), 1f, 0f);
                }
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardHeight) {
                //当键盘隐藏后
                int dist = contentView.getBottom() - oldBottom;
                if (dist > 0) {
                    forgetPasswordView.setVisibility(View.VISIBLE);
                    // Starts from the current offset, so the animation also works if the slide-up
                    // had not finished.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(
                            contentView, "translationY", contentView.getTranslationY(), 0
                    );
                    mAnimator.setDuration(300);
                    mAnimator.setInterpolator(new LinearInterpolator());
                    mAnimator.start();
                    LogoAnimator.animate(logoView, logoView.getTranslationY(), 0f, 0f, 1.0f);
                    LogoAnimator.animate(descriptionView, descriptionView.getTranslationY(), 0f, 0f, 1.0f);
                }
            }
        });
        setOnClick(loginButton);
        setOnClick(forgetPasswordView);
    }

    @Override
    protected void initData() {
        // Holds the username, password and login time that showData writes after a successful
        // login.
        preferences = SpUtils.getInstance("Account");
        userName = preferences.getString("username");
        password = preferences.getString("password");
        long loginTime = preferences.getLong("logintime");
        long now = DateUtils.getCurrentTimeMillis();
        // Both saved values are required; otherwise the inputs keep the intent values and no
        // automatic login runs.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            usernameInput.setText(userName);
            passwordInput.setText(password);
            // Both times come from the same clock. For example, saved 1,000,000 and now 2,000,000
            // give a gap of 1,000,000, which is below the limit, so login is skipped.
            if (now - loginTime < 1500000L) {
                //跳转到主页面
                openActivity(MainActivity.class, true);
                // This return also skips the navigation bar measurement below.
                return;
            } else {
                //登录
                presenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
            }
        }
        // Measured only here, so the keyboard listener uses 0 until initData has run.
        if (com.alnora.baselibrary.utils.NavigationBarUtils.hasNavigationBar(this))
            navigationBarHeight = com.alnora.baselibrary.utils.NavigationBarUtils.getNavigationBarHeight(this);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the request, which also triggers the listener that
                // slides the form back.
                KeyboardUtils.hideSoftInput(this);
                presenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoading() {
        loadingDialog.show(findViewById(R.id.rl));
    }

    @Override
    public void showData(Object o) {
        // Saves the typed values and the current time, which the next initData uses for its
        // automatic login check.
        preferences.put("username", usernameInput.getText().toString());
        preferences.put("password", passwordInput.getText().toString());
        preferences.put("logintime", DateUtils.getCurrentTimeMillis());
        Intent intent = new Intent(LoginActivity.this,
                MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(int errorCode, String message) {
        // Codes 1, 101 and 202 only show the message; every other code also logs it as an error.
        switch (errorCode) {
            case 1:
            case 101:
            case 202:
                ToastUtils.show(message);
                break;
            default:
                LogUtils.error(message);
                ToastUtils.show(message);
                break;

        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

}
