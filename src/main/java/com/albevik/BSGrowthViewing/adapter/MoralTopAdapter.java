/*
 * Binds moral-ranking rows to item_moral_top, choosing per row between a class layout and a
 * student layout from the mode fixed at construction. In class mode the name goes to the class
 * label, the avatar is hidden and the student label is cleared. In student mode the avatar is
 * loaded from the photo path and the name goes to the student label. Each mode also sets its own
 * bar image.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MoralTopBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * @描述 德育排行榜
 */

public class MoralTopAdapter extends BaseRecyclerViewAdapter<MoralTopBean, BaseViewHolder> {
    /**
     * 排行模式：189 为班级排行，792 为个人排行
     */
    int displayMode;
    public MoralTopAdapter(List<MoralTopBean> datas , int displayMode) {
        super(datas);
        // No setter exists for the mode, so switching between class and personal ranking needs a
        // new adapter.
        this.displayMode =  displayMode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_moral_top;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, MoralTopBean model, int position) {
        if(displayMode == 189){
            holder.setText(R.id.item_moral_top_class,model.getName());
            holder.setVisible(R.id.item_moral_top_class,true);
            holder.setVisible(R.id.item_moral_top_head,false);
            // Clearing the student label keeps a recycled personal row from showing its old name.
            holder.setText(R.id.item_moral_top_student,"");
            holder.setImageResource(R.id.item_moral_top_image, R.drawable.icon_class_rankingbar);
        }else if(displayMode == 792){
            holder.setVisible(R.id.item_moral_top_class,false);
            holder.setVisible(R.id.item_moral_top_head,true);
            CircleImageView imageView = holder.getView(R.id.item_moral_top_head);
            ImageLoader.loadCircle(mContext,model.getZP(),imageView);
            holder.setImageResource(R.id.item_moral_top_image, R.drawable.icon_personal_rankingbar);
            holder.setText(R.id.item_moral_top_student,model.getName());

        }
    }
}
