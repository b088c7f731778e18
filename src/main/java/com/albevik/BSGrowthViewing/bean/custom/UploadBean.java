/*
 * Upload request payload built on BaseRequest that describes a file by its key, extension, status,
 * class id, offset and attachment type. The content is carried either as a string or as an int
 * array. objectFromData builds an instance from JSON.
 */
package com.albevik.BSGrowthViewing.bean.custom;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.request.BaseRequest;

public class UploadBean extends BaseRequest {

    /**
     * Gson uses the field names as JSON keys exactly, so renaming a field changes the request
     * body.
     */
    private String FileKey;
    private String FileBaseString;
    private String FileExten;
    private int FileStatus;
    private String ClassId;
    /**
     * The offset is a long, so it can hold positions beyond Integer.MAX_VALUE.
     */
    private long Offset;
    private int AttachType;
    /**
     * Gson writes this as a JSON array with one number per element, so the body grows with every
     * value.
     */
    private int[] FileBytes;

    /**
     * Parses a JSON object into a new UploadBean; fields missing from the JSON keep their defaults
     * of null or 0.
     */
    public static UploadBean objectFromData(String str) {

        return new Gson().fromJson(str, UploadBean.class);
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public String getFileBaseString() {
        return FileBaseString;
    }

    public void setFileBaseString(String fileBaseString) {
        FileBaseString = fileBaseString;
    }

    public String getFileExten() {
        return FileExten;
    }

    public void setFileExten(String fileExten) {
        FileExten = fileExten;
    }

    public int getFileStatus() {
        return FileStatus;
    }

    public void setFileStatus(int fileStatus) {
        FileStatus = fileStatus;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public long getOffset() {
        return Offset;
    }

    public void setOffset(long offset) {
        Offset = offset;
    }

    public int getAttachType() {
        return AttachType;
    }

    public void setAttachType(int attachType) {
        AttachType = attachType;
    }

    public int[] getFileBytes() {
        return FileBytes;
    }

    public void setFileBytes(int[] fileBytes) {
        FileBytes = fileBytes;
    }
}
