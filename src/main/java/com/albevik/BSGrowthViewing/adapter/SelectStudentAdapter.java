/*
 * Shows a member list mixed with index-tag header rows, picking one of two layouts from the bean's
 * isTag flag. Member rows show photo, name and score, plus a checkbox and a delete icon whose
 * visibility follows a mode. showCheckBoxes and hideCheckBoxes switch that mode and then refresh
 * the whole list. The member named 全班 is drawn with a fixed icon and without checkbox or score.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class SelectStudentAdapter extends BaseRecyclerViewAdapter<MemberBean,BaseViewHolder> {

    /**
     * View-type id for tag rows. getItemType returns it, and getLayoutId and convert compare
     * against it, so it must not collide with the type the base adapter gives ordinary rows.
     */
    private static final int TAG = 944;
    /**
     * Starts at 0. 0 hides the checkbox and delete icon; 2 hides the delete icon and sets the
     * checkbox from each member's isCheck.
     */
    private int mode;

    public SelectStudentAdapter(List<MemberBean> data) {
        super(data);
    }

    /**
     * 多条目布局样式 继承adapter需重写这个返回对应的type
     */
    @Override
    public int getItemType(int position) {
        return mData.get(position).isTag() ? TAG : super.getItemType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return TAG == viewType ? R.layout.item_tag : R.layout.item_select_student;
    }
    @Override
    public void convert(BaseViewHolder holder, MemberBean item, int position) {
        if (holder.getItemViewType() == TAG){
            holder.setText(R.id.tv_item_tag,item.getIndexTag());
        }else {
            ImageView deleteImg = (ImageView) holder.getView(R.id.iv_delet);
            ImageView portrait = (ImageView) holder.getView(R.id.item_menu_logo);
            TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
            tvNumber.setText(item.getScore()+"");
            holder.setText(R.id.item_menu_text,item.getMemberName());
            CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);

            // The whole-class entry is recognised by its display name and gets the fixed icon.
            // Every other member has its checkbox and score made visible again, and its photo
            // loaded over a default head placeholder.
            if (item.getMemberName().equals("全班")){
                checkBox.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
                portrait.setImageResource(R.drawable.icon_all_img);
            }else {
                checkBox.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,item.getPhotoUrl(),R.drawable.icon_default_head,portrait);
            }

            // Runs after the name check. In mode 0 the checkbox is therefore hidden even for
            // ordinary members, and in mode 2 the 全班 row keeps the checkbox hidden by the branch
            // above.
            if (mode == 0){
                checkBox.setVisibility(View.GONE);
                deleteImg.setVisibility(View.GONE);
            }else if (mode == 2){
                deleteImg.setVisibility(View.GONE);
                if (item.isCheck()){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    public void showCheckBoxes() {
        mode = 2;
        notifyDataSetChanged();
    }

    public void hideCheckBoxes() {
        mode = 0;
        notifyDataSetChanged();
    }
}
