/*
 * Tests the hand-over of customers between advisors, with the server seeded with accounts and
 * orders. The work tab's transfer entry opens the waiting list. On each row the centre action
 * receives the customer and the left action rejects it, and the title action opens the history of
 * handled transfers. Each test checks both the screen and the stored transfer and customer
 * records.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Receiving or rejecting transferred customers, and the transfer history. */
public class AwaitAdoptClientActivityTest extends OrdersTestBase {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "orders"};
    }

    @Test
    public void aTransferredCustomerIsReceivedFromTheWorkTab() {
        Activity main = login("13800000001", "sales123");
        // The to-do list fills only after its data returns, so this waits for the transfer row
        // before clicking.
        waitFor(() -> hasRow(main, R.id.rv_toDo, "转卡客户"));
        row(main.findViewById(R.id.rv_toDo), "转卡客户").performClick();
        Activity await = next(main);
        assertEquals(AwaitAdoptClientActivity.class, await.getClass());
        waitFor(() -> hasRow(await, R.id.recycler_view, "郑凯"));
        View customer = row(await.findViewById(R.id.recycler_view), "郑凯");
        assertTrue(texts(customer).contains("钱新人"));

        // tvCenter receives: the list empties, the customer moves to advisor 1 and transfer 11001
        // gets status 1.
        customer.findViewById(R.id.tvCenter).performClick();
        waitFor(() -> texts(await.findViewById(android.R.id.content)).contains("暂无数据"));
        JsonObject received = server.store.byId("customers", 11006);
        assertEquals(1, received.get("advisor_id").getAsInt());
        assertEquals(1, server.store.byId("transfers", 11001).get("status").getAsInt());

        tap(titleRight(await));
        Activity history = next(await);
        assertEquals(AdoptIndexListActivity.class, history.getClass());
        waitFor(() -> hasRow(history, R.id.recycler_view, "郑凯"));
        // History labels follow each transfer's status, shown for the one just received and for a
        // rejected one.
        assertTrue(texts(row(history.findViewById(R.id.recycler_view), "郑凯")).contains("已接收"));
        assertTrue(texts(row(history.findViewById(R.id.recycler_view), "王丽")).contains("已拒绝"));
    }

    /** Rejecting leaves the customer with the advisor who transferred it. */
    @Test
    public void aRejectedCustomerStaysWithItsAdvisor() {
        login("13800000001", "sales123");
        Activity await = start(AwaitAdoptClientActivity.class);
        waitFor(() -> hasRow(await, R.id.recycler_view, "郑凯"));
        // tvLeft rejects: the transfer gets status 2 and the customer keeps advisor 6.
        row(await.findViewById(R.id.recycler_view), "郑凯").findViewById(R.id.tvLeft).performClick();
        waitFor(() -> server.store.byId("transfers", 11001).get("status").getAsInt() == 2);
        assertEquals(6, server.store.byId("customers", 11006).get("advisor_id").getAsInt());
    }

    /** Scrolling on past the first page loads the next page, not the first one again. */
    @Test
    public void theHistoryLoadsItsNextPageOnScroll() {
        // Twenty copies with handle_at rising with i are added to the seeded transfers, so the
        // history holds more than the 20 rows its first page shows. The assert expects copy 0 on
        // the next page.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = server.store.byId("transfers", 11002).deepCopy();
            copy.addProperty("customer_name", "历史客户" + i);
            copy.addProperty("handle_at", 1793600000 + i);
            server.store.insert("transfers", copy);
        }
        login("13800000001", "sales123");
        AdoptIndexListActivity history = start(AdoptIndexListActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // onPageFresh(true) asks for the next page as scrolling would. The count going from 20 to
        // 21 shows the page was appended, not page one reloaded.
        history.onPageFresh(true);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(texts(laidOut(list)).contains("历史客户0"));
    }
}
