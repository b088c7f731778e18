/*
 * Builds the ApiService through RetrofitClient.createService on construction and keeps it in the
 * package-private apiServer field that every subclass calls.
 */
package com.albevik.BSGrowthViewing.api;

import com.alnora.baselibrary.net.RetrofitClient;
import com.albevik.BSGrowthViewing.net.ApiService;

public class BaseApi {
    ApiService apiServer;

    public BaseApi() {
        apiServer = RetrofitClient.createService(ApiService.class);
    }

    public void httpUtil() {

    }
}
