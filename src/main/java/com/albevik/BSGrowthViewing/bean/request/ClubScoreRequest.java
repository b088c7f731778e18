/*
 * Bundles a scoring submission: a list of evaluated members, one result record with the score and
 * its context, and lists of index stars and attachments, all behind plain accessors on top of
 * BaseRequest. The outer class and both nested classes implement Serializable, so an instance can
 * go through Java serialization as long as every object it reaches is serializable too, list
 * contents included. Nothing here computes or checks values; scores and type codes are stored
 * exactly as set.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;
import java.util.List;

public class ClubScoreRequest  extends  BaseRequest implements Serializable {

    /**
     * The list getters hand back the stored reference, so edits to a returned list change this
     * request.
     */
    private List<SchoolActivityEvaluationObject> ObjectList;
    /**
     * The field shares its simple name with the nested AssociationEvaluationResultInfo type; the
     * accessors spell the type out in full, which keeps field and type apart.
     */
    private AssociationEvaluationResultInfo AssociationEvaluationResultInfo;
    /**
     * IndexStarList and AttachmentInfoList have package access, so code in this package can reach
     * them without the accessors.
     */
    List<IndexStarBean> IndexStarList;
    List<Attachment> AttachmentInfoList;

    public List<IndexStarBean> getIndexStarList() {
        return IndexStarList;
    }

    public void setIndexStarList(List<IndexStarBean> indexStarList) {
        IndexStarList = indexStarList;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }

    public List<SchoolActivityEvaluationObject> getObjectList() {
        return ObjectList;
    }

    public void setObjectList(List<SchoolActivityEvaluationObject> objectList) {
        ObjectList = objectList;
    }

    public com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest.AssociationEvaluationResultInfo getAssociationEvaluationResultInfo() {
        return AssociationEvaluationResultInfo;
    }

    public void setAssociationEvaluationResultInfo(com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest.AssociationEvaluationResultInfo associationEvaluationResultInfo) {
        AssociationEvaluationResultInfo = associationEvaluationResultInfo;
    }


    /**
     * Identifies one evaluated member; its fields are public, so setting them directly or through
     * the setters has the same effect.
     */
    public static class SchoolActivityEvaluationObject implements Serializable {
        public String MemberId;
        public String MemberName;
        public String SchoolOrganizationId;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }

        public String getSchoolOrganizationId() {
            return SchoolOrganizationId;
        }

        public void setSchoolOrganizationId(String schoolOrganizationId) {
            SchoolOrganizationId = schoolOrganizationId;
        }
    }

    /**
     * Describes one evaluation result. Most fields are public and also have accessors; MemberType
     * is private and Remark has package access, so outside the package these two are reachable
     * only through their getters and setters.
     */
    public static class AssociationEvaluationResultInfo implements Serializable {
        public String ActivityId;
        /**
         * CollectType, DataSourcesType and Score are ints, so each reads 0 until set and an unset
         * value looks the same as an explicit 0.
         */
        public int CollectType;
        public String CreateUserId;
        public String CreateUserName;
        public int DataSourcesType;
        public String ItemId;
        public String ItemName;

        public int getMemberType() {
            return MemberType;
        }

        public void setMemberType(int memberType) {
            MemberType = memberType;
        }

        private int MemberType;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        String Remark;

        public String SchoolId;
        /**
         * Stored as a whole number, so a fractional score cannot be carried here.
         */
        public int Score;
        public String TermId;

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String createUserId) {
            CreateUserId = createUserId;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String createUserName) {
            CreateUserName = createUserName;
        }

        public String getTermId() {
            return TermId;
        }

        public void setTermId(String termId) {
            TermId = termId;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public int getCollectType() {
            return CollectType;
        }

        public void setCollectType(int collectType) {
            CollectType = collectType;
        }

        public String getItemId() {
            return ItemId;
        }

        public void setItemId(String itemId) {
            ItemId = itemId;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String itemName) {
            ItemName = itemName;
        }

        public int getDataSourcesType() {
            return DataSourcesType;
        }

        public void setDataSourcesType(int dataSourcesType) {
            DataSourcesType = dataSourcesType;
        }
    }

}
