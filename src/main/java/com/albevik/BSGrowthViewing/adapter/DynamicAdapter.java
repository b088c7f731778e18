/*
 * Binds diary posts: author photo, name, class, text and time, thumb-up and collection counts
 * styled by state, and a nested three-column image grid. Every tappable part goes through dispatch
 * to the single optional OnItemChildClickListener with the post position and a numeric code, and
 * the host branches on that code. The nested ImageAdapter adds the tapped picture's index. All
 * listeners and the nested adapter are rebuilt on every bind, so each captures the position being
 * bound.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.List;

/**
 * <p>
 *     动态（日记）列表
 * </p>
 * Child clicks go to {@link OnItemChildClickListener} with a view id: 1 点赞, 2 收藏, 3 头像,
 * 4 图片 (childPosition = the picture's index), 5 内容/评论 (详情), 6 班级 (相册).
 */
public class DynamicAdapter extends BaseRecyclerViewAdapter<DiaryInfo, BaseViewHolder> {

    /**
     * Optional; while it is null, dispatch drops every click.
     */
    private OnItemChildClickListener childClickListener;

    public DynamicAdapter(List<DiaryInfo> data) {
        super(data);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dynamic;
    }

    @Override
    public void convert(BaseViewHolder holder, DiaryInfo item, final int position) {
        CircleImageView head = holder.getView(R.id.item_dynamic_head);
        ImageLoader.loadImage(mContext, item.getPhoto(), R.drawable.icon_default_head, head);
        holder.setText(R.id.item_dynamic_name, item.getUserName());
        holder.setText(R.id.item_dynamic_class, item.getClassName());
        holder.setText(R.id.item_dynamic_content, item.getContent());
        holder.setText(R.id.item_dynamic_time, DateUtils.formatDateTime(item.getCreateTime()));

        TextView thumbView = holder.getView(R.id.item_dynamic_thumb);
        // Appending an empty string makes a String, so TextView.setText(int), which takes a string
        // resource id, is not selected.
        thumbView.setText(item.getThumbNum() + "");
        // Only an IsThumbUp of exactly 1 counts as active; any other value gets the normal icon
        // and text colour.
        setCountStyle(thumbView, item.getIsThumbUp() == 1, R.drawable.fabulous_icon_hover, R.drawable.fabulous_icon);
        TextView likeView = holder.getView(R.id.item_dynamic_like);
        likeView.setText(item.getLikeNum() + "");
        setCountStyle(likeView, item.getIsLike() == 1, R.drawable.collection_icon_hover, R.drawable.collection_icon);

        RecyclerView imageList = holder.getView(R.id.item_dynamic_images);
        List<DiaryInfo.AttachmentListBean> attachments = item.getAttachmentList();
        // The grid is hidden when the list is null or empty, but an adapter is still built below
        // with that list.
        holder.setVisible(R.id.item_dynamic_images, attachments != null && !attachments.isEmpty());
        // A new layout manager and ImageAdapter are set on every bind, replacing whatever the
        // recycled holder showed before.
        imageList.setLayoutManager(new GridLayoutManager(mContext, 3));
        ImageAdapter imageAdapter = new ImageAdapter(attachments);
        imageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // Sends code 4, with childPosition as the picture's index inside this post and
                // position as the post's index captured at bind.
                dispatch(view, position, childPosition, 4);
            }
        });
        imageList.setAdapter(imageAdapter);

        // setOnClickListener replaces any earlier listener, so a recycled holder never reports a
        // stale position; every code other than 4 passes -1 as childPosition.
        bindChild(holder, R.id.item_dynamic_thumb, position, 1);
        bindChild(holder, R.id.item_dynamic_like, position, 2);
        bindChild(holder, R.id.item_dynamic_head, position, 3);
        bindChild(holder, R.id.item_dynamic_content, position, 5);
        bindChild(holder, R.id.item_dynamic_comment, position, 5);
        bindChild(holder, R.id.item_dynamic_class, position, 6);
    }

    // 点赞/收藏的图标和颜色随状态变化
    private void setCountStyle(TextView view, boolean active, int activeIcon, int normalIcon) {
        Drawable drawable = mContext.getResources().getDrawable(active ? activeIcon : normalIcon);
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds must be
        // set first or the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setTextColor(mContext.getResources().getColor(active ? R.color.colorPrimary : R.color.textColor));
    }

    /**
     * Wires one child view to dispatch with a fixed code and no picture index.
     */
    private void bindChild(BaseViewHolder holder, int viewId, final int position, final int type) {
        holder.getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(v, position, -1, type);
            }
        });
    }

    /**
     * Forwards a click only when a listener is set.
     */
    private void dispatch(View view, int position, int childPosition, int viewId) {
        if (childClickListener != null) {
            childClickListener.onItemChildClick(view, position, childPosition, viewId);
        }
    }

    /**
     * 动态中子 View 的点击
     */
    public interface OnItemChildClickListener {
        /**
         * @param view          被点击的 View
         * @param position      动态的位置
         * @param childPosition 图片的位置（仅 viewId 为 4 时有效）
         * @param viewId        1 点赞, 2 收藏, 3 头像, 4 图片, 5 详情, 6 相册
         */
        void onItemChildClick(View view, int position, int childPosition, int viewId);
    }

    /**
     * 动态中的图片
     */
    static class ImageAdapter extends BaseRecyclerViewAdapter<DiaryInfo.AttachmentListBean, BaseViewHolder> {

        ImageAdapter(List<DiaryInfo.AttachmentListBean> data) {
            super(data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_dynamic_image;
        }

        @Override
        public void convert(BaseViewHolder holder, DiaryInfo.AttachmentListBean item, int position) {
            ImageView imageView = holder.getView(R.id.item_dynamic_image);
            // 路径相对于文件地址：与 DynamicFragment、DynamicDetailActivity 一样加上用户的 WebFilePath
            ImageLoader.loadImage(mContext, PhotosView.fullUrl(item.getPath()), R.drawable.image_default, imageView);
        }
    }
}
