/*
 * Frame that stacks an optional content view beneath three state views (a centered progress bar,
 * an error text and an empty text) and shows one state at a time through show. BaseLayoutBuilder
 * creates the layout, sets the click listener and inserts the content at the bottom of the stack;
 * clicks on the error and empty texts go to that listener.
 */
package com.alnora.baselibrary.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包裹内容的状态布局：内容、加载中、加载失败（点击重试）、暂无数据
 */
public class BaseLayout extends FrameLayout {

    private View contentView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private final TextView emptyView;
    private BaseLayoutClickListener clickListener;

    public BaseLayout(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        errorView = createStateText(context, "加载失败，点击重试");
        emptyView = createStateText(context, "暂无数据");
        // The listener is read at click time, so assigning it after construction in build still
        // takes effect.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onErrorClick();
                }
            }
        });
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEmptyClick();
                }
            }
        });
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs before any content exists, so it only hides the three state views.
        showContent();
    }

    private static TextView createStateText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void setContent(View view) {
        contentView = view;
        // Index 0 puts the content under the state views so they draw over it; addView throws if
        // the view already has a parent, so one content view fits only one built layout.
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 在内容之上显示加载中
     */
    public void showLoading() {
        show(true, true, false, false);
    }

    public void showError() {
        show(false, false, true, false);
    }

    public void showEmpty() {
        show(false, false, false, true);
    }

    public void showContent() {
        show(true, false, false, false);
    }

    private void show(boolean content, boolean loading, boolean error, boolean empty) {
        if (contentView != null) {
            // INVISIBLE rather than GONE keeps the content's measured size and position while a
            // state view covers the area.
            contentView.setVisibility(content ? VISIBLE : INVISIBLE);
        }
        // Each public show method turns on at most one of loading, error and empty, so the state
        // views never overlap.
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        errorView.setVisibility(error ? VISIBLE : GONE);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    /**
     * 状态视图的点击回调
     */
    public interface BaseLayoutClickListener {

        /**
         * 点击了加载失败视图
         */
        void onErrorClick();

        /**
         * 点击了暂无数据视图
         */
        void onEmptyClick();
    }

    public static class BaseLayoutBuilder {

        private final Context context;
        private BaseLayoutClickListener clickListener;
        private View contentView;

        public BaseLayoutBuilder(Context context) {
            this.context = context;
        }

        public BaseLayoutBuilder setClickListener(BaseLayoutClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public BaseLayoutBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BaseLayout build() {
            BaseLayout baseLayout = new BaseLayout(context);
            baseLayout.clickListener = clickListener;
            // Without a content view the layout only ever shows its state views.
            if (contentView != null) {
                baseLayout.setContent(contentView);
            }
            return baseLayout;
        }
    }
}
