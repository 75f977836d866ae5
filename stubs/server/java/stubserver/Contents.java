// Stand-in for the app's server (not shipped with the app): categories, contents, home layout, search, play URLs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.OperaServer.ApiError;
import stubserver.OperaServer.Route;

import static stubserver.OperaServer.NOT_FOUND;
import static stubserver.OperaServer.obj;

class Contents {
    static void register(Map<String, Route> m, final Store s) {
        m.put("GET category/allCategory", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Category c : s.children(r.needInt("parentId"))) list.add(s.categoryJson(c));
            return obj("categoryList", Store.arr(list));
        });
        m.put("GET categoryContent/contentTable", r -> {
            int categoryId = r.needInt("categoryId");
            if (s.category(categoryId) == null) throw new ApiError(NOT_FOUND, "分类不存在");
            return Store.page(s.items(s.contentsOf(categoryId)),
                    r.integer("pageNum"), r.integer("pageSize"), 20);
        });
        m.put("GET appcontent/contentTable", r -> {
            int type = r.needInt("contentType");
            List<Store.Content> list = new ArrayList<>();
            for (Store.Content c : s.contents) if (c.contentType == type) list.add(c);
            return Store.page(s.items(Store.newestFirst(list)), r.integer("pageNum"), r.integer("pageSize"), 20);
        });
        m.put("GET appcontent/getContentById", r -> {
            Store.Content c = s.content(r.needInt("categoryContentId"));
            if (c == null) throw new ApiError(NOT_FOUND, "内容不存在");
            c.browseNum++;
            return obj("categoryContentInfo", s.detailJson(c));
        });
        m.put("GET appcontent/getHomeInfo", r -> home(s));
        m.put("GET categoryContent/recommend", r -> {
            List<Store.Content> list = s.contentsOf(r.needInt("categoryId"));
            Collections.sort(list, (a, b) -> b.browseNum - a.browseNum);
            return Store.page(s.items(list), 1, 10, 10);
        });
        m.put("GET categoryContent/search", r -> {
            String word = r.str("contentValue") == null ? "" : r.str("contentValue").trim();
            Integer pageNum = r.integer("pageNum");
            List<Store.Content> list = new ArrayList<>();
            if (!word.isEmpty()) {
                String w = word.toLowerCase(Locale.ROOT);
                for (Store.Content c : s.contents) {
                    if (Store.s(c.categoryTitle).toLowerCase(Locale.ROOT).contains(w)
                            || Store.s(c.contentDesc).toLowerCase(Locale.ROOT).contains(w)) list.add(c);
                }
                if (pageNum == null || pageNum <= 1) countWord(s, word, !list.isEmpty());
            }
            return Store.page(s.items(Store.newestFirst(list)), pageNum, r.integer("pageSize"), 20);
        });
        m.put("GET hotWords/list", r -> {
            List<Store.HotWord> words = new ArrayList<>(s.hotWords);
            Collections.sort(words, (a, b) -> b.count - a.count); // stable: seed order among equals
            List<JsonObject> list = new ArrayList<>();
            for (Store.HotWord w : words) list.add(obj("id", w.id, "title", w.title, "count", w.count));
            return Store.page(list, 1, 12, 12);
        });
        m.put("GET movie/getUrl", r -> {
            String videoId = r.need("videoId");
            for (Store.Content c : s.contents) {
                for (Store.Video v : c.videoList) {
                    if (v.videoId.equals(videoId)) return obj("url", urls(s, c, v, r.host));
                }
            }
            throw new ApiError(NOT_FOUND, "视频不存在");
        });
    }

    /** Play URLs of one video, best first, by the formats the seed gives its content type. */
    private static JsonArray urls(Store s, Store.Content c, Store.Video v, String host) {
        JsonArray urls = new JsonArray();
        for (List<String> f : s.playFormats.get(String.valueOf(c.contentType))) {
            urls.add(obj("definition", f.get(0), "format", f.get(1), "playUrl",
                    "http://" + host + "/media/" + v.videoId + "/" + f.get(0).toLowerCase(Locale.ROOT) + "." + f.get(1)));
        }
        return urls;
    }

    /** Counts a searched word; a new word becomes a hot word only when it found something. */
    private static void countWord(Store s, String word, boolean found) {
        for (Store.HotWord w : s.hotWords) {
            if (w.title.equalsIgnoreCase(word)) {
                w.count++;
                return;
            }
        }
        if (!found) return;
        Store.HotWord w = new Store.HotWord();
        w.id = s.nextId();
        w.title = word;
        w.count = 1;
        s.hotWords.add(w);
    }

    /** The home layout, built now from the stored blocks and what their rows take their items from. */
    private static JsonObject home(Store s) {
        JsonArray rcmb = new JsonArray();
        for (Store.Block b : s.blocks) {
            JsonArray rows = new JsonArray();
            for (Store.Row row : b.rows) {
                JsonArray items = new JsonArray();
                if ("banners".equals(row.source)) {
                    for (Store.Banner x : s.banners) items.add(obj("imageUrl", Store.s(x.imageUrl), "extUrl", Store.s(x.extUrl)));
                } else if ("categories".equals(row.source)) {
                    for (Store.Category c : s.children(0)) items.add(s.categoryJson(c));
                } else if ("category".equals(row.source)) {
                    List<Store.Content> list = s.contentsOf(row.categoryId);
                    for (int i = 0; i < list.size() && i < row.limit; i++) items.add(s.rcmbJson(list.get(i)));
                } else if ("contents".equals(row.source)) {
                    for (int id : row.ids) {
                        Store.Content c = s.content(id);
                        if (c != null) items.add(s.rcmbJson(c));
                    }
                }
                rows.add(obj("row", row.row, "items", items));
            }
            rcmb.add(obj("id", b.id, "title", Store.s(b.title), "hasMore", b.hasMore, "type", b.type, "rows", rows));
        }
        return obj("rcmb", rcmb);
    }
}
