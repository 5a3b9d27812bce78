/*
 * Server stand-in routes for the account (login with an SMS code, registration, visitors,
 * settings, password, third-party binding). Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import cn.velrenex.hybcanlendar.stub.ServerStandIn.Answer;
import cn.velrenex.hybcanlendar.stub.ServerStandIn.Received;
import cn.velrenex.hybcanlendar.stub.ServerStandIn.Route;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Keeps users in the table "users" (user_id, phone, nick_name, accesstoken, avatar, password,
 * visitor, device_no, orientation; qq, weibo, weixin = 1 once bound), sent SMS codes in "sms_codes"
 * (phone, code; each code is also written to the log) and bindings in "third_binds" (user_id, type,
 * thirdid). A login checks the last code sent to the phone and answers type "old" with the user,
 * or "new" for an unknown phone.
 */
final class AccountRoutes {

    private static final Random RANDOM = new Random();
    private static final Gson GSON = new Gson();

    private AccountRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/v1/user/smscode", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String phone = param(r, "phone");
                if (!phone.matches("\\d{11}")) {
                    return Answer.fail("手机号格式有误");
                }
                String code = String.format("%04d", RANDOM.nextInt(10000));
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("phone", phone);
                row.put("code", code);
                s.table("sms_codes").add(row);
                System.out.println("[server stand-in] SMS code for " + phone + ": " + code);
                return Answer.ok(null).put("msg", "验证码已发送");
            }
        });
        s.route("api/v1/user/phone/check", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String phone = param(r, "phone");
                Map<String, Object> sent = lastWhere(s.table("sms_codes"), "phone", phone);
                if (sent == null || !String.valueOf(sent.get("code")).equals(param(r, "code"))) {
                    return Answer.fail("验证码错误");
                }
                s.table("sms_codes").remove(sent);
                Map<String, Object> user = lastWhere(s.table("users"), "phone", phone);
                if (user == null) {
                    Map<String, Object> data = new LinkedHashMap<String, Object>();
                    data.put("type", "new");
                    return Answer.ok(data);
                }
                return Answer.ok(userBean(user, "old"));
            }
        });
        s.route("api/v1/user/reg_new", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String phone = param(r, "phone");
                String nickname = param(r, "nickname");
                if (nickname.trim().isEmpty()) {
                    return Answer.fail("请输入昵称");
                }
                Map<String, Object> user = lastWhere(s.table("users"), "user_id", param(r, "user_id"));
                Map<String, Object> holder = lastWhere(s.table("users"), "phone", phone);
                if (holder != null && holder != user) {
                    return Answer.fail("该手机号已注册");
                }
                if (user == null) {
                    user = newUser(s);
                }
                user.put("phone", phone);
                user.put("nick_name", nickname);
                user.put("visitor", 0);
                user.put("invited_with", param(r, "yaoqingma"));
                user.put("device_no", param(r, "deviceNo"));
                user.put("orientation", param(r, "orientation"));
                return Answer.ok(userBean(user, "new"));
            }
        });
        s.route("api/v1/user/visitor", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                Map<String, Object> user = newUser(s);
                user.put("nick_name", "");
                user.put("visitor", 1);
                user.put("device_no", param(r, "deviceNo"));
                user.put("orientation", param(r, "orientation"));
                return Answer.ok(userBean(user, "new"));
            }
        });
        s.route("api/v1/user/setting", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                Map<String, Object> user = byToken(s, r);
                if (user == null) {
                    return Answer.fail("请先登录");
                }
                if (r.params.containsKey("nickname")) {
                    if (param(r, "nickname").trim().isEmpty()) {
                        return Answer.fail("请输入昵称");
                    }
                    user.put("nick_name", param(r, "nickname"));
                }
                if (r.params.containsKey("avatar")) {
                    user.put("avatar", param(r, "avatar"));
                    PointsRoutes.finishTask(s, String.valueOf(user.get("user_id")), "avatar");
                }
                return Answer.ok(null).put("msg", "修改成功");
            }
        });
        s.route("api/v1/user/updatePwd", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                Map<String, Object> user = byToken(s, r);
                if (user == null) {
                    return Answer.fail("请先登录");
                }
                if (param(r, "pwd1").isEmpty() || !param(r, "pwd1").equals(param(r, "pwd2"))) {
                    return Answer.fail("两次输入密码不同");
                }
                Object old = user.get("password");
                if (old != null && !old.equals(param(r, "oldpass"))) {
                    return Answer.fail("旧密码错误");
                }
                user.put("password", param(r, "pwd1"));
                return Answer.ok(null).put("msg", "修改成功");
            }
        });
        s.route("api/v1/user/third/bind", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                Map<String, Object> user = byToken(s, r);
                if (user == null) {
                    return Answer.fail("请先登录");
                }
                String type = param(r, "type");
                String thirdId = param(r, "thirdid");
                if (!type.matches("qq|weixin|weibo") || thirdId.isEmpty()) {
                    return Answer.fail("绑定失败");
                }
                for (Map<String, Object> bind : s.table("third_binds")) {
                    if (type.equals(bind.get("type")) && thirdId.equals(bind.get("thirdid"))
                            && !user.get("user_id").equals(bind.get("user_id"))) {
                        return Answer.fail("该账号已绑定其他用户");
                    }
                }
                Map<String, Object> bind = new LinkedHashMap<String, Object>();
                bind.put("user_id", user.get("user_id"));
                bind.put("type", type);
                bind.put("thirdid", thirdId);
                s.table("third_binds").add(bind);
                // The bind state PointsRoutes answers on api/new/score/userinfo.
                user.put(type, 1);
                return Answer.ok(null).put("msg", "绑定成功");
            }
        });
    }

    static String param(Received r, String name) {
        String value = r.params.get(name);
        return value == null ? "" : value;
    }

    static Map<String, Object> byToken(ServerStandIn s, Received r) {
        return SocialRoutes.user(s, param(r, "accesstoken"));
    }

    private static Map<String, Object> lastWhere(List<Map<String, Object>> rows, String key, String value) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value != null && !value.isEmpty() && value.equals(String.valueOf(rows.get(i).get(key)))) {
                return rows.get(i);
            }
        }
        return null;
    }

    private static Map<String, Object> newUser(ServerStandIn s) {
        String id = String.valueOf(s.nextId());
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("user_id", id);
        user.put("accesstoken", "token-" + id);
        s.table("users").add(user);
        return user;
    }

    /** The user as UserRegistBean reads it, with the cycle profile the app last sent. */
    private static Map<String, Object> userBean(Map<String, Object> user, String type) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("type", type);
        data.put("uid", user.get("user_id"));
        data.put("nickname", user.containsKey("nick_name") ? user.get("nick_name") : "");
        data.put("avatar", user.containsKey("avatar") ? user.get("avatar") : "");
        data.put("accessToken", user.get("accesstoken"));
        data.put("third", 0);
        data.put("orientation", orientation(user.get("orientation")));
        return data;
    }

    /**
     * The stored profile as the app sent it (text), with the last-period date as a number of
     * seconds; fields never sent are "" and counts "0" (the app takes 0 as its default).
     */
    private static Map<String, Object> orientation(Object stored) {
        Map<String, Object> ori = new LinkedHashMap<String, Object>();
        for (String key : new String[] {"phase", "menst_day_count", "menst_day_count_min",
                "menst_day_count_max", "menst_day_count_regular", "menst_cycle_days", "menst_cycle_min",
                "menst_cycle_max", "menst_cycle_regular", "preg_pre_timespan", "preg_pre_record_date"}) {
            ori.put(key, "0");
        }
        for (String key : new String[] {"phase_second", "beiyun_date", "menst_last_date", "yuchan_date"}) {
            ori.put(key, "");
        }
        Map<?, ?> sent = null;
        try {
            sent = stored == null ? null : GSON.fromJson(String.valueOf(stored), Map.class);
        } catch (JsonSyntaxException e) {
            sent = null;
        }
        if (sent != null) {
            for (Map.Entry<?, ?> e : sent.entrySet()) {
                ori.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        String last = String.valueOf(ori.get("menst_last_date"));
        ori.put("menst_last_date", last.matches("[1-9]\\d*") ? (Object) Long.valueOf(last) : "");
        return ori;
    }
}
