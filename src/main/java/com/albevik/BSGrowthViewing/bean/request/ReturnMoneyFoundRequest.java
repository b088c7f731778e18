/*
 * Holds the values for verifying one record by Id within a term, on top of BaseRequest: a verify
 * status, the verifying user's id and a remark.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class ReturnMoneyFoundRequest extends BaseRequest{

    String  TermId;
    /**
     * VerifyStatus is an int that defaults to 0, so a request whose setter is never called holds 0
     * for the status.
     */
    int     VerifyStatus;
    String  Id;
    String  VerifyUserId;
    String  VerifiedRemark;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String verifyUserId) {
        VerifyUserId = verifyUserId;
    }

    public String getVerifiedRemark() {
        return VerifiedRemark;
    }

    public void setVerifiedRemark(String verifiedRemark) {
        VerifiedRemark = verifiedRemark;
    }
}
