/*
 * Holds one upload record as a LitePal DataSupport model, so each instance maps to a row in the
 * local database and is saved or queried through the inherited LitePal methods. It has only plain
 * getters and setters, with no validation.
 */
package com.albevik.BSGrowthViewing.bean;

import org.litepal.crud.DataSupport;

/**
 * 断点续传的文件记录，保存在本地数据库，启动时未完成的重新上传
 */
public class BrokeFileBean extends DataSupport {

    /**
     * 本地文件路径
     */
    private String path;
    /**
     * 媒体类型
     */
    private int mediaType;
    /**
     * 时长
     */
    private int duration;
    /**
     * 1 表示已上传完成
     */
    private int isComplete;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Stored as an int; a new record holds 0 until setIsComplete is called.
     */
    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
