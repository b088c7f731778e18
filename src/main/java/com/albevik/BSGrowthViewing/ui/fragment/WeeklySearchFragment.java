/*
 * Reuses the paged list, read marking and item handling of WeeklyOverviewFragment, but queries the
 * current term by keyword instead of by week. It shows the search box found in the shared list
 * layout. Nothing loads until a non-empty keyword is submitted, and each new search starts again
 * at page 1.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.SearchView;

import java.util.List;

/**
 * 周报查询：按标题、内容或作者在本学期的周报中查找（分页）。点一项标为已读并交给 WeeklyListener 查看。
 * 列表、分页和标为已读同周报查阅；按关键字而不按周次取，输入关键字后才加载。
 */
public class WeeklySearchFragment extends WeeklyOverviewFragment {

    SearchView searchView;

    TermBean term;
    String searchName;

    public static WeeklySearchFragment newInstance() {
        return new WeeklySearchFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = findView(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once here and used by setFilter, so every search uses the term that was current
        // when the fragment was set up.
        term = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String searchKey) {
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                pageIndex = 1;
                searchName = searchKey;
                loadWeeklys();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setFilter(WeeklyRequest request) {
        // Replaces the week filter entirely, which matters because this fragment is created
        // without a week.
        request.setTermId(term.getTermId());
        request.setSearchName(searchName);
    }

    @Override
    public void onSuccess(BaseBean<List<WeeklyBean>> weeklyBean) {
        // Worked out before super runs, since a null reply is a mark-read success rather than a
        // result page.
        boolean firstPage = weeklyBean != null && pageIndex == 1;
        super.onSuccess(weeklyBean);
        if (firstPage && weeklies.isEmpty()) {
            ToastUtils.show("没有找到相关周记");
        }
    }
}
