/*
 * Holds two boolean switches, CurrentTerm and CurrentYear, parsed from JSON by objectFromData
 * through Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class CommentEnable {

    private boolean CurrentTerm;
    private boolean CurrentYear;

    public static CommentEnable objectFromData(String str) {

        // A key missing from the JSON leaves its flag false. The JSON must carry true or false,
        // not 1 or 0, or Gson fails to parse it.
        return new Gson().fromJson(str, CommentEnable.class);
    }

    public boolean isCurrentTerm() {
        return CurrentTerm;
    }

    public void setCurrentTerm(boolean CurrentTerm) {
        this.CurrentTerm = CurrentTerm;
    }

    public boolean isCurrentYear() {
        return CurrentYear;
    }

    public void setCurrentYear(boolean CurrentYear) {
        this.CurrentYear = CurrentYear;
    }
}
