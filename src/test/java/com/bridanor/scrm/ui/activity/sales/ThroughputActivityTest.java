/*
 * Checks the throughput statistics screen. It covers which day and month fragments each jump_type
 * shows, how the manager's and administrator's figures count records, and that tapping a figure
 * opens the matching records. Records are dated today, or the 15th of last month, in server.store
 * before a screen loads, so the day and calendar pages have something to count. A screen is
 * reached either from the main screen after login or directly through open, which puts integer
 * extras on the intent. ManagerScreens.pages gives the screen's fragments with the day page at
 * index 0 and the calendar at 1.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.fragment.sales.AddOrderDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.CalendarIndexFragment;
import com.bridanor.scrm.ui.fragment.sales.ClientAppealFragment;
import com.bridanor.scrm.ui.fragment.sales.ClueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.HandledClueFragment;
import com.bridanor.scrm.ui.fragment.sales.CommentFollowFragment;
import com.bridanor.scrm.ui.fragment.sales.DayOrMonthFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatCheckFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatListFragment;
import com.bridanor.scrm.ui.fragment.sales.DemotionPredictionFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowIsCompleteFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.FollowOverdueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.FollowThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.HandCarDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.InviteDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.NewArchiveDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitOverdueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.TestCheckDefeatFragment;
import com.bridanor.scrm.ui.fragment.sales.TestComplainFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDemotionFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.TestReviewFragment;
import com.bridanor.scrm.ui.fragment.sales.TestWaitReviewFragment;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The throughput statistics the Work tab opens, their calendars, days and drill-downs. */
public class ThroughputActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        // The manager seed holds the orders, customers, defeats and follows that these figures
        // count.
        return new String[] {"accounts", "manager"};
    }

    /**
     * Takes extras as alternating name and value pairs; each value is cast to Integer, so any
     * other type throws ClassCastException, and an odd count throws on the missing value.
     */
    private static Activity open(Class<? extends Activity> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        return start(type, intent);
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the figure of the manager's work-done grid, then the first advisor's number of the day: the list it opens. */
    private Activity drillIntoTheDay(String figure) {
        // login returns the main screen that the manager lands on.
        Activity main = login("13800000002", "manager123");
        // The statistics grid is laid out first so its cells exist; then the cell whose text
        // matches the figure is tapped.
        tap(row(laidOut(main.findViewById(R.id.rv_statistics)), figure));
        Activity throughput = next(main);
        waitFor(() -> texts(decor(throughput)).contains("张顾问"));
        // A text made of the figure's name followed by 1 must be shown, for example 订单新增1, before
        // the day's numbers are drilled into.
        assertTrue(texts(decor(throughput)).contains(figure + "1"));

        return firstFigure(throughput);
    }

    /** Taps the first row's first number of the day page: the records it opens. */
    private static Activity firstFigure(Activity throughput) {
        // The day page is page 0; its rows are per advisor, and tv_one_number is the number that
        // opens that advisor's records.
        RecyclerView day = ManagerScreens.pages(throughput).get(0).getView().findViewById(R.id.recycler_view);
        tap(row(day, 0).findViewById(R.id.tv_one_number));
        return next(throughput);
    }

    @Test
    public void orderFiguresOfTheDayDrillIntoTheAdvisorsOrders() {
        // Dating order 12001 today makes it count in today's figure.
        server.store.byId("orders", 12001).addProperty("_date", LocalDate.now().toString());
        Activity orders = drillIntoTheDay("订单新增");
        waitFor(() -> texts(decor(orders)).contains("周明"));
        assertTrue(texts(decor(orders)).contains("【张顾问】新车订单"));
        // The orders opened from the figure are shown in an order list fragment as the first page.
        assertTrue(ManagerScreens.pages(orders).get(0) instanceof com.bridanor.scrm.ui.fragment.sales.AddOrderListFragment);
    }

    @Test
    public void archiveFigureOfTheDayListsOnlyTheAdvisorsNewCustomers() {
        // Only customer 12001 is dated today, so 郑强 must not show among the day's new customers.
        server.store.byId("customers", 12001).addProperty("_date", LocalDate.now().toString());
        Activity customers = drillIntoTheDay("建档客户");
        waitFor(() -> texts(decor(customers)).contains("周明"));
        assertTrue(!texts(decor(customers)).contains("郑强"));
    }

    @Test
    public void calendarCountsTheManagersReviewsAndOpensADay() {
        // Pinned to the 15th, so the date exists in every month and its calendar cell can be found
        // by the text 15.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        server.store.byId("defeats", 12003).addProperty("handle_date", LocalDate.now().toString());
        // One defeat is reviewed today and one last month; the day list and the calendar must keep
        // the two apart.
        server.store.byId("defeats", 12005).addProperty("handle_date", lastMonth.toString());
        login("13800000002", "manager123");
        // Opens the manager's backlog for defeat reviews directly, with the jump_type, type and
        // status extras.
        Activity backlog = open(ManagerBacklogActivity.class, "jump_type", 16, "type", 1, "status", 1);
        // The tap goes to the parent of the 已审核 text, which carries the click.
        tap((View) withText(decor(backlog), "已审核").getParent());
        Activity throughput = next(backlog);
        waitFor(() -> texts(decor(throughput)).contains("郑强"));
        // 卫东 is the defeat reviewed last month, so it must not be on today's list.
        assertTrue(!texts(decor(throughput)).contains("卫东"));

        tap(withText(decor(throughput), "月度审核"));
        View calendar = ManagerScreens.pages(throughput).get(1).getView();
        waitFor(() -> texts(calendar).contains("战败审核1次"));
        ViewGroup dateBar = calendar.findViewById(R.id.layoutDateChangeView);
        // The first child of the date bar's first child steps back one month.
        tap(((ViewGroup) dateBar.getChildAt(0)).getChildAt(0));
        RecyclerView cells = first(calendar.findViewById(R.id.calendarStatisticsView), RecyclerView.class);
        // The wait needs both the label for last month and a count of 1 in a cell, so that the
        // cells belong to the new month.
        waitFor(() -> texts(dateBar).contains(lastMonth.getYear() + "年" + lastMonth.getMonthValue() + "月")
                && texts(cells).contains("1"));
        tap(row(laidOut(cells), "15"));
        Activity day = next(throughput);
        waitFor(() -> texts(decor(day)).contains("卫东"));
        // The day screen opened from the cell shows that cell's full date.
        assertTrue(texts(decor(day)).contains(lastMonth.getYear() + "年" + lastMonth.getMonthValue() + "月15日"));
    }

    @Test
    public void followUpReviewCardCountsPendingCommentsPerAdvisor() {
        Activity main = login("13800000002", "manager123");
        RecyclerView toDo = main.findViewById(R.id.rv_toDo);
        // Besides the card's title, the wait needs no text that is exactly 0, so the pending count
        // has loaded before the card is tapped.
        waitFor(() -> texts(toDo).contains("点评跟进") && !texts(toDo).contains("0"));
        tap(row(laidOut(toDo), "点评跟进"));
        Activity throughput = next(main);
        waitFor(() -> texts(decor(throughput)).contains("钱新人"));
        // The card opens the 34 layout, a single waiting-review page, listing each advisor with
        // comments pending.
        assertTrue(ManagerScreens.pages(throughput).get(0) instanceof TestWaitReviewFragment);
        assertTrue(texts(decor(throughput)).contains("张顾问"));
    }

    @Test
    public void administratorsReviewFiguresCountTheDayAndTheMonthAndOpenTheirRecords() {
        // Two defeats and two follow-ups are dated today; the figures below count them per
        // managing reviewer.
        server.store.byId("defeats", 12001).addProperty("_date", LocalDate.now().toString());
        server.store.byId("defeats", 12003).addProperty("_date", LocalDate.now().toString());
        server.store.byId("follows", 12002).addProperty("_date", LocalDate.now().toString());
        server.store.byId("follows", 12003).addProperty("_date", LocalDate.now().toString());
        // The administrator sees one row per manager instead of one per advisor.
        login("13800000004", "admin123");
        Activity throughput = open(ThroughputActivity.class, "jump_type", 30);
        // A row per manager who reviews.
        waitFor(() -> texts(decor(throughput)).contains("李经理"));

        tap(withText(decor(throughput), "月度战败审核"));
        View calendar = ManagerScreens.pages(throughput).get(1).getView();
        waitFor(() -> texts(calendar).contains("战败审核1次"));
        // The calendar shows the month's count as 1/2.
        assertTrue(texts(calendar).contains("1/2"));

        // The manager's figure opens the defeats he reviewed: 周明's, not 郑强's.
        Activity backlog = firstFigure(throughput);
        waitFor(() -> texts(decor(backlog)).contains("周明"));
        assertTrue(!texts(decor(backlog)).contains("郑强"));

        // 跟进点评: the manager's 待点评 lists the follow-ups of both advisors that await his review.
        Activity review = open(ThroughputActivity.class, "jump_type", 32);
        waitFor(() -> texts(decor(review)).contains("李经理"));
        Activity comments = firstFigure(review);
        waitFor(() -> texts(decor(comments)).contains("共2条数据"));
        assertTrue(texts(decor(comments)).containsAll(List.of("周明", "王磊")));
    }

    @Test
    public void eachJumpTypeShowsItsDayAndMonthPages() {
        // LinkedHashMap keeps the order in which the jump types are put, so they are checked in
        // that order.
        Map<Integer, List<Class<?>>> expected = new LinkedHashMap<>();
        expected.put(1, pair(HandledClueFragment.class, HandledClueFragment.class));
        expected.put(2, pair(DayOrMonthFragment.class, DayOrMonthFragment.class));
        expected.put(3, pair(InvitePlanFragment.class, InvitePlanFragment.class));
        expected.put(5, pair(NewArchiveDetailsFragment.class, NewArchiveDetailsFragment.class));
        expected.put(6, pair(DefeatDetailsFragment.class, DefeatDetailsFragment.class));
        expected.put(7, pair(AddOrderDetailsFragment.class, AddOrderDetailsFragment.class));
        expected.put(8, pair(HandCarDetailsFragment.class, HandCarDetailsFragment.class));
        expected.put(9, pair(FlowIsCompleteFragment.class, FlowIsCompleteFragment.class));
        expected.put(10, pair(TestDriveDetailsFragment.class, TestDriveDetailsFragment.class));
        expected.put(11, pair(InviteDetailsFragment.class, InviteDetailsFragment.class));
        expected.put(12, pair(FlowDetailsFragment.class, FlowDetailsFragment.class));
        expected.put(16, pair(DefeatCheckFragment.class, CalendarIndexFragment.class));
        expected.put(17, pair(ClientAppealFragment.class, CalendarIndexFragment.class));
        expected.put(18, pair(CommentFollowFragment.class, CalendarIndexFragment.class));
        expected.put(19, pair(DemotionPredictionFragment.class, CalendarIndexFragment.class));
        expected.put(20, pair(ClueThroughputFragment.class, CalendarIndexFragment.class));
        expected.put(21, pair(FollowThroughputFragment.class, CalendarIndexFragment.class));
        expected.put(22, pair(ReturnVisitThroughputFragment.class, CalendarIndexFragment.class));
        expected.put(23, pair(InvitePlanThroughputFragment.class, CalendarIndexFragment.class));
        expected.put(24, pair(FlowThroughputFragment.class, CalendarIndexFragment.class));
        expected.put(25, pair(TestDriveThroughputFragment.class, CalendarIndexFragment.class));
        // Jump types 27, 28 and 34 have one page only, with no calendar.
        expected.put(27, pair(FollowOverdueThroughputFragment.class));
        expected.put(28, pair(ReturnVisitOverdueThroughputFragment.class));
        expected.put(29, pair(TestDemotionFragment.class, CalendarIndexFragment.class));
        expected.put(30, pair(TestCheckDefeatFragment.class, CalendarIndexFragment.class));
        expected.put(31, pair(TestComplainFragment.class, CalendarIndexFragment.class));
        expected.put(32, pair(TestReviewFragment.class, CalendarIndexFragment.class));
        expected.put(34, pair(TestWaitReviewFragment.class));
        login("13800000002", "manager123");
        for (Map.Entry<Integer, List<Class<?>>> e : expected.entrySet()) {
            List<Class<?>> shown = new ArrayList<>();
            // A new screen is opened for each jump type while the manager is logged in, and its
            // pages are collected in order.
            for (Fragment page : ManagerScreens.pages(open(ThroughputActivity.class, "jump_type", e.getKey()))) {
                shown.add(page.getClass());
            }
            // The message names the jump type whose pages differ.
            assertEquals("jump_type " + e.getKey(), e.getValue(), shown);
        }
        // A single page shows a plain title instead of tabs.
        assertEquals(View.VISIBLE, open(ThroughputActivity.class, "jump_type", 27).findViewById(R.id.tvTitle).getVisibility());

        // An advisor sees the lists themselves.
        login("13800000001", "sales123");
        // For the same jump_type 6, an advisor gets the defeat list on both pages, where the
        // manager got the details fragment.
        assertEquals(pair(DefeatListFragment.class, DefeatListFragment.class),
                classes(ManagerScreens.pages(open(ThroughputActivity.class, "jump_type", 6))));
    }

    /**
     * Takes any number of classes, despite its name; the single-page jump types pass one.
     */
    private static List<Class<?>> pair(Class<?>... types) {
        return java.util.Arrays.asList(types);
    }

    /**
     * Collects the runtime classes of the fragments in page order, for comparing with the expected
     * lists.
     */
    private static List<Class<?>> classes(List<Fragment> fragments) {
        List<Class<?>> types = new ArrayList<>();
        for (Fragment f : fragments) {
            types.add(f.getClass());
        }
        return types;
    }

    @Test
    public void aFigureTappedWhileTheDayReloadsOpensNothing() {
        login("13800000002", "manager123");
        Activity throughput = open(ThroughputActivity.class, "jump_type", 24);
        View day = ManagerScreens.pages(throughput).get(0).getView();
        RecyclerView rows = day.findViewById(R.id.recycler_view);
        // The figure is taken from a loaded row before the reload starts.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View figure = row(rows, 0).findViewById(R.id.tv_one_number);
        ((SpringView) day.findViewById(R.id.spring_view)).callFresh();
        figure.performClick();
        // A click during the reload starts no screen.
        assertNull(shadowOf(throughput).getNextStartedActivity());
        // The rows come back after the reload, so the page is not left empty.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
    }
}
