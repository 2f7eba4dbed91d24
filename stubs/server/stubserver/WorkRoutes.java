package stubserver;

import static stubserver.Store.manages;
import static stubserver.Store.nickname;
import static stubserver.Store.num;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * The workbench figures, sales leads and their actions, the public pool, calls, and the common
 * lists they use. Advisors see their own records (_advisor), managers and administrators the
 * whole store (_store). Lead status: 1 pending, 2 rolled out, 4 archived, 5 no intention; lead
 * type: 0 new, 1 repeat. Actions on a lead add a record to its trail (follows with _clue).
 */
class WorkRoutes {

    static void register(StubServer server) {
        Store s = server.store;
        server.route("GET", "sale/statistics/work-finish", c -> workFinish(s, c));
        server.route("GET", "sale/statistics/work-to-do", c -> workToDo(s, c));
        server.route("GET", "sale/statistics/task-monitor", c -> taskMonitor(s, c));
        server.route("GET", "sale/clues/index", c -> Store.page(clues(s, c), c));
        server.route("GET", "sale/clues/show", c -> clue(s, c, c.intParam("id", 0)));
        server.route("POST", "sale/clues/validate-archive-create", c -> {
            JsonObject clue = s.find("clues", o -> num(o, "_store") == c.store() && str(o, "phone").equals(c.param("phone"))
                    && num(o, "status") == 1 && num(o, "type") == 0);
            return clue == null ? JsonNull.INSTANCE : clue;
        });
        server.route("POST", "sale/clues/tab-unintended", c -> unintended(s, c));
        server.route("POST", "sale/clues/tab-follow-later", c -> {
            JsonObject clue = pending(s, c, c.intParam("id", 0));
            String remark = c.param("clue_follow_later_form[remark]", "");
            clue.addProperty("is_follow_later", 1);
            clue.addProperty("is_follow_later_desc", "是");
            clue.addProperty("follow_later_remark", remark);
            trail(s, c, clue, "稍后联系", remark);
            return new JsonObject();
        });
        server.route("POST", "sale/clues/allocate-advisor", c -> allocate(s, c));
        server.route("GET", "sale/clue-roll-out/validate-roll-out", c -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", num(clue(s, c, c.intParam("clue_id", 0)), "_roll_outs"));
            return count;
        });
        server.route("POST", "sale/clue-roll-out/roll-out-clue", c -> rollOut(s, c));
        server.route("GET", "sale/clue-share/index", c -> {
            String keyword = c.param("keyword", "");
            List<JsonObject> found = s.where("clue_shares", o -> num(o, "snatch_status") == 0 && num(o, "_store") != c.store()
                    && (str(o, "name").contains(keyword) || str(o, "phone").contains(keyword)));
            found.sort(Comparator.comparing((JsonObject o) -> str(o, "created_at")).reversed());
            return Store.page(found, c);
        });
        server.route("POST", "sale/clue-share/take", c -> take(s, c));
        server.route("GET", "sale/common/config", c -> config(s, c.param("type", "")));
        server.route("GET", "sale/common/form-field", c -> config(s, c.param("field", "")));
        server.route("GET", "sale/common/account-list", c -> Store.page(advisors(s, c), c));
        server.route("GET", "sale/common/sale-region", c -> s.all("sale_regions"));
        server.route("GET", "sale/common/sale-area", c -> Store.page(saleArea(s, c), c));
        server.route("GET", "sale/customer/isset-phone", c -> issetPhone(s, c));
        server.route("GET", "sale/follow/index", c -> Store.page(follows(s, c), c));
        server.route("GET", "sale/call/query-call", c -> {
            JsonObject msg = new JsonObject();
            msg.addProperty("msg", seat(s, c) == null ? "未开通智能外呼，请使用普通通话" : "");
            return msg;
        });
        server.route("POST", "sale/call/out-call", c -> outCall(s, c));
        server.route("POST", "sale/call/create-normal-call-record", c -> newCall(s, c, 1, c.intParam("related_type", 0),
                c.intParam("related_id", 0), c.param("phone", ""), lnum(c.param("call_start_at")), lnum(c.param("call_end_at"))));
        server.route("GET", "sale/call/index", c -> {
            String keyword = c.param("keyword", "");
            String type = c.param("call_type", "");
            List<JsonObject> found = mine(s, "calls", c);
            found.removeIf(o -> !(type.isEmpty() || type.equals(String.valueOf(num(o, "call_type"))))
                    || !(str(o, "phone").contains(keyword) || str(obj(o, "info"), "name").contains(keyword))
                    || !FollowRoutes.matches(c.param("call_advisor_id"), str(o, "call_advisor_id"))
                    || !FollowRoutes.matches(c.param("customer_phone"), str(o, "phone"))
                    || !FollowRoutes.matches(c.param("status"), str(o, "status"))
                    || !within(dateOf(lnum(str(o, "call_start_at"))), day(c.param("call_start_from")), day(c.param("call_start_to"))));
            found.sort(Comparator.comparingLong((JsonObject o) -> lnum(str(o, "created_at"))).reversed());
            return Store.page(found, c);
        });
        server.route("GET", "sale/call/show", c -> {
            JsonObject call = s.find("calls", o -> num(o, "id") == c.intParam("id", 0) && num(o, "_store") == c.store());
            if (call == null) {
                throw new ApiError(400, "通话记录不存在");
            }
            // A recording kept on this server is served from files/.
            JsonObject shown = call.deepCopy();
            JsonObject clue = s.byId("clues", num(call, "related_type") == 2 ? num(call, "related_id") : 0);
            if (clue != null) {
                shown.add("clue", clueRef(clue));
            }
            JsonObject voice = obj(obj(shown, "callExtra"), "voice_file");
            if (str(voice, "path").startsWith("files/")) {
                voice.addProperty("path", server.baseUrl() + str(voice, "path"));
            }
            return shown;
        });
    }

    // ---- workbench ----

    /** What was done in the period (date_start..date_end, by each record's date). */
    static JsonObject workFinish(Store s, Call c) {
        String start = day(c.param("date_start")), end = day(c.param("date_end"));
        JsonObject d = new JsonObject();
        d.addProperty("clue_count", count(s, c, "clues", o -> num(o, "status") != 1 && within(dateOf(lnum(str(o, "handle_at"))), start, end)));
        d.addProperty("customer_count", count(s, c, "follows", o -> num(o, "is_system") == 0 && within(str(o, "_date"), start, end)));
        d.addProperty("receive_count", count(s, c, "flows", o -> within(str(o, "_date"), start, end)));
        d.addProperty("test_drive_count", count(s, c, "test_drives", o -> within(str(o, "_date"), start, end)));
        d.addProperty("create_customer_count", count(s, c, "customers", o -> within(str(o, "_date"), start, end)));
        d.addProperty("defeated_count", count(s, c, "defeats", o -> within(str(o, "_date"), start, end)));
        d.addProperty("book_count", count(s, c, "orders", o -> within(str(o, "_date"), start, end)));
        d.addProperty("finish_book_count", count(s, c, "orders", o -> within(dateOf(lnum(str(o, "delivery_at"))), start, end)));
        d.addProperty("invite_count", count(s, c, "invites", o -> within(str(o, "_date"), start, end)));
        d.addProperty("invite_plan_count", count(s, c, "invites", o -> within(str(o, "_date"), start, end)));
        d.addProperty("invite_arrive_count", count(s, c, "invites", o -> within(dateOf(lnum(str(o, "arrival_time"))), start, end)));
        return d;
    }

    /**
     * What is waiting now: a record is waiting while its status is the one the card's screen lists
     * first (0 for most; pending leads 1, downgrade warnings 1), customers whose next follow-up is
     * due, return visits without a visit record.
     */
    static JsonObject workToDo(Store s, Call c) {
        String today = LocalDate.now().toString();
        JsonObject d = new JsonObject();
        JsonObject clues = new JsonObject();
        clues.addProperty("count", count(s, c, "clues", o -> num(o, "status") == 1));
        clues.addProperty("fresh", count(s, c, "clues", o -> num(o, "status") == 1 && num(o, "type") == 0));
        clues.addProperty("repeat", count(s, c, "clues", o -> num(o, "status") == 1 && num(o, "type") == 1));
        d.add("clue_count", clues);
        Predicate<JsonObject> due = o -> !str(o, "next_follow_date").isEmpty() && day(str(o, "next_follow_date")).compareTo(today) <= 0;
        JsonObject customers = new JsonObject();
        customers.addProperty("count", count(s, c, "customers", due));
        customers.addProperty("high_level", count(s, c, "customers", o -> due.test(o) && "H".equals(str(o, "level_title"))));
        d.add("customer_count", customers);
        JsonObject invites = new JsonObject();
        invites.addProperty("count", count(s, c, "invites", o -> num(o, "status") == 0));
        invites.addProperty("high_level", count(s, c, "invites", o -> num(o, "status") == 0 && "H".equals(str(o, "customer_level"))));
        d.add("invite_count", invites);
        d.addProperty("flow_count", count(s, c, "flows", o -> num(o, "status") == 0));
        d.addProperty("test_drive_count", count(s, c, "test_drives", o -> num(o, "status") == 0));
        d.addProperty("order_count", count(s, c, "orders", o -> num(o, "status") == 0));
        d.addProperty("revisit_count", count(s, c, "revisits", o -> obj(o, "follow").size() == 0));
        d.addProperty("customer_transfer_count", count(s, c, "transfers", o -> num(o, "status") == 0));
        d.addProperty("defeated_activate_count", ManagerRoutes.waitActivate(s, c).size());
        d.addProperty("defeated_apply_count", count(s, c, "defeats", o -> num(o, "status") == 0));
        d.addProperty("representations_count", count(s, c, "appeals", o -> num(o, "status") == 0));
        d.addProperty("comment_count", count(s, c, "follow_comments", o -> num(o, "status") == 0));
        d.addProperty("warning_count", count(s, c, "downgrades", o -> num(o, "status") == 1));
        return d;
    }

    /**
     * The task board: for each kind, num1 of num2 records of the period (today when none is sent)
     * are done; the throughput kinds count what their today pages count.
     */
    static JsonObject taskMonitor(Store s, Call c) {
        String today = LocalDate.now().toString();
        String start = day(c.param("date_start")), end = day(c.param("date_end"));
        if (start.isEmpty() && end.isEmpty()) {
            start = end = today;
        }
        JsonObject d = new JsonObject();
        LocalDate from = ManagerRoutes.day(start), to = ManagerRoutes.day(end);
        ManagerRoutes.card(s, c, d, "clue_count", "Clue", from, to);
        ManagerRoutes.card(s, c, d, "customer_count", "CustomerFollow", from, to);
        ManagerRoutes.card(s, c, d, "shop_invite_count", "ShopInvite", from, to);
        ManagerRoutes.card(s, c, d, "passenger_flow_perfect_count", "PassengerFlow", from, to);
        ManagerRoutes.card(s, c, d, "test_drive_perfect_count", "TestDrive", from, to);
        ManagerRoutes.card(s, c, d, "deliver_car_revisit_count", "DeliverCarRevisit", from, to);
        pair(s, c, d, "downgrade_warning_count", "downgrades", start, end, o -> num(o, "status") != 1);
        pair(s, c, d, "defeated_apply_count", "defeats", start, end, o -> num(o, "status") != 0);
        pair(s, c, d, "appeal_apply_count", "appeals", start, end, o -> num(o, "status") != 0);
        pair(s, c, d, "follow_comment_count", "follow_comments", start, end, o -> num(o, "status") != 0);
        d.addProperty("wait_to_deliver_car_count_num", count(s, c, "orders", o -> num(o, "status") == 0));
        d.addProperty("customer_overdue_no_follow_count", count(s, c, "customers",
                o -> !str(o, "next_follow_date").isEmpty() && day(str(o, "next_follow_date")).compareTo(today) < 0));
        d.addProperty("deliver_overdue_no_revisit_count", count(s, c, "revisits",
                o -> obj(o, "follow").size() == 0 && day(str(o, "_date")).compareTo(today) < 0));
        return d;
    }

    private static void pair(Store s, Call c, JsonObject d, String name, String collection, String start, String end, Predicate<JsonObject> done) {
        d.addProperty(name + "_num1", count(s, c, collection, o -> within(str(o, "_date"), start, end) && done.test(o)));
        d.addProperty(name + "_num2", count(s, c, collection, o -> within(str(o, "_date"), start, end)));
    }

    // ---- leads ----

    static List<JsonObject> clues(Store s, Call c) {
        List<JsonObject> found;
        if (!c.param("except_id", "").isEmpty()) {
            // The lead's repeat records: the store's other leads with its phone.
            JsonObject self = clue(s, c, c.intParam("except_id", 0));
            found = s.where("clues", o -> num(o, "_store") == c.store() && num(o, "id") != num(self, "id") && str(o, "phone").equals(str(self, "phone")));
        } else {
            found = mine(s, "clues", c);
            int advisor = c.intParam("history_advisor_id", 0);
            String keyword = c.param("keyword", "");
            String start = day(c.param("created_start")), end = day(c.param("created_end"));
            found.removeIf(o -> !((advisor == 0 || num(o, "_advisor") == advisor)
                    && in(o, "status", values(c, "status_arr")) && in(o, "handle_result", values(c, "handle_result"))
                    && in(o, "type", values(c, "type_arr")) && in(o, "create_from", values(c, "create_from_arr"))
                    && in(o, "grade", values(c, "grade_arr")) && in(o, "repeat_tag", values(c, "repeat_tag_arr"))
                    && in(o, "source_id", values(c, "source_id")) && in(o, "source_second_id", values(c, "source_second_id"))
                    && (str(o, "name").contains(keyword) || str(o, "phone").contains(keyword))
                    && within(str(o, "_date"), start, end) && history(o, c)));
        }
        String field = c.param("sort_field", "created_at");
        Comparator<JsonObject> order = Comparator.comparingLong(o -> lnum(str(o, field)));
        found.sort("desc".equals(c.param("sort_order")) ? order.reversed() : order);
        return found;
    }

    /** The statistics drill-downs: an advisor's leads of a day, or of a report period. */
    private static boolean history(JsonObject o, Call c) {
        String date = day(c.param("history_date"));
        switch (c.param("history", "")) {
            case "wait-handle":
                return num(o, "status") == 1 && str(o, "_date").equals(date);
            case "finish-handle":
                return num(o, "status") != 1 && dateOf(lnum(str(o, "handle_at"))).equals(date);
            case "history-day":
                return Arrays.asList(c.param("history_ids", "").split(",")).contains(str(o, "id"));
            case "sales-report":
                return num(o, "is_system") == 0 && within(str(o, "_date"), day(c.param("report_start")), day(c.param("report_end")));
            default:
                return true;
        }
    }

    static JsonObject clue(Store s, Call c, int id) {
        JsonObject clue = s.find("clues", o -> num(o, "id") == id && num(o, "_store") == c.store());
        if (clue == null) {
            throw new ApiError(400, "线索不存在");
        }
        return clue;
    }

    private static JsonObject pending(Store s, Call c, int id) {
        JsonObject clue = clue(s, c, id);
        if (num(clue, "status") != 1) {
            throw new ApiError(400, "该线索已处理");
        }
        return clue;
    }

    static void handle(JsonObject clue, int status, String desc) {
        clue.addProperty("status", status);
        clue.addProperty("status_desc", desc);
        clue.addProperty("handle_result", status);
        clue.addProperty("handle_result_desc", desc);
        clue.addProperty("handle_at", now());
        clue.addProperty("access_roll_out", 0);
    }

    static JsonObject unintended(Store s, Call c) {
        JsonObject clue = pending(s, c, c.intParam("id", 0));
        int reason = c.intParam("clue_unintended_form[unintended_id]", 0);
        JsonObject item = null;
        for (JsonElement e : config(s, "clue_no_intention").getAsJsonArray("clue_no_intention")) {
            item = num(e.getAsJsonObject(), "id") == reason ? e.getAsJsonObject() : item;
        }
        if (item == null) {
            throw new ApiError(400, "请选择非意向原因");
        }
        String remark = c.param("clue_unintended_form[unintended_remark]", "");
        handle(clue, 5, "非意向");
        clue.addProperty("unintended_id", reason);
        clue.addProperty("unintended_remark", remark);
        clue.addProperty("unintended_at", now());
        trail(s, c, clue, "标记非意向", str(item, "value") + "：" + remark);
        return new JsonObject();
    }

    static JsonObject allocate(Store s, Call c) {
        if (!manages(c.user)) {
            throw new ApiError(403, "无权分配线索");
        }
        JsonObject advisor = s.find("users", u -> num(u, "id") == c.intParam("advisor_id", 0) && num(obj(u, "userInfo"), "areaId") == c.store());
        if (advisor == null) {
            throw new ApiError(400, "顾问不存在");
        }
        String name = nickname(advisor);
        for (String id : values(c, "clues_list")) {
            JsonObject clue = clue(s, c, Integer.parseInt(id));
            clue.addProperty("advisor_id", num(advisor, "id"));
            clue.addProperty("advisor_name", name);
            clue.addProperty("_advisor", num(advisor, "id"));
            clue.addProperty("allocate_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            clue.addProperty("access_roll_out", num(clue, "status") == 1 ? 1 : 0);
            trail(s, c, clue, "线索分配", "分配给" + name);
        }
        return new JsonObject();
    }

    /** Hands a pending lead to another store: it is closed here and arrives there unassigned. */
    static JsonObject rollOut(Store s, Call c) {
        JsonObject clue = pending(s, c, c.intParam("clue_id", 0));
        JsonObject target = s.byId("stores", c.intParam("target_area_id", 0));
        if (target == null) {
            throw new ApiError(400, "请选择接收门店");
        }
        if (num(target, "id") == num(clue, "_store")) {
            throw new ApiError(400, "不能转出到本门店");
        }
        if (num(clue, "_roll_outs") >= 5) {
            throw new ApiError(400, "该条线索已被异地转出5次，不允许转出");
        }
        JsonObject moved = clue.deepCopy();
        handle(clue, 2, "已转出");
        trail(s, c, clue, "异地转出", "转出至" + str(target, "name") + "：" + c.param("remark", ""));
        moved.addProperty("area_id", num(target, "id"));
        moved.addProperty("_store", num(target, "id"));
        moved.addProperty("advisor_id", 0);
        moved.addProperty("advisor_name", "");
        moved.addProperty("_advisor", 0);
        moved.addProperty("is_allopatry", 1);
        moved.addProperty("access_roll_out", 0);
        moved.addProperty("_roll_outs", num(clue, "_roll_outs") + 1);
        moved.addProperty("created_at", now());
        moved.addProperty("_date", LocalDate.now().toString());
        s.insert("clues", moved);
        return new JsonObject();
    }

    /** Takes a lead from the public pool: it becomes the user's pending lead. */
    static JsonObject take(Store s, Call c) {
        JsonObject share = s.byId("clue_shares", c.intParam("id", 0));
        if (share == null || num(share, "snatch_status") != 0) {
            throw new ApiError(400, "该线索已被领取");
        }
        String user = nickname(c.user);
        share.addProperty("snatch_status", 1);
        share.addProperty("snatch_status_text", "已领取");
        share.addProperty("snatch_advisor_id", c.uid());
        share.addProperty("snatch_advisor_name", user);
        share.addProperty("snatch_area_id", c.store());
        share.addProperty("snatch_at", now());
        JsonObject clue = new JsonObject();
        for (String field : new String[]{"name", "phone", "create_from", "create_from_desc", "province_id", "city_id", "bought_area_name",
                "brand_id", "brand_name", "model_id", "model_name", "car_id", "car_name"}) {
            clue.add(field, share.get(field));
        }
        clue.addProperty("phone", str(share, "phone"));
        clue.addProperty("group_id", 1);
        clue.addProperty("area_id", c.store());
        clue.addProperty("status", 1);
        clue.addProperty("status_desc", "待处理");
        clue.addProperty("type", 0);
        clue.addProperty("type_desc", "新线索");
        clue.addProperty("source_desc", "公共池");
        clue.addProperty("advisor_id", c.uid());
        clue.addProperty("advisor_name", user);
        clue.addProperty("access_roll_out", 1);
        clue.addProperty("created_at", now());
        clue.addProperty("_store", c.store());
        clue.addProperty("_advisor", c.uid());
        clue.addProperty("_customer", 0);
        clue.addProperty("_date", LocalDate.now().toString());
        s.insert("clues", clue);
        return new JsonObject();
    }

    /** A trail entry of the lead (shown on its track tab). */
    static void trail(Store s, Call c, JsonObject clue, String title, String content) {
        JsonObject content1 = new JsonObject();
        content1.addProperty("key_name", "内容");
        content1.addProperty("value", content);
        JsonArray contents = new JsonArray();
        contents.add(content1);
        JsonObject follow = new JsonObject();
        follow.addProperty("customer_id", num(clue, "customer_id"));
        follow.addProperty("operate_type_title", title);
        follow.addProperty("content", content);
        follow.addProperty("creator", nickname(c.user));
        follow.addProperty("is_system", 1);
        follow.addProperty("is_show", 0);
        follow.addProperty("created_at", now());
        follow.addProperty("created_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        follow.add("event_contents", contents);
        follow.addProperty("_clue", num(clue, "id"));
        follow.addProperty("_customer", num(clue, "customer_id"));
        follow.addProperty("_store", num(clue, "_store"));
        follow.addProperty("_advisor", c.uid());
        follow.addProperty("_date", LocalDate.now().toString());
        s.insert("follows", follow);
    }

    /** A customer's or a lead's follow-ups (or the user's in a report period), newest first. */
    static List<JsonObject> follows(Store s, Call c) {
        int customer = c.intParam("customer_id", 0), clue = c.intParam("clue_id", 0);
        List<JsonObject> found = customer > 0 || clue > 0
                ? s.where("follows", o -> num(o, "_store") == c.store() && ((customer > 0 && num(o, "_customer") == customer) || (clue > 0 && num(o, "_clue") == clue)))
                : mine(s, "follows", c);
        found.removeIf(o -> !history(o, c));
        found.sort(Comparator.comparingLong((JsonObject o) -> lnum(str(o, "created_at"))).reversed());
        return found;
    }

    /** operate: 1 the user's customer, 2 the user's O-level customer, 3/4 the same of another advisor, 6 another's defeated customer. */
    static JsonObject issetPhone(Store s, Call c) {
        JsonObject customer = s.find("customers", o -> num(o, "_store") == c.store() && str(o, "phone").equals(c.param("phone")));
        JsonObject d = new JsonObject();
        if (customer != null) {
            boolean own = num(customer, "_advisor") == c.uid();
            boolean o = num(customer, "level") == 7;
            d.addProperty("operate", !own && num(customer, "defeated_status") == 1 ? 6 : own ? (o ? 2 : 1) : (o ? 4 : 3));
            d.add("customer", customer);
        }
        d.addProperty("msg", customer == null ? "" : "客户已存在");
        return d;
    }

    // ---- common lists ----

    /** The entries of the sale_config collection named in keys (comma separated). */
    static JsonObject config(Store s, String keys) {
        JsonObject d = new JsonObject();
        for (String key : keys.split(",")) {
            JsonObject entry = s.find("sale_config", o -> str(o, "key").equals(key));
            // Option lists of the customer forms are kept as customer_options records by type.
            List<JsonObject> options = "customer_follow_frequency".equals(key) ? s.where("follow_frequency", o -> true)
                    : s.where("customer_options", o -> key.equals(str(o, "type")));
            if (entry != null) {
                d.add(key, entry.get("value"));
            } else if (!options.isEmpty()) {
                d.add(key, CustomerRoutes.list(options));
            }
        }
        return d;
    }

    /** The store's accounts holding one of the roles in role_key. */
    static List<JsonObject> advisors(Store s, Call c) {
        List<String> roles = values(c, "role_key");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : s.where("users", u -> !u.get("group").getAsBoolean() && num(obj(u, "userInfo"), "areaId") == c.store())) {
            JsonObject info = obj(user, "userInfo");
            boolean match = roles.isEmpty();
            for (JsonElement role : info.getAsJsonArray("roles")) {
                match |= roles.contains(str(role.getAsJsonObject(), "role_key"));
            }
            if (match) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(user, "id"));
                item.addProperty("group_id", num(info, "groupId"));
                item.addProperty("area_id", num(info, "areaId"));
                item.addProperty("account", str(info, "account"));
                item.addProperty("nickname", str(info, "nickname"));
                item.addProperty("tel", str(info, "tel"));
                item.addProperty("avatar", str(info, "avatar"));
                item.addProperty("sex", num(info, "gender"));
                item.addProperty("account_status", num(info, "account_status"));
                item.addProperty("post_status", 1);
                item.addProperty("current_role_id", num(info, "roleId"));
                item.add("roles", info.get("roles"));
                found.add(item);
            }
        }
        return found;
    }

    /** The stores of a city (sale_regions lists each city's stores). */
    static List<JsonObject> saleArea(Store s, Call c) {
        List<JsonObject> found = new ArrayList<>();
        String keyword = c.param("keyword", "");
        for (JsonElement province : s.all("sale_regions")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("city")) {
                if (num(city.getAsJsonObject(), "id") != c.intParam("city_id", 0)) {
                    continue;
                }
                for (JsonElement id : city.getAsJsonObject().getAsJsonArray("_stores")) {
                    JsonObject store = s.byId("stores", id.getAsInt());
                    if (store != null && str(store, "name").contains(keyword)) {
                        JsonObject item = store.deepCopy();
                        item.add("area", store.deepCopy());
                        found.add(item);
                    }
                }
            }
        }
        return found;
    }

    // ---- calls ----

    private static JsonObject seat(Store s, Call c) {
        return s.find("call_seats", o -> num(o, "_advisor") == c.uid());
    }

    /** A smart call goes out through the user's seat: the app dials the seat's number. */
    static JsonObject outCall(Store s, Call c) {
        JsonObject seat = seat(s, c);
        if (seat == null) {
            throw new ApiError(400, "未开通智能外呼");
        }
        int clue = c.intParam("clue_id", 0);
        newCall(s, c, 2, clue > 0 ? 2 : 1, clue > 0 ? clue : c.intParam("customer_id", 0), c.param("phone", ""), now(), 0);
        JsonObject d = new JsonObject();
        d.addProperty("number", str(seat, "number"));
        return d;
    }

    /** Records a call (type 1 normal, 2 smart) with the lead (related_type 2) or customer (1) it reached. */
    static JsonObject newCall(Store s, Call c, int type, int relatedType, int relatedId, String phone, long start, long end) {
        JsonObject call = new JsonObject();
        call.addProperty("group_id", 1);
        call.addProperty("area_id", String.valueOf(c.store()));
        call.addProperty("phone", phone);
        call.addProperty("related_type", relatedType);
        call.addProperty("related_id", relatedId);
        call.addProperty("call_advisor_id", c.uid());
        call.addProperty("call_advisor_name", nickname(c.user));
        call.addProperty("call_type", type);
        call.addProperty("call_type_text", type == 1 ? "普通通话" : "智能通话");
        call.addProperty("call_way", type);
        call.addProperty("call_way_text", type == 1 ? "手机呼出" : "坐席外呼");
        call.addProperty("call_start_at", start);
        call.addProperty("call_end_at", end);
        call.addProperty("call_duration", Math.max(0, end - start));
        call.addProperty("status", 0);
        call.addProperty("status_text", "未完善");
        call.addProperty("created_at", start);
        JsonObject related = s.find(relatedType == 2 ? "clues" : "customers", o -> num(o, "id") == relatedId && num(o, "_store") == c.store());
        if (related != null) {
            JsonObject info = new JsonObject();
            info.addProperty("id", relatedId);
            info.addProperty("name", str(related, "name"));
            info.addProperty("level_text", str(related, "level_title"));
            call.add("info", info);
            JsonObject ref = relatedType == 2 ? clueRef(related) : new JsonObject();
            ref.addProperty("id", relatedId);
            ref.addProperty("name", str(related, "name"));
            call.add(relatedType == 2 ? "clue" : "customer", ref);
        }
        call.addProperty("_store", c.store());
        call.addProperty("_advisor", c.uid());
        call.addProperty("_date", dateOf(start));
        return s.insert("calls", call);
    }

    /**
     * The lead as the call details open it: "type" is the list it is in (1 new, 2 repeat, 3
     * handled), "status" the lead's own type (0 new, 1 repeat).
     */
    private static JsonObject clueRef(JsonObject clue) {
        JsonObject ref = new JsonObject();
        ref.addProperty("id", num(clue, "id"));
        ref.addProperty("type", num(clue, "status") != 1 ? 3 : num(clue, "type") + 1);
        ref.addProperty("status", num(clue, "type"));
        return ref;
    }

    // ---- helpers ----


    /** The user's records of a collection: the whole store's for managers, else their own. */
    static List<JsonObject> mine(Store s, String collection, Call c) {
        return s.where(collection, o -> num(o, "_store") == c.store() && (manages(c.user) || num(o, "_advisor") == c.uid()));
    }

    private static int count(Store s, Call c, String collection, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : mine(s, collection, c)) {
            n += test.test(o) ? 1 : 0;
        }
        return n;
    }

    /** The values of a list parameter sent as name[0], name[1]... or as "a,b". */
    static List<String> values(Call c, String name) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (e.getKey().equals(name) || e.getKey().startsWith(name + "[")) {
                found.addAll(Arrays.asList(e.getValue().split(",")));
            }
        }
        found.removeIf(String::isEmpty);
        return found;
    }

    private static boolean in(JsonObject o, String field, List<String> values) {
        return values.isEmpty() || values.contains(String.valueOf(num(o, field)));
    }

    static JsonObject obj(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static long lnum(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "2024-6-3" or "2024-06-03 23:59:59" as "2024-06-03"; "" stays "". */
    static String day(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        String[] parts = value.trim().split(" ")[0].split("-");
        return String.format("%04d-%02d-%02d", lnum(parts[0]), lnum(parts[1]), lnum(parts[2]));
    }

    static String dateOf(long seconds) {
        return seconds <= 0 ? "" : Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** Whether the date lies in start..end; with no bounds every record counts. */
    static boolean within(String date, String start, String end) {
        if (start.isEmpty() && end.isEmpty()) {
            return true;
        }
        return !date.isEmpty() && (start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
    }
}
