/*
 * Hosts four tab fragments in one container and switches between them by hiding the current one
 * and showing the chosen one. The four parallel positions in mTabs, mFragments, tag() and newTab()
 * all mean the same tab, from 0 to 3. initView must run before initListener, because the listeners
 * are attached to the views it finds. initData shows the agreement popup until the user has
 * accepted it once.
 */
package com.dradaza.opera.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.ui.fragment.HmNewsListFragment;
import com.dradaza.opera.ui.fragment.HomeFragment;
import com.dradaza.opera.ui.fragment.MineFragment;
import com.dradaza.opera.ui.fragment.SelectVideoListFragment;
import com.dradaza.opera.ui.widget.AgreementPopupView;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.opera.utils.UIUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * The launcher: four tabs (home, videos, news, mine) over one container, and the agreement
 * popup on the first launch.
 */
public class MainActivity extends BaseActivity<BasePresenter> {
    /**
     * Set once the user agreed to the agreement popup.
     */
    public static final String KEY_AGREE = "agree_agreement";

    /**
     * The tab labels, ordered the same as the fragments in mFragments, so index i of one matches
     * index i of the other.
     */
    private TextView[] mTabs;
    /**
     * Filled in initView, either by reusing the fragments the manager kept or by creating new
     * ones.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int mCurrentTab = -1;
    private BasePopupView mAgreementPopup;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_video),
                findViewById(R.id.tv_tab_news), findViewById(R.id.tv_tab_mine)};
        // After a re-creation the fragment manager already holds the tabs
        FragmentManager fm = getSupportFragmentManager();
        // One transaction adds every missing fragment and hides all four, so no tab is visible
        // until selectTab shows one.
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Looking a fragment up by its tag first avoids adding a second copy on top of the one
            // the manager restored.
            mFragments[i] = fm.findFragmentByTag(tag(i));
            if (mFragments[i] == null) {
                mFragments[i] = newTab(i);
                ft.add(R.id.fl_main, mFragments[i], tag(i));
            }
            // Reused fragments are hidden as well, because any of them may have been visible
            // before the re-creation.
            ft.hide(mFragments[i]);
        }
        ft.commit();
        // After a re-creation mCurrentTab is back to -1, so tab 0 is shown again whichever tab was
        // open before.
        selectTab(0);
    }

    @Override
    public void initData() {
        // The flag defaults to false, so the popup shows on every launch until a status of 1
        // stores true.
        if (!PreUtils.getBoolean(KEY_AGREE, false)) {
            showAgreement();
        }
    }

    @Override
    public void initListener() {
        for (int i = 0; i < mTabs.length; i++) {
            // The loop variable is copied into a final local so that each listener keeps its own
            // tab index.
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    /**
     * Tags run from "tab_0" to "tab_3". They must stay stable for findFragmentByTag to find the
     * same fragments after a re-creation.
     */
    private static String tag(int index) {
        return "tab_" + index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new SelectVideoListFragment();
            case 2:
                return new HmNewsListFragment();
            default:
                // Index 3, and any index outside 0 to 3, gets the mine tab.
                return new MineFragment();
        }
    }

    private void selectTab(int index) {
        // Tapping the tab that is already open does nothing.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With mCurrentTab at -1 there is no previous tab to hide.
        if (mCurrentTab >= 0) {
            ft.hide(mFragments[mCurrentTab]);
        }
        ft.show(mFragments[index]);
        ft.commit();
        mCurrentTab = index;
        // Every label is recoloured. For example, selecting index 2 makes label 2 red and labels
        // 0, 1 and 3 gray.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(UIUtils.getColor(i == index ? R.color.red : R.color.text_gray));
        }
    }

    /**
     * 1 (agree) is remembered and the popup closes; 0 (disagree) closes the app.
     */
    private void showAgreement() {
        AgreementPopupView popupView = new AgreementPopupView(this);
        popupView.setOnClickButtonListener(new AgreementPopupView.OnClickButtonListener() {
            @Override
            public void onClick(int status) {
                // mAgreementPopup is assigned below before the popup is shown, so it is already
                // set by the time a button is clicked.
                mAgreementPopup.dismiss();
                if (status == 1) {
                    PreUtils.putBoolean(KEY_AGREE, true);
                } else {
                    // Any status other than 1 closes the screen without storing anything, so the
                    // popup comes back on the next launch.
                    finish();
                }
            }
        });
        mAgreementPopup = new XPopup.Builder(this).asCustom(popupView).show();
    }
}
