/*
 * Works through the manager's downgrade-warning backlog, either from the main screen's to-do card
 * or by starting ManagerBacklogActivity directly with extras. Each action is checked in the list
 * count and in the store's downgrades, customers and level_changes records. The status values seen
 * are 2 after approving and 3 after intervening. The last test changes a warning in the store
 * after the list has loaded, so the next tap meets a warning already handled.
 */
package com.bridanor.scrm.ui.fragment.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The manager approves or intervenes in a downgrade warning and reads the level history. */
public class DemotionPredictionFragmentTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "manager"};
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void approvingAWarningFromTheToDoCardLowersTheLevelAndRecordsTheChange() {
        Activity main = login("13800000002", "manager123");
        RecyclerView toDo = main.findViewById(R.id.rv_toDo);
        // Waits until the card row reads "降级预警" and no text is "0", so the count has loaded and is
        // not zero.
        waitFor(() -> texts(toDo).contains("降级预警") && !texts(toDo).contains("0"));
        // Row 3 of the to-do grid is the downgrade-warning card.
        tap(row(toDo, 3));
        Activity backlog = next(main);
        waitFor(() -> list(backlog).getAdapter().getItemCount() == 2);
        assertTrue(texts(backlog.getWindow().getDecorView()).contains("等级变动：A → B"));

        // Approving row 1 sets warning 12001 to status 2 and lowers customer 12005 to level C. One
        // warning then remains in the list.
        tap(row(list(backlog), 1).findViewById(R.id.tvConsentDemotion));
        waitFor(() -> server.store.byId("downgrades", 12001).get("status").getAsInt() == 2);
        waitFor(() -> list(backlog).getAdapter().getItemCount() == 1);
        assertEquals("C", server.store.byId("customers", 12005).get("level_title").getAsString());

        // Row 0 is the remaining warning. Its history holds exactly one change, H → A.
        tap(row(list(backlog), 0).findViewById(R.id.tvAlterHistory));
        Activity history = next(backlog);
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("共1次变更"));
        assertTrue(texts(history.getWindow().getDecorView()).contains("等级变动：H → A"));
    }

    @Test
    public void interveningKeepsTheLevelTheManagerPicks() {
        login("13800000002", "manager123");
        // These extras start the backlog without the to-do card, and it still loads the same two
        // warnings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerBacklogActivity.class)
                .putExtra("jump_type", 19).putExtra("type", 1).putExtra("status", 1);
        Activity backlog = start(ManagerBacklogActivity.class, intent);
        waitFor(() -> list(backlog).getAdapter().getItemCount() == 2);

        tap(row(list(backlog), 0).findViewById(R.id.tvInterveneDemotion));
        View decor = backlog.getWindow().getDecorView();
        // The intervention opens a wheel picker in the backlog's window. The first NumberPicker
        // found is used.
        waitFor(() -> first(decor, NumberPicker.class) != null);
        NumberPicker wheel = first(decor, NumberPicker.class);
        // The wheel starts on B, and one index lower is A. So the intervention stores A on
        // customer 12006 instead of the predicted level.
        assertEquals("B", wheel.getDisplayedValues()[wheel.getValue()]);
        turn(wheel, wheel.getValue() - 1);
        withText(decor, "确定").performClick();

        waitFor(() -> server.store.byId("downgrades", 12002).get("status").getAsInt() == 3);
        assertEquals("A", server.store.byId("customers", 12006).get("level_title").getAsString());
        // After the intervention, customer 12006 has two level-change rows.
        assertEquals(2, server.store.where("level_changes", r -> r.get("customer_id").getAsInt() == 12006).size());
        waitFor(() -> list(backlog).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aWarningHandledMeanwhileIsRefused() {
        login("13800000002", "manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerBacklogActivity.class)
                .putExtra("jump_type", 19).putExtra("type", 1).putExtra("status", 1);
        Activity backlog = start(ManagerBacklogActivity.class, intent);
        waitFor(() -> list(backlog).getAdapter().getItemCount() == 2);
        // The list was loaded while warning 12002 was pending. Marking it approved only in the
        // store makes the tap below act on stale data.
        server.store.byId("downgrades", 12002).addProperty("status", 2);

        tap(row(list(backlog), 0).findViewById(R.id.tvConsentDemotion));
        // The server refuses with "该预警已处理" and the customer's level is left at A.
        waitFor(() -> "该预警已处理".equals(toast()));
        assertEquals("A", server.store.byId("customers", 12006).get("level_title").getAsString());
    }
}
