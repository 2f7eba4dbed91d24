/*
 * Drives the lead-details screen in Robolectric against the test server, and checks that each
 * action on a lead changes its record in server.store and shows on the screen. A lead is opened
 * either from a row of the pending list or through openLead, which builds the same extras a row
 * passes. Each test then calls waitForButton before it clicks anything, so the lead's state has
 * set up the bottom bar first. Actions that open another screen are filled in and saved there. The
 * result is handed back with returnResult, so the details screen can reload its visit trail tab.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.LeadsAppTest;
import com.bridanor.scrm.UiActions;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueDetailsActivity;
import com.bridanor.scrm.ui.fragment.sales.SalesClueDetailsRepeatFragment;
import com.bridanor.scrm.ui.fragment.sales.SalesClueDetailsVisitFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A lead's details and what can be done with it. */
public class SalesClueDetailsActivityTest extends LeadsAppTest {

    /**
     * Names the seed sets the server starts with; the tests rely on the leads 7001, 7002, 7003,
     * 7006, 7009 and 7010 from them.
     */
    @Override
    protected String[] seed() {
        // The follow-up area's seed offers the levels a new archive picks from.
        return new String[] {"accounts", "work", "follows"};
    }

    /** Opens a lead as a row of the pending list does (tab 1 new, 2 repeat), with the row's extras. */
    private SalesClueDetailsActivity openLead(int id, int tab) {
        // Reads the lead from the server's store, so the extras agree with what the screen fetches
        // later; a field missing from the record makes get return null and the chained getAs call
        // throws.
        JsonObject clue = record("clues", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesClueDetailsActivity.class);
        // This is the list tab the lead came from, not the lead's own type, which goes in
        // clueType; the repeat-lead cases below open 7003, 7009 and 7010 with 2.
        intent.putExtra("type", tab);
        intent.putExtra("clueType", clue.get("type").getAsInt());
        intent.putExtra("clueId", id);
        intent.putExtra("phone", clue.get("phone").getAsString());
        intent.putExtra("customerId", clue.get("customer_id").getAsInt());
        intent.putExtra("access_roll_out", clue.get("access_roll_out").getAsInt());
        return start(SalesClueDetailsActivity.class, intent);
    }

    /** Waits until the lead's state has set up the right button (the layout starts with "建档" and no action). */
    private static void waitForButton(Activity details, String label) {
        // All three conditions must hold in the same poll; the label alone would match the
        // layout's starting "建档" before any state has arrived, so the attached click listener is
        // what shows the state was applied.
        waitFor(() -> details.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE && label.equals(text(details, R.id.btn_right))
                && details.findViewById(R.id.btn_right).hasOnClickListeners());
    }

    /**
     * Returns the view of the hosted fragment that is an instance of the given class; the tests
     * use it to read the visit trail and repeat-record tabs.
     */
    private static View tab(SalesClueDetailsActivity details, Class<? extends Fragment> type) {
        return fragmentView(details, type::isInstance);
    }

    /**
     * Saving works by clicking the container that holds the title bar's right text, not the text
     * view itself.
     */
    private static void save(Activity form) {
        ((View) ((com.bhm.sdk.bhmlibrary.views.TitleBar) form.findViewById(R.id.titleBar)).getRightTextView().getParent()).performClick();
    }

