// Stand-in for ExcelPanel (cn.zhouchaoyuan.excelpanel, a two-way scrolling table view; not served by any
// reachable registry): a plain grid that scrolls both ways, built from the adapter's holders.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 表格视图：第一行是左上角视图和顶部表头，之后每行是左侧表头和该行的单元格。
 * 整个表格可上下、左右滚动。
 */
public class ExcelPanel extends FrameLayout {

    private final LinearLayout table;
    private BaseExcelPanelAdapter adapter;

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        build();
    }

    /**
     * 按适配器当前的数据重建表格。
     */
    void build() {
        // This stub creates and binds every header and cell view up front into nested
        // LinearLayouts on each build, with nothing recycled. The ExcelPanel library instead shows
        // the table through RecyclerViews, which bind cells as they scroll into view.
        table.removeAllViews();
        if (adapter == null || adapter.getTopCount() == 0 && adapter.getLeftCount() == 0) {
            return;
        }
        LinearLayout header = newRow();
        header.addView(adapter.onCreateTopLeftView());
        for (int column = 0; column < adapter.getTopCount(); column++) {
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(header, 0);
            adapter.onBindTopViewHolder(holder, column);
            header.addView(holder.itemView);
        }
        for (int row = 0; row < adapter.getLeftCount(); row++) {
            LinearLayout line = newRow();
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(line, 0);
            adapter.onBindLeftViewHolder(left, row);
            line.addView(left.itemView);
            for (int column = 0; column < adapter.getTopCount(); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(line, 0);
                adapter.onBindCellViewHolder(cell, row, column);
                line.addView(cell.itemView);
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
