/*
 * Server stand-in, community part: stands in for the app server's circle, post, reply, collect,
 * search and my-activity endpoints. Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Community endpoints over the tables "quanzi" (circles), "quanzi_members" (quanzi_id, uid, role
 * admin|member, checkin), "topics" (id, quanzi_id, author_id, title, content, imgs, t_type, good,
 * top, visit_count, create_at), "replies" (id, topic_id, author_id, content, imgs, floor_num,
 * refer_id, create_at), "topic_types", "links" (carousel) and "collections" (uid, topic_id), with
 * the other areas' "users", "follows" (user_id follows uid), "messages", "news" and "collects"
 * (user_id, art_id). Everything answered is worked out from these rows, create_at (milliseconds)
 * giving a post's or reply's friendly_date.
 */
final class CommunityRoutes implements ServerStandIn.Route {

    private CommunityRoutes() {
    }

    static void install(ServerStandIn s) {
        CommunityRoutes r = new CommunityRoutes();
        String[] paths = {"api/v1/quanzi/list", "api/follow/user/zixun/activelink", "api/v1/quanzi/option",
                "api/v1/topics_new", "api/v1/quanzi/info", "api/v1/quanzi/paihang", "api/v1/topic_info/",
                "api/v1/user/msgRead", "api/v1/topic/reply", "api/v1/topic/ck_collect", "api/v1/topic/collect",
                "api/v1/topic/de_collect", "api/v1/topic/t_type",
                "api/v1/topic/create", "api/v1/topic/search", "api/v1/user_rel/dongtai",
                "api/v1/user/list_topics", "api/v1/user/collectList"};
        for (String path : paths) {
            s.route(path, r);
        }
    }

