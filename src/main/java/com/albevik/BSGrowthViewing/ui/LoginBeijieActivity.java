/*
 * Runs the login screen, auto-login from stored credentials, and a one-time location fix.
 * Credentials come first from intent extras in handleIntent, then from the "Account" preferences
 * in initData, and those stored values replace the prefilled text when both are non-empty. Login
 * success arrives through showData, which saves username, password and time before opening
 * MainActivity; failures arrive through showError, which picks a reaction by code. Location
 * permission is requested on resume while needLocation is set. updateLocation clears that flag
 * once permission is held, so the last known position is read at most once and can be forwarded to
 * school selection.
 */
package com.albevik.BSGrowthViewing.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.NavigationBarUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.contract.PagedContract;
import com.albevik.BSGrowthViewing.presenter.LoginPresenter;
import com.albevik.BSGrowthViewing.utils.LogoAnimator;

public class LoginBeijieActivity extends BaseActivity<PagedContract.PagedView, LoginPresenter> implements PagedContract.PagedView {

    ImageView logoView;
    ScrollView scrollView;
    EditText usernameEdit;
    EditText passwordEdit;
    CheckBox visibleCheck;
    Button loginButton;
    TextView forgetPasswordView;
    private View contentLayout;
    /**
     * Threshold in pixels that a layout height change must exceed to count as the soft keyboard
     * opening or closing; set to two fifths of the screen height in initView.
     */
    private int keyboardHeight = 0;
    public int minKeyboardHeight = 100;
    /**
     * Stays 0 unless initData finds a navigation bar; it is added back to the upward shift so
     * content is not lifted by the bar's height as well.
     */
    int navigationHeight;
    SpUtils accountStore;//缓存用户名和密码
    String userName;
    String password;
    LocationManager locationManager;
    Location location;
    /**
     * True until a location has been read with permission or the permission was denied; it gates
     * the permission request and location read in onResume.
     */
    boolean needLocation=true;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Extras are optional, so both fields stay null when the activity was started without a
        // bundle.
        Bundle bundle=intent.getExtras();
        if(bundle!=null){
            userName=bundle.getString("userName",null);
            password=bundle.getString("password",null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 23 permissions are granted at runtime, so the request goes out first and the
        // location read waits for onPermissionGranted; below that, install-time permissions allow
        // an immediate read.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if (needLocation){
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        }else{
            if (needLocation){
                updateLocation();
            }
        }
    }
    /**
     * Prefers GPS when that provider is enabled, otherwise the network provider, and only takes
     * the cached last known fix without requesting updates. location may therefore stay null,
     * which showError checks before forwarding coordinates.
     */
    public void updateLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (hasLocationPermission()) {
            // Cleared before reading, so later onResume calls neither ask again nor re-read, even
            // if no fix was available.
            needLocation=false;
            if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                //从gps获取经纬度
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                //从网络获取经纬度
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location != null) {
                LogUtils.log("经度：" + location.getLongitude() + "\n" + "维度：" + location.getLatitude());
            }
        }
    }

    private boolean hasLocationPermission() {
        // Below API 23 this is always true. Otherwise both fine and coarse location must be
        // granted; one alone returns false.
        return  (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
                (ActivityCompat.checkSelfPermission(
                        this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                                this, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED);
    }
    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();
        // Stops onResume from asking again every time the screen comes back.
        needLocation=false;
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
        return R.layout.activity_login_beijie;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog.setMessage("登录中");
        logoView = (ImageView) findView(R.id.iv_logo);
        scrollView = (ScrollView) findView(R.id.scrollView);
        contentLayout = findView(R.id.ll_content);
        usernameEdit = (EditText) findView(R.id.et_username);
        passwordEdit = (EditText) findView(R.id.et_password);

        usernameEdit.setText(userName);
        passwordEdit.setText(password);


        visibleCheck = (CheckBox) findView(R.id.cb_visible);
        loginButton = (Button) findView(R.id.btn_login);
        forgetPasswordView = (TextView) findView(R.id.tv_forget_password);

        // For example, a 1920-pixel-tall screen gives 1920 * 2 / 5 = 768 pixels.
        keyboardHeight = getResources().getDisplayMetrics().heightPixels * 2 / 5;
    }

    @Override
    protected void initListener() {
        // Returning true consumes every touch, so the user cannot scroll the view by hand and only
        // the animations below move the content.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drop in the scroll view's bottom edge larger than keyboardHeight means the
                // keyboard appeared. Zero bottoms come from the first layout pass and are ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeight)) {
                    //show
                    int dist = contentLayout.getBottom() - bottom;
                    if (dist > 0) {
                        forgetPasswordView.setVisibility(View.INVISIBLE);
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0.0f, -dist + navigationHeight);
                        LogUtils.debugWithTag(AbsBaseActivity.LOG_TAG, "onLayoutChange: navigationHeight=" + navigationHeight);
                        LogUtils.debugWithTag(AbsBaseActivity.LOG_TAG, "onLayoutChange: dist=" + dist);
                        LogUtils.debugWithTag(AbsBaseActivity.LOG_TAG, "onLayoutChange: keyHeight=" + keyboardHeight);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();

                        // Moves the logo up by the same distance while fading it from fully
                        // visible to transparent.
                        LogoAnimator.animate(logoView, 0, -dist, 1f, 0f);
                    }

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeight)) {
                    //hide
                    int dist = contentLayout.getBottom() - oldBottom;
                    if (dist > 0) {
                        forgetPasswordView.setVisibility(View.VISIBLE);
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", contentLayout.getTranslationY(), 0);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        LogoAnimator.animate(logoView, logoView.getTranslationY(), 0f, 0f, 1f);
                    }
                }
            }
        });

        visibleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //明文显示
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //暗文显示
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        setOnClick(loginButton);
        setOnClick(forgetPasswordView);
    }

    @Override
    protected void initData() {
        // The "Account" store is also written by showData, which is what lets a later launch log
        // in without typing.
        accountStore = SpUtils.getInstance("Account");

        userName = accountStore.getString("username");
        password = accountStore.getString("password");
        long lastTime = accountStore.getLong("logintime");
        long curre = DateUtils.getCurrentTimeMillis();

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            usernameEdit.setText(userName);
            passwordEdit.setText(password);

            // 1,500,000 ms is 25 minutes. A login saved more recently than that skips the server
            // call and opens the main screen directly. The return also skips the navigation bar
            // measurement below.
            if ((curre - lastTime) < 1500000) {
                openActivity(MainActivity.class, true);
                return;
            }
            // Older stored credentials are re-sent to the server automatically, and the result
            // comes back through showData or showError.
            presenter.login(usernameEdit.getText().toString(), passwordEdit.getText().toString());
        }

        if (NavigationBarUtils.hasNavigationBar(this)) {
            navigationHeight = NavigationBarUtils.getNavigationBarHeight(this);
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                openActivity(ForgetPasswordActivity.class);
                break;

            case R.id.btn_login:
                // Hiding the keyboard first triggers the hide branch of the layout listener, which
                // restores the content and logo.
                KeyboardUtils.hideSoftInput(this);
                presenter.login(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show((findViewById(R.id.rl)));
    }

    @Override
    public void showData(Object o) {

        // Success timestamps the stored credentials, which starts the 25-minute window checked in
        // initData.
        accountStore.put("username", usernameEdit.getText().toString());
        accountStore.put("password", passwordEdit.getText().toString());
        accountStore.put("logintime", DateUtils.getCurrentTimeMillis());
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        switch (code) {
            // Codes 101 and 1 only show the server message.
            case 101:
            case 1:
                ToastUtils.show(msg);
                break;

            case 202:
                // Code 202 opens school selection, passing the typed credentials and, when
                // permission and a fix exist, a hasLocation flag with longitude and latitude.
                Bundle bundle = new Bundle();
                bundle.putString("username", usernameEdit.getText().toString());
                bundle.putString("password", passwordEdit.getText().toString());
                if(hasLocationPermission()&&location!=null){
                    LogUtils.log("经度：" + location.getLongitude() + "\n" + "维度：" + location.getLatitude());
                    bundle.putBoolean("hasLocation",true);
                    bundle.putDouble("longitude",location.getLongitude());
                    bundle.putDouble("latitude",location.getLatitude());
                }
                openActivity(SchoolPickAcitvity.class, bundle);
                break;
            default:
                LogUtils.error(msg);
                ToastUtils.show(msg);
                break;
        }
    }

    @Override
    public void hideLoading() {

        loadingDialog.dismiss();
    }
}
