/*
 * Lists a user's evaluation records grouped under header rows and lets them select and revoke
 * some. initData asks the presenter for the records. onSuccess sorts them, then on an io thread
 * interleaves type 1 header entries with the records marked type 2, and hands the result to the
 * adapter on the main thread. Row taps and the select-all menu item toggle the select flag. The
 * revoke button sends the adapter's selected ids joined by commas, and onEmpty takes the reply as
 * success and reloads; onBackPressed then returns RESULT_OK if anything was revoked.
 */
package com.albevik.BSGrowthViewing.ui.schoolyard;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolyardRevokeAdapter;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.presenter.SchoolyardRevokePresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SchoolyardRevokeListActivity extends BaseActivity<SchoolyardHost.SchoolyardEvaluateView,SchoolyardRevokePresenter> implements SchoolyardHost.SchoolyardEvaluateView{

    private RecyclerView recyclerView;
    private SchoolyardRevokeAdapter revokeAdapter;
    private List<SchoolyardEvaluateBean> revokeList;
    /**
     * Set on the first successful revoke and never cleared, so leaving afterwards always reports
     * RESULT_OK.
     */
    boolean revoked;
    /**
     * Select-all state toggled by the menu item, separate from rows tapped by hand.
     */
    boolean selectAll;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolyard_revoke_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评价记录");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter.setParentView(loadingDialog, (View) findViewById(R.id.btn_revoke).getParent());
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(findViewById(R.id.btn_revoke));
        revokeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // revokeList is the same list passed to setData, so position indexes the combined
                // header and record entries.
                if(revokeList.get(position).isSelect()){
                    revokeList.get(position).setSelect(false);
                }else revokeList.get(position).setSelect(true);

                // The whole list is redrawn because the adapter is not told which item's flag
                // changed.
                revokeAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initData() {
        revokeList=new ArrayList<>();
        revokeAdapter=new SchoolyardRevokeAdapter(revokeList);
        recyclerView.setAdapter(revokeAdapter);

        presenter.loadRevoeList();

    }

    @Override
    protected void onViewClick(View v) {
        submitRevoke();
    }

    private void submitRevoke() {

        // Ids come from the adapter's selection joined with commas, so 12 and 15 give "12,15"; no
        // selection gives an empty string, which shows a toast instead of sending a request.
        String ids=collectSelectedIds();
        if(TextUtils.isEmpty(ids)){
            ToastUtils.show("未选择撤销内容");
            return;
        }

        presenter.revokeEvaluate(ids);
    }

    private String collectSelectedIds() {
        return TextUtils.join(",",revokeAdapter.getSelectedIds());
    }
    @Override
    public void onBackPressed() {
        // The toolbar's navigation button also goes through this override, so both ways out report
        // a revoke.
        if(revoked)setResult(RESULT_OK,getIntent());
        super.onBackPressed();

    }

    @Override
    public void onSuccess(List<SchoolyardEvaluateBean> t) {
        // Sorts in place by SchoolyardEvaluateBean's natural ordering; the grouped list keeps that
        // order.
        Collections.sort(t);
        // The whole list is emitted as a single item, so map runs once over it on an io thread.
        Observable.fromArray(new List[]{t}).map(new Function() {
            @Override
            public Object apply(Object o) {
                List<SchoolyardEvaluateBean> list=(List<SchoolyardEvaluateBean>) o;
                List<SchoolyardEvaluateBean> beanList=new ArrayList<>();
                Iterator<SchoolyardEvaluateBean> iterator=list.iterator();
                while (iterator.hasNext()){
                    SchoolyardEvaluateBean observer=iterator.next();
                    // a type 1 entry heads each group unless an equal one is already listed; the record itself follows as type 2
                    SchoolyardEvaluateBean bean=new SchoolyardEvaluateBean(observer.getId(),observer.getCreateTime(),observer.getScore(),observer.getMemberId(),observer.getMemberName(),observer.getItemId(),observer.getItemName(),1);
                    bean.setCreateTime(observer.getCreateTime());
                    // Duplicate detection depends on SchoolyardEvaluateBean.equals, and contains
                    // scans the entire list built so far, not just the previous group.
                    if(!beanList.contains(bean)){
                        beanList.add(bean);
                    }
                    // The original record object is reused and retyped, so entries of the
                    // presenter's list change as well.
                    observer.setType(2);
                    beanList.add(observer);
                }
                return beanList;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SchoolyardEvaluateBean>>() {
            @Override
            public void accept(List<SchoolyardEvaluateBean> t) {
                // The list is replaced on the main thread, after which row clicks and select-all
                // work on the grouped list.
                revokeList=t;
                revokeAdapter.setData(revokeList);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                // A failure while grouping is only logged, and the previous list stays shown.
                LogUtils.log(t.getMessage());
            }
        });

    }

    @Override
    public void onEmpty() {
        // The presenter's empty reply after revokeEvaluate is taken as success, and the list is
        // fetched again.
        ToastUtils.show("撤销成功");
        revoked=true;
        presenter.loadRevoeList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write,menu);
        // The shared write menu is reused: menu_added becomes the select-all button and save is
        // hidden.
        MenuItem selectAll=menu.findItem(R.id.menu_added);
        MenuItem save=menu.findItem(R.id.menu_save);
        selectAll.setIcon(R.drawable.select_btn);
        save.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_added:
                // The flag flips first and is then applied to every entry, header rows included.
                // If every row was selected by hand while selectAll was false, the first tap sets
                // it true and leaves all rows selected; only the second tap clears them.
                selectAll=!selectAll;
                for(int i=0;i<revokeList.size();i++){
                    revokeList.get(i).setSelect(selectAll);
                }
                revokeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
