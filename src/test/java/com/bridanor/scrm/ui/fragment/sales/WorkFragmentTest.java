package com.bridanor.scrm.ui.fragment.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.LeadsAppTest;
import com.bridanor.scrm.ui.activity.sales.ManagerScreens;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** The Work tab's figures, to-do cards and task board, computed from the stored records. */
public class WorkFragmentTest extends LeadsAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "work"};
    }

    /** The number shown above a name in the work-done grid. */
    private static String figure(Activity main, String name) {
        List<String> texts = texts(main.findViewById(R.id.rv_statistics));
        return texts.get(texts.indexOf(name) - 1);
    }

    private static List<String> card(Activity main, int grid, int position) {
        RecyclerView list = main.findViewById(grid);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void advisorSeesTodayAndMonthFiguresAndOpensTheLeadCard() {
        LocalDate today = LocalDate.now();
        LocalDate earlierThisMonth = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        add("follows", today, "customer_id", 7001);
        add("follows", earlierThisMonth, "customer_id", 7001);
        // A lead's trail entry (标记非意向 and the like) is no customer follow-up.
        add("follows", today, "is_system", 1);
        add("flows", today, "status", 0);
        add("orders", earlierThisMonth, "status", 0);

        Activity main = login("13800000001", "sales123");
        waitFor(() -> "1".equals(figure(main, "潜客跟进")));
        assertEquals("完成工作量", ((android.widget.TextView) main.findViewById(R.id.tvStatisticsTitle)).getText().toString());
        assertEquals("1", figure(main, "接待客户"));
        assertEquals("0", figure(main, "订单新增"));
        assertEquals(View.GONE, main.findViewById(R.id.rv_task).getVisibility());
        // The list behind the figure leaves the trail entry out as well.
        tap(row(laidOut(main.findViewById(R.id.rv_statistics)), "潜客跟进"));
        Activity follows = next(main);
        waitFor(() -> ManagerScreens.pages(follows).get(0).getView() != null);
        RecyclerView day = ManagerScreens.pages(follows).get(0).getView().findViewById(R.id.recycler_view);
        waitFor(() -> day.getAdapter().getItemCount() > 0);
        assertEquals(1, day.getAdapter().getItemCount());

        // Leads: 5 pending (2 new, 3 repeat); flows and orders waiting.
        waitFor(() -> card(main, R.id.rv_toDo, 0).contains("5"));
        assertTrue(card(main, R.id.rv_toDo, 0).containsAll(java.util.Arrays.asList("线索处理", "新线索", "2", "重复线索", "3")));
        assertTrue(card(main, R.id.rv_toDo, 1).containsAll(java.util.Arrays.asList("展厅客流", "1")));

        main.findViewById(R.id.tv_current_month).performClick();
        waitFor(() -> "2".equals(figure(main, "潜客跟进")));
        assertEquals("1", figure(main, "订单新增"));

        clickRow(main.findViewById(R.id.rv_toDo), 0);
        assertEquals(PendingClueActivity.class, next(main).getClass());
    }

    @Test
    public void managerSeesTodaysTaskBoardAndOpensItsDrillDown() {
        // Today a lead of another day was handled and a new one came in; an old lead still waits.
        server.store.byId("clues", 7004).addProperty("handle_at", System.currentTimeMillis() / 1000);
        server.store.byId("clues", 7001).addProperty("_date", LocalDate.now().toString());
        Activity main = login("13800000002", "manager123");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_task)).getAdapter().getItemCount() == 9
                && card(main, R.id.rv_task, 0).contains("2"));
        assertEquals("销售战报", ((android.widget.TextView) main.findViewById(R.id.tvStatisticsTitle)).getText().toString());
        assertEquals(java.util.Arrays.asList("线索处理量", "1", "/", "2"), card(main, R.id.rv_task, 0));

        // The card opens today's page: the same two leads, in the advisor's row.
        clickRow(main.findViewById(R.id.rv_task), 0);
        Activity throughput = next(main);
        assertEquals(20, throughput.getIntent().getIntExtra("jump_type", 0));
        RecyclerView rows = ManagerScreens.pages(throughput).get(0).getView().findViewById(R.id.recycler_view);
        waitFor(() -> texts(rows).contains("张顾问"));
        View advisor = row(laidOut(rows), "张顾问");
        assertEquals("1", texts(advisor.findViewById(R.id.tv_one_number)).get(0));
        assertEquals("1", texts(advisor.findViewById(R.id.tv_two_number)).get(0));
        tap(advisor.findViewById(R.id.tv_two_number));
        Activity handled = next(throughput);
        waitFor(() -> texts(handled.getWindow().getDecorView()).contains("孙先生"));
        assertTrue(!texts(handled.getWindow().getDecorView()).contains("王先生"));

        // The month calendar counts the handled lead done on the day it was handled.
        tap(withText(throughput.getWindow().getDecorView(), "月度线索处理"));
        View calendar = ManagerScreens.pages(throughput).get(1).getView();
        waitFor(() -> texts(calendar).contains("线索处理1次"));
        assertTrue(texts(calendar).contains("1/2"));
    }
}
