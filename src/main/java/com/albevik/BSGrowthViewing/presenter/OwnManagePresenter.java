/*
 * Fetches a class's students with their term scores, fetches a student's latest evaluation, and
 * submits star ratings. Each goes through its own model class with a callback from the inherited
 * showItem(type, true).
 */
package com.albevik.BSGrowthViewing.presenter;

import com.albevik.BSGrowthViewing.api.DutyModel;
import com.albevik.BSGrowthViewing.api.OwnStatusModel;
import com.albevik.BSGrowthViewing.api.ThemeStudentModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.OwnEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;

import java.util.List;

/**
 * 自主管理（OwnManageActivity）。结果经 showItem(type, data) 交给视图。
 */
public class OwnManagePresenter extends ReviewPresenter {
    /**
     * 班级学生及本学期得分
     */
    public void getThemeStudents(OwnRequest request, final int type) {
        new ThemeStudentModel().getThemeStudents(request, this.<BaseBean<List<ThemeStudentBean>>>showItem(type, true));
    }

    /**
     * 学生本学期这一类的最近一次评价
     */
    public void getOwnEvaluation(OwnRequest request, final int type) {
        // The evaluation arrives as a single OwnEvaluateBean, not a list.
        new DutyModel().getOwnEvaluation(request, this.<BaseBean<OwnEvaluateBean>>showItem(type, true));
    }

    /**
     * 按态度、质量星级评价选中的学生
     */
    public void rateOwnStudents(OwnRequest request, final int type) {
        // The rating reply is a plain String payload, so the view gets the whole BaseBean<String>.
        new OwnStatusModel().rateOwnStudents(request, this.<BaseBean<String>>showItem(type, true));
    }
}
