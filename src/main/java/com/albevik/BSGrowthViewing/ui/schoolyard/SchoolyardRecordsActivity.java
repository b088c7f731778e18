/*
 * Shows a report table of students' item scores and totals, under a header that sorts by any
 * column. initData asks the presenter for the records. onSuccess stores them, builds one clickable
 * header cell per item score of the first record plus a total cell, and fills the adapter. Each
 * header cell's view id is its column index, so a tap reaches onViewClick and sortBy, which
 * reorders records in place, remembers column and direction, redraws the header icons and rebinds
 * the adapter. Tapping a row opens SchoolyardRecordDetailActivity for that student.
 */
package com.albevik.BSGrowthViewing.ui.schoolyard;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolyardRecordAdapter;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardItemScore;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.presenter.SchoolyardRecordsPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SchoolyardRecordsActivity extends BaseActivity<SchoolyardHost.SchoolyardView, SchoolyardRecordsPresenter>
    implements SchoolyardHost.SchoolyardView {


    /**
     * Holds the generated header cells; updateSortIcons casts every child to FrameLayout.
     */
    LinearLayout sortHeader;

    RecyclerView recyclerView;

    List<SchoolyardBean> records;
    SchoolyardRecordAdapter adapter;

    /**
     * -1 matches no header id, so the first tap on any column sorts it with ascending set to true.
     */
    int sortColumn = -1;
    /**
     * When true, compareBeans puts higher values first and the sorted column shows asc_btn; each
     * repeat tap on the same column flips it.
     */
    boolean ascending = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolyard_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("查看报表");

        sortHeader = (LinearLayout) findView(R.id.ll_container);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();

        presenter.setParentView(loadingDialog, findView(R.id.ll_schoolyard_records));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Uses adapter, so initData must already have created it.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SchoolyardBean recordBean= adapter.getItem(position);
                Bundle bundle=new Bundle();
                // Passes the keys that SchoolyardRecordDetailActivity reads in handleIntent.
                bundle.putString("studentId",recordBean.getMemberId());
                bundle.putString("studentName",recordBean.getMemberName());
                openActivity(SchoolyardRecordDetailActivity.class, bundle);


            }
        });
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        adapter = new SchoolyardRecordAdapter(records);
        recyclerView.setAdapter(adapter);

        presenter.loadSchoolyardRecords();
    }


    @Override
    protected void onViewClick(View v) {
        LogUtils.log("------------->" + v.getId() + "<-------------------------点击");
        // The views registered through setOnClick here are the header cells, whose ids run from 0
        // up to the item count.
        sortBy((v.getId()));
    }

    /**
     * Sorts the same records list the adapter holds, and setData afterwards redraws the new order.
     * Tapping column 1 twice sets ascending to true on the first tap, then flips it to false and
     * reverses the order on the second.
     */
    private void sortBy(int column) {
        if (sortColumn == column) {
            ascending = !ascending;
        } else {
            ascending = true;
        }
        Collections.sort(records, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return this.compareBeans((SchoolyardBean) o1, (SchoolyardBean) o2);
            }

            public int compareBeans(SchoolyardBean a, SchoolyardBean b) {
                int ret;
                // the column after the last item score is the total
                if (column == a.getItemScorList().size()) {
                    // With ascending true the larger value gets -1, so totals 80, 95 and 70 come
                    // out as 95, 80, 70; with ascending false they come out as 70, 80, 95. Equal
                    // values return 0, and Collections.sort is stable, so ties keep their current
                    // order.
                    if (a.getTotalPoints() == b.getTotalPoints())
                        ret = 0;
                    else if (ascending) {
                        ret = a.getTotalPoints() > b.getTotalPoints() ? -1 : 1;
                    } else {
                        ret = a.getTotalPoints() < b.getTotalPoints() ? -1 : 1;
                    }
                } else {
                    // Reads the same index from both records, so every record needs at least
                    // column+1 item scores, matching the header built from the first record.
                    SchoolyardItemScore itemScore1=a.getItemScorList().get(column);
                    SchoolyardItemScore itemScore2=b.getItemScorList().get(column);
                    if(itemScore1.getScore()==itemScore2.getScore()) ret=0;
                    else if(ascending){
                        ret=itemScore1.getScore()>itemScore2.getScore()?-1:1;
                    }else {
                        ret=itemScore1.getScore()<itemScore2.getScore()?-1:1;
                    }

                }
                return ret;
            }
        });
        // Set after sorting so the next tap on this column is recognised as a repeat;
        // updateSortIcons then reads the new ascending value.
        sortColumn = column;
        updateSortIcons(column);
        adapter.setData(records);
    }

    /**
     * Expects every child of sortHeader to be a FrameLayout with the label TextView first, as
     * createHeaderCell builds it. Only the sorted column shows asc_btn, and only while ascending is
     * true: with 4 cells and column 2, cell 2 shows asc_btn (desc_btn once reversed) and the rest
     * show desc_btn.
     */
    private void updateSortIcons(int column) {
        int size = sortHeader.getChildCount();

        for (int i = 0; i < size; i++) {
            FrameLayout frameLayout = (FrameLayout) sortHeader.getChildAt(i);
            TextView textView = (TextView) frameLayout.getChildAt(0);

            textView.setCompoundDrawables(null, null, getSortDrawable(i != column || !ascending), null);

        }
    }


    @Override
    public void onSuccess(List<SchoolyardBean> t) {
        // The presenter's list replaces the adapter's initial empty list, and sortBy sorts this
        // list from now on.
        records = t;
        addScoreHeaders();
        adapter.setData(records);
    }

    private void addScoreHeaders() {
        // A null or empty result adds no header cells, so there is nothing to tap for sorting.
        if(records==null||records.size()==0)
            return;

        // Column names and count come from the first record only.
        List<SchoolyardItemScore> itemScores=records.get(0).getItemScorList();
        int padding = DimenUtils.dp2px(8.0F);
        // One desc_btn drawable instance is shared by every new cell until updateSortIcons gives
        // each cell its own.
        Drawable drawable = getSortDrawable(true);

        for (int i = 0; i < itemScores.size(); i++) {
            FrameLayout frameLayout = createHeaderCell(padding, drawable, i, itemScores.get(i).getItemName());
            sortHeader.addView(frameLayout);
        }

        // The total cell's id equals the item count, which compareBeans treats as the total
        // column.
        FrameLayout frameLayout = createHeaderCell(padding, drawable, itemScores.size(), "总分");
        sortHeader.addView(frameLayout);
    }

    @NonNull
    private FrameLayout createHeaderCell(int padding, Drawable drawable, int id, String name) {
        FrameLayout frameLayout = new FrameLayout(this);
        // This id is the column index that onViewClick passes to sortBy.
        frameLayout.setId(id);
        // Zero width with weight 1 splits the header row evenly across all cells.
        LinearLayout.LayoutParams fParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        fParams.weight = 1;
        frameLayout.setLayoutParams(fParams);
        frameLayout.setPadding(0, padding, 0, padding);

        TextView textView = new TextView(this);
        FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(tParams);
        textView.setTextSize(13);
        textView.setText(name);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawables(null, null, drawable, null);
        frameLayout.addView(textView);

        // Registering the cell routes its clicks to onViewClick.
        setOnClick(frameLayout);
        return frameLayout;
    }

    private Drawable getSortDrawable(boolean descend) {
        int icon = descend ? R.drawable.desc_btn : R.drawable.asc_btn;
        Drawable drawable = getResources().getDrawable(icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


}
