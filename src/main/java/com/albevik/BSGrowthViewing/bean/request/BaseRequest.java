/*
 * Adds optional paging to the library's request base, so each subclass inherits both the token
 * handling and a PagerInfo slot.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;

/**
 * 请求基类：token 由基础库的 BaseRequest 携带（发送前写入），分页请求另带 PagerInfo。
 */
public class BaseRequest extends com.alnora.baselibrary.base.BaseRequest {

    /**
     * 分页信息，不分页的请求不设置
     */
    private PagerInfo PagerInfo;

    public PagerInfo getPagerInfo() {
        return PagerInfo;
    }

    /**
     * Leaving this unset keeps the field null; calling the setter with null has the same effect.
     */
    public void setPagerInfo(PagerInfo pagerInfo) {
        PagerInfo = pagerInfo;
    }
}
