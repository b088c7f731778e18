/*
 * Shows a searchable, letter-indexed contact list for one class and opens a contact's space when
 * the contact is tapped. initView reads the last stored UserBean and hands one list to the
 * adapter, the suspension header decoration and the index bar. initData then picks the class.
 * Users of type 2 or 3 use their own class and request at once. Other users get a class picker
 * built from stored organizations, with the first class chosen by default. Each request goes
 * through the presenter and returns in onResult with type 1, which replaces the full list. Typing
 * in the filter box narrows that list into shownContacts.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ContactsAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.bean.response.CourseClassBean;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ScoreContract;
import com.albevik.BSGrowthViewing.presenter.ContactsPresenter;
import com.albevik.BSGrowthViewing.utils.SortKeyUtils;
import com.albevik.BSGrowthViewing.utils.contacts.SuspensionDecoration;
import com.albevik.BSGrowthViewing.widget.ClearEditText;
import com.albevik.BSGrowthViewing.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactsActivity extends BaseActivity<ScoreContract.ScoreView, ContactsPresenter> implements ScoreContract.ScoreView {

    private RecyclerView recyclerView;

    private ContactsAdapter adapter;

    private LinearLayoutManager layoutManager;

    private SuspensionDecoration suspensionDecoration;

    private IndexBar indexBar;

    private TextView sideBarHint;


    /**
     * The full list from the last type 1 result. filterContacts only reads it to build the
     * narrowed list and does not add or remove entries.
     */
    private List<ContactsBean> contacts = new ArrayList<>();

    // 当前列表中显示的联系人
    private List<ContactsBean> shownContacts = new ArrayList<>();


    UserBean currentUser;

    /**
     * The class choices built by loadClasses. It stays null for users of type 2 or 3, which is why
     * onViewClick checks for null before showing the picker.
     */
    List<CourseClassBean> courseClasses;

    private ClearEditText filterEdit;
    TextView subtitleView;
    /**
     * Built only in showClassPicker, so it exists only for users not of type 2 or 3.
     */
    OptionsPickerView classPicker;
    /**
     * The class choice area. initData hides it for users of type 2 or 3, who cannot switch class.
     */
    private RelativeLayout showLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initToolbar();
        setTitle("通讯录");

        // The most recently stored user. initData and the item click handler dereference it, so a
        // stored UserBean must exist.
        currentUser = DataSupport.findLast(UserBean.class);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        filterEdit = (ClearEditText) findView(R.id.filter_edit);
        subtitleView = (TextView) findView(R.id.tv_Subtitle);

        showLayout = (RelativeLayout) findView(R.id.rl_show);


        // At this point the adapter and the decoration share the same list instance. Later lists
        // reach each of them separately through setData, in onResult and in filterContacts.
        contacts = new ArrayList<>();
        shownContacts = contacts;
        adapter = new ContactsAdapter(contacts);
        recyclerView.setAdapter(adapter);
        suspensionDecoration = new SuspensionDecoration(this, contacts);
        recyclerView.addItemDecoration(suspensionDecoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        sideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        indexBar.setHintTextView(sideBarHint).setNeedRealIndex(true).setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and scans the whole of contacts each time.
                filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A tap on the subtitle goes to onViewClick, which opens the class picker.
        setOnClick(subtitleView);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                DiaryInfo info = new DiaryInfo();
                VisitorBean visitor = new VisitorBean();
                // The position is into shownContacts, which stays in step with the adapter through
                // filterContacts and onResult.
                visitor.setUserId(shownContacts.get(position).getId());
                visitor.setUserType(shownContacts.get(position).getUserType());
                // Contacts of type 1 or 4 open their own space in the current class.
                // Any other type opens the space of the contact's patriarch, as user type 3, with
                // the contact id as student id and the current user's class.
                if (shownContacts.get(position).getUserType() == 1 || shownContacts.get(position).getUserType() == 4) {
                    // organizationName and organizationId hold the class chosen in the picker, or
                    // the user's own class for users of type 2 or 3.
                    visitor.setClassName(organizationName);
                    visitor.setClassId(organizationId);
                    info.setUserType(shownContacts.get(position).getUserType());
                    info.setUserId(shownContacts.get(position).getId());
                    info.setUserName(shownContacts.get(position).getName());
                    info.setPhoto(shownContacts.get(position).getPhotoUrl());
                    info.setContactTel(shownContacts.get(position).getPhone());
                } else {
                    visitor.setClassName(currentUser.getClazzName());
                    visitor.setClassId(currentUser.getClassId());
                    info.setUserType(3);
                    info.setUserId(shownContacts.get(position).getPatriarchId());
                    info.setStudentId(shownContacts.get(position).getId());
                    info.setUserName(shownContacts.get(position).getPatriarchName());
                    info.setPhoto(shownContacts.get(position).getPatriarchPicture());
                    info.setContactTel(shownContacts.get(position).getPhone());
                }

                // The bundle carries the DiaryInfo under "data", the VisitorBean under "visitor"
                // and isOther set to true.
                bundle.putSerializable("data", info);
                bundle.putBoolean("isOther", true);
                bundle.putSerializable("visitor", visitor);
                openActivity(OtherSpaceActivity.class, bundle);
            }
        });


    }







    @Override
    protected void initData() {

        // Users of type 2 or 3 are tied to a single class, so there is no picker and the request
        // goes out straight away.
        if (currentUser.getUserType() == 3 || currentUser.getUserType() == 2) {
            showLayout.setVisibility(View.GONE);
            organizationId = currentUser.getClassId();
            organizationName = currentUser.getClazzName();
            requestContacts();
        } else {
            showLayout.setVisibility(View.VISIBLE);
            // loadClasses sends the first request itself. showClassPicker must run after it,
            // because it gives the filled courseClasses list to the picker.
            loadClasses();
            showClassPicker();
        }


    }


    /**
     * For types 2 and 3 the class id comes straight from currentUser. For any other type it is
     * organizationId, which loadClasses or the picker sets. If no class was found, organizationId
     * is still null when it is sent. The search name is always empty, so the server returns the
     * whole class and narrowing happens locally.
     */
    private void requestContacts() {
        ContactsRequest request = new ContactsRequest();
        if (currentUser.getUserType() == 3) {
            request.setOrgnizationId(currentUser.getClassId());

        } else if(currentUser.getUserType() == 2){
            request.setOrgnizationId(currentUser.getClassId());
        }else {
            request.setOrgnizationId(organizationId);
        }
        request.setSearchName("");
        request.setUserType(currentUser.getUserType());
        // The 1 comes back as the type in onResult, which only handles type 1.
        presenter.getstudentclasscontactway(request,1);
    }


    @Override
    protected void onViewClick(View view) {
        // Stops the picker from opening when there is nothing to choose, including for users of
        // type 2 or 3, whose courseClasses is never built.
        if (courseClasses == null || courseClasses.size() == 0) {
            ToastUtils.show("没有可选班级!");
        } else {
            classPicker.show();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show(context);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onResult(Object source, int type) {
        if (type == 1) {
            BaseBean baseBean = (BaseBean) source;
            // A null or empty result empties the list on screen.
            contacts = baseBean.getTarget() != null ? (List<ContactsBean>) baseBean.getTarget() : new ArrayList<ContactsBean>();
            // The new list is shown in full. Any text already in the filter box takes effect again
            // only on its next edit.
            shownContacts = contacts;
            adapter.setData(contacts);
            indexBar.setSourceData(contacts).invalidate();
            suspensionDecoration.setData(contacts);
        }
    }


    /**
     * Keeps a contact if its name contains the filter or its sort key starts with the filter. Both
     * tests are case-sensitive. For example, the filter "ab" keeps a name containing "ab" and a
     * name whose sort key begins with "ab", but not one whose sort key begins with "Ab".
     */
    private void filterContacts(String filter) {
        List<ContactsBean> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(filter)) {
            // An empty filter reuses the full list itself rather than a copy, so shownContacts and
            // contacts become the same instance.
            filterList = contacts;
        } else {
            filterList.clear();
            for (ContactsBean student : contacts) {
                String name = student.getName();
                if (name.indexOf(filter) != -1 || SortKeyUtils.getSortKey(name).startsWith(filter.toString())) {
                    filterList.add(student);
                }
            }
        }
        shownContacts = filterList;
        adapter.setData(filterList);
        indexBar.setSourceData(filterList).invalidate();
        suspensionDecoration.setData(filterList);


    }

    /**
     * The class whose contacts are requested. A tap on a contact of type 1 or 4 also passes it on
     * with the VisitorBean.
     */
    private String organizationId;
    private String organizationName;


    /**
     * Flattens organization, then grade, then class, from Organization.getOranization("2") into
     * CourseClassBean entries that hold the class name and id. The first entry becomes the current
     * class and the subtitle. requestContacts runs even when no class was found.
     */
    private void loadClasses() {
        courseClasses = new ArrayList<>();
        List<Organization> organizationList = Organization.getOranization("2");
        if (organizationList != null && organizationList.size() != 0) {
            for (Organization oraganization : organizationList) {
                List<GradeBean> gradeBeen = oraganization.getGradeList();
                for (GradeBean grade : gradeBeen) {
                    List<ClassBean> classBeen = grade.getClassList();
                    for (ClassBean clazz : classBeen) {
                        CourseClassBean classCourse = new CourseClassBean();
                        classCourse.setOrganizationName(clazz.getClazzname());
                        classCourse.setOrganizationId(clazz.getClassId());
                        courseClasses.add(classCourse);
                    }
                }
            }
            if (courseClasses.size() != 0) {
                organizationId = courseClasses.get(0).getOrganizationId();
                organizationName = courseClasses.get(0).getOrganizationName();
                subtitleView.setText(courseClasses.get(0).getOrganizationName());
            }
        }
        requestContacts();
    }

    /**
     * options1 indexes courseClasses, the same list given to setPicker, and the other two levels
     * are ignored. A choice updates the subtitle and the current class, then fetches that class's
     * contacts again.
     */
    private void showClassPicker() {
        classPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                subtitleView.setText(courseClasses.get(options1).getOrganizationName());
                organizationName = courseClasses.get(options1).getOrganizationName();
                organizationId = courseClasses.get(options1).getOrganizationId();
                requestContacts();
            }
        }).setTitleText("选择班级").setContentTextSize(20).build();
        classPicker.setPicker(courseClasses);
    }
}
