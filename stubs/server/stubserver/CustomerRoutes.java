package stubserver;

import static stubserver.Store.manages;
import static stubserver.Store.nickname;
import static stubserver.Store.num;
import static stubserver.Store.role;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * Customers and their archives, the lists and pickers the archive forms use (cars, regions,
 * options, custom fields, follow frequency), follow records with their comments, and the manager's
 * defeat and appeal decisions.
 * <p>
 * A customer record is the app's customer list item plus "_store", "_advisor", "_date" and the
 * archive parts the details screen shows: "_archive" (ids of ArchiveEntity), "_extra" (ids of
 * ExtraEntity, "concerns" as comma-separated ids) and "_custom_fields" ([{field_id, value}]). The
 * titles and names of those ids are looked up when a customer is shown. A car brand record nests
 * its series under "_series", a series its models under "_cars", a model lists the stores it is
 * on sale in under "_stores".
 */
class CustomerRoutes {

    private static final String[] LEVELS = {"", "H", "A", "B", "C", "D", "", "O", "F", "N"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(StubServer server) {
        Store s = server.store;
        server.route("GET", "sale/customer/index", c -> index(s, c));
        server.route("GET", "sale/customer/show", c -> details(s, customer(s, c, c.intParam("id", 0))));
        server.route("GET", "sale/customer/can-show", c -> canShow(s, c));
        server.route("GET", "sale/customer/isset-wx-id",
                c -> isset(s, c, cu -> c.param("wx_id", "-").equals(str(obj(cu, "_archive"), "wx_id"))));
        server.route("POST", "sale/customer/save", c -> save(s, c));
        server.route("POST", "sale/customer/update-archive", c -> updateArchive(s, c));
        server.route("POST", "sale/customer/change-advisor", c -> changeAdvisor(s, c));
        server.route("POST", "sale/customer/transfer", c -> transfer(s, c));
        server.route("GET", "sale/customer/follow-index-select", c -> selectConfig(s));
        server.route("GET", "sale/customer/select-data", c -> basicData(s));
        server.route("GET", "sale/config-area/info", c -> areaConfig(s, c));
        server.route("GET", "sale/config-custom-field/info", c -> list(s.where("custom_fields",
                f -> str(f, "type").equals(c.param("type")) && str(f, "status").equals(c.param("status", "1"))
                        && num(f, "_store") == c.store())));
        server.route("GET", "sale/config/customer-follow-frequency", c -> list(s.where("follow_frequency",
                f -> c.param("status") == null || c.param("status").equals(str(f, "status")))));
        server.route("GET", "sale/common/region", c -> s.all("regions"));
        server.route("GET", "sale/common/area-car-brands", c -> whole(brands(s, c, true)));
        server.route("GET", "sale/common/base-car-brands", c -> whole(brands(s, c, false)));
        server.route("GET", "sale/common/area-car-models", c -> whole(series(s, c, true)));
        server.route("GET", "sale/common/base-car-models", c -> whole(series(s, c, false)));
        server.route("GET", "sale/common/area-cars", c -> paged(cars(s, c, true), c));
        server.route("GET", "sale/common/base-cars", c -> paged(cars(s, c, false), c));
        server.route("GET", "sale/order/customer-order-list", c -> paged(newestFirst(s.where("orders",
                o -> num(o, "_customer") == c.intParam("customer_id", 0) && num(o, "_store") == c.store())), c));
        server.route("GET", "sale/follow/show", c -> followShow(s, c));
        server.route("POST", "sale/follow-comment/review", c -> comment(s, c, 0, "review"));
        server.route("POST", "sale/follow-comment/reply", c -> comment(s, c, 1, "reply"));
        server.route("POST", "sale/defeated-apply/agree", c -> decide(s, c, "defeats", true));
        server.route("POST", "sale/defeated-apply/disagree", c -> decide(s, c, "defeats", false));
        server.route("POST", "sale/appeal-apply/agree", c -> decide(s, c, "appeals", true));
        server.route("POST", "sale/appeal-apply/disagree", c -> decide(s, c, "appeals", false));
        server.route("GET", "sale/invite/not-arrived-invite", c -> paged(newestFirst(s.where("invites",
                i -> c.intParam("customer_id", 0) > 0 && num(i, "_customer") == c.intParam("customer_id", 0)
                        && num(i, "_store") == c.store() && num(i, "status") == 0)), c));
        server.route("GET", "sale/passenger-flow/index", c -> maybePaged(flows(s, c), c));
        server.route("GET", "sale/passenger-flow/show", c -> flowShow(s, c));
        server.route("GET", "sale/test-drive/index", c -> maybePaged(testDrives(s, c), c));
    }

    // ---- customers

    static JsonObject index(Store s, Call c) {
        String keyword = c.param("keyword", "");
        Set<String> levels = csv(c.param("level"));
        Set<String> froms = csv(c.param("create_from"));
        // The statistics' drill-downs send the records of a row (history_ids) or of a report period.
        Set<String> ids = csv(c.param("history_ids"));
        String createdStart = WorkRoutes.day(c.param("created_start", c.param("report_start", "")));
        String createdEnd = WorkRoutes.day(c.param("created_end", c.param("report_end", "")));
        String followStart = c.param("last_follow_start", ""), followEnd = c.param("last_follow_end", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cu : s.where("customers", cu -> visible(c, cu))) {
            JsonObject item = item(s, cu);
            String followed = day(str(obj(item, "last_follow"), "created_date"));
            if ((keyword.isEmpty() || str(cu, "name").contains(keyword) || str(cu, "phone").contains(keyword))
                    && (ids.isEmpty() || ids.contains(str(cu, "id"))) && (levels.isEmpty() || levels.contains(str(cu, "level")))
                    && (froms.isEmpty() || froms.contains(str(cu, "create_from")))
                    && matches(c, cu, "advisor_id", "source_id", "source_second_id", "brand_id", "model_id", "car_id")
                    && (createdStart.isEmpty() || str(cu, "_date").compareTo(createdStart) >= 0)
                    && (createdEnd.isEmpty() || str(cu, "_date").compareTo(createdEnd) <= 0)
                    && (followStart.isEmpty() || followed.compareTo(followStart) >= 0)
                    && (followEnd.isEmpty() || (!followed.isEmpty() && followed.compareTo(followEnd) <= 0))) {
                items.add(item);
            }
        }
        String[] sort = c.param("sort", "level-asc").split("-");
        Comparator<JsonObject> order;
        if ("last_follow_at".equals(sort[0])) {
            order = Comparator.comparing(o -> str(obj(o, "last_follow"), "created_date"));
        } else if ("created_at".equals(sort[0])) {
            order = Comparator.comparingLong(o -> timeOf(o.get("created_at")));
        } else {
            order = Comparator.comparingInt(o -> num(o, "level"));
        }
        items.sort(sort.length > 1 && "desc".equals(sort[1]) ? order.reversed() : order);
        JsonObject page = Store.page(items, c);
        page.add("level", idTitles(s, "level"));
        return page;
    }

    /** Advisors and net sales see their own customers, managers and administrators their store's. */
    static boolean visible(Call c, JsonObject cu) {
        return num(cu, "_store") == c.store() && (manages(c.user) || num(cu, "_advisor") == c.uid());
    }

    static JsonObject customer(Store s, Call c, int id) {
        JsonObject cu = s.byId("customers", id);
        if (cu == null || num(cu, "_store") != c.store()) {
            throw new ApiError(400, "客户不存在");
        }
        return cu;
    }

    /** A list row: the record with its age in days, its latest follow and its transfer task. */
    static JsonObject item(Store s, JsonObject cu) {
        JsonObject o = publicCopy(cu);
        String created = str(cu, "_date");
        o.addProperty("day_len", created.isEmpty() ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(created), LocalDate.now())));
        List<JsonObject> follows = newestFirst(s.where("follows", f -> num(f, "_customer") == num(cu, "id")));
        if (!follows.isEmpty()) {
            JsonObject f = follows.get(0);
            JsonObject last = new JsonObject();
            for (String key : Arrays.asList("id", "content", "created_date", "operate_type_title", "follow_tags")) {
                if (f.has(key)) {
                    last.add(key, f.get(key).deepCopy());
                }
            }
            o.add("last_follow", last);
        }
        List<JsonObject> tasks = newestFirst(s.where("transfers", t -> num(t, "_customer") == num(cu, "id")));
        if (!tasks.isEmpty()) {
            o.add("transfer_task", publicCopy(tasks.get(0)));
        }
        return o;
    }

    /** What customer/show answers: the list row plus the archive, extra and custom fields with their titles. */
    static JsonObject details(Store s, JsonObject cu) {
        JsonObject d = item(s, cu);
        int id = num(cu, "id");
        JsonObject a = obj(cu, "_archive") == null ? new JsonObject() : obj(cu, "_archive").deepCopy();
        a.addProperty("id", id);
        a.addProperty("customer_id", id);
        a.addProperty("group_id", num(cu, "group_id"));
        a.addProperty("area_id", num(cu, "area_id"));
        a.addProperty("sex_title", option(s, "sex", num(a, "sex")));
        a.addProperty("age_title", option(s, "age", num(a, "age")));
        a.addProperty("id_type_title", option(s, "id_type", num(a, "id_type")));
        a.addProperty("province_name", region(s, num(a, "province_id")));
        a.addProperty("city_name", region(s, num(a, "city_id")));
        a.addProperty("region_name", region(s, num(a, "region_id")));
        a.addProperty("own_brand_name", str(brand(s, num(a, "own_brand_id")), "title"));
        a.addProperty("own_model_name", str(seriesById(s, num(a, "own_model_id")), "title"));
        d.add("archive", a);
        d.addProperty("address", str(a, "address"));
        JsonObject e = obj(cu, "_extra") == null ? new JsonObject() : obj(cu, "_extra").deepCopy();
        List<String> concerns = new ArrayList<>();
        for (String concern : csv(str(e, "concerns"))) {
            concerns.add(option(s, "concerns", Integer.parseInt(concern)));
        }
        e.remove("concerns");
        e.addProperty("customer_id", id);
        e.addProperty("concerns_title", String.join(",", concerns));
        e.addProperty("buy_type_title", option(s, "buy_type", num(e, "buy_type")));
        e.addProperty("buy_quota_title", option(s, "buy_quota", num(e, "buy_quota")));
        e.addProperty("is_loan_title", option(s, "is_loan", num(e, "is_loan")));
        e.addProperty("purpose_title", option(s, "purpose", num(e, "purpose")));
        e.addProperty("compare_brand_name", str(brand(s, num(e, "compare_brand_id")), "title"));
        e.addProperty("compare_model_name", str(seriesById(s, num(e, "compare_model_id")), "title"));
        d.add("extra", e);
        JsonArray fields = new JsonArray();
        for (JsonElement element : arr(cu, "_custom_fields")) {
            JsonObject field = element.getAsJsonObject().deepCopy();
            JsonObject definition = s.byId("custom_fields", num(field, "field_id"));
            if (definition != null) {
                field.addProperty("field_name", str(definition, "field_name"));
                field.add("custom_field", publicCopy(definition));
                fields.add(field);
            }
        }
        d.add("custom_fields", fields);
        return d;
    }

    /** operate 1: may act on it; 2: may only look; anything else: may not see it. */
    static JsonObject canShow(Store s, Call c) {
        JsonObject cu = s.byId("customers", c.intParam("id", 0));
        JsonObject r = new JsonObject();
        if (cu == null || num(cu, "_store") != c.store()) {
            r.addProperty("operate", 0);
            r.addProperty("msg", "无权查看档案");
        } else {
            r.addProperty("operate", visible(c, cu) ? 1 : 2);
            r.addProperty("msg", "");
        }
        return r;
    }

    /** Any customer of the store matching the test: {operate: 1, customer}, else {operate: 0}. */
    static JsonObject isset(Store s, Call c, Predicate<JsonObject> test) {
        JsonObject cu = s.find("customers", o -> num(o, "_store") == c.store() && test.test(o));
        JsonObject r = new JsonObject();
        r.addProperty("operate", cu == null ? 0 : 1);
        r.addProperty("msg", cu == null ? "" : "客户已存在");
        if (cu != null) {
            r.add("customer", details(s, cu));
        }
        return r;
    }

    static JsonObject save(Store s, Call c) {
        String name = c.param("name", "");
        if (name.isEmpty()) {
            throw new ApiError(400, "请输入客户姓名");
        }
        checkUnused(s, c, 0);
        JsonObject user = c.user;
        JsonObject cu = new JsonObject();
        cu.addProperty("group_id", num(info(user), "groupId"));
        cu.addProperty("area_id", c.store());
        cu.addProperty("fans_id", "");
        cu.addProperty("advisor_id", c.uid());
        cu.addProperty("advisor_name", nickname(user));
        cu.addProperty("name", name);
        cu.addProperty("phone", c.param("phone", ""));
        int level = c.intParam("follow_form[level]", 0);
        cu.addProperty("level", level);
        cu.addProperty("level_title", level > 0 && level < LEVELS.length ? LEVELS[level] : "");
        boolean fromClue = c.intParam("follow_form[clue_id]", 0) > 0;
        JsonObject clue = fromClue ? WorkRoutes.clue(s, c, c.intParam("follow_form[clue_id]", 0)) : null;
        cu.addProperty("create_from", fromClue ? 3 : 1);
        cu.addProperty("create_from_title", option(s, "create_from", fromClue ? 3 : 1));
        cu.addProperty("create_type", fromClue ? 2 : c.intParam("follow_form[flow_id]", 0) > 0 ? 1 : 0);
        cu.addProperty("create_type_title", fromClue ? "线索建档" : "顾问建档");
        setSource(s, cu, c.intParam("source_id", 0), c.intParam("source_second_id", 0));
        setCar(s, cu, c.intParam("follow_form[brand_id]", 0), c.intParam("follow_form[model_id]", 0), c.intParam("follow_form[car_id]", 0));
        setBuyCity(s, cu, c);
        LocalDateTime now = LocalDateTime.now();
        cu.addProperty("created_at", System.currentTimeMillis() / 1000);
        cu.addProperty("created_date", now.format(MINUTE));
        cu.addProperty("updated_date", now.format(MINUTE));
        cu.addProperty("next_follow_date", c.param("follow_form[next_follow_date]", ""));
        cu.addProperty("avatar_url", "");
        cu.addProperty("_store", c.store());
        cu.addProperty("_advisor", c.uid());
        cu.addProperty("_date", LocalDate.now().toString());
        cu.add("_archive", form(c, "archive_form", new JsonObject(), "wx_id", "sex", "age", "province_id", "city_id",
                "region_id", "address", "remark", "birthday", "id_type", "id_number", "own_brand_id", "own_model_id"));
        JsonObject extra = form(c, "customer_extra_form", new JsonObject(), "buy_type", "buy_quota", "is_loan");
        form(c, "follow_form", extra, "body_color", "body_color_code", "interior_color", "interior_color_code");
        cu.add("_extra", extra);
        cu.add("_custom_fields", customFields(c));
        s.insert("customers", cu);
        FollowRoutes.linkFlowDriveInvite(s, c, s.insert("follows", archiveFollow(s, c, cu)), cu);
        if (clue != null) {
            WorkRoutes.handle(clue, 4, "已建档");
            clue.addProperty("customer_id", num(cu, "id"));
            WorkRoutes.trail(s, c, clue, "线索建档", "建档客户" + name);
        }
        if (c.param("order_form[car_id]") != null) {
            OrderRoutes.storeOrderFrom(s, c, num(cu, "id"));
        }
        if (c.param("defeated_apply_form[type]") != null) {
            s.insert("defeats", defeat(s, c, cu));
        }
        if ("1".equals(c.param("follow_form[create_invite]"))) {
            FollowRoutes.createInvite(s, c, cu, c.param("create_invite_form[plan_time]", ""), now);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", num(cu, "id"));
        return r;
    }

    /** The follow record that opening an archive writes. */
    static JsonObject archiveFollow(Store s, Call c, JsonObject cu) {
        JsonObject f = owned(c, cu);
        for (String key : Arrays.asList("level", "level_title", "brand_id", "brand_name", "model_id", "model_name",
                "car_id", "car_name", "created_at", "created_date", "next_follow_date")) {
            f.add(key, cu.get(key).deepCopy());
        }
        f.addProperty("creator", nickname(c.user));
        f.addProperty("type", 1);
        int followType = c.intParam("follow_form[follow_type]", 0);
        f.addProperty("follow_type", followType);
        f.addProperty("follow_type_title", option(s, "follow_type", followType));
        f.addProperty("content", c.param("follow_form[content]", ""));
        form(c, "follow_form", f, "body_color", "interior_color", "flow_id", "drive_id", "clue_id");
        JsonArray images = new JsonArray();
        for (int i = 0; c.param("follow_form[image_arr][" + i + "]") != null; i++) {
            images.add(c.param("follow_form[image_arr][" + i + "]"));
        }
        f.add("images", images);
        f.addProperty("operate_type", 2);
        f.addProperty("operate_type_title", "建档");
        f.addProperty("is_show", 1);
        f.addProperty("is_create_archive", 1);
        f.add("event_contents", eventContents(f));
        JsonObject archive = new JsonObject();
        archive.addProperty("id", num(cu, "id"));
        archive.addProperty("remark", str(obj(cu, "_archive"), "remark"));
        f.add("archive", archive);
        f.add("customer", FollowRoutes.owner(cu));
        return f;
    }

    /** What the customer's trail shows of a follow record: its level, car, way and description. */
    static JsonArray eventContents(JsonObject f) {
        JsonArray contents = new JsonArray();
        String[][] shown = {{"意向等级", str(f, "level_title")}, {"意向车型", str(f, "car_name")},
                {"跟进方式", str(f, "follow_type_title")}, {"客户描述", str(f, "content")}};
        for (String[] row : shown) {
            if (!row[1].isEmpty()) {
                JsonObject content = new JsonObject();
                content.addProperty("key", contents.size() + 1);
                content.addProperty("key_name", row[0]);
                content.addProperty("value", row[1]);
                contents.add(content);
            }
        }
        return contents;
    }

    static JsonObject defeat(Store s, Call c, JsonObject cu) {
        JsonObject d = owned(c, cu);
        int type = c.intParam("defeated_apply_form[type]", 0);
        d.addProperty("status", 0);
        d.addProperty("status_title", "待审核");
        d.addProperty("type", type);
        d.addProperty("type_desc", option(s, "defeated_apply_type", type));
        d.addProperty("reason_id", c.intParam("defeated_apply_form[reason_id]", 0));
        d.addProperty("reason_content", c.param("defeated_apply_form[reason_content]", ""));
        d.addProperty("remark", c.param("follow_form[content]", ""));
        d.addProperty("defeated_advisor_id", c.uid());
        d.addProperty("defeated_advisor_nickname", nickname(c.user));
        d.add("handle_advisor_id", FollowRoutes.managerId(s, c));
        d.addProperty("handle_advisor_nickname", FollowRoutes.managerName(s, c));
        d.add("created_at", cu.get("created_at"));
        d.addProperty("created_date", str(cu, "_date"));
        return d;
    }

    /** A new record about the customer, owned by the calling user. */
    static JsonObject owned(Call c, JsonObject cu) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", num(cu, "group_id"));
        o.addProperty("area_id", num(cu, "area_id"));
        o.addProperty("customer_id", num(cu, "id"));
        o.addProperty("_customer", num(cu, "id"));
        o.addProperty("_store", num(cu, "_store"));
        o.addProperty("_advisor", c.uid());
        o.addProperty("_date", LocalDate.now().toString());
        return o;
    }

    static JsonObject updateArchive(Store s, Call c) {
        JsonObject cu = customer(s, c, c.intParam("id", 0));
        if (!visible(c, cu)) {
            throw new ApiError(400, "无权修改该客户档案");
        }
        checkUnused(s, c, num(cu, "id"));
        if (c.param("name") != null) {
            cu.addProperty("name", c.param("name"));
        }
        if (c.param("phone") != null) {
            cu.addProperty("phone", c.param("phone"));
        }
        setBuyCity(s, cu, c);
        cu.addProperty("updated_date", LocalDateTime.now().format(MINUTE));
        form(c, "archive_form", obj(cu, "_archive"), "wx_id", "sex", "age", "province_id", "city_id", "region_id",
                "address", "remark", "birthday", "id_type", "id_number", "own_brand_id", "own_model_id");
        form(c, "customer_extra_form", obj(cu, "_extra"), "buy_type", "buy_quota", "is_loan", "purpose", "concerns",
                "purpose_extra", "concerns_extra", "compare_brand_id", "compare_model_id");
        if (c.param("archive_custom_field[0][id]") != null) {
            cu.add("_custom_fields", customFields(c));
        }
        return new JsonObject();
    }

    /** The phone and the WeChat id must not belong to another customer of the store. */
    static void checkUnused(Store s, Call c, int self) {
        String phone = c.param("phone", "");
        String wx = c.param("archive_form[wx_id]", "");
        JsonObject other = s.find("customers", o -> num(o, "_store") == c.store() && num(o, "id") != self
                && (!phone.isEmpty() && phone.equals(str(o, "phone")) || !wx.isEmpty() && wx.equals(str(obj(o, "_archive"), "wx_id"))));
        if (other != null) {
            throw new ApiError(400, (phone.equals(str(other, "phone")) ? "手机号" : "微信号") + "已被客户" + str(other, "name") + "使用");
        }
    }

    static JsonObject changeAdvisor(Store s, Call c) {
        if (!"sales_manager".equals(role(c.user))) {
            throw new ApiError(400, "无权更换顾问");
        }
        JsonObject advisor = advisorOfStore(s, c, c.intParam("advisor_id", 0));
        for (String id : csv(c.param("ids"))) {
            JsonObject cu = customer(s, c, Integer.parseInt(id));
            cu.addProperty("advisor_id", num(advisor, "id"));
            cu.addProperty("advisor_name", nickname(advisor));
            cu.addProperty("_advisor", num(advisor, "id"));
        }
        return new JsonObject();
    }

    /** A net sales user hands one of their customers to an advisor, who then has to accept it. */
    static JsonObject transfer(Store s, Call c) {
        JsonObject cu = customer(s, c, c.intParam("customer_id", 0));
        if (!"sales_dcc".equals(role(c.user)) || num(cu, "_advisor") != c.uid()) {
            throw new ApiError(400, "只能转出自己的客户");
        }
        if (s.find("area_configs", o -> "transfer_card".equals(str(o, "type")) && num(o, "_store") == c.store() && num(o, "status") != 0) == null) {
            throw new ApiError(400, "门店未开启转卡");
        }
        if (s.find("transfers", t -> num(t, "_customer") == num(cu, "id") && num(t, "status") == 0) != null) {
            throw new ApiError(400, "该客户已有待接收的转卡");
        }
        JsonObject to = advisorOfStore(s, c, c.intParam("receive_advisor_id", 0));
        JsonObject t = owned(c, cu);
        t.addProperty("status", 0);
        t.addProperty("status_title", "待接收");
        t.addProperty("created_advisor_id", c.uid());
        t.addProperty("created_advisor_nickname", nickname(c.user));
        t.addProperty("created_at", System.currentTimeMillis() / 1000);
        t.addProperty("receive_advisor_id", num(to, "id"));
        t.addProperty("receive_advisor_nickname", nickname(to));
        t.addProperty("_advisor", num(to, "id"));
        s.insert("transfers", t);
        return new JsonObject();
    }

    static JsonObject advisorOfStore(Store s, Call c, int id) {
        JsonObject advisor = s.byId("users", id);
        if (advisor == null || num(info(advisor), "areaId") != c.store()
                || !Arrays.asList("sales_advisor", "sales_dcc").contains(role(advisor))) {
            throw new ApiError(400, "顾问不存在");
        }
        return advisor;
    }

    // ---- options and configuration

    static JsonObject selectConfig(Store s) {
        JsonObject r = new JsonObject();
        for (String type : Arrays.asList("level", "create_from", "sort")) {
            r.add(type, idTitles(s, type));
        }
        return r;
    }

    static JsonObject basicData(Store s) {
        JsonObject r = new JsonObject();
        for (String type : Arrays.asList("age", "buy_type", "level", "follow_type", "defeated_apply_type", "concerns", "purpose")) {
            JsonArray list = new JsonArray();
            for (JsonObject o : s.where("customer_options", o -> type.equals(str(o, "type")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(str(o, "id")));
                item.addProperty("name", str(o, "title"));
                item.addProperty("title", str(o, "title"));
                list.add(item);
            }
            r.add(type, list);
        }
        return r;
    }

    static JsonArray idTitles(Store s, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject o : s.where("customer_options", o -> type.equals(str(o, "type")))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(o, "id"));
            item.addProperty("title", str(o, "title"));
            list.add(item);
        }
        return list;
    }

    static String option(Store s, String type, int id) {
        return str(s.find("customer_options", o -> type.equals(str(o, "type")) && str(o, "id").equals(String.valueOf(id))), "title");
    }

    static JsonObject areaConfig(Store s, Call c) {
        JsonObject r = new JsonObject();
        for (String type : csv(c.param("type"))) {
            r.add(type, list(s.where("area_configs", o -> type.equals(str(o, "type")) && num(o, "_store") == c.store())));
        }
        return r;
    }

    // ---- cars and regions

    static List<JsonObject> brands(Store s, Call c, boolean onSale) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject brand : s.where("cars", b -> true)) {
            if (!onSale || !carsOf(Arrays.asList(brand), c, true, 0).isEmpty()) {
                found.add(publicCopy(brand));
            }
        }
        return found;
    }

    static List<JsonObject> series(Store s, Call c, boolean onSale) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : arr(brand(s, c.intParam("brand_id", 0)), "_series")) {
            JsonObject series = element.getAsJsonObject();
            if (!onSale || !carsOf(s.where("cars", b -> num(b, "brand_id") == num(series, "brand_id")), c, true, num(series, "model_id")).isEmpty()) {
                found.add(publicCopy(series));
            }
        }
        return found;
    }

    /** Models of the series model_id (all series when 0); the on-sale list also matches a keyword. */
    static List<JsonObject> cars(Store s, Call c, boolean onSale) {
        String keyword = onSale ? c.param("keyword", "") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : carsOf(s.where("cars", b -> true), c, onSale, c.intParam("model_id", 0))) {
            if (str(car, "car_name").contains(keyword)) {
                found.add(publicCopy(car));
            }
        }
        return found;
    }

    static List<JsonObject> carsOf(List<JsonObject> brands, Call c, boolean onSale, int seriesId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject brand : brands) {
            for (JsonElement series : arr(brand, "_series")) {
                if (seriesId > 0 && num(series.getAsJsonObject(), "model_id") != seriesId) {
                    continue;
                }
                for (JsonElement car : arr(series.getAsJsonObject(), "_cars")) {
                    if (!onSale || ids(arr(car.getAsJsonObject(), "_stores")).contains(String.valueOf(c.store()))) {
                        found.add(car.getAsJsonObject());
                    }
                }
            }
        }
        return found;
    }

    static JsonObject brand(Store s, int id) {
        return s.find("cars", b -> num(b, "brand_id") == id);
    }

    static JsonObject seriesById(Store s, int id) {
        for (JsonObject brand : s.where("cars", b -> true)) {
            for (JsonElement series : arr(brand, "_series")) {
                if (num(series.getAsJsonObject(), "model_id") == id) {
                    return series.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Sets the ids and names of a brand, series (model_id) and model (car_id). */
    static void setCar(Store s, JsonObject o, int brandId, int seriesId, int carId) {
        JsonObject series = seriesById(s, seriesId);
        JsonObject car = null;
        for (JsonElement element : arr(series, "_cars")) {
            if (num(element.getAsJsonObject(), "car_id") == carId) {
                car = element.getAsJsonObject();
            }
        }
        o.addProperty("brand_id", brandId);
        o.addProperty("brand_name", str(brand(s, brandId), "title"));
        o.addProperty("model_id", seriesId);
        o.addProperty("model_name", str(series, "title"));
        o.addProperty("car_id", carId);
        o.addProperty("car_name", str(car, "car_name"));
    }

    static void setBuyCity(Store s, JsonObject o, Call c) {
        for (String key : Arrays.asList("province", "city", "region")) {
            if (c.param(key + "_id") != null) {
                o.addProperty(key + "_id", c.intParam(key + "_id", 0));
                o.addProperty(key + "_name", region(s, c.intParam(key + "_id", 0)));
            }
        }
    }

    static void setSource(Store s, JsonObject o, int sourceId, int secondId) {
        JsonObject source = s.find("customer_options", x -> "customer_source".equals(str(x, "type")) && num(x, "id") == sourceId);
        String title = str(source, "value");
        for (JsonElement sub : arr(source, "sub_level")) {
            if (num(sub.getAsJsonObject(), "id") == secondId) {
                title += "-" + str(sub.getAsJsonObject(), "value");
            }
        }
        o.addProperty("source_id", sourceId);
        o.addProperty("source_second_id", secondId);
        o.addProperty("source", title);
    }

    /** The name of a province, city or area. */
    static String region(Store s, int id) {
        List<JsonElement> level = new ArrayList<>();
        s.all("regions").forEach(level::add);
        while (!level.isEmpty()) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement element : level) {
                JsonObject r = element.getAsJsonObject();
                if (num(r, "id") == id) {
                    return str(r, "name");
                }
                arr(r, "child").forEach(next::add);
            }
            level = next;
        }
        return "";
    }

    // ---- follow records

    static JsonObject followShow(Store s, Call c) {
        JsonObject f = s.byId("follows", c.intParam("id", 0));
        if (f == null || num(f, "_store") != c.store()) {
            throw new ApiError(400, "跟进记录不存在");
        }
        JsonObject follow = publicCopy(f);
        JsonObject cu = s.byId("customers", num(f, "_customer"));
        if (cu != null) {
            JsonObject customer = new JsonObject();
            customer.addProperty("advisor_name", str(cu, "advisor_name"));
            customer.addProperty("name", str(cu, "name"));
            customer.addProperty("phone", str(cu, "phone"));
            follow.add("customer", customer);
        }
        // A recording kept on this server is served from its public address.
        JsonObject voice = obj(follow, "voice_file");
        if (voice != null && str(voice, "path").startsWith("files/")) {
            voice.addProperty("path", "http://" + c.header("Host") + "/" + str(voice, "path"));
        }
        JsonObject r = new JsonObject();
        r.add("follow", follow);
        return r;
    }

    /** The manager reviews a follow (status 0 to 1), then its advisor replies (1 to 2). */
    static JsonObject comment(Store s, Call c, int status, String field) {
        int id = c.intParam("id", 0);
        JsonObject f = s.find("follows", o -> num(o, "_store") == c.store() && obj(o, "follow_comment") != null
                && num(obj(o, "follow_comment"), "id") == id);
        if (f == null) {
            throw new ApiError(400, "点评记录不存在");
        }
        JsonObject comment = obj(f, "follow_comment");
        if (num(comment, "status") != status || num(comment, field + "_created_by") != c.uid()) {
            throw new ApiError(400, status == 0 ? "该跟进无需您点评" : "该点评无需您回复");
        }
        comment.addProperty(field, c.param(field, ""));
        comment.addProperty(field + "_at", LocalDateTime.now().format(MINUTE));
        comment.addProperty(field + "_created_by_name", nickname(c.user));
        comment.addProperty("status", status + 1);
        comment.addProperty("status_title", status == 0 ? "已点评" : "已回复");
        return new JsonObject();
    }

    // ---- the manager's decisions

    /**
     * Agreeing a defeat makes the customer level F; rejecting it may give the customer to the
     * advisor chosen. Agreeing an appeal gives the customer to the appealing advisor.
     */
    static JsonObject decide(Store s, Call c, String collection, boolean agree) {
        JsonObject apply = s.byId(collection, c.intParam("id", 0));
        if (!"sales_manager".equals(role(c.user)) || apply == null || num(apply, "_store") != c.store()) {
            throw new ApiError(400, "申请不存在");
        }
        if (num(apply, "status") != 0) {
            throw new ApiError(400, "该申请已处理");
        }
        apply.addProperty("status", agree ? 1 : 2);
        apply.addProperty("status_title", agree ? "已同意" : "已驳回");
        apply.addProperty("handle_advisor_id", c.uid());
        apply.addProperty(collection.equals("defeats") ? "handle_advisor_nickname" : "handle_advisor_name", nickname(c.user));
        apply.addProperty("handle_time", System.currentTimeMillis() / 1000);
        apply.addProperty("handle_date", LocalDate.now().toString());
        apply.addProperty("handle_reason", c.param("handle_reason", ""));
        JsonObject cu = s.byId("customers", num(apply, "_customer"));
        int advisorId = 0;
        if (collection.equals("defeats") && agree) {
            cu.addProperty("level", 8);
            cu.addProperty("level_title", "F");
        } else if (collection.equals("defeats")) {
            advisorId = c.intParam("advisor_id", 0);
        } else if (agree) {
            advisorId = num(apply, "appeal_advisor_id");
        }
        if (advisorId > 0) {
            JsonObject advisor = advisorOfStore(s, c, advisorId);
            cu.addProperty("advisor_id", advisorId);
            cu.addProperty("advisor_name", nickname(advisor));
            cu.addProperty("_advisor", advisorId);
        }
        return publicCopy(apply);
    }

    // ---- visitor flows and test drives

    /** at_store 1: still in the store (no leave time), 2: left. */
    static List<JsonObject> flows(Store s, Call c) {
        Set<String> statuses = csv(c.param("status_arr"));
        Set<String> advisors = csv(c.param("reception_advisor_id_arr"));
        Set<String> ids = csv(c.param("history_ids"));
        String phone = c.param("flow_phone", "");
        String atStore = c.param("at_store", "");
        return newestFirst(s.where("flows", f -> num(f, "_store") == c.store()
                && (atStore.isEmpty() || atStore.equals(str(f, "leave_time").isEmpty() ? "1" : "2"))
                && (statuses.isEmpty() || statuses.contains(str(f, "status")))
                && (advisors.isEmpty() || advisors.contains(str(f, "reception_advisor_id")))
                && (ids.isEmpty() || ids.contains(str(f, "id")))
                && (phone.isEmpty() || phone.equals(str(f, "flow_phone")) || phone.equals(str(f, "customer_phone")))));
    }

    static JsonObject flowShow(Store s, Call c) {
        for (JsonObject f : flows(s, c)) {
            if (num(f, "id") == c.intParam("id", 0)) {
                return publicCopy(f);
            }
        }
        throw new ApiError(400, "客流不存在");
    }

    static List<JsonObject> testDrives(Store s, Call c) {
        String phone = c.param("phone", "");
        Set<String> ids = csv(c.param("history_ids"));
        return newestFirst(s.where("test_drives", d -> num(d, "_store") == c.store()
                && (c.param("status", "").isEmpty() || c.param("status").equals(str(d, "status")))
                && (ids.isEmpty() || ids.contains(str(d, "id")))
                && (phone.isEmpty() || phone.equals(str(d, "phone")))));
    }

    /** "no_page=1" asks for the whole list. */
    static JsonObject maybePaged(List<JsonObject> items, Call c) {
        return "1".equals(c.param("no_page")) ? whole(items) : paged(items, c);
    }

    // ---- helpers

    /** Copies the form's fields "prefix[key]" that were sent into the object, as numbers where they are. */
    static JsonObject form(Call c, String prefix, JsonObject into, String... keys) {
        for (String key : keys) {
            String value = c.param(prefix + "[" + key + "]");
            if (value != null) {
                if (value.matches("-?\\d{1,9}")) {
                    into.addProperty(key, Integer.parseInt(value));
                } else {
                    into.addProperty(key, value);
                }
            }
        }
        return into;
    }

    static JsonArray customFields(Call c) {
        JsonArray fields = new JsonArray();
        for (int i = 0; c.param("archive_custom_field[" + i + "][id]") != null; i++) {
            JsonObject field = new JsonObject();
            field.addProperty("field_id", c.intParam("archive_custom_field[" + i + "][id]", 0));
            field.addProperty("value", c.param("archive_custom_field[" + i + "][value]", ""));
            fields.add(field);
        }
        return fields;
    }

    /** True when every numeric filter that was sent matches the record's field of that name. */
    static boolean matches(Call c, JsonObject o, String... fields) {
        for (String field : fields) {
            int value = c.intParam(field, 0);
            if (value > 0 && num(o, field) != value) {
                return false;
            }
        }
        return true;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> timeOf(o.get("created_at")))
                .thenComparingInt(o -> num(o, "id")).reversed());
        return list;
    }

    /** A time as a number that sorts like it: seconds, or the digits of a "yyyy-MM-dd HH:mm:ss" text. */
    static long timeOf(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException x) {
            String digits = e.getAsString().replaceAll("\\D", "");
            return digits.isEmpty() ? 0 : Long.parseLong(digits.substring(0, Math.min(14, digits.length())));
        }
    }

    /** One page in the {list, page} form, without the records' internal fields. */
    static JsonObject paged(List<JsonObject> items, Call c) {
        List<JsonObject> copies = new ArrayList<>();
        items.forEach(o -> copies.add(publicCopy(o)));
        return Store.page(copies, c);
    }

    /** The whole list in the {list, page} form. */
    static JsonObject whole(List<JsonObject> items) {
        JsonObject r = new JsonObject();
        r.add("list", list(items));
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", items.size());
        page.addProperty("currentPage", 1);
        page.addProperty("pageSize", items.size());
        page.addProperty("pageCount", 1);
        r.add("page", page);
        return r;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        items.forEach(o -> list.add(publicCopy(o)));
        return list;
    }

    /** The record without its internal "_" fields. */
    static JsonObject publicCopy(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                copy.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return copy;
    }

    static Set<String> ids(JsonArray array) {
        Set<String> set = new HashSet<>();
        array.forEach(e -> set.add(e.getAsString()));
        return set;
    }

    static Set<String> csv(String value) {
        Set<String> set = new HashSet<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    set.add(part.trim());
                }
            }
        }
        return set;
    }

    static String day(String dateTime) {
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    static JsonObject info(JsonObject user) {
        return user.getAsJsonObject("userInfo");
    }


    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

}
