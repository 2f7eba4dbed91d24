/*
 * Covers the marketing clue screens under Robolectric against the stored market_clues records.
 * These are the list opened from the Promote tab, the details screen, labels, transfer, sync to a
 * sales clue, search and the consult tab. details logs in, opens the details screen for a clue id
 * and waits for its source line, which is built from that clue's from_text, so assertions run only
 * on loaded data. Results are checked both on screen and in the store records the screens change.
 */
package com.bridanor.scrm.ui.activity.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SearchView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Marketing clues, their details, labels, transfer and sync to sales. */
public class MarketingClueActivityTest extends MarketingTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    /**
     * Waits for 线索来源： followed by the from_text of the same stored clue; Integer.parseInt throws
     * if the id is not numeric.
     */
    private Activity details(String id) {
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingClueDetailsActivity.class).putExtra("id", id);
        Activity details = start(MarketingClueDetailsActivity.class, intent);
        waitForText(details, "线索来源：" + server.store.byId("market_clues", Integer.parseInt(id)).get("from_text").getAsString());
        return details;
    }

    private JsonObject clue(int id) {
        return server.store.byId("market_clues", id);
    }

    @Test
    public void promoteTabOpensCluesAndALabelSetOnTheDetailsShows() {
        Activity main = promoteTab("13800000001", "sales123");
        main.findViewById(R.id.ll_main_marketing_clue).performClick();
        Activity clues = next(main);
        waitForText(clues, "陈先生");
        // The list row carries the visit summary, with the page title and a 40-second stay.
        assertTrue(screen(clues).contains("查看了《预约试驾》 40秒"));
        // 周先生 belongs to another advisor, 吴女士 to the other store.
        assertFalse(screen(clues).contains("周先生"));
        assertFalse(screen(clues).contains("吴女士"));

        // Row 1 is the clue that later shows up in the store as 13001, whose tags are checked at
        // the end.
        row(clues.findViewById(R.id.recycler_view), 1).performClick();
        Activity details = next(clues);
        waitForText(details, "已选1个标签");
        // The visit log is asked for only after the details arrive.
        waitForText(details, "通过 张顾问 的分享浏览了《预约试驾》，停留 40秒");

        details.findViewById(R.id.tvLabel).performClick();
        Activity labels = next(details);
        waitForText(labels, "SUV");
        // The loop keeps the last touchable TextView reading SUV; if none matched, suv stays null
        // and the click below throws a NullPointerException.
        TextView suv = null;
        for (View v : labels.findViewById(R.id.ll_content_view).getTouchables()) {
            suv = v instanceof TextView && "SUV".equals(((TextView) v).getText().toString()) ? (TextView) v : suv;
        }
        suv.performClick();
        labels.findViewById(R.id.btn_save).performClick();
        // returnResult hands the label screen's result to details, which then shows two selected
        // labels.
        returnResult(details, labels);
        waitForText(details, "已选2个标签");
        assertTrue(screen(details).contains("SUV"));
        JsonArray tags = clue(13001).getAsJsonArray("_tags");
        assertEquals(2, tags.size());
        // The stored tags are exactly the two ids 13011 and 13021.
        assertTrue(tags.contains(new JsonPrimitive(13011)) && tags.contains(new JsonPrimitive(13021)));
    }

    @Test
    public void syncToSalesCreatesOnePendingSalesClue() {
        Activity details = details("13001");
        // Before syncing, tv_fit offers the sync; afterwards it reads as already synced, and
        // btn_one is disabled so the clue cannot be synced a second time.
        assertEquals("同步销售线索", ((TextView) details.findViewById(R.id.tv_fit)).getText().toString());
        details.findViewById(R.id.btn_one).performClick();
        waitFor(() -> "已同步销售线索".equals(((TextView) details.findViewById(R.id.tv_fit)).getText().toString()));
        assertEquals("同步成功", toast());
        assertFalse(details.findViewById(R.id.btn_one).isEnabled());

        // sale_clue_id on the marketing clue points to the new sales clue, which keeps the phone,
        // starts at status 0 and belongs to advisor 1.
        JsonObject sale = server.store.byId("clues", clue(13001).get("sale_clue_id").getAsInt());
        assertEquals("13700001301", sale.get("phone").getAsString());
        assertEquals(0, sale.get("status").getAsInt());
        assertEquals(1, sale.get("_advisor").getAsInt());
    }

    @Test
    public void aClueWithoutPhoneOffersNeitherSyncNorCall() {
        Activity details = details("13003");
        // Clue 13003 has no phone, so the sync button and the bottom call bar are both hidden.
        assertEquals(View.GONE, details.findViewById(R.id.btn_one).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aSalesClueOpensItsFansMarketingClueByFansId() {
        login("13800000001", "sales123");
        // Passing fid instead of id makes the screen find the clue by its fans id, fans_13002.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingClueDetailsActivity.class).putExtra("fid", "fans_13002");
        Activity details = start(MarketingClueDetailsActivity.class, intent);
        waitForText(details, "林女士");
        assertTrue(screen(details).contains("累计访问 1 次"));
    }

    @Test
    public void transferHandsTheClueToTheChosenAdvisor() {
        Activity details = details("13002");
        titleRight(details).performClick();
        Activity transfer = next(details);
        transfer.findViewById(R.id.btn_right).performClick();
        // Confirming before choosing an advisor only shows a toast and leaves the screen open.
        assertEquals("请选择顾问", toast());

        waitForText(transfer, "钱新人");
        RecyclerView advisors = transfer.findViewById(R.id.recycler_view);
        row(advisors, 1).performClick();
        transfer.findViewById(R.id.btn_right).performClick();
        waitFor(transfer::isFinishing);
        // Choosing row 1 and confirming finishes the transfer screen and moves clue 13002 to
        // advisor 6.
        assertEquals(6, clue(13002).get("_advisor").getAsInt());
        returnResult(details, transfer);
        // After the transfer result, the details screen closes itself.
        assertTrue(details.isFinishing());
    }

    @Test
    public void searchFindsCluesByNameOrPhoneAndConsultCluesHaveTheirTab() {
        login("13800000001", "sales123");
        Activity clues = start(MarketingClueActivity.class);
        titleRight(clues).performClick();
        Activity search = next(clues);
        EditText field = ((SearchView) search.findViewById(R.id.searchView)).getEditText();
        // A partial phone number finds 林女士 and leaves out 陈先生.
        field.setText("1302");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "林女士");
        assertFalse(screen(search).contains("陈先生"));
        field.setText("不存在");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the empty-state text rather than an empty list.
        waitForText(search, "搜索不到该客户");

        // The second tab lists the store's consult clues.
        ((ViewPager) clues.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The total line counts two consult clues; 郑先生 is among them and 冯先生 is not.
        waitForText(clues, "共2条数据");
        assertTrue(screen(clues).contains("郑先生"));
        assertFalse(screen(clues).contains("冯先生"));
    }
}
