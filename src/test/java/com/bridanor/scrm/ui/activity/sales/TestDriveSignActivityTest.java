package com.bridanor.scrm.ui.activity.sales;

import static com.bridanor.scrm.ui.activity.sales.Screens.click;
import static com.bridanor.scrm.ui.activity.sales.Screens.first;
import static com.bridanor.scrm.ui.activity.sales.Screens.returnResult;
import static com.bridanor.scrm.ui.activity.sales.Screens.row;
import static com.bridanor.scrm.ui.activity.sales.Screens.stroke;
import static com.bridanor.scrm.ui.activity.sales.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.TestCarGarageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: signing the test-drive agreement creates the test drive, which then shows in the list. */
public class TestDriveSignActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "flows"};
    }

    /** From the test-drive list to the create screen, as a ride (no licence needed) with one car. */
    static CreateTestDriveActivity rideWithACar(TestDriveListActivity list, String phone) {
        list.findViewById(R.id.ivAdd).performClick();
        CreateTestDriveActivity create = (CreateTestDriveActivity) next(list);
        ((TextView) create.findViewById(R.id.etPhone)).setText(phone);
        create.findViewById(R.id.tvType).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "试乘");
        first(create.findViewById(R.id.addCarView), TextImageView.class).performClick();
        TestCarGarageActivity garage = (TestCarGarageActivity) next(create);
        waitFor(() -> withText(garage.getWindow().getDecorView(), "远航/远航S7") != null);
        row(garage.getWindow().getDecorView(), "远航/远航S7").performClick();
        returnResult(create, garage);
        return create;
    }

    @Test
    public void signingCreatesTheDriveAndClosesTheCreateScreen() {
        login("13800000001", "sales123");
        TestDriveListActivity list = start(TestDriveListActivity.class);
        waitFor(() -> withText(list.getWindow().getDecorView(), "孙立") != null);
        CreateTestDriveActivity create = rideWithACar(list, "13900003002");
        create.findViewById(R.id.btnNext).performClick();
        TestDriveProtocolActivity protocol = (TestDriveProtocolActivity) next(create);
        waitFor(() -> ((TextView) protocol.findViewById(R.id.tvDriveProtocol)).getText().toString().contains("远航/远航S7 粤A·S7001，试乘试驾"));

        protocol.findViewById(R.id.btnNext).performClick();
        TestDriveSignActivity sign = (TestDriveSignActivity) next(protocol);
        stroke(sign.findViewById(R.id.signView));
        sign.findViewById(R.id.btn_right).performClick();
        waitFor(sign::isFinishing);

        JsonObject drive = server.store.find("test_drives", d -> d.get("phone").getAsString().equals("13900003002"));
        assertEquals("试乘", drive.get("type_desc").getAsString());
        assertEquals(1, drive.get("_advisor").getAsInt());
        assertEquals(10001, drive.getAsJsonArray("_car").get(0).getAsJsonObject().get("id").getAsInt());
        String signature = drive.getAsJsonArray("_agreement").get(0).getAsJsonObject().get("img_agreement").getAsString();
        assertTrue(signature.startsWith(server.baseUrl() + "files/"));
        assertNotNull(server.file(signature.substring((server.baseUrl() + "files/").length())));

        returnResult(protocol, sign);
        assertTrue(protocol.isFinishing());
        returnResult(create, protocol);
        assertTrue(create.isFinishing());
        RecyclerView rows = first(list.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }
}
