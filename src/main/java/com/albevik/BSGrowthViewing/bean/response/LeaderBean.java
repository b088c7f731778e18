/*
 * Serializable holder of an Id and a Name; it has no Gson factory, and its fields are
 * package-private.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;

public class LeaderBean implements Serializable {
    String Id;
    String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
