// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2, runtime permissions as an Observable;
// not served by any reachable registry): asks Android for the permissions and emits whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * 权限申请：request(...) 发出一个 Boolean，所有权限都已授予时为 true。
 * 未授予的运行时权限通过一个不可见的 Fragment 向系统申请；REQUEST_INSTALL_PACKAGES 不是运行时权限，
 * 只能由用户在设置中允许，所以直接取 canRequestPackageInstalls()。
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                boolean granted = true;
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
                        granted &= Build.VERSION.SDK_INT < 26 || activity.getPackageManager().canRequestPackageInstalls();
                    } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(granted);
                }
                final boolean othersGranted = granted;
                return ask(missing.toArray(new String[0])).map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean result) {
                        return othersGranted && result;
                    }
                });
            }
        });
    }

    private Observable<Boolean> ask(String[] permissions) {
        FragmentManager fm = activity.getFragmentManager();
        // Unlike the library, which adds one fragment when RxPermissions is created and keeps it
        // attached, this stub adds a new fragment for each request that has missing permissions
        // and removes it once the system answers.
        PermissionsFragment fragment = new PermissionsFragment();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.result;
    }

    /**
     * 接收系统的申请结果。
     */
    public static class PermissionsFragment extends Fragment {

        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
