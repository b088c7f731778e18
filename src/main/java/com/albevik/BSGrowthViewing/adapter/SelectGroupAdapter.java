/*
 * Shows club groups as tiles whose controls depend on a mode: normal, delete or select. The mode
 * setters change the field and rebind every row through notifyDataSetChanged, and convert reads
 * the mode to show or hide the delete icon, score and checkbox. A tile named "添加小组" acts as a
 * placeholder with its own icon and no delete icon in delete mode. Delete clicks go to the
 * listener registered through setOnDeleteClickListener.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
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

public class SelectGroupAdapter extends BaseRecyclerViewAdapter<ClubDetailBean, BaseViewHolder> {

    private int mode;//0 普通模式  1 删除小组模式 2 选择小组模式

    private OnDeleteClickListener deleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public SelectGroupAdapter(List<ClubDetailBean> mData) {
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
        holder.setText(R.id.item_menu_text, mData.get(position).getGroupName());
        final ClubDetailBean item = data;
        // The handler captures the bean and the position as of this bind, and reports that group
        // id and that index to the listener.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClickListener.onDelete(item.getGroupId(), position);
            }
        });
        // The empty check comes first, so a group without a name never matches the placeholder and
        // takes the image-loading branch.
        if (!TextUtils.isEmpty(data.getGroupName())&&data.getGroupName().equals("添加小组")) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        } else {
            //加载图片头像
            String path = "";
            ImageLoader.loadImage(mContext, path, R.drawable.icon_default_head, (ImageView) holder.getView(R.id.item_menu_logo));
        }
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        // Normal mode hides both the checkbox and the delete icon.
        if (mode == 0) {
            checkBox.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        } else if (mode == 1) {
            // In delete mode the placeholder tile hides both the delete icon and the score, while
            // real groups show both.
            if(mData.get(position).getGroupName().equals("添加小组")){
                image.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
            }else {
                image.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.VISIBLE);
            }
            checkBox.setVisibility(View.GONE);
        } else if (mode == 2) {
            // Select mode shows only the checkbox, checked from the bean's select flag.
            image.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            if (data.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Receives the group id and row index of the tile whose delete icon was clicked.
     */
    public interface OnDeleteClickListener {
        void onDelete(String groupId, int position);
    }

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
