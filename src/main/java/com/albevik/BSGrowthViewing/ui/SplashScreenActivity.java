/*
 * Startup screen that either goes straight to the main screen or shows a short countdown before
 * the login screen. checkLogin runs from initData. When auto-login does not apply, startCountdown
 * ticks once a second on the main thread and opens login on the last tick. The subscription is
 * kept so onDestroy can stop any pending ticks.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachView;
import com.albevik.BSGrowthViewing.presenter.SplashScreenPresenter;

import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 * 启动页
 */
public class SplashScreenActivity extends BaseActivity<GrowthAttachView,SplashScreenPresenter> implements GrowthAttachView{
    TextView timeText;
    ImageView splashImage;
    private Disposable countdownDisposable;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       //状态栏设为白色
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.white),false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        timeText=findView(R.id.tv_time);
        splashImage=findView(R.id.tv_splash);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
       checkLogin();
    }

    @Override
    protected void onViewClick(View v) {

    }
    /**
     * 检测登录处理
     */
    private void checkLogin(){
        SpUtils spUtils=SpUtils.getInstance("Account");
        String username= spUtils.getString("username");
        String password= spUtils.getString("password");
        long loginTime=spUtils.getLong("logintime");
        long now= DateUtils.getCurrentTimeMillis();
        // Auto-login needs a stored username and password, a login time less than 25 minutes old
        // (25×60×1000 = 1,500,000 ms) and a saved UserBean. For example, a login 10 minutes ago
        // with both credentials stored goes to MainActivity.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)&&now-loginTime<25*60*1000&&DataSupport.findLast(UserBean.class)!=null) {
            openActivity(MainActivity.class,true);
        }else {
            startCountdown();
        }
    }
    /**
     * 开启倒计时
     */
    private void startCountdown(){
        LogUtils.log(DateUtils.getCurrentTimeText());
        // interval emits 0, 1 and 2 after 1, 2 and 3 seconds, and take(3) stops there. The label
        // shows 3s, 2s and 1s, and the value 2 opens the login screen about three seconds in.
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(3L)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // The label first changes one second after the start, because interval
                        // does not emit immediately.
                        timeText.setText((3-aLong)+"s");
                        LogUtils.log(aLong);
                        LogUtils.log(DateUtils.getCurrentTimeText());
                        if (aLong==2L){
                            openActivity(LoginActivity.class,true);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops any remaining ticks, so nothing updates the views or opens login after
        // this screen is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

}
