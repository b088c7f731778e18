/*
 * Opens the Album library's picker for a single image, in three columns with a camera entry, and
 * passes the chosen files to the given action.
 */
package com.albevik.BSGrowthViewing.utils;

import android.app.Activity;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * 相册选图
 */
public class AlbumHelper {

    /**
     * 单选一张图片（可拍照），选好后回调 action。
     *
     * @param requestCode 调用方的请求码；Album 2.1.3 用回调返回结果，不需要请求码
     */
    public static void openAlbum(Activity activity, int requestCode, Action<ArrayList<AlbumFile>> action) {
        // requestCode is not used here; the result reaches the caller only through
        // onResult(action).
        Album.image(activity)
                .singleChoice()
                .columnCount(3)
                .camera(true)
                .onResult(action)
                .start();
    }
}
