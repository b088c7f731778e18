/*
 * Holds one notice: its title, author, creation time, content text, an H5PageUrl string, an
 * information type code and a list of attachment records. Attachments use the nested
 * AttachmentListBean type, whose accessors, like the outer ones, only store and return values.
 * Nothing here parses or checks any field.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class SchoolNoticeBean {

    private String Id;
    private String Title;
    private String UserId;
    private String UserName;
    private String CreateTime;
    private String Content;
    /**
     * Stays null until set, so callers must check for null as well as for an empty list before
     * showing attachments.
     */
    private List<AttachmentListBean> AttachmentList;
    /**
     * H5PageUrl and InformationType have no access modifier, so classes in this package can read
     * and write them without the accessors; InformationType reads 0 until set.
     */
    String H5PageUrl;
    int InformationType;

    public int getInformationType() {
        return InformationType;
    }

    public void setInformationType(int informationType) {
        InformationType = informationType;
    }

    public String getH5PageUrl() {
        return H5PageUrl;
    }

    public void setH5PageUrl(String h5PageUrl) {
        H5PageUrl = h5PageUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    /**
     * Static, so an attachment holds no reference to a notice and can be built on its own; the
     * only link back is the ContentId string, which nothing here checks against a notice Id.
     */
    public static class AttachmentListBean {

        private String Id;
        /**
         * FJMC and FJXHGG keep the names they have; FJXHGG, ContentType and Duration are ints that
         * read 0 when unset.
         */
        private String FJMC;
        private int FJXHGG;
        private String ContentId;
        private int ContentType;
        private String Path;
        /**
         * Typed Object, so it holds whatever value was assigned; callers must check its runtime
         * type before casting it.
         */
        private Object FramePath;
        private int Duration;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getFJMC() {
            return FJMC;
        }

        public void setFJMC(String FJMC) {
            this.FJMC = FJMC;
        }

        public int getFJXHGG() {
            return FJXHGG;
        }

        public void setFJXHGG(int FJXHGG) {
            this.FJXHGG = FJXHGG;
        }

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String ContentId) {
            this.ContentId = ContentId;
        }

        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int ContentType) {
            this.ContentType = ContentType;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public Object getFramePath() {
            return FramePath;
        }

        public void setFramePath(Object FramePath) {
            this.FramePath = FramePath;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }
    }
}
