/*
 * Exposes the elective-course server calls as RxJava Observables: every method hands its request
 * object to the same-named method on the inherited apiServer and applies RxUtils.transformer() to
 * the stream before returning it. No method subscribes, keeps state or reads the request, so the
 * caller decides when to subscribe, handles the BaseBean result and owns disposal. The calls do
 * not depend on each other and need no set order here; any sequence, such as reading a result
 * before changing it, is left to the caller.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.request.ElectiveIndexBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveCategory;
import com.albevik.BSGrowthViewing.bean.response.ElectiveGradeLimit;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.bean.response.ElectiveRecordBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportListBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportRecordBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveResultBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveRule;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.utils.RxUtils;

import java.util.List;

/**
 * Declares no fields; apiServer is inherited from BaseApi and is the one gateway that every method
 * below delegates to.
 */
public class ElectiveRepository extends BaseApi {

    /**
     * One of four calls returning a list of ElectiveBean, with getElectiveBeans,
     * getAvailableElectives and getElectiveOptions; they share the response type and request class
     * and differ only in the apiServer method they call.
     */
    public Observable<BaseBean<List<ElectiveBean>>> getElectiveList(ElectiveRequest request) {
        return apiServer.getElectiveList(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ClassBean>>> getElectiveClasses(ElectiveRequest request) {
        return apiServer.getElectiveClasses(request).compose(RxUtils.transformer());
    }

    /**
     * Six methods return a list of ElectiveMember: this one, getMemberList, getElectiveMemberList,
     * getSelectedMembers, getReportMembers and getCandidateMembers. Choose by the endpoint each
     * one calls, since the element type alone does not tell their results apart.
     */
    public Observable<BaseBean<List<ElectiveMember>>> getElectiveMembers(ElectiveRequest request) {
        return apiServer.getElectiveMembers(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getMemberList(ElectiveRequest request) {
        return apiServer.getMemberList(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveGradeLimit>>> getGradeLimits(ElectiveRequest request) {
        return apiServer.getGradeLimits(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getElectiveMemberList(ElectiveRequest request) {
        return apiServer.getElectiveMemberList(request).compose(RxUtils.transformer());
    }

    /**
     * Returns a single ElectiveResultBean rather than a list; getElectiveResultDetail,
     * getElectiveResultById and getElectiveResultByCode share this response type and the same
     * request class.
     */
    public Observable<BaseBean<ElectiveResultBean>> getElectiveResult(ElectiveRequest request) {
        return apiServer.getElectiveResult(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<ElectiveResultBean>> getElectiveResultDetail(ElectiveRequest request) {
        return apiServer.getElectiveResultDetail(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getSelectedMembers(ElectiveRequest request) {
        return apiServer.getSelectedMembers(request).compose(RxUtils.transformer());
    }

    /**
     * Uses the raw BaseBean type, so callers get no compile-time type for any payload. The same
     * holds for cancelElective, updateElective, submitEvaluation, removeElectiveRecord,
     * removeMember and updateMembers.
     */
    public Observable<BaseBean> submitElective(ElectiveRequest request) {
        return apiServer.submitElective(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ClubDetailBean>>> getClubDetails(ElectiveRequest request) {
        return apiServer.getClubDetails(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean> cancelElective(ElectiveRequest request) {
        return apiServer.cancelElective(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean> updateElective(ElectiveRequest request) {
        return apiServer.updateElective(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<IndexBean>>> getIndexList(ElectiveRequest request) {
        return apiServer.getIndexList(request).compose(RxUtils.transformer());
    }

    /**
     * Elements are ElectiveIndexBean, while getIndexList returns IndexBean; the two use separate
     * apiServer methods and are not interchangeable.
     */
    public Observable<BaseBean<List<ElectiveIndexBean>>> getElectiveIndexes(ElectiveRequest request) {
        return apiServer.getElectiveIndexes(request).compose(RxUtils.transformer());
    }

    /**
     * This is the only method that takes an ElectiveEvaluateRequest; every other method in this
     * class takes an ElectiveRequest.
     */
    public Observable<BaseBean> submitEvaluation(ElectiveEvaluateRequest request) {
        return apiServer.submitEvaluation(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveRecordBean>>> getElectiveRecords(ElectiveRequest request) {
        return apiServer.getElectiveRecords(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean> removeElectiveRecord(ElectiveRequest request) {
        return apiServer.removeElectiveRecord(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getReportMembers(ElectiveRequest request) {
        return apiServer.getReportMembers(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean> removeMember(ElectiveRequest request) {
        return apiServer.removeMember(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveMember>>> getCandidateMembers(ElectiveRequest request) {
        return apiServer.getCandidateMembers(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean> updateMembers(ElectiveRequest request) {
        return apiServer.updateMembers(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveReportListBean>>> getReportList(ElectiveRequest request) {
        return apiServer.getReportList(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveCategory>>> getCategories(ElectiveRequest request) {
        return apiServer.getCategories(request).compose(RxUtils.transformer());
    }

    /**
     * Like getReportBean, this returns one object rather than a list, so an empty case arrives as
     * whatever the BaseBean wrapper carries, not as an empty list.
     */
    public Observable<BaseBean<ElectiveRule>> getRule(ElectiveRequest request) {
        return apiServer.getRule(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveBean>>> getElectiveBeans(ElectiveRequest request) {
        return apiServer.getElectiveBeans(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveBean>>> getAvailableElectives(ElectiveRequest request) {
        return apiServer.getAvailableElectives(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveBean>>> getElectiveOptions(ElectiveRequest request) {
        return apiServer.getElectiveOptions(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<ElectiveResultBean>> getElectiveResultById(ElectiveRequest request) {
        return apiServer.getElectiveResultById(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<ElectiveResultBean>> getElectiveResultByCode(ElectiveRequest request) {
        return apiServer.getElectiveResultByCode(request).compose(RxUtils.transformer());
    }

    /**
     * The report calls return different shapes: one ElectiveReportBean here, while getReportList
     * and getReportRecords each return a list of their own type from their own endpoint.
     */
    public Observable<BaseBean<ElectiveReportBean>> getReportBean(ElectiveRequest request) {
        return apiServer.getReportBean(request).compose(RxUtils.transformer());
    }

    public Observable<BaseBean<List<ElectiveReportRecordBean>>> getReportRecords(ElectiveRequest request) {
        return apiServer.getReportRecords(request).compose(RxUtils.transformer());
    }
}
