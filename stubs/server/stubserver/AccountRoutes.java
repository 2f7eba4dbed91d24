package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

/** Login and the account's own calls. */
class AccountRoutes {

    static void register(StubServer server) {
        Store store = server.store;
        server.openRoute("POST", "user/login", call -> login(store, call));
        server.openRoute("POST", "user/change-password", call -> changePassword(store, call));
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
}
