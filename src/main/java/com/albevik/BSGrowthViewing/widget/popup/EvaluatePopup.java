/*
 * Builds a new centered, rounded text popup on each show() call and keeps no state between calls.
 * The popup closes on a tap on its text, a touch outside, or a delayed task posted on the content
 * view. Every way of closing goes through PopupWindow.dismiss(), which triggers the supplied
 * dismiss listener.
 */
package com.albevik.BSGrowthViewing.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;

/**
 * 评价提交成功的提示弹窗：居中显示，点一下或 2 秒后关闭，关闭时回调 onDismissListener
 */
public class EvaluatePopup {

    /**
     * 样式 1 的文字
     */
    private static final String TEXT_SUBMITTED = "提交成功";
    /**
     * 样式 2 的文字
     */
    private static final String TEXT_EVALUATED = "评价成功";
    private static final long AUTO_DISMISS_MILLIS = 2000;

    /**
     * @param style 1 提交成功，2 评价成功
     */
    public static void show(Activity activity, View parent, int style, PopupWindow.OnDismissListener onDismissListener) {
        TextView content = new TextView(activity);
        // Any style other than 2 shows the submitted text.
        content.setText(style == 2 ? TEXT_EVALUATED : TEXT_SUBMITTED);
        content.setTextColor(Color.WHITE);
        content.setTextSize(18);
        content.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dp2px(24);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC2E9BF0"));
        background.setCornerRadius(DimenUtils.dp2px(8));
        content.setBackgroundDrawable(background);

        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent window background leaves only the content's rounded shape visible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(onDismissListener);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Posted on the content view so it runs on the UI thread. The isShowing check skips the
        // dismiss when the popup was already closed by a tap.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, AUTO_DISMISS_MILLIS);
    }
}
