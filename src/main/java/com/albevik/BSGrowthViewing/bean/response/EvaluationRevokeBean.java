/*
 * Describes one row of a list of evaluations that can be revoked, either a date title or a record,
 * together with a selection flag kept on the client. The other fields give the evaluation's time
 * and its organisation, object and index names, along with an int mark type and a decimal
 * evaluation number. All of them are reached through plain getters and setters.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 可撤销的评价. Type 1 is a date title row, type 2 a record; checked is the client's selection.
 */
public class EvaluationRevokeBean {

    private String Id;
    private int Type;
    private String EvaluationTime;
    private String SchoolOrganizationName;
    private String EvaluationObjectName;
    private String EvaluationIndexName;
    private int MarkType;
    /**
     * Kept as a double, so a fractional value such as 0.5 survives.
     */
    private double EvaluationNumber;
    /**
     * This field is package-private and lower-case, unlike the others, so classes in this package
     * can read it directly. It starts as false, so a freshly built row stays unselected until
     * setChecked(true) is called.
     */
    boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String EvaluationObjectName) {
        this.EvaluationObjectName = EvaluationObjectName;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String EvaluationIndexName) {
        this.EvaluationIndexName = EvaluationIndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
