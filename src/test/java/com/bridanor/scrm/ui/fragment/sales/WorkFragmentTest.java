package com.bridanor.scrm.ui.fragment.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.SalesAppTest;
import com.bridanor.scrm.ui.activity.sales.ManagerScreens;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;
import com.bridanor.scrm.ui.activity.sales.ThroughputActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** Job 4: the Work tab's figures, to-do cards and task board, computed from the stored records. */
public class WorkFragmentTest extends SalesAppTest {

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
    public void managerSeesTheStoreTaskBoardAndOpensItsDrillDown() {
        Activity main = login("13800000002", "manager123");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_task)).getAdapter().getItemCount() == 9
                && card(main, R.id.rv_task, 0).contains("9"));
        assertEquals("销售战报", ((android.widget.TextView) main.findViewById(R.id.tvStatisticsTitle)).getText().toString());
        // 3 of the store's 9 leads are handled.
        assertTrue(card(main, R.id.rv_task, 0).containsAll(java.util.Arrays.asList("线索处理量", "3", "9")));

        clickRow(main.findViewById(R.id.rv_task), 0);
        Intent intent = nextIntent(main);
        assertEquals(ThroughputActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(20, intent.getIntExtra("jump_type", 0));
    }
}
