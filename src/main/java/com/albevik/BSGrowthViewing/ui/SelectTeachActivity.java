/*
 * Lets the user pick teachers from the whole school list in a three-column grid and returns the
 * choice to the caller. initData binds an empty adapter and asks the presenter for every teacher
 * of the stored user's organization. onSuccess swaps in the result and pre-ticks each teacher
 * whose Id appears in the JSON passed in as "selectId". Taps toggle a teacher's select flag, and
 * the search box narrows the grid by name. The confirm menu item walks the full list, packs the
 * ticked teachers into extras and sets RESULT_OK. The filtered list holds the same objects as the
 * full list, so ticks made while filtered survive clearing the search.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectTeacherAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.TeacherRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.TeacherHost.TeacherView;
import com.albevik.BSGrowthViewing.presenter.SelectTeachPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * 选择教师
 */
public class SelectTeachActivity extends BaseActivity<TeacherView,SelectTeachPresenter> implements TeacherView {
    private RecyclerView recyclerView;
    private LinearLayout searchLayout;
    private EditText searchEdit;
    /**
     * Created in initData and used by initListener, so it must exist before the listeners are
     * attached.
     */
    SelectTeacherAdapter adapter;
    UserBean user;
    /**
     * Full list from the last successful load. Filtering never changes it; it only builds new
     * lists from its elements. collectSelected reads the ticks from this list.
     */
    private List<TeacherBean> teachers;
    private List<TeacherBean> selectedTeachers;
    private boolean isLoaded=false;
    private MenuItem addedMenuItem, saveMenuItem;
    /**
     * JSON array text of objects with "Id" and "Name". It arrives as the prior selection and is
     * overwritten on confirm with the same shape, so a caller can pass it back to reopen the
     * screen with those ticks.
     */
    private String selectId;
    private int selectedCount = 0;
    /**
     * Comma-joined Ids. collectSelected appends "id," for each ticked teacher and confirm trims
     * the last comma, so ticks on a and b give "a,b". selectedCount likewise grows by one per
     * ticked teacher.
     */
    private String selectedIds = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing key yields an empty string, which onSuccess treats as nothing preselected.
        selectId = intent.getExtras().getString("selectId", "");

    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        // Most recently saved user record; its organization Id scopes the teacher request in
        // initData.
        user= DataSupport.findLast(UserBean.class);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

        searchLayout= (LinearLayout) findViewById(R.id.ll_seach);
        searchEdit= (EditText) findViewById(R.id.et_seach);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedMenuItem=menu.findItem(R.id.menu_added);
        saveMenuItem=menu.findItem(R.id.menu_save);
        // The menu_write layout is reused here: the extra item is hidden and the save item is
        // retitled as the confirm action.
        addedMenuItem.setVisible(false);
        saveMenuItem.setTitle(R.string.sure);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_save:
                // Rebuilds selectedTeachers and adds to selectedIds and selectedCount from every
                // ticked teacher in the full list, not just the rows visible under the current
                // filter.
                selectId = collectSelected();

                if (!TextUtils.isEmpty(selectedIds)) {
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                }
                Intent intent = getIntent();
                intent.putExtra("selectObject", selectId);
                intent.putExtra("selectSum", selectedCount);
                intent.putExtra("ids", selectedIds);
                // The selected list travels inside a TeacherBean wrapper under "sendData",
                // alongside the JSON, the count and the Id string.
                TeacherBean teacherBean = new TeacherBean();
                teacherBean.setSendData(selectedTeachers);
                intent.putExtra("sendData", teacherBean);
                setResult(RESULT_OK, intent);

                // The result is set before leaving, so the caller receives it.
                onBackPressed();

                break;
            default:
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
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item comes from whatever list the adapter currently shows, but it is the
                // same object as in teachers. The flag change is therefore what collectSelected
                // later sees.
                TeacherBean items = adapter.getItem(position);
                if (items.isSelect()) {
                    items.setSelect(false);
                } else {
                    items.setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        //过滤
        setOnClick(searchLayout);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke reapplies the filter to the full list; an empty box restores the
                // unfiltered list.
                if(TextUtils.isEmpty(s)){
                    adapter.setData(teachers);
                }else{
                    adapter.setData(filterTeachers(teachers,s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.ll_seach:
                // Tapping the search row reapplies the current text, the same way typing does.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    adapter.setData(filterTeachers( teachers,searchEdit.getText().toString()));
                } else {
                    adapter.setData(teachers);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Returns a JSON array string of Id/Name objects in list order, the same shape onSuccess
     * parses from selectId.
     */
    private String collectSelected() {
        selectedTeachers = new ArrayList<>();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < teachers.size(); i++) {
            if (teachers.get(i).isSelect()) {
                selectedTeachers.add(teachers.get(i));
                selectedIds += teachers.get(i).getId() + ",";
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Id", teachers.get(i).getId());
                jsonObject.addProperty("Name", teachers.get(i).getXM());
                jsonArray.add(jsonObject);
                selectedCount++;
            }
        }
        return jsonArray.toString();
    }

    @Override
    protected void initData() {
        teachers=new ArrayList<>();
        selectedTeachers=new ArrayList<>();
        adapter=new SelectTeacherAdapter(teachers);
        recyclerView.setAdapter(adapter);
        // An empty search name and a single page of size 9999 ask for the whole list in one
        // response; no further pages are requested.
        TeacherRequest teacherRequest=new TeacherRequest();
        teacherRequest.setSchoolId(user.getOrganizationId());
        teacherRequest.setSearchName("");
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(9999);
        teacherRequest.setPagerInfo(pagerInfo);
        presenter.getTeachList(teacherRequest);
    }

    //名称过滤
    private List<TeacherBean> filterTeachers(List<TeacherBean> teachers, String key) {
        List<TeacherBean> temp = new ArrayList<>();
        for (int i = 0; i < teachers.size(); i++) {
            if (teachers.get(i).getXM().contains(key))
                temp.add(teachers.get(i));
        }
        return temp;
    }


    @Override
    public void showLoading() {
        // Guards against showing the dialog a second time while it is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(BaseBean<List<TeacherBean>> target) {
        // Any non-zero code leaves the grid as it was.
        if(target.getCode()==0){
            teachers=target.getTarget();

            if (!TextUtils.isEmpty(selectId)) {
                try {
                    // Each preselected entry's "Id" is compared with every teacher's Id, so n
                    // teachers and m entries cost n×m comparisons. Ids that are not in the list
                    // are ignored.
                    JSONArray objectsArray = new JSONArray(selectId);
                    for (int i = 0; i < teachers.size(); i++) {
                        for (int j = 0; j < objectsArray.length(); j++) {
                            if (teachers.get(i).getId().equals(objectsArray.optJSONObject(j).getString("Id"))) {
                                teachers.get(i).setSelect(true);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON the stack trace is printed and the list is still shown,
                    // keeping whatever ticks were set before the failure.
                    e.printStackTrace();
                }
            }
            adapter.setData(teachers);
        }
    }


}
