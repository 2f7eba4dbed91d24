package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Call;

/**
 * The message centre (collection "messages": the app's message items, addressed to the user
 * `_advisor`, of kind `msgType`, unread while `isRead` is 0), the IM user sig, the push client ids
 * (collection "push_ids") and the marketing clues behind chat user ids.
 */
class MessageRoutes {

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "message", call -> index(store, call));
        server.route("GET", "message/list", call -> list(store, call));
        server.route("POST", "mime/get-i-m-sig", MessageRoutes::userSig);
        server.route("POST", "user/push-id", call -> pushId(store, call));
        server.route("POST", "market/clue/index/wx-id-clue-list", call -> wxIdClues(store, call));
    }

    private static List<JsonObject> messages(Store store, Call call, int type) {
        List<JsonObject> found = store.where("messages", m -> m.get("_advisor").getAsInt() == call.uid()
                && m.get("msgType").getAsInt() == type);
        found.sort(Comparator.comparing((JsonObject m) -> m.get("createDate").getAsString()).reversed());
        return found;
    }

    private static int unread(Store store, Call call, int type) {
        for (JsonObject m : messages(store, call, type)) {
            if (m.get("isRead").getAsInt() == 0) {
                return 1;
            }
        }
        return 0;
    }

    /** Per kind 1 while any of the user's messages of that kind is unread. */
    static JsonObject index(Store store, Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("task_status", unread(store, call, 1));
        data.addProperty("inquiry_status", unread(store, call, 2));
        data.addProperty("drive_status", unread(store, call, 3));
        data.addProperty("active_status", unread(store, call, 4));
        data.addProperty("promote_task_status", unread(store, call, 5));
        data.addProperty("business_review_status", unread(store, call, 27));
        data.addProperty("business_reply_status", unread(store, call, 28));
        data.addProperty("business_order_cancel", unread(store, call, 30));
        for (JsonObject m : messages(store, call, 5)) {
            if (m.get("isRead").getAsInt() == 0) {
                data.addProperty("task_describe", m.getAsJsonObject("content").get("taskTitle").getAsString());
                break;
            }
        }
        return data;
    }

    /** One page of the user's messages of a kind, newest first; the page answered is then read. */
    static JsonObject list(Store store, Call call) {
        JsonObject page = Store.page(messages(store, call, call.intParam("type", 0)), call);
        JsonArray answered = new JsonArray();
        for (JsonElement item : page.getAsJsonArray("list")) {
            answered.add(item.deepCopy());
            item.getAsJsonObject().addProperty("isRead", 1);
        }
        page.add("list", answered);
        return page;
    }

    static JsonObject userSig(Call call) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("sig", "sig-" + call.user.getAsJsonObject("userInfo").get("im_au_id").getAsString() + "-" + now);
        data.addProperty("expire_time", 86400);
        data.addProperty("init_time", now);
        return data;
    }

    /** Keeps one client id per device (uuid), for the user who sent it. */
    static JsonArray pushId(Store store, Call call) {
        JsonObject record = store.find("push_ids", p -> p.get("uuid").getAsString().equals(call.param("uuid", "")));
        if (record == null) {
            record = new JsonObject();
            record.addProperty("uuid", call.param("uuid", ""));
            store.insert("push_ids", record);
        }
        record.addProperty("clientId", call.param("clientId", ""));
        record.addProperty("_user", call.uid());
        return new JsonArray();
    }

    /** The user's store's marketing clues whose chat user id is one of the wxId[n] fields. */
    static JsonObject wxIdClues(Store store, Call call) {
        Set<String> ids = new HashSet<>();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (param.getKey().startsWith("wxId[")) {
                ids.add(param.getValue());
            }
        }
        int area = call.store();
        List<JsonObject> clues = store.where("market_clues", c -> c.has("im_user_id")
                && ids.contains(c.get("im_user_id").getAsString()) && c.get("_store").getAsInt() == area);
        JsonArray list = new JsonArray();
        for (JsonObject clue : clues) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "nickname", "tel", "avatar", "im_user_id", "fans_id", "fans_role_text"}) {
                if (clue.has(key)) {
                    item.add(key, clue.get(key));
                }
            }
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }
}
