/*
 * Paging data: the requested page index and page size, plus the total row count and total page
 * count.
 */
package com.albevik.BSGrowthViewing.bean.custom;

/**
 * 分页信息
 */
public class PagerInfo {

    /**
     * 页码
     */
    int PageIndex ;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * The size defaults to 20 rows per page, and the index starts at 0 unless it is set.
     */
    int PageSize = 20;
    /**
     * 总条数
     */
    int RowCount;

    /**
     * 总页数
     */
    int TotalPages;

    public int getRowCount() {
        return RowCount;
    }

    public void setRowCount(int rowCount) {
        this.RowCount = rowCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        this.TotalPages = totalPages;
    }
}
