/*
 * Covers showroom visits, called flows, from the advisor's side. FlowActivity lists them; a row's
 * right button opens CompleteFlowActivity to tag and complete the visit, and its centre button
 * opens AddFlowActivity in edit mode. Each test drives a form from the seeded flows and then reads
 * the flow record back from the server store. The screen height qualifier makes the test screen
 * 1600dp tall, so more list rows are laid out for lookups by text.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The advisor's side: the showroom-flow to-do lists the visits to complete, and completing one. */
@Config(qualifiers = "h1600dp")
public class CompleteFlowActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "flows"};
    }

    /**
     * Waits for the named visit to show, clicks the right button in its row and returns the screen
     * that opens; the cast fails if any other screen opens.
     */
    private CompleteFlowActivity openCompletion(FlowActivity flows, String name) {
        waitFor(() -> withText(flows.getWindow().getDecorView(), name) != null);
        row(flows.getWindow().getDecorView(), name).findViewById(R.id.btnRight).performClick();
        return (CompleteFlowActivity) next(flows);
    }

    @Test
    public void advisorCompletesAVisitThatThenShowsAsCompleted() {
        login("13800000001", "sales123");
        FlowActivity flows = start(FlowActivity.class);
        CompleteFlowActivity complete = openCompletion(flows, "刘女士");
        tap(complete.getWindow().getDecorView(), "维修保养");
        ((TextView) complete.findViewById(R.id.etRemark)).setText("来店做首保");
        titleRight(complete).performClick();
        // The screen finishes only after the save succeeds, so the stored flow is checked after
        // that.
        waitFor(complete::isFinishing);
        JsonObject flow = server.store.byId("flows", 10002);
        // Completion sets status 1, and the 维修保养 tag is stored as flow_tag 8 along with the
        // remark.
        assertEquals(1, flow.get("status").getAsInt());
        assertEquals(8, flow.get("flow_tag").getAsInt());
        assertEquals("来店做首保", flow.get("perfect_remark").getAsString());
        // The list moves to the completed tab, where the visit now shows with its tag.
        waitFor(() -> withText(flows.getWindow().getDecorView(), "维修保养") != null);
        assertTrue(texts(row(flows.getWindow().getDecorView(), "维修保养")).contains("刘女士"));
    }

    @Test
    public void aStageIsRequiredAndADeliveryNeedsTheCustomer() {
        login("13800000001", "sales123");
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "陈立新");
        customer.addProperty("phone", "13900001001");
        customer.addProperty("_store", 1);
        // The customer is inserted with _store 1, and the id the store generates is the one later
        // handed back as the delivery customer.
        int customerId = server.store.insert("customers", customer).get("id").getAsInt();
        CompleteFlowActivity complete = openCompletion(start(FlowActivity.class), "陈先生");
        titleRight(complete).performClick();
        // With no tag chosen, saving stops at a toast.
        assertEquals("请选择客流标签", toast());

        tap(complete.getWindow().getDecorView(), "交车");
        ((TextView) complete.findViewById(R.id.etRemark)).setText("提车");
        titleRight(complete).performClick();
        // The 交车 tag additionally requires a customer before saving.
        assertEquals("请选择接待客户", toast());

        // The customer is picked by phone on CheckPhoneActivity, which hands back its name and id.
        complete.findViewById(R.id.llCustomer).performClick();
        Intent check = shadowOf(complete).getNextStartedActivity();
        assertEquals(CheckPhoneActivity.class.getName(), check.getComponent().getClassName());
        // Type 2 is the mode in which the check screen hands back a name and id. The result is fed
        // straight into the completion screen without running the check screen.
        assertEquals(2, check.getIntExtra("type", 0));
        shadowOf(complete).receiveResult(check, 0, new Intent().putExtra("name", "陈立新").putExtra("id", customerId));
        assertEquals("陈立新", ((TextImageView) complete.findViewById(R.id.tvCustomer)).getText());
        // Advances the main looper by one second so work posted with a delay runs before the save.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        titleRight(complete).performClick();
        waitFor(complete::isFinishing);
        JsonObject flow = server.store.byId("flows", 10001);
        // 交车 is stored as flow_tag 5, together with the handed-back customer's id and name.
        assertEquals(5, flow.get("flow_tag").getAsInt());
        assertEquals(customerId, flow.get("customer_id").getAsInt());
        assertEquals("陈立新", flow.get("customer_name").getAsString());
    }

    @Test
    public void advisorEditsAPendingVisitWithItsPhoneLocked() {
        login("13800000001", "sales123");
        FlowActivity flows = start(FlowActivity.class);
        waitFor(() -> withText(flows.getWindow().getDecorView(), "刘女士") != null);
        row(flows.getWindow().getDecorView(), "刘女士").findViewById(R.id.btnCenter).performClick();
        AddFlowActivity edit = (AddFlowActivity) next(flows);
        assertTrue(texts(edit.getWindow().getDecorView()).contains("编辑客流"));
        View phone = edit.findViewById(R.id.etPhone);
        // The phone field is disabled in edit mode, and the stored phone still holds the seeded
        // number after saving.
        assertEquals(false, phone.isEnabled());
        ((TextView) edit.findViewById(R.id.etMan)).setText("1");
        ((TextView) edit.findViewById(R.id.etRemark)).setText("和先生一起来");
        titleRight(edit).performClick();
        waitFor(edit::isFinishing);
        JsonObject flow = server.store.byId("flows", 10002);
        assertEquals(1, flow.get("male_count").getAsInt());
        assertEquals("和先生一起来", flow.get("remark").getAsString());
        assertEquals("13900001002", flow.get("flow_phone").getAsString());
        // Returning the edit result makes the list reload, after which it shows the new remark.
        returnResult(flows, edit);
        waitFor(() -> withText(flows.getWindow().getDecorView(), "和先生一起来") != null);
    }
}
