/*
 * Shows a paged, pull-to-refresh list of prize records in one of several modes picked by the type
 * argument, which decides which filter row is visible, which award categories are offered and
 * which presenter call loadPrizes makes. Filter state (term id and date range, period tag, award
 * honour type, class or org id, search text) lives in fields and is read each time loadPrizes
 * builds a request. Every filter change or pull-down resets pageIndex to 1 before loading, while
 * pull-up raises it. The presenter answers through the PrizeListView callbacks, where pageIndex
 * decides whether rows replace the list or are appended. Fetching relies on initData having filled
 * user, termId and the date range.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.utils.NetworkUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PrizeListAdapter;
import com.albevik.BSGrowthViewing.adapter.StringTagAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.response.FamilyTypeBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.PrizeListView;
import com.albevik.BSGrowthViewing.presenter.PrizeListPresenter;
import com.albevik.BSGrowthViewing.utils.PickerUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.SearchView;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PrizeListFragment extends BaseFragment<PrizeListView, PrizeListPresenter> implements PrizeListView {


    FlexLayout flexLayout;

    LinearLayout termLayout;
    TextView termText;
    LinearLayout typeLayout;
    TextView typeText;
    LinearLayout classLayout;
    TextView classText;
    LinearLayout filterLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    SearchView searchView;


    StringTagAdapter filterAdapter;
    PrizeListAdapter prizeAdapter;

    /**
     * Labels for the period tags; a tap sets allTerms only when the tapped label equals the second
     * entry, so index 0 keeps date filtering and index 1 drops it for the requests that honour
     * allTerms.
     */
    String[] periodNames = {"本学期", "全部"};
    List<TermBean> terms;
    List<FamilyTypeBean> awardTypes;
    List<PrizeListBean> prizes;

    private String permissions;
    /**
     * Computed once in initData; it gates both the initial class preset and whether the class
     * picker opens at all.
     */
    private boolean hasPermission;

    /**
     * Read from the arguments, 0 if absent; loadPrizes has branches for 1 to 4 only and sends no
     * request for any other value.
     */
    int type;
    String permissionCode;
    UserBean user;
    String termId;//选择的学期
    String orgId;
    TermBean term;
    boolean allTerms;
    String searchName;
    String beginDay;
    String endDay;
    /**
     * Stays 0 until a category is picked, and the leading catch-all category never has
     * setAwardHonorType called on it.
     */
    int awardHonorType;
    String typeId;

    /**
     * One-based page number shared by every load path; onSuccess reads it to choose replace versus
     * append, and onError lowers it after a failed later page.
     */
    int pageIndex = 1;



    ListPopupWindow<FamilyTypeBean> typePopup;
    ListPopupWindow<TermBean> termPopup;
    OptionsPickerView pickerView;

    OnPrizeItemClickListener itemClickListener;


    /**
     * Both values go into the arguments bundle, so the framework restores them when it re-creates
     * the fragment and onCreate reads them back.
     */
    public static PrizeListFragment newInstance(int type, String permissionCode) {
        PrizeListFragment prizeListFragment = new PrizeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("permissionCode", permissionCode);
        prizeListFragment.setArguments(bundle);
        return prizeListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            type = arguments.getInt("type");
            // A missing permission code falls back to a fixed default, so hasPermission is checked
            // against that code rather than against null.
            permissionCode = arguments.getString("permissionCode", "The_teacher_award");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_list;
    }

    @Override
    protected void initView() {


        flexLayout = findView(R.id.flexlayout);
        // Preselects the first tag, matching allTerms starting false.
        flexLayout.setDefauleSelect(0);
        flexLayout.setMulitType(273);
        filterLayout = findView(R.id.ll_filter);
        termLayout = findView(R.id.ll_term);
        termText = findView(R.id.tv_term);
        typeLayout = findView(R.id.ll_type);
        typeText = findView(R.id.tv_type);
        classLayout = findView(R.id.ll_class);
        classText = findView(R.id.tv_class);
        refreshLayout = findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up loading; their listeners are attached in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        onClick(refreshLayout);

        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
        searchView = findView(R.id.searchView);
        // Type 4 filters only by the period tags; every other type uses the term, category and
        // class row instead.
        if (type == 4) {
            flexLayout.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
        } else {
            flexLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        flexLayout.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                pageIndex = 1;
                // Matching is by label, not index; e.g. tapping position 1 yields allTerms true
                // and position 0 yields false.
                allTerms = periodNames[position].equals("全部");
                loadPrizes();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Requests the next page; if it fails, onError steps pageIndex back so the next
                // pull asks for the same page again.
                pageIndex++;
                loadPrizes();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPrizes();
            }
        });
        prizeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PrizeListBean item = prizeAdapter.getItem(i);
                if (itemClickListener!=null){
                    // Sends the item's dimension name or an empty string when it has none, always
                    // false for the third argument, and the adapter position last.
                    itemClickListener.onPrizeClick(item.getId(),item.getEvaluationDimensionalityInfo() == null ? "" : item.getEvaluationDimensionalityInfo().getName(),false,i);
                }
            }
        });
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String searchKey) {
                pageIndex = 1;
                // The key is kept, so later paging and filter changes keep searching with it until
                // another search replaces it.
                searchName = searchKey;
                loadPrizes();
            }
        });

        setOnClick(termLayout);
        setOnClick(termText);
        setOnClick(typeLayout);
        setOnClick(typeText);
        setOnClick(classLayout);
        setOnClick(classText);
    }

    @Override
    protected void initData() {
        // Takes the most recently stored user row from the local LitePal database; the rest of the
        // fragment dereferences it without a null check.
        user = DataSupport.findLast(UserBean.class);
        permissions = user.getPermissions();
        // True only when both strings are non-empty and the permission string contains the code as
        // a substring; e.g. permissions "A,B" with code "B" gives true.
        hasPermission = !TextUtils.isEmpty(permissions) && !TextUtils.isEmpty(permissionCode) && permissions.contains(permissionCode);

        term = TermManager.getInstance().getCurrentTerm();
        termId = term.getTermId();
        beginDay = term.BeginDay;
        endDay = term.EndDay;
        termText.setText(term.getItemText());

        prizes = new ArrayList<>();
        prizeAdapter = new PrizeListAdapter(prizes);
        recyclerView.setAdapter(prizeAdapter);

        // The tag adapter also starts on index 0, in step with flexLayout's default selection.
        filterAdapter = new StringTagAdapter(Arrays.asList(periodNames));
        filterAdapter.setSelectedIndex(0);
        flexLayout.setAdapter(filterAdapter);

        awardTypes = new ArrayList<>();
        // Catch-all entry kept first in the category list; types 1 and 2 append their own entries
        // after it in addAwardTypes.
        FamilyTypeBean familyTypeBean = new FamilyTypeBean();
        familyTypeBean.setTypeName("全部类别");
        awardTypes.add(familyTypeBean);
        terms = new ArrayList<>();

        //初始化班级
        if (hasPermission) {
            // With permission the class filter starts on the user's own class; without it orgId
            // stays null for the whole session, since the picker will not open.
            orgId = user.getClassId();
            classText.setText(user.getClazzName());
        }

    }

    @Override
    protected void loadData() {
        NetworkUtils.checkNetwork(context);
        addAwardTypes();
        loadPrizes();
    }

    //1个人，2班级，3老师，4团队
    private void addAwardTypes() {
        // Type 3 hides the class and category filters; types 1 and 2 each append two categories
        // with fixed honour types, and type 4 adds none.
        if (type == 3) {
            classLayout.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            FamilyTypeBean personWard = new FamilyTypeBean();
            personWard.setTypeName("个人奖项");
            personWard.setAwardHonorType(2);
            awardTypes.add(personWard);

            FamilyTypeBean personHoner = new FamilyTypeBean();
            personHoner.setTypeName("荣誉个人");
            personHoner.setAwardHonorType(3);
            awardTypes.add(personHoner);
        } else if (type == 2) {
            FamilyTypeBean ware = new FamilyTypeBean();
            ware.setTypeName("班级奖项");
            ware.setAwardHonorType(3);
            awardTypes.add(ware);

            FamilyTypeBean honer = new FamilyTypeBean();
            honer.setTypeName("班级晋级");
            honer.setAwardHonorType(4);
            awardTypes.add(honer);
        }
    }


    /**
     * Builds one page of 20 rows, e.g. pageIndex 3 asks for the third block of 20, for the term
     * picked in the term popup (the current one at first). Types 3 and 4 send no dates when
     * allTerms is set.
     */
    public void loadPrizes() {
        PrizeListRequest request = new PrizeListRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        if (!allTerms) {
            request.setBeginDate(beginDay);
            request.setEndDate(endDay);
        }
        request.setSearchName(searchName);
        // Type 3 narrows to the logged-in teacher and goes through its own presenter call.
        if (type == 3) {
            request.setTeacherId(user.getUserId());
            presenter.loadTeacherPrize(request);
        } else if (type == 1) {
            // A type 1 user with user type 1 gets the org-filtered list and has the dates set
            // again after the allTerms check, so the period choice does not drop them; other users
            // get only their own student and class records.
            if (user.getUserType() == 1) {
                request.setMemberType(type);
                request.setAwardHonorType(awardHonorType);
                request.setBeginDate(beginDay);
                request.setEndDate(endDay);
                request.setOrgId(orgId);
                presenter.loadStudentOrClassPrizeList(request);
            } else {
                request.setStudentId(user.getStudentId());
                request.setClassId(user.getClassId());
                presenter.loadStudentPrize(request);
            }

        } else if (type == 4) {
            // Type 4 sends only the shared fields: page, school, term, search text and, unless
            // allTerms, the dates.
            presenter.loadTeamPrize(request);
        } else if (type == 2) {
            // Type 2 builds the same org-filtered request as the user-type-1 branch above, plus
            // the user's class id.
            request.setClassId(user.getClassId());
            request.setMemberType(type);
            request.setAwardHonorType(awardHonorType);
            request.setBeginDate(beginDay);
            request.setEndDate(endDay);
            request.setOrgId(orgId);
            presenter.loadStudentOrClassPrizeList(request);
        }
    }

    @Override
    protected void onViewClick(View view) {
        // Each filter's label and its enclosing layout map to the same action, so a tap on either
        // opens it.
        switch (view.getId()) {

            case R.id.tv_type:
            case R.id.ll_type:
                showTypePopup();
                break;
            case R.id.tv_class:
            case R.id.ll_class:
                showClassPicker();
                break;
            case R.id.ll_term:
            case R.id.tv_term:
                showTermPopup();
                break;
        }
    }



    //显示学期选择
    private void showTermPopup() {
        // Built once on first tap, so terms is a snapshot of the term manager's list at that
        // moment plus one extra entry.
        if (termPopup == null) {
            terms = new ArrayList<>(TermManager.getInstance().getTermList());
            // The appended entry is built from a label only; picking it sends whatever term id and
            // dates that bean holds.
            terms.add(new TermBean("全部"));
            // 创建PopupWindow
            termPopup = new ListPopupWindow<>(context, -1.0F, ViewGroup.LayoutParams.WRAP_CONTENT);
            termPopup.setData(terms);
            termPopup.setGravity(3);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    TermBean termBean = terms.get(i);
                    // beginDay and endDay are sent with termId, so a term pick changes the date
                    // range.
                    termId = termBean.getTermId();
                    termText.setText(termBean.getTermName());
                    beginDay = termBean.BeginDay;
                    endDay = termBean.EndDay;
                    pageIndex = 1;
                    loadPrizes();
                    termPopup.dismiss();
                }
            });
        }
        // Shown anchored to termLayout within the ll_prize_container view.
        termPopup.show(findView(R.id.ll_prize_container), termLayout);
    }

    private void showTypePopup() {
        if (typePopup == null) {
            // 创建PopupWindow
            typePopup = new ListPopupWindow<>(context, -1.0F, ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setData(awardTypes);
            typePopup.setGravity(3);
            typePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    FamilyTypeBean familyTypeBean = awardTypes.get(i);
                    typeText.setText(familyTypeBean.getItemText());
                    // Type 3 records the category id; every other type records the honour type,
                    // which loadPrizes sends for types 1 and 2.
                    if (type == 3) {
                        typeId = familyTypeBean.getId();
                    } else {
                        awardHonorType = familyTypeBean.getAwardHonorType();
                    }
                    pageIndex = 1;
                    loadPrizes();
                    typePopup.dismiss();
                }
            });
        }
        typePopup.show(findView(R.id.ll_prize_container), typeLayout);
    }

    private void showClassPicker() {
        // Without permission a tap on the class filter does nothing.
        if (hasPermission) {
            if (pickerView == null) {
                pickerView = PickerUtils.createClassPicker(context, new PickerUtils.OnWheelSelectListener() {
                    @Override
                    public void onWheelSelect(WheelBean schoolBean, WheelBean gradeBean, WheelBean classBean) {
                        // Uses the grade id, falling back to the school id when it is empty; the
                        // label falls back to the school name when the grade name equals the
                        // catch-all label, and the class wheel value is not used, e.g. an empty
                        // grade id with school id "s1" gives orgId "s1".
                        orgId = gradeBean.getId();
                        orgId = TextUtils.isEmpty(orgId) ? schoolBean.getId() : orgId;
                        String className = gradeBean.getName();
                        className = "全部".equals(className) ? schoolBean.getName() : className;
                        classText.setText(className);
                        pageIndex = 1;
                        loadPrizes();
                    }
                });
                pickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        restoreBackground();
                    }
                });
            }
            if (pickerView != null) {
                // The dimmed background is undone by the dismiss listener attached above.
                darkenBackground();
                pickerView.show();
            }
        }
    }

    @Override
    public void onLoadingStarted() {
        // The full-screen indicator appears only for loads not started by a pull gesture, which
        // already shows its own indicator.
        if (!refreshLayout.isRefreshingOrLoading()) {
            showLoading();
        }
    }

    @Override
    public void onLoadingEnded() {
        // Clears both gesture indicators whichever one started the load.
        hideLoading();
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(msg);
        // Undoes the pull-up increment so the failed page is retried; e.g. a failed page 3 sets
        // pageIndex back to 2, while page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onSuccess(BaseBean<List<PrizeListBean>> o) {
        // Page 1 swaps in the response list, which may be null; a later page appends its rows, or
        // shows a toast and keeps the current rows when it is null or empty.
        if (pageIndex == 1) {
            prizes=o.getTarget();
            prizeAdapter.setData(prizes);
        } else {
            if (o.getTarget() == null || o.getTarget().size() < 1) {
                ToastUtils.show("没有更多数据!");
            } else {
                prizeAdapter.addData(o.getTarget());
            }
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one and null turns item callbacks
     * off.
     */
    public void setOnItemClickListener(OnPrizeItemClickListener l){
        itemClickListener=l;
    }

    /**
     * Callback the host supplies for taps on prize rows; here only the list's item click calls it.
     */
    public interface OnPrizeItemClickListener{
        void onPrizeClick(String id,String name,boolean isSelect,int reward);
    }

}
