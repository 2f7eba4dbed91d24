/*
 * Serves marketing endpoints from in-memory data. `register` ties each method and path to a
 * handler. Each handler reads request parameters from `Call` and selects `JsonObject` records from
 * the `Store`. Most handlers keep only the records of the caller's store, and the clue handlers
 * also limit a `sales_advisor` to the clues assigned to them. Before records go out, `bare` copies
 * them without their underscore fields, and most lists are paged by `Store.page`. Handlers that
 * change data modify the looked-up records directly, and failures come back either as an
 * `ApiError` or as a `code`/`msg` object from `result`.
 */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.role;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * Marketing: mini-program and consult clues, promotion home (statistics, tasks, coupons,
 * activities), material library, live streams, and verifying coupons and package cards.
 */
class MarketingRoutes {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(StubServer server) {
        Store store = server.store;
        server.route("POST", "market/clue/index/index", call -> clueIndex(store, call));
        server.route("GET", "market/clue/index/view", call -> clueView(store, call.param("id") != null
                ? clue(store, call, call.param("id")) : clue(store, call, "fans_id", call.param("fid"))));
        server.route("GET", "market/clue/index/visit-log", call -> Store.page(visits(store, clue(store, call, call.param("id"))), call));
        server.route("POST", "market/clue/tag/relevance-tag", call -> relevanceTags(store, call));
        server.route("POST", "market/clue/tag/set-relevance", call -> setRelevance(store, call));
        server.route("POST", "market/clue/index/synch-sale", call -> synchSale(store, call));
        server.route("POST", "market/clue/index/turn-clue", call -> turnClue(store, call));
        server.route("GET", "market/clue/consult-clue/index", call -> consultClues(store, call));
        server.route("GET", "market/common/account/account-list", call -> accounts(store, call));
        server.route("POST", "market/clue/statistics/stat", call -> statistics(store, call));
        server.route("POST", "market/promote/task/index", call -> promoteTasks(store, call));
        server.route("GET", "pop-task/index/list", call -> popTasks(store, call));
        server.route("POST", "marketing/coupons/list", call -> Store.page(inStore(store, "coupons", call, "_store"), call));
        server.route("POST", "marketing/coupons/verify-permit", call -> verifyPermit(store, call));
        server.route("GET", "marketing/activity/list", call -> activities(store, call));
        server.route("GET", "material/poster/index", call -> materials(store, call, "posters"));
        server.route("GET", "material/text/index", call -> materials(store, call, "texts"));
        server.route("GET", "material/video/index", call -> materials(store, call, "videos"));
        server.route("GET", "wxlive/live/list", call -> lives(store, call));
        server.route("POST", "cancel/cancel", call -> scan(store, call));
        server.route("GET", "after-sale/package/have-detail", call -> bare(card(store, call, call.param("id"))));
        server.route("POST", "after-sale/package/cancel", call -> cancelCard(store, call));
        server.route("POST", "marketing/coupons/cancel-info", call -> couponInfo(store, call));
        server.route("POST", "marketing/coupons/cancel", call -> cancelCoupon(store, call));
    }

    // ---- the caller and record helpers ----

    /** A copy without the server's own fields (those starting with "_"). */
    static JsonObject bare(JsonObject record) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    static List<JsonObject> bare(List<JsonObject> records) {
        List<JsonObject> list = new ArrayList<>();
        records.forEach(r -> list.add(bare(r)));
        return list;
    }

    /** Records of the caller's store or of the whole group (store field 0). */
    static List<JsonObject> inStore(Store store, String collection, Call call, String storeField) {
        return bare(store.where(collection, o -> num(o, storeField) == 0 || num(o, storeField) == call.store()));
    }

