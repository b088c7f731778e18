// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView, not served by any reachable registry):
// the common part of the pickers, shown as a plain dialog at the bottom of the screen: title row with
// cancel / submit and the picker's content below. Closing it fires the OnDismissListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * A picker dialog. Subclasses supply the content and what submit returns.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected String submitText = "确定";
    protected String cancelText = "取消";
    protected String titleText = "";
    protected int submitColor = Color.BLUE;
    protected int cancelColor = Color.BLUE;
    protected int titleColor = Color.BLACK;
    protected boolean outSideCancelable = true;
    protected View clickView;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * The views between the title row and the bottom; built anew each time the picker is shown.
     */
    protected abstract View createContentView();

    /**
     * Hands the current choice to the caller's listener.
     */
    protected abstract void returnData();

    public void show() {
        if (isShowing()) return;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = rowText(cancelText, cancelColor, 0);
        TextView title = rowText(titleText, titleColor, 1);
        title.setGravity(Gravity.CENTER);
        TextView submit = rowText(submitText, submitColor, 0);
        titleRow.addView(cancel);
        titleRow.addView(title);
        titleRow.addView(submit);
        root.addView(titleRow);
        root.addView(createContentView());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                if (onDismissListener != null) onDismissListener.onDismiss(BasePickerView.this);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Shows the picker; v is passed back to the select listener.
     */
    public void show(View v) {
        clickView = v;
        show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    private TextView rowText(String text, int color, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(17);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
