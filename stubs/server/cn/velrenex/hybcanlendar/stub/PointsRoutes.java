/*
 * Server stand-in routes for points and gifts: stands in for the server's
 * api/new/score/... and api/new/gift/... endpoints. Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's points ("points": user_id, score, active days held before), sign-in days
 * ("signins"), point changes ("score_log", whose score_type names the task that earned them),
 * exchanges ("exchanges"), and serves the seeded "gifts" and "tasks". A sign-in earns by the day of
 * its streak (5, 10, 15, 20, 30, 40, then 50 a day); a second sign-in on the same day earns
 * nothing. A reply (CommunityRoutes), a new avatar (AccountRoutes) or a share of an article or a
 * post (PagesRoutes) earns its task's points up to the task's count. The level counts active days;
 * the bind flags are the user row's (AccountRoutes).
 */
final class PointsRoutes {

    private static final int[] FIRST_WEEK = {5, 10, 15, 20, 30, 40, 50};
    /** Active days per level: level = days / 10, the next one at the next multiple of 10. */
    private static final int DAYS_PER_LEVEL = 10;

    private PointsRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/new/score/checklist", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                String today = dayTag(new Date());
                int streak = streak(s, uid, today);
                boolean signedToday = signIn(s, uid, today) != null;
                List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
                Calendar day = Calendar.getInstance();
                if (!signedToday) {
                    day.add(Calendar.DATE, -1);
                }
                for (int i = 0; i < streak; i++) {
                    Map<String, Object> row = signIn(s, uid, dayTag(day.getTime()));
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("date", row.get("day_tag"));
                    item.put("score", row.get("score"));
                    days.add(0, item);
                    day.add(Calendar.DATE, -1);
                }
                return ServerStandIn.Answer.ok(days).put("score", num(points(s, uid).get("score")))
                        .put("lianxu", streak)
                        .put("nextscore", earned(streak + 1));
            }
        });
        s.route("api/new/score/checkin", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                String dayTag = r.params.get("day_tag");
                if (dayTag == null || dayTag.isEmpty()) {
                    dayTag = dayTag(new Date());
                }
                if (signIn(s, uid, dayTag) != null) {
                    // Already signed: nothing earned, and no msg, as the app opens its success
                    // screen only for a reply with one.
                    return ServerStandIn.Answer.ok(null).put("msg", "").put("score", 0);
                }
                int score = earned(streak(s, uid, dayTag) + 1);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("user_id", uid);
                row.put("day_tag", dayTag);
                row.put("score", score);
                row.put("devive_id", r.params.get("devive_id"));
                s.table("signins").add(row);
                award(s, uid, dayTag, score, "每日签到", "signin");
                return ServerStandIn.Answer.ok(null).put("msg", "签到成功，好孕棒+" + score).put("score", score);
            }
        });
        s.route("api/new/score/userinfo", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                Map<String, Object> points = points(s, uid);
                // Active days: those held before, and one per day of use reported (SyncRoutes' usage).
                int days = num(points.get("days"));
                for (Map<String, Object> used : s.table("usage")) {
                    days += uid.equals(String.valueOf(used.get("user_id"))) ? 1 : 0;
                }
                int level = days / DAYS_PER_LEVEL;
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("level", level);
                data.put("days", days);
                data.put("cha", (level + 1) * DAYS_PER_LEVEL - days);
                data.put("score", num(points.get("score")));
                // Bind flags: AccountRoutes sets them on the user row (1 once bound).
                Map<String, Object> user = SocialRoutes.user(s, r.params.get("accesstoken"));
                data.put("qq", num(user.get("qq")));
                data.put("weibo", num(user.get("weibo")));
                data.put("weixin", num(user.get("weixin")));
                return ServerStandIn.Answer.ok(data);
            }
        });
        s.route("api/new/score/score_task", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> task : s.table("tasks")) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>(task);
                    item.put("my_count", String.valueOf(done(s, uid, task)));
                    tasks.add(item);
                }
                return ServerStandIn.Answer.ok(tasks);
            }
        });
        s.route("api/new/score/score_list", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                List<Map<String, Object>> log = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("score_log")) {
                    if (uid.equals(String.valueOf(row.get("user_id")))) {
                        log.add(0, row);
                    }
                }
                return ServerStandIn.Answer.ok(log);
            }
        });
        s.route("api/new/gift/list", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                int page = Math.max(1, num(r.params.get("page")));
                int limit = Math.max(1, num(r.params.get("limit")));
                List<Map<String, Object>> gifts = s.table("gifts");
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (int i = (page - 1) * limit; i < Math.min(gifts.size(), page * limit); i++) {
                    Map<String, Object> gift = new LinkedHashMap<String, Object>(gifts.get(i));
                    Object url = gift.get("url");
                    // A lottery page is served from this host.
                    if (url != null && !String.valueOf(url).isEmpty()) {
                        gift.put("url", s.baseUrl() + url);
                    }
                    data.add(gift);
                }
                return ServerStandIn.Answer.ok(data);
            }
        });
        s.route("api/new/gift/detail", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                Map<String, Object> gift = gift(s, r.params.get("id"));
                if (gift == null) {
                    return ServerStandIn.Answer.fail("礼品不存在");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>(gift);
                data.put("_id", gift.get("id"));
                data.put("is_ex", num(gift.get("left_count")) > 0 ? "1" : "0");
                return ServerStandIn.Answer.ok(data);
            }
        });
        s.route("api/new/gift/exchange", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                Map<String, Object> gift = gift(s, r.params.get("id"));
                if (gift == null) {
                    return ServerStandIn.Answer.fail("礼品不存在");
                }
                int price = num(gift.get("ex_score"));
                Map<String, Object> points = points(s, uid);
                if (num(gift.get("left_count")) <= 0) {
                    return ServerStandIn.Answer.fail("该礼品已兑完");
                }
                if (num(points.get("score")) < price) {
                    return ServerStandIn.Answer.fail("好孕棒不足");
                }
                gift.put("left_count", String.valueOf(num(gift.get("left_count")) - 1));
                Date now = new Date();
                award(s, uid, dayTag(now), -price, "兑换" + gift.get("name"), "exchange");
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("_id", String.valueOf(s.nextId()));
                row.put("user_id", uid);
                row.put("gift_id", gift.get("id"));
                row.put("gift_name", gift.get("name"));
                row.put("gift_img", gift.get("img"));
                row.put("ex_score", String.valueOf(price));
                row.put("ex_date", dayTag(now));
                row.put("ex_state", "0");
                row.put("create_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now));
                row.put("user_name", r.params.get("user_name"));
                row.put("user_phone", r.params.get("user_phone"));
                row.put("user_addr", r.params.get("user_addr"));
                row.put("user_remark", r.params.get("user_remark"));
                s.table("exchanges").add(row);
                return ServerStandIn.Answer.ok(null).put("msg", "兑换成功");
            }
        });
        s.route("api/new/gift/exchange_record", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid) {
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("exchanges")) {
                    if (uid.equals(String.valueOf(row.get("user_id")))) {
                        data.add(0, row);
                    }
                }
                return ServerStandIn.Answer.ok(data);
            }
        });
    }

    /**
     * Counts one more time the user did a task of this type (e.g. "reply", "topic_share"): adds
     * the task's points while today's count (or, for a newcomer task, the count ever) is below
     * its max_count. For the routes of the actions the tasks name.
     */
    static void finishTask(ServerStandIn s, String uid, String type) {
        for (Map<String, Object> task : s.table("tasks")) {
            if (type.equals(task.get("type")) && done(s, uid, task) < num(task.get("max_count"))) {
                award(s, uid, dayTag(new Date()), num(task.get("score")), String.valueOf(task.get("msg")), type);
            }
        }
    }

    /** A route for a signed-in user: the accesstoken must name one. */
    private abstract static class UserRoute implements ServerStandIn.Route {
        @Override
        public ServerStandIn.Answer answer(ServerStandIn.Received request, ServerStandIn server) {
            Map<String, Object> user = SocialRoutes.user(server, request.params.get("accesstoken"));
            if (user == null) {
                return ServerStandIn.Answer.fail("请先登录");
            }
            return answer(request, server, String.valueOf(user.get("user_id")));
        }

        abstract ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s, String uid);
    }

    /** The user's points row, made (0 points, 0 active days) when missing. */
    private static Map<String, Object> points(ServerStandIn s, String uid) {
        for (Map<String, Object> row : s.table("points")) {
            if (uid.equals(String.valueOf(row.get("user_id")))) {
                return row;
            }
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("user_id", uid);
        row.put("score", 0);
        row.put("days", 0);
        s.table("points").add(row);
        return row;
    }

    /** Moves the user's points and logs the change. */
    private static void award(ServerStandIn s, String uid, String dayTag, int score, String desc, String type) {
        Map<String, Object> points = points(s, uid);
        points.put("score", num(points.get("score")) + score);
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("user_id", uid);
        row.put("day_tag", dayTag);
        row.put("score", score);
        row.put("score_desc", desc);
        row.put("score_name", desc);
        row.put("score_type", type);
        s.table("score_log").add(row);
    }

    /** How often the user did the task: today, or ever for a newcomer task (new_task 1). */
    private static int done(ServerStandIn s, String uid, Map<String, Object> task) {
        boolean ever = num(task.get("new_task")) == 1;
        String today = dayTag(new Date());
        int count = 0;
        for (Map<String, Object> row : s.table("score_log")) {
            if (uid.equals(String.valueOf(row.get("user_id"))) && task.get("type").equals(row.get("score_type"))
                    && (ever || today.equals(row.get("day_tag")))) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> signIn(ServerStandIn s, String uid, String dayTag) {
        for (Map<String, Object> row : s.table("signins")) {
            if (uid.equals(String.valueOf(row.get("user_id"))) && dayTag.equals(row.get("day_tag"))) {
                return row;
            }
        }
        return null;
    }

    /** Days signed in a row up to the day, or up to the day before when the day is not signed. */
    private static int streak(ServerStandIn s, String uid, String dayTag) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyyMMdd").parse(dayTag));
        } catch (java.text.ParseException e) {
            return 0;
        }
        if (signIn(s, uid, dayTag) == null) {
            day.add(Calendar.DATE, -1);
        }
        int streak = 0;
        while (signIn(s, uid, dayTag(day.getTime())) != null) {
            streak++;
            day.add(Calendar.DATE, -1);
        }
        return streak;
    }

    /** Points for the n-th day of a streak. */
    private static int earned(int day) {
        return day <= FIRST_WEEK.length ? FIRST_WEEK[day - 1] : FIRST_WEEK[FIRST_WEEK.length - 1];
    }

    private static Map<String, Object> gift(ServerStandIn s, String id) {
        for (Map<String, Object> gift : s.table("gifts")) {
            if (String.valueOf(gift.get("id")).equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private static String dayTag(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /** A stored or sent number (Long from the seed, Integer or String when set here), 0 when none. */
    private static int num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
