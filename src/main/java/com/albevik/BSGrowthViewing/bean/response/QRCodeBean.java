/*
 * Parses a JSON payload into an id, a class id and a value named XM.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class QRCodeBean {

    String Id;
    String XM;
    String ClassId;


    public static QRCodeBean objectFromData(String str) {
        try {

            return new Gson().fromJson(str, QRCodeBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

}
