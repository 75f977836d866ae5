// Stand-in for the app's server (not shipped with the app): its state in memory, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.OperaServer.obj;

class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class User { int id, userLevel; String userPhone, password, userAliase, userName, headPic, wxId, qqId, token, createTime; }
    static class Category { int categoryId, parentId; String categoryName, imageUrl; }
    static class Video { String videoId, movieName; }
    static class Content {
        int id, categoryId, contentType, userLevel, browseNum, episodes;
        String categoryTitle, contentDesc, categoryContent, contentImages, sourceTitle, createTime;
        List<String> imagesList = new ArrayList<>();
        List<Video> videoList = new ArrayList<>();
    }
    static class Template {
        int firstId, count, contentType, episodes;
        List<Integer> categoryIds;
        String categoryTitle, contentDesc, contentImages, sourceTitle, createTime;
    }
    static class Banner { String imageUrl, extUrl; }
    static class Row { int row, categoryId, limit; String source; List<Integer> ids = new ArrayList<>(); }
    static class Block { int id, type; boolean hasMore; String title; List<Row> rows = new ArrayList<>(); }
    static class HotWord { int id, count; String title; }
    static class Live { int id, userId, status; String title, summary, imgUrl, streamKey, createTime; }
    static class Comment { int id, categoryContentId, liveId, userId, status; String content, createTime; }
    static class Favzan { int id, userId, contentId, opType; String createTime; }
    static class Score { int userId, contentId; float score; String createTime; }
    static class Feedback { int id, userId; String content, createTime; }
    static class Sms { String code; long expiresAt; }

    // seeded
    List<User> users = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Content> contents = new ArrayList<>();
    List<Template> generate = new ArrayList<>();
    Map<String, List<List<String>>> playFormats = new HashMap<>();
    List<Banner> banners = new ArrayList<>();
    List<Block> blocks = new ArrayList<>();
    List<HotWord> hotWords = new ArrayList<>();
    List<Live> liveRooms = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Favzan> favzans = new ArrayList<>();
    List<Score> scores = new ArrayList<>();
    // runtime only
    List<Feedback> feedback = new ArrayList<>();
    Map<String, Sms> smsCodes = new HashMap<>();
    Map<String, byte[]> files = new HashMap<>();
    int lastId; // one id sequence for every record made at run time, above the seeded ids

    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class); // lenient: the seed starts with a comment line
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json not readable", e);
        }
    }

    private void init() {
        for (User u : users) u.password = hash(u.password);
        for (Template t : generate) {
            LocalDateTime time = LocalDateTime.parse(t.createTime, TIME);
            for (int i = 0; i < t.count; i++) {
                Content c = new Content();
                c.id = t.firstId + i;
                c.categoryId = t.categoryIds.get(i % t.categoryIds.size());
                c.contentType = t.contentType;
                c.episodes = t.episodes;
                c.categoryTitle = String.format(t.categoryTitle, i + 1);
                c.contentDesc = String.format(t.contentDesc, i + 1);
                c.contentImages = String.format(t.contentImages, c.id);
                c.categoryContent = "<p>" + c.contentDesc + "</p>";
                c.sourceTitle = t.sourceTitle;
                c.browseNum = 100 + 7 * i;
                c.createTime = time.minusDays(i).format(TIME);
                contents.add(c);
            }
        }
        for (Content c : contents) {
            for (int n = 1; n <= c.episodes; n++) {
                Video v = new Video();
                v.videoId = "v" + c.id + "_" + n;
                v.movieName = c.episodes == 1 ? c.categoryTitle : c.categoryTitle + " 第" + n + "集";
                c.videoList.add(v);
            }
        }
        for (User u : users) lastId = Math.max(lastId, u.id);
        for (Content c : contents) lastId = Math.max(lastId, c.id);
        for (HotWord w : hotWords) lastId = Math.max(lastId, w.id);
        for (Live l : liveRooms) lastId = Math.max(lastId, l.id);
        for (Comment c : comments) lastId = Math.max(lastId, c.id);
        for (Favzan f : favzans) lastId = Math.max(lastId, f.id);
    }

    int nextId() { return ++lastId; }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String hash(String password) {
        if (password == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("opera:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- lookups

    User userById(int id) {
        for (User u : users) if (id != 0 && u.id == id) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.userPhone)) return u;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.categoryId == id) return c;
        return null;
    }

    Content content(int id) {
        for (Content c : contents) if (c.id == id) return c;
        return null;
    }

    Live live(int id) {
        for (Live l : liveRooms) if (l.id == id) return l;
        return null;
    }

    List<Category> children(int parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories) if (c.parentId == parentId) list.add(c);
        return list;
    }

    private void collect(int id, Set<Integer> into) {
        if (!into.add(id)) return;
        for (Category c : children(id)) collect(c.categoryId, into);
    }

    /** Contents of a category and its descendants, newest first. */
    List<Content> contentsOf(int categoryId) {
        Set<Integer> ids = new HashSet<>();
        collect(categoryId, ids);
        List<Content> list = new ArrayList<>();
        for (Content c : contents) if (ids.contains(c.categoryId)) list.add(c);
        return newestFirst(list);
    }

    static List<Content> newestFirst(List<Content> list) {
        Collections.sort(list, (a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    // ---- JSON views (field names as the app's beans read them)

    static String s(String v) { return v == null ? "" : v; }

    JsonObject userJson(User u) {
        return obj("id", u.id, "userPhone", s(u.userPhone), "userAliase", s(u.userAliase), "userName", s(u.userName),
                "headPic", s(u.headPic), "userLevel", u.userLevel, "wxId", s(u.wxId), "qqId", s(u.qqId),
                "createTime", s(u.createTime));
    }

    JsonObject categoryJson(Category c) {
        return obj("categoryId", c.categoryId, "categoryName", s(c.categoryName), "parentId", c.parentId,
                "imageUrl", s(c.imageUrl));
    }

    JsonObject itemJson(Content c) {
        JsonArray images = new JsonArray();
        for (String url : c.imagesList.isEmpty() ? Collections.singletonList(c.contentImages) : c.imagesList) {
            images.add(obj("imageUrl", s(url)));
        }
        return obj("categoryContentId", c.id, "contentId", c.id, "categoryId", c.categoryId, "categoryTitle", s(c.categoryTitle),
                "contentType", c.contentType, "userLevel", c.userLevel, "contentDesc", s(c.contentDesc),
                "contentImages", s(c.contentImages), "imagesList", images, "createTime", s(c.createTime),
                "browseNum", c.browseNum, "sourceTitle", s(c.sourceTitle));
    }

    JsonObject detailJson(Content c) {
        JsonObject o = itemJson(c);
        JsonArray videos = new JsonArray();
        for (Video v : c.videoList) videos.add(obj("videoId", v.videoId, "movieName", s(v.movieName)));
        o.addProperty("categoryContent", s(c.categoryContent));
        o.add("videoList", videos);
        return o;
    }

    /** An item of a home block made from a content: the list item plus the names the home items read. */
    JsonObject rcmbJson(Content c) {
        JsonObject o = itemJson(c);
        o.addProperty("imageUrl", s(c.contentImages));
        o.addProperty("title", s(c.categoryTitle));
        return o;
    }

    JsonObject commentJson(Comment c) {
        User u = userById(c.userId);
        return obj("id", c.id, "categoryContentId", c.categoryContentId, "liveId", c.liveId, "userId", c.userId,
                "userAliase", u == null ? "" : s(u.userAliase), "headPic", u == null ? "" : s(u.headPic),
                "content", s(c.content), "status", c.status, "createTime", s(c.createTime));
    }

    JsonObject favzanJson(Favzan f) {
        return obj("id", f.id, "userId", f.userId, "contentId", f.contentId, "opType", f.opType,
                "createTime", s(f.createTime));
    }

    static String rtmp(String host, Live l) {
        return "rtmp://" + host.replaceFirst(":\\d+$", "") + "/live/" + l.streamKey;
    }

    JsonObject liveJson(Live l, String host) {
        User u = userById(l.userId);
        return obj("id", l.id, "rtmpUrl", rtmp(host, l), "userId", l.userId,
                "userAliase", u == null ? "" : s(u.userAliase), "headPic", u == null ? "" : s(u.headPic),
                "title", s(l.title), "summary", s(l.summary), "imgUrl", s(l.imgUrl), "status", l.status,
                "createTime", s(l.createTime));
    }

    /** {page, pageNum, pageSize, total}: pageNum is 1-based, past the end the page is []. */
    static JsonObject page(List<JsonObject> all, Integer pageNum, Integer pageSize, int defaultSize) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? defaultSize : pageSize;
        JsonArray page = new JsonArray();
        long from = (long) (num - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) page.add(all.get((int) i));
        return obj("contentPage", obj("page", page, "pageNum", num, "pageSize", size, "total", all.size()));
    }

    List<JsonObject> items(List<Content> list) {
        List<JsonObject> out = new ArrayList<>();
        for (Content c : list) out.add(itemJson(c));
        return out;
    }

    static JsonElement arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