    @Test
    public void newLeadFromThePendingListIsMarkedWithoutIntention() {
        // Reaches the lead the way a user does, through the pending list, instead of building the
        // intent with openLead.
        PendingClueActivity pending = PendingClueActivityTest.openPending(this);
        View page = PendingClueActivityTest.page(pending, 1);
        // Waiting for the count text of the new-lead page makes sure row 0 is loaded before it is
        // clicked.
        PendingClueActivityTest.waitForRows(page, "共2条数据");
        clickRow(page, 0);
        SalesClueDetailsActivity details = (SalesClueDetailsActivity) next(pending);
        waitForButton(details, "建档");
        // Passing the screen's texts as the assertion message shows what was on screen when one of
        // the expected fields or buttons is missing.
        assertTrue(screen(details).toString(), screen(details).containsAll(java.util.Arrays.asList("王先生", "13907007001", "网络线索", "汽车之家",
                "浙江省杭州市西湖区", "张顾问", "想了解长续航版", "非意向", "稍后联系", "异地转出")));

        // The left button opens the no-intention form for this lead.
        details.findViewById(R.id.btn_left).performClick();
        TagNoIntentionActivity form = (TagNoIntentionActivity) next(details);
        // The reason field is clicked again on every poll until its picker offers the wanted
        // reason, because the reasons may not have loaded at the first click.
        waitFor(() -> {
            form.findViewById(R.id.tvReason).performClick();
            return pickerOffers(form, "已在他店购车");
        });
        click(form, "确定");
        ((EditText) form.findViewById(R.id.etDescription)).setText("客户已提车");
        save(form);
        waitFor(form::isFinishing);
        // Row 0 of the new-lead page is lead 7001, so its stored record must already show the
        // marking before the details screen hears of it.
        JsonObject clue = record("clues", 7001);
        assertEquals(5, clue.get("status").getAsInt());
        assertEquals(1, clue.get("unintended_id").getAsInt());

        // Only after the form's result is handed back does the details screen reload; its trail
        // then gains the entry, and the bottom bar goes away because a marked lead has no actions
        // left.
        returnResult(details, form);
        waitFor(() -> rows(tab(details, SalesClueDetailsVisitFragment.class)).contains("标记非意向"));
        waitFor(() -> details.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
    }

    @Test
    public void rightButtonFollowsTheLeadsState() {
        // Logs in as the advisor account directly, because these leads are opened with openLead
        // and not through the pending list.
        loginAs("13800000001", "sales123");
        // A new lead with no customer behind its phone gets a new archive.
        SalesClueDetailsActivity details = openLead(7001, 1);
        waitForButton(details, "建档");
        details.findViewById(R.id.btn_right).performClick();
        // The intent is only inspected here; the archive screen is then started by hand with that
        // same intent, so it receives the lead's jumpEntity.
        Intent intent = nextIntent(details);
        assertEquals(NewArchiveActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("jumpEntity").contains("王先生"));
        // Saving that archive closes the lead: handled as 已建档, pointing at the new customer.
        NewArchiveActivity archive = start(NewArchiveActivity.class, intent);
        // Picks entry 1 of the level picker, whose levels come from the follows seed.
        archive.findViewById(R.id.tvLevel).performClick();
        UiActions.pick(archive, 1);
        ((EditText) archive.findViewById(R.id.etRemark)).setText("想了解长续航版");
        save(archive);
        // The lead's status must reach 4 before the customer lookup runs, because the customer is
        // created by the same save.
        waitFor(() -> record("clues", 7001).get("status").getAsInt() == 4);
        JsonObject customer = server.store.find("customers", c -> c.get("phone").getAsString().equals("13907007001"));
        assertEquals(customer.get("id").getAsInt(), record("clues", 7001).get("customer_id").getAsInt());
        assertEquals("已建档", record("clues", 7001).get("handle_result_desc").getAsString());
        // The lead's screen then shows its trail, which the archive has an entry in.
        SalesClueDetailsActivity archived = details;
        // After the archive is saved a dialog asks about saving the contact; answering 否 lets the
        // test go on without that step.
        waitFor(() -> UiActions.dialogWith("是否将客户保存到电话通讯录？") != null);
        tap(UiActions.dialogWith("是否将客户保存到电话通讯录？"), "否");
        returnResult(archived, archive);
        waitFor(() -> rows(tab(archived, SalesClueDetailsVisitFragment.class)).contains("线索建档"));

        // A repeat lead of a customer gets a follow-up.
        details = openLead(7003, 2);
        waitForButton(details, "跟进");
        details.findViewById(R.id.btn_right).performClick();
        intent = nextIntent(details);
        assertEquals(AddFollowActivity.class.getName(), intent.getComponent().getClassName());
        // The follow-up screen gets the customer behind the repeat lead, customer 7001, inside its
        // jumpEntity JSON.
        assertTrue(intent.getStringExtra("jumpEntity").contains("\"customer_id\":7001"));

        // An O-level customer (delivered) offers a return visit.
        SalesClueDetailsActivity oLevel = openLead(7009, 2);
        waitForButton(oLevel, "跟进");
        // 跟进 shows before the customer lookup answers, and the O-level branch reads that answer.
        waitFor(() -> oLevel.getCheckCustomerEntity() != null);
        oLevel.findViewById(R.id.btn_right).performClick();
        // For an O-level customer, the click brings up the O-level dialog instead of starting the
        // follow-up screen.
        assertTrue(dialogTexts().contains("识别到此客户为O级客户"));
        click(oLevel, "填写回访");
        assertEquals(AddReturnVisitActivity.class.getName(), nextIntent(oLevel).getComponent().getClassName());

        // A repeat lead whose phone still has a pending new lead must wait for that one.
        SalesClueDetailsActivity blocked = openLead(7010, 2);
        waitForButton(blocked, "建档");
        blocked.findViewById(R.id.btn_right).performClick();
        // The dialog texts are joined before the search, because the message can be split over
        // more than one view.
        assertTrue(dialogTexts().toString(), String.join("", dialogTexts()).contains("有待处理的新线索"));
        // The refusal starts no screen.
        assertEquals(null, shadowOf(blocked).getNextStartedActivity());
    }

    @Test
    public void laterContactIsNotedOnTheLeadAndItsTrail() {
        loginAs("13800000001", "sales123");
        SalesClueDetailsActivity details = openLead(7002, 1);
        waitForButton(details, "建档");
        // btn_later opens a dialog with a remark field instead of another screen.
        details.findViewById(R.id.btn_later).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("周末再联系");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> rows(tab(details, SalesClueDetailsVisitFragment.class)).contains("稍后联系"));
        // Both the remark and the is_follow_later flag of 1 land on the lead's own record, besides
        // the trail entry.
        assertEquals("周末再联系", record("clues", 7002).get("follow_later_remark").getAsString());
        assertEquals(1, record("clues", 7002).get("is_follow_later").getAsInt());
    }

