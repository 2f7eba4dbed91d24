/*
 * Registers the account handlers on a StubServer: login and change-password through openRoute, the
 * rest through route, each handler reading the call's parameters, headers and user record and
 * reading or changing JSON records in the server's shared Store (users, stores, shares, events,
 * links). A handler answers a JSON value or throws ApiError with a code and message. Release
 * packages and generated code images are put into the server's files, and every link it hands back
 * is built from the Host header by base, with visible dropping the underscore fields from records
 * it answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/**
 * Login and the account's own calls: profile, labels, store and role, logout, the app's update
 * record and uploads, and the share records behind the share card.
 */
class AccountRoutes {

    static void register(StubServer server) throws IOException {
        Store store = server.store;
        server.openRoute("POST", "user/login", call -> login(store, call));
        server.openRoute("POST", "user/change-password", call -> changePassword(store, call));
        server.route("GET", "user/info", call -> call.user.get("userInfo"));
        server.route("POST", "user/edit", call -> edit(store, call));
        server.route("GET", "user/tag-lib", call -> store.all("tag_lib"));
        server.route("GET", "user/areas", call -> areas(store, call));
        server.route("POST", "user/update", call -> changeStore(store, call));
        server.route("POST", "user/switch-role", AccountRoutes::switchRole);
        server.route("POST", "user/logout", call -> logout(store, call));
        server.route("POST", "group-user/logout", call -> logout(store, call));
        server.route("POST", "wechat/index/verify-binding-open", call -> bindingOpen(store, call));
        server.route("GET", "site/check-update", call -> checkUpdate(store, call));
        server.route("POST", "site/get-eos-upload-url", AccountRoutes::uploadUrl);
        server.route("POST", "buried-point/save", call -> saveEvent(store, call));
        server.route("POST", "link/index/add", call -> addLink(store, call));
        server.route("POST", "share/create", call -> createShare(store, call));
        server.route("GET", "share/mini-qrcode", call -> miniCode(server, call));
        // The release packages named by the update records are served under files/.
        for (JsonObject release : store.where("app_versions", r -> r.has("_file"))) {
            String name = release.get("_file").getAsString();
            Path file = StubServer.seedFile().resolve("files").resolve(name);
            if (Files.exists(file)) {
                server.putFile(name, Files.readAllBytes(file));
            }
        }
    }

