/*
 * Hosts a list fragment and a detail fragment for found-property records, both in the same
 * container. onBundleReady adds the list fragment with this activity as its click listener. A list
 * item click creates a detail fragment for that position and bean, with this activity as its
 * callback, and adds it to the container. When the detail fragment reports a verify result, the
 * list item at the same position is updated and onBackPressed is called. The presenter's view
 * callbacks have empty bodies.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.contract.GrowthItemView;
import com.albevik.BSGrowthViewing.presenter.ReturnMoneyFoundPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.ReturnMoneyFoundDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.ReturnMoneyFoundFragment;

/**
 * 拾金不昧
 */
public class ReturnMoneyFoundActivity extends BaseActivity<GrowthItemView, ReturnMoneyFoundPresenter> implements GrowthItemView,
        ReturnMoneyFoundDetailFragment.VerifyCallback, ReturnMoneyFoundFragment.ItemClickListener
{

    ReturnMoneyFoundFragment moneyListFragment;
    ReturnMoneyFoundDetailFragment detailFragment;

    String title;

    @Override
    protected void onBundleReady(Bundle savedInstanceState)
    {
        super.onBundleReady(savedInstanceState);

        moneyListFragment=ReturnMoneyFoundFragment.newInstance();
        // Registering first means list clicks reach onItemClick from the moment the fragment is
        // added.
        moneyListFragment.setListener(this);
        addFragment(R.id.container_money,moneyListFragment,true);
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        if (intent!=null)
        {
            Bundle bundle=intent.getExtras();
            if (bundle!=null)
            {
                // The default is used only when the key is absent. Without extras, title stays
                // null.
                title=bundle.getString("title","拾金不昧");
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_return_money_found;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initToolbar();
        setTitle(title);
    }

    @Override
    protected void initListener()
    {
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void onViewClick(View view)
    {

    }


    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void onError(String error)
    {

    }

    @Override
    public void onSuccess(Object o)
    {

    }

    @Override
    public void onItemClick(int position, ReturnMoneyFoundBean bean)
    {
        // A new detail fragment is created for every click. The position is carried along so the
        // result can be written back to the same list row.
        detailFragment=ReturnMoneyFoundDetailFragment.newInstance(position,bean);
        detailFragment.setCallback(this);
        addFragment(R.id.container_money,detailFragment,true);
    }

    @Override
    public void onVerifyResult(int position, ReturnMoneyFoundBean bean)
    {
        // The list fragment is updated before onBackPressed, so it already shows the verified bean
        // when it is displayed again.
        if (moneyListFragment!=null)
        {
            moneyListFragment.updateItem(position,bean);
            onBackPressed();
        }
    }
}
