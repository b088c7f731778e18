/*
 * Gathers the values for a schoolyard evaluation request. These are the user, student, term and
 * school identifiers, an index type, index star entries, attachments, one SchoolyardRequestInfo
 * header and a list of evaluated members. The list elements SchoolyardIndexBean and
 * SchoolyardEvaluationMember come from the response package, so those types travel inside this
 * request too.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;

import java.util.List;

public class SchoolyardRequest extends BaseRequest{

    String Ids;
    String UserId;
    String StudentId;
    String TermId;
    String SchoolId;
    String UserName;
    /**
     * IndexType defaults to 0 when never set. The three lists and EvaluationResultInfo stay null
     * until assigned, so code reading them must handle null, not only an empty list.
     */
    int IndexType;
    List<SchoolyardIndexBean> IndexStarList;
    List<Attachment> AttachmentInfoList;
    SchoolyardRequestInfo EvaluationResultInfo;
    /**
     * MemberId is a single id kept next to ObjectList, and nothing here keeps the two consistent.
     */
    String  MemberId;
    List<SchoolyardEvaluationMember> ObjectList;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public List<SchoolyardEvaluationMember> getObjectList() {
        return ObjectList;
    }

    /**
     * Each list setter stores the reference it is given without copying, so later edits to the
     * caller's list are seen by this request.
     */
    public void setObjectList(List<SchoolyardEvaluationMember> objectList) {
        ObjectList = objectList;
    }

    public SchoolyardRequestInfo getEvaluationResultInfo() {
        return EvaluationResultInfo;
    }

    public void setEvaluationResultInfo(SchoolyardRequestInfo evaluationResultInfo) {
        EvaluationResultInfo = evaluationResultInfo;
    }

    public List<SchoolyardIndexBean> getIndexStarList() {
        return IndexStarList;
    }

    public void setIndexStarList(List<SchoolyardIndexBean> indexStarList) {
        IndexStarList = indexStarList;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
