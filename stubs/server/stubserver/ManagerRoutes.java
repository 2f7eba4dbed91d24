/*
 * Registers the manager-side routes on the server and answers each one from the Store's records of
 * the caller's store. List routes filter a collection, sort it newest first by id, attach customer
 * summaries to deep copies and page the result. Statistic routes count the records described by a
 * Category from CATEGORIES, REPORTS or STATES, which the static block fills in before register
 * runs, either per advisor in id order or per day into calendar cells. handleDowngrade is the one
 * handler here that writes: it updates the warning, inserts a level_changes record and sets the
 * customer's new level, so later reads see the change.
 */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * The sales manager's reviews (defeat applications, appeals, downgrade warnings, follow-up
 * comments), the lost customers waiting to be cleaned, orders by report, and the statistics the
 * throughput screens read. Every list and count is computed from the stored records of the caller's
 * store, so a review changes what these calls answer next.
 */
class ManagerRoutes {

    /** Customer levels as sale/common/config offers them: value and title. */
    static final String[][] LEVELS = {{"1", "H"}, {"2", "A"}, {"3", "B"}, {"4", "C"}, {"7", "O"}, {"8", "F"}};

    /** What a statistic counts: the records of a collection, the day each belongs to, which are done. */
    static class Category {
        final String collection;
        final Predicate<JsonObject> keep;
        final Function<JsonObject, LocalDate> day;
        final Predicate<JsonObject> done;

        Category(String collection, Predicate<JsonObject> keep, Function<JsonObject, LocalDate> day, Predicate<JsonObject> done) {
            this.collection = collection;
            this.keep = keep;
            this.day = day;
            this.done = done;
        }
    }

    static final Map<String, Category> CATEGORIES = new HashMap<>();
    static final Map<String, Category> REPORTS = new HashMap<>();
    /**
     * What the throughput pages count per advisor: each state's records (keep) by the day each
     * falls on; the second state is the one the task card counts as done.
     */
    static final Map<String, Map<String, Category>> STATES = new HashMap<>();

    static {
        Predicate<JsonObject> all = r -> true;
        Predicate<JsonObject> statusSet = r -> num(r, "status") != 0;
        Function<JsonObject, LocalDate> created = r -> day(str(r, "_date"));
        Predicate<JsonObject> pending = r -> num(r, "status") == 1;
        Function<JsonObject, LocalDate> handled = r -> daySeconds(num(r, "handle_at"));
        Predicate<JsonObject> visited = r -> WorkRoutes.obj(r, "follow").size() > 0;
        Predicate<JsonObject> ownFollow = r -> num(r, "is_system") == 0;
        CATEGORIES.put("Clue", new Category("clues", all, r -> pending.test(r) ? created.apply(r) : handled.apply(r), pending.negate()));
        CATEGORIES.put("CustomerFollow", new Category("follows", ownFollow, created, all));
        CATEGORIES.put("DeliverCarRevisit", new Category("revisits", all, created, visited));
        CATEGORIES.put("ShopInvite", new Category("invites", all, created, r -> str(r, "status_desc").matches("已到店|已建档")));
        CATEGORIES.put("PassengerFlow", new Category("flows", all, created, statusSet));
        CATEGORIES.put("TestDrive", new Category("test_drives", all, created, statusSet));
        CATEGORIES.put("DowngradeWarning", new Category("downgrades", all, created, r -> num(r, "status") != 1));
        CATEGORIES.put("DefeatedApply", new Category("defeats", all, created, statusSet));
        CATEGORIES.put("AppealApply", new Category("appeals", all, created, statusSet));
        CATEGORIES.put("FollowComment", new Category("follow_comments", all, created, statusSet));
        REPORTS.put("Clue", new Category("clues", pending.negate(), handled, all));
        REPORTS.put("Customer", new Category("customers", all, created, all));
        REPORTS.put("DefeatedApplyCreate", new Category("defeats", r -> num(r, "status") != 2, created, all));
        REPORTS.put("OrderCreate", new Category("orders", all, created, all));
        REPORTS.put("OrderDeliver", new Category("orders", r -> num(r, "status") == 1, ManagerRoutes::deliveryDay, all));
        REPORTS.put("PassengerFlow", new Category("flows", all, created, all));
        REPORTS.put("TestDrive", new Category("test_drives", all, created, all));
        REPORTS.put("ShopInvite", new Category("invites", all, created, all));
        Function<JsonObject, LocalDate> nextFollow = r -> day(str(r, "next_follow_date"));
        states("Clue", "pending", new Category("clues", pending, created, all), "processed", new Category("clues", pending.negate(), handled, all));
        states("CustomerFollow", "follow_up", new Category("customers", all, nextFollow, all),
                "followed_up", new Category("follows", ownFollow, created, all));
        states("OverDueFollow", "overdue", new Category("customers", all, nextFollow, all));
        states("OverDueRevisit", "overdue", new Category("revisits", visited.negate(), created, all));
        states("DeliverCarRevisit", "to_be_revisited", new Category("revisits", visited.negate(), created, all),
                "has_revisited", new Category("revisits", visited, created, all));
        states("ShopInvite", "to_shop", withStatus("invites", 0), "arrived", withStatus("invites", 1), "cancelled", withStatus("invites", 2));
        states("PassengerFlow", "to_be_perfected", withStatus("flows", 0), "completed", withStatus("flows", 1),
                "archived", new Category("flows", r -> num(r, "customer_id") > 0, created, all));
        states("TestDrive", "to_be_perfected", withStatus("test_drives", 0),
                "completed", new Category("test_drives", r -> num(r, "status") != 0, created, all));
    }

