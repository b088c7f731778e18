/*
 * Lists evaluation counts with one row per entry, showing its number, a name and its evaluation
 * count. The name column depends on type. With 1 it shows the index name, with 2 the class name,
 * and with anything else the member name. Type starts at 1 and changes only through
 * setDataWithType, which also replaces the rows.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportTanyaBean;

import java.util.List;

/**
 * @desc：探雅个人声明
 *
 */

public class TanyaPersonalStatementAdapter  extends BaseRecyclerViewAdapter<AnalysisReportTanyaBean, BaseViewHolder> {

    int type=1;//1,指标，2班级，3学生

    public TanyaPersonalStatementAdapter(List<AnalysisReportTanyaBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_tanya_personal_statement;
    }

    @Override
    public void convert(BaseViewHolder holder, AnalysisReportTanyaBean item, int i) {
        holder.setText(R.id.item_tanya_personal_statement_number, item.getIndexNum() + "");
       TextView mTvName= holder.getView(R.id.item_tanya_personal_statement_name);
        // The separate student-name field of the shared row layout is hidden on every bind; only
        // the single name column carries text here.
        holder.setVisible(R.id.item_tanya_personal_statement_studentName,false);
       if (type==1){
           mTvName.setText(item.getIndexName());
       }else if (type==2){
           mTvName.setText(item.getClassName());
       }else {
           mTvName.setText(item.getMemberName());
       }
        holder.setText(R.id.item_tanya_personal_statement_count, item.getEvaluationCount() + "");
    }

    /**
     * type is assigned before setData, so the rows rebound by the refresh use the new column
     * choice.
     */
    public void setDataWithType(@NonNull List<AnalysisReportTanyaBean> list,int type) {
        this.type=type;
        super.setData(list);
    }

}
