/*
 * Two loaders fetch album data through AlbumApi: the list of classes that have albums, and the
 * photos of one class for one term. Unlike the other presenters here, success is delivered through
 * ProgressTagView.onPositionData, with the request code first and the bean second. Loading and
 * errors still go through showLoading, hideLoading and onError. Every callback checks the
 * inherited mView for null before touching it.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.AlbumApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AlbumRequest;
import com.albevik.BSGrowthViewing.bean.response.AlbumBean;
import com.albevik.BSGrowthViewing.bean.response.ClassAlbumBean;
import com.albevik.BSGrowthViewing.contract.ProgressTagView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 班级相册
 */
public class AlbumPresenter extends BasePresenter<ProgressTagView> {
    /**
     * 加载有相册的班级，结果经 onPositionData(type, data) 返回
     */
    public void loadClassAlbum(AlbumRequest request, final int type) {
        // The type parameter is final so the callback can return it. For example,
        // loadClassAlbum(req, 0) ends in onPositionData(0, data) with a
        // BaseBean<List<ClassAlbumBean>>.
        new AlbumApi().loadClassAlbums(request, new BaseRequestCallback<BaseBean<List<ClassAlbumBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ClassAlbumBean>> data) {
                if (mView != null) {
                    mView.onPositionData(type, data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 加载一个班级在一个学期的相片，结果经 onPositionData(type, data) 返回
     */
    public void loadAlbum(AlbumRequest request, final int type) {
        // Same flow as loadClassAlbum. Both methods deliver through onPositionData, so the view
        // must tell them apart by type or by the list's element type, ClassAlbumBean versus
        // AlbumBean.
        new AlbumApi().loadAlbums(request, new BaseRequestCallback<BaseBean<List<AlbumBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AlbumBean>> data) {
                if (mView != null) {
                    mView.onPositionData(type, data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
