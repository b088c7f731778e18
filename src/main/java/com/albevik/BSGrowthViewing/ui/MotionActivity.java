/*
 * Lists the sport records for the current user's class in the current term. The list has two modes
 * toggled from the toolbar. Daily mode requests records for today's date. Report mode omits the
 * date, retitles the screen "本期" and has the adapter show total durations. While in report mode,
 * the navigation button returns to daily mode instead of leaving the screen. Tapping the header
 * row sorts the loaded records by duration, alternating between ascending and descending on each
 * tap.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.MotionAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.MotionListView;
import com.albevik.BSGrowthViewing.presenter.MotionPresenter;
import com.albevik.BSGrowthViewing.utils.StringUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MotionActivity extends BaseActivity<MotionListView, MotionPresenter> implements MotionListView {

    RecyclerView recyclerView;
    private RelativeLayout descLayout;
    private ImageView descIcon;
    private TextView chooseText;

    List<MotionBean> records;
    MotionAdapter adapter;
    /**
     * The most recently stored UserBean from the LitePal database; its class id scopes every
     * request.
     */
    UserBean user;
    TermBean term;
    private MenuItem addMenuItem;
    private MenuItem saveMenuItem;

    String title;

    /**
     * Tracks the current sort direction. Because it starts false, the first header tap sorts
     * descending.
     */
    private boolean sortDescending = false;
    /**
     * Selects between the date-filtered daily list and the term report. It is read by loadRecords,
     * showMotions and the navigation handler.
     */
    private boolean reportMode = false;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        title = "运动记录";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Falls back to "运动记录" when the extras exist but carry no title.
                title = bundle.getString("title", "运动记录");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        initToolbar();

        // The screen title is the passed-in title directly followed by today's date in yyyy-MM-dd
        // form.
        setTitle(title + DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd")));
        descLayout = (RelativeLayout) findView(R.id.rl_desc);
        descIcon = (ImageView) findView(R.id.iv_desc);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        chooseText = (TextView) findView(R.id.tv_choose);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<MotionBean>();

        adapter = new MotionAdapter(records);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_write, menu);
        addMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The menu_save item is reused as the "报表" (report) switch, and the add item is hidden
        // since this screen only views records.
        saveMenuItem.setTitle("报表");
        addMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_save:
                // Switching views clears the sort flag, so the next header tap sorts descending
                // again.
                sortDescending = false;
                reportMode = true;
                saveMenuItem.setTitle("");
                setTitle("运动记录" + "  " + "本期");
                chooseText.setText("姓名");
                loadRecords();
                // Applied immediately; showMotions applies the same total-duration setting again
                // when the new data arrives, based on reportMode.
                adapter.showTotalDuration();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {

        setOnClick(descLayout);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside report mode the button leaves the screen. Inside it, the button restores
                // the daily title, the "学生" header and today's list.
                if (!reportMode) {
                    onBackPressed();
                }
                else {
                    reportMode = false;
                    saveMenuItem.setTitle("报表");
                    setTitle("运动记录" + "  " + DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd")));
                    chooseText.setText("学生");
                    loadRecords();
                    adapter.hideTotalDuration();
                }
            }
        });


    }

    @Override
    protected void initData() {

        loadRecords();
    }

    private void loadRecords() {

        MotionRequest request = new MotionRequest();
        request.setTermId(term.getTermId());
        request.setClassId(user.getClassId());
        // Only daily mode adds today's date, so a report request carries just the term and class
        // ids.
        if (!reportMode) {
            request.setDate(DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd")));
        }
        presenter.getstudentsportrecordlist(request);

    }


    @Override
    protected void onViewClick(View v) {

        // Each tap flips the direction, updates the header icon to match, and reorders records by
        // getDuration before rebinding the adapter.
        if (sortDescending) {
            sortDescending = false;
            descIcon.setImageResource(R.drawable.asc_btn);
            new StringUtils<MotionBean>().sort(records, "getDuration", false);
            adapter.setData(records);
        } else {
            sortDescending = true;
            descIcon.setImageResource(R.drawable.desc_btn);
            new StringUtils<MotionBean>().sort(records, "getDuration", true);
            adapter.setData(records);
        }

    }

    @Override
    public void showLoading() {

        // Checking isShowing keeps overlapping loads from showing the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMotions(BaseBean<List<MotionBean>> motions) {

        // The records field is replaced with the new list, so later header taps sort the freshly
        // loaded data rather than the old list.
        records = motions.getTarget();
        adapter.setData(records);
        if (reportMode) {
            adapter.showTotalDuration();
        }

        else {
            adapter.hideTotalDuration();
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
