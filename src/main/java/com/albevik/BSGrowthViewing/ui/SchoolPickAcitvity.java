/*
 * Lets the user find a school near given coordinates, by typed search, or by a
 * province-city-district choice, then points the network client at that school's API address.
 * handleIntent stores the optional coordinates, initView builds the views and the region picker
 * from an asset file, and initData starts with a location lookup. The selectedRegion field holds
 * the current query: the picker and the search box set it, and refresh and pull-up reuse it.
 * pageIndex decides whether onSuccess replaces or appends results. Tapping a school reveals the
 * confirm item, and confirming saves the address and closes the screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.net.RetrofitClient;
import com.alnora.baselibrary.utils.SpUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.ProvinceBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolBean;
import com.albevik.BSGrowthViewing.contract.SchoolDataHost;
import com.albevik.BSGrowthViewing.presenter.SchoolPickPresenter;
import com.albevik.BSGrowthViewing.utils.AssetUtils;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolPickAcitvity extends BaseActivity<SchoolDataHost.SchoolDataView,SchoolPickPresenter> implements SchoolDataHost.SchoolDataView {
    TextView emptyText;
    EditText searchEdit;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    SchoolListAdapter adapter;
    private List<SchoolBean> schools;
    String username;
    String password;
    /**
     * When false, longitude and latitude keep their default 0.0, and those values are what the
     * location lookup sends.
     */
    boolean hasLocation;
    double longitude;
    double latitude;
    private int currentPage=1;

    int pageIndex=1;
    OptionsPickerView pickerView;
    /**
     * These lists are parallel: index i of provinces matches index i of cityNamesByProvince and
     * areasByProvince. Within a province, city j matches area list j, which is the layout
     * setPicker expects.
     */
    ArrayList<ProvinceBean> provinces=new ArrayList<>();
    /**
     * Scratch references for the lists parseProvinceJson is currently filling. Each province and
     * each city gets a new instance, so every stored list stays separate.
     */
    ArrayList<String> cityNames;
    ArrayList<List<String>> cityNamesByProvince =new ArrayList<>();
    ArrayList<List<List<String>>> areasByProvince =new ArrayList<>();
    ArrayList<String> areaNames;
    ArrayList<List<String>> cityAreas;
    /**
     * Null until the user picks a region or submits a search; refresh and pull-up branch on that
     * null.
     */
    private String selectedRegion;
    private SchoolBean selectedSchool;
    private MenuItem confirmMenuItem;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_pick_acitvity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle(" 选择学校");
        emptyText=(TextView)findView(R.id.text_not_fount);
        searchEdit=(EditText)findView(R.id.edit_school);
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
        swipeRefreshLayout=(SwipeRefreshLayout)findView(R.id.refreshLayout);
        initRefreshLayout(swipeRefreshLayout);
        // pickerView is created only here, and showPicker relies on it existing.
        initCityPicker();
    }



    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                // Refresh reuses the last region or search text; before any choice it repeats the location search.
                if (selectedRegion==null){
                    presenter.loadSchoolByLocation(latitude,longitude);
                    return;
                }
                presenter.loadSchoolList(selectedRegion,pageIndex);
            }
        });
        swipeRefreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Location results are not paged, so without a region the pull-up indicator is
                // simply stopped.
                if (selectedRegion==null){
                    swipeRefreshLayout.setPullUpRefreshing(false);
                    return;
                }
                // Incremented before the request; onError steps it back if this page fails.
                pageIndex++;
                presenter.loadSchoolList(selectedRegion,pageIndex);
            }
        });
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-results text is the entry point to the region picker.
                showPicker();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter marks the row, and the school is kept for the confirm item, which
                // stays hidden until this first tap.
                adapter.setSelectedPosition(position);
                selectedSchool=adapter.getItem(position);
                confirmMenuItem.setVisible(true);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning true consumes it; any
                // other action returns false and gets default handling.
                if (id==EditorInfo.IME_ACTION_SEARCH){
                    pageIndex=1;
                    KeyboardUtils.hideSoftInput(SchoolPickAcitvity.this);
                    // The typed text, even if empty, becomes the region query that refresh and
                    // pull-up reuse.
                    selectedRegion=textView.getText().toString();
                    presenter.loadSchoolList(selectedRegion,pageIndex);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        schools=new ArrayList<>();
        adapter=new SchoolListAdapter(schools);
        recyclerView.setAdapter(adapter);

        presenter.loadSchoolByLocation(latitude,longitude);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            username=bundle.getString("username");
            password=bundle.getString("password");
            hasLocation=bundle.getBoolean("hasLocation",false);
            if (hasLocation){
                longitude=bundle.getDouble("longitude");
                latitude=bundle.getDouble("latitude");
            }

        }
    }

    private void initCityPicker(){
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                LogUtils.log(options1+"-"+option2+"-"+options3);
                //返回的分别是三个级别的选中位置
                String selectedRegion1=provinces.get(options1).getPickerViewText();
                // For the six names checked here, the city level is left out and the string is
                // "province area". Every other province gives "province city area": indices
                // (0,2,1) join provinces[0], city 2 of province 0 and area 1 of that city with
                // single spaces.
                String selectedRegion="北京市".equals(selectedRegion1)||"上海市".equals(selectedRegion1)||
                        "天津市".equals(selectedRegion1)||"重庆市".equals(selectedRegion1)||
                        "澳门".equals(selectedRegion1)||"香港".equals(selectedRegion1)
                        ?provinces.get(options1).getPickerViewText()+" "+
                        areasByProvince.get(options1).get(option2).get(options3):
                        provinces.get(options1).getPickerViewText()+" "+
                                cityNamesByProvince.get(options1).get(option2)+" "+
                                areasByProvince.get(options1).get(option2).get(options3);
                // The local variable shadows the field, so the field is set through the outer
                // instance. The text is also shown in the search box, and page 1 is requested.
                SchoolPickAcitvity.this.selectedRegion=selectedRegion;
                searchEdit.setText(selectedRegion);
                pageIndex=1;
                presenter.loadSchoolList(selectedRegion,pageIndex);
            }
        })
                .setTitleText("选择区域")//标题
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(Color.BLUE)
                .setTitleColor(Color.BLACK)
                .setContentTextSize(20) //设置item字体大小
                .setOutSideCancelable(true)
                .build();
        // Pairs with darkenBackground in showPicker, so the dimming ends however the picker is
        // closed.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                restoreBackground();
            }
        });
        // The picker data must be parsed before setPicker is called. If parsing fails, the lists
        // hold only what was read before the exception.
        parseProvinceJson(AssetUtils.readAsset(this,"province.json"));
        pickerView.setPicker(provinces, cityNamesByProvince, areasByProvince);
