/*
 * Binds SbaListBean activities into item_active cards and decides, by mode and by item, which
 * action buttons appear. The constructor reads the last stored UserBean through LitePal to get the
 * current user id, which canManage compares with each item's creator. Mode 975 shows the
 * participant count and leader line and applies its own update and manage rules, mode 646 relabels
 * the update button and hides manage, and any other mode skips the button switch.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.RoundOrRectangleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SbaTeachAdapter extends BaseRecyclerViewAdapter<SbaListBean,BaseViewHolder> {

    /**
     * Holds only until the constructor overwrites it with the given mode.
     */
    int mode=975;
    /**
     * Not assigned anywhere in this class; while it is false, the join view is shown on every row.
     */
    boolean locked;
    String userId;

    public SbaTeachAdapter(List<SbaListBean> mData, int mode) {
        super(mData);
        this.mode=mode;
        // A UserBean must already be saved before this adapter is built, since getUserId is called
        // directly on the findLast result.
        userId=DataSupport.findLast(UserBean.class).getUserId();
    }

    @Override
    public int getLayoutId(int viewType){
        return R.layout.item_active;
    }

    @Override
    public void convert(BaseViewHolder holder, SbaListBean item, int position){
        RoundOrRectangleImageView roundOrRectangleImageView= (RoundOrRectangleImageView) holder.getView(R.id.item_active_logo);
        // Mode 935 uses theme_activity as the fallback image; every other mode uses
        // img_defaultpicture.
        int resId=mode==935?R.drawable.theme_activity:R.drawable.img_defaultpicture;
        ImageLoader.loadImage(mContext,item.getLogo(),resId,roundOrRectangleImageView);
        holder.setText(R.id.item_active_title,item.getActivityName());
        // Shows declared over allowed people, so 3 declared of 20 gives "3/20"; the next line
        // shows it only in mode 975.
        holder.setText(R.id.item_active_number,item.getDeclarationNumber()+"/"+item.getPeopleNumber());
        holder.setVisible(R.id.item_active_number,mode==975);
        holder.setText(R.id.item_active_principal,"负责教师:"+item.getLeaderStr());
        // The leader line needs both a non-empty leader string and mode 975.
        holder.setVisible(R.id.item_active_principal,!TextUtils.isEmpty(item.getLeaderStr())&&mode==975);
        holder.setText(R.id.item_active_time, DateUtils.formatDate(item.getBeginDate())+"~"+DateUtils.formatDate(item.getEndDate()));
        holder.setText(R.id.item_active_description,TextUtils.isEmpty(item.getRemark())?"创建活动的负责人貌似没有添加描述":item.getRemark());
        //设置item点击
        holder.addOnClickListener(R.id.item_active_update);
        // Both button ids are registered for child clicks on every bind, even when the switch
        // below hides them.
        holder.addOnClickListener(R.id.item_active_manage);
        View updateView=holder.getView(R.id.item_active_update);
        View manageView=holder.getView(R.id.item_active_manage);
        holder.setVisible(R.id.item_active_join,!locked);
        switch (mode){
            case 975:
                if (canManage(item)){
                    // In mode 975 a manageable item shows update only while the declared count is
                    // 0, and shows manage only when getIsStart is 1 and getIsLate is not 1.
                    updateView.setVisibility(item.getDeclarationNumber()==0?View.VISIBLE:View.GONE);
                    manageView.setVisibility(item.getIsStart()==1&&item.getIsLate()!=1 ?View.VISIBLE:View.GONE);
                }else {
                    updateView.setVisibility(View.GONE);
                    manageView.setVisibility(View.GONE);
                }
                break;
            case 646:
                holder.setText(R.id.item_active_update,"删除");
                manageView.setVisibility(View.GONE);
                if (canManage(item)){
                    // In mode 646 the update button, relabelled 删除, stays visible to managers only
                    // while getIsStart is not 1.
                    updateView.setVisibility(item.getIsStart()==1 ? View.GONE:View.VISIBLE);
                }else {
                    updateView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * True when the current user created the item or the item's getManager value equals 1.
     */
    public boolean canManage(SbaListBean item){
        return userId.equals(item.getCreateUserId()) || item.getManager() == 1;
    }
}
