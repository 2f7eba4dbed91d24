/*
 * Covers signing the test-drive agreement: through the full flow from the list, and through the
 * signing screen opened directly with a built jumpEntity. rideWithACar leads from the list through
 * the create screen and the car garage. The first test then goes through the agreement screen and
 * the signature pad, checks the drive, car, signature file and advisor stored on the server, and
 * hands the results back up the chain so each screen closes. The other tests show that a blank pad
 * is refused, that each person signs in turn, and that a car from another store is refused while
 * the signing screen stays open.
 */
package com.bridanor.scrm.ui.activity.sales;

import static com.bridanor.scrm.ui.activity.sales.Screens.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.sales.TestDriveJumpEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.ui.activity.common.TestCarGarageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Signing the test-drive agreement creates the test drive, which then shows in the list. */
public class TestDriveSignActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        // The flows seed is enough here; its data includes the drive for 孙立 that the list waits
        // for.
        return new String[] {"accounts", "flows"};
    }

    /** From the test-drive list to the create screen, as a ride (no licence needed) with one car. */
    static CreateTestDriveActivity rideWithACar(TestDriveListActivity list, String phone) {
        list.findViewById(R.id.ivAdd).performClick();
        CreateTestDriveActivity create = (CreateTestDriveActivity) next(list);
        ((TextView) create.findViewById(R.id.etPhone)).setText(phone);
        create.findViewById(R.id.tvType).performClick();
        // Choosing 试乘 in the type dialog makes the drive a ride, which needs no licence details.
        tapDialog("试乘");
        // The first TextImageView in the car area is the add button that opens the garage.
        first(create.findViewById(R.id.addCarView), TextImageView.class).performClick();
        TestCarGarageActivity garage = (TestCarGarageActivity) next(create);
        waitFor(() -> withText(garage.getWindow().getDecorView(), "远航/远航S7") != null);
        row(garage.getWindow().getDecorView(), "远航/远航S7").performClick();
        // Hands the picked car back to the create screen, which must happen before 下一步 can go on.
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
        // The agreement text is built from the chosen car and its plate.
        waitFor(() -> ((TextView) protocol.findViewById(R.id.tvDriveProtocol)).getText().toString().contains("远航/远航S7 粤A·S7001，试乘试驾"));

        protocol.findViewById(R.id.btnNext).performClick();
        TestDriveSignActivity sign = (TestDriveSignActivity) next(protocol);
        // Draws a stroke on the pad so the signature is not empty.
        stroke(sign.findViewById(R.id.signView));
        sign.findViewById(R.id.btn_right).performClick();
        waitFor(sign::isFinishing);

        JsonObject drive = server.store.find("test_drives", d -> d.get("phone").getAsString().equals("13900003002"));
        assertEquals("试乘", drive.get("type_desc").getAsString());
        assertEquals(1, drive.get("_advisor").getAsInt());
        assertEquals(10001, drive.getAsJsonArray("_car").get(0).getAsJsonObject().get("id").getAsInt());
        // The signature image is uploaded and stored as a URL under the server's files path.
        String signature = drive.getAsJsonArray("_agreement").get(0).getAsJsonObject().get("img_agreement").getAsString();
        assertTrue(signature.startsWith(server.baseUrl() + "files/"));
        // Cuts the base URL prefix from the signature URL to get the file's path on the server and
        // checks that the upload is there.
        assertNotNull(server.file(signature.substring((server.baseUrl() + "files/").length())));

        // Results go back one screen at a time; each one finishes the screen below it, so both the
        // agreement and create screens close.
        returnResult(protocol, sign);
        assertTrue(protocol.isFinishing());
        returnResult(create, protocol);
        assertTrue(create.isFinishing());
        RecyclerView rows = first(list.getWindow().getDecorView(), RecyclerView.class);
        // The list reloads on returning and now holds two drives, the new one included.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** The signing screen as the agreement screen opens it, for a driver and the given partners. */
    private static TestDriveSignActivity signing(int garageCar, String... phones) throws Exception {
        TestDriveJumpEntity people = new TestDriveJumpEntity();
        people.setType(2);
        people.setPartnerCount(phones.length);
        CarEntity car = new CarEntity();
        car.setTest_drive_garage_id(garageCar);
        people.setCarList(Collections.singletonList(car));
        people.setPhoneList(Arrays.asList(phones));
        // Every per-person list gets one entry per phone, so the screen can read any person's
        // index; the sex list uses 1 for each person.
        List<String> none = Collections.nCopies(phones.length, "");
        people.setImgFrontList(none);
        people.setImgBackList(none);
        people.setIdNumberList(none);
        people.setNameList(none);
        people.setBirthdayList(none);
        people.setSexList(Collections.nCopies(phones.length, 1));
        people.setAddressList(none);
        people.setGetDateList(none);
        people.setDriveLevelList(none);
        people.setStartDateList(none);
        people.setEndDateList(none);
        // The entity is passed as JSON under jumpEntity, the same extra the agreement screen uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestDriveSignActivity.class)
                .putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(people));
        return start(TestDriveSignActivity.class, intent);
    }

    @Test
    public void eachPersonSignsInTurnAndAnEmptyPadIsRefused() throws Exception {
        login("13800000001", "sales123");
        TestDriveSignActivity sign = signing(10001, "13900003006", "13900003007");
        View done = sign.findViewById(R.id.btn_right);
        // With two people the button reads 下一位签名 instead of 完成签名.
        assertEquals("下一位签名", ((TextView) done).getText().toString());
        done.performClick();
        // Clicking with an empty pad only shows the 请签名 toast.
        assertEquals("请签名", toast());
        stroke(sign.findViewById(R.id.signView));
        // Runs 600 ms of main-looper time after the stroke before the click, so work the pad posts
        // with a delay of up to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        done.performClick();
        // After the first person signs, the pad switches to the first partner, and the button now
        // reads 完成签名.
        assertTrue(texts(sign.getWindow().getDecorView()).containsAll(Arrays.asList("同行人1签名", "完成签名")));
        stroke(sign.findViewById(R.id.signView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        done.performClick();
        waitFor(sign::isFinishing);
        JsonObject drive = server.store.find("test_drives", d -> d.get("phone").getAsString().equals("13900003006"));
        // One agreement per signer, and the second phone is stored as a companion, not as the
        // driver.
        assertEquals(2, drive.getAsJsonArray("_agreement").size());
        assertEquals("13900003007", drive.getAsJsonArray("_accompany").get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void anotherStoresCarIsRefusedAndSigningStartsOver() throws Exception {
        login("13800000001", "sales123");
        // Garage car 10003 belongs to another store, so the server refuses the drive.
        TestDriveSignActivity sign = signing(10003, "13900003008");
        stroke(sign.findViewById(R.id.signView));
        sign.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "试驾车辆不存在".equals(toast()));
        assertNull(server.store.find("test_drives", d -> d.get("phone").getAsString().equals("13900003008")));
        // The screen stays open after the refusal, so signing can start over.
        assertFalse(sign.isFinishing());
    }
}
