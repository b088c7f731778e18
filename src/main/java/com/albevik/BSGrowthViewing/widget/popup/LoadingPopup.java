/*
 * A non-focusable, centered loading box with a spinner and a message, shown over a parent view's
 * window. show(View) shows at once, or, when the parent has no window token yet, sets pending and
 * posts a retry to the parent. isShowing() counts that pending state, and dismiss() clears it so a
 * posted retry does nothing. show(Context) finds the Activity behind a context and uses its decor
 * view. show(String) sets the text and uses the Context given to the constructor.
 */
package com.albevik.BSGrowthViewing.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;

/**
 * 加载中弹窗：居中的转圈和文字（默认"加载中..."）
 */
public class LoadingPopup extends PopupWindow {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private final Context context;
    private final TextView messageView;
    /**
     * True between a deferred show request and its posted run, or until dismiss() clears it.
     */
    private boolean pending;

    public LoadingPopup(Context context) {
        super(context);
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dp2px(16);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DimenUtils.dp2px(8));
        content.setBackgroundDrawable(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText(DEFAULT_MESSAGE);
        messageView.setPadding(0, DimenUtils.dp2px(8), 0, 0);
        content.addView(messageView);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        // Not focusable and not outside-touchable, so touches outside do not close it.
        setOutsideTouchable(false);
    }

    public void setMessage(String message) {
        // Null or empty text falls back to the default message.
        messageView.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
    }

    /**
     * 显示在 parent 所在窗口的中间；parent 还没挂到窗口上时等它挂上再显示
     */
    public void show(final View parent) {
        // Only a window already on screen stops the call here; a pending request does not.
        if (parent == null || super.isShowing()) {
            return;
        }
        // A window token exists once the parent is attached to a window, and showAtLocation needs
        // one.
        if (parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            return;
        }
        pending = true;
        // View.post on a detached view queues the task until the view is attached. The token is
        // then checked again.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // pending 先清掉：showAtLocation 在 isShowing() 为真时不显示
                boolean requested = pending;
                pending = false;
                // requested is false when dismiss() ran in between, so the deferred show is
                // dropped.
                if (requested && !LoadingPopup.super.isShowing() && parent.getWindowToken() != null) {
                    showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * 显示在 context 所属页面的中间
     */
    public void show(Context context) {
        Activity activity = findActivity(context);
        // No Activity in the wrapper chain, or a finishing one, means nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(activity.getWindow().getDecorView());
    }

    /**
     * 以 message 为文字显示在本弹窗所属页面的中间
     */
    public void show(String message) {
        setMessage(message);
        show(context);
    }

    /**
     * 已显示，或已请求显示、正等 parent 挂到窗口上
     */
    @Override
    public boolean isShowing() {
        // Also true while waiting, so callers that guard on isShowing() see the request.
        return pending || super.isShowing();
    }

    @Override
    public void dismiss() {
        pending = false;
        // The guard skips PopupWindow.dismiss when only a pending request existed.
        if (super.isShowing()) {
            super.dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. A base context that is not a
        // wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
