/*
 * Holds a latitude and a longitude as doubles and a TakeCount int for a nearby-school query. When
 * unset, the coordinates read 0.0 and TakeCount reads 0, and nothing here checks ranges.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 附近学校请求
 */
public class RoundSchoolRequest extends BaseRequest {

    private double Latitude;
    private double Longitude;
    private int TakeCount;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public int getTakeCount() {
        return TakeCount;
    }

    public void setTakeCount(int takeCount) {
        TakeCount = takeCount;
    }
}
