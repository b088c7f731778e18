/*
 * Carries a list of ids for a password reset, plus the BaseRequest members; Ids stays null until
 * set.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

public class ResetPasswordRequest extends BaseRequest {

    List<String> Ids;

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }
}
