/*
 * Describes one evaluation index entry: its collect type, id, name, score, mark type, text
 * content, an IsPublic int and an attachment list. Unlike the request classes beside it, it
 * extends nothing, so it carries only these eight fields.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

/**
 * 评价指标项，列表转成 JSON 字符串后放入 CreateEvaluationRequest 的 IndexIds
 */
public class IndexBeanRequest {

    private int CollectType;
    private String IndexId;
    private String IndexName;
    /**
     * Score is a double that defaults to 0.0.
     */
    private double Score;
    private int MarkType;
    private String Content;
    private int IsPublic;
    /**
     * The setter stores the caller's list and the getter returns that same reference, so adding
     * attachments through either one changes this entry. Without a setter call the list stays
     * null.
     */
    private List<Attachment> AttachmentList;

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }
}
