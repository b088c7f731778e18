/*
 * Plain data holder for one audit entry: four private fields, each read and written only through
 * its own getter and setter, with no checks or derived values.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 教师报告中一项需要审核的活动: Name and the number of records (Count) waiting.
 */
public class ActivityAuditBean {

    private String Id;
    private String Name;
    /**
     * A primitive int, so an entry whose count is never set reads 0, not null.
     */
    private int Count;
    private String Remark;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