    @Test
    public void leadIsRolledOutToAStoreInAnotherCity() {
        loginAs("13800000001", "sales123");
        SalesClueDetailsActivity details = openLead(7001, 1);
        waitForButton(details, "建档");
        // The roll-out button starts the form for moving the lead to a store in another city.
        details.findViewById(R.id.btn_roll_out).performClick();
        RestShiftActivity form = (RestShiftActivity) opened(details);

        form.findViewById(R.id.tvAddress).performClick();
        waitFor(() -> pickerOffers(form, "浙江省"));
        // The city column is taken as child 1 of the parent of the first NumberPicker in the
        // window, next to the province column at child 0.
        NumberPicker city = (NumberPicker) ((android.view.ViewGroup) first(form.getWindow().getDecorView(), NumberPicker.class).getParent()).getChildAt(1);
        city.setValue(1);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with old value 0 and new value 1 to move the city to its second entry.
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        click(form, "确定");
        assertEquals("浙江省宁波市", text(form, R.id.tvAddress));

        form.findViewById(R.id.tvShop).performClick();
        // Tapping the shop field opens the list of receiving stores for the chosen city; its first
        // row is taken and handed back.
        Activity shops = next(form);
        waitFor(() -> screen(shops).contains("星河汽车城西店"));
        clickRow(shops.getWindow().getDecorView(), 0);
        returnResult(form, shops);
        assertEquals("星河汽车城西店", text(form, R.id.tvShop));
        ((EditText) form.findViewById(R.id.etAddress)).setText("客户搬到宁波");
        save(form);
        waitFor(form::isFinishing);
        assertEquals("异地转出成功", toast());
        // The lead here becomes status 2, while the receiving store 2 gets its own clue for the
        // same phone, with status 1 and a roll-out count of 2.
        assertEquals(2, record("clues", 7001).get("status").getAsInt());
        JsonObject moved = server.store.find("clues", o -> o.get("_store").getAsInt() == 2 && o.get("phone").getAsString().equals("13907007001"));
        assertEquals(1, moved.get("status").getAsInt());
        assertEquals(2, moved.get("_roll_outs").getAsInt());

        returnResult(details, form);
        // After the result comes back, the roll-out button is hidden for this lead.
        assertEquals(View.GONE, details.findViewById(R.id.btn_roll_out).getVisibility());
    }

