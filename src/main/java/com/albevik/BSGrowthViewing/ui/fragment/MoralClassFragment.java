/*
 * Shows the item list for one class picked from a two-level options picker and reports taps on
 * those items to a registered listener. initData builds the picker over classWheels and
 * gradeWheels. The options menu opens the picker and darkens the background, and the background is
 * restored when the picker is dismissed. Picking a class swaps its item list into the adapter, and
 * a tap hands the item id, the item name and the picked class id to OnClassSelectListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ClassEvaluateAdapter;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.presenter.MoralEducationPresenter;
import com.albevik.BSGrowthViewing.utils.PickerUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MoralClassFragment extends BaseFragment<HonorView, MoralEducationPresenter> implements HonorView {

    /**
     * 选择班级的数据
     */
    List<WheelBean> selectedWheels;
    /**
     * Both lists are indexed [grade][class]: gradeWheels holds each class's item list, and
     * classWheels holds the class entry itself.
     */
    List<List<List<WheelBean>>> gradeWheels;
    List<List<WheelBean>> classWheels;
    /**
     * 选择班级的控件
     */
    OptionsPickerView pickerView;
    /**
     * 选中的班级
     */
    WheelBean selectedClass;
    RecyclerView recyclerView;
    ClassEvaluateAdapter classAdapter;
    /**
     * Optional receiver of item taps; while it is null, taps are not reported.
     */
    OnClassSelectListener selectListener;

    public static MoralClassFragment newInstance() {
        MoralClassFragment fragment = new MoralClassFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments();
        }
        // Needed so that the filter menu below is created for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_class;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .linearLayout()
                .divider();
    }

    @Override
    protected void initListener() {
        classAdapter.setOnItemClickListener((view, position) -> {
            WheelBean wheelBean = classAdapter.getItem(position);
            if (null != selectListener) {
                selectListener.onSelected(wheelBean.getId(), wheelBean.getName(), selectedClass.getId());
            }
        });
    }

    @Override
    protected void initData() {
        gradeWheels = new ArrayList<>();
        classWheels = new ArrayList<>();
        // The first two picker indexes choose the grade and the class; the third index is unused.
        pickerView = PickerUtils.createOptionsPicker(context, classWheels, gradeWheels, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectedClass = classWheels.get(options1).get(option2);
                selectedWheels = gradeWheels.get(options1).get(option2);
                // Replaces the shown list with the picked class's items.
                classAdapter.setData(selectedWheels);
            }
        });
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Undoes the darkening applied when the picker was shown.
                restoreBackground();
            }
        });

        // When data is present, the first class of the first grade is preselected; otherwise the
        // adapter starts from an empty list.
        if (gradeWheels != null && gradeWheels.size() > 0) {
            selectedWheels = gradeWheels.get(0).get(0);
            selectedClass = classWheels.get(0).get(0);
        } else {
            selectedWheels = new ArrayList<>();
        }
        classAdapter = new ClassEvaluateAdapter(selectedWheels);
        recyclerView.setAdapter(classAdapter);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_grade, menu);
        final MenuItem item = menu.findItem(R.id.menu_filter_grade);
        // An item with a custom action view does not route its clicks to onOptionsItemSelected, so
        // this listener forwards them by hand.
        item.setActionView(R.layout.layout_menu_text);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item that reaches here opens the picker; darkenBackground is paired with
        // restoreBackground in the dismiss listener.
        pickerView.show();
        darkenBackground();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();

    }

    @Override
    public void showData(Object obj) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnItemClickListener(OnClassSelectListener onClassSelectListener) {
        this.selectListener=onClassSelectListener;
    }

    public interface OnClassSelectListener {
        void onSelected(String itemId, String itemName, String parentId);
    }
}
