/*
 * Shows contacts, each row with a name, a role line and a circular photo loaded from the contact's
 * photo URL.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class ContactsAdapter extends BaseRecyclerViewAdapter<ContactsBean,BaseViewHolder> {
    public ContactsAdapter(List<ContactsBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contacts;
    }

    @Override
    public void convert(BaseViewHolder helper, ContactsBean item, int postion) {
        helper.setText(R.id.tv_name,item.getName());
        // Only a null remark falls back to the 学生 label; an empty remark shows as blank.
        helper.setText(R.id.tv_zhiwu,item.getRemark()==null?"学生":item.getRemark());
        // The iv_img view is cast to CircleImageView, so the layout must declare it as one or
        // binding throws ClassCastException.
        ImageLoader.loadCircle(mContext,item.getPhotoUrl(),(CircleImageView)helper.getView(R.id.iv_img));
    }
}
