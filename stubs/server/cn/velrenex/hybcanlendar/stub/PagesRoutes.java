/*
 * Server stand-in routes for the knowledge pages and the settings side: stand in for the API
 * server's article lists, categories, article collects, shares, feedback, the version checks and
 * the app package download. Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Articles (table "news", each row in one list: "tab" found_dayread, found_guide or found_skill;
 * "art_refer" a page path on this server), category trees (table "categorys", one row per tree
 * kind "t"), each user's collected articles (table "collects"), reported shares (table "shares",
 * each earning its share_type's task points), feedback (table "feedback") and releases (table
 * "versions", latest first, "file" the package's path on this server). The user is the one whose
 * accesstoken the request carries (table "users").
 */
final class PagesRoutes {

    private PagesRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/v1/news/", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                String tab = r.path.substring("api/v1/news/".length());
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("news")) {
                    if (tab.equals(row.get("tab"))) {
                        Map<String, Object> art = new LinkedHashMap<String, Object>(row);
                        art.put("art_refer", s.baseUrl() + row.get("art_refer"));
                        rows.add(art);
                    }
                }
                int limit = Integer.parseInt(r.params.get("limit"));
                int from = Math.min(rows.size(), (Integer.parseInt(r.params.get("page")) - 1) * limit);
                return ServerStandIn.Answer.ok(rows.subList(from, Math.min(rows.size(), from + limit)));
            }
        });
        s.route("api/v1/news/c/ck_collect", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s) {
                return ServerStandIn.Answer.ok(collect(s, user, p.get("art_id")) == null ? 0 : 1);
            }
        });
        s.route("api/v1/news/c/collect", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s) {
                if (collect(s, user, p.get("art_id")) == null) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("user_id", user.get("user_id"));
                    row.put("art_id", p.get("art_id"));
                    s.table("collects").add(row);
                }
                return ServerStandIn.Answer.ok(null).put("msg", "收藏成功");
            }
        });
        s.route("api/v1/news/c/de_collect", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> row = collect(s, user, p.get("art_id"));
                if (row == null) {
                    return ServerStandIn.Answer.fail("尚未收藏");
                }
                s.table("collects").remove(row);
                return ServerStandIn.Answer.ok(null).put("msg", "已取消收藏");
            }
        });
        s.route("api/v1/categorys", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("categorys")) {
                    if (String.valueOf(row.get("t")).equals(r.params.get("t"))) {
                        rows.add(row);
                    }
                }
                return ServerStandIn.Answer.ok(rows);
            }
        });
        s.route("api/v1/topic/share", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("user_id", user.get("user_id"));
                row.put("share_type", p.get("share_type"));
                s.table("shares").add(row);
                PointsRoutes.finishTask(s, String.valueOf(user.get("user_id")), String.valueOf(p.get("share_type")));
                return ServerStandIn.Answer.ok(null).put("msg", "分享成功");
            }
        });
        s.route("api/v1/user/share", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("avatar", user.get("avatar"));
                data.put("loginname", user.get("nick_name"));
                data.put("code", user.get("invite_code"));
                return ServerStandIn.Answer.ok(data);
            }
        });
        s.route("api/v1/user/feedback", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s) {
                if (p.get("info") == null || p.get("info").trim().isEmpty()) {
                    return ServerStandIn.Answer.fail("请填写反馈内容");
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("_id", String.valueOf(s.nextId()));
                row.put("user_id", user.get("user_id"));
                row.put("info", p.get("info"));
                row.put("contect", p.get("contect"));
                row.put("imgs", p.get("imgs"));
                s.table("feedback").add(row);
                return ServerStandIn.Answer.ok(null).put("msg", "感谢您的反馈");
            }
        });
        ServerStandIn.Route versions = new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("versions")) {
                    Map<String, Object> version = new LinkedHashMap<String, Object>(row);
                    version.put("downloadUrl", s.baseUrl() + row.get("file"));
                    rows.add(version);
                }
                return ServerStandIn.Answer.ok(rows);
            }
        };
        s.route("api/v1/last_version/android", versions);
        s.route("api/v1/download/android", versions);
        s.route("files/", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                for (Map<String, Object> row : s.table("versions")) {
                    if (r.path.equals(row.get("file"))) {
                        return ServerStandIn.Answer.ok(row);
                    }
                }
                return ServerStandIn.Answer.fail("文件不存在");
            }
        });
    }

    static Map<String, Object> collect(ServerStandIn s, Map<String, Object> user, String artId) {
        for (Map<String, Object> row : s.table("collects")) {
            if (row.get("user_id").equals(user.get("user_id")) && row.get("art_id").equals(artId)) {
                return row;
            }
        }
        return null;
    }

    /** A route for a logged-in user: refused when the accesstoken names no user. */
    abstract static class UserRoute implements ServerStandIn.Route {

        @Override
        public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
            Map<String, Object> user = SocialRoutes.user(s, r.params.get("accesstoken"));
            return user == null ? ServerStandIn.Answer.fail("请先登录") : answer(user, r.params, s);
        }

        abstract ServerStandIn.Answer answer(Map<String, Object> user, Map<String, String> p, ServerStandIn s);
    }
}
