// Stand-in for indexrecyclerview (com.banzhi, an A-Z index bar for RecyclerView; not served by any reachable registry):
// the base of the list items: its index tag (the initial of getOrderName()).
package com.banzhi.indexrecyclerview.bean;

/**
 * An item of an indexed list.
 */
public abstract class BaseIndexBean {

    private String indexTag;

    /**
     * The text the index tag is taken from.
     */
    public abstract String getOrderName();

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
