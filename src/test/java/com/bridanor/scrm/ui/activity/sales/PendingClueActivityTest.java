/*
 * Covers the lead screens: the new and repeat tabs of the pending list, the handled history with
 * its result filter, the public pool where an advisor takes a lead, and the manager's store-wide
 * view. Pages are found by their fragment's type argument and count as loaded once their count
 * line appears. Taking a lead is checked against the server store, which shows the lead's new
 * advisor and status. One test flips a share record before the tap to get the already-taken
 * refusal.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.LeadsAppTest;
import com.bridanor.scrm.ui.fragment.sales.PendingClueFragment;
import com.bridanor.scrm.views.SearchView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Pending leads with their tabs, the handled history and the public pool. */
public class PendingClueActivityTest extends LeadsAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "work"};
    }

    /** The Work tab's lead card opens the pending leads, as the user reaches them. */
    static PendingClueActivity openPending(LeadsAppTest test) {
        // Waits until the to-do list has any item, then takes its first row as the lead card; the
        // cast fails unless that click started PendingClueActivity.
        Activity main = test.loginAs("13800000001", "sales123");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_toDo)).getAdapter().getItemCount() > 0);
        clickRow(main.findViewById(R.id.rv_toDo), 0);
        return (PendingClueActivity) next(main);
    }

    /** The list page of a lead tab (type 1 new, 2 repeat, 3 handled). */
    static View page(FragmentActivity activity, int type) {
        // Only PendingClueFragment instances match, and their arguments are read without a null
        // check, so each of them must carry a type.
        return fragmentView(activity, fragment -> fragment instanceof PendingClueFragment && fragment.getArguments().getInt("type") == type);
    }

    /**
     * The count line is the sign that the page's request has returned.
     */
    static void waitForRows(View page, String count) {
        waitFor(() -> texts(page).contains(count));
    }

    @Test
    public void advisorBrowsesNewRepeatAndHandledLeadsAndTakesOneFromThePool() {
        PendingClueActivity pending = openPending(this);
        waitForRows(page(pending, 1), "共2条数据");
        List<String> rows = rows(page(pending, 1));
        // The new leads come in a fixed order, which is checked by comparing the positions of the
        // two names.
        assertTrue(rows.indexOf("王先生") < rows.indexOf("李女士"));

        click(pending, "重复线索");
        waitForRows(page(pending, 2), "共3条数据");
        assertTrue(rows(page(pending, 2)).containsAll(java.util.Arrays.asList("赵先生", "钱先生", "李女士")));

        pending.findViewById(R.id.tvRight).performClick();
        Activity history = next(pending);
        assertEquals(DealClueHistoryActivity.class, history.getClass());
        // The history screen holds its own type 3 page, which lists the handled leads with their
        // results.
        waitForRows(page((FragmentActivity) history, 3), "共3条数据");
        assertTrue(rows(history.getWindow().getDecorView()).contains("处理结果：非意向"));

        // The pool button becomes visible asynchronously, so its visibility is waited for before
        // the click.
        waitFor(() -> pending.findViewById(R.id.tvLeft).getVisibility() == View.VISIBLE);
        pending.findViewById(R.id.tvLeft).performClick();
        Activity pool = next(pending);
        assertEquals(PublicClueActivity.class, pool.getClass());
        waitFor(() -> screen(pool).contains("陈女士"));
        assertTrue(screen(pool).contains("共享门店：星河汽车城西店"));
        RecyclerView list = pool.findViewById(R.id.recycler_view);
        // Taps the take button of the first pool row; the store then shows the lead under advisor
        // 1 with status 1, and the row leaves the pool while the other stays.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRobClue).performClick();
        try { waitFor(() -> "抢夺成功".equals(toast())); } catch (AssertionError e) { System.out.println("DEBUG toast=" + toast() + " shares=" + server.store.all("clue_shares") + " dialogs=" + dialogTexts()); throw e; }
        JsonObject taken = server.store.find("clues", o -> o.get("name").getAsString().equals("陈女士"));
        assertEquals(1, taken.get("_advisor").getAsInt());
        assertEquals(1, taken.get("status").getAsInt());
        waitFor(() -> !screen(pool).contains("陈女士"));
        assertTrue(screen(pool).contains("冯先生"));
    }

    @Test
    public void keywordSearchNarrowsTheList() {
        PendingClueActivity pending = openPending(this);
        View page = page(pending, 1);
        waitForRows(page, "共2条数据");
        SearchView search = first(page, SearchView.class);
        // Typing alone does not search; the search icon must be tapped, after which only the
        // matching lead remains.
        search.getEditText().setText("李");
        search.findViewById(R.id.ivSearch).performClick();
        waitForRows(page, "共1条数据");
        assertFalse(texts(page).contains("王先生"));
    }

    @Test
    public void handledHistoryFiltersByResult() {
        loginAs("13800000001", "sales123");
        DealClueHistoryActivity history = start(DealClueHistoryActivity.class);
        View page = page(history, 3);
        waitForRows(page, "共3条数据");
        // The filter depends on the history screen's config entity, so that is waited for before
        // the filter icon is tapped.
        waitFor(() -> history.getConfigEntity() != null);
        page.findViewById(R.id.ivFiltrate).performClick();
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's options fill in after it opens; tv_go applies the chosen result.
        waitFor(() -> texts(filter.getWindow().getDecorView()).contains("非意向"));
        click(history, "非意向");
        filter.findViewById(R.id.tv_go).performClick();
        waitForRows(page, "共1条数据");
        assertTrue(rows(page).contains("周女士"));
    }

    @Test
    public void managerSeesTheWholeStoreButNoPool() {
        // Managers reach it from lead notifications and the statistics drill-downs.
        loginAs("13800000002", "manager123");
        PendingClueActivity pending = start(PendingClueActivity.class);
        // The manager sees the store's three pending leads, including one the advisor's list
        // lacks, but none from another store; the pool button is gone once the config has loaded.
        waitForRows(page(pending, 1), "共3条数据");
        assertTrue(rows(page(pending, 1)).contains("吴先生"));
        assertFalse(texts(page(pending, 1)).contains("郑先生"));
        waitFor(() -> pending.getConfigEntity() != null);
        assertEquals(View.GONE, pending.findViewById(R.id.tvLeft).getVisibility());
    }

    @Test
    public void aLeadAlreadyTakenIsRefused() {
        loginAs("13800000001", "sales123");
        PublicClueActivity pool = start(PublicClueActivity.class);
        waitFor(() -> screen(pool).contains("陈女士"));
        // Marking share 7002 as snatched after the pool is shown makes the server refuse the tap,
        // and no lead record is created.
        server.store.byId("clue_shares", 7002).addProperty("snatch_status", 1);
        RecyclerView list = pool.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRobClue).performClick();
        waitFor(() -> "该线索已被领取".equals(toast()));
        assertNull(server.store.find("clues", o -> o.get("name").getAsString().equals("陈女士")));
    }
}
