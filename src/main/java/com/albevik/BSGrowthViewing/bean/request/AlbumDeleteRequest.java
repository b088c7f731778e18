package com.albevik.BSGrowthViewing.bean.request;

/**
 * 删除相片请求
 */
public class AlbumDeleteRequest extends BaseRequest {
}
