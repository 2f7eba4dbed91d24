/*
 * Covers the manager's backlog screens with the accounts and manager data sets. Work-tab to-do
 * cards open the pending defeats and appeals, decisions are taken on the customer details screen,
 * and the server's records are then checked. openToDo waits for the four cards to load their
 * counts, then opens one and waits for its list to reach the expected row count. openFirstRow
 * opens the first row's customer and waits for its decision button. The backlog helper starts the
 * screen directly by jump_type to check which list fragment and title each type uses.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.bridanor.scrm.ui.fragment.sales.AddOrderListFragment;
import com.bridanor.scrm.ui.fragment.sales.ClientAppealFragment;
import com.bridanor.scrm.ui.fragment.sales.CommentFollowFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatCheckFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatListFragment;
import com.bridanor.scrm.ui.fragment.sales.DemotionPredictionFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowIsCompleteFragment;
import com.bridanor.scrm.ui.fragment.sales.HandCatListFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanFragment;
import com.bridanor.scrm.ui.fragment.sales.NewArchiveListFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveFragment;

import java.time.LocalDate;

/** The manager reviews defeat applications and appeals from the Work tab's to-do cards. */
public class ManagerBacklogActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "manager"};
    }

    /** Opens the to-do card at the position and waits for its list to show the rows. */
    private Activity openToDo(Activity main, int card, int rows) {
        RecyclerView toDo = ManagerScreens.shown(main, R.id.rv_toDo);
        // The cards are ready only when there are four of them and none shows a count of "0".
        waitFor(() -> toDo.getAdapter().getItemCount() == 4 && !texts(toDo).contains("0"));
        tap(row(toDo, card));
        Activity backlog = next(main);
        // The list view may not be there at first, so it is awaited before it is read.
        waitFor(() -> ManagerScreens.shown(backlog, R.id.recycler_view) != null);
        RecyclerView list = ManagerScreens.shown(backlog, R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return backlog;
    }

    /** Taps the first row and waits for the customer's bottom button with the text. */
    private Activity openFirstRow(Activity backlog, String button) {
        tap(row(ManagerScreens.shown(backlog, R.id.recycler_view), 0));
        Activity details = next(backlog);
        View decor = details.getWindow().getDecorView();
        waitFor(() -> withText(decor, button) != null);
        return details;
    }

    @Test
    public void agreeingToADefeatFromTheToDoCardTakesItOffTheList() {
        Activity main = login("13800000002", "manager123");
        Activity backlog = openToDo(main, 0, 2);
        // The title bar's text is split on "|" and only the part before it is compared.
        assertEquals("待审核战败", ManagerScreens.text(backlog, R.id.titleBar).split("\\|")[0]);
        assertTrue(texts(backlog.getWindow().getDecorView()).contains("已购本店其他车型"));

        Activity details = openFirstRow(backlog, "同意战败");
        withText(details.getWindow().getDecorView(), "同意战败").performClick();
        tapDialog("确定");
        waitFor(() -> server.store.byId("defeats", 12002).get("status").getAsInt() == 1);
        // Along with status 1, the defeat records the deciding account's id, 2.
        assertEquals(2, server.store.byId("defeats", 12002).get("handle_advisor_id").getAsInt());

        // The pending list and the to-do count now leave it out.
        Activity again = openToDo(login("13800000002", "manager123"), 0, 1);
        assertTrue(texts(again.getWindow().getDecorView()).contains("周明"));
    }

    @Test
    public void rejectingAnAppealKeepsTheAdvisor() {
        Activity backlog = openToDo(login("13800000002", "manager123"), 1, 1);
        assertTrue(texts(backlog.getWindow().getDecorView()).contains("钱新人"));

        Activity details = openFirstRow(backlog, "驳回申诉");
        withText(details.getWindow().getDecorView(), "驳回申诉").performClick();
        tapDialog("确定");
        waitFor(() -> server.store.byId("appeals", 12001).get("status").getAsInt() == 2);
        // A rejected appeal gets status 2, and the customer stays with advisor 1.
        assertEquals(1, server.store.byId("customers", 12004).get("advisor_id").getAsInt());
    }

    private static Activity backlog(int jumpType, String title) {
        // Every direct start uses type 1 and status 1. Only jump_type and the optional title vary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerBacklogActivity.class)
                .putExtra("jump_type", jumpType).putExtra("type", 1).putExtra("status", 1);
        if (title != null) {
            intent.putExtra("title", title);
        }
        return start(ManagerBacklogActivity.class, intent);
    }

    @Test
    public void eachJumpTypeShowsItsListUnderItsTitle() {
        // Each row pairs a jump_type with the fragment class of the first page and a title text.
        // Types 7 and 8 share the new-order title.
        Object[][] expected = {{5, NewArchiveListFragment.class, "建档客户"}, {6, DefeatListFragment.class, "战败客户"},
                {7, AddOrderListFragment.class, "新车订单"}, {8, HandCatListFragment.class, "新车订单"},
                {10, TestDriveFragment.class, "试乘试驾"}, {11, InvitePlanFragment.class, "邀约计划"},
                {12, FlowIsCompleteFragment.class, "展厅客流"}, {16, DefeatCheckFragment.class, "待审核战败"},
                {17, ClientAppealFragment.class, "待审核撞卡"}, {18, CommentFollowFragment.class, "待点评跟进"},
                {19, DemotionPredictionFragment.class, "待干预降级"}};
        login("13800000002", "manager123");
        for (Object[] row : expected) {
            Activity backlog = backlog((Integer) row[0], null);
            // Only the first page's class is compared, then the title bar's texts.
            assertEquals(row[1], ManagerScreens.pages(backlog).get(0).getClass());
            assertTrue("jump_type " + row[0], texts(backlog.findViewById(R.id.titleBar)).contains(row[2]));
        }
        // A title extra replaces the type's title.
        assertTrue(texts(backlog(7, "【张顾问】新车订单").findViewById(R.id.titleBar)).contains("【张顾问】新车订单"));
    }

    @Test
    public void defeatedCustomersOfTheMonthLeaveOutRejectedApplications() {
        // Both defeats are dated today so they fall in this month. Of the two, the list shows only
        // one row.
        server.store.byId("defeats", 12001).addProperty("_date", LocalDate.now().toString());
        server.store.byId("defeats", 12005).addProperty("_date", LocalDate.now().toString());
        login("13800000002", "manager123");
        Activity backlog = backlog(6, null);
        waitFor(() -> ManagerScreens.shown(backlog, R.id.recycler_view) != null);
        RecyclerView list = ManagerScreens.shown(backlog, R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("周明"));
    }
}
