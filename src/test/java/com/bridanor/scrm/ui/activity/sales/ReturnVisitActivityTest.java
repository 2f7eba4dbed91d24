/*
 * Tests the return visit screens: filling in a due visit, finding it in the history and month
 * calendar, the manager's drill-down, and a visit started from customer details. The tests adjust
 * revisit records in the store before login, so the app loads them as due or planned. They then
 * check the stored follow content and the next revisit record that saving creates.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Return visits after delivery, their history and calendar. */
public class ReturnVisitActivityTest extends FollowUpAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows"};
    }

    @Test
    public void dueVisitIsFilledInAndShowsInTheHistoryAndCalendar() {
        // Setting both dates of task 9001 to today makes it due, so it appears on the to-do card
        // and in the visits list.
        JsonObject task = record("revisits", 9001);
        task.addProperty("revisit_date", today());
        task.addProperty("_date", today());
        Activity main = login("13800000001", "sales123");
        tap(row(main.findViewById(R.id.rv_toDo), "客户回访"));
        ReturnVisitActivity visits = (ReturnVisitActivity) next(main);
        waitFor(() -> shows(visits, "赵强"));
        assertTrue(shows(visits, "交车回访"));

        tap(row(visits, "赵强").findViewById(R.id.tvRight));
        AddReturnVisitActivity add = (AddReturnVisitActivity) next(visits);
        assertTrue(shows(add, "交车回访"));
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        ((TextView) add.findViewById(R.id.etRemark)).setText("车辆使用顺利，推荐了朋友");
        // One visit is done, so the second entry of the frequency (30 days) bounds the next date.
        tap(add.findViewById(R.id.tvNextFollowDate));
        // Twenty days ahead lies inside that bound, so the picker accepts it and the field shows
        // the ISO date.
        LocalDate next = LocalDate.now().plusDays(20);
        pickDate(add, next);
        assertEquals(next.toString(), value(add, R.id.tvNextFollowDate));
        tap(titleRight(add));
        waitClosed(add);
        // The visits list reloads only after the add screen's result is handed back, which is why
        // the due row disappears afterwards.
        returnResult(visits, add);

        assertEquals("车辆使用顺利，推荐了朋友", task.getAsJsonObject("follow").get("content").getAsString());
        // Saving files exactly one new revisit on the chosen date, with no follow attached yet.
        assertTrue(server.store.where("revisits", r -> next.toString().equals(r.get("revisit_date").getAsString())
                && r.get("follow").isJsonNull()).size() == 1);
        waitFor(() -> !shows(visits, "赵强"));

        tap(titleRight(visits));
        ReturnVisitHistoryActivity history = (ReturnVisitHistoryActivity) next(visits);
        waitShows(history, "车辆使用顺利，推荐了朋友");
        // The history counts one visit; the month tab then marks today's cell with 1, and opening
        // that day lists the visit with its remark.
        assertTrue(shows(history, "回访1次"));
        tap(history.getWindow().getDecorView(), "月度回访");
        waitFor(() -> shows(todayCell(history.findViewById(R.id.viewPager)), "1"));
        tap(todayCell(history.findViewById(R.id.viewPager)));
        ReturnVisitSomeDayActivity day = (ReturnVisitSomeDayActivity) next(history);
        waitFor(() -> shows(day, "赵强"));
        assertTrue(shows(day, "车辆使用顺利，推荐了朋友"));
    }

    @Test
    public void managerDrillDownListsOneAdvisorsOverdueVisits() {
        login("13800000002", "manager123");
        // jump_type 0 together with user_id 1 selects one advisor's overdue visits, shown under
        // the given title.
        Intent due = new Intent(RuntimeEnvironment.getApplication(), ReturnVisitManagerActivity.class)
                .putExtra("jump_type", 0).putExtra("user_id", 1).putExtra("title", "逾期交车回访");
        ReturnVisitManagerActivity manager = start(ReturnVisitManagerActivity.class, due);
        waitFor(() -> shows(manager, "赵强"));
        // The manager sees the list without the advisor's buttons.
        assertFalse(shows(manager, "填写回访"));
    }

    @Test
    public void visitFromCustomerDetailsRefusesADayThatHasAVisitAndFilesADoneVisit() {
        // The existing task is moved ten days ahead, so that date already has a visit when it is
        // picked as the next date below.
        LocalDate planned = LocalDate.now().plusDays(10);
        JsonObject task = record("revisits", 9001);
        task.addProperty("revisit_date", planned.toString());
        task.addProperty("_date", planned.toString());
        login("13800000001", "sales123");
        FollowJumpEntity jump = new FollowJumpEntity();
        jump.setCustomer_id(9003);
        jump.setName("赵强");
        jump.setPhone("13911110003");
        jump.setLevel(7);
        jump.setLevel_title("O");
        // As CustomerDetailsActivity's "填写回访" opens it for an O-level customer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReturnVisitActivity.class)
                .putExtra("type", 2).putExtra("id", 0).putExtra("customer_id", 9003)
                .putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jump));
        AddReturnVisitActivity add = start(AddReturnVisitActivity.class, intent);
        assertTrue(shows(add, "顾问回访"));
        // Saving is checked field by field on the client, first without a visit type and then
        // without a remark, each refused with a toast and no wait.
        tap(titleRight(add));
        assertEquals("请选择本次回访方式", toast());
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        tap(titleRight(add));
        assertEquals("请输备注", toast());
        ((TextView) add.findViewById(R.id.etRemark)).setText("询问保养预约");
        tap(add.findViewById(R.id.tvNextFollowDate));
        pickDate(add, planned);
        tap(titleRight(add));
        // The clash with the planned task is reported by the server, so it is waited for, and the
        // store still holds only its 2 revisits.
        waitFor(() -> "您所选的日期已有回访任务，请将下次回访时间设置成其他日期".equals(toast()));
        assertEquals(2, records("revisits").size());

        tap(add.findViewById(R.id.tvNextFollowDate));
        // One day past the planned task there is no visit yet, so this date is accepted.
        pickDate(add, planned.plusDays(1));
        tap(titleRight(add));
        waitClosed(add);
        // Task 9001 stays due; a done adviser visit and the next one are filed.
        assertTrue(task.get("follow").isJsonNull());
        // The done visit is appended third, at index 2, with its type and remark, and the next
        // planned visit follows at index 3.
        JsonObject done = records("revisits").get(2);
        assertEquals("顾问回访", done.get("type_title").getAsString());
        assertEquals("询问保养预约", done.getAsJsonObject("follow").get("content").getAsString());
        assertEquals(planned.plusDays(1).toString(), records("revisits").get(3).get("revisit_date").getAsString());
    }
}
