package stubserver;

import static stubserver.Store.manages;
import static stubserver.Store.nickname;
import static stubserver.Store.num;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * Orders (lists, details, delivery, cancelling), the permission check, the delivery statistics and
 * customer transfers. Orders are stored as the app's order list items (NewOrdersItemEntity) and
 * transfers as its transfer history items, each with the internal _store/_advisor/_customer/_date.
 */
public class OrderRoutes {

    static final String[] ORDER_STATUS = {"待交车", "已交车", "已退订"};
    static final String[] TRANSFER_STATUS = {"待接收", "已接收", "已拒绝", "已超时"};
    /** The id types the order form offers (form-field "id_type"). */
    static final String[][] ID_TYPES = {{"1", "身份证"}, {"2", "护照"}, {"3", "军官证"}, {"4", "营业执照"}};

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "sale/order", call -> Store.page(orders(store, call), call));
        server.route("GET", "sale/order/show", call -> visibleOrder(store, call, call.intParam("id", 0)));
        server.route("POST", "sale/order/delivery", call -> deliver(store, call));
        server.route("GET", "sale/common/check-permission", call -> checkPermission(store, call));
        server.route("GET", "sale/stat-category/stat-by-date", call -> statByDate(store, call));
        server.route("GET", "sale/customer/transfer-index", call -> Store.page(transferTasks(store, call), call));
        server.route("GET", "sale/customer/transfer-history", call -> Store.page(transferHistory(store, call), call));
        server.route("POST", "sale/customer/transfer-handle", call -> handleTransfer(store, call));
    }

    // ---- orders ----

    /**
     * The orders the user may see, newest first: the advisor's own, or the whole store's for a
     * manager. "history=wait-handle" asks for one advisor's orders still awaiting delivery on a day.
     */
    static List<JsonObject> orders(Store store, Call call) {
        int area = area(call.user);
        List<JsonObject> found;
        if ("wait-handle".equals(call.param("history"))) {
            int advisor = call.intParam("history_advisor_id", 0);
            LocalDate day = day(call.param("history_date"));
            found = store.where("orders", o -> num(o, "_store") == area && num(o, "_advisor") == advisor
                    && (day == null || !day(str(o, "_date")).isAfter(day)));
        } else {
            found = store.where("orders", o -> num(o, "_store") == area && (manages(call.user) || num(o, "_advisor") == id(call.user)));
        }
        int status = call.intParam("status", -1);
        found.removeIf(o -> status >= 0 && num(o, "status") != status);
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("created_at").getAsLong()).reversed());
        return found;
    }

    static JsonObject visibleOrder(Store store, Call call, int id) {
        JsonObject order = store.byId("orders", id);
        if (order == null || num(order, "_store") != area(call.user)) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    static JsonObject pendingOrder(Store store, Call call, int id) {
        JsonObject order = visibleOrder(store, call, id);
        if (num(order, "status") != 0) {
            throw new ApiError(400, "订单已" + ORDER_STATUS[num(order, "status")].substring(1));
        }
        return order;
    }

    /** Records the delivery; the custom form (is_push=1) also names the car's owner. */
    static JsonObject deliver(Store store, Call call) {
        JsonObject order = pendingOrder(store, call, call.intParam("order_id", 0));
        LocalDate day = day(call.param("delivery_time"));
        if (day == null) {
            throw new ApiError(400, "请选择交车时间");
        }
        long now = now();
        JsonObject delivery = new JsonObject();
        delivery.addProperty("created_at", now);
        delivery.addProperty("delivery_time", day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        delivery.addProperty("vin", call.param("vin", ""));
        delivery.addProperty("car_no", call.param("car_no", ""));
        delivery.addProperty("delivery_advisor", nickname(call.user));
        order.add("order_delivery", delivery);
        order.addProperty("vin", call.param("vin", str(order, "vin")));
        if ("1".equals(call.param("is_push"))) {
            order.addProperty("name", call.param("customer_name"));
            order.addProperty("phone", call.param("customer_phone"));
            JsonObject owner = new JsonObject();
            owner.addProperty("sex", call.intParam("customer_gender", 1));
            owner.addProperty("sex_title", call.intParam("customer_gender", 1) == 2 ? "女" : "男");
            order.add("customer", owner);
        }
        JsonObject shop = store.byId("stores", area(call.user));
        order.addProperty("dms_sale_area_name", shop == null ? "" : str(shop, "name"));
        setStatus(order, 1, now);
        order.addProperty("delivery_at", now);
        return new JsonObject();
    }

    /**
     * Stores the order a follow-up or archive save carries as order_form[...] fields, for the
     * customer with the given id; returns it, or null when the save carries no order.
     */
    public static JsonObject storeOrderFrom(Store store, Call call, int customerId) {
        if (call.param("order_form[car_id]") == null) {
            return null;
        }
        JsonObject customer = store.byId("customers", customerId);
        int advisorId = call.intParam("order_form[advisor_id]", id(call.user));
        JsonObject advisor = store.byId("users", advisorId);
        long now = now();
        JsonObject order = new JsonObject();
        order.addProperty("customer_id", customerId);
        order.addProperty("name", call.param("order_form[name]", customer == null ? "" : str(customer, "name")));
        order.addProperty("phone", call.param("order_form[phone]"));
        for (String[] car : new String[][]{{"brand_id", "brand_name"}, {"model_id", "model_name"}, {"car_id", "car_name"}}) {
            int id = call.intParam("order_form[" + car[0] + "]", 0);
            order.addProperty(car[0], id);
            order.addProperty(car[1], carName(store, customer, car[0], id, car[1]));
        }
        order.addProperty("car_img", "");
        order.addProperty("body_color", call.param("order_form[body_color]", ""));
        order.addProperty("interior_color", call.param("order_form[interior_color]", ""));
        order.addProperty("price", call.param("order_form[price]"));
        order.addProperty("customer_level", customer == null ? "" : str(customer, "level_title"));
        order.addProperty("group_id", num(call.user.getAsJsonObject("userInfo"), "groupId"));
        order.addProperty("advisor_id", advisorId);
        order.addProperty("advisor_name", advisor == null ? "" : nickname(advisor));
        order.addProperty("area_id", area(call.user));
        order.addProperty("created_at", now);
        order.addProperty("created_by", id(call.user));
        order.addProperty("updated_by", id(call.user));
        order.addProperty("id_type_title", idTypeTitle(call.param("order_form[id_type]")));
        order.addProperty("id_number", call.param("order_form[id_number]", ""));
        order.addProperty("full_address", CustomerRoutes.region(store, call.intParam("order_form[province_id]", 0))
                + CustomerRoutes.region(store, call.intParam("order_form[city_id]", 0))
                + CustomerRoutes.region(store, call.intParam("order_form[region_id]", 0)) + call.param("order_form[address]", ""));
        String loan = "1".equals(call.param("order_form[is_loan]")) ? "是" : "否";
        String insurance = "1".equals(call.param("order_form[is_insurance]")) ? "是" : "否";
        order.addProperty("is_loan", loan);
        order.addProperty("is_loan_title", loan);
        order.addProperty("is_insurance", insurance);
        order.addProperty("is_insurance_title", insurance);
        order.addProperty("vin", "null".equals(call.param("order_form[vin]")) ? "" : call.param("order_form[vin]", ""));
        JsonArray fields = new JsonArray();
        for (int i = 0; call.param("order_form[order_custom_field][" + i + "][id]") != null; i++) {
            int fieldId = call.intParam("order_form[order_custom_field][" + i + "][id]", 0);
            JsonObject config = store.byId("custom_fields", fieldId);
            JsonObject field = new JsonObject();
            field.addProperty("field_id", fieldId);
            field.addProperty("field_name", config == null ? "" : str(config, "field_name"));
            field.addProperty("value", call.param("order_form[order_custom_field][" + i + "][value]"));
            fields.add(field);
        }
        order.add("custom_fields", fields);
        setStatus(order, 0, now);
        order.addProperty("_store", area(call.user));
        order.addProperty("_advisor", advisorId);
        order.addProperty("_customer", customerId);
        order.addProperty("_date", LocalDate.now().toString());
        store.insert("orders", order);
        order.addProperty("order_no", "DD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%05d", num(order, "id")));
        return order;
    }

    /** Cancels the order a cancel-order follow-up names in order_cancel_form[...]; returns it. */
    public static JsonObject cancelOrderFrom(Store store, Call call) {
        JsonObject order = pendingOrder(store, call, call.intParam("order_cancel_form[order_id]", 0));
        LocalDate day = day(call.param("order_cancel_form[cancel_time]"));
        long now = now();
        JsonObject cancel = new JsonObject();
        cancel.addProperty("cancel_time", day == null ? now : day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        cancel.addProperty("created_at", now);
        cancel.addProperty("cancel_advisor", nickname(call.user));
        cancel.addProperty("reason", call.param("order_cancel_form[reason]", ""));
        order.add("order_cancel", cancel);
        order.addProperty("cancel_at", now);
        setStatus(order, 2, now);
        return order;
    }

    private static void setStatus(JsonObject order, int status, long now) {
        order.addProperty("status", status);
        order.addProperty("status_title", ORDER_STATUS[status]);
        order.addProperty("updated_at", now);
    }

    /** A car name from the customer's intention car with the same id, else from the car data. */
    private static String carName(Store store, JsonObject customer, String idKey, int id, String nameKey) {
        if (customer != null && customer.has(idKey) && num(customer, idKey) == id) {
            return str(customer, nameKey);
        }
        String name = findName(store.all("cars"), idKey, id, "car_id".equals(idKey) ? "car_name" : "title");
        return name == null ? "" : name;
    }

    private static String findName(JsonElement element, String idKey, int id, String nameKey) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                String name = findName(item, idKey, id, nameKey);
                if (name != null) {
                    return name;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            if (o.has(idKey) && o.has(nameKey) && num(o, idKey) == id) {
                return str(o, nameKey);
            }
            for (String key : o.keySet()) {
                String name = findName(o.get(key), idKey, id, nameKey);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    static String idTypeTitle(String id) {
        for (String[] type : ID_TYPES) {
            if (type[0].equals(id)) {
                return type[1];
            }
        }
        return "";
    }

    // ---- permission and statistics ----

    /** Whether the user with the given id holds the permission key. */
    static JsonObject checkPermission(Store store, Call call) {
        JsonObject user = store.byId("users", call.intParam("id", 0));
        boolean has = false;
        if (user != null && user.getAsJsonObject("userInfo").has("permissions")) {
            for (JsonElement permission : user.getAsJsonObject("userInfo").getAsJsonArray("permissions")) {
                has |= permission.isJsonObject() && call.param("permission_key", "").equals(str(permission.getAsJsonObject(), "permission_key"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_permission", has);
        return data;
    }

    /**
     * One row per sales advisor of the store. Type "Deliver" counts the orders awaiting delivery
     * (placed on or before "date" when given).
     */
    static JsonArray statByDate(Store store, Call call) {
        if (!"Deliver".equals(call.param("type"))) {
            // The throughput and review figures are counted there.
            return ManagerRoutes.statByDate(store, call);
        }
        int area = area(call.user);
        LocalDate date = day(call.param("date"));
        JsonArray rows = new JsonArray();
        for (JsonObject advisor : ManagerRoutes.advisors(store, call)) {
            JsonObject row = new JsonObject();
            row.addProperty("advisor_id", id(advisor));
            row.addProperty("advisor_name", nickname(advisor));
            row.addProperty("name", nickname(advisor));
            row.addProperty("to_be_delivered", store.where("orders", o -> num(o, "_store") == area && num(o, "_advisor") == id(advisor)
                    && num(o, "status") == 0 && (date == null || !day(str(o, "_date")).isAfter(date))).size());
            rows.add(row);
        }
        return rows;
    }

    // ---- transfers ----

    /** The user's customers waiting to be received: each customer with its transfer_task. */
    static List<JsonObject> transferTasks(Store store, Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject transfer : store.where("transfers", t -> num(t, "status") == 0 && num(t, "receive_advisor_id") == id(call.user))) {
            JsonObject customer = store.byId("customers", num(transfer, "customer_id"));
            if (customer == null) {
                continue;
            }
            JsonObject row = customer.deepCopy();
            JsonObject task = new JsonObject();
            for (String key : new String[]{"id", "status", "created_advisor_id", "created_advisor_nickname", "created_at",
                    "receive_advisor_id", "receive_advisor_nickname"}) {
                task.add(key, transfer.get(key));
            }
            row.add("transfer_task", task);
            rows.add(row);
        }
        return rows;
    }

    /** The transfers to the user that are decided, latest decision first. */
    static List<JsonObject> transferHistory(Store store, Call call) {
        List<JsonObject> found = store.where("transfers", t -> num(t, "status") != 0 && num(t, "receive_advisor_id") == id(call.user));
        found.sort(Comparator.comparingLong((JsonObject t) -> t.get("handle_at").getAsLong()).reversed());
        return found;
    }

    /** Status 1 receives the customer (the user becomes its advisor), 2 rejects the transfer. */
    static JsonObject handleTransfer(Store store, Call call) {
        JsonObject transfer = store.byId("transfers", call.intParam("id", 0));
        int status = call.intParam("status", 0);
        if (transfer == null || num(transfer, "receive_advisor_id") != id(call.user)) {
            throw new ApiError(404, "转卡记录不存在");
        }
        if (num(transfer, "status") != 0) {
            throw new ApiError(400, "该客户已处理");
        }
        if (status != 1 && status != 2) {
            throw new ApiError(400, "处理状态错误");
        }
        long now = now();
        transfer.addProperty("status", status);
        transfer.addProperty("status_text", TRANSFER_STATUS[status]);
        transfer.addProperty("handle_at", now);
        transfer.addProperty("handle_date", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        JsonObject customer = store.byId("customers", num(transfer, "customer_id"));
        if (status == 1 && customer != null) {
            customer.addProperty("advisor_id", id(call.user));
            customer.addProperty("advisor_name", nickname(call.user));
            customer.addProperty("_advisor", id(call.user));
        }
        return new JsonObject();
    }

    // ---- helpers ----

    static int id(JsonObject user) {
        return num(user, "id");
    }

    static int area(JsonObject user) {
        return user.has("userInfo") ? num(user.getAsJsonObject("userInfo"), "areaId") : num(user, "_store");
    }


    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A "yyyy-M-d" day (the app sends days without zero padding), or null. */
    static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim().split(" ")[0], DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
