package com.albevik.BSGrowthViewing.api;

import a.a.g_2;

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
 * Thin wrapper over apiServer for the elective feature. Every method passes its request unchanged
 * to the endpoint of the same name and applies the same RxUtils.transformer(), so changing that
 * transformer changes every call here at once.
 */
public class ElectiveRepository extends BaseApi {

    /**
     * getElectiveList, getElectiveBeans, getAvailableElectives and getElectiveOptions share one
     * request type and one result type. Only the endpoint tells them apart, so pick one by its
     * name, not by its signature.
     */
    public g_2<BaseBean<List<ElectiveBean>>> getElectiveList(ElectiveRequest request) {
        return apiServer.getElectiveList(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ClassBean>>> getElectiveClasses(ElectiveRequest request) {
        return apiServer.getElectiveClasses(request).a(RxUtils.transformer());
    }

    /**
     * getMemberList, getElectiveMemberList, getSelectedMembers, getReportMembers and
     * getCandidateMembers return this same List<ElectiveMember> shape. Which members come back
     * depends only on the endpoint called.
     */
    public g_2<BaseBean<List<ElectiveMember>>> getElectiveMembers(ElectiveRequest request) {
        return apiServer.getElectiveMembers(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getMemberList(ElectiveRequest request) {
        return apiServer.getMemberList(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveGradeLimit>>> getGradeLimits(ElectiveRequest request) {
        return apiServer.getGradeLimits(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getElectiveMemberList(ElectiveRequest request) {
        return apiServer.getElectiveMemberList(request).a(RxUtils.transformer());
    }

    /**
     * getElectiveResult, getElectiveResultDetail, getElectiveResultById and
     * getElectiveResultByCode each yield one ElectiveResultBean from the same ElectiveRequest
     * type.
     */
    public g_2<BaseBean<ElectiveResultBean>> getElectiveResult(ElectiveRequest request) {
        return apiServer.getElectiveResult(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<ElectiveResultBean>> getElectiveResultDetail(ElectiveRequest request) {
        return apiServer.getElectiveResultDetail(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getSelectedMembers(ElectiveRequest request) {
        return apiServer.getSelectedMembers(request).a(RxUtils.transformer());
    }

    /**
     * Write calls like this one return a raw BaseBean with no typed payload, so callers can read
     * only the shared BaseBean fields.
     */
    public g_2<BaseBean> submitElective(ElectiveRequest request) {
        return apiServer.submitElective(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ClubDetailBean>>> getClubDetails(ElectiveRequest request) {
        return apiServer.getClubDetails(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean> cancelElective(ElectiveRequest request) {
        return apiServer.cancelElective(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean> updateElective(ElectiveRequest request) {
        return apiServer.updateElective(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<IndexBean>>> getIndexList(ElectiveRequest request) {
        return apiServer.getIndexList(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveIndexBean>>> getElectiveIndexes(ElectiveRequest request) {
        return apiServer.getElectiveIndexes(request).a(RxUtils.transformer());
    }

    /**
     * This is the only method that takes an ElectiveEvaluateRequest instead of an ElectiveRequest.
     */
    public g_2<BaseBean> submitEvaluation(ElectiveEvaluateRequest request) {
        return apiServer.submitEvaluation(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveRecordBean>>> getElectiveRecords(ElectiveRequest request) {
        return apiServer.getElectiveRecords(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean> removeElectiveRecord(ElectiveRequest request) {
        return apiServer.removeElectiveRecord(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getReportMembers(ElectiveRequest request) {
        return apiServer.getReportMembers(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean> removeMember(ElectiveRequest request) {
        return apiServer.removeMember(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveMember>>> getCandidateMembers(ElectiveRequest request) {
        return apiServer.getCandidateMembers(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean> updateMembers(ElectiveRequest request) {
        return apiServer.updateMembers(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveReportListBean>>> getReportList(ElectiveRequest request) {
        return apiServer.getReportList(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveCategory>>> getCategories(ElectiveRequest request) {
        return apiServer.getCategories(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<ElectiveRule>> getRule(ElectiveRequest request) {
        return apiServer.getRule(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveBean>>> getElectiveBeans(ElectiveRequest request) {
        return apiServer.getElectiveBeans(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveBean>>> getAvailableElectives(ElectiveRequest request) {
        return apiServer.getAvailableElectives(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveBean>>> getElectiveOptions(ElectiveRequest request) {
        return apiServer.getElectiveOptions(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<ElectiveResultBean>> getElectiveResultById(ElectiveRequest request) {
        return apiServer.getElectiveResultById(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<ElectiveResultBean>> getElectiveResultByCode(ElectiveRequest request) {
        return apiServer.getElectiveResultByCode(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<ElectiveReportBean>> getReportBean(ElectiveRequest request) {
        return apiServer.getReportBean(request).a(RxUtils.transformer());
    }

    public g_2<BaseBean<List<ElectiveReportRecordBean>>> getReportRecords(ElectiveRequest request) {
        return apiServer.getReportRecords(request).a(RxUtils.transformer());
    }
}
