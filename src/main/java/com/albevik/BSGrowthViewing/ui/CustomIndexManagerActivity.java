/*
 * Lists the current user's custom indexes for one evaluation type in a four-column grid and
 * deletes them on request. initData creates the adapter and asks the presenter for the indexes. A
 * tap selects one item and shows the "确定" menu item. Choosing that menu item, or long-pressing an
 * item, asks for confirmation before deleteIndex calls the presenter. Answers come back through
 * showItem. Position -1 carries the loaded list. Any other position carries the result of deleting
 * that item; on code 0 the item is removed and the selection is shifted to match.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.FirstIndexAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.IndexRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ElectiveActionView;
import com.albevik.BSGrowthViewing.presenter.DailyManagerPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomIndexManagerActivity extends BaseActivity<ElectiveActionView, DailyManagerPresenter> implements ElectiveActionView {

    RecyclerView recyclerView;
    FirstIndexAdapter adapter;
    private UserBean currentUser;

    List<IndexBean> indexes;
    private int evaluationType;
    MenuItem commitItem;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The evaluation type defaults to 1 when the extra is missing. With no extras at all
            // it stays 0.
            evaluationType = bundle.getInt("evaluationType", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_index_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("删除自定义指标");
        super.initToolbar();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).setGridLayout(4, 1).build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                IndexBean indexBean = adapter.getItem(position);
                showDeleteDialog(indexBean, position);
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the selected item clears the selection to -1, and tapping another item
                // moves the selection there. The commit menu item is visible only while something
                // is selected.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                adapter.setSelectedPosition(selectedPosition);
                if (selectedPosition == -1) {
                    commitItem.setVisible(false);
                } else {
                    commitItem.setVisible(true);
                }

            }
        });
    }

    /**
     * Nothing is sent until "删除" is pressed. "取消" only closes the dialog.
     */
    private void showDeleteDialog(final IndexBean indexBean, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除\"" + indexBean.getZBMC() + "\"这个指标?").setNegativeButton("取消", null).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteIndex(indexBean.getId(), position);
            }
        });
        builder.create().show();
    }


    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        indexes = new ArrayList<>();


        // initListener attaches handlers to this adapter, so it must exist before they are
        // registered.
        adapter = new FirstIndexAdapter(indexes);
        recyclerView.setAdapter(adapter);
        presenter.loadCustomIndex(currentUser.getUserId(), evaluationType);

    }

    /**
     * The position goes to the presenter and comes back in showItem, where it tells which row to
     * remove.
     */
    private void deleteIndex(String id, int position) {
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setId(id);
        indexRequest.setActivityType(evaluationType);
        presenter.deleteCustomIndex(indexRequest, position);
    }


    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        commitItem = menu.findItem(R.id.menu_commit);
        commitItem.setTitle("确定");
        commitItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every selected option item runs deleteSelected, which does nothing when there is no
     * selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        deleteSelected();
        return super.onOptionsItemSelected(item);
    }

    private void deleteSelected() {
        if (selectedPosition > -1) {
            IndexBean indexBean = indexes.get(selectedPosition);
            showDeleteDialog(indexBean, selectedPosition);
        }
    }

    /**
     * Index of the selected item in the list, or -1 for none. It starts at -1, and
     * onCreateOptionsMenu likewise starts with the commit item hidden.
     */
    int selectedPosition = -1;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showItem(int position, Object item) {
        // Position -1 marks the result of loadCustomIndex, which replaces the whole list.
        if (position == -1) {
            indexes = (List) ((BaseBean) item).getTarget();
            adapter.setData(indexes);
        } else {
            BaseBean resultBean = (BaseBean) item;
            // Code 0 means the delete succeeded. Any other code shows the server's message, and
            // the list is left unchanged.
            if (resultBean.getCode() == 0) {
                ToastUtils.show("操作成功!");
                adapter.removeItem(position);
                // Keeps the selection on the same item after a removal. For example, with item 5
                // selected: deleting 2 moves the selection to 4, deleting 5 clears it, and
                // deleting 7 leaves it at 5.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                    commitItem.setVisible(false);
                } else if (selectedPosition > position) {
                    selectedPosition--;
                }
                adapter.setSelectedPosition(selectedPosition);
            } else {
                ToastUtils.show(resultBean.getMessage());
            }

        }
    }

    @Override
    public void showError(String msg) {

    }

}