    static void states(String type, Object... pairs) {
        Map<String, Category> states = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            states.put((String) pairs[i], (Category) pairs[i + 1]);
        }
        STATES.put(type, states);
    }

    static Category withStatus(String collection, int status) {
        return new Category(collection, r -> num(r, "status") == status, r -> day(str(r, "_date")), r -> true);
    }

    static void register(StubServer server) {
        Store s = server.store;
        server.route("GET", "sale/defeated-apply/index", c -> reviewList(s, c, "defeats", 0, 1, 2));
        server.route("GET", "sale/defeated-apply/history-index", c -> handledList(s, c, "defeats", "handle_advisor"));
        server.route("GET", "sale/defeated-apply/defeated-customer-index", c -> reportList(s, c, REPORTS.get("DefeatedApplyCreate")));
        server.route("GET", "sale/defeated-apply/month-defeated-verify", c -> handledMonth(s, c, "defeats"));
        server.route("GET", "sale/appeal-apply/index", c -> reviewList(s, c, "appeals", 0, 1, 2));
        server.route("GET", "sale/appeal-apply/history-index", c -> handledList(s, c, "appeals", "handle_advisor_id"));
        server.route("GET", "sale/appeal-apply/month-appeal-verify", c -> handledMonth(s, c, "appeals"));
        server.route("GET", "sale/defeated-activate/wait-index", c -> Store.page(waitActivate(s, c), c));
        server.route("GET", "sale/downgrade-warning/index", c -> reviewList(s, c, "downgrades", 1, 2, 3));
        server.route("GET", "sale/downgrade-warning/history", c -> downgradeHistory(s, c));
        server.route("GET", "sale/downgrade-warning/statistics", c -> handledMonth(s, c, "downgrades"));
        server.route("POST", "sale/downgrade-warning/handle-approve", c -> handleDowngrade(s, c, false));
        server.route("POST", "sale/downgrade-warning/handle-intervene", c -> handleDowngrade(s, c, true));
        server.route("GET", "sale/customer/level-change-history", c -> levelChanges(s, c));
        server.route("GET", "sale/follow-comment/month-review", c -> handledMonth(s, c, "follow_comments"));
        server.route("GET", "sale/follow-comment/wait-review-stat", c -> waitReviewStat(s, c));
        server.route("GET", "sale/order/index", c -> orders(s, c));
        server.route("GET", "sale/stat-category/stat-by-month", c -> statByMonth(s, c));
        server.route("GET", "sale/stat-category/stat-by-report", c -> statByReport(s, c));
    }

    // ---- reviews: defeat applications, appeals, downgrade warnings, follow-up comments ----

    /**
     * The records under review. "status" filters by state; "history" (wait-handle, approve,
     * disagree/intervene) picks one advisor's records of a day in that state; "history-day" lists
     * the ids a statistic row named.
     */
    static JsonObject reviewList(Store s, Call c, String collection, int pending, int approved, int rejected) {
        String history = c.param("history", "");
        List<JsonObject> found;
        if ("history-day".equals(history)) {
            found = byIds(s, collection, c.param("history_ids", ""));
        } else {
            found = s.where(collection, r -> inStore(r, c));
            if (c.param("status") != null) {
                found = filter(found, r -> statusIn(r, c.param("status")));
            }
            if (!history.isEmpty()) {
                int status = "wait-handle".equals(history) ? pending : "approve".equals(history) ? approved : rejected;
                int advisor = c.intParam("history_advisor_id", 0);
                LocalDate date = day(c.param("history_date"));
                found = filter(found, r -> num(r, "status") == status && num(r, "_advisor") == advisor
                        && (date == null || date.equals(status == pending ? day(str(r, "_date")) : handledDay(r))));
            }
        }
        return Store.page(decorate(s, newestFirst(found)), c);
    }

    /** What the caller reviewed: "status" states, handled from handle_start up to handle_end. */
    static JsonObject handledList(Store s, Call c, String collection, String handlerParam) {
        LocalDate start = day(c.param("handle_start"));
        LocalDate end = day(c.param("handle_end"));
        int handler = c.intParam(handlerParam, c.uid());
        List<JsonObject> found = s.where(collection, r -> inStore(r, c) && statusIn(r, c.param("status", "1,2"))
                && handler(r) == handler && within(handledDay(r), start, end, true));
        return Store.page(decorate(s, newestFirst(found)), c);
    }

    /** The caller's reviews of each day shown on the calendar, and the month's total. */
    static JsonObject handledMonth(Store s, Call c, String collection) {
        List<LocalDate> days = new ArrayList<>();
        for (JsonObject r : s.where(collection, r -> inStore(r, c) && handler(r) == c.uid())) {
            if (handledDay(r) != null) {
                days.add(handledDay(r));
            }
        }
        Map<LocalDate, JsonObject> cells = new TreeMap<>();
        for (LocalDate d : days) {
            add(cell(cells, d), "count", 1);
        }
        return calendar(c, cells, "count");
    }

    static JsonObject downgradeHistory(Store s, Call c) {
        LocalDate date = day(c.param("date"));
        List<JsonObject> found = s.where("downgrades", r -> inStore(r, c) && num(r, "status") != 1
                && handler(r) == c.uid() && (date == null || date.equals(handledDay(r))));
        return Store.page(decorate(s, newestFirst(found)), c);
    }

    /** Approval takes the predicted level; an intervention sets the level the manager picked. */
    static JsonObject handleDowngrade(Store s, Call c, boolean intervene) {
        JsonObject r = s.byId("downgrades", c.intParam("id", 0));
        if (r == null || num(r, "status") != 1) {
            throw new ApiError(400, "该预警已处理");
        }
        String level = intervene ? c.param("level_intervene", "") : str(r, "level");
        String title = intervene ? levelTitle(level) : str(r, "level_title");
        if (intervene) {
            r.addProperty("level_intervene", num(level));
            r.addProperty("level_intervene_title", title);
        }
        r.addProperty("status", intervene ? 3 : 2);
        r.addProperty("status_title", intervene ? "已干预" : "已同意");
        r.addProperty("auditor_id", c.uid());
        r.addProperty("auditor_name", nickname(s, c.uid()));
        r.addProperty("audit_time", Instant.now().getEpochSecond());

        JsonObject customer = s.byId("customers", num(r, "customer_id"));
        JsonObject change = new JsonObject();
        change.addProperty("customer_id", num(r, "customer_id"));
        change.addProperty("level_pre_title", customer != null ? str(customer, "level_title") : str(r, "level_pre_title"));
        change.addProperty("level_title", title);
        change.addProperty("advisor_name", nickname(s, c.uid()));
        change.addProperty("created_at", Instant.now().getEpochSecond());
        change.addProperty("_customer", num(r, "customer_id"));
        change.addProperty("_store", c.store());
        change.addProperty("_advisor", num(r, "_advisor"));
        change.addProperty("_date", LocalDate.now().toString());
        s.insert("level_changes", change);
        if (customer != null) {
            customer.addProperty("level", num(level));
            customer.addProperty("level_title", title);
        }
        return new JsonObject();
    }

    static JsonObject levelChanges(Store s, Call c) {
        int id = c.intParam("customer_id", 0);
        List<JsonObject> changes = newestFirst(s.where("level_changes", r -> num(r, "customer_id") == id));
        JsonObject result = new JsonObject();
        result.add("customer", customerSummary(s, id));
        result.add("list", Store.page(changes, c).get("list"));
        result.addProperty("count", changes.size());
        return result;
    }

    /** Follow-up comments waiting for review, per advisor. */
    static JsonArray waitReviewStat(Store s, Call c) {
        LocalDate date = day(c.param("date"));
        List<JsonObject> pending = s.where("follow_comments", r -> inStore(r, c) && num(r, "status") == 0
                && (date == null || date.equals(day(str(r, "_date")))));
        JsonArray rows = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> group : byAdvisor(pending).entrySet()) {
            JsonObject row = advisorRow(s, group.getKey());
            row.addProperty("pending", group.getValue().size());
            row.addProperty("num", group.getValue().size());
            JsonObject ids = new JsonObject();
            ids.addProperty("ids", ids(group.getValue()));
            ids.addProperty("pending", ids(group.getValue()));
            row.add("ids", ids);
            rows.add(row);
        }
        return rows;
    }

    // ---- lost customers to clean ----

    /**
     * The caller's customers whose defeat was agreed and who have had no follow-up since: each
     * follow-up saved for the customer (a failed cleaning or a new follow-up) takes one off.
     */
    static List<JsonObject> waitActivate(Store s, Call c) {
        String keyword = c.param("keyword", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : newestFirst(s.where("defeats", r -> inStore(r, c) && num(r, "status") == 1
                && num(r, "_advisor") == c.uid()))) {
            int customerId = num(d, "customer_id");
            boolean followed = !s.where("follows", f -> num(f, "_customer") == customerId
                    && num(f, "created_at") > num(d, "handle_time")).isEmpty();
            JsonObject customer = customerSummary(s, customerId);
            if (followed || customer == null || !(str(customer, "name") + str(customer, "phone")).contains(keyword)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", num(d, "id"));
            item.addProperty("area_id", num(d, "_store"));
            item.addProperty("created_at", num(d, "handle_time"));
            item.addProperty("created_at_str", str(d, "handle_date"));
            item.addProperty("task_advisor", c.uid());
            item.addProperty("task_advisor_name", nickname(s, c.uid()));
            item.addProperty("task_status", 0);
            item.addProperty("task_status_name", "待清洗");
            item.add("customer", customer);
            JsonObject defeated = new JsonObject();
            defeated.addProperty("defeated_advisor_id", num(d, "defeated_advisor_id"));
            defeated.addProperty("defeated_advisor_nickname", str(d, "defeated_advisor_nickname"));
            defeated.addProperty("defeated_type", num(d, "type"));
            defeated.addProperty("type_title", str(d, "type_desc"));
            defeated.addProperty("reason_id", num(d, "reason_id"));
            defeated.addProperty("reason_content", str(d, "reason_content"));
            defeated.addProperty("handle_time", num(d, "handle_time"));
            defeated.addProperty("handle_time_str", str(d, "handle_date"));
            item.add("defeated", defeated);
            items.add(item);
        }
        return items;
    }

    // ---- orders and statistics ----

    /** "sales-report": orders of the report range (delivered ones by delivery day); "history-day": by ids. */
    static JsonObject orders(Store s, Call c) {
        boolean delivered = "1".equals(c.param("status"));
        Category category = REPORTS.get(delivered ? "OrderDeliver" : "OrderCreate");
        if ("sales-report".equals(c.param("history")) || "history-day".equals(c.param("history"))) {
            return reportList(s, c, category);
        }
        List<JsonObject> found = s.where("orders", r -> inStore(r, c)
                && (c.param("status") == null || statusIn(r, c.param("status"))));
        return Store.page(newestFirst(found), c);
    }

    /** The records behind a report: the ids a row named, or those of report_start to report_end. */
    static JsonObject reportList(Store s, Call c, Category category) {
        List<JsonObject> found;
        if (c.param("history_ids") != null && !c.param("history_ids").isEmpty()) {
            found = byIds(s, category.collection, c.param("history_ids"));
        } else {
            LocalDate start = day(c.param("report_start"));
            LocalDate end = day(c.param("report_end"));
            found = s.where(category.collection, r -> inStore(r, c) && category.keep.test(r)
                    && within(category.day.apply(r), start, end, false));
        }
        return Store.page(decorate(s, newestFirst(found)), c);
    }

    /** Per advisor, how many records of the type fall on "day" or in "current_month" (yyyy-M). */
    static JsonObject statByReport(Store s, Call c) {
        Category category = REPORTS.get(c.param("type", ""));
        if (category == null) {
            throw new ApiError(400, "未知的统计类型");
        }
        LocalDate start;
        LocalDate end;
        if (c.param("day") != null && !c.param("day").isEmpty()) {
            start = end = day(c.param("day"));
        } else {
            start = day(c.param("current_month", LocalDate.now().toString().substring(0, 7)) + "-1");
            end = start.plusMonths(1).minusDays(1);
        }
        LocalDate from = start;
        LocalDate to = end;
        List<JsonObject> found = s.where(category.collection, r -> inStore(r, c) && category.keep.test(r)
                && within(category.day.apply(r), from, to, false));
        JsonArray rows = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> group : byAdvisor(found).entrySet()) {
            JsonObject row = advisorRow(s, group.getKey());
            row.addProperty("num", group.getValue().size());
            JsonObject ids = new JsonObject();
            ids.addProperty("ids", ids(group.getValue()));
            row.add("ids", ids);
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", rows);
        result.addProperty("count", found.size());
        return result;
    }

    /** Done and total records of the type for each day of the calendar, and the month's done total. */
    static JsonObject statByMonth(Store s, Call c) {
        Category category = CATEGORIES.get(c.param("type", ""));
        if (category == null) {
            throw new ApiError(400, "未知的统计类型");
        }
        Map<LocalDate, JsonObject> cells = new TreeMap<>();
        for (JsonObject r : s.where(category.collection, r -> inStore(r, c) && category.keep.test(r))) {
            LocalDate d = category.day.apply(r);
            if (d == null) {
                continue;
            }
            JsonObject cell = cell(cells, d);
            add(cell, "count", 1);
            add(cell, "count_divisor", 1);
            add(cell, "count_dividend", category.done.test(r) ? 1 : 0);
            add(cell, "cancelled", str(r, "status_desc").contains("取消") ? 1 : 0);
            add(cell, "archived", num(r, "customer_id") > 0 ? 1 : 0);
        }
        return calendar(c, cells, "count_dividend");
    }

    /**
     * The per-advisor day statistic (the order area's stat-by-date hands it on) of "date", today by
     * default: each advisor's records of the throughput states (the overdue ones: before today),
     * or, for the review categories, the records created that day that are pending, agreed or
     * rejected, per manager who reviews them.
     */
    static JsonArray statByDate(Store s, Call c) {
        String type = c.param("type", "");
        Category category = CATEGORIES.get(type);
        JsonArray rows = new JsonArray();
        LocalDate date = day(c.param("date", LocalDate.now().toString()));
        if (STATES.containsKey(type)) {
            boolean overdue = type.startsWith("OverDue");
            for (JsonObject advisor : advisors(s, c)) {
                JsonObject row = advisorRow(s, num(advisor, "id"));
                JsonObject ids = new JsonObject();
                for (Map.Entry<String, Category> state : STATES.get(type).entrySet()) {
                    List<JsonObject> in = stateRecords(s, c, state.getValue(), a -> a == num(advisor, "id"),
                            overdue ? null : date, overdue ? LocalDate.now().minusDays(1) : date);
                    row.addProperty(state.getKey(), in.size());
                    ids.addProperty(state.getKey(), ids(in));
                }
                row.add("ids", ids);
                rows.add(row);
            }
            return rows;
        }
        if (category == null || !Arrays.asList("DowngradeWarning", "DefeatedApply", "AppealApply", "FollowComment").contains(type)) {
            throw new ApiError(400, "不支持的统计类型");
        }
        boolean downgrade = "DowngradeWarning".equals(type);
        List<JsonObject> found = s.where(category.collection, r -> inStore(r, c) && date.equals(category.day.apply(r)));
        for (Map.Entry<Integer, List<JsonObject>> group : byAdvisor(found, ManagerRoutes::handler).entrySet()) {
            JsonObject row = advisorRow(s, group.getKey());
            JsonObject ids = new JsonObject();
            String[][] states = downgrade
                    ? new String[][]{{"pending", "1"}, {"approve", "2"}, {"intervene", "3"}}
                    : new String[][]{{"pending", "0"}, {"done", "1"}, {"close", "2"}, {"review", "1"}};
            for (String[] state : states) {
                List<JsonObject> in = filter(group.getValue(), r -> num(r, "status") == Integer.parseInt(state[1]));
                row.addProperty(state[0], in.size());
                ids.addProperty(state[0], ids(in));
            }
            ids.addProperty("ids", ids(group.getValue()));
            row.add("ids", ids);
            row.addProperty("num", group.getValue().size());
            rows.add(row);
        }
        return rows;
    }

    /**
     * A task card's figures of the period: the records of the type's done state (num1) of all
     * its states (num2), the advisors' records that its throughput page counts.
     */
    static void card(Store s, Call c, JsonObject d, String name, String type, LocalDate from, LocalDate to) {
        List<Integer> advisors = advisors(s, c).stream().map(a -> num(a, "id")).collect(Collectors.toList());
        List<List<JsonObject>> states = new ArrayList<>();
        Set<JsonObject> all = new HashSet<>();
        for (Category state : STATES.get(type).values()) {
            states.add(stateRecords(s, c, state, advisors::contains, from, to));
            all.addAll(states.get(states.size() - 1));
        }
        d.addProperty(name + "_num1", states.get(1).size());
        d.addProperty(name + "_num2", all.size());
    }

    /** The state's records of the store whose day lies in from..to, of the advisors it keeps. */
    static List<JsonObject> stateRecords(Store s, Call c, Category state, Predicate<Integer> advisor, LocalDate from, LocalDate to) {
        return s.where(state.collection, r -> inStore(r, c) && advisor.test(num(r, "_advisor")) && state.keep.test(r)
                && within(state.day.apply(r), from, to, false));
    }

    /** The sales advisors of the caller's store, whose rows the throughput pages show. */
    static List<JsonObject> advisors(Store s, Call c) {
        return s.where("users", u -> OrderRoutes.area(u) == c.store() && Store.role(u).startsWith("sales_") && !Store.manages(u));
    }

    static JsonObject customer(Store s, int id) {
        JsonObject customer = s.byId("customers", id);
        if (customer == null) {
            throw new ApiError(404, "客户不存在");
        }
        return customer;
    }

    // ---- helpers ----

    static boolean inStore(JsonObject r, Call c) {
        return num(r, "_store") == c.store();
    }

    /** "2024-5-6", "2024-05-06" or "2024-05-06 10:00:00"; null when empty or not a date. */
    static LocalDate day(String text) {
        try {
            String[] parts = text.trim().split("[- :]");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static LocalDate daySeconds(long seconds) {
        return seconds <= 0 ? null : Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Whoever reviewed the record: defeats and appeals, downgrade warnings, follow-up comments. */
    static int handler(JsonObject r) {
        return num(r, "handle_advisor_id") + num(r, "auditor_id") + num(r, "review_created_by");
    }

    static LocalDate handledDay(JsonObject r) {
        if (!str(r, "handle_date").isEmpty()) {
            return day(str(r, "handle_date"));
        }
        if (!str(r, "review_at").isEmpty()) {
            return day(str(r, "review_at"));
        }
        return daySeconds(Math.max(num(r, "handle_time"), num(r, "audit_time")));
    }

    static LocalDate deliveryDay(JsonObject r) {
        return num(r, "delivery_at") > 0 ? daySeconds(num(r, "delivery_at")) : day(str(r, "_date"));
    }

    /** A missing bound is open; an end past the start is exclusive when asked. */
    static boolean within(LocalDate d, LocalDate start, LocalDate end, boolean endExclusive) {
        if (d == null) {
            return start == null && end == null;
        }
        if (start != null && d.isBefore(start)) {
            return false;
        }
        if (end == null) {
            return true;
        }
        return endExclusive && end.isAfter(start == null ? end.minusDays(1) : start) ? d.isBefore(end) : !d.isAfter(end);
    }

    static boolean statusIn(JsonObject r, String statuses) {
        return Arrays.asList(statuses.split(",")).contains(String.valueOf(num(r, "status")));
    }

    static List<JsonObject> filter(List<JsonObject> records, Predicate<JsonObject> test) {
        return records.stream().filter(test).collect(Collectors.toList());
    }

    static List<JsonObject> byIds(Store s, String collection, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        return s.where(collection, r -> wanted.contains(String.valueOf(num(r, "id"))));
    }

    static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingInt((JsonObject r) -> num(r, "id")).reversed());
        return sorted;
    }

    static String ids(List<JsonObject> records) {
        return records.stream().map(r -> String.valueOf(num(r, "id"))).collect(Collectors.joining(","));
    }

    static Map<Integer, List<JsonObject>> byAdvisor(List<JsonObject> records) {
        return byAdvisor(records, r -> num(r, "_advisor"));
    }

    static Map<Integer, List<JsonObject>> byAdvisor(List<JsonObject> records, Function<JsonObject, Integer> whose) {
        Map<Integer, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject r : records) {
            groups.computeIfAbsent(whose.apply(r), k -> new ArrayList<>()).add(r);
        }
        return groups;
    }

    static JsonObject advisorRow(Store s, int advisor) {
        JsonObject row = new JsonObject();
        row.addProperty("advisor_id", advisor);
        row.addProperty("advisor_name", nickname(s, advisor));
        row.addProperty("name", nickname(s, advisor));
        return row;
    }

    static String nickname(Store s, int userId) {
        JsonObject user = s.byId("users", userId);
        return user == null ? "" : str(user.getAsJsonObject("userInfo"), "nickname");
    }

    static String levelTitle(String value) {
        for (String[] level : LEVELS) {
            if (level[0].equals(value)) {
                return level[1];
            }
        }
        return value;
    }

    /** The customer's fields that the lists show, or null when the customer is not stored. */
    static JsonObject customerSummary(Store s, int id) {
        JsonObject customer = s.byId("customers", id);
        if (customer == null) {
            return null;
        }
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"id", "name", "phone", "level_title", "avatar_url", "advisor_id", "advisor_name",
                "brand_name", "model_name", "car_name"}) {
            if (customer.has(key) && customer.get(key).isJsonPrimitive()) {
                summary.add(key, customer.get(key));
            }
        }
        return summary;
    }

    /** Copies of the records with their customer attached. */
    static List<JsonObject> decorate(Store s, List<JsonObject> records) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject r : records) {
            JsonObject copy = r.deepCopy();
            JsonObject customer = customerSummary(s, num(r, "customer_id"));
            if (customer != null && !copy.has("customer")) {
                copy.add("customer", customer);
            }
            copies.add(copy);
        }
        return copies;
    }

    static JsonObject cell(Map<LocalDate, JsonObject> cells, LocalDate d) {
        return cells.computeIfAbsent(d, k -> {
            JsonObject cell = new JsonObject();
            cell.addProperty("date", k.toString());
            return cell;
        });
    }

    static void add(JsonObject cell, String key, int n) {
        cell.addProperty(key, num(cell, key) + n);
    }

    /** The days from "start" to "end" that have counts, and the total of "current_date"'s month. */
    static JsonObject calendar(Call c, Map<LocalDate, JsonObject> cells, String totalKey) {
        LocalDate start = day(c.param("start"));
        LocalDate end = day(c.param("end"));
        int month = c.intParam("current_date", LocalDate.now().getMonthValue());
        JsonArray list = new JsonArray();
        int count = 0;
        for (Map.Entry<LocalDate, JsonObject> e : cells.entrySet()) {
            if (within(e.getKey(), start, end, false)) {
                list.add(e.getValue());
                if (e.getKey().getMonthValue() == month) {
                    count += num(e.getValue(), totalKey);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        result.add("list", list);
        return result;
    }
}