    static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Indexed form fields "name[...]" in the order sent, e.g. tag[5][0] or works[0][id]. */
    static List<Map.Entry<String, String>> indexed(Call call, String name) {
        List<Map.Entry<String, String>> found = new ArrayList<>();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (e.getKey().startsWith(name + "[")) {
                found.add(e);
            }
        }
        return found;
    }

    // ---- marketing clues ----

    /** An advisor sees the clues assigned to them; other roles see all clues of their store. */
    static List<JsonObject> visibleClues(Store store, Call call) {
        boolean advisor = "sales_advisor".equals(role(call.user));
        return store.where("market_clues", c -> num(c, "_store") == call.store() && (!advisor || num(c, "_advisor") == call.uid()));
    }

    static JsonObject clue(Store store, Call call, String id) {
        return clue(store, call, "id", id);
    }

    /** The visible clue whose field (id, or fans_id for a fan's clue) has the value. */
    static JsonObject clue(Store store, Call call, String field, String value) {
        for (JsonObject c : visibleClues(store, call)) {
            if (str(c, field).equals(value)) {
                return c;
            }
        }
        throw new ApiError(400, "线索不存在");
    }

    /** The clue's visits, newest first. */
    static List<JsonObject> visits(Store store, JsonObject clue) {
        List<JsonObject> list = bare(store.where("market_clue_visits", v -> num(v, "_clue") == num(clue, "id")));
        list.sort(Comparator.comparing((JsonObject v) -> str(v, "created_date")).reversed());
        return list;
    }

    /** The clue as the list shows it: visit count and last visit computed from the visit log. */
    static JsonObject clueItem(Store store, JsonObject clue) {
        JsonObject item = bare(clue);
        List<JsonObject> visits = visits(store, clue);
        item.addProperty("visit_count", visits.size());
        if (!visits.isEmpty()) {
            JsonObject last = visits.get(0);
            JsonObject content = new JsonObject();
            content.addProperty("last_visit_time", str(last, "created_date"));
            content.addProperty("title", str(last, "view_content_title"));
            content.addProperty("type", num(last, "view_content_type"));
            content.addProperty("id", num(last, "view_content_id"));
            content.addProperty("view_duration", num(last, "view_duration"));
            item.add("last_visit_content", content);
            item.addProperty("last_visit_time", str(last, "created_date"));
        }
        return item;
    }

    static JsonObject clueIndex(Store store, Call call) {
        List<JsonObject> clues = visibleClues(store, call);
        String keyword = call.param("keyword", "");
        String from = call.param("from", "");
        List<String> tags = new ArrayList<>();
        indexed(call, "tag_arr").forEach(e -> tags.add(e.getValue()));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : clues) {
            boolean tagged = tags.isEmpty();
            for (JsonElement t : c.getAsJsonArray("_tags")) {
                tagged |= tags.contains(t.getAsString());
            }
            if (str(c, "nickname").contains(keyword) || str(c, "tel").contains(keyword)) {
                if ((from.isEmpty() || from.equals(str(c, "_from"))) && tagged) {
                    items.add(clueItem(store, c));
                }
            }
        }
        String sort = call.param("sort", "visit_time");
        if (sort.equals("visit_count")) {
            items.sort(Comparator.comparing((JsonObject c) -> num(c, "visit_count")).reversed());
        } else {
            String key = sort.equals("created") ? "created_date" : "last_visit_time";
            items.sort(Comparator.comparing((JsonObject c) -> str(c, key)).reversed());
        }
        JsonObject page = Store.page(items, call);
        JsonObject search = new JsonObject();
        JsonArray sorts = new JsonArray();
        for (String[] s : new String[][]{{"visit_time", "最近访问"}, {"visit_count", "访问最多"}, {"created", "最新线索"}}) {
            sorts.add(idName(s[0], s[1]));
        }
        JsonArray froms = new JsonArray();
        froms.add(idName("", "全部来源"));
        clues.stream().map(c -> idName(str(c, "_from"), str(c, "from_text"))).distinct()
                .sorted(Comparator.comparing(o -> str(o, "id"))).forEach(froms::add);
        search.add("sort", sorts);
        search.add("from", froms);
        page.add("search", search);
        return page;
    }

    static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    static JsonObject clueView(Store store, JsonObject clue) {
        JsonObject view = clueItem(store, clue);
        view.remove("last_visit_content");
        JsonArray tags = new JsonArray();
        for (JsonObject group : store.where("market_clue_tag_groups", g -> true)) {
            for (JsonElement t : group.getAsJsonArray("tag")) {
                if (clue.getAsJsonArray("_tags").contains(t.getAsJsonObject().get("id"))) {
                    JsonObject tag = t.getAsJsonObject().deepCopy();
                    tag.remove("tag_group_id");
                    tags.add(tag);
                }
            }
        }
        view.add("tag_arr", tags);
        return view;
    }

    /** The tag groups, each tag marked is_relevance 1 when the clue carries it (clue "0": none). */
    static JsonArray relevanceTags(Store store, Call call) {
        JsonArray held = "0".equals(call.param("clue_id")) ? new JsonArray()
                : clue(store, call, call.param("clue_id")).getAsJsonArray("_tags");
        JsonArray groups = new JsonArray();
        for (JsonObject g : store.where("market_clue_tag_groups", g -> true)) {
            JsonObject group = g.deepCopy();
            for (JsonElement t : group.getAsJsonArray("tag")) {
                t.getAsJsonObject().addProperty("is_relevance", held.contains(t.getAsJsonObject().get("id")) ? 1 : 0);
            }
            groups.add(group);
        }
        return groups;
    }

    /** Replaces the clue's tags by the ones sent as tag[group][index] = tag id. */
    static JsonObject setRelevance(Store store, Call call) {
        JsonObject clue = clue(store, call, call.param("clue_id"));
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, String> e : indexed(call, "tag")) {
            int id = Integer.parseInt(e.getValue());
            boolean known = false;
            for (JsonObject g : store.where("market_clue_tag_groups", g -> true)) {
                for (JsonElement t : g.getAsJsonArray("tag")) {
                    known |= num(t.getAsJsonObject(), "id") == id;
                }
            }
            if (!known) {
                throw new ApiError(400, "标签不存在");
            }
            tags.add(id);
        }
        clue.add("_tags", tags);
        return new JsonObject();
    }

    /** A clue that left its phone becomes a pending sales clue of the caller, once. */
    static JsonObject synchSale(Store store, Call call) {
        JsonObject clue = clue(store, call, call.param("id"));
        if (num(clue, "is_leave") != 1) {
            throw new ApiError(400, "该线索未留资，无法同步");
        }
        if (num(clue, "sale_clue_id") > 0) {
            throw new ApiError(400, "该线索已同步销售线索");
        }
        JsonObject info = call.user.getAsJsonObject("userInfo");
        String now = LocalDateTime.now().format(MINUTE);
        JsonObject sale = new JsonObject();
        sale.addProperty("group_id", num(info, "groupId"));
        sale.addProperty("area_id", call.store());
        sale.addProperty("create_from", 3);
        sale.addProperty("create_from_desc", "营销线索同步");
        sale.addProperty("status", 0);
        sale.addProperty("status_desc", "待处理");
        sale.addProperty("type", 1);
        sale.addProperty("type_desc", "客户线索");
        sale.addProperty("advisor_id", call.uid());
        sale.addProperty("advisor_name", str(info, "nickname"));
        sale.addProperty("allocate_time", now);
        sale.addProperty("phone", str(clue, "tel"));
        sale.addProperty("name", str(clue, "nickname"));
        sale.addProperty("source_desc", str(clue, "from_text"));
        sale.addProperty("sex", num(clue, "gender") == 2 ? 1 : 0);
        sale.addProperty("sex_desc", num(clue, "gender") == 2 ? "女" : "男");
        sale.addProperty("province_name", str(clue, "province_name"));
        sale.addProperty("city_name", str(clue, "city_name"));
        sale.addProperty("fans_id", str(clue, "fans_id"));
        sale.addProperty("created_at", System.currentTimeMillis() / 1000);
        sale.addProperty("_store", call.store());
        sale.addProperty("_advisor", call.uid());
        sale.addProperty("_date", now.substring(0, 10));
        store.insert("clues", sale);
        sale.addProperty("clue_no", "MK" + sale.get("id").getAsInt());
        clue.addProperty("sale_clue_id", sale.get("id").getAsInt());
        return new JsonObject();
    }

    /** Hands the clue to another active advisor of the same store. */
    static JsonObject turnClue(Store store, Call call) {
        JsonObject clue = clue(store, call, call.param("clue_id"));
        JsonObject advisor = store.byId("users", call.intParam("advisor_id", 0));
        if (advisor == null || advisor.getAsJsonObject("userInfo").get("areaId").getAsInt() != num(clue, "_store")) {
            throw new ApiError(400, "顾问不存在");
        }
        clue.addProperty("_advisor", advisor.get("id").getAsInt());
        return new JsonObject();
    }

    static JsonObject consultClues(Store store, Call call) {
        String keyword = call.param("keyword", "");
        List<JsonObject> list = bare(store.where("market_consult_clues", c -> num(c, "_store") == call.store()
                && (str(c, "name").contains(keyword) || str(c, "tel").contains(keyword))));
        list.sort(Comparator.comparing((JsonObject c) -> num(c, "created_at")).reversed());
        return Store.page(list, call);
    }

    /** Active store accounts holding one of the roles asked for ("a,b"). */
    static JsonObject accounts(Store store, Call call) {
        List<String> roles = Arrays.asList(call.param("role_key", "").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.where("users", u -> !u.get("group").getAsBoolean())) {
            JsonObject info = u.getAsJsonObject("userInfo");
            boolean holds = false;
            for (JsonElement r : info.getAsJsonArray("roles")) {
                holds |= roles.contains(str(r.getAsJsonObject(), "role_key"));
            }
            if (holds && num(info, "areaId") == call.store() && num(info, "account_status") == 1) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(info, "id"));
                item.addProperty("group_id", num(info, "groupId"));
                item.addProperty("area_id", num(info, "areaId"));
                item.addProperty("account", str(info, "account"));
                item.addProperty("nickname", str(info, "nickname"));
                item.addProperty("sex", num(info, "gender"));
                item.addProperty("avatar", str(info, "avatar"));
                item.addProperty("tel", str(info, "tel"));
                item.addProperty("email", str(info, "email"));
                item.addProperty("account_status", 1);
                item.addProperty("post_status", 1);
                item.addProperty("current_role_id", num(info, "roleId"));
                item.add("roles", info.get("roles").deepCopy());
                list.add(item);
            }
        }
        return Store.page(list, call);
    }

    /** Clue counts of today, this month and in all; active = visited in the last 30 days. */
    static JsonObject statistics(Store store, Call call) {
        String today = LocalDate.now().toString();
        String since = LocalDate.now().minusDays(30).toString();
        int day = 0, month = 0, active = 0;
        List<JsonObject> clues = visibleClues(store, call);
        for (JsonObject c : clues) {
            day += str(c, "_date").equals(today) ? 1 : 0;
            month += str(c, "_date").startsWith(today.substring(0, 7)) ? 1 : 0;
            List<JsonObject> visits = visits(store, c);
            active += !visits.isEmpty() && str(visits.get(0), "created_date").compareTo(since) >= 0 ? 1 : 0;
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("total_num", clues.size());
        stat.addProperty("today_num", day);
        stat.addProperty("month_num", month);
        stat.addProperty("active_num", active);
        stat.addProperty("update_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        return stat;
    }

    // ---- promotion home ----

    /** The caller's tasks of the task status and item status asked for, with time left computed. */
    static JsonObject promoteTasks(Store store, Call call) {
        int taskStatus = call.intParam("task_status", 0);
        int status = call.intParam("status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.where("promote_tasks", t -> num(t, "_advisor") == call.uid())) {
            JsonObject item = bare(t);
            JsonObject info = item.getAsJsonObject("task_info");
            if ((taskStatus == 0 || num(info, "status") == taskStatus) && (status == 0 || num(item, "status") == status)) {
                long start = info.get("start_at").getAsLong();
                info.addProperty("start_date", LocalDateTime.ofEpochSecond(start, 0, java.time.ZoneOffset.ofHours(8)).format(MINUTE));
                info.add("end_diff", timeLeft(info.get("end_at").getAsLong()));
                list.add(item);
            }
        }
        String asc = call.param("sort_asc", "status");
        String desc = call.param("sort_desc", "task_id");
        list.sort(Comparator.comparing((JsonObject o) -> num(o, asc)).thenComparing(o -> -num(o, desc)));
        return Store.page(list, call);
    }

    /** A share of a task (taskId) counts as one 推广 on the sharer's item, done once each target the task sets is reached. */
    static void countShare(Store store, Call call) {
        JsonObject item = store.find("promote_tasks", t -> str(t, "task_id").equals(call.param("taskId")) && num(t, "_advisor") == call.uid());
        if (item == null) {
            return;
        }
        item.addProperty("promote_count", num(item, "promote_count") + 1);
        JsonObject info = item.getAsJsonObject("task_info");
        boolean done = true;
        for (String target : new String[]{"promote_count", "uv_count", "pv_count", "leave_phone_count"}) {
            done &= num(info, target) == 0 || num(item, target) >= num(info, target);
        }
        if (done) {
            item.addProperty("status", 2);
            item.addProperty("status_title", "已完成");
        }
    }

    static JsonObject timeLeft(long endEpochSecond) {
        long minutes = Math.max(0, Duration.ofSeconds(endEpochSecond - System.currentTimeMillis() / 1000).toMinutes());
        JsonObject diff = new JsonObject();
        diff.addProperty("day", minutes / 1440);
        diff.addProperty("hour", minutes % 1440 / 60);
        diff.addProperty("min", minutes % 60);
        return diff;
    }

    /** The same tasks in the pop-task list's shape, filtered by finish and task status. */
    static JsonObject popTasks(Store store, Call call) {
        int finish = call.intParam("finish_status", 0);
        int taskStatus = call.intParam("task_status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.where("promote_tasks", t -> num(t, "_advisor") == call.uid())) {
            JsonObject info = t.getAsJsonObject("task_info");
            JsonObject material = t.getAsJsonObject("material_info");
            if ((finish != 0 && num(t, "status") != finish) || (taskStatus != 0 && num(info, "status") != taskStatus)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", num(t, "task_id"));
            item.addProperty("title", str(info, "title"));
            item.addProperty("material_id", num(info, "material_id"));
            item.addProperty("material_type", num(info, "material_type"));
            item.addProperty("material_name", str(info, "material_name"));
            item.addProperty("created_at", str(info, "created_at"));
            item.addProperty("task_status", num(info, "status"));
            item.addProperty("task_status_text", str(info, "status_title"));
            item.addProperty("source", num(info, "source"));
            item.addProperty("source_text", str(info, "source_title"));
            item.addProperty("photo_url", str(material, "photo_url"));
            item.addProperty("issue_time", str(t, "issue_date"));
            item.addProperty("view_times", num(t, "pv_count"));
            item.addProperty("popularize_times", num(t, "promote_count"));
            item.addProperty("popularize_people", num(t, "uv_count"));
            item.addProperty("clue_retenion_count", num(t, "leave_phone_count"));
            JsonObject done = new JsonObject();
            done.addProperty("status", num(t, "status"));
            done.addProperty("status_text", str(t, "status_title"));
            item.add("finish_status", done);
            item.add("end_time_gap", timeLeft(info.get("end_at").getAsLong()));
            item.addProperty("share_img", str(material, "share_img"));
            item.addProperty("detail_url", str(material, "detail_url"));
            item.addProperty("applet_url", str(material, "applet_url"));
            list.add(item);
        }
        return Store.page(list, call);
    }

    /** code 1 when the caller's role may share the coupon. */
    static JsonObject verifyPermit(Store store, Call call) {
        JsonObject coupon = store.find("coupons", c -> str(c, "coupons_id").equals(call.param("coupons_id")));
        if (coupon == null) {
            throw new ApiError(400, "优惠券不存在");
        }
        boolean allowed = coupon.getAsJsonArray("_share_roles").contains(new com.google.gson.JsonPrimitive(role(call.user)))
                && (num(coupon, "_store") == 0 || num(coupon, "_store") == call.store());
        return result(allowed ? 1 : 0, allowed ? "" : "无分享权限");
    }

    /** Activities of the store that have not finished yet, soonest end first, with time left. */
    static JsonObject activities(Store store, Call call) {
        String now = LocalDateTime.now().format(MINUTE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : inStore(store, "activities", call, "_store")) {
            if (str(a, "finish_time").compareTo(now) >= 0) {
                LocalDateTime end = LocalDateTime.parse(str(a, "finish_time"), MINUTE);
                a.add("finish_title", timeLeft(end.toEpochSecond(java.time.ZoneOffset.ofHours(8))));
                list.add(a);
            }
        }
        list.sort(Comparator.comparing(a -> str(a, "finish_time")));
        return Store.page(list, call);
    }

    /** The newest materials of the store and of the group. */
    static JsonObject materials(Store store, Call call, String collection) {
        List<JsonObject> list = inStore(store, collection, call, "area_id");
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "created_date")).reversed());
        return Store.page(list, call);
    }

    /** Live streams of a status (0: the recommended ones), holding only the fields asked for. */
    static JsonObject lives(Store store, Call call) {
        int status = call.intParam("liveStatus", 0);
        List<String> fields = Arrays.asList(call.param("fields", "").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : store.where("lives", l -> true)) {
            if (status == 0 ? live.get("_recommend").getAsBoolean() : num(live, "liveStatus") == status) {
                JsonObject item = new JsonObject();
                for (Map.Entry<String, JsonElement> e : bare(live).entrySet()) {
                    if (fields.contains(e.getKey()) || call.param("fields", "").isEmpty()) {
                        item.add(e.getKey(), e.getValue());
                    }
                }
                list.add(item);
            }
        }
        list.sort(Comparator.comparing((JsonObject l) -> str(l, "startTime")).reversed());
        return Store.page(list, call);
    }

    // ---- verification ----

    /** Tells what a scanned code is: "C" a customer's coupon, "P" a package card; code 1 = usable. */
    static JsonObject scan(Store store, Call call) {
        String code = call.param("cancelCode", "");
        JsonObject coupon = store.find("customer_coupons", c -> str(c, "coupon_code").equals(code));
        JsonObject card = store.find("package_cards", c -> str(c, "cancel_code").equals(code));
        JsonObject found = coupon != null ? coupon : card;
        if (found == null || num(found, "_store") != call.store()) {
            return result(0, "未找到该核销码对应的卡券");
        }
        JsonObject answer;
        if (coupon != null) {
            answer = num(coupon, "_status") == 1 ? result(2, "该优惠券已核销")
                    : str(coupon, "expiration_date").compareTo(LocalDate.now().toString()) < 0 ? result(3, "该优惠券已过期")
                    : result(1, "");
            answer.addProperty("type", "C");
        } else {
            answer = num(card, "consume_status") == 2 ? result(2, "该套餐卡已核销完毕") : result(1, "");
            answer.addProperty("type", "P");
        }
        answer.addProperty("id", num(found, "id"));
        return answer;
    }

    static JsonObject card(Store store, Call call, String id) {
        JsonObject card = store.find("package_cards", c -> str(c, "id").equals(id) && num(c, "_store") == call.store());
        if (card == null) {
            throw new ApiError(400, "套餐卡不存在");
        }
        return card;
    }

    /** Uses up the chosen numbers of works and parts; a card with nothing left is used up. */
    static JsonObject cancelCard(Store store, Call call) {
        JsonObject card = card(store, call, call.param("packages_sold_id"));
        if (num(card, "consume_status") == 2) {
            return result(0, "该套餐卡已核销完毕");
        }
        JsonObject used = new JsonObject();
        for (String kind : new String[]{"works", "parts"}) {
            JsonArray items = card.getAsJsonArray(kind);
            for (int i = 0; call.param(kind + "[" + i + "][id]") != null; i++) {
                String id = call.param(kind + "[" + i + "][id]");
                double n = Double.parseDouble(call.param(kind + "[" + i + "][num]", "0"));
                JsonObject item = null;
                for (JsonElement e : items) {
                    item = str(e.getAsJsonObject(), "id").equals(id) ? e.getAsJsonObject() : item;
                }
                if (item == null || n <= 0 || n > item.get("available_num").getAsDouble()) {
                    return result(0, (item == null ? "项目" : str(item, kind.equals("works") ? "work_name" : "parts_name")) + "剩余次数不足");
                }
                used.addProperty(kind + ":" + id, n);
            }
        }
        if (used.size() == 0) {
            return result(0, "请先选择要核销的项目");
        }
        boolean left = false;
        for (String kind : new String[]{"works", "parts"}) {
            for (JsonElement e : card.getAsJsonArray(kind)) {
                JsonObject item = e.getAsJsonObject();
                String key = kind + ":" + str(item, "id");
                if (used.has(key)) {
                    item.addProperty("available_num", item.get("available_num").getAsDouble() - used.get(key).getAsDouble());
                }
                left |= item.get("available_num").getAsDouble() > 0;
            }
        }
        card.addProperty("consume_status", left ? 1 : 2);
        used.addProperty("by", call.uid());
        used.addProperty("dms_order_no", call.param("dms_order_no", ""));
        used.addProperty("at", LocalDateTime.now().format(MINUTE));
        card.getAsJsonArray("_cancels").add(used);
        return result(1, "核销成功");
    }

    static JsonObject heldCoupon(Store store, Call call, String field, String value) {
        JsonObject coupon = store.find("customer_coupons", c -> str(c, field).equals(value) && num(c, "_store") == call.store());
        if (coupon == null) {
            throw new ApiError(400, "优惠券不存在");
        }
        return coupon;
    }

    /** The coupon and its holder; day_week is today's weekday (1 = Monday). */
    static JsonObject couponInfo(Store store, Call call) {
        JsonObject coupon = bare(heldCoupon(store, call, "id", call.param("id")));
        JsonObject info = new JsonObject();
        info.add("user", coupon.remove("user"));
        coupon.addProperty("day_week", LocalDate.now().getDayOfWeek().getValue());
        info.add("coupon", coupon);
        return info;
    }

    /** Verifies a coupon once, on one of its allowed weekdays. */
    static JsonObject cancelCoupon(Store store, Call call) {
        JsonObject coupon = heldCoupon(store, call, "coupon_code", call.param("coupon_code"));
        if (num(coupon, "_status") == 1) {
            return result(0, "该优惠券已核销");
        }
        String days = str(coupon, "cancel_date");
        if (!days.isEmpty() && !Arrays.asList(days.split(",")).contains(String.valueOf(LocalDate.now().getDayOfWeek().getValue()))) {
            return result(0, "该优惠券今日不可核销");
        }
        coupon.addProperty("_status", 1);
        coupon.addProperty("_cancel_by", call.uid());
        coupon.addProperty("_dms_no", call.param("dms_no", ""));
        coupon.addProperty("_cancel_at", LocalDateTime.now().format(MINUTE));
        return result(1, "核销成功");
    }
}
