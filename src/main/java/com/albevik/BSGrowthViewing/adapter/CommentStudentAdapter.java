/*
 * Lists students to be commented on, each row with a circular photo from getZP and a name from
 * getXM; the base adapter calls convert per bound row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     评语学生item
 * </p>
 *
 */

public class CommentStudentAdapter extends BaseRecyclerViewAdapter<CommentStudentBean, BaseViewHolder> {
    public CommentStudentAdapter(List<CommentStudentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comment_student;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentStudentBean item, int postion) {
        CircleImageView imageView=helper.getView(R.id.item_comment_student_head);
        // Uses loadCircle with mContext and passes no fallback drawable.
        ImageLoader.loadCircle(mContext,item.getZP(),imageView);
        helper.setText(R.id.item_comment_student_name,item.getXM());
    }
}
