/*
 * Shows a revocation list that mixes date header rows and checkable record rows, chosen by each
 * entry's type. Record rows show either the school organization name or the evaluated object name,
 * depending on a flag, followed by the index and a signed absolute score. Checked state lives on
 * the entries, and getCheckedItems collects the checked record entries into a new list.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRevokeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EvaluationRevokeAdapter extends BaseRecyclerViewAdapter<EvaluationRevokeBean, BaseViewHolder> {
    public EvaluationRevokeAdapter(List<EvaluationRevokeBean> datas) {
        super(datas);
    }


    /**
     * The setter does not refresh the list, so rows that are already bound keep their old label
     * until they are bound again.
     */
    boolean useSchoolOrg;

    public void setUseSchoolOrg(boolean useSchoolOrg) {
        this.useSchoolOrg = useSchoolOrg;
    }

    // 11: date title row, 22: revocable record row
    @Override
    public int getItemType(int position) {
        // Type 1 maps to the header view type; every other type value, not only 2, becomes a
        // record row.
        return getItem(position).getType() == 1 ? 11 : 22;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 11 ?  R.layout.item_revoke_title: R.layout.item_revoke_content;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationRevokeBean item, int position) {
        switch (holder.getItemViewType()) {
            case 11:
                // Parses the T-separated timestamp and keeps only the year-month-day part for the
                // header.
                holder.setText(R.id.item_revoke_title_name, DateUtils.convertFormat(item.getEvaluationTime(),new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),new SimpleDateFormat("yyyy-MM-dd")));
                break;
            case 22:
                // Mark type 2 adds " -", type 1 adds " +" and other types add no sign. The number
                // is printed as its absolute value, so a stored negative does not double the
                // minus, e.g. mark type 2 with -3 shows " -3".
                if (useSchoolOrg)
                    holder.setText(R.id.item_revoke_checkbox, item.getSchoolOrganizationName()+" "+item.getEvaluationIndexName() + (item.getMarkType() == 2 ? " -" : item.getMarkType() == 1 ? " +" : "") + Math.abs(item.getEvaluationNumber()));
                else
                    holder.setText(R.id.item_revoke_checkbox, item.getEvaluationObjectName() +  " "+item.getEvaluationIndexName() + (item.getMarkType() == 2 ? " -" : item.getMarkType() == 1 ? " +" : "") + Math.abs(item.getEvaluationNumber()));
                // Checked state is read from the entry, so a recycled row shows its own entry's
                // state, not the previous row's checkbox.
                holder.setChecked(R.id.item_revoke_checkbox, item.isChecked());
                break;
        }
    }


    public List<EvaluationRevokeBean> getCheckedItems() {
        List<EvaluationRevokeBean> checkedItems = new ArrayList<>();
        for (EvaluationRevokeBean item : mData) {
            // Only type 2 entries count, so a checked header or an entry of any other type is
            // skipped. This is narrower than the view-type split, which treats every type other
            // than 1 as a record.
            if(item.getType()==2&&item.isChecked()) checkedItems.add(item);
        }
        return checkedItems;
    }
}
