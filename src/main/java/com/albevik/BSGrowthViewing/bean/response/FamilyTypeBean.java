/*
 * Describes one award type with an id, a type name and an int award kind, plus a client-side
 * selection flag. It supplies its type name as item text through ItemTextProvider.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

/**
 * 奖项类别, shown in the type popup by its TypeName; select is the client's selection.
 */
public class FamilyTypeBean implements ItemTextProvider {

    private String Id;
    private String TypeName;
    private int AwardHonorType;
    /**
     * Package-private and false by default, so every type starts unselected until setSelect(true)
     * is called.
     */
    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public int getAwardHonorType() {
        return AwardHonorType;
    }

    public void setAwardHonorType(int AwardHonorType) {
        this.AwardHonorType = AwardHonorType;
    }

    @Override
    public String getItemText() {
        // Returns null when no TypeName was set.
        return TypeName;
    }
}
