/*
 * Drives an ExcelPanel grid with a left column of period labels, a top row of weekday labels and a
 * body of CourseTableBean cells. setData hands all three lists to the base adapter's setAllData.
 * getLeftItem, getTopItem and getMajorItem then read from that data when rows, headers and cells
 * bind. The top-left corner is a fixed 节次 label. Cell taps reach the optional OnItemClickListener
 * with row, column and bean.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;

import java.util.List;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

/**
 * <p>
 *     课程表适配器：顶部为星期，左侧为节次，单元格为课程
 * </p>
 * content.get(节次).get(星期) is the cell at that row and column.
 */
public class CourseTableAdapter extends BaseExcelPanelAdapter<String, String, CourseTableBean> {

    /**
     * Optional; while it is null, cell taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public CourseTableAdapter(Context context) {
        super(context);
    }

    /**
     * 设置课表数据并刷新
     *
     * @param leftCourse 左侧节次
     * @param topWeek    顶部星期
     * @param content    每个节次一行的课程
     */
    public void setData(List<String> leftCourse, List<String> topWeek, List<List<CourseTableBean>> content) {
        // Rows of content line up with leftCourse and columns with topWeek by index.
        setAllData(leftCourse, topWeek, content);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Every holder is a BaseViewHolder, which is what the casts in the bind methods rely on.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_table_cell, parent, false));
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, final int verticalPosition, final int horizontalPosition) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Looks up the bean at row verticalPosition and column horizontalPosition.
        final CourseTableBean bean = getMajorItem(verticalPosition, horizontalPosition);
        // 没有课的格子为空白
        if (bean == null || TextUtils.isEmpty(bean.getCourseId())) {
            viewHolder.setText(R.id.item_course_table_cell_course, "");
            viewHolder.setText(R.id.item_course_table_cell_class, "");
            // Both branches set text and background, so a recycled cell never keeps a previous
            // course's colour.
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.setText(R.id.item_course_table_cell_course, bean.getCourseName());
            viewHolder.setText(R.id.item_course_table_cell_class, bean.getSchoolOrganizationName());
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.course_table_cell));
        }
        // The listener is replaced on every bind and captures this cell's bean. An empty-course
        // bean that is non-null still reaches the listener; only a null cell is skipped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && bean != null) {
                    onItemClickListener.onItemClick(verticalPosition, horizontalPosition, bean);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_table_top, parent, false));
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).setText(R.id.item_course_table_title, getTopItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_table_left, parent, false));
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).setText(R.id.item_course_table_title, getLeftItem(position));
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated with a null parent because the corner view has none yet; the layout root's
        // layout_ attributes are therefore ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_table_top, null);
        ((TextView) view.findViewById(R.id.item_course_table_title)).setText("节次");
        return view;
    }

    /**
     * 单元格点击
     */
    public interface OnItemClickListener {
        /**
         * Receives the row index, the column index and the cell's bean, which may describe an
         * empty course.
         */
        void onItemClick(int verticalPosition, int horizontalPosition, CourseTableBean courseTableBean);
    }
}
