/*
 * Shows the detail rows of an evaluation report, using the same row layout as the summary list.
 * The type passed to the constructor stays fixed for the adapter's life. With 1, a row shows the
 * class name plus a visible member name. With 2 or any other value it shows the index name and
 * hides the member name.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportTanyaBean;

import java.util.List;

/**
 * @desc：探雅详细
 *
 */

public class TanyaPersonalStatementDetailAdapter  extends BaseRecyclerViewAdapter<AnalysisReportTanyaBean, BaseViewHolder> {


    int type=1;//1,指标，2班级，3学生

    public TanyaPersonalStatementDetailAdapter(List<AnalysisReportTanyaBean> list,int type) {
        super(list);
        this.type=type;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_tanya_personal_statement;
    }

    @Override
    public void convert(BaseViewHolder holder, AnalysisReportTanyaBean item, int i) {
        holder.setText(R.id.item_tanya_personal_statement_number, item.getIndexNum() + "");
        TextView mTvName= holder.getView(R.id.item_tanya_personal_statement_name);
        TextView mTvStudentName= holder.getView(R.id.item_tanya_personal_statement_studentName);
        // Type 1 is the only case that fills and shows the member field; types 2 and any other
        // value bind identically.
        if (type==1){
            mTvStudentName.setVisibility(View.VISIBLE);
            mTvName.setText(item.getClassName());
            mTvStudentName.setText(item.getMemberName());
        }else if (type==2){
            mTvName.setText(item.getIndexName());
            mTvStudentName.setVisibility(View.GONE);
        }else {
            mTvName.setText(item.getIndexName());
            mTvStudentName.setVisibility(View.GONE);
        }
        holder.setText(R.id.item_tanya_personal_statement_count, item.getEvaluationCount() + "");
    }
}
