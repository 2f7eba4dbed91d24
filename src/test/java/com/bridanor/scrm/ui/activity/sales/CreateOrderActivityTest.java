/*
 * Covers placing an order. A follow-up whose level is set to 下订 opens CreateOrderActivity for a
 * result. Returning that form's result lets the follow-up finish, and the order is then saved in
 * the server store. followIntent builds the serialized jump entity the customer details screen
 * sends, taken from a stored customer record. The second test opens the order form directly and
 * checks that its validation messages appear in a fixed order.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.OrderJumpEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An order filled in CreateOrderActivity rides on the follow-up that saves it. */
public class CreateOrderActivityTest extends OrdersTestBase {

    /** The follow-up screen as the customer details' "add follow-up" button opens it. */
    static Intent followIntent(JsonObject customer) {
        // Each key read here must exist in the record; for a missing key get returns null and the
        // chained getter throws.
        FollowJumpEntity entity = new FollowJumpEntity();
        entity.setName(customer.get("name").getAsString());
        entity.setPhone(customer.get("phone").getAsString());
        entity.setBrand_name(customer.get("brand_name").getAsString());
        entity.setBrand_id(customer.get("brand_id").getAsInt());
        entity.setModel_name(customer.get("model_name").getAsString());
        entity.setModel_id(customer.get("model_id").getAsInt());
        entity.setCar_name(customer.get("car_name").getAsString());
        entity.setCar_id(customer.get("car_id").getAsInt());
        entity.setLevel(customer.get("level").getAsInt());
        entity.setLevel_title(customer.get("level_title").getAsString());
        entity.setCustomer_id(customer.get("id").getAsInt());
        entity.setAdvisor_id(customer.get("advisor_id").getAsInt());
        entity.setAdvisor_name(customer.get("advisor_name").getAsString());
        // The entity goes as a JSON string under "jumpEntity", the same extra the other tests use
        // to open AddFollowActivity.
        return new Intent(RuntimeEnvironment.getApplication(), AddFollowActivity.class)
                .putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(entity));
    }

    @Test
    public void anOrderPlacedWithAFollowUpIsListed() {
        login("13800000001", "sales123");
        Activity follow = start(AddFollowActivity.class, followIntent(server.store.byId("customers", 11008)));
        waitFor(() -> "A级".equals(text(follow, R.id.tvLevel)));
        click(follow, R.id.tvLevel);
        // Choosing the 下订 level is what makes saving the follow-up open the order form before
        // anything is stored.
        pick(follow, "下订");
        click(follow, R.id.tvFollowType);
        pick(follow, "微信跟进");
        type(follow, R.id.etRemark, "客户确认购买，今天下订");
        tap(titleRight(follow));

        Activity order = nextForResult(follow);
        assertEquals(CreateOrderActivity.class, order.getClass());
        // The advisor name and the default ID type load asynchronously, so both must appear before
        // the form is filled.
        waitFor(() -> "张顾问".equals(text(order, R.id.tvAdvisorName)) && "身份证".equals(text(order, R.id.tvPaperstype)));
        assertEquals("陈明", text(order, R.id.etName));
        assertEquals("星驰S5 2024款 1.5T 豪华型", text(order, R.id.tvCar));
        type(order, R.id.etPapersNum, "330100199202023456");
        type(order, R.id.etPrice, "176800");
        // Region indices 0, 1, 0 give the provincial prefix that the stored full_address is later
        // expected to start with.
        AddAddressActivityTest.enter(order, "天童路8号", 0, 1, 0);
        tap(titleRight(order));
        // The order form's result goes back to the follow-up, which then saves the order and
        // finishes.
        returnResult(follow, order);
        waitFor(follow::isFinishing);

        JsonObject saved = server.store.find("orders", o -> o.get("customer_id").getAsInt() == 11008);
        // The price is stored as the string typed, not as a number.
        assertEquals("176800", saved.get("price").getAsString());
        assertEquals("身份证", saved.get("id_type_title").getAsString());
        assertEquals("星驰S5", saved.get("model_name").getAsString());
        assertEquals("浙江省宁波市鄞州区天童路8号", saved.get("full_address").getAsString());
        Activity orders = start(NewOrdersActivity.class);
        // Page 1 of the orders list must now count three orders and include the new customer.
        waitFor(() -> texts(NewOrdersActivityTest.page(orders, 1)).contains("共3条数据"));
        assertTrue(texts(NewOrdersActivityTest.page(orders, 1)).contains("陈明"));
    }

    /** The form refuses an order without an id number or with a phone number of the wrong length. */
    @Test
    public void incompleteOrdersAreNotHandedBack() {
        login("13800000001", "sales123");
        OrderJumpEntity entity = new OrderJumpEntity();
        entity.setCustomer_id(11008);
        entity.setName("陈明");
        // This phone has ten digits, one short of a mobile number, so the first save fails on the
        // phone.
        entity.setPhone("1391111000");
        entity.setPrice("176800");
        Activity order = start(CreateOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class)
                .putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(entity)));
        waitFor(() -> "张顾问".equals(text(order, R.id.tvAdvisorName)) && "身份证".equals(text(order, R.id.tvPaperstype)));
        tap(titleRight(order));
        // Each save reports only the first failing check, in the order phone, ID number, car.
        // Fixing one moves to the next, and the car is never set here.
        assertEquals("请输入正确的订单电话", toast());
        type(order, R.id.etPhone, "13911110008");
        tap(titleRight(order));
        assertEquals("请输入证件号码;", toast());
        type(order, R.id.etPapersNum, "330100199202023456");
        tap(titleRight(order));
        assertEquals("请选择订单车型", toast());
        // None of the refusals finishes the form or sets a result intent.
        assertTrue(!order.isFinishing() && shadowOf(order).getResultIntent() == null);
    }
}
