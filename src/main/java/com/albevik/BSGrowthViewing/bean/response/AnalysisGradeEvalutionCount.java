/*
 * Carries two separate lists, labels in GradeX and integer counts in GradeCountY. Nothing here
 * checks that they have the same length, so pairing them by index is up to the code that reads
 * them.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class AnalysisGradeEvalutionCount {
    public List<String> GradeX;
    public List<Integer> GradeCountY;

    public List<String> getGradeX() {
        return GradeX;
    }

    public void setGradeX(List<String> gradeX) {
        GradeX = gradeX;
    }

    public List<Integer> getGradeCountY() {
        return GradeCountY;
    }

    public void setGradeCountY(List<Integer> gradeCountY) {
        GradeCountY = gradeCountY;
    }
}
