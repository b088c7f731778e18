/*
 * Shows a list of the current user's evaluation records and lets the user pick some and revoke
 * them. The list request is built from intent extras, the current term and the last saved user,
 * and is sent through the presenter. onResult separates the answers by request type: the list
 * answer is sorted and grouped by date on an io thread, then handed to the adapter on the main
 * thread; a successful revoke answer reloads the list. Row clicks and the toolbar toggle flip the
 * select flag on the shared rows, and collectSelectedIds later reads that flag to build the
 * comma-joined ids sent for revoking.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.LifePracticeRevokeAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LifePracticeRevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.LifePracticeRevokeRoot;
import com.albevik.BSGrowthViewing.bean.response.RevokeBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateIndex;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthPositionHost;
import com.albevik.BSGrowthViewing.presenter.RevokePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LifePracticeRevokeActivity extends BaseActivity<GrowthPositionHost.GrowthPositionView, RevokePresenter> implements GrowthPositionHost.GrowthPositionView {

    /**
     * Set after any revoke answer with code 0, so that onBackPressed reports a result to the
     * caller.
     */
    boolean revoked;
    List<RevokeBean> revokeBeans = new ArrayList<>();
    TermBean term;
    UserBean user;
    private RecyclerView recyclerView;
    private List<LifePracticeRevokeRoot> dataList;
    private LifePracticeRevokeAdapter mAdapter;
    private int activityType;
    private int researchType;
    /**
     * Rebuilt on every collectSelectedIds call and holds every row left unselected, header rows
     * included.
     */
    List<LifePracticeRevokeRoot> unselectedItems;

    /**
     * State of the toolbar select-all toggle. Ticking rows one by one does not change it, so after
     * manual changes the next tap flips it and applies the new value to every content row.
     */
    boolean allSelected;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityType = bundle.getInt("activityType");
            // If there are no extras, both types stay 0 and are sent as 0 in the list request; the
            // research type is read from the key "reasearchType" exactly as written.
            researchType = bundle.getInt("reasearchType");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revoke;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评价记录");
        term = TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        dataList = new ArrayList<>();
        mAdapter = new LifePracticeRevokeAdapter(dataList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        MenuItem menuAdded = menu.findItem(R.id.menu_added);
        MenuItem menuSave = menu.findItem(R.id.menu_save);
        menuAdded.setIcon(R.drawable.select_btn);
        menuSave.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_added:
                allSelected = !allSelected;
                // Only content rows take the flag. For example, with rows [header, a, b] where a
                // is ticked, a first tap sets allSelected to true and ticks both a and b.
                for (LifePracticeRevokeRoot data : dataList) if (data.getType() == 22) data.setSelect(allSelected);
                mAdapter.setData(dataList);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The revoke button is routed through onViewClick, which is the only place a revoke
        // request is sent.
        setOnClick(findViewById(R.id.btn_revoke));
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LifePracticeRevokeRoot root = mAdapter.getItem(position);
                // only content rows (type 22) can be selected, date headers (type 11) cannot
                if (root.getType() == 22) {
                    root.setSelect(!root.isSelect());
                }
                // Header rows also go through updateItem, but their data is unchanged.
                mAdapter.updateItem(position, root);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (revoked) {
            // -1 is Activity.RESULT_OK, returned together with the intent that started this
            // screen.
            setResult(-1, getIntent());
        }
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        loadRevokeList();
    }

    /**
     * 加载撤销指标列表
     */
    private void loadRevokeList() {
        LifePracticeRevokeRequest request = new LifePracticeRevokeRequest();
        request.setResearchActivityType(activityType);
        // term comes from initView and user from initData; if either is null, the getter call
        // throws.
        request.setTermId(term.getTermId());
        request.setUserId(user.getUserId());
        request.setResearchType(researchType);
        // 173 tags this request so that onResult can tell a list answer from a revoke answer,
        // which is tagged 174.
        presenter.getLifePractics(request, 173);


    }

    @Override
    protected void onViewClick(View v) {
        LifePracticeRevokeRequest request = new LifePracticeRevokeRequest();
        // An empty join result means that no row has its select flag set.
        if (TextUtils.isEmpty(collectSelectedIds())) {
            ToastUtils.show("未选择撤销指标!");
        } else {
            request.setContentIds(collectSelectedIds());
            presenter.revoikeLifePractice(request, 174);

        }

    }

    /**
     * 归集选择的评价指标内容
     */
    private String collectSelectedIds() {
        // For example, rows a and c selected out of [header, a, b, c] give "a,c", and header and b
        // go into unselectedItems.
        unselectedItems = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (LifePracticeRevokeRoot tree : dataList) {
            if (tree.isSelect()) {
                ids.add(tree.getId());
            } else {
                unselectedItems.add(tree);
            }
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(Object result, int type) {
        if (type == 173) {
            // This local list shadows the field. The field is replaced only in the main-thread
            // subscriber, so the adapter never sees a list that is still being built.
            List<LifePracticeRevokeRoot> dataList = (List<LifePracticeRevokeRoot>) ((BaseBean) result).getTarget();
            // The order comes from LifePracticeRevokeRoot's own compareTo.
            Collections.sort(dataList);

            // group the records by date: a date header row (type 11) before the first record of each day
            Observable.fromArray(dataList).map(new Function<List<LifePracticeRevokeRoot>, List<LifePracticeRevokeRoot>>() {
                @Override
                public List<LifePracticeRevokeRoot> apply(List<LifePracticeRevokeRoot> data) {
                    List<LifePracticeRevokeRoot> childData = new ArrayList<>();
                    List<String> archivedDate = new ArrayList<>();
                    for (final LifePracticeRevokeRoot item : data) {
                        // The header row copies the id, fields and creation time of the first
                        // record of its day.
                        LifePracticeRevokeRoot tree1 = new LifePracticeRevokeRoot(item.getId(), item.getStudentId(), item.getStudentName(), item.getCommentType(), item.getResearchType(), item.getDescription());
                        tree1.setCreateTime(item.getCreateTime());
                        tree1.setType(11);
                        // archivedDate keeps every date seen so far, so each formatted date gets a
                        // single header even if records from the same day are not next to each
                        // other.
                        if (!archivedDate.contains(DateUtils.formatDate(item.getCreateTime()))) {
                            archivedDate.add(DateUtils.formatDate(item.getCreateTime()));
                            childData.add(tree1);
                        }
                        item.setType(22);
                        // The total is computed once here, so the row can show it without summing
                        // again.
                        item.setTotalStars(sumStars(item.getIndexList()));
                        childData.add(item);
                    }
                    return childData;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LifePracticeRevokeRoot>>() {
                        @Override
                        public void accept(List<LifePracticeRevokeRoot> items) {
                            LifePracticeRevokeActivity.this.dataList = items;
                            mAdapter.setData(LifePracticeRevokeActivity.this.dataList);

                            updateEmptyState();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Errors are only logged; the previous list and its empty state stay
                            // as they were.
                            LogUtils.log(throwable.getMessage());
                        }
                    });
        } else {
            // Any type other than 173 is treated as the answer to a revoke request.
            BaseBean baseBean = (BaseBean) result;
            // A non-zero code leaves the list and the revoked flag unchanged and shows no message.
            if (baseBean.getCode() == 0) {
                ToastUtils.show("撤销成功");
                revoked = true;
                //刷新页面
                loadRevokeList();
            }
        }


    }

    /**
     * 更新空状态
     * */
    private void updateEmptyState() {
        // Header rows are added only together with a record, so a non-empty list always holds at
        // least one record.
        if(dataList.size()>0) showContent();
        else showEmpty();
    }

    /**
     * 求一个指标的星星总数
     */
    private int sumStars(List<StudiesEvaluateIndex> indexBeans) {
        // A null index list counts as 0 stars. For example, indexes with 3 and 2 stars give 5.
        int result = 0;
        if (indexBeans != null) {
            for (StudiesEvaluateIndex index : indexBeans) {
                result += index.getStars();
            }
        }
        return result;
    }

}
