/*
 * Holds one weekly record as a serializable data bean with ids, author, school, title, raw and
 * tag-free content, and several int flags. Accessors store and return fields unchanged, except
 * getCreateTime, which reformats the stored timestamp on each read and falls back to the stored
 * string if that throws. Because the reformat happens only on read, the field keeps whatever
 * setCreateTime last received.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Every field declared here is a String or int, so Java serialization can write each one directly.
 */
public class WeeklyBean extends BaseBean implements Serializable {
    /**
     * readtype and NoHtmlContent have no access modifier, so other classes in this package can
     * read and write them without going through the accessors.
     */
    int readtype;

    public int getReadtype() {
        return readtype;
    }

    public void setReadtype(int readtype) {
        this.readtype = readtype;
    }

    private String Id;
    private String UserId;
    private String UserName;
    private String ShoolId;
    private String SchoolName;
    private String CreateTime;
    private String TermId;
    private String Title;
    private String Content;
    private int DataSources;
    private String AppURL;
    private String WeekTime;
    private int IsReadDetail;
    String NoHtmlContent;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getShoolId() {
        return ShoolId;
    }

    public void setShoolId(String shoolId) {
        ShoolId = shoolId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    /**
     * Returns the stored value after passing it through DateUtils.convertFormat, not the raw field. A value written by
     * setCreateTime need not read back identically.
     */
    public String getCreateTime() {
        String strTime;
        try {
            // Formatters are created per call, so no SimpleDateFormat is shared between calls or
            // threads; the quoted T in the input pattern is matched literally, and the output
            // pattern puts a space in its place.
            strTime = DateUtils.convertFormat(CreateTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            // On any exception the stored string is returned as is, so a value not matching the
            // input pattern reaches the caller unchanged instead of failing the read.
            strTime = this.CreateTime;
            e.printStackTrace();
        }
        return strTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getDataSources() {
        return DataSources;
    }

    public void setDataSources(int dataSources) {
        DataSources = dataSources;
    }

    public String getAppURL() {
        return AppURL;
    }

    public void setAppURL(String appURL) {
        AppURL = appURL;
    }

    public String getWeekTime() {
        return WeekTime;
    }

    public void setWeekTime(String weekTime) {
        WeekTime = weekTime;
    }

    public int getIsReadDetail() {
        return IsReadDetail;
    }

    public void setIsReadDetail(int isReadDetail) {
        IsReadDetail = isReadDetail;
    }

    public String getNoHtmlContent() {
        return NoHtmlContent;
    }

    public void setNoHtmlContent(String noHtmlContent) {
        NoHtmlContent = noHtmlContent;
    }
}
