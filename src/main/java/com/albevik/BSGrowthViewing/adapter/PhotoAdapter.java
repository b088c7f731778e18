/*
 * Binds attachment images to item_simple_imageview and sizes each as a square so that three fit
 * across the screen.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerViewAdapter<Attachment, BaseViewHolder> {

    public PhotoAdapter(List<Attachment> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_simple_imageview;
    }

    @Override
    public void convert(BaseViewHolder holder, Attachment model, int position) {
        ImageView imageView = holder.getView(R.id.item_simple_imagevie);
        ImageLoader.loadImage(mContext, model.getPath(), R.drawable.image_default, imageView);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Four 2dp gaps are taken from the screen width and the rest is split three ways, with
        // integer division dropping any remainder; e.g. 1080px wide at 3x density gives (1080 -
        // 6*4) / 3 = 352px per side.
        params.width = params.height = (ScreenUtils.getScreenWidth() - DimenUtils.dp2px(2.0F) * 4) / 3;
        imageView.setLayoutParams(params);
    }

}
