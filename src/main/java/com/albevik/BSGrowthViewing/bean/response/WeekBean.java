/*
 * Describes one week of a term: Gson parses it, LitePal's DataSupport stores it, and pickers and
 * item lists display it. Gson and LitePal see the raw fields, while getBeginDay and getEndDay
 * reformat the stored date text on every read. getItemId returns the week's id, and the two text
 * methods return a label built from WeekNo.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import org.litepal.crud.DataSupport;

public class WeekBean extends DataSupport implements IPickerViewData,ItemTextProvider,Serializable{

    private String TermId;
    private int MultiSchoolType;
    @CourseIdMark
    @SerializedName("Id")
    private String weekId;
    @CourseNameMark
    private int WeekNo;
    /**
     * Public, and holds the raw yyyy-MM-dd'T'HH:mm:ss text the getter expects. Code that reads the
     * field directly therefore gets a different form than getBeginDay returns.
     */
    public String BeginDay;
    public String EndDay;
    private int BlongToMonth;

    public WeekBean() {
    }

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int WeekNo) {
        this.WeekNo = WeekNo;
    }

    /**
     * Builds new formatters on each call, so no SimpleDateFormat instance is shared, and asks
     * DateUtils.convertFormat to turn the stored text into yyyyMMdd. Passing getBeginDay() back to
     * setBeginDay would store the shortened form.
     */
    public String getBeginDay() {
        String beginTime = "";
        try {
            java.text.SimpleDateFormat inputFormat = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            java.text.SimpleDateFormat returnFormat = new java.text.SimpleDateFormat(
                    "yyyyMMdd");
            beginTime = DateUtils.convertFormat(BeginDay, inputFormat, returnFormat);
        } catch (Exception e) {
            e.printStackTrace();
            // If the conversion throws, the raw field is returned unchanged, so callers can
            // receive either form.
            beginTime = BeginDay;
        }
        return beginTime;
    }

    public void setBeginDay(String BeginDay) {
        this.BeginDay = BeginDay;
    }

    /**
     * Applies the same conversion and fallback as getBeginDay, here to EndDay.
     */
    public String getEndDay() {
        String endTime = "";
        try {
            java.text.SimpleDateFormat inputFormat = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            java.text.SimpleDateFormat returnFormat = new java.text.SimpleDateFormat(
                    "yyyyMMdd");
            endTime = DateUtils.convertFormat(EndDay, inputFormat, returnFormat);
        } catch (Exception e) {
            e.printStackTrace();
            endTime = EndDay;
        }
        return endTime;
    }

    public void setEndDay(String EndDay) {
        this.EndDay = EndDay;
    }

    public int getBlongToMonth() {
        return BlongToMonth;
    }

    public void setBlongToMonth(int BlongToMonth) {
        this.BlongToMonth = BlongToMonth;
    }

    public String getItemId() {
        return weekId;
    }

    @Override
    public String getItemText() {
        SimpleDateFormat inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat returnFormat = new SimpleDateFormat(
                "yyyyMMdd");
        // Places WeekNo between two fixed characters, so WeekNo 3 gives "第3周", the same text
        // getPickerViewText returns.
        return "第"+WeekNo+"周";
    }

    @Override
    public String getPickerViewText() {
        return "第"+WeekNo+"周";
    }
}
