/*
 * Server stand-in routes for the daily records screens (test strips, diaries).
 * Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import cn.velrenex.hybcanlendar.stub.ServerStandIn.Answer;
import cn.velrenex.hybcanlendar.stub.ServerStandIn.Received;
import cn.velrenex.hybcanlendar.stub.ServerStandIn.Route;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves and lists the test-strip results among the user's day records (table "day_records" that the
 * sync routes keep: _id, user_id, type, record_date_new, val, imgs, sj_date) and keeps diaries in
 * "diaries" (_id, user_id, opt_name, opt_info, opt_date, opt_type, result_imgs). The caller is the
 * user whose accesstoken was sent.
 */
final class RecordsRoutes {

    private static final Gson GSON = new Gson();

    private RecordsRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/new/user_action/daily_record_list", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String userId = userId(s, r);
                if (userId == null) {
                    return Answer.fail("请先登录");
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table("day_records")) {
                    String date = str(row, "record_date_new");
                    if (userId.equals(str(row, "user_id")) && param(r, "t").equals(str(row, "type"))
                            && date.compareTo(param(r, "start")) >= 0 && date.compareTo(param(r, "end")) < 0) {
                        Map<String, Object> bean = new LinkedHashMap<String, Object>();
                        bean.put("_id", row.get("_id"));
                        bean.put("imgs", row.get("imgs"));
                        bean.put("val", row.get("val"));
                        bean.put("sj_date", number(str(row, "sj_date"), 0));
                        data.add(bean);
                    }
                }
                return Answer.ok(data);
            }
        });
        s.route("api/new/user_action/daily_record", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String userId = userId(s, r);
                if (userId == null) {
                    return Answer.fail("请先登录");
                }
                Map<String, Object> row = toSave(s, "day_records", userId, param(r, "id"));
                if (row == null) {
                    return Answer.fail("记录不存在");
                }
                row.put("type", param(r, "t"));
                row.put("record_date_new", param(r, "date"));
                row.put("val", param(r, "val"));
                row.put("imgs", param(r, "sj_url"));
                row.put("sj_date", param(r, "sj_date"));
                return Answer.ok(null).put("msg", "保存成功");
            }
        });
        s.route("api/new/bingli/opt_detail", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String userId = userId(s, r);
                Map<String, Object> diary = userId == null ? null : owned(s, "diaries", userId, param(r, "_id"));
                if (diary == null) {
                    return Answer.fail("日记不存在");
                }
                return Answer.ok(diary);
            }
        });
        s.route("api/new/bingli/opt_update", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String userId = userId(s, r);
                if (userId == null) {
                    return Answer.fail("请先登录");
                }
                if (param(r, "opt_info").trim().isEmpty()) {
                    return Answer.fail("内容不能为空");
                }
                List<String> images = new ArrayList<String>();
                if (!param(r, "result_imgs").isEmpty()) {
                    try {
                        for (String url : GSON.fromJson(param(r, "result_imgs"), String[].class)) {
                            images.add(url);
                        }
                    } catch (JsonSyntaxException e) {
                        return Answer.fail("图片格式有误");
                    }
                }
                Map<String, Object> diary = toSave(s, "diaries", userId, param(r, "_id"));
                if (diary == null) {
                    return Answer.fail("日记不存在");
                }
                diary.put("opt_name", param(r, "opt_name"));
                diary.put("opt_info", param(r, "opt_info"));
                diary.put("opt_date", param(r, "opt_date"));
                diary.put("opt_type", param(r, "opt_type"));
                diary.put("result_imgs", images);
                Map<String, Object> saved = new LinkedHashMap<String, Object>();
                saved.put("_id", diary.get("_id"));
                return Answer.ok(diary.get("_id")).put("data1", saved);
            }
        });
        s.route("api/v1/user/notes", new Route() {
            @Override
            public Answer answer(Received r, ServerStandIn s) {
                String userId = userId(s, r);
                if (userId == null) {
                    return Answer.fail("请先登录");
                }
                List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> diary : s.table("diaries")) {
                    if (userId.equals(str(diary, "user_id"))) {
                        mine.add(diary);
                    }
                }
                // Newest diary first.
                Collections.sort(mine, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return str(b, "opt_date").compareTo(str(a, "opt_date"));
                    }
                });
                int limit = (int) number(param(r, "limit"), 20);
                int from = (int) (number(param(r, "page"), 1) - 1) * limit;
                return Answer.ok(mine.subList(Math.min(Math.max(from, 0), mine.size()),
                        Math.min(Math.max(from, 0) + limit, mine.size())));
            }
        });
    }

    private static String userId(ServerStandIn s, Received r) {
        Map<String, Object> user = SocialRoutes.user(s, param(r, "accesstoken"));
        return user == null ? null : str(user, "user_id");
    }

    /** The user's row of the table with the id, or null. */
    private static Map<String, Object> owned(ServerStandIn s, String table, String userId, String id) {
        for (Map<String, Object> row : s.table(table)) {
            if (id.equals(str(row, "_id")) && userId.equals(str(row, "user_id"))) {
                return row;
            }
        }
        return null;
    }

    /** The row a save writes: the user's row with the id, or a new one when the id is empty. */
    private static Map<String, Object> toSave(ServerStandIn s, String table, String userId, String id) {
        if (!id.isEmpty()) {
            return owned(s, table, userId, id);
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("_id", String.valueOf(s.nextId()));
        row.put("user_id", userId);
        s.table(table).add(row);
        return row;
    }

    private static long number(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String param(Received r, String name) {
        String value = r.params.get(name);
        return value == null ? "" : value;
    }

    private static String str(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
