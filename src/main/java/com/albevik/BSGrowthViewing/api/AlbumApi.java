/*
 * Wraps the album calls of ApiService in RxJava pipelines that run each request on the io
 * scheduler and hand every event to a BaseRequestCallback on the Android main thread. Each public
 * method calls onStarted synchronously and then subscribes. After that, onNext maps to onSuccess,
 * onError to onFailed and onComplete to onEnd, so a caller sees onStarted followed by either onEnd
 * or onFailed, never both. addAlbum chains the add call into a fresh getAlbums query, so the
 * caller receives the reloaded list; submitAlbum sends the same add call and passes its own
 * response through. The Disposable from onSubscribe is not stored, and every method returns void.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AlbumAddedRequest;
import com.albevik.BSGrowthViewing.bean.request.AlbumDeleteRequest;
import com.albevik.BSGrowthViewing.bean.request.AlbumRequest;
import com.albevik.BSGrowthViewing.bean.response.AlbumBean;
import com.albevik.BSGrowthViewing.bean.response.ClassAlbumBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 类描述：相册Api数据仓库
 */
public class AlbumApi extends BaseApi {


    /**
     * 按班级加载相册
     */
    public <T> void loadClassAlbums(AlbumRequest request, final BaseRequestCallback<T> callback) {
        // Runs on the caller's thread before subscribe, so any loading state set here is in place
        // before the request starts.
        callback.onStarted();
        // subscribeOn puts the request on the io scheduler and observeOn moves every Observer
        // callback to the main thread, so callback code may touch views; unsubscribeOn runs
        // disposal on io as well.
        apiServer.getClassAlbums(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClassAlbumBean>>>() {
                    // The Disposable is dropped here, so nothing in this class can cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClassAlbumBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<ClassAlbumBean>> value) {
                        // The cast to T is unchecked and erased at runtime. T must match BaseBean<
                        // List<ClassAlbumBean>>, or the caller only fails later when it reads the
                        // data.
                        callback.onSuccess((T) value);
                    }

                    // After an error RxJava sends no onComplete, so onEnd is skipped and onFailed
                    // is the last callback a caller gets for a failed request.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // Runs only when the stream ends without error, after every onSuccess for it
                    // has run.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * 加载相册
     */
    public <T> void loadAlbums(AlbumRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        // Same flow as loadClassAlbums but through getAlbums, whose body is a List<AlbumBean>, so
        // T must match BaseBean<List<AlbumBean>> for the cast in handleResponse.
        apiServer.getAlbums(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AlbumBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AlbumBean>> value) {
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 添加相片，成功后重新加载相册
     */
    public <T> void addAlbum(AlbumAddedRequest request, final BaseRequestCallback<T> callback) {
        // Fires once for the whole add-then-reload chain, not once per request.
        callback.onStarted();
        // The add response never reaches the caller, because flatMap replaces it with the result
        // of a second getAlbums request, so onSuccess receives the reloaded album list. If the add
        // call fails, flatMap never runs and onFailed gets that error.
        apiServer.addAlbum(request)
                .flatMap(new Function<BaseBean<List<AlbumBean>>, ObservableSource<BaseBean<List<AlbumBean>>>>() {
                    @Override
                    public ObservableSource<BaseBean<List<AlbumBean>>> apply(BaseBean<List<AlbumBean>> listBaseBean) {
                        // Only the term id and class id are copied from the add request. For
                        // example, an add request for term 3 and class 12 yields a getAlbums query
                        // for term 3 and class 12.
                        AlbumRequest albumRequest = new AlbumRequest();
                        albumRequest.setTermId(request.getTermId());
                        albumRequest.setClassid(request.getClassId());
                        // The inner request starts only once the add response arrives, and onEnd
                        // is reached only after both the add stream and the reload stream have
                        // completed.
                        return apiServer.getAlbums(albumRequest);

                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AlbumBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AlbumBean>> value) {
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 提交相片至服务器
     */
    public <T> void submitAlbum(AlbumAddedRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        // Uses the same add endpoint as addAlbum but without the reload, so onSuccess receives the
        // add response itself.
        apiServer.addAlbum(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AlbumBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AlbumBean>> value) {
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * 删除相片
     */
    public <T> void deleteAlbum(AlbumDeleteRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        // The delete response body is a String, so here T must match BaseBean<String>, unlike the
        // album-list methods above.
        apiServer.deleteAlbum(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<String> value) {
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
