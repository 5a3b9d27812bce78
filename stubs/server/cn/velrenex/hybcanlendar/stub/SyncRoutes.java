/*
 * Server stand-in routes for the records sync and the usage report: stand in for
 * the API server's api/new/menst/*, api/new/user_action/daily_record_* and api/new/level/record.
 * Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's periods (table "menst", one row per cal_id) and day records (table
 * "day_records", one row per date, type, sj_date and imgs), and the usage seconds reported (table
 * "usage"). The user is the one whose accesstoken the request carries (table "users").
 */
final class SyncRoutes {

    private SyncRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/new/menst/update", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> row = find(s.table("menst"), userId, "cal_id", p.get("cal_id"));
                if (row == null) {
                    row = new LinkedHashMap<String, Object>();
                    row.put("_id", String.valueOf(s.nextId()));
                    row.put("user_id", userId);
                    s.table("menst").add(row);
                }
                for (String key : new String[] {"cal_id", "year_month", "menst_comeday", "menst_goday",
                        "menst_days", "premenst_comeday", "premenst_goday", "menst_cometime", "menst_gotime"}) {
                    row.put(key, p.get(key));
                }
                return ServerStandIn.Answer.ok(null);
            }
        });
        s.route("api/new/menst/delete", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> row = find(s.table("menst"), userId, "cal_id", p.get("cal_id"));
                if (row == null) {
                    return ServerStandIn.Answer.fail("经期记录不存在");
                }
                s.table("menst").remove(row);
                return ServerStandIn.Answer.ok(null);
            }
        });
        s.route("api/new/menst/list", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                return ServerStandIn.Answer.ok(ofUser(s.table("menst"), userId));
            }
        });
        s.route("api/new/user_action/daily_record_new", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                List<Map<String, Object>> sent = new Gson().fromJson(p.get("record_data"),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                if (sent == null) {
                    return ServerStandIn.Answer.fail("没有记录");
                }
                List<Map<String, Object>> saved = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> record : sent) {
                    String date = text(record.get("date"));
                    String type = text(record.get("type"));
                    String sjDate = text(record.get("sj_date"));
                    String imgs = text(record.get("imgs"));
                    Map<String, Object> row = null;
                    for (Map<String, Object> old : ofUser(s.table("day_records"), userId)) {
                        if (date.equals(text(old.get("record_date_new"))) && type.equals(text(old.get("type")))
                                && sjDate.equals(text(old.get("sj_date"))) && imgs.equals(text(old.get("imgs")))) {
                            row = old;
                        }
                    }
                    // A test strip's row (t 8 or 10) keeps the result its save (daily_record) stored:
                    // the app uploads its local copy of a strip with val "1".
                    boolean strip = row != null && (type.equals("8") || type.equals("10"));
                    if (row == null) {
                        row = new LinkedHashMap<String, Object>();
                        row.put("_id", String.valueOf(s.nextId()));
                        row.put("user_id", userId);
                        s.table("day_records").add(row);
                    }
                    row.put("record_id", text(record.get("record_id")));
                    row.put("record_date_new", date);
                    row.put("type", type);
                    if (!strip) {
                        row.put("val", text(record.get("val")));
                    }
                    row.put("val_id", text(record.get("val_id")));
                    row.put("imgs", imgs);
                    row.put("sj_date", sjDate);
                    saved.add(row);
                }
                return ServerStandIn.Answer.ok(saved);
            }
        });
        s.route("api/new/user_action/daily_record_delete", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> row = find(s.table("day_records"), userId, "_id", p.get("id"));
                if (row == null || !text(row.get("type")).equals(p.get("t"))) {
                    return ServerStandIn.Answer.fail("记录不存在");
                }
                s.table("day_records").remove(row);
                return ServerStandIn.Answer.ok(null);
            }
        });
        s.route("api/new/user_action/daily_record_count", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                return ServerStandIn.Answer.ok(null).put("count", ofUser(s.table("day_records"), userId).size());
            }
        });
        s.route("api/new/user_action/daily_record_list_new", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                List<Map<String, Object>> rows = ofUser(s.table("day_records"), userId);
                int end = Math.min(rows.size(), Integer.parseInt(p.get("end")));
                int start = Math.min(end, Integer.parseInt(p.get("start")));
                return ServerStandIn.Answer.ok(new ArrayList<Map<String, Object>>(rows.subList(start, end)));
            }
        });
        s.route("api/new/level/record", new UserRoute() {
            @Override
            ServerStandIn.Answer answer(String userId, Map<String, String> p, ServerStandIn s) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("_id", String.valueOf(s.nextId()));
                row.put("user_id", userId);
                row.put("run_second", Long.parseLong(p.get("run_second")));
                row.put("devive_id", p.get("devive_id"));
                row.put("devive_type", p.get("devive_type"));
                s.table("usage").add(row);
                return ServerStandIn.Answer.ok(null);
            }
        });
    }

    /** A route for a logged-in user: an unknown accesstoken is refused. */
    abstract static class UserRoute implements ServerStandIn.Route {

        @Override
        public ServerStandIn.Answer answer(ServerStandIn.Received request, ServerStandIn s) {
            Map<String, Object> user = SocialRoutes.user(s, request.params.get("accesstoken"));
            if (user == null) {
                return ServerStandIn.Answer.fail("请先登录");
            }
            return answer(text(user.get("user_id")), request.params, s);
        }

        abstract ServerStandIn.Answer answer(String userId, Map<String, String> params, ServerStandIn s);
    }

    /** The user's rows (all rows when userId is null) in the order stored. */
    static List<Map<String, Object>> ofUser(List<Map<String, Object>> rows, String userId) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            if (userId == null || userId.equals(text(row.get("user_id")))) {
                mine.add(row);
            }
        }
        return mine;
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String userId, String key, String value) {
        for (Map<String, Object> row : ofUser(rows, userId)) {
            if (value != null && value.equals(text(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** A JSON value as the app's beans read it: numbers without a fraction as whole numbers. */
    static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }
}
