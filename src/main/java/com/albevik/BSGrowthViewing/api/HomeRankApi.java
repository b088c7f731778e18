/*
 * Fetches the home ranking counts, ranking systems and ranking data from apiServer, one
 * independent request per method. Each method sends the HomeRankRequest on the io scheduler and
 * reports start, success, failure and end to a raw RequestCallback. Every callback except
 * onStarted is delivered on the Android main thread. The methods keep no state, so their answers
 * can arrive in any order.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HomeRankRequest;
import com.albevik.BSGrowthViewing.bean.response.RankCount;
import com.albevik.BSGrowthViewing.bean.response.RankDataBean;
import com.albevik.BSGrowthViewing.bean.response.RankSystemBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class HomeRankApi extends BaseApi{

    // 获取主页排行统计数据
    public void loadRankCounts(HomeRankRequest request, final RequestCallback callback){
        // onStarted runs synchronously on the caller's thread, before subscribe starts any network
        // work.
        callback.onStarted();
        // getRankCounts answers with a BaseBean holding a List<RankCount>.
        apiServer.getRankCounts(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankCount>>>() {
                    // The Disposable is not kept, so these requests run until they finish,
                    // whatever the caller does meanwhile.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankCount>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<RankCount>> listBaseBean) {
                        // The raw RequestCallback takes the BaseBean without a cast, and the
                        // receiver decides how to read it.
                        callback.onSuccess(listBaseBean);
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


    // 获取主页排行体系列表
    public void loadRankSystems(HomeRankRequest request, final RequestCallback callback){
        callback.onStarted();
        // getRankSystems answers with List<RankSystemBean>; it is sent the same HomeRankRequest
        // type as counts and data.
        apiServer.getRankSystems(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankSystemBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankSystemBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<RankSystemBean>> listBaseBean) {
                        // An empty list or an error code inside the BaseBean still goes to
                        // onSuccess, because no checks are made here.
                        callback.onSuccess(listBaseBean);
                    }

                    // Any error from the request lands here, on the main thread.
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


    // 获取主页排行数据
    public void loadRankData(HomeRankRequest request, final RequestCallback callback){
        callback.onStarted();
        // getRankData answers with List<RankDataBean>.
        apiServer.getRankData(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankDataBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankDataBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<RankDataBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // onEnd follows only a completed stream; a failed one stops at onFailed.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }






}
