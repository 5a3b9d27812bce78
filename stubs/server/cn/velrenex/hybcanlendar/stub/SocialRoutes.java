/*
 * Server stand-in routes for the social layer: stand in for the API server's user
 * page, follow, block, report, following/fans lists, reminders with delete and system
 * notifications. Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows (table "follows": user_id follows uid), blocks (table "shields": user_id blocks uid),
 * reports (table "reports"), reminders (table "messages", one row per recipient user_id) and
 * system notifications (table "system_msgs", "url" a page path on this server). The user is the
 * one whose accesstoken the request carries (table "users": user_id, nick_name, avatar, level); a
 * user's posts are the rows of the community's post table whose author is that user, and a reply
 * in the community's reply table to a post of mine by someone else becomes a reminder for me.
 */
final class SocialRoutes {

    /** The community's tables and the fields read from them. */
    static final String TOPICS = "topics";
    static final String REPLIES = "replies";

    private SocialRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/v1/user_rel/detail", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                Map<String, Object> me = user(s, r.params.get("accesstoken"));
                String uid = r.params.get("uid");
                Map<String, Object> master = uid == null || uid.isEmpty() ? me : byId(s, uid);
                if (master == null) {
                    return ServerStandIn.Answer.fail("用户不存在");
                }
                List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> topic : s.table(TOPICS)) {
                    if (id(master).equals(String.valueOf(topic.get("author_id")))) {
                        Map<String, Object> row = new LinkedHashMap<String, Object>();
                        row.put("topic_id", String.valueOf(topic.get("id")));
                        row.put("title", topic.get("title"));
                        row.put("content", topic.get("content"));
                        row.put("imgs", topic.get("imgs"));
                        row.put("sub_title", topic.get("friendly_date"));
                        row.put("uid", id(master));
                        row.put("name", master.get("nick_name"));
                        row.put("avatar", master.get("avatar"));
                        topics.add(0, row);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("master_info", friend(s, me, master));
                data.put("follow_topics", page(topics, r.params));
                return ServerStandIn.Answer.ok(data);
            }
        });
        s.route("api/v1/user_rel/concern/add", new PairRoute("follows", true, "关注成功", "已关注"));
        s.route("api/v1/user_rel/concern/cancel", new PairRoute("follows", false, "已取消关注", "未关注"));
        s.route("api/v1/user_rel/shield/add", new PairRoute("shields", true, "屏蔽成功", "已屏蔽"));
        s.route("api/v1/user_rel/shield/del", new PairRoute("shields", false, "已取消屏蔽", "未屏蔽"));
        s.route("api/v1/user_rel/list/follower", new ListRoute(true));
        s.route("api/v1/user_rel/list/fans", new ListRoute(false));
        s.route("api/v1/user/report", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                Map<String, Object> me = user(s, r.params.get("accesstoken"));
                if (me == null) {
                    return ServerStandIn.Answer.fail("请先登录");
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("user_id", id(me));
                row.put("type", r.params.get("type"));
                row.put("obj_id", r.params.get("obj_id"));
                row.put("reason", r.params.get("reason"));
                s.table("reports").add(row);
                return ServerStandIn.Answer.ok(null).put("msg", "举报成功");
            }
        });
        s.route("api/v1/user/msgList_new", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                Map<String, Object> me = user(s, r.params.get("accesstoken"));
                if (me == null) {
                    return ServerStandIn.Answer.fail("请先登录");
                }
                replies(s);
                List<Map<String, Object>> letters = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> msg : s.table("messages")) {
                    if (id(me).equals(String.valueOf(msg.get("user_id"))) && msg.get("deleted") == null) {
                        Map<String, Object> letter = new LinkedHashMap<String, Object>(msg);
                        Map<String, Object> from = byId(s, String.valueOf(msg.get("author_id")));
                        Map<String, Object> author = new LinkedHashMap<String, Object>();
                        author.put("uid", msg.get("author_id"));
                        author.put("loginname", from == null ? "" : from.get("nick_name"));
                        author.put("avatar", from == null ? "" : from.get("avatar"));
                        letter.put("author", author);
                        letters.add(0, letter);
                    }
                }
                return ServerStandIn.Answer.ok(page(letters, r.params));
            }
        });
        s.route("api/v1/user/message/del", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                Map<String, Object> me = user(s, r.params.get("accesstoken"));
                for (Map<String, Object> msg : s.table("messages")) {
                    if (me != null && id(me).equals(String.valueOf(msg.get("user_id"))) && msg.get("deleted") == null
                            && String.valueOf(msg.get("_id")).equals(r.params.get("id"))) {
                        // Kept as deleted so the reply it came from does not bring it back.
                        msg.put("deleted", true);
                        return ServerStandIn.Answer.ok(null).put("msg", "删除成功");
                    }
                }
                return ServerStandIn.Answer.fail("消息不存在");
            }
        });
        s.route("api/v1/user/system_msg", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                List<Map<String, Object>> msgs = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("system_msgs")) {
                    Map<String, Object> msg = new LinkedHashMap<String, Object>(row);
                    msg.put("url", s.baseUrl() + row.get("url"));
                    msgs.add(0, msg);
                }
                return ServerStandIn.Answer.ok(page(msgs, r.params));
            }
        });
    }

    /** Adds (add) or removes the row "me → uid" of a table of user pairs. */
    private static final class PairRoute implements ServerStandIn.Route {
        private final String table;
        private final boolean add;
        private final String done;
        private final String already;

        PairRoute(String table, boolean add, String done, String already) {
            this.table = table;
            this.add = add;
            this.done = done;
            this.already = already;
        }

        @Override
        public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
            Map<String, Object> me = user(s, r.params.get("accesstoken"));
            String uid = r.params.get("uid");
            if (me == null) {
                return ServerStandIn.Answer.fail("请先登录");
            }
            if (byId(s, uid) == null || id(me).equals(uid)) {
                return ServerStandIn.Answer.fail("用户不存在");
            }
            Iterator<Map<String, Object>> rows = s.table(table).iterator();
            while (rows.hasNext()) {
                Map<String, Object> row = rows.next();
                if (id(me).equals(String.valueOf(row.get("user_id"))) && uid.equals(String.valueOf(row.get("uid")))) {
                    if (add) {
                        return ServerStandIn.Answer.fail(already);
                    }
                    rows.remove();
                    return ServerStandIn.Answer.ok(null).put("msg", done);
                }
            }
            if (!add) {
                return ServerStandIn.Answer.fail(already);
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("user_id", id(me));
            row.put("uid", uid);
            s.table(table).add(row);
            return ServerStandIn.Answer.ok(null).put("msg", done);
        }
    }

    /** Whom a user follows (following) or who follows the user, the user being uid or me. */
    private static final class ListRoute implements ServerStandIn.Route {
        private final boolean following;

        ListRoute(boolean following) {
            this.following = following;
        }

        @Override
        public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
            Map<String, Object> me = user(s, r.params.get("accesstoken"));
            String uid = r.params.get("uid");
            String of = uid == null || uid.isEmpty() ? (me == null ? "" : id(me)) : uid;
            List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> row : s.table("follows")) {
                String from = String.valueOf(row.get("user_id"));
                String to = String.valueOf(row.get("uid"));
                if (of.equals(following ? from : to)) {
                    Map<String, Object> other = byId(s, following ? to : from);
                    if (other != null) {
                        friends.add(0, friend(s, me, other));
                    }
                }
            }
            return ServerStandIn.Answer.ok(page(friends, r.params));
        }
    }

    /** A user as FriendListBean, seen by me (null when not logged in). */
    static Map<String, Object> friend(ServerStandIn s, Map<String, Object> me, Map<String, Object> user) {
        String uid = id(user);
        String mine = me == null ? "" : id(me);
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("uid", uid);
        bean.put("name", user.get("nick_name"));
        bean.put("avatar", user.get("avatar"));
        bean.put("level", user.get("level"));
        bean.put("concern_count", count(s, "follows", uid, null));
        bean.put("fans_count", count(s, "follows", null, uid));
        bean.put("is_concern", count(s, "follows", mine, uid));
        bean.put("is_shield", count(s, "shields", uid, mine));
        bean.put("my_shield", count(s, "shields", mine, uid));
        return bean;
    }

    private static int count(ServerStandIn s, String table, String from, String to) {
        int n = 0;
        for (Map<String, Object> row : s.table(table)) {
            if ((from == null || from.equals(String.valueOf(row.get("user_id"))))
                    && (to == null || to.equals(String.valueOf(row.get("uid"))))) {
                n++;
            }
        }
        return n;
    }

    /** Makes a reminder for the author of a post out of each reply by someone else not yet seen. */
    private static void replies(ServerStandIn s) {
        for (Map<String, Object> reply : s.table(REPLIES)) {
            String replyId = String.valueOf(reply.get("id"));
            Map<String, Object> topic = null;
            for (Map<String, Object> t : s.table(TOPICS)) {
                if (String.valueOf(t.get("id")).equals(String.valueOf(reply.get("topic_id")))) {
                    topic = t;
                }
            }
            boolean seen = false;
            for (Map<String, Object> msg : s.table("messages")) {
                seen |= replyId.equals(String.valueOf(msg.get("reply_id")));
            }
            String author = String.valueOf(reply.get("author_id"));
            if (topic != null && !seen && !author.equals(String.valueOf(topic.get("author_id")))) {
                Map<String, Object> msg = new LinkedHashMap<String, Object>();
                msg.put("_id", String.valueOf(s.nextId()));
                msg.put("user_id", String.valueOf(topic.get("author_id")));
                msg.put("type", "reply");
                msg.put("reply_id", replyId);
                msg.put("topic_id", String.valueOf(topic.get("id")));
                msg.put("floor_num", reply.get("floor_num"));
                msg.put("author_id", author);
                msg.put("content", reply.get("content"));
                msg.put("title", topic.get("title"));
                msg.put("msg", "回复了你的帖子");
                msg.put("friendly_date", "刚刚");
                s.table("messages").add(msg);
            }
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int limit = Integer.parseInt(p.get("limit"));
        int from = Math.min(rows.size(), (Integer.parseInt(p.get("page")) - 1) * limit);
        return new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** The user the accesstoken names (table "users"), or null: every area's login check. */
    static Map<String, Object> user(ServerStandIn s, String token) {
        for (Map<String, Object> user : s.table("users")) {
            if (token != null && token.equals(user.get("accesstoken"))) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> byId(ServerStandIn s, String uid) {
        for (Map<String, Object> user : s.table("users")) {
            if (id(user).equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private static String id(Map<String, Object> user) {
        return String.valueOf(user.get("user_id"));
    }
}
