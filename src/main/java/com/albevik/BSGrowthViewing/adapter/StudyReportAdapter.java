/*
 * Lists study report entries in a flexbox container, each item showing a course name beside either
 * a level or a personal score. The showLevel flag, chosen when the adapter is built, decides which
 * value fills the result field for every item, and no selection styling is applied.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudyReportBean;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class StudyReportAdapter extends FlexboxBaseAdapter<StudyReportBean> {

    /**
     * Fixed for the adapter's lifetime, because nothing here sets it again.
     */
    boolean showLevel;
    public StudyReportAdapter(List<StudyReportBean> b,boolean showLevel) {
        super(b);
        this.showLevel=showLevel;
    }


    @Override
    protected View createItemView(ViewGroup parent, int position, StudyReportBean info) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_course,parent,false);
        TextView name=view.findViewById(R.id.item_report_course_name);
        TextView result=view.findViewById(R.id.item_report_course_result);

        name.setText(info.getCourseName());
        // The plus binds tighter than the ternary, so the empty string is appended only to the
        // score (85 becomes "85"), while the level is passed as returned.
        result.setText(showLevel?info.getLevel():info.getPersonScore()+"");
        return view;
    }

}
