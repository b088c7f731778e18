/*
 * Describes a school term that Gson can fill, that a picker or list can show, and that BaseBean
 * can store. The JSON key Id lands in termId. The begin and end day getters turn the stored
 * timestamp text into yyyyMMdd form on every call. save stores the week list before the term
 * itself. Equality and hashing use only termId and TermName, so terms that differ in weeks or
 * dates still compare equal.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

import java.text.SimpleDateFormat;
import java.util.List;

public class TermBean extends BaseBean implements IPickerViewData, ItemTextProvider {

    /**
     * type and userId have setters but no getters here, and toString, equals and hashCode leave
     * them out.
     */
    int type = 0;
    String userId;
    /**
     * Maps the JSON key Id onto termId, so the field's own name is not the key that is read.
     */
    @SerializedName("Id")
    @CourseIdMark
    private String termId;
    @CourseNameMark
    private String TermName;
    private int Weeks;
    private int IsCurrentTerm;
    /**
     * BeginDay and EndDay are public and hold the raw text; reading them directly skips the
     * yyyyMMdd conversion their getters apply.
     */
    public String BeginDay;
    public String EndDay;
    private int MultiSchoolType;
    private int TermYear;
    private int TermType;
    private List<String> TermMonthList;
    private List<WeekBean> WeekSetInfoList;


    /**
     * The no-argument constructor leaves every field at its default. The one-argument form sets
     * only TermName, so that term has a null termId.
     */
    public TermBean() {

    }

    public TermBean(String termName) {
        this.TermName = termName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public int getWeeks() {
        return Weeks;
    }

    public void setWeeks(int weeks) {
        Weeks = weeks;
    }

    public int getIsCurrentTerm() {
        return IsCurrentTerm;
    }

    public void setIsCurrentTerm(int isCurrentTerm) {
        IsCurrentTerm = isCurrentTerm;
    }

    // Returns the day as yyyyMMdd, or the raw value if it cannot be converted
    public String getBeginDay() {
        try {
            // New formatter instances on each call mean no SimpleDateFormat object is shared
            // between threads.
            SimpleDateFormat dfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat dfTarget = new SimpleDateFormat("yyyyMMdd");
            return DateUtils.convertFormat(BeginDay,dfSource,dfTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BeginDay;
    }

    public void setBeginDay(String beginDay) {
        BeginDay = beginDay;
    }

    /**
     * Applies the same conversion as getBeginDay to EndDay: on an exception it prints the trace
     * and returns the stored text unchanged.
     */
    public String getEndDay() {
        try {
            SimpleDateFormat dfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat dfTarget = new SimpleDateFormat("yyyyMMdd");
            return DateUtils.convertFormat(EndDay,dfSource,dfTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EndDay;
    }

    public void setEndDay(String endDay) {
        EndDay = endDay;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    public int getTermYear() {
        return TermYear;
    }

    public void setTermYear(int termYear) {
        TermYear = termYear;
    }

    public int getTermType() {
        return TermType;
    }

    public void setTermType(int termType) {
        TermType = termType;
    }

    public List<String> getTermMonthList() {
        return TermMonthList;
    }

    public void setTermMonthList(List<String> termMonthList) {
        TermMonthList = termMonthList;
    }

    public List<WeekBean> getWeekSetInfoList() {
        return WeekSetInfoList;
    }

    public void setWeekSetInfoList(List<WeekBean> weekSetInfoList) {
        WeekSetInfoList = weekSetInfoList;
    }

    @Override
    public String toString() {
        // Prints the raw BeginDay and EndDay strings, not the converted forms the getters return.
        return "TermBean{" +
                "termId='" + termId + '\'' +
                ", TermName='" + TermName + '\'' +
                ", Weeks=" + Weeks +
                ", IsCurrentTerm=" + IsCurrentTerm +
                ", BeginDay='" + BeginDay + '\'' +
                ", EndDay='" + EndDay + '\'' +
                ", MultiSchoolType=" + MultiSchoolType +
                ", TermYear=" + TermYear +
                ", TermType=" + TermType +
                ", TermMonthList=" + TermMonthList +
                ", WeekSetInfoList=" + WeekSetInfoList +
                '}';
    }

    @Override
    public synchronized boolean save() {
        saveAll(WeekSetInfoList);
        return super.save();
    }

    @Override
    public String getPickerViewText() {
        // The picker shows TermName, the same text that getItemText returns.
        return TermName;
    }

    public String getItemId() {
        return termId;
    }

    @Override
    public String getItemText() {
        return TermName;
    }

    /**
     * Terms are equal when the classes are identical and both termId and TermName match. Both
     * fields may be null; a null field matches only another null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TermBean termBean = (TermBean)o;
        return (termId == null ? termBean.termId == null : termId.equals(termBean.termId))
                && (TermName == null ? termBean.TermName == null : TermName.equals(termBean.TermName));
    }

    @Override
    public int hashCode() {
        // Agrees with equals by counting a null field as 0. For a null termId and TermName "A",
        // the result is 31 * 0 + 65 = 65.
        return 31 * (termId == null ? 0 : termId.hashCode()) + (TermName == null ? 0 : TermName.hashCode());
    }

}
