/*
 * Tests the Customer tab for three logins: a manager, an advisor and a net-sales account.
 * customerTab logs in, opens the tab and finds the CustomerFragment's view. It treats the tab as
 * loaded once a text starting with "共" appears. The list and row helpers turn rows into their
 * texts, and each test checks both the screen and server.store after acting. The last test wraps
 * the customer-list route so that page 2 fails exactly once, and pullUp uses a touch drag on
 * spring_view to ask for the next page.
 */
package com.bridanor.scrm.ui.fragment.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.UiActions;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** The Customer tab lists, searches and sorts customers, changes advisors and hands customers over. */
public class CustomerFragmentTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "customers"};
    }

    /** Logs in and opens the Customer tab; returns the tab's view once the list has loaded. */
    private View customerTab(String account, String password) {
        Activity main = login(account, password);
        main.findViewById(R.id.llCustomer).performClick();
        // Stays null if no CustomerFragment is attached. If several are attached, the last one in
        // the loop wins.
        View tab = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomerFragment) {
                tab = fragment.getView();
            }
        }
        // The lambda below needs an effectively final variable, so tab, which the loop reassigns,
        // is copied first.
        View view = tab;
        // The "共…" line is the total count, for example "共7条数据" for the manager, and it only
        // appears after the first page loads.
        waitFor(() -> texts(view).stream().anyMatch(t -> t.startsWith("共")));
        return view;
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.recycler_view);
    }

    /**
     * Position-based row of the tab's list, returned as the texts of the row's views, with row 0
     * being the first row.
     */
    private static List<String> row(View tab, int position) {
        return texts(row(list(tab), position));
    }

    @Test
    public void managerSearchesAndGivesACustomerToAnotherAdvisor() {
        View tab = customerTab("13800000002", "manager123");
        // The manager sees all 7 seeded customers. The advisor in the next test sees only 3.
        assertTrue(texts(tab).contains("共7条数据"));
        // Sorted by level, H first: 林晓 (H) leads.
        assertTrue(row(tab, 0).contains("林晓"));

        EditText search = tab.findViewById(R.id.searchView).findViewById(R.id.etEnter);
        search.setText("周杰");
        // Fires the keyboard's search action, which starts the search. setText alone is not
        // expected to narrow the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(tab).contains("共1条数据"));
        assertTrue(row(tab, 0).containsAll(List.of("周杰", "所属顾问", "钱新人")));

        // tvRight on a row opens the advisor chooser titled "选择顾问".
        row(list(tab), 0).findViewById(R.id.tvRight).performClick();
        waitFor(() -> withText(tab.getRootView(), "选择顾问") != null);
        // Choice 0 is advisor 1, 张顾问, as the store check below confirms. Customer 8003 (周杰) moves
        // from 钱新人 to that advisor.
        UiActions.pick((Activity) tab.getContext(), 0);
        // The store changes first, and the row shows the new name only after the list reloads, so
        // each change is waited for separately.
        waitFor(() -> server.store.byId("customers", 8003).get("advisor_id").getAsInt() == 1);
        waitFor(() -> row(tab, 0).contains("张顾问"));
        assertEquals("张顾问", server.store.byId("customers", 8003).get("advisor_name").getAsString());
    }

    @Test
    public void advisorSeesOnlyOwnCustomersAndSortsThem() {
        View tab = customerTab("13800000001", "sales123");
        assertTrue(texts(tab).contains("共3条数据"));
        // 周杰 belongs to 钱新人, so this advisor's list of 3 leaves him out.
        assertFalse(texts(tab).contains("周杰"));

        // ivSort opens a dialog of sort orders. "最早建档优先" puts the oldest record first, giving 王强
        // at row 0 and 林晓 at row 2 of the three.
        tab.findViewById(R.id.ivSort).performClick();
        waitFor(() -> UiActions.dialogWith("最早建档优先") != null);
        tap(UiActions.dialogWith("最早建档优先"), "最早建档优先");
        waitFor(() -> row(tab, 0).contains("王强"));
        assertTrue(row(tab, 2).contains("林晓"));
    }

    @Test
    public void netSalesHandsACustomerToAnAdvisorWhoMustAcceptIt() {
        View tab = customerTab("13800008001", "dcc123");
        // For net sales the row's action reads "转卡" (hand over) rather than a plain advisor
        // change.
        assertTrue(row(tab, 0).containsAll(List.of("吴磊", "转卡")));

        row(list(tab), 0).findViewById(R.id.tvRight).performClick();
        waitFor(() -> withText(tab.getRootView(), "选择销售顾问") != null);
        // Choice 1 in "选择销售顾问" is advisor 6, 钱新人. The row then shows the pending "待钱新人接收" label
        // instead of a new owner.
        UiActions.pick((Activity) tab.getContext(), 1);
        waitFor(() -> row(tab, 0).contains("待钱新人接收"));
        // The handover is stored as a transfers record naming the receiver. The customer's
        // advisor_id stays 8001 until that advisor accepts.
        assertEquals(6, server.store.find("transfers", t -> t.get("customer_id").getAsInt() == 8006)
                .get("receive_advisor_id").getAsInt());
        // The customer stays with net sales until the advisor accepts.
        assertEquals(8001, server.store.byId("customers", 8006).get("advisor_id").getAsInt());
    }

    /** Pulls the laid-out list up past its end, as a load-more gesture. */
    private static void pullUp(View tab) {
        // The list is laid out first so it has measured rows before the gesture is dispatched.
        laidOut(list(tab));
        View spring = tab.findViewById(R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        // Press at y 1000, move to y 400 and release: an upward drag of 600 px, each event 10 ms
        // after the last.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void aLaterPageThatFailsShowsTheServersMessageAndLoadsOnTheNextPull() {
        // Twenty copies of customer 8003 plus the 7 seeded customers make 27 rows, which the tab
        // loads as a page of 20 and then 7.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = server.store.byId("customers", 8003).deepCopy();
            copy.addProperty("name", "新客户" + i);
            server.store.insert("customers", copy);
        }
        // The original handler is kept so that the wrapper can delegate every call except the
        // single failing one.
        StubServer.Route customers = server.route("GET", "sale/customer/index");
        AtomicBoolean failed = new AtomicBoolean();
        server.route("GET", "sale/customer/index", call -> {
            // getAndSet returns false only on the first page-2 request, so exactly one request
            // throws. A missing page parameter counts as page 1.
            if (call.intParam("page", 1) == 2 && !failed.getAndSet(true)) {
                throw new IllegalStateException("客户服务维护中");
            }
            return customers.handle(call);
        });
        View tab = customerTab("13800000002", "manager123");
        assertEquals(20, list(tab).getAdapter().getItemCount());

        pullUp(tab);
        // The toast carries the exception's toString, with its class name in front of the message.
        waitFor(() -> "java.lang.IllegalStateException: 客户服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page adds nothing, so the first 20 rows remain.
        assertEquals(20, list(tab).getAdapter().getItemCount());
        pullUp(tab);
        // The second pull asks for page 2 again and now gets the other 7 rows, so 20 + 7 = 27.
        waitFor(() -> list(tab).getAdapter().getItemCount() == 27);
    }
}
