/*
 * Lists categories that the caller passes in through the intent and, on a tap, opens
 * CategoryListActivity for that category. enter stores the list as an extra. initData reads it
 * back and gives that same list to the adapter, so adapter positions index straight into
 * categoriesList. There is no presenter and no network request.
 */
package com.dradaza.opera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.ui.adapter.RcmbCategoriesAdapter;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;

public class CategoriesAllActivity extends BaseActivity {
    private ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> categoriesList;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView powerfulRecyclerView;


    /**
     * ArrayList is Serializable, so putExtra stores the list under "categories_list", the key
     * initData reads back; the items themselves must serialize for the intent to be delivered.
     */
    public static void enter(ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean> resultBeans, Context context) {
        Intent intent = new Intent(context, CategoriesAllActivity.class);
        intent.putExtra("categories_list", resultBeans);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_categories;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return true;
    }

    @Override
    public void initView() {
        initHeaderView("分类", null);
    }

    @Override
    public void initData() {
        super.initData();
        categoriesList = (ArrayList<RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean>) getIntent().getSerializableExtra("categories_list");
        RcmbCategoriesAdapter mAdapter = new RcmbCategoriesAdapter(categoriesList);
        powerfulRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the list the adapter shows; its category id and name
                // become the next screen's request id and header title.
                RcmbData.ResultBean.RcmbBean.RowsBean.ItemsBean itemsBean = categoriesList.get(position);
                CategoryListActivity.enter(itemsBean.getCategoryId(), itemsBean.getCategoryName(), CategoriesAllActivity.this);

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }



}
