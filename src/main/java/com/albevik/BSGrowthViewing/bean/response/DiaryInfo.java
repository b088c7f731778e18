/*
 * One diary or dynamic post with its author, class, like and thumb-up state, text and a list of
 * image attachments. It is only data: each field has a getter and setter, and a nested class
 * describes each attachment. Because the outer object goes whole through Java serialization, every
 * field it holds, including the attachment list and its elements, must stay serializable.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 日记 / 动态. Handed to other screens in a Bundle, hence Serializable.
 * IsLike (收藏) and IsThumbUp (点赞) are 1 when set.
 */
public class DiaryInfo implements Serializable {

    private String Id;
    /**
     * DynamicType and UserType are raw int codes with no constants or checks here, and both read 0
     * when absent.
     */
    private int DynamicType;
    private String UserId;
    private int UserType;
    private String UserName;
    private String StudentId;
    private String Photo;
    private String ContactTel;
    /**
     * ClassIds is a single String, not a list; this class never splits it, so any separator format
     * is left to the caller.
     */
    private String ClassIds;
    private String ClassName;
    /**
     * IsLike and IsThumbUp are int flags rather than booleans, and LikeNum and ThumbNum are
     * separate counters; setting a flag does not change its counter, so code that toggles one must
     * update the other itself.
     */
    private int IsLike;
    private int IsThumbUp;
    private int LikeNum;
    private int ThumbNum;
    /**
     * The list is kept and handed out as the same object, with no copy; it is null until set, so
     * check before iterating.
     */
    private List<AttachmentListBean> AttachmentList;
    private String Content;
    /**
     * CreateTime is a raw String, not parsed here.
     */
    private String CreateTime;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(int DynamicType) {
        this.DynamicType = DynamicType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String ContactTel) {
        this.ContactTel = ContactTel;
    }

    public String getClassIds() {
        return ClassIds;
    }

    public void setClassIds(String ClassIds) {
        this.ClassIds = ClassIds;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int IsLike) {
        this.IsLike = IsLike;
    }

    public int getIsThumbUp() {
        return IsThumbUp;
    }

    public void setIsThumbUp(int IsThumbUp) {
        this.IsThumbUp = IsThumbUp;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }

    public int getThumbNum() {
        return ThumbNum;
    }

    public void setThumbNum(int ThumbNum) {
        this.ThumbNum = ThumbNum;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * 日记的一张图片; Path is relative to the user's WebFilePath.
     */
    public static class AttachmentListBean implements Serializable {

        /**
         * Holds only the stored path String; nothing here joins it to a base, so callers must
         * build the full address.
         */
        private String Path;

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }
    }
}