    @Override
    public ServerStandIn.Answer answer(ServerStandIn.Received q, ServerStandIn s) {
        Map<String, String> p = q.params;
        String me = uid(s, p.get("accesstoken"));
        String path = q.path;
        if (path.startsWith("api/v1/topic_info/")) {
            return topicInfo(s, path.substring("api/v1/topic_info/".length()), p);
        }
        if (path.equals("api/v1/quanzi/list")) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            List<Object> mine = new ArrayList<Object>();
            List<Object> others = new ArrayList<Object>();
            List<Object> hospital = new ArrayList<Object>();
            for (Map<String, Object> g : s.table("quanzi")) {
                Map<String, Object> bean = quanzi(s, g, me);
                if ("hospital".equals(g.get("type"))) {
                    hospital.add(bean);
                } else if (member(s, str(g.get("_id")), me) != null) {
                    mine.add(bean);
                } else {
                    others.add(bean);
                }
            }
            data.put("my_quanzi", mine);
            data.put("tuijian_quanzi", others);
            data.put("hospital_quanzi", hospital);
            return ServerStandIn.Answer.ok(data).put("quanzi_type", new ArrayList<Object>());
        }
        if (path.equals("api/follow/user/zixun/activelink")) {
            List<Object> links = new ArrayList<Object>();
            for (Map<String, Object> l : rows(s, "links", "type", p.get("type"))) {
                Map<String, Object> link = new LinkedHashMap<String, Object>(l);
                link.put("img", url(s, l.get("img")));
                links.add(link);
            }
            return ServerStandIn.Answer.ok(links);
        }
        if (path.equals("api/v1/topic/t_type")) {
            return ServerStandIn.Answer.ok(s.table("topic_types"));
        }
        if (path.equals("api/v1/topic/search") && !"user".equals(p.get("flag")) && !"article".equals(p.get("flag"))) {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : newest(s.table("topics"))) {
                if (str(t.get("title")).contains(str(p.get("search")))) {
                    found.add(t);
                }
            }
            return ServerStandIn.Answer.ok(articles(s, page(found, p)));
        }
        if (path.equals("api/v1/topic/search") && "user".equals(p.get("flag"))) {
            List<Object> found = new ArrayList<Object>();
            for (Map<String, Object> u : s.table("users")) {
                if (str(u.get("nick_name")).contains(str(p.get("search")))) {
                    Map<String, Object> bean = new LinkedHashMap<String, Object>();
                    bean.put("uid", str(u.get("user_id")));
                    bean.put("name", u.get("nick_name"));
                    bean.put("avatar", u.get("avatar"));
                    bean.put("is_concern", follows(s, me, str(u.get("user_id"))) ? 1 : 0);
                    bean.put("fans_count", rows(s, "follows", "uid", str(u.get("user_id"))).size());
                    found.add(bean);
                }
            }
            return ServerStandIn.Answer.ok(page(found, p));
        }
        if (path.equals("api/v1/topic/search")) {
            List<Object> found = new ArrayList<Object>();
            for (Map<String, Object> n : s.table("news")) {
                if (str(n.get("art_title")).contains(str(p.get("search")))) {
                    found.add(n);
                }
            }
            return ServerStandIn.Answer.ok(page(found, p));
        }
        if (me == null) {
            return ServerStandIn.Answer.fail("请先登录");
        }
        if (path.equals("api/v1/quanzi/option")) {
            Map<String, Object> row = member(s, p.get("quanzi_id"), me);
            if ("add".equals(p.get("option"))) {
                if (row == null) {
                    row = new LinkedHashMap<String, Object>();
                    row.put("quanzi_id", p.get("quanzi_id"));
                    row.put("uid", me);
                    row.put("role", "member");
                    row.put("checkin", 0);
                    s.table("quanzi_members").add(row);
                }
                return ServerStandIn.Answer.ok(null).put("msg", "加入成功");
            }
            s.table("quanzi_members").remove(row);
            return ServerStandIn.Answer.ok(null).put("msg", "已退出");
        }
        if (path.equals("api/v1/topics_new")) {
            Map<String, Object> g = row(s, "quanzi", "_id", p.get("quanzi_id"));
            if (g == null) {
                return ServerStandIn.Answer.fail("圈子不存在");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : newest(rows(s, "topics", "quanzi_id", p.get("quanzi_id")))) {
                if (!"jing".equals(p.get("tab")) || Boolean.TRUE.equals(t.get("good"))) {
                    list.add(t);
                }
            }
            if ("all".equals(p.get("tab"))) {
                Collections.sort(list, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Boolean.compare(Boolean.TRUE.equals(b.get("top")), Boolean.TRUE.equals(a.get("top")));
                    }
                });
            }
            return ServerStandIn.Answer.ok(articles(s, page(list, p))).put("quanzi", quanzi(s, g, me))
                    .put("members", ranking(s, p.get("quanzi_id"))).put("is_in", member(s, p.get("quanzi_id"), me) != null)
                    .put("huaiyun_count", num(g.get("huaiyun_count")));
        }
        if (path.equals("api/v1/quanzi/info")) {
            Map<String, Object> g = row(s, "quanzi", "_id", p.get("quanzi_id"));
            if (g == null) {
                return ServerStandIn.Answer.fail("圈子不存在");
            }
            List<Object> admins = new ArrayList<Object>();
            for (Object m : ranking(s, p.get("quanzi_id"))) {
                if ("admin".equals(member(s, p.get("quanzi_id"), str(((Map<?, ?>) m).get("uid"))).get("role"))) {
                    admins.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("quanzi", quanzi(s, g, me));
            data.put("admins", admins);
            data.put("members", ranking(s, p.get("quanzi_id")));
            return ServerStandIn.Answer.ok(data);
        }
        if (path.equals("api/v1/quanzi/paihang")) {
            List<Map<String, Object>> top = ranking(s, p.get("quanzi_id"));
            Map<String, Object> my = null;
            for (Map<String, Object> m : top) {
                if (me.equals(m.get("uid"))) {
                    my = m;
                }
            }
            return ServerStandIn.Answer.ok(null).put("my", my).put("top_list", top);
        }
        if (path.equals("api/v1/user/msgRead")) {
            for (Map<String, Object> m : rows(s, "messages", "_id", p.get("obj_id"))) {
                if (me.equals(str(m.get("user_id")))) {
                    m.put("is_read", 1);
                }
            }
            return ServerStandIn.Answer.ok(null);
        }
        if (path.equals("api/v1/topic/reply")) {
            Map<String, Object> t = row(s, "topics", "id", p.get("topic_id"));
            if (t == null) {
                return ServerStandIn.Answer.fail("帖子不存在");
            }
            if (str(p.get("r_content")).trim().isEmpty()) {
                return ServerStandIn.Answer.fail("请输入评论内容");
            }
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("id", String.valueOf(s.nextId()));
            r.put("topic_id", p.get("topic_id"));
            r.put("author_id", me);
            r.put("content", p.get("r_content"));
            r.put("imgs", str(p.get("imgs")));
            r.put("floor_num", rows(s, "replies", "topic_id", p.get("topic_id")).size() + 1);
            r.put("refer_id", p.get("reply_id"));
            r.put("create_at", String.valueOf(System.currentTimeMillis()));
            s.table("replies").add(r);
            PointsRoutes.finishTask(s, me, "reply");
            return ServerStandIn.Answer.ok(null).put("msg", "回复成功").put("reply_id", r.get("id")).put("isAct", 0);
        }
        if (path.equals("api/v1/topic/ck_collect")) {
            return ServerStandIn.Answer.ok(collection(s, me, p.get("topic_id")) != null ? 1 : 0);
        }
        if (path.equals("api/v1/topic/collect")) {
            if (collection(s, me, p.get("topic_id")) == null) {
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                c.put("uid", me);
                c.put("topic_id", p.get("topic_id"));
                s.table("collections").add(c);
            }
            return ServerStandIn.Answer.ok(null).put("msg", "收藏成功");
        }
        if (path.equals("api/v1/topic/de_collect")) {
            s.table("collections").remove(collection(s, me, p.get("topic_id")));
            return ServerStandIn.Answer.ok(null).put("msg", "已取消收藏");
        }
        if (path.equals("api/v1/topic/create")) {
            if (str(p.get("title")).trim().isEmpty() || row(s, "quanzi", "_id", p.get("quanzi_id")) == null) {
                return ServerStandIn.Answer.fail("标题或圈子不能为空");
            }
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("id", String.valueOf(s.nextId()));
            t.put("quanzi_id", p.get("quanzi_id"));
            t.put("author_id", me);
            t.put("title", p.get("title"));
            t.put("content", p.get("content"));
            t.put("imgs", str(p.get("imgs")));
            t.put("t_type", p.get("t_type"));
            t.put("good", false);
            t.put("top", false);
            t.put("visit_count", 0);
            t.put("create_at", String.valueOf(System.currentTimeMillis()));
            s.table("topics").add(t);
            return ServerStandIn.Answer.ok(null).put("msg", "发帖成功").put("topic_id", t.get("id"));
        }
        if (path.equals("api/v1/user_rel/dongtai")) {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> t : newest(s.table("topics"))) {
                if (follows(s, me, str(t.get("author_id")))) {
                    Map<String, Object> u = row(s, "users", "user_id", str(t.get("author_id")));
                    Map<String, Object> bean = new LinkedHashMap<String, Object>();
                    bean.put("uid", t.get("author_id"));
                    bean.put("name", u == null ? "" : u.get("nick_name"));
                    bean.put("avatar", u == null ? "" : u.get("avatar"));
                    bean.put("title", "发表了帖子");
                    bean.put("sub_title", t.get("title"));
                    bean.put("content", t.get("content"));
                    bean.put("imgs", t.get("imgs"));
                    bean.put("topic_id", t.get("id"));
                    list.add(bean);
                }
            }
            return ServerStandIn.Answer.ok(page(list, p));
        }
        if (path.equals("api/v1/user/list_topics")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            if ("reply".equals(p.get("type"))) {
                // Each post I replied to once, opened at my newest reply's floor.
                List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> r : newest(rows(s, "replies", "author_id", me))) {
                    Map<String, Object> t = row(s, "topics", "id", str(r.get("topic_id")));
                    if (t != null && !list.contains(t)) {
                        list.add(t);
                        beans.add(article(s, t));
                        beans.get(beans.size() - 1).put("floor_num", num(r.get("floor_num")));
                    }
                }
                return ServerStandIn.Answer.ok(page(beans, p));
            }
            list = newest(rows(s, "topics", "author_id", me));
            return ServerStandIn.Answer.ok(articles(s, page(list, p)));
        }
        if (path.equals("api/v1/user/collectList")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            if ("news".equals(p.get("type"))) {
                for (Map<String, Object> c : rows(s, "collects", "user_id", me)) {
                    list.addAll(rows(s, "news", "id", str(c.get("art_id"))));
                }
                return ServerStandIn.Answer.ok(page(list, p));
            }
            for (Map<String, Object> c : rows(s, "collections", "uid", me)) {
                list.addAll(rows(s, "topics", "id", str(c.get("topic_id"))));
            }
            return ServerStandIn.Answer.ok(articles(s, page(list, p)));
        }
        return ServerStandIn.Answer.fail("未知接口 " + path);
    }

    /** A post with a page of its replies (or of the author's own), counting the visit. */
    private static ServerStandIn.Answer topicInfo(ServerStandIn s, String id, Map<String, String> p) {
        Map<String, Object> t = row(s, "topics", "id", id);
        if (t == null) {
            return ServerStandIn.Answer.fail("帖子不存在");
        }
        t.put("visit_count", num(t.get("visit_count")) + 1);
        List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows(s, "replies", "topic_id", id)) {
            if (!"1".equals(p.get("louzhu")) || str(r.get("author_id")).equals(str(t.get("author_id")))) {
                replies.add(r);
            }
        }
        List<Object> beans = new ArrayList<Object>();
        for (Map<String, Object> r : page(replies, p)) {
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("id", r.get("id"));
            bean.put("floor_num", r.get("floor_num"));
            bean.put("author", author(s, str(r.get("author_id"))));
            bean.put("content", r.get("content"));
            bean.put("imgs", r.get("imgs"));
            bean.put("friendly_date", friendlyDate(r.get("create_at")));
            Map<String, Object> refer = row(s, "replies", "id", str(r.get("refer_id")));
            if (refer != null) {
                Map<String, Object> who = new LinkedHashMap<String, Object>();
                who.put("id", refer.get("id"));
                who.put("author", author(s, str(refer.get("author_id"))));
                who.put("content", refer.get("content"));
                who.put("floor_num", refer.get("floor_num"));
                bean.put("refer", who);
            }
            beans.add(bean);
        }
        Map<String, Object> data = article(s, t);
        data.put("content", t.get("content"));
        data.put("imgs", url(s, t.get("imgs")));
        data.put("replies", beans);
        return ServerStandIn.Answer.ok(data);
    }

    private static List<Map<String, Object>> articles(ServerStandIn s, List<Map<String, Object>> topics) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : topics) {
            list.add(article(s, t));
        }
        return list;
    }

    /** The list form of a post (GroupArticleBean). */
    private static Map<String, Object> article(ServerStandIn s, Map<String, Object> t) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("id", t.get("id"));
        bean.put("title", t.get("title"));
        bean.put("author", author(s, str(t.get("author_id"))));
        bean.put("author_id", t.get("author_id"));
        bean.put("reply_count", rows(s, "replies", "topic_id", str(t.get("id"))).size());
        bean.put("visit_count", num(t.get("visit_count")));
        bean.put("good", Boolean.TRUE.equals(t.get("good")));
        bean.put("top", Boolean.TRUE.equals(t.get("top")));
        bean.put("have_img", !str(t.get("imgs")).isEmpty());
        bean.put("t_type", num(t.get("t_type")));
        bean.put("friendly_date", friendlyDate(t.get("create_at")));
        return bean;
    }

    /** How long ago a row's create_at was: 刚刚, N分钟前, N小时前 or N天前; "" without one. */
    private static String friendlyDate(Object createAt) {
        if (str(createAt).isEmpty()) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - (long) Double.parseDouble(str(createAt))) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前"
                : minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
    }

    private static Map<String, Object> author(ServerStandIn s, String uid) {
        Map<String, Object> u = row(s, "users", "user_id", uid);
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("uid", uid);
        a.put("loginname", u == null ? "" : u.get("nick_name"));
        a.put("avatar", u == null ? "" : u.get("avatar"));
        return a;
    }

    private static Map<String, Object> quanzi(ServerStandIn s, Map<String, Object> g, String me) {
        Map<String, Object> bean = new LinkedHashMap<String, Object>(g);
        bean.put("avatar", url(s, g.get("avatar")));
        bean.put("is_concern", member(s, str(g.get("_id")), me) != null ? 1 : 0);
        return bean;
    }

    /** The members of a circle by score (5 a post, 10 more a choice post, 1 a check-in), ranked. */
    private static List<Map<String, Object>> ranking(ServerStandIn s, String quanziId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : rows(s, "quanzi_members", "quanzi_id", quanziId)) {
            int topic = 0;
            int jing = 0;
            for (Map<String, Object> t : rows(s, "topics", "quanzi_id", quanziId)) {
                if (str(t.get("author_id")).equals(str(m.get("uid")))) {
                    topic++;
                    jing += Boolean.TRUE.equals(t.get("good")) ? 1 : 0;
                }
            }
            Map<String, Object> u = row(s, "users", "user_id", str(m.get("uid")));
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("uid", str(m.get("uid")));
            bean.put("name", u == null ? "" : u.get("nick_name"));
            bean.put("avatar", u == null ? "" : u.get("avatar"));
            bean.put("topic", topic);
            bean.put("topic_jing", jing);
            bean.put("checkin", num(m.get("checkin")));
            bean.put("score", topic * 5 + jing * 10 + num(m.get("checkin")));
            list.add(bean);
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return num(b.get("score")) - num(a.get("score"));
            }
        });
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("sort", String.valueOf(i + 1));
        }
        return list;
    }

    private static Map<String, Object> member(ServerStandIn s, String quanziId, String uid) {
        for (Map<String, Object> m : rows(s, "quanzi_members", "quanzi_id", quanziId)) {
            if (str(m.get("uid")).equals(uid)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> collection(ServerStandIn s, String uid, String topicId) {
        for (Map<String, Object> c : rows(s, "collections", "uid", uid)) {
            if (str(c.get("topic_id")).equals(topicId)) {
                return c;
            }
        }
        return null;
    }

    private static boolean follows(ServerStandIn s, String uid, String other) {
        for (Map<String, Object> f : rows(s, "follows", "user_id", uid)) {
            if (str(f.get("uid")).equals(other)) {
                return true;
            }
        }
        return false;
    }

    /** Newest first, by the order rows were stored. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(rows);
        Collections.reverse(list);
        return list;
    }

    /** The page (1-based "page", "limit" rows) of a list. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 20;
        int from = (p.containsKey("page") ? Integer.parseInt(p.get("page")) - 1 : 0) * limit;
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
    }

    private static String uid(ServerStandIn s, String token) {
        Map<String, Object> u = SocialRoutes.user(s, token);
        return u == null ? null : str(u.get("user_id"));
    }

    private static Map<String, Object> row(ServerStandIn s, String table, String key, String value) {
        List<Map<String, Object>> found = rows(s, table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Map<String, Object>> rows(ServerStandIn s, String table, String key, String value) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : s.table(table)) {
            if (value != null && value.equals(str(r.get(key)))) {
                found.add(r);
            }
        }
        return found;
    }

    /** A picture path of the seed as an address on this server; full addresses stay. */
    private static String url(ServerStandIn s, Object path) {
        return str(path).isEmpty() || str(path).startsWith("http") ? str(path) : s.baseUrl() + path;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        return o == null || str(o).isEmpty() ? 0 : (int) Double.parseDouble(str(o));
    }
}