    /** A city with more stores than one page shows the rest when the list is pulled up. */
    @Test
    public void theReceivingStoresLoadTheirNextPageOnPull() {
        // Adds 20 copies of store 2 under city 1 of the first sales region; with the store the
        // city already has, that city has 21, so the first page shows 20 and the pull loads the
        // last one.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = record("stores", 2).deepCopy();
            copy.addProperty("name", "宁波新店" + i);
            int id = server.store.insert("stores", copy).get("id").getAsInt();
            server.store.all("sale_regions").get(0).getAsJsonObject().getAsJsonArray("city").get(1).getAsJsonObject().getAsJsonArray("_stores").add(id);
        }
        loginAs("13800000001", "sales123");
        // The store list is opened directly with that city's id, as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceptionShopActivity.class).putExtra("city_id", "330200");
        ReceptionShopActivity shops = start(ReceptionShopActivity.class, intent);
        RecyclerView list = shops.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Passing true asks for the next page.
        shops.onPageFresh(true);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // laidOut lays the list out first, so the loaded row's text can be read.
        assertTrue(texts(laidOut(list)).contains("宁波新店19"));
    }

    @Test
    public void leadRolledOutFiveTimesStaysHere() {
        loginAs("13800000001", "sales123");
        // The count is set on the server's record before the screen opens, so the server refuses
        // the roll-out.
        record("clues", 7001).addProperty("_roll_outs", 5);
        SalesClueDetailsActivity details = openLead(7001, 1);
        waitForButton(details, "建档");
        details.findViewById(R.id.btn_roll_out).performClick();
        waitFor(() -> "该条线索已被异地转出5次，不允许转出".equals(toast()));
        // The refusal only shows a toast; no form is started.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void managerAllocatesAnUnassignedLead() {
        // The manager account sees 分配 on a lead that has no advisor.
        loginAs("13800000002", "manager123");
        SalesClueDetailsActivity details = openLead(7006, 1);
        waitForButton(details, "分配");
        details.findViewById(R.id.btn_right).performClick();
        waitFor(() -> pickerOffers(details, "钱新人"));
        // 确定 is pressed without turning the picker, so the advisor it starts on is assigned, here
        // advisor 1, 张顾问.
        click(details, "确定");
        waitFor(() -> "分配成功".equals(toast()));
        assertEquals(1, record("clues", 7006).get("_advisor").getAsInt());
        assertEquals("张顾问", record("clues", 7006).get("advisor_name").getAsString());
        // An allocated lead has nothing left for the manager to do, so the bottom bar is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void repeatTabListsThePhonesOtherLeadsAndTheVisitLinkCarriesTheFan() {
        loginAs("13800000001", "sales123");
        SalesClueDetailsActivity details = openLead(7001, 1);
        waitForButton(details, "建档");
        click(details, "重复记录");
        // The repeat tab lists one other lead that has the same phone as 7001.
        waitFor(() -> list(tab(details, SalesClueDetailsRepeatFragment.class)).getAdapter().getItemCount() == 1);

        details.findViewById(R.id.llVisit).performClick();
        Intent intent = nextIntent(details);
        assertEquals(MarketingClueDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The visit link opens the marketing lead details with the lead's fan id as fid.
        assertEquals("fan7001", intent.getStringExtra("fid"));
    }
}
