/*
 * Covers the follow-up to-do list and the history built on it, moving seeded dates to today. The
 * advisor path goes from the work tab to the due list, then the history, its month calendar and
 * one day's list. The manager path opens one advisor's due list and day list directly, with an
 * intent carrying a date and user id.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bridanor.scrm.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The follow-up to-do list, the follow-up history and its calendar. */
public class AwaitFollowActivityTest extends FollowUpAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows", "customers"};
    }

    @Test
    public void toDoCardListsDueCustomersAndHistoryCalendarOpensTheDay() {
        // Moving one customer's next date and one follow-up's date to today gives the due tab and
        // the calendar one entry each.
        record("customers", 9001).addProperty("next_follow_date", today());
        record("follows", 9002).addProperty("_date", today());
        // A lead's trail entry of today (as WorkRoutes.trail writes it) is no follow-up of the history.
        server.store.insert("follows", JsonParser.parseString("{\"is_system\": 1, \"created_at\": " + System.currentTimeMillis() / 1000
                + ", \"_store\": 1, \"_advisor\": 1, \"_date\": \"" + today() + "\"}").getAsJsonObject());
        Activity main = login("13800000001", "sales123");
        tap(row(main.findViewById(R.id.rv_toDo), "潜客跟进"));
        AwaitFollowActivity await = (AwaitFollowActivity) next(main);

        // Badges: overdue (9002 and 9004 are past due), today 1; today's tab lists 王晓明.
        waitFor(() -> shows(await, "王晓明"));
        // The tab indicator shows the overdue label with its count of 2 and today's count of 1.
        assertTrue(texts(await.findViewById(R.id.magic_indicator)).containsAll(Arrays.asList("逾期", "2", "1")));

        tap(titleRight(await));
        FollowHistoryActivity history = (FollowHistoryActivity) next(await);
        waitFor(() -> shows(history, "李娜"));
        assertTrue(shows(history, "跟进1次"));

        // The month tab counts today's follow-up in its cell; the cell opens that day's list.
        tap(history.getWindow().getDecorView(), "月度跟进");
        // The count of 1 appears in today's cell only once the month's data has arrived.
        waitFor(() -> shows(todayCell(history.findViewById(R.id.viewPager)), "1"));
        tap(todayCell(history.findViewById(R.id.viewPager)));
        FollowSomeDayActivity day = (FollowSomeDayActivity) next(history);
        waitFor(() -> shows(day, "李娜"));
        assertTrue(shows(day, "共1条数据"));
        assertTrue(shows(day, "已跟进任务"));
        assertTrue(shows(day, "微信发送了报价单"));
    }

    @Test
    public void managerDrillDownListsOneAdvisorsDueAndDoneFollowUps() {
        record("customers", 9001).addProperty("next_follow_date", today());
        record("follows", 9002).addProperty("_date", today());
        login("13800000002", "manager123");
        Intent due = new Intent(RuntimeEnvironment.getApplication(), AwaitFollowManagerActivity.class)
                .putExtra("jump_type", 1).putExtra("date", todayUnpadded()).putExtra("user_id", 1).putExtra("title", "待跟进任务");
        AwaitFollowManagerActivity manager = start(AwaitFollowManagerActivity.class, due);
        waitFor(() -> shows(manager, "王晓明"));
        assertTrue(shows(manager, "共1条数据"));

        Intent done = new Intent(RuntimeEnvironment.getApplication(), FollowSomeDayActivity.class)
                .putExtra("date", todayUnpadded()).putExtra("user_id", 1).putExtra("title", "已跟进任务");
        FollowSomeDayActivity day = start(FollowSomeDayActivity.class, done);
        waitFor(() -> shows(day, "李娜"));
        // The day list holds only finished follow-ups, so the customer who is still due is absent.
        assertFalse(shows(day, "王晓明"));
    }
}
