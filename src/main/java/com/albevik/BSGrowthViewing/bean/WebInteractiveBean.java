/*
 * Bridge whose @JavascriptInterface methods let page script read the server address, file path,
 * user and school ids, current term, token and a page parameter string. The user is read once in
 * the constructor, so a bridge created before a new user is stored keeps returning the earlier
 * user's values.
 */
package com.albevik.BSGrowthViewing.bean;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.litepal.crud.DataSupport;

public class WebInteractiveBean {


    UserBean userBean ;

    public WebInteractiveBean() {
        userBean = DataSupport.findLast(UserBean.class);
    }

    @JavascriptInterface
    public String getAppAddress(){
        String baseUrl = SpUtils.getInstance("url").getString("baseUrl");
        // A stored base address gets a trailing slash added. When no address is stored, a built-in
        // default that already ends in a slash is returned instead.
        return TextUtils.isEmpty(baseUrl)?"http://growth.example:9002/":baseUrl+"/";
    }
    @JavascriptInterface
    public String getFileWebPath(){
        return userBean.getWebFilePath()+"/";
    }
    @JavascriptInterface
    public String getUserId(){
        return userBean.getUserId();
    }
    @JavascriptInterface
    public String getSchoolId(){
        return userBean.getOrganizationId();
    }
    @JavascriptInterface
    public String getCurrentTermId(){
        // Reads the term from the TermManager singleton at call time, so it reflects whatever term
        // is current when the script asks.
        return TermManager.getInstance().getCurrentTerm().getTermId();
    }
    @JavascriptInterface
    public String getCurrentToken(){
        return SpUtils.getInstance("token").getString("token");
    }
    @JavascriptInterface
    public String getCurrentViewPagePara(){
        return jsonStr;
    }
    String jsonStr;

}
