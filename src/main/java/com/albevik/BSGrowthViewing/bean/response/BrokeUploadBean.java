/*
 * Maps a JSON reply with FileKey and FilePath keys onto two strings through Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

/**
 * 断点上传返回结果
 */

public class BrokeUploadBean {

    private String FileKey;
    private String FilePath;

    public static BrokeUploadBean objectFromData(String str) {

        // A key missing from the JSON leaves its field null. A null input string makes Gson return
        // null rather than an object, so the result needs a null check.
        return new Gson().fromJson(str, BrokeUploadBean.class);
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String FileKey) {
        this.FileKey = FileKey;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }
}
