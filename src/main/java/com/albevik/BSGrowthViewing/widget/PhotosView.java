/*
 * Displays a grid of attachments in which audio files appear as voice items and everything else as
 * images. setAttachments copies the list and refreshes the inner Adapter, which chooses the view
 * type from the file extension through isVoice. Tapping a voice item goes to OnVoiceClickListener.
 * Tapping an image opens the album gallery over all non-audio attachments, starting at the one
 * tapped. fullUrl and relativePath convert between stored relative paths and full addresses using
 * WebFilePath of the last saved UserBean, and each call reads that record from the database.
 */
package com.albevik.BSGrowthViewing.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.BasicGalleryWrapper;
import com.yanzhenjie.album.api.GalleryWrapper;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 附件展示网格：图片显示缩略图，点开大图浏览；语音显示语音图标，点击回调 OnVoiceClickListener。
 * 附件路径是相对路径时加上当前用户的文件服务器地址（WebFilePath）。
 */
public class PhotosView extends RecyclerView {

    public interface OnVoiceClickListener {
        /**
         * @param view 语音项的视图（内含 R.id.item_simple_voice_image）
         */
        void onVoiceClick(View view, Attachment attachment);
    }

    /**
     * Matched case-insensitively and only at the end of the path.
     */
    private static final String[] AUDIO_EXTENSIONS = {".amr", ".mp3", ".aac", ".m4a", ".wav", ".ogg"};
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VOICE = 1;

    /**
     * Own copy, so later changes to the caller's list do not reach the adapter until
     * setAttachments is called again.
     */
    private final List<Attachment> attachments = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private OnVoiceClickListener onVoiceClickListener;
    private Activity activity;
    private Fragment fragment;

    public PhotosView(Context context) {
        this(context, null);
    }

    public PhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        // Lets the grid scroll with its parent, for example inside a ScrollView, instead of
        // scrolling on its own.
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    public void setSpanCount(int spanCount) {
        // Replaces the whole layout manager rather than changing the span count of the current
        // one.
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    /**
     * 大图浏览由该页面打开
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 大图浏览由该 Fragment 打开
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener) {
        this.onVoiceClickListener = listener;
    }

    public void setAttachments(List<Attachment> list) {
        attachments.clear();
        if (list != null) {
            attachments.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 按扩展名判断是否语音
     */
    public static boolean isVoice(String path) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : AUDIO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 完整地址：相对路径前加文件服务器地址
     */
    public static String fullUrl(String path) {
        // Full URLs, absolute file paths and file: URIs are returned unchanged. Anything else is
        // joined by plain concatenation, so WebFilePath must end with whatever separator the
        // stored paths lack.
        if (path == null || path.startsWith("http") || path.startsWith("/") || path.startsWith("file:")) {
            return path;
        }
        UserBean user = DataSupport.findLast(UserBean.class);
        // With no saved user or no WebFilePath, the relative path is returned as it is.
        return user == null || user.getWebFilePath() == null ? path : user.getWebFilePath() + path;
    }

    /**
     * 相对路径：去掉开头的文件服务器地址（附件按相对路径保存，读取处再加上 WebFilePath）
     */
    public static String relativePath(String url) {
        UserBean user = DataSupport.findLast(UserBean.class);
        String root = user == null ? null : user.getWebFilePath();
        // Inverse of fullUrl: the WebFilePath prefix is stripped only when present, and any other
        // URL passes through unchanged.
        return url != null && root != null && url.startsWith(root) ? url.substring(root.length()) : url;
    }

    private void openGallery(Attachment clicked) {
        ArrayList<String> images = new ArrayList<>();
        // Stays 0 when the clicked attachment is not among the images.
        int current = 0;
        for (Attachment attachment : attachments) {
            if (isVoice(attachment.getPath())) {
                continue;
            }
            // Compares by reference against the list's own objects. For example, [image, voice,
            // clicked image] yields two gallery entries with current 1.
            if (attachment == clicked) {
                current = images.size();
            }
            images.add(fullUrl(attachment.getPath()));
        }
        BasicGalleryWrapper<GalleryWrapper, String, String, String> gallery;
        // The gallery opens from the fragment if one is set, else from the activity, else from the
        // view's context.
        if (fragment != null) {
            gallery = Album.gallery(fragment);
        } else if (activity != null) {
            gallery = Album.gallery(activity);
        } else {
            gallery = Album.gallery(getContext());
        }
        gallery.checkedList(images).currentPosition(current).checkable(false).start();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The type is decided per position from the path, so one list can mix voice and image
            // items in any order.
            return isVoice(attachments.get(position).getPath()) ? TYPE_VOICE : TYPE_IMAGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_VOICE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_voice, parent, false);
            } else {
                ImageView imageView = new ImageView(parent.getContext());
                int size = DimenUtils.dp2px(80);
                int padding = DimenUtils.dp2px(4);
                // Every image cell is 80dp tall and fills its column width, and CENTER_CROP trims
                // images to fit.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
            }
            // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Attachment attachment = attachments.get(position);
            // Voice items show their inflated layout as is; only images load content here.
            if (holder.getItemViewType() == TYPE_IMAGE) {
                ImageLoader.loadImage(getContext(), fullUrl(attachment.getPath()), R.drawable.image_default,
                        (ImageView) holder.itemView);
            }
            // The listener is set again on every bind, so a recycled view never keeps an earlier
            // attachment, and the view type is read when the click happens.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getItemViewType() == TYPE_VOICE) {
                        if (onVoiceClickListener != null) {
                            onVoiceClickListener.onVoiceClick(v, attachment);
                        }
                    } else {
                        openGallery(attachment);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }
    }
}
