/*
 * One weekly reading record per student: ids, week number, term, three double-valued reading
 * scores, six int sub-scores and a description. Gson fills all of them from keys equal to the
 * field names. objectFromData is the only logic; the rest are plain accessors. Java serialization
 * can write the class because every field is a String or a primitive.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class ReportReadBean implements Serializable {

    private String Id;
    /**
     * Left at 0 when the key is absent.
     */
    private int WeekNo;
    private String StudentId;
    private String SchoolOrganizationId;
    private String StudentName;
    /**
     * The three reading scores are doubles, while the six sub-scores below are ints. A fractional
     * JSON value for one of the int fields makes Gson's parse fail instead of truncating.
     */
    private double ReadingInterest;
    private double ReadingHabit;
    private double ReadingAbility;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    private String CreateTime;
    private String TermId;
    /**
     * Maps to the JSON key Repeat; this and the five sub-scores after it each read as 0 when
     * absent.
     */
    private int Repeat;
    private int Integration;
    private int Explanation;

    private int Stretch;
    private int Evaluate;
    private int Appreciate;
    private String Description;

    /**
     * Fresh Gson per call; null input returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static ReportReadBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportReadBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int WeekNo) {
        this.WeekNo = WeekNo;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public double getReadingInterest() {
        return ReadingInterest;
    }

    public void setReadingInterest(double ReadingInterest) {
        this.ReadingInterest = ReadingInterest;
    }

    public double getReadingHabit() {
        return ReadingHabit;
    }

    public void setReadingHabit(double ReadingHabit) {
        this.ReadingHabit = ReadingHabit;
    }

    public double getReadingAbility() {
        return ReadingAbility;
    }

    public void setReadingAbility(double ReadingAbility) {
        this.ReadingAbility = ReadingAbility;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * The parameter name differs from the field in case, so the assignment reaches the field
     * without this.
     */
    public void setDescription(String description) {
        Description = description;
    }

    public int getRepeat() {
        return Repeat;
    }

    public void setRepeat(int Repeat) {
        this.Repeat = Repeat;
    }

    public int getIntegration() {
        return Integration;
    }

    public void setIntegration(int Integration) {
        this.Integration = Integration;
    }

    public int getExplanation() {
        return Explanation;
    }

    public void setExplanation(int Explanation) {
        this.Explanation = Explanation;
    }

    public int getStretch() {
        return Stretch;
    }

    public void setStretch(int Stretch) {
        this.Stretch = Stretch;
    }

    public int getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(int Evaluate) {
        this.Evaluate = Evaluate;
    }

    public int getAppreciate() {
        return Appreciate;
    }

    public void setAppreciate(int Appreciate) {
        this.Appreciate = Appreciate;
    }
}
