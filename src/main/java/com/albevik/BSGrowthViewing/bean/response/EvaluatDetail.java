package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 社团活动的一条评价记录.
 */
public class EvaluatDetail {

    private int Score;
    private List<AttachmentInfoListBean> AttachmentInfoList;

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

        private String Path;

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }
    }
}
