/*
 * Holds one JSON record that Gson fills by reflection. Keys match field names exactly, except the
 * enable flag, which is read from the key IsEnableValue. objectFromData is the way in; the getters
 * and setters only read and write fields that are already public.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ReceiverBean {

    public String ModelName;
    public String ModelCode;
    public String SecondModelName;
    public String SecondModelCode;
    public String ContentId;
    public String Description;
    /**
     * Gson maps the JSON key IsEnableValue to this field and writes it back under that name; a
     * missing key leaves 0.
     */
    @SerializedName("IsEnableValue")
    int IsEnableSearch;
    /**
     * Declared as Object, so Gson fills it with a generic map, list, string, Double or boolean,
     * depending on the shape of the JSON value.
     */
    public Object Target;

    public int getIsEnableSearch() {
        return IsEnableSearch;
    }

    public void setIsEnableSearch(int isEnableSearch) {
        IsEnableSearch = isEnableSearch;
    }

    /**
     * Builds a fresh Gson on every call; a null string gives null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static ReceiverBean objectFromData(String str) {

        return new Gson().fromJson(str, ReceiverBean.class);
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public String getModelCode() {
        return ModelCode;
    }

    public void setModelCode(String ModelCode) {
        this.ModelCode = ModelCode;
    }

    public String getSecondModelName() {
        return SecondModelName;
    }

    public void setSecondModelName(String SecondModelName) {
        this.SecondModelName = SecondModelName;
    }

    public String getSecondModelCode() {
        return SecondModelCode;
    }

    public void setSecondModelCode(String SecondModelCode) {
        this.SecondModelCode = SecondModelCode;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Object getTarget() {
        return Target;
    }

    public void setTarget(Object Target) {
        this.Target = Target;
    }
}
