/*
 * Groups the teachers for one duty type into a Serializable holder.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;

import java.io.Serializable;
import java.util.List;

public class WeekTimePeopleList implements Serializable {
    private int DutyType; //值周类型 1:早值周;2:中值周;3:晚值周 4:跟门人员
    /**
     * Java serialization of this object works only if the list implementation and every
     * WeekTimeTeacherBean in it are serializable too.
     */
    private List<WeekTimeTeacherBean> data;

    public int getDutyType() {
        return DutyType;
    }

    public void setDutyType(int dutyType) {
        DutyType = dutyType;
    }

    public List<WeekTimeTeacherBean> getData() {
        return data;
    }

    public void setData(List<WeekTimeTeacherBean> data) {
        this.data = data;
    }
}
