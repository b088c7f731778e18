/*
 * Holds one count row: a capacity type code, a capacity name and how many evaluations it received.
 * It offers the name as its item text through ItemTextProvider.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

import java.io.Serializable;

public class AnalysisEvalutionTeacherCount implements ItemTextProvider, Serializable {
    //CapacityType	int	能力类型，0未定义，1道德品质类，2实践能力类，3理论成绩类，4体能素质类
    int CapacityType;
    //EvalutionName	string	能力名称
    public String EvalutionName;
    //EvalutionCount	int	能力次数
    public int EvalutionCount;

    public int getCapacityType() {
        return CapacityType;
    }

    public void setCapacityType(int capacityType) {
        CapacityType = capacityType;
    }

    public String getEvalutionName() {
        return EvalutionName;
    }

    public void setEvalutionName(String evalutionName) {
        EvalutionName = evalutionName;
    }

    public int getEvalutionCount() {
        return EvalutionCount;
    }

    public void setEvalutionCount(int evalutionCount) {
        EvalutionCount = evalutionCount;
    }

    /**
     * Returns null, so this row carries no id, and any caller that keys items by id gets null for
     * every row.
     */
    public String getItemId() {
        return null;
    }

    @Override
    public String getItemText() {
        return EvalutionName;
    }
}
