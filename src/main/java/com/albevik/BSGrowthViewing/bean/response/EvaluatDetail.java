/*
 * One evaluation record with an int score, an item name, text, an author, a time and a list of
 * attached images. The nested AttachmentInfoListBean holds each image's Path, and every member is
 * plain storage with a getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 社团活动的一条评价记录.
 */
public class EvaluatDetail {

    /**
     * Score is an int here, unlike the double scores in AfterSchoolBean and AfterSchoolIndex, so
     * this field cannot hold a fractional score.
     */
    private int Score;
    /**
     * The list is returned as the same object, unchecked; it is null until set, so callers must
     * check before reading images.
     */
    private List<AttachmentInfoListBean> AttachmentInfoList;
    private String ItemName;
    private String Content;
    private String CreateUserName;
    /**
     * CreateTime is kept as an unparsed String.
     */
    private String CreateTime;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public List<AttachmentInfoListBean> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<AttachmentInfoListBean> AttachmentInfoList) {
        this.AttachmentInfoList = AttachmentInfoList;
    }

    /**
     * 评价附带的图片.
     */
    public static class AttachmentInfoListBean {

        /**
         * Path is stored as given; nothing here joins it to a base address.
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
