/*
 * Drives an order cancellation from the order's details screen. The cancel screen collects a
 * reason and then opens a follow-up screen, and saving that follow-up is what cancels the order in
 * the server store. The first test walks the whole chain, then hands each activity's result back
 * up to the details screen, which must reload and show the new status and reason. The second test
 * starts the cancel screen directly from a serialized jump entity. It checks that a reason is
 * required and that a second cancellation is refused without storing a follow-up.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Cancelling an order through the cancel-order follow-up. */
public class CancelOrderActivityTest extends OrdersTestBase {

    @Test
    public void aCancelledOrderShowsAsCancelled() {
        login("13800000001", "sales123");
        Activity details = start(NewOrderDetailsActivity.class, NewOrdersActivityTest.orderIntent(11001));
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("DD2026120511001"));
        click(details, R.id.btn_left);
        // The cancel screen is opened for a result, so its result must later be handed back to the
        // details screen, or the details never reload.
        Activity cancel = nextForResult(details);
        assertEquals(CancelOrderActivity.class, cancel.getClass());
        click(cancel, R.id.tvCancelReason);
        // The chosen reason is checked twice later: once in the order's order_cancel object in the
        // store and once as text on the reloaded details screen.
        pick(cancel, "资金原因");
        tap(titleRight(cancel));

        Activity follow = nextForResult(cancel);
        assertEquals(AddFollowActivity.class, follow.getClass());
        waitFor(() -> "H级".equals(text(follow, R.id.tvLevel)));
        assertEquals("星驰S5 2024款 1.5T 豪华型", text(follow, R.id.tvIntentionCar));
        click(follow, R.id.tvFollowType);
        pick(follow, "微信跟进");
        type(follow, R.id.etRemark, "客户资金周转不开，退订");
        tap(follow.findViewById(R.id.invitePlanChoseView), "否");
        tap(titleRight(follow));
        waitFor(follow::isFinishing);

        // The store is only read after the follow-up screen finishes, because that save is what
        // carries the cancellation to the server.
        JsonObject order = server.store.byId("orders", 11001);
        assertEquals("已退订", order.get("status_title").getAsString());
        assertEquals("资金原因", order.getAsJsonObject("order_cancel").get("reason").getAsString());
        assertEquals(1, server.store.where("follows", f -> f.get("customer_id").getAsInt() == 11001).size());
        // Results go back innermost first: the follow-up's result goes to the cancel screen, which
        // then finishes, and only then does the cancel screen's result reach the details.
        returnResult(cancel, follow);
        assertTrue(cancel.isFinishing());
        returnResult(details, cancel);
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("已退订"));
        assertTrue(texts(details.findViewById(android.R.id.content)).contains("资金原因"));
    }

    /** A reason is required, and an order already cancelled is not cancelled again. */
    @Test
    public void theReasonIsRequiredAndAnOrderIsCancelledOnce() {
        login("13800000001", "sales123");
        FollowJumpEntity entity = new FollowJumpEntity();
        entity.setCustomer_id(11003);
        entity.setOrder_id(11003);
        entity.setCar_name("星驰S5 2024款 1.5T 豪华型");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class)
                .putExtra("orderId", 11003).putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(entity));
        Activity cancel = start(CancelOrderActivity.class, intent);
        tap(titleRight(cancel));
        assertEquals("请选择退订原因", toast());
        // No activity was started, so a missing reason stops the flow before the follow-up screen
        // opens.
        assertTrue(shadowOf(cancel).peekNextStartedActivity() == null);

        click(cancel, R.id.tvCancelReason);
        pick(cancel, "其他");
        tap(titleRight(cancel));
        Activity follow = nextForResult(cancel);
        waitFor(() -> "H级".equals(text(follow, R.id.tvLevel)));
        click(follow, R.id.tvFollowType);
        pick(follow, "微信跟进");
        type(follow, R.id.etRemark, "再次退订");
        tap(follow.findViewById(R.id.invitePlanChoseView), "否");
        tap(titleRight(follow));
        waitFor(() -> "订单已退订".equals(toast()));
        // Because this order is already cancelled, the server's refusal shows as a toast, the
        // follow-up screen stays open and no follow row is stored for the customer.
        assertTrue(!follow.isFinishing() && server.store.where("follows", f -> f.get("customer_id").getAsInt() == 11003).isEmpty());
    }
}
