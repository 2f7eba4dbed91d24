package stubserver;

import static stubserver.Store.manages;
import static stubserver.Store.nickname;
import static stubserver.Store.num;
import static stubserver.Store.role;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * Follow-ups, the follow-up to-do list and its calendars, return visits, invitations and the
 * manager's reviews of follow-ups. Customers' next_follow_date drives the to-do list; a saved
 * follow-up moves it and shows in the history, the calendar and the review lists.
 */
class FollowRoutes {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] FOLLOW_TYPES = {"", "电话跟进", "微信跟进", "店内跟进"};

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "sale/customer/follow-index", call -> Store.page(sortCustomers(dueCustomers(store, call), call), call));
        server.route("GET", "sale/customer/wait-follow-customer", call -> dayCounts(
                store.where("customers", c -> inScope(c, call, null)), c -> str(c, "next_follow_date")));
        server.route("GET", "sale/follow/history", call -> Store.page(followsOn(store, call, call.param("date")), call));
        server.route("GET", "sale/follow/stat-history", call -> Store.page(followsOn(store, call, call.param("history_date", call.param("date"))), call));
        server.route("GET", "sale/follow/month-follow", call -> monthCounts(store.where("follows", f -> num(f, "is_system") == 0 && inScope(f, call, null)), call));
        server.route("POST", "sale/follow/save", call -> saveFollow(store, call));
        server.route("POST", "sale/follow/cancel-order-save", call -> cancelOrderSave(store, call));
        server.route("POST", "sale/appeal-apply/create", call -> createAppeal(store, call, num(call.param("customer_id")),
                num(call.param("appeal_advisor_id"))));
        server.route("GET", "sale/follow-comment/wait-review", call -> Store.page(comments(store, call, 0), call));
        server.route("GET", "sale/follow-comment/index", call -> Store.page(comments(store, call, -1), call));
        server.route("GET", "sale/follow-comment/review-history", call -> Store.page(comments(store, call, 1), call));
        // The manager's review figures read the same review slots.
        store.view("follow_comments", () -> {
            JsonArray rows = new JsonArray();
            for (JsonObject follow : store.where("follows", f -> f.has("follow_comment") && f.get("follow_comment").isJsonObject())) {
                rows.add(commentRow(follow, follow.getAsJsonObject("follow_comment")));
            }
            return rows;
        });
        server.route("GET", "sale/revisit-task/wait-revisit", call -> Store.page(revisits(store, call), call));
        server.route("GET", "sale/revisit-task/wait-revisit-task", call -> dayCounts(
                store.where("revisits", r -> inScope(r, call, null) && r.get("follow").isJsonNull()), r -> str(r, "_date")));
        server.route("GET", "sale/revisit-task/month-revisit", call -> monthCounts(
                store.where("revisits", r -> inScope(r, call, null) && !r.get("follow").isJsonNull()), call));
        server.route("GET", "sale/revisit-task/revisit-date", call -> revisitDates(store, call));
        server.route("GET", "sale/follow/customer-revisit-count", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", store.where("revisits", r -> num(r, "_customer") == num(call.param("customer_id"))
                    && !r.get("follow").isJsonNull()).size());
            return count;
        });
        server.route("POST", "sale/follow/revisit-save", call -> saveRevisit(store, call));
        server.route("GET", "sale/invite", call -> invites(store, call));
        server.route("POST", "sale/invite/confirm-arrival", call -> confirmArrival(store, call));
    }

    // ---- who sees what ----

    /**
     * A record of the user's store: an advisor's own, or any advisor's for a manager. The
     * history_advisor_id and history_ids filters of the manager's drill-downs narrow it; idKey
     * names the field history_ids lists (the record's own id when null).
     */
    static boolean inScope(JsonObject record, Call call, String idKey) {
        if (num(record, "_store") != call.store()) {
            return false;
        }
        String advisor = call.param("history_advisor_id");
        if (advisor != null && !advisor.isEmpty()) {
            if (!advisor.equals(str(record, "_advisor"))) {
                return false;
            }
        } else if (!manages(call.user) && num(record, "_advisor") != call.uid()) {
            return false;
        }
        return listed(call.param("history_ids"), str(record, idKey == null ? "id" : idKey));
    }

    // ---- follow-up to-do list ----

    static List<JsonObject> dueCustomers(Store store, Call call) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate due = date(call.param("follow_date"));
        LocalDate from = date(call.param("created_start"));
        LocalDate to = date(call.param("created_end"));
        String keyword = call.param("keyword", "");
        return store.where("customers", c -> {
            LocalDate next = date(str(c, "next_follow_date"));
            LocalDate created = date(str(c, "created_date"));
            return inScope(c, call, null) && next != null
                    && (due != null ? next.equals(due) : !"1".equals(call.param("follow_overdue")) || next.isBefore(today))
                    && (str(c, "name").contains(keyword) || str(c, "phone").contains(keyword))
                    && (from == null || !created.isBefore(from)) && (to == null || !created.isAfter(to))
                    && listed(call.param("level"), str(c, "level")) && listed(call.param("create_from"), str(c, "create_from"))
                    && matches(call.param("source_id"), str(c, "source_id"))
                    && matches(call.param("source_second_id"), str(c, "source_second_id"));
        });
    }

    /** "level-asc" puts H (1) first; "created_at-desc/asc" orders by the archive's creation. */
    static List<JsonObject> sortCustomers(List<JsonObject> customers, Call call) {
        String[] sort = call.param("sort", "level-asc").split("-");
        Comparator<JsonObject> order = Comparator.comparingLong(c -> c.get(sort[0]).getAsLong());
        customers.sort("desc".equals(sort.length > 1 ? sort[1] : "") ? order.reversed() : order);
        return customers;
    }

    /** Six counts as the to-do tabs show them: overdue, then today and the next four days. */
    static JsonArray dayCounts(List<JsonObject> records, java.util.function.Function<JsonObject, String> dateOf) {
        LocalDate today = LocalDate.now(ZONE);
        int[] counts = new int[6];
        for (JsonObject record : records) {
            LocalDate day = date(dateOf.apply(record));
            if (day != null && day.isBefore(today)) {
                counts[0]++;
            } else if (day != null && day.isBefore(today.plusDays(5))) {
                counts[1 + (int) (day.toEpochDay() - today.toEpochDay())]++;
            }
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < 6; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", counts[i]);
            item.addProperty("name", i == 0 ? "逾期" : today.plusDays(i - 1).getDayOfMonth() + "日");
            result.add(item);
        }
        return result;
    }

    // ---- follow-up history and calendars ----

    static List<JsonObject> followsOn(Store store, Call call, String day) {
        LocalDate date = date(day);
        List<JsonObject> follows = store.where("follows", f -> num(f, "is_system") == 0 && inScope(f, call, null)
                && (date == null || date.equals(date(str(f, "_date")))));
        follows.sort(Comparator.comparingLong((JsonObject f) -> f.get("created_at").getAsLong()).reversed());
        return follows;
    }

    /**
     * Per-day counts of the records' _date between start and end (the calendar's 42 cells), and
     * the month's total as count: the month is current_date within the year of the grid's month.
     */
    static JsonObject monthCounts(List<JsonObject> records, Call call) {
        LocalDate start = date(call.param("start"));
        LocalDate end = date(call.param("end"));
        if (start == null || end == null) {
            throw new ApiError(400, "请选择日期范围");
        }
        LocalDate middle = start.plusDays(7);
        YearMonth month = YearMonth.of(middle.getYear(), call.intParam("current_date", middle.getMonthValue()));
        Map<LocalDate, Integer> perDay = new TreeMap<>();
        int total = 0;
        for (JsonObject record : records) {
            LocalDate day = date(str(record, "_date"));
            if (day != null && !day.isBefore(start) && !day.isAfter(end)) {
                perDay.merge(day, 1, Integer::sum);
            }
            if (day != null && YearMonth.from(day).equals(month)) {
                total++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, Integer> entry : perDay.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("date", entry.getKey().format(DAY));
            item.addProperty("count", entry.getValue());
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", total);
        result.add("list", list);
        return result;
    }

    // ---- saving a follow-up ----

    static JsonObject saveFollow(Store store, Call call) {
        JsonObject customer = store.byId("customers", num(call.param("customer_id")));
        if (customer == null) {
            throw new ApiError(400, "客户不存在");
        }
        int followType = num(call.param("follow_type"));
        if (followType < 1 || followType > 3) {
            throw new ApiError(400, "请选择本次跟进方式");
        }
        if ("1".equals(call.param("is_activate_failed"))) {
            // A failed cleaning of a lost customer: recorded as a follow-up, the level stays.
            JsonObject follow = newFollow(call, customer, followType, LocalDateTime.now(ZONE));
            follow.addProperty("is_activate_failed", 1);
            store.insert("follows", follow);
            touchCustomer(customer, follow, LocalDateTime.now(ZONE));
            return new JsonObject();
        }
        int level = num(call.param("level"));
        if (level == 0) {
            throw new ApiError(400, "请选择意向等级");
        }
        if (followType == 3 && num(call.param("flow_id")) == 0) {
            throw new ApiError(400, "请选择客流匹配");
        }
        if (num(call.param("car_id")) > 0 && num(call.param("car_id")) != num(customer, "car_id")) {
            // Another car picked is named from the catalogue; the follow-up copies it from the customer.
            CustomerRoutes.setCar(store, customer, num(call.param("brand_id")), num(call.param("model_id")), num(call.param("car_id")));
        }
        LocalDateTime now = LocalDateTime.now(ZONE);
        JsonObject follow = newFollow(call, customer, followType, now);
        follow.addProperty("type", level == 8 ? 3 : 4);
        follow.addProperty("level", level);
        follow.addProperty("level_title", levelTitle(level));
        follow.add("event_contents", CustomerRoutes.eventContents(follow));
        follow.addProperty("next_follow_date", call.param("next_follow_date", ""));
        follow.addProperty("body_color", call.param("body_color", ""));
        follow.addProperty("interior_color", call.param("interior_color", ""));
        follow.addProperty("clue_id", num(call.param("clue_id")));
        follow.addProperty("drive_id", num(call.param("drive_id")));
        JsonObject comment = new JsonObject();
        comment.addProperty("status", 0);
        comment.addProperty("status_title", "待点评");
        comment.addProperty("review", "");
        comment.addProperty("review_at", "");
        comment.addProperty("reply", "");
        comment.addProperty("reply_at", "");
        // The store's sales manager reviews it; the advisor who saved it replies.
        JsonObject manager = manager(store, call);
        if (manager != null) {
            comment.addProperty("review_created_by", manager.get("id").getAsInt());
            comment.addProperty("review_created_by_name", nickname(manager));
        }
        comment.addProperty("reply_created_by", call.uid());
        comment.addProperty("reply_created_by_name", nickname(call.user));
        follow.add("follow_comment", comment);
        store.insert("follows", follow);
        comment.addProperty("id", follow.get("id").getAsInt());

        linkFlowDriveInvite(store, call, follow, customer);
        if ("1".equals(call.param("create_invite"))) {
            createInvite(store, call, customer, call.param("create_invite_form[plan_time]", ""), now);
        }
        if (level == 8) {
            createDefeat(store, call, customer, follow, now);
        } else {
            customer.addProperty("level", level);
            customer.addProperty("level_title", levelTitle(level));
        }
        if (level == 7 && call.param("order_form[car_id]") != null) {
            OrderRoutes.storeOrderFrom(store, call, customer.get("id").getAsInt());
        }
        if (call.param("appeal_apply_form[appeal_advisor_id]") != null) {
            createAppeal(store, call, customer.get("id").getAsInt(), num(call.param("appeal_apply_form[appeal_advisor_id]")));
        }
        customer.addProperty("next_follow_date", call.param("next_follow_date", ""));
        touchCustomer(customer, follow, now);
        return new JsonObject();
    }

    /** Follows up a cancelled order: the follow-up itself, and the order is cancelled. */
    static JsonObject cancelOrderSave(Store store, Call call) {
        OrderRoutes.cancelOrderFrom(store, call);
        return saveFollow(store, call);
    }

    /** The sales manager of the caller's store, who reviews the follow-ups of its advisors. */
    static JsonObject manager(Store store, Call call) {
        return store.find("users", u -> u.getAsJsonObject("userInfo").get("areaId").getAsInt() == call.store()
                && "sales_manager".equals(role(u)));
    }

    /** The id of that manager, who decides the defeats and appeals the store's advisors file. */
    static JsonElement managerId(Store store, Call call) {
        JsonObject manager = manager(store, call);
        return manager == null ? JsonNull.INSTANCE : manager.get("id");
    }

    /** That manager's name, shown as the approver of what the advisors file. */
    static String managerName(Store store, Call call) {
        JsonObject manager = manager(store, call);
        return manager == null ? "" : nickname(manager);
    }

    static JsonObject newFollow(Call call, JsonObject customer, int followType, LocalDateTime now) {
        JsonObject follow = new JsonObject();
        follow.addProperty("customer_id", customer.get("id").getAsInt());
        follow.addProperty("follow_type", followType);
        follow.addProperty("follow_type_title", FOLLOW_TYPES[followType]);
        follow.addProperty("operate_type_title", FOLLOW_TYPES[followType]);
        follow.addProperty("level", customer.get("level").getAsInt());
        follow.addProperty("level_title", str(customer, "level_title"));
        for (String key : new String[]{"brand_id", "brand_name", "model_id", "model_name", "car_id", "car_name"}) {
            follow.add(key, customer.get(key));
        }
        follow.addProperty("content", call.param("content", ""));
        follow.addProperty("creator", nickname(call.user));
        follow.addProperty("created_at", epoch(now));
        follow.addProperty("created_date", now.format(MINUTE));
        JsonArray images = new JsonArray();
        for (int i = 0; call.param("image_arr[" + i + "]") != null; i++) {
            images.add(call.param("image_arr[" + i + "]"));
        }
        follow.add("images", images);
        follow.addProperty("flow_id", num(call.param("flow_id")));
        follow.addProperty("drive_id", num(call.param("drive_id")));
        follow.addProperty("invite_id", num(call.param("invite_id")));
        follow.addProperty("is_system", 0);
        follow.addProperty("is_show", 1);
        follow.add("event_contents", CustomerRoutes.eventContents(follow));
        follow.add("customer", owner(customer));
        follow.add("_store", customer.get("_store"));
        follow.addProperty("_advisor", call.uid());
        follow.addProperty("_customer", customer.get("id").getAsInt());
        follow.addProperty("_date", now.toLocalDate().format(DAY));
        return follow;
    }

    /**
     * The matched visit flow and test drive are completed by the follow-up (their ids are the
     * follow-up's); a handled invitation arrives or is cancelled.
     */
    static void linkFlowDriveInvite(Store store, Call call, JsonObject follow, JsonObject customer) {
        JsonObject flow = store.byId("flows", num(follow, "flow_id"));
        if (flow != null) {
            flow.addProperty("status", 1);
            flow.addProperty("status_desc", "已完善");
            flow.addProperty("follow_id", follow.get("id").getAsInt());
            flow.addProperty("customer_id", customer.get("id").getAsInt());
        }
        JsonObject drive = store.byId("test_drives", num(follow, "drive_id"));
        if (drive != null) {
            drive.addProperty("status", 1);
            drive.addProperty("status_desc", "已完善");
            drive.addProperty("follow_id", follow.get("id").getAsInt());
        }
        JsonObject invite = store.byId("invites", num(call.param("invite_id")));
        if (invite != null && call.param("update_invite_form[status]") != null) {
            if ("1".equals(call.param("update_invite_form[status]"))) {
                LocalDateTime arrived = time(call.param("update_invite_form[arrive_time]"));
                arrive(invite, call.uid(), arrived != null ? arrived : LocalDateTime.now(ZONE));
            } else {
                invite.addProperty("status", 2);
                invite.addProperty("status_desc", "预约取消");
                invite.addProperty("cancel_time", epoch(LocalDateTime.now(ZONE)));
            }
        }
    }

    static void touchCustomer(JsonObject customer, JsonObject follow, LocalDateTime now) {
        JsonObject last = new JsonObject();
        last.add("id", follow.get("id"));
        last.add("content", follow.get("content"));
        last.add("created_date", follow.get("created_date"));
        last.add("event_types_title", new JsonArray());
        last.add("operate_type_title", follow.get("operate_type_title"));
        last.add("follow_tags", JsonNull.INSTANCE);
        customer.add("last_follow", last);
        customer.addProperty("updated_date", now.toLocalDate().format(DAY));
        customer.addProperty("new_event", str(follow, "operate_type_title"));
    }

    static void createInvite(Store store, Call call, JsonObject customer, String planTime, LocalDateTime now) {
        LocalDateTime plan = time(planTime);
        if (plan == null) {
            throw new ApiError(400, "请选择客户下次到店时间");
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("group_id", 1);
        invite.add("area_id", customer.get("_store"));
        invite.add("advisor_id", customer.get("advisor_id"));
        invite.add("advisor_name", customer.get("advisor_name"));
        invite.addProperty("created_by_name", nickname(call.user));
        invite.add("customer_id", customer.get("id"));
        invite.add("customer_name", customer.get("name"));
        invite.add("customer_phone", customer.get("phone"));
        invite.addProperty("customer_level", str(customer, "level_title"));
        invite.addProperty("avatar_url", str(customer, "avatar_url"));
        invite.addProperty("customer_source", str(customer, "source"));
        invite.addProperty("customer_create_from", str(customer, "create_from_title"));
        invite.addProperty("status", 0);
        invite.addProperty("status_desc", "待到店");
        invite.addProperty("type", 1);
        invite.addProperty("type_desc", "电话");
        invite.addProperty("plan_time", epoch(plan));
        invite.addProperty("arrival_time", 0);
        invite.addProperty("cancel_time", 0);
        invite.addProperty("created_at", epoch(now));
        for (String key : new String[]{"brand_name", "model_name", "car_name"}) {
            invite.add(key, customer.get(key));
        }
        invite.add("_store", customer.get("_store"));
        invite.add("_advisor", customer.get("advisor_id"));
        invite.add("_customer", customer.get("id"));
        invite.addProperty("_date", plan.toLocalDate().format(DAY));
        store.insert("invites", invite);
    }

    /** A defeat application waits for the manager; the customer keeps its level until then. */
    static void createDefeat(Store store, Call call, JsonObject customer, JsonObject follow, LocalDateTime now) {
        if (num(call.param("defeated_apply_form[reason_id]")) == 0) {
            throw new ApiError(400, "请选择战败原因");
        }
        JsonObject defeat = new JsonObject();
        defeat.addProperty("group_id", 1);
        defeat.add("area_id", customer.get("_store"));
        defeat.add("customer_id", customer.get("id"));
        defeat.addProperty("status", 0);
        defeat.addProperty("status_title", "待审核");
        defeat.add("handle_advisor_id", managerId(store, call));
        defeat.addProperty("handle_advisor_nickname", managerName(store, call));
        defeat.addProperty("type", num(call.param("defeated_apply_form[type]")));
        defeat.addProperty("type_desc", CustomerRoutes.option(store, "defeated_apply_type", num(call.param("defeated_apply_form[type]"))));
        defeat.addProperty("reason_id", num(call.param("defeated_apply_form[reason_id]")));
        defeat.addProperty("reason_content", call.param("defeated_apply_form[reason_content]", ""));
        defeat.addProperty("remark", call.param("content", ""));
        defeat.addProperty("level_pre", str(customer, "level_title"));
        defeat.addProperty("created_at", epoch(now));
        defeat.addProperty("created_date", now.format(MINUTE));
        defeat.add("created_by", call.user.get("id"));
        defeat.add("defeated_advisor_id", call.user.get("id"));
        defeat.addProperty("defeated_advisor_nickname", nickname(call.user));
        defeat.add("follow_id", follow.get("id"));
        defeat.add("_store", customer.get("_store"));
        defeat.add("_advisor", call.user.get("id"));
        defeat.add("_customer", customer.get("id"));
        defeat.addProperty("_date", now.toLocalDate().format(DAY));
        store.insert("defeats", defeat);
    }

    /** A collision appeal: the calling advisor asks for a customer that ownerId, another advisor, holds. */
    static JsonObject createAppeal(Store store, Call call, int customerId, int ownerId) {
        JsonObject customer = store.byId("customers", customerId);
        if (customer == null) {
            throw new ApiError(400, "客户不存在");
        }
        JsonObject original = store.byId("users", ownerId);
        LocalDateTime now = LocalDateTime.now(ZONE);
        JsonObject appeal = new JsonObject();
        appeal.addProperty("group_id", 1);
        appeal.add("area_id", customer.get("_store"));
        appeal.addProperty("customer_id", customerId);
        appeal.add("appeal_advisor_id", call.user.get("id"));
        appeal.addProperty("appeal_advisor_name", nickname(call.user));
        appeal.addProperty("original_advisor_id", ownerId);
        appeal.addProperty("original_advisor_name", original == null ? "" : nickname(original));
        appeal.addProperty("status", 0);
        appeal.addProperty("status_title", "待审核");
        appeal.addProperty("is_del", 0);
        appeal.addProperty("created_at", epoch(now));
        appeal.addProperty("updated_at", epoch(now));
        appeal.addProperty("created_by", call.user.get("id").getAsString());
        appeal.add("handle_advisor_id", managerId(store, call));
        appeal.addProperty("handle_advisor_name", managerName(store, call));
        appeal.addProperty("handle_time", 0);
        appeal.add("last_follow", customer.get("last_follow"));
        appeal.add("_store", customer.get("_store"));
        appeal.add("_advisor", call.user.get("id"));
        appeal.addProperty("_customer", customerId);
        appeal.addProperty("_date", now.toLocalDate().format(DAY));
        return store.insert("appeals", appeal);
    }

    // ---- reviews of follow-ups ----

    /**
     * The follow-ups of the store that carry a review slot, as review rows: status 0 waiting, 1
     * reviewed (review_date picks the day of the review), -1 both.
     */
    static List<JsonObject> comments(Store store, Call call, int status) {
        int advisor = num(call.param("advisor_id"));
        LocalDate reviewDay = date(call.param("review_date"));
        LocalDate historyDay = date(call.param("history_date"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject follow : store.where("follows", f -> f.has("follow_comment") && f.get("follow_comment").isJsonObject()
                && num(f, "_store") == call.store())) {
            JsonObject comment = follow.getAsJsonObject("follow_comment");
            int state = comment.get("status").getAsInt();
            String history = call.param("history", "");
            String ids = call.param("history_ids", "");
            // A statistic row's records (history_ids) are listed whoever's they are, as they stand.
            if (!ids.isEmpty() ? !listed(ids, str(comment, "id")) : (status >= 0 && state != status)
                    || (advisor > 0 && num(follow, "_advisor") != advisor) || !inStoreHistory(follow, call)
                    || ("wait-review".equals(history) && state != 0) || ("review".equals(history) && state != 1)
                    || (reviewDay != null && !reviewDay.equals(date(str(comment, "review_at"))))
                    || (historyDay != null && state == 1 && !historyDay.equals(date(str(comment, "review_at"))))) {
                continue;
            }
            rows.add(commentRow(follow, comment));
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("follow_id").getAsLong()).reversed());
        return rows;
    }

    static boolean inStoreHistory(JsonObject follow, Call call) {
        String advisor = call.param("history_advisor_id", "");
        return advisor.isEmpty() || advisor.equals(str(follow, "_advisor"));
    }

    static JsonObject commentRow(JsonObject follow, JsonObject comment) {
        JsonObject row = new JsonObject();
        row.add("id", comment.get("id"));
        row.addProperty("group_id", 1);
        row.add("area_id", follow.get("_store"));
        row.add("customer_id", follow.get("customer_id"));
        row.add("follow_id", follow.get("id"));
        for (String key : new String[]{"review", "review_at", "review_created_by", "reply", "reply_at", "reply_created_by", "status"}) {
            if (comment.has(key)) {
                row.add(key, comment.get(key));
            }
        }
        row.add("status_name", comment.get("status_title"));
        row.add("created_at", follow.get("created_date"));
        row.add("customer_name", follow.getAsJsonObject("customer").get("name"));
        row.add("car_name", follow.get("car_name"));
        row.addProperty("advisor_id", str(follow, "_advisor"));
        row.add("advisor_name", follow.get("creator"));
        row.add("follow_type_name", follow.get("follow_type_title"));
        row.add("follow_date", follow.get("created_date"));
        row.add("follow_content", follow.get("content"));
        row.add("avatar_url", follow.getAsJsonObject("customer").get("avatar_url"));
        row.add("operate_type_title", follow.get("operate_type_title"));
        row.add("level_title", follow.get("level_title"));
        for (String key : new String[]{"_store", "_advisor", "_customer", "_date"}) {
            row.add(key, follow.get(key));
        }
        return row;
    }

    // ---- return visits ----

    /** search_type 1: visits due (revisit_date, or overdue); 2: visits done on revisit_date. */
    static List<JsonObject> revisits(Store store, Call call) {
        boolean done = "2".equals(call.param("search_type"));
        LocalDate today = LocalDate.now(ZONE);
        LocalDate day = date(call.param("revisit_date"));
        List<JsonObject> found = store.where("revisits", r -> {
            LocalDate date = date(str(r, "_date"));
            return inScope(r, call, null) && r.get("follow").isJsonNull() != done
                    && (day != null ? day.equals(date) : !"1".equals(call.param("revisit_overdue")) || date.isBefore(today));
        });
        found.sort(Comparator.comparing((JsonObject r) -> str(r, "_date")));
        return found;
    }

    static JsonArray revisitDates(Store store, Call call) {
        JsonArray dates = new JsonArray();
        for (JsonObject r : store.where("revisits", r -> num(r, "_customer") == num(call.param("customer_id"))
                && r.get("follow").isJsonNull())) {
            dates.add(str(r, "revisit_date"));
        }
        return dates;
    }

    /**
     * Records the visit as a follow-up, closes the visit task (or files a done visit when none was
     * given) and plans the next visit on next_follow_date.
     */
    static JsonObject saveRevisit(Store store, Call call) {
        JsonObject customer = store.byId("customers", num(call.param("customer_id")));
        if (customer == null) {
            throw new ApiError(400, "客户不存在");
        }
        int followType = num(call.param("follow_type"));
        if (followType < 1 || followType > 3) {
            throw new ApiError(400, "请选择本次回访方式");
        }
        if (call.param("content", "").isEmpty()) {
            throw new ApiError(400, "请输备注");
        }
        LocalDate next = date(call.param("next_follow_date"));
        for (JsonElement d : revisitDates(store, call)) {
            if (next != null && next.equals(date(d.getAsString()))) {
                throw new ApiError(400, "您所选的日期已有回访任务，请将下次回访时间设置成其他日期");
            }
        }
        LocalDateTime now = LocalDateTime.now(ZONE);
        JsonObject follow = newFollow(call, customer, followType, now);
        follow.addProperty("type", 11);
        follow.addProperty("next_follow_date", call.param("next_follow_date", ""));
        store.insert("follows", follow);
        linkFlowDriveInvite(store, call, follow, customer);
        touchCustomer(customer, follow, now);
        if (call.param("appeal_apply_form[appeal_advisor_id]") != null) {
            createAppeal(store, call, customer.get("id").getAsInt(), num(call.param("appeal_apply_form[appeal_advisor_id]")));
        }

        JsonObject task = store.byId("revisits", num(call.param("revisit_task_id")));
        if (task == null) {
            task = newRevisit(store, call, customer, 2, now.toLocalDate());
            store.insert("revisits", task);
        }
        JsonObject done = new JsonObject();
        done.add("id", follow.get("id"));
        done.add("content", follow.get("content"));
        done.add("creator", follow.get("creator"));
        task.add("follow", done);
        task.addProperty("revisit_date", now.toLocalDate().format(DAY));
        task.addProperty("_date", now.toLocalDate().format(DAY));
        if (next != null) {
            JsonObject planned = newRevisit(store, call, customer, 2, next);
            planned.add("order", task.get("order"));
            store.insert("revisits", planned);
        }
        return new JsonObject();
    }

    /** The customer part a follow-up carries: who it is and whose. */
    static JsonObject owner(JsonObject customer) {
        JsonObject owner = new JsonObject();
        owner.addProperty("customer_id", customer.get("id").getAsInt());
        owner.addProperty("name", str(customer, "name"));
        owner.addProperty("phone", str(customer, "phone"));
        owner.add("advisor_id", customer.get("advisor_id"));
        owner.add("advisor_name", customer.get("advisor_name"));
        owner.addProperty("avatar_url", str(customer, "avatar_url"));
        return owner;
    }

    static JsonObject newRevisit(Store store, Call call, JsonObject customer, int type, LocalDate day) {
        JsonObject revisit = new JsonObject();
        revisit.add("advisor_id", customer.get("advisor_id"));
        revisit.add("advisor_name", customer.get("advisor_name"));
        revisit.addProperty("type", type);
        revisit.addProperty("type_title", type == 1 ? "交车回访" : "顾问回访");
        revisit.addProperty("revisit_date", day.format(DAY));
        JsonObject owner = new JsonObject();
        owner.add("id", customer.get("id"));
        owner.add("name", customer.get("name"));
        owner.add("phone", customer.get("phone"));
        owner.addProperty("avatar_url", str(customer, "avatar_url"));
        owner.add("level_title", customer.get("level_title"));
        revisit.add("customer", owner);
        JsonObject order = store.find("orders", o -> num(o, "customer_id") == customer.get("id").getAsInt());
        revisit.add("order", order == null ? JsonNull.INSTANCE : order);
        revisit.add("follow", JsonNull.INSTANCE);
        revisit.add("_store", customer.get("_store"));
        revisit.add("_advisor", customer.get("advisor_id"));
        revisit.add("_customer", customer.get("id"));
        revisit.addProperty("_date", day.format(DAY));
        return revisit;
    }

    // ---- invitations ----

    /** status 0 waiting, 1 arrived, 2 cancelled; the waiting list (no_page) comes whole. */
    static JsonObject invites(Store store, Call call) {
        String keyword = call.param("search_kwd", "");
        LocalDate from = date(call.param("report_start"));
        LocalDate to = date(call.param("report_end"));
        List<JsonObject> found = store.where("invites", i -> inScope(i, call, null)
                && matches(call.param("status"), str(i, "status"))
                && (str(i, "customer_name").contains(keyword) || str(i, "customer_phone").contains(keyword))
                && (from == null || !date(str(i, "_date")).isBefore(from)) && (to == null || !date(str(i, "_date")).isAfter(to)));
        found.sort(Comparator.comparingLong(i -> i.get("plan_time").getAsLong()));
        return "0".equals(call.param("no_page")) ? all(found) : Store.page(found, call);
    }

    static JsonObject confirmArrival(Store store, Call call) {
        JsonObject invite = store.byId("invites", num(call.param("id")));
        if (invite == null || !inScope(invite, call, null)) {
            throw new ApiError(400, "邀约不存在");
        }
        if (invite.get("status").getAsInt() != 0) {
            throw new ApiError(400, "该邀约已处理");
        }
        JsonObject advisor = store.byId("users", num(call.param("reception_advisor_id")));
        if (advisor == null) {
            throw new ApiError(400, "请选择接待顾问");
        }
        LocalDateTime arrived = time(call.param("arrival_time"));
        if (arrived == null) {
            throw new ApiError(400, "请选择实际到店时间");
        }
        arrive(invite, advisor.get("id").getAsInt(), arrived);
        return new JsonObject();
    }

    static void arrive(JsonObject invite, int receptionAdvisor, LocalDateTime arrived) {
        invite.addProperty("status", 1);
        invite.addProperty("status_desc", "已到店");
        invite.addProperty("arrival_time", epoch(arrived));
        invite.addProperty("_reception_advisor", receptionAdvisor);
    }

    // ---- small helpers ----

    /** An empty filter lets everything through; otherwise the value must be one of the comma list. */
    static boolean listed(String filter, String value) {
        return filter == null || filter.isEmpty() || Arrays.asList(filter.split(",")).contains(value);
    }

    static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /** "2024-6-3", "2024-06-03" or the same with a time after a space. */
    static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] parts = text.trim().split(" ")[0].split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static LocalDateTime time(String text) {
        LocalDate day = date(text);
        if (day == null) {
            return null;
        }
        String[] parts = text.trim().split(" ");
        if (parts.length < 2) {
            return day.atStartOfDay();
        }
        String[] hm = parts[1].split(":");
        return day.atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
    }

    static long epoch(LocalDateTime time) {
        return time.atZone(ZONE).toEpochSecond();
    }

    static String levelTitle(int level) {
        switch (level) {
            case 1: return "H";
            case 2: return "A";
            case 3: return "B";
            case 4: return "C";
            case 5: return "D";
            case 7: return "O";
            case 8: return "F";
            case 9: return "N";
            default: return "";
        }
    }

    static JsonArray toArray(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    static JsonObject all(List<JsonObject> records) {
        JsonObject result = new JsonObject();
        result.add("list", toArray(records));
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", records.size());
        result.add("page", page);
        return result;
    }
}
