/*
 * Runs searches and the hot-word list through the presenter and checks the server rules around
 * them. The search helper clears the results field, asks for one page and waits for
 * onSearchSuccess. onError is ignored, so a failed request ends as a timeout. hotWordCount reads
 * the raw hot-word JSON directly to get at the per-word count.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.HotKeysResponse;
import com.dradaza.opera.model.response.SearchResponse;
import com.dradaza.opera.presenter.view.lSearchView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SerachPresenterTest extends AppTestCase {
    private List<SearchResponse.ResultBean.ContentPageBean.PageBean> results;
    private List<HotKeysResponse.ResultBean.ContentPageBean.PageBean> hotKeys;
    private final SerachPresenter presenter = new SerachPresenter(new lSearchView() {
        @Override
        public void onError(String msg) {
        }

        @Override
        public void onSearchSuccess(List<SearchResponse.ResultBean.ContentPageBean.PageBean> pageBeans) {
            results = pageBeans;
        }

        @Override
        public void onGetHotKeysSuccess(List<HotKeysResponse.ResultBean.ContentPageBean.PageBean> pageBeans) {
            hotKeys = pageBeans;
        }
    });

    @Test
    public void searchMatchesAnyCaseInPagesOfTwentyAndCountsFoundWordsOnPageOne() throws Exception {
        // title or description, any case, newest first
        List<Integer> ids = new ArrayList<>();
        // PEKING is upper case, yet it still finds items 101 and 402.
        for (SearchResponse.ResultBean.ContentPageBean.PageBean item : search("PEKING", 1)) {
            ids.add(item.getCategoryContentId());
        }
        // Order matters here: the newest match comes first.
        assertEquals(Arrays.asList(101, 402), ids);
        // 戏曲 finds 23 items: page 1 holds the first 20, page 2 the last 3, and page 3 is empty.
        assertEquals(20, search("戏曲", 1).size());
        assertEquals(3, search("戏曲", 2).size());
        assertTrue(search("戏曲", 3).isEmpty());
        // An empty word yields an empty list, still delivered through onSearchSuccess.
        assertTrue(search("", 1).isEmpty());
        assertTrue(search("没有这出戏", 1).isEmpty());
        // Page 1 then page 2 of the same word; only the first should add to its hot-word count.
        search("天仙配", 1);
        search("天仙配", 2);

        presenter.getHotKeys();
        waitFor("hot keys", () -> hotKeys != null);
        List<String> titles = new ArrayList<>();
        for (HotKeysResponse.ResultBean.ContentPageBean.PageBean word : hotKeys) {
            titles.add(word.getTitle());
        }
        // a word that found something joins the hot words; page 2 and empty searches are not counted
        assertEquals(Arrays.asList("京剧", "越剧", "黄梅戏", "梅兰芳", "霸王别姬", "天仙配", "PEKING", "戏曲"), titles);
        // The count expected after one page-1 and one page-2 search of 天仙配, with the page-2 search
        // adding nothing.
        assertEquals(11, hotWordCount("天仙配"));
    }

    /** The count the server keeps for a hot word; the app reads the words only. */
    private static int hotWordCount(String word) throws Exception {
        // Walks result.contentPage.page of the raw reply and returns the count of the entry whose
        // title matches exactly, or 0 when none does.
        Request request = new Request.Builder().url(BasePresenter.BASE_URL + "hotWords/list").build();
        try (Response response = BasePresenter.getOkHttpClient().newCall(request).execute()) {
            for (JsonElement w : new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("result")
                    .getAsJsonObject("contentPage").getAsJsonArray("page")) {
                if (word.equals(w.getAsJsonObject().get("title").getAsString())) {
                    return w.getAsJsonObject().get("count").getAsInt();
                }
            }
        }
        return 0;
    }

    private List<SearchResponse.ResultBean.ContentPageBean.PageBean> search(String word, int page) {
        // Cleared first so the wait cannot pass on an earlier page's list.
        results = null;
        presenter.search(word, page);
        waitFor("page " + page + " of " + word, () -> results != null);
        return results;
    }
}
