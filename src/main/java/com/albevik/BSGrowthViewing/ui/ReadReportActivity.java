/*
 * Shows a four-column grid of per-student reading records for one school week, lets the user
 * switch the week, and opens one student's detailed report. initView loads the user from the local
 * LitePal store and the term from TermManager. initData sets weekNo to the current week and sends
 * the first request through the presenter; onSuccess then replaces the adapter's data. Choosing
 * another week in the picker updates weekNo and the header text, then requests again. weekNo, user
 * and term are shared by the request builder and the item-click handler, so both depend on
 * initView and initData having run first.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ReadReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.GrowthLoadView;
import com.albevik.BSGrowthViewing.presenter.ReadReportPresenter;
import com.albevik.BSGrowthViewing.ui.growthReport.ReadTheDataReportActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 阅读报告
 */
public class ReadReportActivity extends BaseActivity<GrowthLoadView, ReadReportPresenter> implements GrowthLoadView
{

    private TextView titleView;
    RecyclerView recyclerView;
    private RelativeLayout weekLayout;

    ReadReportAdapter adapter;
    List<ReadReportBean> reportList;

    String title;
    int weekNo;
    UserBean user;
    TermBean term;

    OptionsPickerView weekPicker;
    private List<WeekBean> weeks;

    @Override
    protected void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                // getString returns the default when the key is absent. When there are no extras
                // at all, title stays null.
                title = bundle.getString("title", "阅读记录");
            }
        }

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_read_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        titleView = (TextView) findView(R.id.tv_titleOne);
        weekLayout = (RelativeLayout) findView(R.id.rl_one);

        // The most recently stored UserBean row supplies the class id, class name and organization
        // id. Both the request and the detail bundle read these values.
        user = DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getCurrentTerm();

        initToolbar();
        setTitle(title);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Each cell takes one of the four spans.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        reportList = new ArrayList<>();
        // The adapter starts on an empty list. Records arrive later through setData in onSuccess.
        adapter = new ReadReportAdapter(reportList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener()
    {
        setOnClick(weekLayout);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int layoutPosition)
            {
                // layoutPosition indexes the adapter's current data, which is the list last passed
                // to setData.
                ReadReportBean readReportBean = adapter.getItem(layoutPosition);
                Bundle bundle = new Bundle();
                bundle.putString("studentId",readReportBean.getId());
                bundle.putString("studentName",readReportBean.getXM());
                bundle.putString("classId",user.getClassId());
                bundle.putString("className",user.getClazzName());
                bundle.putString("headUrl",readReportBean.getZP());
                bundle.putString("termId",term.getTermId());
                bundle.putBoolean("isReportShow", true);
                // This is the currently selected week, which is also the week used for the last
                // request.
                bundle.putInt("weekNo",weekNo);
                // The detail screen gets a ReportReadAndSportBean built from duration, max and
                // avg, with the second argument left null.
                bundle.putSerializable("data",new ReportReadAndSportBean(readReportBean.getDuration(),null,readReportBean.getMax(),readReportBean.getAvg()));
                openActivity(ReadTheDataReportActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData()
    {
        weeks = TermManager.getInstance().getWeekList();
        WeekBean currentWeek = TermManager.getInstance().getCurrentWeek();
        // The current week is the default, so the first request and the header text both refer to
        // it until the picker changes them.
        weekNo=currentWeek.getWeekNo();
        titleView.setText(currentWeek.getPickerViewText());
        requestReadRecords();
    }

    private void requestReadRecords()
    {
        MotionRequest request = new MotionRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        // The same class id fills both the single-class field and the class-ids field.
        request.setClassIds(user.getClassId());
        request.setWeekNo(weekNo);
        // The school id is taken from the user's organization id.
        request.setSchoolId(user.getOrganizationId());
        presenter.getReadrecord(request);
    }

    @Override
    protected void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_one:
                // The picker is built on the first tap and kept. Later taps only call show() on that
                // instance, so it keeps the weeks list it was given at creation.
                if (weekPicker != null)
                {
                    weekPicker.show();
                } else
                {
                    weekPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
                    {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int options3, View v)
                        {
                            // option1 is a position in the same weeks list given to setPicker, so
                            // the index maps straight to a WeekBean. weekNo is updated before the
                            // request so that the request and later item clicks use the new week.
                            WeekBean week = weeks.get(option1);
                            titleView.setText(week.getPickerViewText());
                            weekNo=week.getWeekNo();
                            requestReadRecords();
                        }
                    })
                            .setTitleText("选择周次")
                            .setContentTextSize(20)
                            .build();

                    weekPicker.setPicker(weeks);
                    weekPicker.show();

                }
                break;
        }
    }

    @Override
    public void showLoading()
    {
        // The isShowing check keeps repeated calls from opening the loading dialog twice.
        if (!loadingDialog.isShowing())
            loadingDialog.show(loadingMessage);
    }

    /**
     * Errors are not handled here, so the grid keeps whatever data it showed before.
     */
    @Override
    public void onError(String error)
    {

    }

    @Override
    public void onSuccess(Object o)
    {
        BaseBean bean = (BaseBean) o;
        // The response target is assumed to be a List<ReadReportBean>. The field is replaced, not
        // filled, so the list given to the adapter in initView is no longer the one shown.
        reportList = (List<ReadReportBean>) bean.getTarget();
        adapter.setData(reportList);
    }

    @Override
    public void hideLoading()
    {
        loadingDialog.dismiss();
    }
}
