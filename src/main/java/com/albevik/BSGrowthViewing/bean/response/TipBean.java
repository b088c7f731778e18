/*
 * Parses a notice payload with Gson through objectFromData into two flag-and-count pairs, one for
 * new messages and one for new cliques, plus a Timer value.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class TipBean {

    /**
     * Each flag and its count are set independently, so nothing here makes HasNewMsg true when
     * NewMsgCount is above 0.
     */
    private boolean HasNewMsg;
    private int NewMsgCount;
    private boolean HasNewClique;
    private int NewCliqueCount;
    /**
     * Timer is a plain int, and no unit is attached to it in this class.
     */
    private int Timer;

    public static TipBean objectFromData(String str) {

        return new Gson().fromJson(str, TipBean.class);
    }

    public boolean isHasNewMsg() {
        return HasNewMsg;
    }

    public void setHasNewMsg(boolean HasNewMsg) {
        this.HasNewMsg = HasNewMsg;
    }

    public int getNewMsgCount() {
        return NewMsgCount;
    }

    public void setNewMsgCount(int NewMsgCount) {
        this.NewMsgCount = NewMsgCount;
    }

    public boolean isHasNewClique() {
        return HasNewClique;
    }

    public void setHasNewClique(boolean HasNewClique) {
        this.HasNewClique = HasNewClique;
    }

    public int getNewCliqueCount() {
        return NewCliqueCount;
    }

    public void setNewCliqueCount(int NewCliqueCount) {
        this.NewCliqueCount = NewCliqueCount;
    }

    public int getTimer() {
        return Timer;
    }

    public void setTimer(int Timer) {
        this.Timer = Timer;
    }
}
