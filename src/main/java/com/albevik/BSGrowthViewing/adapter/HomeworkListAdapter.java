/*
 * Binds the teacher's homework list: course, content, a per-class completion summary, deadline and
 * attachment thumbnails. bindAttachments is a package-level static helper that
 * HomeworkListForStudentAdapter also calls. Both lists therefore show attachments in the same
 * three-column grid and report taps the same way through AttachmentListListener.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.listener.AttachmentListListener;

import java.util.List;

/**
 * <p>
 *     作业列表（老师）：课程、内容、各班完成情况、截止时间和附件
 * </p>
 * A tap on an attachment hands the row's attachment list and the tapped index to the listener.
 */
public class HomeworkListAdapter extends BaseRecyclerViewAdapter<HomeworkBean, BaseViewHolder> {

    /**
     * Read when each row binds and captured by that row's attachment adapter, so it must be set
     * before data is shown; rows bound earlier keep the listener they got.
     */
    private AttachmentListListener listener;

    public HomeworkListAdapter(List<HomeworkBean> data) {
        super(data);
    }

    public void setListener(AttachmentListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeworkBean item, int position) {
        holder.setText(R.id.tv_course, item.getCourseName());
        holder.setText(R.id.tv_content, item.getContent());
        // Builds one line per class, separated by newlines, with the getYwc count after 已完成 and
        // the getWwc count after 未完成, for example A班\t\t已完成30人\t\t未完成2人.
        StringBuilder classes = new StringBuilder();
        // A null list leaves the class text empty.
        if (item.getClassAssignmentStateList() != null) {
            for (CourseClassBean bean : item.getClassAssignmentStateList()) {
                if (classes.length() > 0) {
                    classes.append("\n");
                }
                classes.append(bean.getOrganizationName()).append("\t\t已完成").append(bean.getYwc())
                        .append("人\t\t未完成").append(bean.getWwc()).append("人");
            }
        }
        holder.setText(R.id.tv_class, classes.toString());
        holder.setText(R.id.tv_time, "截止:" + DateUtils.formatDateTime(item.getDeadLine()));
        bindAttachments(mContext, (RecyclerView) holder.getView(R.id.rv_attachment), item.getAttachmentList(), listener);
    }

    /**
     * 附件缩略图，三列
     */
    static void bindAttachments(Context context, RecyclerView recyclerView,
                                final List<Attachment> attachments, final AttachmentListListener listener) {
        // Hidden when the list is null or empty, while the grid and adapter are still set up
        // below.
        recyclerView.setVisibility(attachments == null || attachments.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The list is passed to PhotoAdapter as is, even when null.
        PhotoAdapter photoAdapter = new PhotoAdapter(attachments);
        photoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // Called on a thumbnail tap with the row's full list and the tapped index, so
                    // tapping the second thumbnail passes index 1.
                    listener.onAttachmentsChanged(attachments, position);
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }
}