//设置默认选中的三级项目

        pickerView.setSelectOptions(0,0,0);
    }

    //解析省市区json数据
    public void parseProvinceJson(String jsonString)
    {

        try
        {
            JSONArray jsonProvince = new JSONArray(jsonString);	//将json字符串转换为json数组对象
            for(int i = 0; i < jsonProvince.length(); i++)	//循环遍历
            {
                JSONObject itemProvince = jsonProvince.optJSONObject(i);//获取数组对象中的json对象
                // Expects an array of objects, each with a "name" and a "city" array; each city
                // has a "name" and an "area" array of strings. A missing province name throws,
                // while a missing city name falls back to an empty string through optString.
                String provinceName=itemProvince.getString("name");
                provinces.add(new ProvinceBean(provinceName));

                JSONArray jsonCity = itemProvince.optJSONArray("city");	//获取该省份中包含的城市json数组
                cityNames=new ArrayList<>();
                cityAreas=new ArrayList<>();
                for(int j = 0; j < jsonCity.length(); j++)
                {
                    JSONObject itemCity = jsonCity.optJSONObject(j);	//获取市区json对象中的json对象
                    String cityName=itemCity.optString("name");
                    cityNames.add(cityName);//获取json对象中的name对象值
                    areaNames=new ArrayList<>();

                    JSONArray jsonArea = itemCity.optJSONArray("area");	//获取json下面包含的所有区域的json数组
                    for(int k = 0; k < jsonArea.length(); k++)
                    {
                        String area = jsonArea.getString(k);	//获取区域名称

                        areaNames.add(area);
                    }
                    // Area lists are added per city and city lists per province, keeping indices
                    // aligned with the province added above.
                    cityAreas.add(areaNames);
                }
                areasByProvince.add(cityAreas);
                cityNamesByProvince.add(cityNames);
            }
        }
        catch (JSONException e)
        {
            // A JSONException ends the whole parse; it is only printed, and the screen continues
            // with partial data.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden whenever the screen returns to the foreground.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        confirmMenuItem=menu.findItem(R.id.menu_commit);
        confirmMenuItem.setTitle("确定");
        // Stays hidden until a school is tapped in the list.
        confirmMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every options item takes this path. With no school
        // selected, it shows a toast and reports the item as unhandled.
        if (selectedSchool==null){
            ToastUtils.show("请选择一个学校!");
            return false;
        }
        // The chosen school's API address is stored under key "baseUrl" in the "url" store and
        // also passed to RetrofitClient.setBaseUrl before the screen closes.
        SpUtils.getInstance("url").put("baseUrl",selectedSchool.getApiAddress());
        RetrofitClient.setBaseUrl(selectedSchool.getApiAddress());
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**显示县区选择
     *
     */
    private void showPicker() {
        KeyboardUtils.hideSoftInput(this);
        // This dimming is undone by the dismiss listener set in initCityPicker.
        darkenBackground();
        pickerView.show();
    }


    @Override
    public void showLoading() {
        // When a swipe gesture started the load, its own indicator is already showing, so the
        // dialog is skipped.
        if (!swipeRefreshLayout.isRefreshing()){
            loadingDialog.show(context);
        }
    }

    @Override
    public void onError(String result) {
        // Rolls back a failed pull-up page so the next pull retries it; a page-1 failure keeps
        // pageIndex at 1.
        if (pageIndex>1) pageIndex--;
        ToastUtils.show(result);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        swipeRefreshLayout.setPullUpRefreshing(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast to the list response type. Page 1 replaces the shown schools and later
        // pages append, so this field holds only the latest page.
        this.schools=((BaseBean<List<SchoolBean>>)result).getTarget();
        if (pageIndex==1) adapter.setData(schools); else adapter.addData(schools);


    }
}
