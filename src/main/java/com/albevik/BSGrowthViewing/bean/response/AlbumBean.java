package com.albevik.BSGrowthViewing.bean.response;

/**
 * 班级相册中的一张照片 (AlbumApi).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class AlbumBean {
}
