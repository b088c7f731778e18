// Stand-in for ExcelPanel (cn.zhouchaoyuan.excelpanel, a two-way scrolling table view; not served by any
// reachable registry): the adapter base. T = top header item, L = left header item, M = cell item.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表格适配器：顶部表头一行、左侧表头一列、中间单元格（majorData.get(行).get(列)）。
 * 子类为三种格子分别创建和绑定 ViewHolder，并提供左上角的视图。
 */
public abstract class BaseExcelPanelAdapter<T, L, M> {

    protected Context mContext;
    private List<T> topData;
    private List<L> leftData;
    private List<List<M>> majorData;
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置全部数据并刷新表格。
     */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        if (panel != null) {
            panel.build();
        }
    }

    int getTopCount() {
        return topData == null ? 0 : topData.size();
    }

    int getLeftCount() {
        return leftData == null ? 0 : leftData.size();
    }

    public T getTopItem(int position) {
        return topData.get(position);
    }

    public L getLeftItem(int position) {
        return leftData.get(position);
    }

    /**
     * 第 verticalPosition 行、第 horizontalPosition 列的单元格数据，该行没有这一列时为 null。
     */
    public M getMajorItem(int verticalPosition, int horizontalPosition) {
        if (majorData == null || verticalPosition >= majorData.size()) {
            return null;
        }
        List<M> row = majorData.get(verticalPosition);
        return row == null || horizontalPosition >= row.size() ? null : row.get(horizontalPosition);
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }
}
