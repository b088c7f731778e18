/*
 * Holds version data parsed from the keys Name, Version, Description and Url. Version is a double,
 * so a numeric JSON value maps straight onto it and a missing key leaves 0.0.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class VersionBean {

    private String Name;
    private double Version;
    private String Description;
    private String Url;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getVersion() {
        return Version;
    }

    public void setVersion(double Version) {
        this.Version = Version;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
