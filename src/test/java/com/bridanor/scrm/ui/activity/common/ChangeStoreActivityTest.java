/*
 * Exercises the store and role switches reached from the Mine tab and checks that each change
 * lands in three places: the server's user record, the locally held profile and the main screen
 * opened afterwards. Each test logs in, opens Mine, acts through the UI and then inspects the
 * activity that was opened. The last test covers the refusals: a store where the account is
 * disabled, an account with a single role, and a role changed on the server record.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.AccountTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

/** Switching the store and the role from the Mine tab. */
public class ChangeStoreActivityTest extends AccountTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "accounts"};
    }

    @Test
    public void switchingTheStoreReopensMainForTheNewStore() {
        Activity main = login("13800000001", "sales123");
        openMine(main);
        main.findViewById(R.id.tv_change_store).performClick();
        Activity stores = next(main);
        assertEquals(ChangeStoreActivity.class, stores.getClass());
        View list = stores.getWindow().getDecorView();
        // The list fills after the screen opens, so the row is awaited before it is tapped.
        waitFor(() -> withText(list, "星河汽车城西店") != null);
        tap(list, "星河汽车城西店");
        tap(list, "完成");
        // Everything after this is checked on the main screen started from the store list, not on
        // the old main.
        Activity again = opened(stores);

        assertEquals(MainActivity.class, again.getClass());
        // The west store has id 2, so both the server's areaId and the local area name must follow
        // the pick.
        assertEquals(2, server.store.byId("users", 1).getAsJsonObject("userInfo").get("areaId").getAsInt());
        assertEquals("星河汽车城西店", UserInfoUtils.getUseInfoEntity().getAreaName());
        // Store 2 has its WeChat binding open.
        waitFor(() -> Boolean.TRUE.equals(SPUtils.get(again, "isBindingOpen", null)));
        openMine(again);
        assertEquals("星河汽车城西店", ((TextView) again.findViewById(R.id.tvStore)).getText().toString());
    }

    @Test
    public void switchingTheRoleReopensMainInTheNewRole() {
        Activity main = login("13800000001", "sales123");
        openMine(main);
        main.findViewById(R.id.llChangeRole).performClick();
        // The role is picked in a dialog over main, so the new main is taken from what main itself
        // opened.
        tapDialog("网络销售");
        Activity again = opened(main);

        assertEquals(MainActivity.class, again.getClass());
        assertEquals("sales_dcc", server.store.byId("users", 1).getAsJsonObject("userInfo")
                .getAsJsonObject("current_role").get("role_key").getAsString());
        assertEquals("sales_dcc", UserInfoUtils.getRoleKey());
        // The network-sales role keeps the same five tabs as the sales advisor.
        assertEquals(Arrays.asList("工作台", "推广", "客户", "消息", "我的"), tabs(again));
    }

    /**
     * A store where the account is disabled can't be picked; a single role offers no switch; a role
     * changed elsewhere is taken over when Mine refreshes the profile.
     */
    @Test
    public void onlyAllowedStoresAndRolesAreOffered() {
        Activity manager = login("13800000002", "manager123");
        openMine(manager);
        // This account holds one role, so the role switch is hidden entirely.
        assertEquals(View.GONE, manager.findViewById(R.id.tvChangeRole).getVisibility());
        manager.findViewById(R.id.tv_change_store).performClick();
        Activity stores = next(manager);
        View list = stores.getWindow().getDecorView();
        waitFor(() -> withText(list, "星河汽车城西店") != null);
        tap(list, "星河汽车城西店");
        // Tapping the disabled store only shows the refusal toast, before any confirmation.
        assertEquals("账号在门店已被禁用，不可切换", toast());

        Activity sales = login("13800000001", "sales123");
        JsonObject info = server.store.byId("users", 1).getAsJsonObject("userInfo");
        // Setting current_role to a deep copy of the second role edits only the server record. The
        // copy keeps the entry in roles separate from the new current_role object.
        info.add("current_role", info.getAsJsonArray("roles").get(1).deepCopy());
        openMine(sales);
        // The restart of main is awaited first, because the toast and the new role key are checked
        // only after Mine's refresh has acted.
        waitFor(() -> shadowOf(sales).peekNextStartedActivity() != null);
        assertEquals("当前登录角色已切换", toast());
        assertEquals(MainActivity.class, next(sales).getClass());
        assertEquals("sales_dcc", UserInfoUtils.getRoleKey());
    }
}
