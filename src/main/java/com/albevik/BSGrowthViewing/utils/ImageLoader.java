/*
 * Starts Glide requests that load a URL into an ImageView, either as-is, with a fallback image, or
 * cropped to a circle.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）。
 * loadImage 原样显示，loadCircle 裁成圆形；带 placeholder 的重载在加载中和失败（含地址为空）时显示该图。
 */
public class ImageLoader {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片，加载中或失败时显示 placeholder
     */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * 加载圆形图片（头像等）
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
