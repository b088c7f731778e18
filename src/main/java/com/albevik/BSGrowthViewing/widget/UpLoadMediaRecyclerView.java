/*
 * Upload grid variant whose picker offers both images and videos from the album library, with
 * camera capture and three columns. The grid, item storage and upload on selection come from the
 * base class. This class only stores the Activity, switches display-only mode and opens the
 * picker.
 */
package com.albevik.BSGrowthViewing.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.album.Album;

/**
 * 图片/视频附件上传网格：从相册选图片或视频（可拍摄），选中即上传
 */
public class UpLoadMediaRecyclerView extends AbsUploadRecyclerView {

    public UpLoadMediaRecyclerView(Context context) {
        this(context, null);
    }

    public UpLoadMediaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 由该页面打开相册
     *
     * @param requestCode 调用方的请求码；Album 2.1.3 用回调返回结果，不需要请求码
     */
    public void init(Activity activity, int requestCode) {
        this.activity = activity;
    }

    /**
     * true：只展示，不能添加和删除
     */
    public void setShow(boolean show) {
        this.showOnly = show;
        // Rebinds all items so the grid reflects the new mode at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    void choose(int count) {
        // A count of zero or less means there are no free slots, so no picker opens.
        if (count <= 0) {
            return;
        }
        // Falls back to the view's own Context when init() was not called.
        Album.album(activity != null ? activity : getContext()).multipleChoice().selectCount(count).columnCount(3)
                .camera(true).onResult(resultAction()).start();
    }
}
