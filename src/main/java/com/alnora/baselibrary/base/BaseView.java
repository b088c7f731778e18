package com.alnora.baselibrary.base;

import android.content.Context;

/**
 * MVP 视图基接口
 */
public interface BaseView {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 视图所在的 Context
     */
    Context getContext();
}
