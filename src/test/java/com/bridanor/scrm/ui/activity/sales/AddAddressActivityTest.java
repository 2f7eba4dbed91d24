/*
 * Drives the address picker against a server seeded with accounts and customers. In one test a
 * customer's archive editor opens the picker, and the picked region rows and street flow back to
 * the form and then to the stored customer. In the other, an empty picker refuses to save until it
 * has both a region and a street. The static enter helper repeats the open, pick, type, save and
 * return steps for other form tests in this package.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.UiActions;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The address picker offers the regions of sale/common/region and hands the address back. */
public class AddAddressActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "customers"};
    }

    /** Enters an address on a form through its tvAddress: the picker's region rows, then the street. */
    static void enter(Activity form, String street, int... rows) {
        // The form's tvAddress opens the picker, and the picker's own tvAddress opens the region
        // chooser. The rows are picked in the order given, one index per level: 0, 1, 0 in the
        // archive test yields a three-part region text.
        form.findViewById(R.id.tvAddress).performClick();
        Activity address = next(form);
        address.findViewById(R.id.tvAddress).performClick();
        UiActions.pick(address, rows);
        type(address, R.id.etAddress, street);
        tap(address.getWindow().getDecorView(), "保存");
        // returnResult hands the picker's result back to the form; without it the form would keep
        // showing its old address.
        returnResult(form, address);
    }

    @Test
    public void archiveEditorChangesWhereTheCustomerLives() {
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class);
        intent.putExtra("customer_id", 8001);
        intent.putExtra("fromType", 0x56);
        CustomerDetailsActivity details = start(CustomerDetailsActivity.class, intent);
        // The details screen loads asynchronously, so editing waits until the stored address is on
        // screen.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("浙江省杭州市滨江区江南大道100号"));
        tap(details.getWindow().getDecorView(), "编辑档案");
        Activity edit = next(details);
        View form = edit.getWindow().getDecorView();

        edit.findViewById(R.id.tvAddress).performClick();
        Activity address = next(edit);
        // The picker opens prefilled, with the stored address split into its region text and its
        // street.
        assertTrue(texts(address.getWindow().getDecorView()).contains("浙江省杭州市滨江区"));
        assertEquals("江南大道100号", ((TextView) address.findViewById(R.id.etAddress)).getText().toString());
        address.findViewById(R.id.tvAddress).performClick();
        UiActions.pick(address, 0, 1, 0);
        ((TextView) address.findViewById(R.id.etAddress)).setText("天童路8号");
        tap(address.getWindow().getDecorView(), "保存");
        returnResult(edit, address);
        // The form shows the region and street joined with no separator between them.
        assertTrue(texts(form).contains("浙江省宁波市鄞州区天童路8号"));

        tap(form, "保存");
        waitFor(edit::isFinishing);
        JsonObject archive = server.store.byId("customers", 8001).getAsJsonObject("_archive");
        // Saving stores the region as a numeric region_id beside the street in the customer's
        // _archive object, not the joined text.
        assertEquals(330212, archive.get("region_id").getAsInt());
        assertEquals("天童路8号", archive.get("address").getAsString());
    }

    @Test
    public void regionAndStreetAreBothNeeded() {
        login("13800000001", "sales123");
        AddAddressActivity address = start(AddAddressActivity.class);
        tap(address.getWindow().getDecorView(), "保存");
        // The region is checked before the street, so with neither filled only the region message
        // appears.
        assertEquals("请选择所在地区", toast());

        address.findViewById(R.id.tvAddress).performClick();
        UiActions.pick(address, 1, 0, 0);
        assertTrue(texts(address.getWindow().getDecorView()).contains("江苏省南京市玄武区"));
        tap(address.getWindow().getDecorView(), "保存");
        assertEquals("请填写详细地址", toast());
    }
}
