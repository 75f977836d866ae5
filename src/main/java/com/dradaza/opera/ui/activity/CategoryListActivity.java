/*
 * Screen with one tab per subcategory of a category, each tab a MediaListFragment built for that
 * subcategory's id. initView reads the intent extras and sets up the state view and the share
 * button. initData shows loading and asks CategoryListPresenter for the list, which answers
 * through onCategoriesSuccess or onError. Success builds the fragments, pairs them with the
 * category list in a pager adapter and links the tab strip to the pager. Failure shows a retry
 * view whose button calls initData again.
 */
package com.dradaza.opera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.github.nukc.stateview.StateView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.model.response.CategoryListResponse;
import com.dradaza.opera.presenter.CategoryListPresenter;
import com.dradaza.opera.presenter.view.lCategoriesView;
import com.dradaza.opera.ui.adapter.CategoryPagerAdapter;
import com.dradaza.opera.ui.fragment.MediaListFragment;
import com.dradaza.opera.ui.widget.CustomSharePopup;
import com.dradaza.opera.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

public class CategoryListActivity extends BaseActivity<CategoryListPresenter> implements lCategoriesView {
    @Bind(R.id.llt_content)
    View lltContent;

    @Bind(R.id.iv_more)
    View iv_more;
    @Bind(R.id.tab_channel)
    ColorTrackTabLayout mTabChannel;
    @Bind(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Pages in tab order, one per entry of categoryList, added only in onCategoriesSuccess.
     */
    private List<BaseFragment> mFrgamentList = new ArrayList<>();
    /**
     * Category whose children are requested and shared; 0 when the intent had no "categoryId"
     * extra.
     */
    private int categoryId;
    private List<CategoryListResponse.ResultBean.CategoryListBean> categoryList;
    private BasePopupView basePopupViewShare;


    public static void enter(int categoryId, String title, Context mContext) {
        Intent intent = new Intent(mContext, CategoryListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_category;
    }

    @Override
    protected CategoryListPresenter createPresenter() {
        return new CategoryListPresenter(this);
    }

    @Override
    public void initView() {
        iv_more.setVisibility(View.VISIBLE);
        final String title = getIntent().getStringExtra("title");
        // Appending an empty string turns a missing title into the text "null" instead of passing
        // null to the header.
        initHeaderView(title + "", null);
        // mStateView wraps lltContent so the page can switch between the loading layout, the
        // network-error layout and the real content.
        mStateView = StateView.inject(lltContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });
        categoryId = getIntent().getIntExtra("categoryId", 0);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap, capturing title and categoryId then, and
                // later taps show that same instance.
                if (basePopupViewShare == null) {
                    CustomSharePopup customSharePopup = new CustomSharePopup(CategoryListActivity.this, title, categoryId, "", "内容分类", 9);
                    basePopupViewShare = new XPopup.Builder(CategoryListActivity.this)
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(customSharePopup);
                }
                basePopupViewShare.show();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Loading is shown before the request because each callback replaces it with either the
        // content or the retry view.
        mStateView.showLoading();
        mPresenter.getCategoriesList(categoryId);

    }


    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public boolean enableSlideClose() {
        return true;
    }

    @Override
    public void onCategoriesSuccess(CategoryListResponse categoriesResponse) {
        mStateView.showContent();
        // A null result or null list still shows the content view, but no pages or tabs are
        // created.
        if (categoriesResponse.getResult() != null) {
            if (categoriesResponse.getResult().getCategoryList() != null) {
                categoryList = categoriesResponse.getResult().getCategoryList();
                for (CategoryListResponse.ResultBean.CategoryListBean category : categoryList) {
                    MediaListFragment mediaListFragment = new MediaListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("categoryId", category.getCategoryId());
                    mediaListFragment.setArguments(bundle);
                    mFrgamentList.add(mediaListFragment);
                }
                CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(mFrgamentList, categoryList, getSupportFragmentManager());
                mVpContent.setAdapter(categoryPagerAdapter);
                // The limit equals the page count, so 6 categories give a limit of 6 and switching
                // tabs never destroys a fragment.
                mVpContent.setOffscreenPageLimit(mFrgamentList.size());
                mTabChannel.setTabPaddingLeftAndRight(UIUtils.dip2Px(10), UIUtils.dip2Px(10));
                // Called after the adapter is set so the tab strip is built from the pager's
                // adapter.
                mTabChannel.setupWithViewPager(mVpContent);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // The message is ignored; the retry view is the only feedback.
        mStateView.showRetry();
    }
}
