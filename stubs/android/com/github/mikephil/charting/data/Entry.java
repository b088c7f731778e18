// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// one data point (x, y) with optional attached data.
package com.github.mikephil.charting.data;

/**
 * One data point; getData() returns the object the app attached to it.
 */
public class Entry {

    private float x;
    private float y;
    private Object mData;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        mData = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
