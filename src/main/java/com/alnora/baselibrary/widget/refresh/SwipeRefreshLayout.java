/*
 * Adds a public pull-up listener and pull-up state accessors to SwipeRefresh, forwarding its
 * onPullUp hook to that listener.
 */
package com.alnora.baselibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新 + 上拉加载（{@link Mode#BOTH} 时可上拉）
 */
public class SwipeRefreshLayout extends SwipeRefresh {

    public interface OnPullUpRefreshListener {
        void onPullUpRefresh();
    }

    private OnPullUpRefreshListener onPullUpRefreshListener;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullUpRefreshListener(OnPullUpRefreshListener listener) {
        onPullUpRefreshListener = listener;
    }

    /**
     * 显示或结束上拉加载（不回调监听）
     */
    public void setPullUpRefreshing(boolean refreshing) {
        setLoading(refreshing);
    }

    /**
     * 正在下拉刷新或上拉加载
     */
    public boolean isRefreshingOrLoading() {
        // True while either indicator is held open, which is also when the base class refuses new
        // drags.
        return isRefreshing() || isLoading();
    }

    @Override
    protected void onPullUp() {
        // Called from the base release after loading is already shown; without a listener the
        // footer stays until setPullUpRefreshing(false).
        if (onPullUpRefreshListener != null) {
            onPullUpRefreshListener.onPullUpRefresh();
        }
    }
}