    /** Store accounts log in with "Is-Group: 0", group accounts with "Is-Group: 1". */
    static JsonObject login(Store store, Call call) {
        boolean group = "1".equals(call.header("Is-Group"));
        JsonObject user = store.find("users", u -> u.get("username").getAsString().equals(call.param("username"))
                && u.get("group").getAsBoolean() == group);
        if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
            throw new ApiError(400, "账号或密码错误");
        }
        if (user.has("must_change_password") && user.get("must_change_password").getAsBoolean()) {
            throw new ApiError(411, "首次登录请修改密码");
        }
        JsonObject data = new JsonObject();
        String token = store.issueToken(user);
        data.addProperty("token", token);
        if (group) {
            data.addProperty("groupToken", token);
        }
        data.add("userInfo", user.get("userInfo"));
        return data;
    }

    /** Before login ("mode": "login") the account and old password identify the user. */
    static JsonObject changePassword(Store store, Call call) {
        JsonObject user = "internal".equals(call.param("mode"))
                ? store.userByToken(call.header("Authorization"))
                : store.find("users", u -> u.get("username").getAsString().equals(call.param("account")));
        if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
            throw new ApiError(400, "原密码错误");
        }
        String password = call.param("new_password", "");
        if (!password.equals(call.param("repeat_password"))) {
            throw new ApiError(400, "确认密码与新密码不一致");
        }
        user.addProperty("password", password);
        user.addProperty("must_change_password", false);
        return new JsonObject();
    }

    /** The profile form; tags[i] are ids of the tag library's labels, "-1" alone for none. */
    static JsonObject edit(Store store, Call call) {
        JsonObject info = call.user.getAsJsonObject("userInfo");
        for (String field : new String[]{"avatar", "nickname", "tel", "wxAccount", "email", "intro"}) {
            if (call.param(field) != null) {
                info.addProperty(field, call.param(field));
            }
        }
        info.addProperty("gender", call.intParam("gender", info.get("gender").getAsInt()));
        JsonArray tags = new JsonArray();
        for (int i = 0; call.param("tags[" + i + "]") != null; i++) {
            for (JsonElement group : store.all("tag_lib")) {
                for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("children")) {
                    if (tag.getAsJsonObject().get("id").getAsString().equals(call.param("tags[" + i + "]"))) {
                        tags.add(tag);
                    }
                }
            }
        }
        info.add("tags", tags);
        return new JsonObject();
    }

    /** The stores the user may work in ("_areas"), each with the account's status there. */
    static JsonObject areas(Store store, Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : call.user.getAsJsonArray("_areas")) {
            JsonObject access = element.getAsJsonObject();
            JsonObject area = store.byId("stores", access.get("area_id").getAsInt());
            JsonObject item = new JsonObject();
            item.add("id", area.get("id"));
            item.add("name", area.get("name"));
            item.add("account_status", access.get("account_status"));
            JsonObject areaInfo = new JsonObject();
            areaInfo.add("id", area.get("id"));
            areaInfo.add("name", area.get("name"));
            areaInfo.add("status", area.get("status"));
            item.add("area", areaInfo);
            list.add(item);
        }
        return Store.page(list, call);
    }

    /** Moves the user to another of its stores and answers the changed user info. */
    static JsonElement changeStore(Store store, Call call) {
        int areaId = call.intParam("area_id", 0);
        JsonObject access = null;
        for (JsonElement element : call.user.getAsJsonArray("_areas")) {
            if (element.getAsJsonObject().get("area_id").getAsInt() == areaId) {
                access = element.getAsJsonObject();
            }
        }
        JsonObject area = store.byId("stores", areaId);
        if (access == null || area == null) {
            throw new ApiError(400, "无权切换到该门店");
        }
        if (access.get("account_status").getAsInt() == 1) {
            throw new ApiError(400, "账号在门店已被禁用，不可切换");
        }
        if (area.get("status").getAsInt() == 1) {
            throw new ApiError(400, "门店停业状态，不可切换");
        }
        JsonObject info = call.user.getAsJsonObject("userInfo");
        info.addProperty("areaId", areaId);
        info.add("areaName", area.get("name"));
        info.add("address", area.get("address"));
        return info;
    }

    /** Makes one of the user's roles the current one and answers the changed user info. */
    static JsonElement switchRole(Call call) {
        JsonObject info = call.user.getAsJsonObject("userInfo");
        for (JsonElement element : info.getAsJsonArray("roles")) {
            JsonObject role = element.getAsJsonObject();
            if (role.get("id").getAsInt() == call.intParam("role_id", 0)) {
                info.add("current_role", role.deepCopy());
                info.add("roleId", role.get("id"));
                info.add("roleName", role.get("name"));
                return info;
            }
        }
        throw new ApiError(400, "没有该角色");
    }

    static JsonObject logout(Store store, Call call) {
        store.revokeToken(call.header("Authorization"));
        return new JsonObject();
    }

    /** data.code 0: the user's store has its WeChat binding open. */
    static JsonObject bindingOpen(Store store, Call call) {
        JsonObject area = store.byId("stores", call.store());
        boolean open = area != null && area.get("wechat_binding_open").getAsInt() == 1;
        JsonObject data = new JsonObject();
        data.addProperty("code", open ? 0 : 1);
        data.addProperty("msg", open ? "已开启微信绑定" : "未开启微信绑定");
        return data;
    }

    /** The newest release (highest number), its package served from this server's files/. */
    static JsonElement checkUpdate(Store store, Call call) {
        JsonObject release = store.where("app_versions", r -> true).stream()
                .max(Comparator.comparingInt(r -> r.get("number").getAsInt())).orElse(null);
        if (release == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject data = visible(release);
        data.addProperty("downloadLink", base(call) + "files/" + release.get("_file").getAsString());
        return data;
    }

    /** Where to PUT a file (signedUrl) and where it is served from then (host + "/" + suggest_file). */
    static JsonObject uploadUrl(Call call) {
        String host = base(call) + "files";
        String suggest = "uploads/" + call.param("file_type", "file") + "/" + call.param("file_name", UUID.randomUUID().toString());
        JsonObject headers = new JsonObject();
        headers.addProperty("x-amz-acl", "public-read");
        JsonObject data = new JsonObject();
        data.addProperty("signedUrl", host + "/" + suggest);
        data.addProperty("host", host);
        data.addProperty("suggest_file", suggest);
        data.add("signedHeaders", headers);
        return data;
    }

    /** Records an analytics event; the answer's onlyUuid ties the event's later steps together. */
    static JsonObject saveEvent(Store store, Call call) {
        JsonObject event = new JsonObject();
        call.params.forEach(event::addProperty);
        event.addProperty("only_uuid", call.param("only_uuid", UUID.randomUUID().toString()));
        event.add("_user", call.user.get("id"));
        store.insert("events", event);
        JsonObject data = new JsonObject();
        data.add("onlyUuid", event.get("only_uuid"));
        return data;
    }

    /** A tracked short link for something the user shares (relevance_type 23: the user's card). */
    static JsonObject addLink(Store store, Call call) {
        JsonObject link = new JsonObject();
        call.params.forEach(link::addProperty);
        link.add("_user", call.user.get("id"));
        store.insert("links", link);
        link.addProperty("short_link", base(call) + "s/" + link.get("id").getAsInt());
        link.addProperty("expire_time", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        return visible(link);
    }

    /** Records a share (or completes the one a mini-program code was made for) and answers its page. */
    static JsonObject createShare(Store store, Call call) {
        JsonObject share = call.param("shareId") == null ? null : store.byId("shares", call.intParam("shareId", 0));
        if (share == null) {
            share = store.insert("shares", new JsonObject());
            share.add("_user", call.user.get("id"));
        }
        share.addProperty("share_id", share.get("id").getAsString());
        share.addProperty("share_platform", call.intParam("sharePlatform", 0));
        share.addProperty("share_type", call.intParam("shareType", 0));
        share.addProperty("share_type_sub", call.intParam("shareTypeSub", 0));
        share.addProperty("share_content_type", call.intParam("shareContentType", 0));
        share.addProperty("share_content_id", call.param("shareContentId", ""));
        JsonObject params = new JsonObject();
        call.params.forEach((name, value) -> {
            if (name.startsWith("shareParams[")) {
                params.addProperty(name.substring(12, name.length() - 1), value);
            }
        });
        share.addProperty("share_params", params.toString());
        share.addProperty("taskId", call.param("taskId", ""));
        MarketingRoutes.countShare(store, call);
        share.addProperty("share_url", base(call) + "h5/share?share_id=" + share.get("id").getAsInt()
                + "&type=" + share.get("share_content_type").getAsInt() + "&id=" + share.get("share_content_id").getAsString());
        return visible(share);
    }

    /**
     * Opens a share for the sharer (the call's share_id) and makes its mini-program code image,
     * served from files/. No code generator is at hand here: the image is a stand-in pattern.
     */
    static JsonObject miniCode(StubServer server, Call call) {
        JsonObject share = new JsonObject();
        share.add("_user", call.user.get("id"));
        share.addProperty("_sharer", call.param("share_id"));
        share.addProperty("_code_type", call.intParam("type", 0));
        share.addProperty("_way", call.intParam("way", 0));
        server.store.insert("shares", share);
        int id = share.get("id").getAsInt();
        BufferedImage image = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
        int bits = (call.param("share_id", "") + "/" + id).hashCode();
        for (int i = 0; i < 21 * 21; i++) {
            image.setRGB(i % 21, i / 21, ((bits >>> (i % 32)) & 1) == 1 ? 0 : 0xffffff);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.putFile("qrcode/" + id + ".png", png.toByteArray());
        JsonObject data = new JsonObject();
        data.addProperty("share_id", String.valueOf(id));
        data.addProperty("path", base(call) + "files/qrcode/" + id + ".png");
        return data;
    }

    /** This server's own address as the app called it, e.g. "http://127.0.0.1:4321/". */
    static String base(Call call) {
        return "http://" + call.header("Host") + "/";
    }

    /** A record without its internal (underscore) fields. */
    static JsonObject visible(JsonObject record) {
        JsonObject copy = new JsonObject();
        record.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> copy.add(e.getKey(), e.getValue()));
        return copy;
    }
}
