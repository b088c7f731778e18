/*
 * Plugs Glide into Album's image-loading interface: the AlbumFile overload passes the file's local
 * path to the String overload, which loads it using the image view's own context.
 */
package com.albevik.BSGrowthViewing.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册（Album）里的缩略图和预览图用 Glide 加载
 */
public class AlbumImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
