/*
 * Carries the values for verifying one prize record, on top of the BaseRequest members: the record
 * Id, a new TitleStatus, the verifying user's id and name, a Score and a description.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class PrizeVertifyRequest extends BaseRequest{
    String Id;
    int  TitleStatus;
    String VerifyUserId;
    String VerifyUserName;
    /**
     * Score is a double that defaults to 0.0, and TitleStatus defaults to 0, so an unset value
     * cannot be told apart from an explicit zero.
     */
    double Score;
    String VerifyDescription;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        TitleStatus = titleStatus;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String verifyUserId) {
        VerifyUserId = verifyUserId;
    }

    public String getVerifyUserName() {
        return VerifyUserName;
    }

    public void setVerifyUserName(String verifyUserName) {
        VerifyUserName = verifyUserName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getVerifyDescription() {
        return VerifyDescription;
    }

    public void setVerifyDescription(String verifyDescription) {
        VerifyDescription = verifyDescription;
    }
}
