package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * What the app's web pages call through the app: tracked links ("links"), share records
 * ("shares") and the group account's logout. All three belong to the account area and are
 * registered here as fallbacks only. A stored link or share keeps the form fields as sent plus
 * "_advisor" and "_store" of the user who made it.
 */
class WebRoutes {

    static void register(StubServer server) {
        Store store = server.store;
        server.fallbackRoute("POST", "link/index/add", call -> addLink(store, call));
        server.fallbackRoute("POST", "share/create", call -> createShare(store, call));
        server.fallbackRoute("POST", "group-user/logout", call -> {
            store.revokeToken(call.header("Authorization"));
            return new JsonObject();
        });
    }

    /** A tracked link to the shared content; the short link names the stored record. */
    static JsonObject addLink(Store store, Call call) {
        if (call.param("relevance_id", "").isEmpty()) {
            throw new ApiError(400, "缺少分享内容");
        }
        JsonObject link = store.insert("links", record(call));
        link.addProperty("short_link", "http://" + call.header("Host") + "/l/" + link.get("id").getAsInt());
        link.addProperty("expire_time", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        return link;
    }

    /** One share of a content: answers the share's id and the address the shared card opens. */
    static JsonObject createShare(Store store, Call call) {
        JsonObject share = store.insert("shares", record(call));
        int id = share.get("id").getAsInt();
        share.addProperty("share_id", String.valueOf(id));
        share.addProperty("share_type", call.intParam("shareType", 0));
        share.addProperty("share_content_type", call.intParam("shareContentType", 0));
        share.addProperty("share_content_id", call.param("shareContentId", ""));
        share.addProperty("share_url", "http://" + call.header("Host") + "/s/" + id
                + "?sid=" + call.user.get("id").getAsInt());
        return share;
    }

    private static JsonObject record(Call call) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            record.addProperty(param.getKey(), param.getValue());
        }
        record.addProperty("_advisor", call.user.get("id").getAsInt());
        record.addProperty("_store", call.user.getAsJsonObject("userInfo").get("areaId").getAsInt());
        return record;
    }
}
