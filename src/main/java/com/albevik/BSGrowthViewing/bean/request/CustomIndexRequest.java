/*
 * Pairs a school id with one IndexBean for a customized index, on top of BaseRequest; the setters
 * store what they are given and the getters return it unchanged.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.albevik.BSGrowthViewing.bean.response.IndexBean;

public class CustomIndexRequest extends BaseRequest {

             String SchoolId;

             /**
              * Holds the IndexBean reference itself, so later changes to that object are visible
              * through this request.
              */
             IndexBean EvaluationIndexCustomizeInfo;


             public String getSchoolId() {
                                   return SchoolId;
                         }

             public void setSchoolId(String SchoolId) {
                                   this.SchoolId = SchoolId;
                         }

             public IndexBean getEvaluationIndexCustomizeInfo() {
                                   return EvaluationIndexCustomizeInfo;
                         }

             public void setEvaluationIndexCustomizeInfo(IndexBean EvaluationIndexCustomizeInfo) {
                                   this.EvaluationIndexCustomizeInfo = EvaluationIndexCustomizeInfo;
                         }
}
