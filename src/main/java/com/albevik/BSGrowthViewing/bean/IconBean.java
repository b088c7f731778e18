/*
 * Pairs a display name with an int image value; both are fixed by the constructor, and there are
 * no setters.
 */
package com.albevik.BSGrowthViewing.bean;

/**
 * 图标菜单项：名称和图标资源
 */
public class IconBean {

    private String name;
    private int img;

    public IconBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
