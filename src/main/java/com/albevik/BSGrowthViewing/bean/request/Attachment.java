/*
 * Describes one file by its relative path and two int type codes. It implements Serializable but
 * declares no serialVersionUID, so Java derives one from the class, and that value changes
 * whenever the fields change.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;

/**
 * 附件（图片 / 语音 / 视频），Path 为相对文件服务器的路径；上传评价附件时作为请求体
 */
public class Attachment implements Serializable {

    private String Path;
    /**
     * Both type codes are ints and read 0 until they are set.
     */
    private int ResearchType;
    private int CommentType;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int researchType) {
        ResearchType = researchType;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }
}
