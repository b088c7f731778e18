/*
 * Wraps the evaluation server calls reached through the inherited apiServer. Each method builds or
 * receives a request, runs it on the io scheduler and reports to a BaseRequestCallback on the
 * Android main thread. The public methods call onStarted on the caller's thread before
 * subscribing. They then pass the single response to onSuccess, an error to onFailed and
 * completion to onEnd; RxJava ends a stream with either onError or onComplete, so onEnd does not
 * follow a failure. Two loaders zip a common index list with a teacher or grade list and fold the
 * merged, sorted entries into a tree of parents. Some methods read the school id from the last
 * UserBean stored through LitePal.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.CustomIndexRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRecordRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.FirstIndexRequest;
import com.albevik.BSGrowthViewing.bean.request.IndexRequest;
import com.albevik.BSGrowthViewing.bean.request.MoralTopRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordByClassBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordDetailBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.MoralTopBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class EvaluationApi extends BaseApi {

    /**
     * Fetches the activity list for the current term. The school organization, user and activity
     * type are set here, while buildEvaluationCall decides whether the course id is sent.
     */
    public <T> void loadActivities(String userId, int activityType, String courseId, String schoolOrganizationId, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        EvaluationRequest request = new EvaluationRequest();
        request.setSchoolOrganizationId(schoolOrganizationId);
        request.setUserId(userId);
        request.setActivityType(activityType);
        // If reading the current term throws, for example a NullPointerException when
        // getCurrentTerm() returns null, the stack trace is printed and the request is still sent,
        // with no term id rather than failing.
        try {
            request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<BaseBean<ActiveRoot>> call=buildEvaluationCall(request,courseId);

        // subscribeOn runs the call on the io scheduler and observeOn moves onNext, onError and
        // onComplete to the main thread. Only onStarted runs on the caller's thread, so the
        // callback may touch views in onSuccess, onFailed and onEnd.
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ActiveRoot>>() {
                    @Override
                    public void onNext(BaseBean<ActiveRoot> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once subscribed; it runs until the server answers or the call fails.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<ActiveRoot> result) {
                        // The cast to T is unchecked because of erasure, so a caller whose T is
                        // not BaseBean<ActiveRoot> sees the mismatch only where its callback uses
                        // the value.
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Mutates the given request before handing it to apiServer.getActivities. Example: activity
     * type 1 with courseId "c" sends course id "c". For type 2 the fresh request from
     * loadActivities carries no course id at all.
     */
    private Observable<BaseBean<ActiveRoot>> buildEvaluationCall(EvaluationRequest request, String courseId) {
        Observable<BaseBean<ActiveRoot>> call;
        // The course id is only sent for activity type 1
        if (request.getActivityType() == 1) {
            request.setCourseId(courseId);
        }
        call = apiServer.getActivities(request);
        return call;
    }


    /**
     * Loads the indexes of one activity for one object through getIndexes, the same call
     * loadMergedIndexes and loadSortedIndexTree use for their common list. Here the list is
     * delivered raw, with no source tagging, sorting or grouping.
     */
    public <T> void loadActiveIndexes(String activityId, String objectId, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        IndexRequest request = new IndexRequest();
        request.setActivityId(activityId);
        request.setObjectId(objectId);

        apiServer.getIndexes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<IndexBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<IndexBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<IndexBean>> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Loads the teacher's own indexes through getTeacherIndexes, the list that loadMergedIndexes
     * tags as source type 2, and delivers it ungrouped.
     */
    public <T> void loadIndexByTeacher(String teacherId, int activeType, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        IndexRequest request = new IndexRequest();
        request.setTeacherId(teacherId);
        request.setActivityType(activeType);
        // Requires a stored UserBean row: if LitePal finds none, findLast returns null and this
        // line throws on the caller's thread after onStarted has run, so neither onFailed nor
        // onEnd is reached.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        request.setParentCode("0");
        apiServer.getTeacherIndexes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<IndexBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<IndexBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<IndexBean>> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Deletes a custom index. The caller's request object is changed in place to carry the school
     * id.
     */
    public <T> void deleteCustomIndex(IndexRequest request, final BaseRequestCallback<T> callback) {
        // Because this runs before onStarted, a missing UserBean row throws out of the method
        // before the callback has been told anything.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        callback.onStarted();
        apiServer.deleteCustomIndex(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<String> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Builds a two-level index tree from the activity's common indexes plus the teacher's custom
     * ones. One request, with activity, object, teacher, type and parent code set, is given to
     * both endpoints. The zipped list is grouped by parent and sorted before it reaches onSuccess.
     */
    public <T> void loadMergedIndexes(String activityId, String objectId, String teacherId, int type, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        IndexRequest request = new IndexRequest();
        request.setActivityId(activityId);
        request.setObjectId(objectId);
        request.setTeacherId(teacherId);
        request.setActivityType(type);
        request.setParentCode("0");

        Observable<BaseBean<List<IndexBean>>> queryIndexes = apiServer.getIndexes(request);
        // Both calls receive the same request object, so any field set above goes to both
        // endpoints.
        Observable<BaseBean<List<IndexBean>>> queryActiveIndexes = apiServer.getTeacherIndexes(request);
        // zip pairs one response from each source, so the tree is built only after both have
        // arrived, and an error from either ends the whole chain in onFailed.
        Observable
                .zip(queryIndexes, queryActiveIndexes, new BiFunction<BaseBean<List<IndexBean>>,
                        BaseBean<List<IndexBean>>, List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(BaseBean<List<IndexBean>> commonIndexes, BaseBean<List<IndexBean>> customIndexes) {
                        List<IndexBean> mergedIndexes = new ArrayList<>();
                        List<IndexBean> commonIndexList = commonIndexes.getTarget();
                        for (IndexBean indexBean : commonIndexList) {
                            indexBean.setIndexScourceType(1);
                        }
                        List<IndexBean> activeIndexList = customIndexes.getTarget();
                        for (IndexBean indexBean : activeIndexList) {
                            indexBean.setIndexScourceType(2);
                        }
                        mergedIndexes.addAll(commonIndexList);
                        mergedIndexes.addAll(activeIndexList);
                        // This sort fixes the order in which children are appended in groupTree,
                        // because groupTree walks this list from front to back.
                        Collections.sort(mergedIndexes);
                        return mergedIndexes;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return groupTree((List<IndexBean>) o);
                    }

                    // Groups each index under its parent (keyed by LSZB) and sorts the parents
                    public List<IndexBean> groupTree(List<IndexBean> indexList) {
                        // The thread name and the two sizes logged in groupTree are for tracing
                        // only and do not change the result.
                        LogUtils.log(Thread.currentThread().getName());
                        Map<String, IndexBean> indexMap = new HashMap<String, IndexBean>();
                        // The first index with a given LSZB supplies the parent through
                        // getParentInfo(). Later indexes with that key join the stored parent, and
                        // their own parent info is ignored. Example: A (LSZB p1, parent P1), B
                        // (LSZB p1), C (LSZB p2, no parent info) gives {p1: P1 with children [A,
                        // B]}. C is dropped because no parent is found for it.
                        for (IndexBean indexBean : indexList) {
                            IndexBean parentBean;
                            if (indexMap.containsKey(indexBean.getLSZB())) {
                                parentBean = indexMap.get(indexBean.getLSZB());
                            } else {
                                parentBean = indexBean.getParentInfo();
                            }
                            if (parentBean != null) {
                                List<IndexBean> childList = parentBean.getChildList();
                                // A child list already present on the parent bean is appended to,
                                // not replaced, so children it carried before stay in front of the
                                // new ones.
                                if (childList == null) {
                                    childList = new ArrayList<IndexBean>();
                                }
                                childList.add(indexBean);
                                parentBean.setChildList(childList);
                                indexMap.put(indexBean.getLSZB(), parentBean);
                            }
                        }
                        LogUtils.log(indexMap.size());
                        List<IndexBean> indexTree = new ArrayList<IndexBean>();
                        Set<Map.Entry<String, IndexBean>> entries = indexMap.entrySet();
                        // Reading by key yields the same bean as entry.getValue(). The list comes
                        // out in HashMap order, which is unspecified, so the sort below is what
                        // gives the parents a defined order.
                        for (final Map.Entry<String, IndexBean> entry : entries) {
                            indexTree.add(indexMap.get(entry.getKey()));
                        }
                        Collections.sort(indexTree, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                IndexBean indexBean1 = (IndexBean) o1;
                                IndexBean indexBean2 = (IndexBean) o2;
                                return compareIndex(indexBean1, indexBean2);
                            }

                            // Orders parents by ascending order number and, when those are equal,
                            // by the parent beans' own IndexScourceType. Example: order 2 against
                            // 5 gives -1; order 3 type 1 against order 3 type 2 gives -1. Equal
                            // order and type give 0, and since Collections.sort is stable those
                            // parents keep their HashMap order.
                            public int compareIndex(IndexBean indexBean1, IndexBean indexBean2) {
                                int result = -1;
                                if (indexBean1.getOrderNumber() == indexBean2.getOrderNumber()) {
                                    if (indexBean1.getIndexScourceType() == indexBean2.getIndexScourceType()) {
                                        result = 0;
                                    } else if (indexBean1.getIndexScourceType() < indexBean2.getIndexScourceType()) {
                                        result = -1;
                                    } else {
                                        result = 1;
                                    }
                                } else if (indexBean1.getOrderNumber() < indexBean2.getOrderNumber()) {
                                    result = -1;
                                } else {
                                    result = 1;
                                }
                                return result;
                            }
                        });
                        LogUtils.log(indexTree.size());
                        return indexTree;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IndexBean>>() {
                    @Override
                    public void onNext(List<IndexBean> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    // onSuccess receives the sorted parent list itself, not a BaseBean, so T has
                    // to be List<IndexBean> for the caller's use to succeed.
                    public void handleResult(List<IndexBean> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Builds the same kind of parent tree as loadMergedIndexes, but pairs the common indexes with
     * getGradeIndexes for one grade. The request carries only activity, object and grade ids. Each
     * child placed in the tree gets its score copied into inputScore, and parents sort by order
     * number alone.
     */
    public <T> void loadSortedIndexTree(String activityId, String objectId, String gradeId, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        IndexRequest request = new IndexRequest();
        request.setActivityId(activityId);
        request.setObjectId(objectId);
        request.setGradeId(gradeId);
        Observable<BaseBean<List<IndexBean>>> queryCommonIndexes = apiServer.getIndexes(request);
        Observable<BaseBean<List<IndexBean>>> queryActiveIndexes = apiServer.getGradeIndexes(request);
        Observable
                .zip(queryCommonIndexes, queryActiveIndexes, new BiFunction<BaseBean<List<IndexBean>>,
                        BaseBean<List<IndexBean>>, List<IndexBean>>() {
                    @Override
                    public List<IndexBean> apply(BaseBean<List<IndexBean>> commonIndexes, BaseBean<List<IndexBean>> customIndexes) {
                        List<IndexBean> mergedIndexes = new ArrayList<>();
                        List<IndexBean> commonindexesTarget = commonIndexes.getTarget();
                        for (IndexBean indexesTarget : commonindexesTarget) {
                            indexesTarget.setIndexScourceType(1);
                        }
                        List<IndexBean> activeIndexesTarget = customIndexes.getTarget();
                        for (IndexBean indexesTarget : activeIndexesTarget) {
                            indexesTarget.setIndexScourceType(2);
                        }
                        mergedIndexes.addAll(commonindexesTarget);
                        mergedIndexes.addAll(activeIndexesTarget);
                        Collections.sort(mergedIndexes);
                        return mergedIndexes;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return groupTree((List<IndexBean>) o);
                    }

                    // Groups each index under its parent (keyed by LSZB) and sorts the parents
                    public List<IndexBean> groupTree(List<IndexBean> indexList) {
                        LogUtils.log(Thread.currentThread().getName());
                        Map<String, IndexBean> indexMap = new HashMap<String, IndexBean>();
                        for (IndexBean indexBean : indexList) {
                            IndexBean parentBean;
                            if (indexMap.containsKey(indexBean.getLSZB())) {
                                parentBean = indexMap.get(indexBean.getLSZB());
                            } else {
                                parentBean = indexBean.getParentInfo();
                            }
                            if (parentBean != null) {
                                List<IndexBean> childList = parentBean.getChildList();
                                if (childList == null) {
                                    childList = new ArrayList<IndexBean>();
                                }
                                // Copying here makes inputScore start equal to score for each
                                // child placed under a parent. Indexes dropped for lack of a
                                // parent keep whatever inputScore they had.
                                indexBean.setInputScore(indexBean.getScore());
                                childList.add(indexBean);
                                parentBean.setChildList(childList);
                                indexMap.put(indexBean.getLSZB(), parentBean);
                            }
                        }
                        List<IndexBean> indexTree = new ArrayList<IndexBean>();
                        Set<Map.Entry<String, IndexBean>> entries = indexMap.entrySet();
                        for (final Map.Entry<String, IndexBean> entry : entries) {
                            indexTree.add(indexMap.get(entry.getKey()));
                        }
                        LogUtils.log(indexTree.size());
                        Collections.sort(indexTree, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                IndexBean indexBean1 = (IndexBean) o1;
                                IndexBean indexBean2 = (IndexBean) o2;
                                return compareIndex(indexBean1, indexBean2);
                            }

                            // Ties return 0 and Collections.sort is stable, so parents with equal
                            // order numbers keep the unspecified HashMap order. Example: order
                            // numbers 4, 1, 4 come out as 1, then the two 4s in map order.
                            public int compareIndex(IndexBean indexBean1, IndexBean indexBean2) {
                                return (indexBean1.getOrderNumber() < indexBean2.getOrderNumber()) ? -1 :
                                        (indexBean1.getOrderNumber() > indexBean2.getOrderNumber()) ? 1 : 0;
                            }
                        });
                        return indexTree;
                    }
                })

                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IndexBean>>() {
                    @Override
                    public void onNext(List<IndexBean> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    // As in loadMergedIndexes, the value passed on is the parent list rather than
                    // a BaseBean, so T must be List<IndexBean>.
                    public void handleResult(List<IndexBean> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Sends the caller's CreateEvaluationRequest unchanged. The server's answer, a
     * BaseBean<String>, goes straight to onSuccess.
     */
    public <T> void createEvaluation(CreateEvaluationRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();

        apiServer.createEvaluation(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<String> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Sends a caller-built CustomIndexRequest as is. The response carries a single IndexBean
     * rather than a list, so T must be BaseBean<IndexBean>.
     */
    public <T> void createCustomIndex(CustomIndexRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.createCustomIndex(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<IndexBean>>() {
                    @Override
                    public void onNext(BaseBean<IndexBean> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<IndexBean> result) {

                        callback.onSuccess((T) result);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Picks the ranking endpoint by activity type. Both endpoints return the same list type, so
     * loadMoralTop subscribes to either in the same way. Example: type 4 goes to getMoralTopList,
     * and type 1 or any other value goes to getTopList.
     */
    private Observable<BaseBean<List<MoralTopBean>>> buildMoralTopCall(MoralTopRequest request) {
        Observable<BaseBean<List<MoralTopBean>>> call;
        // Activity type 4 is served by a separate ranking endpoint
        if (request.getActivityType() == 4) {
            call = apiServer.getMoralTopList(request);
        } else {
            call = apiServer.getTopList(request);
        }
        return call;
    }

    /**
     * Unlike loadActivities, the caller builds the whole MoralTopRequest; this method only routes
     * it through buildMoralTopCall and delivers the ranking list.
     */
    public <T> void loadMoralTop(MoralTopRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        Observable<BaseBean<List<MoralTopBean>>> call = buildMoralTopCall(request);

        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MoralTopBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<MoralTopBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<MoralTopBean>> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Loads indexes for a caller-built FirstIndexRequest and returns them as the server sends
     * them, with no tagging or grouping.
     */
    public <T> void loadFirstIndexes(FirstIndexRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getFirstIndexes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<IndexBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<IndexBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<IndexBean>> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

	/**
	 * The three record loaders share EvaluationRecordRequest but call different endpoints. This
	 * one returns a flat record list, loadEvaluationRecordsByClass returns
	 * EvaluationRecordByClassBean elements, and loadEvaluationRecordDetail returns one detail
	 * object. Each caller's T must therefore match its own response type.
	 */
	public <T> void loadEvaluationRecords(EvaluationRecordRequest request, final BaseRequestCallback<T> callback) {
		callback.onStarted();
		apiServer.getEvaluationRecords(request)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean<List<EvaluationRecordBean>>>() {
					@Override
					public void onNext(BaseBean<List<EvaluationRecordBean>> voidBaseBean) {
						handleResult(voidBaseBean);
					}

					@Override
					public void onSubscribe(Disposable disposable) {

					}


					public void handleResult(BaseBean<List<EvaluationRecordBean>> result) {
						callback.onSuccess((T) result);
					}

					@Override
					public void onError(Throwable throwable) {
						callback.onFailed(throwable);
					}

					@Override
					public void onComplete() {
						callback.onEnd();
					}
				});
	}

    /**
     * Same request type as loadEvaluationRecords. The result reaches onSuccess as
     * BaseBean<List<EvaluationRecordByClassBean>>.
     */
    public <T> void loadEvaluationRecordsByClass(EvaluationRecordRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getEvaluationRecordsByClass(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationRecordByClassBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<EvaluationRecordByClassBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<EvaluationRecordByClassBean>> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Returns one EvaluationRecordDetailBean rather than a list, so T must be
     * BaseBean<EvaluationRecordDetailBean>.
     */
    public <T> void loadEvaluationRecordDetail(EvaluationRecordRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getEvaluationRecordDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluationRecordDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<EvaluationRecordDetailBean> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<EvaluationRecordDetailBean> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
