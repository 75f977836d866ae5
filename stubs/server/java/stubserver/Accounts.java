// Stand-in for the app's server (not shipped with the app): users, SMS codes, third-party ids, feedback.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import stubserver.OperaServer.ApiError;
import stubserver.OperaServer.Req;
import stubserver.OperaServer.Route;

import static stubserver.OperaServer.BAD;
import static stubserver.OperaServer.DUPLICATE;
import static stubserver.OperaServer.NOT_FOUND;
import static stubserver.OperaServer.NO_PHONE;
import static stubserver.OperaServer.WRONG;
import static stubserver.OperaServer.obj;

class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    static void register(Map<String, Route> m, final Store s) {
        m.put("POST user/send", r -> {
            String phone = phone(r);
            Store.Sms sms = new Store.Sms();
            sms.code = String.format("%06d", RANDOM.nextInt(1000000));
            sms.expiresAt = System.currentTimeMillis() + CODE_LIFE_MS;
            s.smsCodes.put(phone, sms);
            System.out.println("[SMS] " + phone + " 验证码 " + sms.code + "（10分钟内有效）");
            r.msg = "短信发送成功";
            return null;
        });
        m.put("POST user/add", r -> {
            String phone = phone(r), password = r.needField("password"), code = r.need("verifyCode");
            if (s.userByPhone(phone) != null) throw new ApiError(DUPLICATE, "该手机号已注册");
            useCode(s, phone, code);
            Store.User u = newUser(s, phone, r.str("userAliase"), null);
            u.userName = empty(r.str("userName")) ? u.userAliase : r.str("userName");
            u.password = Store.hash(password);
            r.msg = "注册成功";
            return null;
        });
        m.put("POST user/loginByCode", r -> {
            String code = r.need("verifyCode"), phone = r.need("verifyObject");
            Store.User u = s.userByPhone(phone);
            if (u == null) throw new ApiError(NOT_FOUND, "该手机号未注册");
            useCode(s, phone, code);
            return loggedIn(s, u, r);
        });
        m.put("POST user/login", r -> {
            String phone = r.need("userPhone"), password = r.needField("password");
            Store.User u = s.userByPhone(phone);
            if (u == null) throw new ApiError(NOT_FOUND, "该手机号未注册");
            if (u.password == null || !u.password.equals(Store.hash(password))) throw new ApiError(WRONG, "密码错误");
            return loggedIn(s, u, r);
        });
        m.put("POST user/findPas", r -> {
            String phone = r.need("userPhone"), password = r.needField("newPassword"), code = r.need("verCode");
            Store.User u = s.userByPhone(phone);
            if (u == null) throw new ApiError(NOT_FOUND, "该手机号未注册");
            useCode(s, phone, code);
            u.password = Store.hash(password);
            r.msg = "密码修改成功";
            return null;
        });
        m.put("GET user/getUserInfo", r -> {
            Store.User u = s.userByPhone(r.need("userPhone"));
            if (u == null) throw new ApiError(NOT_FOUND, "用户不存在");
            return obj("user", s.userJson(u));
        });
        m.put("POST user/edit", r -> {
            Store.User u = s.userById(r.needInt("id"));
            if (u == null) throw new ApiError(NOT_FOUND, "用户不存在");
            if (!empty(r.str("userAliase"))) u.userAliase = r.str("userAliase").trim();
            if (!empty(r.field("password"))) u.password = Store.hash(r.field("password"));
            if (!empty(r.str("headPic"))) u.headPic = r.str("headPic").trim();
            r.msg = "修改成功";
            return null;
        });
        m.put("POST user/loginByThirdLoginId", r -> {
            String wx = r.str("wxId"), qq = r.str("qqId");
            if (empty(wx) && empty(qq)) throw new ApiError(BAD, "缺少第三方账号");
            Store.User u = byThirdId(s, wx, qq);
            if (u == null) throw new ApiError(NO_PHONE, "请绑定手机号");
            return loggedIn(s, u, r);
        });
        m.put("POST user/thirdRegister", r -> {
            String phone = phone(r), code = r.need("verifyCode"), wx = r.str("wxId"), qq = r.str("qqId");
            if (empty(wx) && empty(qq)) throw new ApiError(BAD, "缺少第三方账号");
            Store.User u = s.userByPhone(phone), bound = byThirdId(s, wx, qq);
            if (bound != null && bound != u) throw new ApiError(DUPLICATE, "该账号已绑定其他手机号");
            useCode(s, phone, code);
            if (u == null) u = newUser(s, phone, r.str("userAliase"), r.str("headPic"));
            if (!empty(wx)) u.wxId = wx;
            if (!empty(qq)) u.qqId = qq;
            r.msg = "绑定成功";
            return null;
        });
        m.put("POST feedback/add", r -> {
            JsonObject body = r.json();
            Integer userId = OperaServer.jsonInt(body, "userId");
            String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString() : null;
            if (empty(content)) throw new ApiError(BAD, "反馈内容不能为空");
            if (userId == null || s.userById(userId) == null) throw new ApiError(NOT_FOUND, "用户不存在");
            Store.Feedback f = new Store.Feedback();
            f.id = s.nextId();
            f.userId = userId;
            f.content = content.trim();
            f.createTime = Store.now();
            s.feedback.add(f);
            r.msg = "反馈成功";
            return null;
        });
    }

    static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    private static String phone(Req r) {
        String phone = r.need("userPhone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(BAD, "手机号格式不正确");
        return phone;
    }

    /** Checks the phone's code and consumes it: a wrong, expired or used code is refused. */
    private static void useCode(Store s, String phone, String code) {
        Store.Sms sms = s.smsCodes.get(phone);
        if (sms == null || !sms.code.equals(code.trim())) throw new ApiError(WRONG, "验证码错误");
        s.smsCodes.remove(phone);
        if (System.currentTimeMillis() > sms.expiresAt) throw new ApiError(WRONG, "验证码已过期");
    }

    private static Store.User newUser(Store s, String phone, String alias, String headPic) {
        Store.User u = new Store.User();
        u.id = s.nextId();
        u.userPhone = phone;
        u.userAliase = empty(alias) ? "用户" + phone.substring(phone.length() - 4) : alias.trim();
        u.userName = u.userAliase;
        u.headPic = headPic;
        u.userLevel = 1;
        u.createTime = Store.now();
        s.users.add(u);
        return u;
    }

    private static Store.User byThirdId(Store s, String wx, String qq) {
        for (Store.User u : s.users) {
            if (!empty(wx) && wx.equals(u.wxId) || !empty(qq) && qq.equals(u.qqId)) return u;
        }
        return null;
    }

    private static JsonObject loggedIn(Store s, Store.User u, Req r) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        r.msg = "登录成功";
        return obj("token", u.token, "user", s.userJson(u));
    }
}
