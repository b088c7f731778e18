/*
 * Base grid for picking and uploading attachments. Chosen file paths enter items through addFiles,
 * and each starts its own upload at once. The upload callback fills in the item's attachment on
 * success or removes the item on failure. GridAdapter shows the items plus a trailing add cell
 * while there is room and showOnly is off. Tapping the add cell calls the subclass's choose with
 * the remaining capacity. Before submitting, callers check isUploading, can confirm with
 * showUploadingDialog, then read getAttachments, which holds only finished uploads.
 */
package com.albevik.BSGrowthViewing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.ImageUploader;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件上传网格（UpLoadRecyclerView、UpLoadMediaRecyclerView 共用）：
 * 已选文件 + 末尾的添加格；选中的文件立即逐个上传，成功后成为附件（路径为服务器返回的地址，去掉文件服务器地址），
 * 失败的移除并提示；长按一项可删除。
 */
abstract class AbsUploadRecyclerView extends RecyclerView {

    /**
     * 一项：本地预览路径或附件地址，上传中时 attachment 为 null
     */
    static class Item {
        /**
         * Local path used for the thumbnail; it is kept after the upload finishes.
         */
        final String preview;
        /**
         * null while uploading; the upload callback sets it.
         */
        Attachment attachment;

        Item(String preview, Attachment attachment) {
            this.preview = preview;
            this.attachment = attachment;
        }
    }

    /**
     * Uploading and finished items together, in pick order; getAttachments keeps that order.
     */
    final List<Item> items = new ArrayList<>();
    final GridAdapter adapter = new GridAdapter();
    Activity activity;
    Fragment fragment;
    /**
     * The limit counts uploading items too.
     */
    int maxCount = 9;
    /**
     * When true, the grid only displays: no add cell and no long-press delete.
     */
    boolean showOnly;
    /**
     * 页面关闭后不再处理上传结果
     */
    boolean released;

    AbsUploadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four columns; nested scrolling is off so the grid does not scroll on its own inside a
        // scrolling parent.
        setLayoutManager(new GridLayoutManager(context, 4));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    /**
     * 打开相册选择，最多 count 个；选好后交给 {@link #addFiles(List)}
     */
    abstract void choose(int count);

    /**
     * 还有文件在上传
     */
    public boolean isUploading() {
        for (Item item : items) {
            // Any item still without an attachment counts as uploading.
            if (item.attachment == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提示附件还在上传，确定时回调 listener（提交已上传完的附件），取消则继续等待
     */
    public void showUploadingDialog(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("附件正在上传，现在提交将不包含未上传完的附件，确定提交吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 已上传完的附件
     */
    public List<Attachment> getAttachments() {
        List<Attachment> attachments = new ArrayList<>();
        for (Item item : items) {
            if (item.attachment != null) {
                attachments.add(item.attachment);
            }
        }
        return attachments;
    }

    Action<ArrayList<AlbumFile>> resultAction() {
        return new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(ArrayList<AlbumFile> result) {
                List<String> paths = new ArrayList<>();
                for (AlbumFile file : result) {
                    paths.add(file.getPath());
                }
                addFiles(paths);
            }
        };
    }

    void addFiles(List<String> paths) {
        for (String path : paths) {
            // Stops at the limit: with 7 items and maxCount 9, picking 3 files adds 2 and drops
            // the third.
            if (items.size() >= maxCount) {
                break;
            }
            final Item item = new Item(path, null);
            // Added before the upload starts, so the cell shows its "uploading" label and counts
            // toward maxCount right away.
            items.add(item);
            // Each callback captures its own item, so results of parallel uploads reach the right
            // cell in whatever order they finish.
            ImageUploader.create(getContext()).setCallback(new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    if (released) {
                        return;
                    }
                    Attachment attachment = new Attachment();
                    attachment.setPath(PhotosView.relativePath(url));
                    item.attachment = attachment;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String message) {
                    if (released) {
                        return;
                    }
                    // Item does not override equals, so remove drops exactly this object; if the
                    // user already deleted it, nothing changes.
                    items.remove(item);
                    adapter.notifyDataSetChanged();
                    ToastUtils.show("附件上传失败：" + message);
                }
            }).upload(path);
        }
        // One refresh after the loop shows all new cells together.
        adapter.notifyDataSetChanged();
    }

    private void confirmRemove(final Item item) {
        new AlertDialog.Builder(getContext())
                .setMessage("删除这个附件吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Allowed during an upload too; a later onSuccess then sets the attachment
                        // on a detached item, which getAttachments never sees.
                        items.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The add cell disappears once maxCount items exist, uploading ones included.
         */
        private boolean hasAddCell() {
            return !showOnly && items.size() < maxCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is built in code with the same layout: the image is child 0 and the
            // status label child 1, an order onBindViewHolder depends on.
            FrameLayout cell = new FrameLayout(parent.getContext());
            int size = DimenUtils.dp2px(80);
            int padding = DimenUtils.dp2px(4);
            // Width fills the grid column; height is fixed at 80dp.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            cell.setPadding(padding, padding, padding, padding);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView state = new TextView(parent.getContext());
            state.setText("上传中");
            state.setTextColor(Color.WHITE);
            state.setBackgroundColor(Color.parseColor("#88000000"));
            state.setGravity(Gravity.CENTER);
            cell.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView state = (TextView) cell.getChildAt(1);
            // Position items.size() exists only when hasAddCell is true, so it is always the add
            // cell.
            if (position == items.size()) {
                state.setVisibility(GONE);
                image.setImageResource(R.drawable.icon_addalbum);
                // Cells are recycled between the add cell and item cells, so each branch clears
                // the other branch's listener.
                cell.setOnLongClickListener(null);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes only the remaining capacity, so the picker cannot push the total
                        // past maxCount.
                        choose(maxCount - items.size());
                    }
                });
                return;
            }
            final Item item = items.get(position);
            // The label stays visible until this item's upload succeeds.
            state.setVisibility(item.attachment == null ? VISIBLE : GONE);
            ImageLoader.loadImage(getContext(), item.preview, R.drawable.image_default, image);
            cell.setOnClickListener(null);
            cell.setOnLongClickListener(showOnly ? null : new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmRemove(item);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size() + (hasAddCell() ? 1 : 0);
        }
    }
}
