/*
 * A search screen that shows recent search keys and hot keys as tappable lists, and pages through
 * the presenter's results for a chosen key. Recent keys live in preferences as one string, each
 * key followed by "&", newest first; saveKey rewrites that string and reflushHistoryKey reads it
 * back into the list. search() saves the key, resets to page 1 and asks the presenter for results.
 * Load-more asks for the next page through searchNextPage. The presenter answers through
 * onSearchSuccess or onError, which update the shared data list and turn load-more on or off.
 * showResult switches between the key panel and the result panel; clearing the field or pressing
 * back returns to the keys.
 */
package com.dradaza.opera.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.HotKeysResponse;
import com.dradaza.opera.model.response.SearchResponse;
import com.dradaza.opera.presenter.SerachPresenter;
import com.dradaza.opera.presenter.view.lSearchView;
import com.dradaza.opera.ui.adapter.SearchResultListAdapter;
import com.dradaza.opera.ui.adapter.provider.SearchKeyAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.opera.utils.UIUtils;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dradaza.uikit.statusbar.Eyes;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SerachPresenter> implements lSearchView {


    @Bind(R.id.rv_history)
    PowerfulRecyclerView rvHistory;
    @Bind(R.id.rv_hot)
    PowerfulRecyclerView rvHot;
    @Bind(R.id.rv_result)
    PowerfulRecyclerView rvResult;
    @Bind(R.id.layout_result)
    View layoutResult;
    @Bind(R.id.llt_search)
    View lltSearch;
    @Bind(R.id.llt_empty)
    View lltEmpty;
    @Bind(R.id.et_search)
    XEditText etSearch;
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * Backs searchKeyAdapter, so it is refilled in place, never replaced, for the adapter to see
     * changes.
     */
    ArrayList<String> historyKeys = new ArrayList<>();
    private SearchResultListAdapter searchResultListAdapter;
    /**
     * Hot key titles, rebuilt on each onGetHotKeysSuccess; the hot list's click handler indexes
     * into it.
     */
    private ArrayList<String> keys;
    /**
     * Page last requested from the presenter. search resets it to 1, searchNextPage raises it, and
     * onError lowers it again when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Key of the current search, set by search and reused for every further page.
     */
    private String searchKey;

    @Override
    protected SerachPresenter createPresenter() {
        return new SerachPresenter(this);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.white));


        searchKeyAdapter = new SearchKeyAdapter(historyKeys);
        rvHistory.setAdapter(searchKeyAdapter);
        searchKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etSearch.setTextEx(historyKeys.get(position));
                search(historyKeys.get(position));
            }
        });
        rvResult.setNestedScrollingEnabled(true);
        // data is set where it is declared, before initView runs, so the adapter gets a non-null
        // list. It is the same list that onSearchSuccess fills.
        searchResultListAdapter = new SearchResultListAdapter(data);
        searchResultListAdapter.setEnableLoadMore(true);
        searchResultListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the key last searched, not the field's text. It does not save
                // the key or reset the page.
                searchNextPage(searchKey);
            }
        }, rvResult);
        rvResult.setAdapter(searchResultListAdapter);

        searchResultListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is read from data, the list handed to this adapter.
                SearchResponse.ResultBean.ContentPageBean.PageBean bean = data.get(position);
                PageUtil.enterDetail(bean.getContentType(), bean.getCategoryContentId(), SearchActivity.this, bean.getUserLevel());
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // reflushHistoryKey calls notifyDataSetChanged on searchKeyAdapter, so initView must have
        // run first.
        reflushHistoryKey();
        mPresenter.getHotKeys();
    }

    /**
     * Splits the stored string on "&" and shows at most the first 12 keys, the newest ones. For
     * example, "b&a&" splits to ["b", "a"], because String.split drops the trailing empty piece.
     * An empty store leaves the list empty.
     */
    private void reflushHistoryKey() {
        historyKeys.clear();
        String string = PreUtils.getString("serach_value", "");
        if (!TextUtils.isEmpty(string)) {
            String[] split = string.split("&");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (i < 12) {
                        historyKeys.add(split[i]);
                    }
                }
            }
        }
        searchKeyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a search. Returning
                // false leaves the event to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getTextEx())) {
                    String content = etSearch.getTextEx();
                    search(content);
                }
                return false;
            }
        });

        // Tapping the field's clear control and emptying the text by hand both return to the key
        // panel and drop all results.
        etSearch.setOnClearListener(new XEditText.OnClearListener() {
            @Override
            public void onClear() {
                showResult(false);
                data.clear();
                searchResultListAdapter.notifyDataSetChanged();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSearch.getTextEx())) {
                    showResult(false);
                    data.clear();
                    searchResultListAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Puts content at the front and removes any earlier copy, so a key appears once. Stored "b&a&"
     * with content "a": "&b&a&" contains "&a&", the replace gives "&b&", substring(1) gives "b&",
     * and "a&b&" is stored. A new key "c" with "b&a&" stored gives "c&b&a&"; with nothing stored
     * it gives "c&".
     */
    private void saveKey(String content) {

        String strings = PreUtils.getString("serach_value", "");
        if (("&" + strings).contains("&" + content + "&")) {
            PreUtils.putString("serach_value", content + "&" + ("&" + strings).replace("&" + content + "&", "&").substring(1));
        } else {
            PreUtils.putString("serach_value", content + "&" + strings);
        }
        reflushHistoryKey();

    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * tv_clear wipes the stored history and reloads the now-empty list; btn_back closes the
     * screen.
     */
    @OnClick({R.id.btn_back, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_clear:
                PreUtils.putString("serach_value", "");
                reflushHistoryKey();
                break;
        }
    }

    /**
     * A new adapter is set on rvHot only when titles arrived. On a null or empty list, rvHot keeps
     * whatever adapter it had.
     */
    @Override
    public void onGetHotKeysSuccess(List<HotKeysResponse.ResultBean.ContentPageBean.PageBean> pageBeanList) {
        keys = new ArrayList<>();
        if (pageBeanList != null && pageBeanList.size() > 0) {
            for (int i = 0; i < pageBeanList.size(); i++) {

                keys.add(pageBeanList.get(i).getTitle());
            }
            SearchKeyAdapter keyAdapter = new SearchKeyAdapter(keys);
            keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    etSearch.setTextEx(keys.get(position));
                    search(keys.get(position));
                }
            });
            rvHot.setAdapter(keyAdapter);
        }
    }

    @Override
    public void onError(String msg) {
        // Hides the loading indicator; the results and panels stay as they were. A failed later
        // page is asked for again at the next load-more.
        showLoading(false);
        if (pageNum > 1) {
            pageNum--;
            searchResultListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onSearchSuccess(List<SearchResponse.ResultBean.ContentPageBean.PageBean> pageBeans) {
        showLoading(false);
        searchResultListAdapter.loadMoreComplete();
        // A page of exactly 20 items means more may follow; anything else is treated as the last
        // page.
        if (pageBeans != null && pageBeans.size() == 20) {
            searchResultListAdapter.setEnableLoadMore(true);

        } else {

            searchResultListAdapter.setEnableLoadMore(false);
        }

        lltEmpty.setVisibility(View.GONE);
        rvResult.setVisibility(View.VISIBLE);
        // Page 1 replaces the earlier results; later pages are appended.
        if (pageNum == 1) {
            data.clear();
        }
        if (pageBeans != null) {
            data.addAll(pageBeans);

        }

        if (pageBeans == null || pageBeans.size() < 20) {
            searchResultListAdapter.setEnableLoadMore(false);
        }
        searchResultListAdapter.notifyDataSetChanged();
        // The empty view shows only when no results are held at all, so an empty later page keeps
        // the earlier results visible.
        if (data.size() == 0) {
            lltEmpty.setVisibility(View.VISIBLE);
            rvResult.setVisibility(View.GONE);
        }
    }


    /**
     * Takes the key as given and does not save it, so paging does not reorder the history.
     */
    private void searchNextPage(String content) {
        pageNum++;
        mPresenter.search(content, pageNum);

    }

    /**
     * Hides the keyboard and saves the key first, so the history already lists it. It then resets
     * paging and requests page 1 before showing the result panel with loading.
     */
    private void search(String content) {
        UIUtils.hideInput(etSearch);
        saveKey(content);
        searchKey = content;
        pageNum = 1;
        mPresenter.search(content, pageNum);
        showResult(true);
        showLoading(true);
        // Load-more is turned back on, since the last page of an earlier search may have turned it
        // off.
        searchResultListAdapter.setEnableLoadMore(true);
    }

    List<SearchResponse.ResultBean.ContentPageBean.PageBean> data = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The key panel is hidden only while results are shown, so back first returns to the keys
        // and closes the screen only from there.
        if (lltSearch.getVisibility() == View.GONE) {
            showResult(false);
            etSearch.setTextEx("");
            data.clear();
            searchResultListAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps exactly one of the two panels visible at a time.
     */
    public void showResult(boolean showResult) {
        layoutResult.setVisibility(showResult ? View.VISIBLE : View.GONE);
        lltSearch.setVisibility(showResult ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }


}
