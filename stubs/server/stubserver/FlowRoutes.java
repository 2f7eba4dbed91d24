package stubserver;

import static stubserver.Store.nickname;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * Showroom visitor flows (reception) and test drives: the flows and test_drives collections, the
 * invitation a flow came from, the store's test-drive cars and agreement text, and the licence
 * recognition. The recognition stands in for an outside service: it answers the fields its data
 * (collection licence_scans) holds for the uploaded file, matched by the file's name.
 */
class FlowRoutes {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The app's age choices (R.array.string_age), sent as their 1-based position. */
    private static final List<String> AGES = Arrays.asList("20以下", "20-30", "30-40", "40-50", "50以上");

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "sale/invite/show", call -> view(inStore(store, "invites", call, "邀约不存在")));
        server.route("POST", "sale/passenger-flow/create", call -> saveFlow(store, call, new JsonObject()));
        server.route("POST", "sale/passenger-flow/update", call -> saveFlow(store, call, inStore(store, "flows", call, "客流不存在")));
        server.route("POST", "sale/passenger-flow/leave", call -> leave(inStore(store, "flows", call, "客流不存在")));
        server.route("POST", "sale/passenger-flow/perfect", call -> perfect(store, call));
        server.route("GET", "sale/test-drive-garage/get-car-garage", call -> views(store.where("test_drive_garage", o -> sameStore(o, call))));
        server.route("GET", "sale/test-drive/agreement-info", call -> agreement(store, call));
        server.route("POST", "sale/test-drive/send-code", call -> sendCode(store, call));
        server.route("POST", "sale/test-drive/id-card", call -> recognize(server, call, "id_card"));
        server.route("POST", "sale/test-drive/drive-license", call -> recognize(server, call, "drive_license"));
        server.route("POST", "sale/test-drive/create", call -> createDrive(server, call));
        server.route("GET", "sale/test-drive/show", call -> showDrive(server, call));
    }

    // ---- common ----

    static boolean sameStore(JsonObject o, Call call) {
        return o.has("_store") && o.get("_store").getAsInt() == call.store();
    }

    static JsonObject inStore(Store store, String collection, Call call, String missing) {
        JsonObject found = store.byId(collection, call.intParam("id", 0));
        if (found == null || !sameStore(found, call)) {
            throw new ApiError(400, missing);
        }
        return found;
    }

    /** The record as the app reads it: without the server's own "_" fields. */
    static JsonObject view(JsonObject record) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    static JsonArray views(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        records.forEach(r -> list.add(view(r)));
        return list;
    }

    // ---- visitor flows ----

    /** Create (empty record) or update: the reception form's fields. */
    static JsonObject saveFlow(Store store, Call call, JsonObject flow) {
        JsonObject advisor = store.byId("users", call.intParam("reception_advisor_id", 0));
        if (advisor == null || advisor.getAsJsonObject("userInfo").get("areaId").getAsInt() != call.store()) {
            throw new ApiError(400, "请选择接待顾问");
        }
        LocalDateTime arrival = time(call.param("arrival_time"), "请选择到店时间");
        String leaveText = call.param("leave_time", "");
        if (!leaveText.isEmpty() && time(leaveText, "离店时间格式不正确").isBefore(arrival)) {
            throw new ApiError(400, "离店时间不能小于到店时间");
        }
        int male = call.intParam("male_count", 0);
        int female = call.intParam("female_count", 0);
        if (male <= 0 && female <= 0) {
            throw new ApiError(400, "请输入客流特征");
        }
        String phone = call.param("phone", "");
        String date = arrival.toLocalDate().toString();
        if (!phone.isEmpty() && !"2".equals(call.param("confirm"))) {
            JsonObject same = store.find("flows", o -> sameStore(o, call) && phone.equals(str(o, "flow_phone"))
                    && date.equals(str(o, "_date")) && o != flow);
            if (same != null) {
                JsonObject ask = new JsonObject();
                ask.addProperty("config_msg", "该手机号今天已登记到店（" + str(same, "arrival_time") + "），是否继续保存？");
                return ask;
            }
        }
        boolean isNew = !flow.has("id");
        if (isNew) {
            flow.addProperty("group_id", 1);
            flow.addProperty("area_id", call.store());
            flow.addProperty("area_name", call.user.getAsJsonObject("userInfo").get("areaName").getAsString());
            flow.addProperty("customer_id", 0);
            flow.addProperty("status", 0);
            flow.addProperty("status_desc", "待完善");
            flow.addProperty("flow_tag", 0);
            flow.addProperty("flow_tag_desc", "");
            flow.addProperty("invite_id", 0);
            flow.addProperty("created_at", LocalDateTime.now().format(MINUTE));
            flow.addProperty("created_by", call.uid());
            flow.addProperty("created_by_name", nickname(call.user));
            flow.addProperty("_store", call.store());
        }
        flow.addProperty("reception_advisor_id", advisor.get("id").getAsInt());
        flow.addProperty("reception_advisor_name", nickname(advisor));
        flow.addProperty("advisor_id", advisor.get("id").getAsInt());
        flow.addProperty("advisor_name", nickname(advisor));
        flow.addProperty("_advisor", advisor.get("id").getAsInt());
        flow.addProperty("_date", date);
        flow.addProperty("arrival_time", arrival.format(MINUTE));
        flow.addProperty("arrival_time_date", date);
        flow.addProperty("arrival_time_hi", arrival.format(DateTimeFormatter.ofPattern("HH:mm")));
        setLeave(flow, leaveText.isEmpty() ? null : time(leaveText, ""));
        flow.addProperty("male_count", Math.max(male, 0));
        flow.addProperty("female_count", Math.max(female, 0));
        flow.addProperty("name", call.param("name", ""));
        flow.addProperty("flow_phone", phone);
        int sex = call.intParam("sex", 0);
        flow.addProperty("sex", sex);
        flow.addProperty("sex_desc", sex == 1 ? "男" : sex == 2 ? "女" : "");
        int age = call.intParam("age", 0);
        flow.addProperty("age", age);
        flow.addProperty("age_desc", age >= 1 && age <= AGES.size() ? AGES.get(age - 1) : "");
        flow.addProperty("remark", call.param("remark", ""));
        flow.addProperty("updated_at", LocalDateTime.now().format(MINUTE));
        if (isNew) {
            store.insert("flows", flow);
        }
        return view(flow);
    }

    static LocalDateTime time(String text, String error) {
        try {
            return LocalDateTime.parse(text, MINUTE);
        } catch (RuntimeException e) {
            throw new ApiError(400, error);
        }
    }

    /** Leave time, its date and clock parts, and the stay in minutes; null means still in the store. */
    static void setLeave(JsonObject flow, LocalDateTime leave) {
        flow.addProperty("leave_time", leave == null ? "" : leave.format(MINUTE));
        flow.addProperty("leave_time_date", leave == null ? "" : leave.toLocalDate().toString());
        flow.addProperty("leave_time_hi", leave == null ? "" : leave.format(DateTimeFormatter.ofPattern("HH:mm")));
        flow.addProperty("stay_time", leave == null ? 0
                : ChronoUnit.MINUTES.between(LocalDateTime.parse(str(flow, "arrival_time"), MINUTE), leave));
    }

    static JsonObject leave(JsonObject flow) {
        if (!str(flow, "leave_time").isEmpty()) {
            throw new ApiError(400, "该客流已离店");
        }
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        LocalDateTime arrival = LocalDateTime.parse(str(flow, "arrival_time"), MINUTE);
        setLeave(flow, now.isBefore(arrival) ? arrival : now);
        return new JsonObject();
    }

    /** The flow_tag values CompleteFlowActivity sends for its stages, with their names. */
    static String tagName(int tag) {
        switch (tag) {
            case 4: return "看车未留档";
            case 5: return "交车";
            case 6: return "退订";
            case 7: return "办手续";
            case 8: return "维修保养";
            case 100: return "其他";
            default: return null;
        }
    }

    static JsonObject perfect(Store store, Call call) {
        JsonObject flow = inStore(store, "flows", call, "客流不存在");
        if (flow.get("status").getAsInt() == 1) {
            throw new ApiError(400, "该客流已完善");
        }
        int tag = call.intParam("flow_tag", 0);
        if (tagName(tag) == null) {
            throw new ApiError(400, "请选择客流标签");
        }
        if (call.param("perfect_remark", "").isEmpty()) {
            throw new ApiError(400, "请输入备注");
        }
        if (tag == 4) {
            int brand = call.intParam("brand_id", 0);
            int model = call.intParam("model_id", 0);
            int car = call.intParam("car_id", 0);
            if (car <= 0) {
                throw new ApiError(400, "请选择看车车型");
            }
            flow.addProperty("brand_id", brand);
            flow.addProperty("model_id", model);
            flow.addProperty("car_id", car);
            flow.addProperty("brand_name", carName(store, o -> is(o, "brand_id", brand) && !o.has("model_id"), "title"));
            flow.addProperty("model_name", carName(store, o -> is(o, "model_id", model) && !o.has("car_id"), "title"));
            flow.addProperty("car_name", carName(store, o -> is(o, "car_id", car), "car_name"));
        } else if (tag >= 5 && tag <= 7) {
            JsonObject customer = store.byId("customers", call.intParam("customer_id", 0));
            if (customer == null || !sameStore(customer, call)) {
                throw new ApiError(400, "请选择接待客户");
            }
            flow.addProperty("customer_id", customer.get("id").getAsInt());
            flow.addProperty("customer_name", str(customer, "name"));
            flow.addProperty("customer_phone", str(customer, "phone"));
            flow.addProperty("_customer", customer.get("id").getAsInt());
        }
        flow.addProperty("status", 1);
        flow.addProperty("status_desc", "已完善");
        flow.addProperty("flow_tag", tag);
        flow.addProperty("flow_tag_desc", tagName(tag));
        flow.addProperty("perfect_remark", call.param("perfect_remark"));
        return new JsonObject();
    }

    static boolean is(JsonObject o, String field, int id) {
        return o.has(field) && o.get(field).isJsonPrimitive() && o.get(field).getAsInt() == id;
    }

    /** A name from the car catalogue (brands, series and models nested as the app's entities read them). */
    static String carName(Store store, Predicate<JsonObject> test, String field) {
        Deque<JsonElement> todo = new ArrayDeque<>();
        todo.add(store.all("cars"));
        while (!todo.isEmpty()) {
            JsonElement e = todo.poll();
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(todo::add);
            } else if (e.isJsonObject()) {
                if (test.test(e.getAsJsonObject()) && e.getAsJsonObject().has(field)) {
                    return str(e.getAsJsonObject(), field);
                }
                e.getAsJsonObject().entrySet().forEach(entry -> todo.add(entry.getValue()));
            }
        }
        return "";
    }

    // ---- test drives ----

    static JsonObject agreement(Store store, Call call) {
        JsonObject found = store.find("test_drive_agreements", o -> sameStore(o, call));
        if (found == null) {
            throw new ApiError(400, "门店未配置试乘试驾协议");
        }
        return view(found);
    }

    static JsonObject sendCode(Store store, Call call) {
        String phone = call.param("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        // The SMS itself goes to an outside gateway; the code is kept for the phone.
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
        code.addProperty("_date", LocalDate.now().toString());
        store.insert("sms_codes", code);
        return new JsonObject();
    }

    /** The stand-in recognition: the scan whose file the uploaded image's address ends with. */
    static JsonObject recognize(StubServer server, Call call, String kind) {
        String url = call.param("img_url", "");
        int files = url.indexOf("/files/");
        if (files < 0 || server.file(url.substring(files + 7)) == null) {
            throw new ApiError(400, "图片不存在，请重新上传");
        }
        JsonObject scan = server.store.find("licence_scans", o -> kind.equals(str(o, "_kind")) && url.endsWith(str(o, "_file")));
        if (scan == null) {
            throw new ApiError(400, "证件识别失败，请手动填写");
        }
        return view(scan);
    }

    static JsonObject createDrive(StubServer server, Call call) {
        Store store = server.store;
        String phone = call.param("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        int type = call.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiError(400, "请选择类型");
        }
        JsonArray cars = new JsonArray();
        for (String key : call.params.keySet()) {
            if (key.matches("car_arr\\[\\d+]\\[test_drive_garage_id]")) {
                JsonObject car = store.byId("test_drive_garage", call.intParam(key, 0));
                if (car == null || !sameStore(car, call)) {
                    throw new ApiError(400, "试驾车辆不存在");
                }
                JsonObject c = new JsonObject();
                for (String f : new String[]{"id", "brand_name", "model_name", "car_name", "car_id", "model_id", "brand_id"}) {
                    c.add(f, car.get(f));
                }
                cars.add(c);
            }
        }
        if (cars.size() == 0) {
            throw new ApiError(400, "请选择试驾车型");
        }
        JsonObject agreementText = store.find("test_drive_agreements", o -> sameStore(o, call));
        StringBuilder models = new StringBuilder();
        cars.forEach(c -> models.append(str(c.getAsJsonObject(), "brand_name")).append("/")
                .append(str(c.getAsJsonObject(), "model_name")).append("，"));
        String info = agreementText == null ? "" : str(agreementText, "info").replace("{model}", models);
        JsonArray people = new JsonArray();
        JsonArray signs = new JsonArray();
        for (int i = 0; call.params.containsKey("license_arr[" + i + "][type]"); i++) {
            String sign = call.param("agreement_arr[" + i + "][img_agreement]", "");
            if (sign.isEmpty()) {
                throw new ApiError(400, "请完成全部签名");
            }
            JsonObject person = new JsonObject();
            person.addProperty("id", i + 1);
            for (String f : new String[]{"phone", "img_credential_front", "img_credential_back", "license_name", "license_birthday",
                    "license_no", "license_address", "license_gotten_time", "license_drive_type", "license_valid_start", "license_valid_end"}) {
                person.addProperty(f, call.param("license_arr[" + i + "][" + f + "]", ""));
            }
            int sex = call.intParam("license_arr[" + i + "][license_sex]", 0);
            person.addProperty("license_sex", sex);
            person.addProperty("license_sex_desc", sex == 1 ? "男" : sex == 2 ? "女" : "");
            person.addProperty("license_gotten_time_format", str(person, "license_gotten_time"));
            people.add(person);
            JsonObject signed = new JsonObject();
            signed.addProperty("id", i + 1);
            signed.addProperty("img_agreement", sign);
            signed.addProperty("info", info);
            signs.add(signed);
        }
        if (people.size() == 0) {
            throw new ApiError(400, "请填写试驾人信息");
        }
        JsonObject master = people.get(0).getAsJsonObject();
        JsonArray accompany = new JsonArray();
        for (int i = 1; i < people.size(); i++) {
            accompany.add(people.get(i));
        }
        JsonObject customer = store.find("customers", o -> sameStore(o, call) && phone.equals(str(o, "phone")));
        JsonObject first = cars.get(0).getAsJsonObject();
        JsonObject drive = new JsonObject();
        drive.addProperty("advisor_id", call.uid());
        drive.addProperty("advisor_name", nickname(call.user));
        drive.addProperty("customer_id", customer == null ? 0 : customer.get("id").getAsInt());
        drive.addProperty("customer_name", customer == null ? str(master, "license_name") : str(customer, "name"));
        drive.addProperty("phone", phone);
        drive.addProperty("type", type);
        drive.addProperty("type_desc", type == 2 ? "试驾" : "试乘");
        drive.addProperty("status", 0);
        drive.addProperty("status_desc", "待完善");
        for (String f : new String[]{"brand_name", "model_name", "car_name", "car_id", "model_id", "brand_id"}) {
            drive.add(f, first.get(f));
        }
        drive.addProperty("created_at", LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond());
        drive.addProperty("created_date", LocalDate.now().toString());
        drive.addProperty("head", "");
        drive.addProperty("level", 0);
        drive.addProperty("level_desc", "");
        drive.add("sex", master.get("license_sex"));
        drive.add("sex_desc", master.get("license_sex_desc"));
        drive.addProperty("created_by_name", nickname(call.user));
        drive.addProperty("come_with_advisor_id", call.uid());
        drive.addProperty("come_with_advisor_name", nickname(call.user));
        drive.addProperty("_store", call.store());
        drive.addProperty("_advisor", call.uid());
        drive.addProperty("_customer", customer == null ? 0 : customer.get("id").getAsInt());
        drive.addProperty("_date", LocalDate.now().toString());
        drive.add("_master", master);
        drive.add("_accompany", accompany);
        drive.add("_car", cars);
        drive.add("_agreement", signs);
        store.insert("test_drives", drive);
        JsonObject result = new JsonObject();
        result.addProperty("id", drive.get("id").getAsInt());
        return result;
    }

    /** The list record with the people, cars and signed agreements; stored file paths become addresses. */
    static JsonObject showDrive(StubServer server, Call call) {
        JsonObject drive = inStore(server.store, "test_drives", call, "试驾记录不存在");
        JsonObject details = view(drive);
        details.add("master", local(server, drive.get("_master").deepCopy()));
        details.add("accompany", local(server, drive.get("_accompany").deepCopy()));
        details.add("car", drive.get("_car"));
        details.add("agreement", local(server, drive.get("_agreement").deepCopy()));
        return details;
    }

    /** Seed records name the server's own files as "files/..."; the app gets the full address. */
    static JsonElement local(StubServer server, JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return element;
        }
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> local(server, e));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith("files/")) {
                    e.setValue(new JsonPrimitive(server.baseUrl() + e.getValue().getAsString()));
                }
            }
        }
        return element;
    }
}
