/*
 * Drives the create-test-drive screen from the test-drive list against the fake server. A
 * signed-in sales account opens the form. The tests check which missing input blocks each tap of
 * btnNext, that a scanned licence fills the driver fields, and that the picked car and partner
 * reach the agreement screen inside its JSON extra. The licence helper seeds a recognition record
 * keyed by the file name that takePhoto returns, so it can only run after the photo is taken. The
 * uploaded helper turns a server file lookup into the picture name or null, so waitFor can poll it
 * until the upload appears.
 */
package com.bridanor.scrm.ui.activity.sales;

import static com.bridanor.scrm.ui.activity.sales.Screens.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.TestDriveJumpEntity;
import com.bridanor.scrm.ui.activity.common.TestCarGarageActivity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** Creating a test drive from the list, up to the agreement it opens. */
public class CreateTestDriveActivityTest extends AppTest {

    /**
     * Every test enters through here. Login comes before start so the list opens as the sales
     * account, and the list's ivAdd button starts the form that next returns.
     */
    private CreateTestDriveActivity openCreate() {
        login("13800000001", "sales123");
        TestDriveListActivity list = start(TestDriveListActivity.class);
        list.findViewById(R.id.ivAdd).performClick();
        return (CreateTestDriveActivity) next(list);
    }

    /**
     * The type is not typed in: tvType opens a dialog, and tapDialog taps the option with that
     * text.
     */
    private static void chooseType(Activity create, String type) {
        create.findViewById(R.id.tvType).performClick();
        tapDialog(type);
    }

    /** What the recognition service knows about the licence in the picture of that name. */
    private void licence(String file) {
        // The "_kind" and "_file" properties tie this record to one uploaded picture. The
        // remaining properties are the values the form is expected to copy into its driver fields.
        JsonObject scan = new JsonObject();
        scan.addProperty("_kind", "drive_license");
        scan.addProperty("_file", file);
        scan.addProperty("name", "吴强");
        scan.addProperty("sex", "男");
        scan.addProperty("address", "广东省广州市海珠区江南大道9号");
        scan.addProperty("date_of_birth", "1985-09-01");
        scan.addProperty("card_code", "440105198509010035");
        scan.addProperty("date_of_first_issue", "2008-03-15");
        scan.addProperty("driver_class", "C1");
        scan.addProperty("valid_date_start", "2014-03-15");
        scan.addProperty("valid_date_end", "2030-03-15");
        server.store.insert("licence_scans", scan);
    }

    private String uploaded(String picture) {
        // Uploaded pictures are stored under a "1_" prefix before their name. Returning the name
        // only when the file exists lets waitFor poll for the upload to finish.
        return server.file("uploads/image/android/1_" + picture) == null ? null : picture;
    }

