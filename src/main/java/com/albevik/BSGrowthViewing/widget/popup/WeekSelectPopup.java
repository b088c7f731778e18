/*
 * Fills a ListPopupWindow with TermManager's week list, with click highlighting on, and marks the
 * entry whose week number equals the current week's. The typed listener setter wraps the base
 * position listener: it closes the popup first, then maps the clicked position back to the
 * WeekBean in the same list.
 */
package com.albevik.BSGrowthViewing.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.listener.ItemClickListener;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.List;

/**
 * 周次选择弹窗：列出当前学期的周次（最近的在前），当前周高亮；点选后回调该周并关闭
 */
public class WeekSelectPopup extends ListPopupWindow<WeekBean> {

    /**
     * Kept so the click callback reads the same list passed to setData. Positions match because
     * setData copies the items in order.
     */
    private final List<WeekBean> weeks;

    public WeekSelectPopup(Context context, float widthRatio, float heightRatio) {
        super(context, widthRatio, heightRatio);
        weeks = TermManager.getInstance().getWeekList();
        setData(weeks);
        setGravity(Gravity.CENTER);
        setSelectable(true);
        WeekBean current = TermManager.getInstance().getCurrentWeek();
        // No current week, or no entry with a matching week number, leaves every row
        // unhighlighted.
        if (current != null) {
            for (int i = 0; i < weeks.size(); i++) {
                if (weeks.get(i).getWeekNo() == current.getWeekNo()) {
                    setSelectPosition(i);
                    break;
                }
            }
        }
    }

    public void setOnItemClickListener(final ItemClickListener<WeekBean> listener) {
        setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is closed before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(weeks.get(position), position);
                }
            }
        });
    }
}
