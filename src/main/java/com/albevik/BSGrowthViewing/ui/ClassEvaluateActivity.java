/*
 * Shows the classes that can be evaluated for one activity and lets the user switch between them
 * with a three-level picker built from grade data passed in the intent. initPicker has PickerUtils
 * fill three parallel lists, where thirdLevelItems.get(i).get(j) holds the entries under
 * first-level option i and second-level option j. initData and each picker selection set
 * currentWheelItems and the header text from the same index pair, so the adapter and the click
 * handler read one list. Tapping an entry opens EvaluateActivity in group mode for that entry's
 * id.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ClassEvaluateAdapter;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProfilePlainView;
import com.albevik.BSGrowthViewing.presenter.ClassEvaluatePresenter;
import com.albevik.BSGrowthViewing.utils.PickerUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ClassEvaluateActivity extends BaseActivity<ProfilePlainView,ClassEvaluatePresenter> implements ProfilePlainView{
    private RecyclerView recyclerView;
    private ClassEvaluateAdapter adapter;
    private RelativeLayout selectLayout;
    private TextView titleView;

    private String activityId;
    private String activityName;
    final List<WheelBean> firstLevelItems = new ArrayList<>();
    final List<List<WheelBean>> secondLevelItems = new ArrayList<>();
    final List<List<List<WheelBean>>> thirdLevelItems = new ArrayList<>();
    OptionsPickerView pickerView;
    NonClubOrganizationBean gradeData;
    List<NonClubOrganizationBean> gradeList;
    /**
     * The list currently shown. It is replaced, not changed in place, on each selection, so it
     * must be handed to the adapter again each time.
     */
    List<WheelBean> currentWheelItems;

    UserBean currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_evaluate;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Extras and the gradeData entry are required; without them this fails before the screen
        // is built.
        Bundle bundle=intent.getExtras();
        activityId=bundle.getString("activityId","");
        activityName=bundle.getString("activityName","");
        gradeData= (NonClubOrganizationBean) bundle.getSerializable("gradeData");
        gradeList=gradeData.getData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // The title is the activity name plus a fixed suffix; an empty activity name gives just
        // the suffix.
        setTitle(activityName+"--班级评价");
        currentUser = DataSupport.findLast(UserBean.class);

        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectLayout=(RelativeLayout)findView(R.id.rl_select);
        titleView=(TextView)findView(R.id.tv_title);
        // Starts empty so that the adapter and clicks have a list before initData runs.
        currentWheelItems=new ArrayList<>();
        adapter=new ClassEvaluateAdapter(currentWheelItems);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(selectLayout);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // Reads currentWheelItems, which initData and the picker keep equal to the
                // adapter's data, so the position matches the tapped row.
                bundle.putString("title",currentWheelItems.get(position).getName());
                bundle.putString("id",currentWheelItems.get(position).getId());
                bundle.putString("activityId",activityId);
                bundle.putInt("index", EvaluateActivity.MODE_GROUP);
                openActivity(EvaluateActivity.class,bundle,true);
            }
        });
    }

    @Override
    protected void initData() {
        // With no grades the picker is never created; onViewClick repeats this check before
        // touching pickerView.
        if(gradeList==null||gradeList.size()==0){
            return;
        }

        initPicker(gradeList);
        // Shows the class list at option pair (0, 0), which relies on createPicker leaving at
        // least one entry at index 0 on both levels.
        currentWheelItems=thirdLevelItems.get(0).get(0);
        adapter.setData(currentWheelItems);
        titleView.setText(secondLevelItems.get(0).get(0).getPickerViewText());
    }

    private void initPicker(List<NonClubOrganizationBean> list){
        pickerView=PickerUtils.createPicker(this,list,firstLevelItems,secondLevelItems,thirdLevelItems,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The header shows the second-level label, and the list comes from the same option
                // pair.
                titleView.setText(secondLevelItems.get(options1).get(option2).getPickerViewText());
                currentWheelItems=thirdLevelItems.get(options1).get(option2);
                adapter.setData(currentWheelItems);
            }
        });
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // restoreBackground runs whenever the picker closes, whether by selection or by
                // dismissal.
                restoreBackground();
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        // selectLayout is the only view registered for clicks here. This guard matches the one in
        // initData, so pickerView is shown only after initPicker has created it.
        if(!(gradeList==null||gradeList.size()==0)){
            pickerView.show();
        }
    }

    @Override
    public void onLoadingStarted() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(loadingMessage);
        }
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

}