    @Test
    public void licencePhotosAreReadCarAndPartnerAddedThenTheAgreementOpens() throws Exception {
        CreateTestDriveActivity create = openCreate();
        ((TextView) create.findViewById(R.id.etPhone)).setText("13900003003");
        chooseType(create, "试驾");
        create.findViewById(R.id.tvCodeTiming).performClick();
        // The code request is confirmed on the server side by waiting for an sms_codes record for
        // this phone, not by reading the screen.
        waitFor(() -> server.store.find("sms_codes", c -> c.get("phone").getAsString().equals("13900003003")) != null);

        create.findViewById(R.id.llCertificateFront).performClick();
        String front = takePhoto(create);
        // The scan is seeded after takePhoto because the file name it matches only exists from
        // that call. The wait below then holds until the recognised name reaches etName.
        licence(front);
        waitFor(() -> "吴强".equals(((TextView) create.findViewById(R.id.etName)).getText().toString()));
        assertEquals("C1", ((TextImageView) create.findViewById(R.id.tvDriveLevel)).getText());
        assertEquals("440105198509010035", ((TextView) create.findViewById(R.id.etIdNumber)).getText().toString());
        create.findViewById(R.id.llCertificateSecond).performClick();
        String back = takePhoto(create);
        // No scan is seeded for the back photo, so only its upload is awaited.
        waitFor(() -> uploaded(back) != null);

        // The first TextImageView inside addCarView opens the garage picker. returnResult then
        // hands the picked row back to the form.
        first(create.findViewById(R.id.addCarView), TextImageView.class).performClick();
        TestCarGarageActivity garage = (TestCarGarageActivity) next(create);
        waitFor(() -> withText(garage.getWindow().getDecorView(), "远航/远航E5") != null);
        row(garage.getWindow().getDecorView(), "远航/远航E5").performClick();
        returnResult(create, garage);

        // The partner block is tapped by its label before its first TextImageView opens the
        // partner screen. The partner's phone is then confirmed with the title's right button.
        tap(create.findViewById(R.id.addPartnerView), "添加试驾同伴");
        first(create.findViewById(R.id.addPartnerView), TextImageView.class).performClick();
        AddTestDrivePartnerActivity partner = (AddTestDrivePartnerActivity) next(create);
        ((TextView) partner.findViewById(R.id.etPhone)).setText("13900003004");
        titleRight(partner).performClick();
        returnResult(create, partner);

        create.findViewById(R.id.btnNext).performClick();
        TestDriveProtocolActivity protocol = (TestDriveProtocolActivity) next(create);
        // The agreement is ready once its text names the chosen model and its plate.
        waitFor(() -> ((TextView) protocol.findViewById(R.id.tvDriveProtocol)).getText().toString().contains("参加远航/远航E5 粤A·E5002，试乘试驾"));
        // The form hands its data to the agreement as JSON in the jumpEntity extra. Parsing it
        // with the app's own object mapper lets each field be checked.
        TestDriveJumpEntity handed = SingleMethodUtils.getInstance().getObjectMapper().readValue(
                protocol.getIntent().getExtras().getString("jumpEntity"), TestDriveJumpEntity.class);
        // Type 2 follows from picking the drive type. The count of 2 matches the two phones: the
        // driver's first, then the partner's.
        assertEquals(2, handed.getType());
        assertEquals(2, handed.getPartnerCount());
        assertEquals(Arrays.asList("13900003003", "13900003004"), handed.getPhoneList());
        assertEquals("吴强", handed.getNameList().get(0));
        // Image entries are upload paths ending in "_" plus the picture name, matching the prefix
        // that uploaded looks for.
        assertTrue(handed.getImgFrontList().get(0).endsWith("_" + front));
        assertTrue(handed.getImgBackList().get(0).endsWith("_" + back));
        assertEquals(10002, handed.getCarList().get(0).getTest_drive_garage_id());
    }

    private static void tapAgain(View view) {
        // Lets 600 ms of main-looper time pass before clicking, so each repeated tap of btnNext is
        // spaced from the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @Test
    public void theAgreementOpensOnlyWithTypePhoneLicenceAndCar() {
        CreateTestDriveActivity create = openCreate();
        View next = create.findViewById(R.id.btnNext);
        // Asking for a code with an empty phone is refused with its own toast.
        create.findViewById(R.id.tvCodeTiming).performClick();
        assertEquals("请输入手机号", toast());
        // btnNext checks its inputs in a fixed order: type, then phone, then licence for a drive,
        // then car. Each assertion reads the toast for the first input still missing.
        next.performClick();
        assertEquals("请选择类型", toast());
        chooseType(create, "试驾");
        tapAgain(next);
        assertEquals("请输入正确的试驾人电话", toast());
        ((TextView) create.findViewById(R.id.etPhone)).setText("13900003005");
        tapAgain(next);
        assertEquals("请扫描驾驶证", toast());
        // A ride needs no licence, but still a car.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Switching to the ride type skips the licence check, so the next toast asks for the car.
        chooseType(create, "试乘");
        tapAgain(next);
        assertEquals("请选择试驾车型1", toast());
        // None of the refused taps started another screen.
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void anUnknownLicenceIsLeftForTheAdvisorToType() {
        CreateTestDriveActivity create = openCreate();
        chooseType(create, "试驾");
        create.findViewById(R.id.llCertificateFront).performClick();
        takePhoto(create);
        // With no licence_scans record for this photo, recognition fails and the form toasts a
        // request to fill the fields by hand.
        waitFor(() -> "证件识别失败，请手动填写".equals(toast()));
        assertEquals("", ((TextView) create.findViewById(R.id.etName)).getText().toString());
        // The driver block stays visible with an empty name, so the fields can be typed in.
        assertEquals(View.VISIBLE, create.findViewById(R.id.llDriveInfo).getVisibility());
    }
}
