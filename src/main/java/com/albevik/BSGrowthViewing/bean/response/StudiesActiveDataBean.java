/*
 * Pairs an Index with a star count. The class has no no-arg constructor, so every instance built
 * in code must supply both values.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class StudiesActiveDataBean {

    public StudiesActiveDataBean(int index, int stars) {
        Index = index;
        Stars = stars;
    }

    int Index;
    int Stars;

    public int getStars() {
        return Stars;
    }

    public void setStars(int stars) {
        Stars = stars;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }
}
