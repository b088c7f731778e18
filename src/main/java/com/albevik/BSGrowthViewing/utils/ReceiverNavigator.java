/*
 * Opens the function list of the module a home-screen message belongs to. navigate reads the last
 * saved user and that user's saved function menu. It searches the menu tree for the message's
 * ModelCode, then starts CampusOfficeActivity with the match's child functions and a title. If the
 * message, code, user, menu or match is missing, the call returns without navigating.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.ReceiverBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息的跳转：按消息所属模块（ModelCode）在用户保存的功能菜单里找到该模块，打开它的功能列表。
 * 菜单里没有这个模块（无权限）时不跳转。
 */
public class ReceiverNavigator {

    public static void navigate(Context context, ReceiverBean receiver) {
        // The empty check also protects find: endsWith("") is true for every string, so an empty
        // code would match the first function in the menu.
        if (receiver == null || TextUtils.isEmpty(receiver.getModelCode())) {
            return;
        }
        // findLast takes the most recently saved user row, so the menu searched belongs to whoever
        // logged in last.
        UserBean user = DataSupport.findLast(UserBean.class);
        if (user == null) {
            return;
        }
        FunctionMenu menu = FunctionMenu.getFunctionMenu(user.getUserId());
        FunctionBean root = menu == null ? null : menu.getFunctions();
        // Only the root's children and their descendants are searched, never the root itself.
        FunctionBean module = root == null ? null : find(root.getClientList(), receiver.getModelCode());
        if (module == null) {
            return;
        }
        // A module without children still opens, with an empty list.
        List<FunctionBean> functions = module.getClientList() == null
                ? new ArrayList<FunctionBean>() : module.getClientList();
        Bundle bundle = new Bundle();
        bundle.putString("title", TextUtils.isEmpty(receiver.getModelName()) ? module.getName() : receiver.getModelName());
        // The cast needs the list object to implement Serializable; the fallback ArrayList does.
        bundle.putSerializable("function", (Serializable) functions);
        Intent intent = new Intent(context, CampusOfficeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 在菜单树中找编码相同或以该编码结尾的功能
     */
    private static FunctionBean find(List<FunctionBean> functions, String code) {
        // Depth-first and pre-order: a function is tested before its children, and the first match
        // in that order wins.
        if (functions == null) {
            return null;
        }
        for (FunctionBean function : functions) {
            String functionCode = function.getCode();
            if (functionCode != null && (functionCode.equals(code) || functionCode.endsWith(code))) {
                return function;
            }
            FunctionBean child = find(function.getClientList(), code);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
