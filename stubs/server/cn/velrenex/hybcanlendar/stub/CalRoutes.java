/*
 * Server stand-in routes for the main screen: stand in for the API server's message
 * count behind the red dot. Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The message count of the user whose accesstoken the request carries (table "users"): the
 * reminders addressed to that user that are neither deleted nor read (table "messages", "is_read"
 * set by api/v1/user/msgRead) and the system notifications (table "system_msgs").
 */
final class CalRoutes {

    private CalRoutes() {
    }

    static void install(ServerStandIn s) {
        s.route("api/v1/user/msgCount_last", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received r, ServerStandIn s) {
                Map<String, Object> me = SocialRoutes.user(s, r.params.get("accesstoken"));
                if (me == null) {
                    return ServerStandIn.Answer.fail("请先登录");
                }
                int notification = 0;
                for (Map<String, Object> msg : s.table("messages")) {
                    if (String.valueOf(me.get("user_id")).equals(String.valueOf(msg.get("user_id")))
                            && msg.get("deleted") == null && !"1".equals(String.valueOf(msg.get("is_read")))) {
                        notification++;
                    }
                }
                int system = s.table("system_msgs").size();
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("notification", notification);
                data.put("system", system);
                data.put("count", notification + system);
                return ServerStandIn.Answer.ok(data);
            }
        });
    }
}
