/*
 * A role with an id and a name, plus a select flag kept alongside the parsed fields.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;

public class RoleBean extends BaseBean implements Serializable{

    private String Id;
    private String RoleName;
    /**
     * No constructor sets it, so it starts false until setSelect runs or the JSON carries a select
     * key.
     */
    private boolean select;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
