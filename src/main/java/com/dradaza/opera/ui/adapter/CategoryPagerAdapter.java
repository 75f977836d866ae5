/*
 * Supplies the ViewPager pages from a prebuilt fragment list and the tab titles from a category
 * list of the same order. Both lists are kept by reference and are not copied.
 */
package com.dradaza.opera.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.model.response.CategoryListResponse;

import java.util.List;

/**
 * 分类页的 ViewPager 适配器：page i is fragments.get(i), its tab title the name of category i.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private List<CategoryListResponse.ResultBean.CategoryListBean> mCategories;

    public CategoryPagerAdapter(List<BaseFragment> fragments, List<CategoryListResponse.ResultBean.CategoryListBean> categories, FragmentManager fm) {
        super(fm);
        // The page count comes from this list alone.
        mFragments = fragments;
        mCategories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The category list must hold at least as many entries as this count, or getPageTitle goes
        // past its end.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategories.get(position).getCategoryName();
    }
}
