/*
 * Removes the locally saved login state on logout.
 */
package com.albevik.BSGrowthViewing.utils;

import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;

import org.litepal.crud.DataSupport;

/**
 * 本机保存的登录用户数据
 */
public class UserManager {

    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 注销：删除本机保存的用户、菜单、学期周次、年级班级以及 token 和权限，
     * 下次启动不再自动登录这个账号
     */
    public void onLogout() {
        // deleteAll empties each whole table, removing rows of every saved user, not just the
        // current one.
        DataSupport.deleteAll(UserBean.class);
        DataSupport.deleteAll(FunctionMenu.class);
        DataSupport.deleteAll(TermBean.class);
        DataSupport.deleteAll(WeekBean.class);
        DataSupport.deleteAll(Organization.class);
        SpUtils.getInstance("token").clear();
        SpUtils.getInstance("permission").clear();
        // Runs after the tables are emptied, so TermManager's next read finds them empty instead
        // of serving cached terms.
        TermManager.getInstance().clear();
    }
}
