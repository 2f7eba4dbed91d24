/*
 * Drives the new-car order screens under Robolectric against the test server's store, which is
 * seeded with accounts and orders. Each test logs in as an advisor or a manager and walks the
 * screens by tapping rows and buttons. It waits with waitFor for the asynchronous loads, then
 * checks both what the screens show and what the store now holds. The delivery tests start the
 * delivery form for a result and hand that result back to the details screen, so the details
 * reload only after returnResult.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.bridanor.scrm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Order lists, order details and delivering the car. */
public class NewOrdersActivityTest extends OrdersTestBase {

    /**
     * Replaces the base class's seed list, so only accounts and orders are loaded and customers
     * are left out.
     */
    @Override
    protected String[] seed() {
        return new String[] {"accounts", "orders"};
    }

    /**
     * The details screen is opened by the orderId extra alone, for example 11001 for the order
     * that is waiting for delivery.
     */
    static Intent orderIntent(int orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailsActivity.class).putExtra("orderId", orderId);
    }

    /** The order list page of the given type (1 awaiting delivery, 2 delivered, 3 cancelled). */
    static View page(Activity orders, int type) {
        // Returns the view of the pager fragment whose arguments carry the matching type;
        // fragments without arguments are skipped instead of failing on null.
        return fragmentView(orders, fragment -> fragment.getArguments() != null && fragment.getArguments().getInt("type") == type);
    }

    @Test
    public void workTabCardListsTheAdvisorsOwnOrders() {
        Activity main = login("13800000001", "sales123");
        // The work tab's to-do list loads asynchronously, so the card row is polled for before it
        // is clicked.
        waitFor(() -> hasRow(main, R.id.rv_toDo, "新车订单"));
        row(main.findViewById(R.id.rv_toDo), "新车订单").performClick();
        Activity orders = next(main);
        // A page's count line shows that its request has returned; the delivered page is waited
        // for only after its tab is tapped.
        waitFor(() -> texts(page(orders, 1)).contains("共1条数据"));
        tap(orders.findViewById(R.id.magic_indicator), "已交车");
        waitFor(() -> texts(page(orders, 2)).contains("共1条数据"));

        List<String> waiting = texts(page(orders, 1));
        assertTrue(waiting.toString(), waiting.contains("赵立新") && waiting.contains("星驰S5 2024款 1.5T 豪华型"));
        assertFalse(waiting.contains("周敏"));      // another advisor's order
        assertFalse(waiting.contains("吴建国"));    // an order of the other store
        assertTrue(texts(page(orders, 2)).contains("钱雅琴"));
    }

    @Test
    public void detailsDeliverTheCarAfterThePermissionCheck() {
        // The login sets up the session; the details screen is then started directly by order id
        // instead of through the list.
        login("13800000001", "sales123");
        Activity details = start(NewOrderDetailsActivity.class, orderIntent(11001));
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("DD2026120511001"));
        List<String> shown = texts(details.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("待交车") && shown.contains("189800元") && shown.contains("全款"));

        click(details, R.id.btn_right);
        // The button starts the delivery screen only after the permission check has run, so the
        // test waits until an activity start is recorded.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity delivery = nextForResult(details);
        // Without the sales permission the plain delivery form opens; the permission test below
        // gets the owner's form instead.
        assertEquals(DeliveryOrderActivity.class, delivery.getClass());
        type(delivery, R.id.etVIN, "LSVAB4187N2100099");
        type(delivery, R.id.etCarNumber, "浙A88888");
        tap(titleRight(delivery));
        waitFor(delivery::isFinishing);

        // The store is read directly to show that the submit reached the server: status becomes 1
        // and the plate is saved under order_delivery.
        JsonObject order = server.store.byId("orders", 11001);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("浙A88888", order.getAsJsonObject("order_delivery").get("car_no").getAsString());
        // The details screen refreshes only once the form's result is handed back to it.
        returnResult(details, delivery);
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("已交车"));
        assertTrue(texts(details.findViewById(android.R.id.content)).contains("LSVAB4187N2100099"));
    }

    @Test
    public void managerOpensAnAdvisorsWaitingOrdersFromTheTaskBoard() {
        Activity main = login("13800000002", "manager123");
        // The manager's board loads asynchronously; waiting for one advisor's row ensures the list
        // is filled before another row is read.
        waitFor(() -> hasRow(main, R.id.rv_task, "待交车订单"));
        row(main.findViewById(R.id.rv_task), "待交车订单").performClick();
        Activity board = next(main);
        assertEquals(ThroughputNewOrdersActivity.class, board.getClass());
        waitFor(() -> hasRow(board, R.id.recycler_view, "钱新人"));
        View advisor = row(board.findViewById(R.id.recycler_view), "张顾问");
        // The advisor's row shows a count of 1, and tapping that number opens the manager's order
        // list for that advisor alone.
        assertTrue(texts(advisor).contains("1"));

        advisor.findViewById(R.id.tv_one_number).performClick();
        Activity list = next(board);
        assertEquals(NewOrdersManagerActivity.class, list.getClass());
        waitFor(() -> hasRow(list, R.id.recycler_view, "赵立新"));
        assertFalse(texts(list.findViewById(R.id.recycler_view)).contains("周敏"));
    }

    /** Who may deliver: a holder of the sales permission records the owner's details too. */
    @Test
    public void theSalesPermissionOpensTheOwnersDeliveryForm() {
        // Adding the sales permission to user 1's stored profile before login means the app
        // receives it with the user info, which switches the delivery button to the owner's form.
        JsonObject permission = JsonParser.parseString("{\"id\": 90, \"permission_key\": \"system:yxcrm:sales\"}").getAsJsonObject();
        server.store.byId("users", 1).getAsJsonObject("userInfo").getAsJsonArray("permissions").add(permission);
        login("13800000001", "sales123");
        Activity details = start(NewOrderDetailsActivity.class, orderIntent(11001));
        waitFor(() -> texts(details.findViewById(android.R.id.content)).contains("DD2026120511001"));
        click(details, R.id.btn_right);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity delivery = nextForResult(details);
        assertEquals(DeliveryCustomOrderActivity.class, delivery.getClass());
        // The owner form is prefilled from the order's customer: name, phone and gender.
        assertTrue(texts(delivery.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("赵立新", "13911110001", "男")));

        click(delivery, R.id.ll_type);
        // After the owner type is switched to company, a submit with neither VIN nor plate is
        // refused on the client with a toast, with no wait needed.
        tapDialog("公司");
        tap(titleRight(delivery));
        assertEquals("VIN码和车牌号二选一必填", toast());
        type(delivery, R.id.etName, "星河租车有限公司");
        type(delivery, R.id.etCarNumber, "浙A66666");
        tap(titleRight(delivery));
        waitFor(delivery::isFinishing);
        // The company name replaces the order's name, and the status title becomes delivered.
        JsonObject order = server.store.byId("orders", 11001);
        assertEquals("星河租车有限公司", order.get("name").getAsString());
        assertEquals("已交车", order.get("status_title").getAsString());
    }

    /** Delivered orders are not delivered twice, and another store's orders stay out of reach. */
    @Test
    public void onlyWaitingOrdersOfTheOwnStoreAreDelivered() {
        login("13800000001", "sales123");
        Activity delivery = start(DeliveryOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryOrderActivity.class).putExtra("orderId", 11002));
        // Order 11002 is already delivered, so the submit is answered with the already-delivered
        // toast; the answer arrives asynchronously, hence the wait.
        tap(titleRight(delivery));
        waitFor(() -> toast() != null);
        assertEquals("订单已交车", toast());

        // Order 11005 belongs to the other store, so its details are refused as not found and its
        // stored status stays 0.
        start(NewOrderDetailsActivity.class, orderIntent(11005));
        waitFor(() -> "订单不存在".equals(toast()));
        assertEquals(0, server.store.byId("orders", 11005).get("status").getAsInt());
    }
}
