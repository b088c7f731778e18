/*
 * Shows one grid cell per ClassAlbumBean with only its class name in the item_album_class layout;
 * any click handling comes from the base adapter.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ClassAlbumBean;

import java.util.List;

/**
 * <p>
 *     班级相册：每个有相册的班级一格
 * </p>
 */
public class AlbumClassAdapter extends BaseRecyclerViewAdapter<ClassAlbumBean, BaseViewHolder> {

    public AlbumClassAdapter(List<ClassAlbumBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_album_class;
    }

    @Override
    public void convert(BaseViewHolder holder, ClassAlbumBean item, int position) {
        holder.setText(R.id.item_album_class_name, item.getClassName());
    }
}
