/*
 * Sends runtime permission requests with a fixed request code. It also shows a dialog that either
 * opens this app's system settings page or can close the current Activity.
 */
package com.alnora.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 请求码，AbsBaseActivity 在 onRequestPermissionsResult 中按它分发
     */
    public static final int REQUEST_CODE = 2020;

    /**
     * 请求权限，结果回到 AbsBaseActivity 的 onPermissionGranted / onPermissionDenied
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * 缺少权限提示框，可前往应用设置页
     *
     * @param finishOnCancel 取消时是否关闭当前 Activity
     */
    public static void showPermissionDialog(final Context context, final boolean finishOnCancel) {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it and one of the
        // two buttons must be chosen. Choosing settings leaves the current Activity running.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请前往设置中打开所需权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only a context that is itself an Activity is finished; a wrapped context
                        // leaves the screen open.
                        if (finishOnCancel && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI selects this app's details page.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
