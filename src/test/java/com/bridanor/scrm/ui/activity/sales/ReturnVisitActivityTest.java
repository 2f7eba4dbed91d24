package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Job 12: return visits after delivery, their history and calendar. */
public class ReturnVisitActivityTest extends SalesAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows"};
    }

    @Test
    public void dueVisitIsFilledInAndShowsInTheHistoryAndCalendar() {
        JsonObject task = record("revisits", 9001);
        task.addProperty("revisit_date", today());
        task.addProperty("_date", today());
        Activity main = login("13800000001", "sales123");
        tap(row(main.findViewById(R.id.rv_toDo), "客户回访"));
        ReturnVisitActivity visits = (ReturnVisitActivity) next(main);
        waitFor(() -> shows(visits, "赵强"));
        assertTrue(shows(visits, "交车回访"));

        tap(row(visits, "赵强").findViewById(R.id.tvRight));
        Intent started = shadowOf(visits).peekNextStartedActivity();
        AddReturnVisitActivity add = (AddReturnVisitActivity) next(visits);
        assertTrue(shows(add, "交车回访"));
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        ((TextView) add.findViewById(R.id.etRemark)).setText("车辆使用顺利，推荐了朋友");
        // One visit is done, so the second entry of the frequency (30 days) bounds the next date.
        tap(add.findViewById(R.id.tvNextFollowDate));
        LocalDate next = LocalDate.now().plusDays(20);
        pickDate(add, next);
        assertEquals(next.toString(), value(add, R.id.tvNextFollowDate));
        tap(titleRight(add));
        waitClosed(add);
        finishInto(add, visits, started);

        assertEquals("车辆使用顺利，推荐了朋友", task.getAsJsonObject("follow").get("content").getAsString());
        assertTrue(server.store.where("revisits", r -> next.toString().equals(r.get("revisit_date").getAsString())
                && r.get("follow").isJsonNull()).size() == 1);
        waitFor(() -> !shows(visits, "赵强"));

        tap(titleRight(visits));
        ReturnVisitHistoryActivity history = (ReturnVisitHistoryActivity) next(visits);
        waitShows(history, "车辆使用顺利，推荐了朋友");
        assertTrue(shows(history, "回访1次"));
        tap(text(history, "月度回访"));
        waitFor(() -> shows(todayCell(history.findViewById(R.id.viewPager)), "1"));
        tap(todayCell(history.findViewById(R.id.viewPager)));
        ReturnVisitSomeDayActivity day = (ReturnVisitSomeDayActivity) next(history);
        waitFor(() -> shows(day, "赵强"));
        assertTrue(shows(day, "车辆使用顺利，推荐了朋友"));
    }

    @Test
    public void managerDrillDownListsOneAdvisorsOverdueVisits() {
        login("13800000002", "manager123");
        Intent due = new Intent(RuntimeEnvironment.getApplication(), ReturnVisitManagerActivity.class)
                .putExtra("jump_type", 0).putExtra("user_id", 1).putExtra("title", "逾期交车回访");
        ReturnVisitManagerActivity manager = start(ReturnVisitManagerActivity.class, due);
        waitFor(() -> shows(manager, "赵强"));
        // The manager sees the list without the advisor's buttons.
        assertFalse(shows(manager, "填写回访"));
    }
}
