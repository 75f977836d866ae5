// Stand-in for the app's server (not shipped with the app): comments, likes and collections, scores, live rooms.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.OperaServer.ApiError;
import stubserver.OperaServer.Route;

import static stubserver.Accounts.empty;
import static stubserver.OperaServer.BAD;
import static stubserver.OperaServer.DENIED;
import static stubserver.OperaServer.DUPLICATE;
import static stubserver.OperaServer.NOT_FOUND;
import static stubserver.OperaServer.obj;

class Social {
    static void register(Map<String, Route> m, final Store s) {
        // comments on a content (categoryContentId) or in a live room (liveId); userId is the phone (the app's token)
        m.put("POST comment/add", r -> {
            Integer contentId = r.integer("categoryContentId");
            int liveId = contentId == null ? r.needInt("liveId") : 0;
            String text = r.str("content");
            if (empty(text)) throw new ApiError(BAD, "评论内容不能为空");
            Store.User u = s.userByPhone(r.str("userId"));
            if (u == null) throw new ApiError(NOT_FOUND, "请先登录");
            if (contentId != null && s.content(contentId) == null) throw new ApiError(NOT_FOUND, "内容不存在");
            if (contentId == null && s.live(liveId) == null) throw new ApiError(NOT_FOUND, "直播间不存在");
            Store.Comment c = new Store.Comment();
            c.id = s.nextId();
            c.categoryContentId = contentId == null ? 0 : contentId;
            c.liveId = liveId;
            c.userId = u.id;
            c.content = text.trim();
            c.status = 1;
            c.createTime = Store.now();
            s.comments.add(c);
            r.msg = "评论成功";
            return null;
        });
        m.put("GET comment/commonList", r -> {
            Integer contentId = r.integer("categoryContentId");
            int liveId = contentId == null ? r.needInt("liveId") : 0, status = r.needInt("status");
            List<JsonObject> list = new ArrayList<>(); // oldest first
            for (Store.Comment c : s.comments) {
                boolean onTarget = contentId != null ? c.categoryContentId == contentId : c.liveId == liveId;
                if (onTarget && c.status == status) list.add(s.commentJson(c));
            }
            return Store.page(list, r.integer("pageNum"), r.integer("pageSize"), 100);
        });

        // favzan: opType 1 like, 2 collect; one record per user, content and opType
        m.put("POST favzan/add", r -> {
            JsonObject body = r.json();
            Integer userId = OperaServer.jsonInt(body, "userId"), contentId = OperaServer.jsonInt(body, "contentId"),
                    opType = OperaServer.jsonInt(body, "opType");
            if (opType == null || opType != 1 && opType != 2) throw new ApiError(BAD, "操作类型错误");
            if (userId == null || s.userById(userId) == null) throw new ApiError(NOT_FOUND, "请先登录");
            if (contentId == null || s.content(contentId) == null) throw new ApiError(NOT_FOUND, "内容不存在");
            if (favzan(s, userId, contentId, opType) != null) {
                throw new ApiError(DUPLICATE, opType == 1 ? "已经点过赞了" : "已经收藏过了");
            }
            Store.Favzan f = new Store.Favzan();
            f.id = s.nextId();
            f.userId = userId;
            f.contentId = contentId;
            f.opType = opType;
            f.createTime = Store.now();
            s.favzans.add(f);
            r.msg = opType == 1 ? "点赞成功" : "收藏成功";
            return null;
        });
        m.put("DELETE favzan/delete", r -> {
            int id = r.needInt("id");
            for (Iterator<Store.Favzan> it = s.favzans.iterator(); it.hasNext(); ) {
                if (it.next().id == id) {
                    it.remove();
                    r.msg = "已取消";
                    return null;
                }
            }
            throw new ApiError(NOT_FOUND, "记录不存在");
        });
        m.put("GET favzan/favzanList", r -> {
            int userId = r.needInt("userId"), opType = r.needInt("opType");
            List<JsonObject> list = new ArrayList<>();
            for (Store.Favzan f : s.favzans) {
                Store.Content c = s.content(f.contentId);
                if (f.userId != userId || f.opType != opType || c == null) continue;
                JsonObject o = s.itemJson(c);
                for (Map.Entry<String, JsonElement> e : s.favzanJson(f).entrySet()) o.add(e.getKey(), e.getValue());
                list.add(o);
            }
            Collections.reverse(list); // newest first
            return Store.page(list, r.integer("pageNum"), r.integer("pageSize"), 20);
        });
        m.put("GET favzan/get", r -> {
            Store.Favzan f = favzan(s, r.needInt("userId"), r.needInt("contentId"), r.needInt("opType"));
            return obj("favzan", f == null ? null : s.favzanJson(f));
        });
        m.put("GET favzan/count", r -> {
            int contentId = r.needInt("contentId"), opType = r.needInt("opType"), count = 0;
            for (Store.Favzan f : s.favzans) if (f.contentId == contentId && f.opType == opType) count++;
            return obj("count", count);
        });

        // scores: one per user and content, 0 to 5; the average with one decimal
        m.put("GET score/getScoreByContentId", r -> {
            int contentId = r.needInt("contentId");
            float sum = 0;
            int count = 0;
            for (Store.Score x : s.scores) {
                if (x.contentId == contentId) {
                    sum += x.score;
                    count++;
                }
            }
            return obj("scoreModel", count == 0 ? null
                    : obj("score", Math.round(sum / count * 10) / 10.0, "count", count));
        });
        m.put("POST score/add", r -> {
            Store.User u = s.userByPhone(r.str("userPhone"));
            if (u == null) throw new ApiError(NOT_FOUND, "请先登录");
            int contentId = r.needInt("contentId");
            if (s.content(contentId) == null) throw new ApiError(NOT_FOUND, "内容不存在");
            float score;
            try {
                score = Float.parseFloat(r.need("score"));
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (!(score >= 0 && score <= 5)) throw new ApiError(BAD, "评分须在0到5之间");
            for (Store.Score x : s.scores) {
                if (x.userId == u.id && x.contentId == contentId) throw new ApiError(DUPLICATE, "您已经评过分");
            }
            Store.Score x = new Store.Score();
            x.userId = u.id;
            x.contentId = contentId;
            x.score = score;
            x.createTime = Store.now();
            s.scores.add(x);
            r.msg = "评分成功";
            return null;
        });

        // live rooms: status 0 on air; a push address (re)opens the user's room
        m.put("GET live/list", r -> {
            int status = r.needInt("status");
            List<Store.Live> rooms = new ArrayList<>();
            for (Store.Live l : s.liveRooms) if (l.status == status) rooms.add(l);
            Collections.sort(rooms, (a, b) -> b.createTime.compareTo(a.createTime));
            List<JsonObject> list = new ArrayList<>();
            for (Store.Live l : rooms) list.add(s.liveJson(l, r.host));
            return Store.page(list, r.integer("pageNum"), r.integer("pageSize"), 20);
        });
        m.put("POST live/push", r -> {
            Store.User u = s.userById(r.needInt("userId"));
            if (u == null) throw new ApiError(NOT_FOUND, "用户不存在");
            if (u.userLevel < 3) throw new ApiError(DENIED, "您没有直播权限");
            Store.Live l = null;
            for (Store.Live x : s.liveRooms) if (x.userId == u.id) l = x;
            if (l == null) {
                l = new Store.Live();
                l.id = s.nextId();
                l.userId = u.id;
                l.title = Store.s(u.userAliase) + "的直播间";
                l.summary = "";
                l.imgUrl = u.headPic;
                s.liveRooms.add(l);
            }
            if (!empty(r.str("title"))) l.title = r.str("title").trim();
            if (!empty(r.str("summary"))) l.summary = r.str("summary").trim();
            if (!empty(r.str("imgUrl"))) l.imgUrl = r.str("imgUrl").trim();
            l.streamKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            l.status = 0;
            l.createTime = Store.now();
            String url = Store.rtmp(r.host, l);
            r.msg = "获取推流地址成功";
            return obj("id", l.id, "pushUrl", url, "rtmpUrl", url, "title", Store.s(l.title),
                    "summary", Store.s(l.summary), "imgUrl", Store.s(l.imgUrl), "status", l.status);
        });
    }

    private static Store.Favzan favzan(Store s, int userId, int contentId, int opType) {
        for (Store.Favzan f : s.favzans) {
            if (f.userId == userId && f.contentId == contentId && f.opType == opType) return f;
        }
        return null;
    }
}
