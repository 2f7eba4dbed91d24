/*
 * Checks the main screen after login: the tabs and pages each role gets from its menu keys, the
 * update check made at start, the binding flag it saves, push payloads passed in the start intent,
 * and statistics events sent on the bus. Tests edit records in the server store, such as the
 * release row or a user's menu flags, before logging in or starting main again, so the next start
 * reads the change. Pages are compared as fragment classes in tab order. The update offer is found
 * as the dialog fragment tagged updateApp.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.AccountTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.entity.common.EventStatisticsEntity;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;
import com.bridanor.scrm.ui.fragment.common.MessageFragment;
import com.bridanor.scrm.ui.fragment.common.MineFragment;
import com.bridanor.scrm.ui.fragment.common.PromoteIndexFragment;
import com.bridanor.scrm.ui.fragment.common.WebViewFragment;
import com.bridanor.scrm.ui.fragment.sales.CustomerFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowFragment;
import com.bridanor.scrm.ui.fragment.sales.WorkFragment;
import com.bridanor.scrm.utils.StatisticsUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The main screen's tabs, the checks it makes at start, and push payloads routed from it. */
public class MainActivityTest extends AccountTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "accounts"};
    }

    @Test
    public void salesAdvisorGetsTheSalesTabsAndIsOfferedTheNewerRelease() {
        // Raising the release row to 1.1.0 puts it above the installed version, so the start check
        // offers it.
        server.store.byId("app_versions", 6001).addProperty("version", "1.1.0");
        Activity main = login("13800000001", "sales123");
        // The dialog and the saved binding flag both come from the start-up checks, so the test
        // waits for both before asserting anything.
        waitFor(() -> dialogFragment(main, "updateApp") != null && SPUtils.get(main, "isBindingOpen", null) != null);

        assertEquals(Arrays.asList("工作台", "推广", "客户", "消息", "我的"), tabs(main));
        assertEquals(Arrays.asList(WorkFragment.class, PromoteIndexFragment.class, CustomerFragment.class,
                MessageFragment.class, MineFragment.class), pages(main));
        // Switching to the customer page leaves the update dialog open, and its texts are read
        // afterwards.
        main.findViewById(R.id.llCustomer).performClick();
        assertEquals(CustomerFragment.class, currentPage(main));
        assertTrue(texts(dialogView(dialogFragment(main, "updateApp"))).containsAll(Arrays.asList("1.1.0", "1.修复已知问题", "立即更新")));
        // Store 1 has no WeChat binding.
        assertEquals(false, SPUtils.get(main, "isBindingOpen", null));
    }

    /** A page whose menu key is unchecked is left out and the pages after it move up. */
    @Test
    public void tabsFollowTheRoleAndItsMenuKeys() {
        Activity reception = login("13800000003", "front123");
        assertEquals(Arrays.asList("客流", "推广", "消息", "我的"), tabs(reception));
        assertEquals(Arrays.asList(FlowFragment.class, PromoteIndexFragment.class, MessageFragment.class, MineFragment.class), pages(reception));

        Activity admin = login("13800000004", "admin123");
        assertEquals(Arrays.asList("工作台", "推广", "消息", "我的"), tabs(admin));
        assertEquals(Arrays.asList(WorkFragment.class, PromoteIndexFragment.class, MessageFragment.class, MineFragment.class), pages(admin));

        // Setting checked to 0 on the workbench menu of the sales user's stored JSON drops that
        // tab from the next login.
        for (JsonElement menu : server.store.byId("users", 1).getAsJsonObject("userInfo").getAsJsonArray("app_menus")) {
            if ("app:workbench".equals(((JsonObject) menu).get("permission_key").getAsString())) {
                ((JsonObject) menu).addProperty("checked", 0);
            }
        }
        Activity sales = login("13800000001", "sales123");
        assertEquals(Arrays.asList("推广", "客户", "消息", "我的"), tabs(sales));
        // With the workbench gone the customer tab moves from index 2 to index 1, yet clicking its
        // view must still show the customer page.
        idle(1);
        sales.findViewById(R.id.llCustomer).performClick();
        assertEquals(CustomerFragment.class, currentPage(sales));

        // The group account logs in from the group tab, and main is taken from what the login
        // screen opened. Its second page is a web page under the statistics tab.
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.layoutVender).performClick();
        ((TextView) login.findViewById(R.id.et_login_mobile)).setText("13900000005");
        ((TextView) login.findViewById(R.id.et_login__password)).setText("group123");
        login.findViewById(R.id.btn_login).performClick();
        Activity group = opened(login);
        assertEquals(Arrays.asList("推广", "统计", "消息", "我的"), tabs(group));
        assertEquals(Arrays.asList(PromoteIndexFragment.class, WebViewFragment.class, MessageFragment.class, MineFragment.class), pages(group));
    }

    /** The automatic check shows a release once (it remembers the version), a forced one every time. */
    @Test
    public void updateCheckAtStartOffersEachReleaseOnceUnlessForced() {
        // With the release row untouched nothing is offered. The wait for the binding flag, plus
        // two more seconds, lets the start checks run before the absence is asserted.
        Activity main = login("13800000001", "sales123");
        waitFor(() -> SPUtils.get(main, "isBindingOpen", null) != null);
        idle(2);
        assertNull("the installed version is the newest", dialogFragment(main, "updateApp"));

        server.store.byId("app_versions", 6001).addProperty("version", "1.1.0");
        // The first start after the raise offers 1.1.0 and remembers it, so the second start
        // offers nothing.
        MainActivity first = start(MainActivity.class);
        waitFor(() -> dialogFragment(first, "updateApp") != null);
        MainActivity second = start(MainActivity.class);
        idle(2);
        assertNull(dialogFragment(second, "updateApp"));

        // Marking the release as forced brings the dialog back despite the remembered version, and
        // drops the option to postpone.
        server.store.byId("app_versions", 6001).addProperty("isForce", 1);
        MainActivity forced = start(MainActivity.class);
        waitFor(() -> dialogFragment(forced, "updateApp") != null);
        Dialog dialog = dialogFragment(forced, "updateApp");
        assertFalse(texts(dialogView(dialog)).contains("以后再说"));
        assertTrue(texts(dialogView(dialog)).contains("立即更新"));
    }

    @Test
    public void pushPayloadOpensItsScreen() {
        login("13800000001", "sales123");
        // messageType 10 opens the pending clue list with vp_type 0. The default of -1 would show
        // if the extra were missing.
        MainActivity newClue = start(MainActivity.class, push("{\"messageType\":\"10\",\"title\":\"新线索提醒\"}"));
        Intent opened = shadowOf(newClue).getNextStartedActivity();
        assertEquals(PendingClueActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("vp_type", -1));

        // messageType 17 starts no screen and switches main to the customer page instead.
        MainActivity followUp = start(MainActivity.class, push("{\"messageType\":\"17\"}"));
        assertNull(shadowOf(followUp).getNextStartedActivity());
        assertEquals(CustomerFragment.class, currentPage(followUp));
    }

    /**
     * Builds the intent main receives from a notification: the flag as the string "1" and the
     * payload as raw JSON.
     */
    private static Intent push(String json) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isFromNotification", "1").putExtra("json", json);
    }

    @Test
    public void statisticsEventOnTheBusIsSaved() {
        login("13800000001", "sales123");
        // The event goes out on the app bus with event id 3, keyed by its name, and main handles
        // it.
        RxBus.get().send(RxBusCode.EVENT_STATISTICS, new EventStatisticsEntity("", "分享名片", 3, 0));
        // The wait rejects both a missing key and the string "null", so it ends only once a real
        // uuid is held.
        waitFor(() -> StatisticsUtils.onlyUUIDList.containsKey("分享名片")
                && !"null".equals(StatisticsUtils.onlyUUIDList.get("分享名片")));
        // The first stored event is taken as the one just sent. Its only_uuid must match the uuid
        // kept locally under the event's name.
        JsonObject event = server.store.all("events").get(0).getAsJsonObject();
        assertEquals("3", event.get("event_id").getAsString());
        assertEquals(event.get("only_uuid").getAsString(), StatisticsUtils.onlyUUIDList.get("分享名片"));
    }
}
