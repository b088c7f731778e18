/*
 * Builds Observables for schoolyard data: student, index, schoolyard, evaluation and
 * evaluation-material lookups, plus two submits. Query methods keep a typed BaseBean<List<...>>
 * element for the subscriber. The submit methods return a raw BaseBean, so their payload type is
 * not stated.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardStudentBean;
import com.albevik.BSGrowthViewing.utils.RxUtils;

import java.util.List;

/**
 * Unlike the callback-based repositories, these methods never subscribe. They return the
 * Observable with RxUtils.transformer composed in. The caller must subscribe, and owns the
 * Disposable and the error handling.
 */
public class SchoolyardRepository extends BaseApi {

    //学生
    public Observable<BaseBean<List<SchoolyardStudentBean>>> querySchoolyardStudents(SchoolyardRequest request) {
        // The explicit type witness on transformer fixes its type parameter to exactly this
        // stream's element type, so compose returns an Observable of the same type as the method's
        // declared return.
        return apiServer.getSchoolyardStudents(request)
                .compose(RxUtils.<BaseBean<List<SchoolyardStudentBean>>>transformer());
    }

    public Observable<BaseBean<List<SchoolyardIndexBean>>> querySchoolyardIndexes(SchoolyardRequest request) {
        // Index lookups use the same SchoolyardRequest type as the student lookup; only the
        // endpoint differs.
        return apiServer.getSchoolyardIndexes(request)
                .compose(RxUtils.<BaseBean<List<SchoolyardIndexBean>>>transformer());
    }

    /**
     * The return type is a raw BaseBean, so the subscriber sees the payload only as an untyped
     * value.
     */
    public Observable<BaseBean> submitSchoolyard(SchoolyardRequest request) {
        return apiServer.submitSchoolyard(request)
                .compose(RxUtils.<BaseBean>transformer());
    }

    //查询评价
    public Observable<BaseBean<List<SchoolyardEvaluateBean>>> querySchoolyardEvaluates(SchoolyardRequest request) {
        // Evaluations arrive as a typed list of SchoolyardEvaluateBean inside the BaseBean.
        return apiServer.getSchoolyardEvaluates(request)
                .compose(RxUtils.<BaseBean<List<SchoolyardEvaluateBean>>>transformer());
    }

    //提交评价
    public Observable<BaseBean> submitSchoolyardEvaluate(SchoolyardRequest request) {
        // Like submitSchoolyard, this returns a raw BaseBean, so any reply data is untyped.
        return apiServer.submitSchoolyardEvaluate(request)
                .compose(RxUtils.<BaseBean>transformer());
    }

    public Observable<BaseBean<List<SchoolyardBean>>> querySchoolyards(SchoolyardRequest request) {
        // Schoolyards are returned as a list of SchoolyardBean wrapped in BaseBean.
        return apiServer.getSchoolyards(request)
                .compose(RxUtils.<BaseBean<List<SchoolyardBean>>>transformer());
    }

    //查询材料
    public Observable<BaseBean<List<EvaluateMaterialBean>>> queryEvaluateMaterials(SchoolyardRequest request) {
        // Evaluation materials come back as a list of EvaluateMaterialBean.
        return apiServer.getEvaluateMaterials(request)
                .compose(RxUtils.<BaseBean<List<EvaluateMaterialBean>>>transformer());
    }
}
