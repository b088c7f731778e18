/*
 * Image-only upload grid that opens the album picker from a Fragment or an Activity, shows
 * attachments already on the server, and caps the photo count. choose() prefers the Fragment from
 * bindFragment(), then the Activity from init(), then the view's Context. When the view is
 * registered as a lifecycle observer, ON_DESTROY sets the inherited released flag.
 */
package com.albevik.BSGrowthViewing.widget;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.yanzhenjie.album.Album;

import java.util.List;

/**
 * 图片附件上传网格：从相册选图（可拍照），选中即上传。
 * 作为生命周期观察者加到页面上时，页面销毁后不再处理上传结果。
 */
public class UpLoadRecyclerView extends AbsUploadRecyclerView implements LifecycleObserver {

    public UpLoadRecyclerView(Context context) {
        this(context, null);
    }

    public UpLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 由该页面打开相册
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * 由该 Fragment 打开相册
     */
    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 最多几张（默认 9）
     */
    public void setMaxPhotos(int maxPhotos) {
        this.maxCount = maxPhotos;
        // Rebinds so the grid is redrawn against the new cap.
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示已有的附件（已在服务器上）
     */
    public void setAttachments(List<Attachment> attachments) {
        // Replaces rather than appends: existing items are dropped before the server list is
        // copied in, and a null list leaves the grid empty.
        items.clear();
        if (attachments != null) {
            for (Attachment attachment : attachments) {
                // Each item pairs a full URL built from the attachment's path with the attachment
                // itself.
                items.add(new Item(PhotosView.fullUrl(attachment.getPath()), attachment));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Called only when this view has been added as an observer of a Lifecycle. Otherwise the
        // flag is never set here.
        released = true;
    }

    @Override
    void choose(int count) {
        if (count <= 0) {
            return;
        }
        // A bound Fragment wins over the Activity even when init() was also called.
        if (fragment != null) {
            Album.image(fragment).multipleChoice().selectCount(count).columnCount(3).camera(true)
                    .onResult(resultAction()).start();
        } else {
            Album.image(activity != null ? activity : getContext()).multipleChoice().selectCount(count).columnCount(3)
                    .camera(true).onResult(resultAction()).start();
        }
    }
}
