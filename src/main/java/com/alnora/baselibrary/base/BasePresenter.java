package com.alnora.baselibrary.base;

/**
 * MVP Presenter 基类。由 Activity/Fragment 按泛型参数创建后调用 {@link #attachView(BaseView)}，
 * 销毁时调用 {@link #detachView()}，所以回调里使用 mView 前要判空。
 *
 * @param <V> 视图类型
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    /**
     * 绑定视图
     */
    public void attachView(V view) {
        mView = view;
    }

    /**
     * 解绑视图
     */
    public void detachView() {
        mView = null;
    }
}
