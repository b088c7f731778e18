package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ResetPasswordRequest;
import com.albevik.BSGrowthViewing.utils.RxUtils;

/**
 * Unlike the callback repositories, this one returns the chain for the caller to observe.
 */
public class PasswordRepository extends BaseApi {

    /**
     * 重置密码
     * @param request 重置密码请求
     */
    public Observable<BaseBean<String>> resetPassword(ResetPasswordRequest request) {
        // RxUtils.transformer is applied here; the caller must observe the result to get the
        // response.
        return apiServer.resetPassword(request)
                .compose(RxUtils.transformer());
    }
}
