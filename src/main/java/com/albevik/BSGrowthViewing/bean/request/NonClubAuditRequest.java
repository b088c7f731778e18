/*
 * Carries an audit decision for one record on top of BaseRequest: the record id, a verify status
 * code, a remark, the auditing user's id and name, and a score.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class NonClubAuditRequest extends BaseRequest{
    /**
     * The only field with a lowercase name and no access modifier. getId and setId read and write
     * it.
     */
    String id;

    /**
     * A plain int with no allowed values defined here. It is 0 when never set.
     */
    int VerifyStatus;
    String Remark;
    String AuditUserId;
    String AuditUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAuditUserId() {
        return AuditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        AuditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return AuditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        AuditUserName = auditUserName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * Declared after its accessors. It is 0 when never set.
     */
    private int Score;
}
