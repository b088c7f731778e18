/*
 * Persists a user's function menu as a LitePal row of user id plus raw JSON text. getFunctionMenu
 * loads the newest row for an id, and getFunctions then parses that text into a FunctionBean
 * unless one was set directly.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

public class FunctionMenu extends DataSupport {
    String userId;
    String functionResult;
    FunctionBean functions;

    public FunctionMenu() {
    }

    public FunctionMenu(String userId, String functionResult) {
        this.userId = userId;
        this.functionResult = functionResult;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFunctionResult() {
        return functionResult;
    }

    public void setFunctionResult(String functionResult) {
        this.functionResult = functionResult;
    }

    public FunctionBean getFunctions() {
        // Parses again on every call while functions is null; null text yields null from Gson.
        return functions == null ? new Gson().fromJson(getFunctionResult(), FunctionBean.class) : functions;
    }

    public void setFunctions(FunctionBean functions) {
        this.functions = functions;
    }

    public static FunctionMenu getFunctionMenu(String userId) {
        // Gives null when no row matches the id; the true flag asks LitePal to load associated
        // data eagerly.
        return DataSupport.where("userId = ?", userId).findLast(FunctionMenu.class, true);
    }


}
