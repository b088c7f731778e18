/*
 * Shows club members as tiles whose controls depend on a mode set by setNormalMode, setDeleteMode
 * or setSelectMode. Each setter stores the mode and rebinds every row. Two names mark placeholder
 * tiles: "添加成员" and "全班" get fixed icons, while other members load their photograph with a default
 * head image as fallback. convert then shows or hides the delete icon, score and checkbox
 * according to the mode and the kind of placeholder.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class SelectPeoplAdapter extends BaseRecyclerViewAdapter<ClubDetailBean, BaseViewHolder> {

    private int mode;//0 普通模式  1 删除成员模式 2 选择成员模式

    public SelectPeoplAdapter(List<ClubDetailBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_people_group;
    }

    @Override
    public void convert(BaseViewHolder holder, ClubDetailBean data, final int position) {
        ImageView image = (ImageView) holder.getView(R.id.iv_delet);
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        tv_number.setText(data.getScore()+"");
        holder.setText(R.id.item_menu_text, mData.get(position).getStudentName());
        // Placeholders are found by comparing the student name with equals, so a member whose name
        // equals one of these texts is drawn as a placeholder.
        if (mData.get(position).getStudentName().equals("添加成员")) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        } else if(mData.get(position).getStudentName().equals("全班")){
            holder.setImageResource(R.id.item_menu_logo,R.drawable.icon_all_img);
        }else {
            //加载图片头像
            String path = data.getPhotograph();
            ImageLoader.loadImage(mContext, path, R.drawable.icon_default_head, (ImageView) holder.getView(R.id.item_menu_logo));
        }
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        // Normal mode shows only the score, with no checkbox and no delete icon.
        if (mode == 0) {
            checkBox.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            tv_number.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            // Placeholder rows get neither a delete icon nor a score. Other rows show the delete
            // icon and the score.
            if(mData.get(position).getStudentName().equals("添加成员")){
                image.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
            }else if(mData.get(position).getStudentName().equals("全班")){
                image.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
            }else{
                image.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.VISIBLE);
            }
            checkBox.setVisibility(View.GONE);
        } else if (mode == 2) {
            // In select mode the "全班" tile hides every control. Every other tile, including
            // "添加成员", shows the checkbox and the score.
            if(mData.get(position).getStudentName().equals("全班")){
                image.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
            }else{
                image.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.VISIBLE);
            }
            // The checked state follows the bean's select flag on every bind, including rows whose
            // checkbox is hidden.
            if (data.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Each mode setter rebinds all rows, because every tile's controls depend on the mode.
     */
    public void setDeleteMode() {
        mode = 1;
        notifyDataSetChanged();
    }

    public void setSelectMode() {
        mode = 2;
        notifyDataSetChanged();
    }

    public void setNormalMode() {
        mode = 0;
        notifyDataSetChanged();
    }

}
