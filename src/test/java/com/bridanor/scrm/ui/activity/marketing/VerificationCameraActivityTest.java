/*
 * Tests the verification flow, with the code to scan set as the system property scrm.scan.code
 * before the camera screen opens and cleared after each test. scan returns the screen the camera
 * screen opens next: the coupon screen, the package card screen or a result screen. confirm
 * presses a button on the latest dialog. Outcomes are read on screen and from the stored
 * customer_coupons and package_cards records.
 */
package com.bridanor.scrm.ui.activity.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Scanning a code, verifying the coupon or package card it names, and the result. */
public class VerificationCameraActivityTest extends MarketingTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    @Before
    public void grantCamera() {
        // Camera and vibrate are granted before each test, so the camera screen finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    @After
    public void forgetCode() {
        // Clearing the property keeps one test's code from reaching the next test.
        System.clearProperty("scrm.scan.code");
    }

    /** Scans the code with the camera screen and returns the screen the scan leads to. */
    private static Activity scan(Activity camera) {
        // The camera screen is not driven here; whatever it opens next is returned.
        return opened(camera);
    }

    private Activity scan(String code) {
        // Set before start, so the code is in place for the whole life of the camera screen.
        System.setProperty("scrm.scan.code", code);
        return scan(start(VerificationCameraActivity.class));
    }

    private static void confirm(int button) {
        // Uses whichever dialog was shown last; the button id depends on the dialog,
        // btn_alert_dialog_right for coupons and tv_sure for package cards.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }

    @Test
    public void cameraOnThePromoteTabScansACouponAndVerifiesIt() {
        Activity main = promoteTab("13800000001", "sales123");
        // Set before the Promote tab's camera icon is clicked, because that click leads to the
        // same camera screen.
        System.setProperty("scrm.scan.code", "C130001");
        main.findViewById(R.id.iv_camera).performClick();
        Activity discounts = scan(next(main));
        assertEquals(VerificationDiscountsActivity.class, discounts.getClass());
        waitForText(discounts, "购车抵用券");
        assertTrue(screen(discounts).contains("陈先生"));
        assertTrue(screen(discounts).contains("不限日期"));

        discounts.findViewById(R.id.btn_right).performClick();
        confirm(R.id.btn_alert_dialog_right);
        Activity result = opened(discounts);
        assertTrue(screen(result).contains("核销成功"));
        // _status 1 marks coupon 13001 as used.
        assertEquals(1, server.store.byId("customer_coupons", 13001).get("_status").getAsInt());
    }

    @Test
    public void aPackageCardCodeOpensTheCardAndUsesUpTheTickedWork() {
        login("13800000001", "sales123");
        Activity combo = scan("P130001");
        assertEquals(VerificationComboActivity.class, combo.getClass());
        waitForText(combo, "尊享保养套餐");
        RecyclerView items = combo.findViewById(R.id.recycler_view);
        assertTrue(texts(row(items, 0)).contains("常规保养工时"));
        // Ticking row 0 fills in its amount; confirming uses it up, leaving 1.0 available and the
        // card's consume_status at 1.
        row(items, 0).findViewById(R.id.imgSelect).performClick();
        combo.findViewById(R.id.btn_right).performClick();
        confirm(R.id.tv_sure);
        assertTrue(screen(opened(combo)).contains("核销成功"));

        JsonObject card = server.store.byId("package_cards", 13001);
        JsonObject work = card.getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals(1.0, work.get("available_num").getAsDouble(), 0);
        assertEquals(1, card.get("consume_status").getAsInt());
    }

    @Test
    public void aLonePointLeftInTheWorkAmountFallsBackWhenTheFieldIsLeft() {
        login("13800000001", "sales123");
        Activity combo = scan("P130001");
        waitForText(combo, "尊享保养套餐");
        View work = row(combo.findViewById(R.id.recycler_view), 0);
        work.findViewById(R.id.imgSelect).performClick();
        EditText amount = work.findViewById(R.id.edSelectNum);
        double ticked = Double.parseDouble(amount.getText().toString());
        // Typing 1. and then deleting the 1 leaves a lone point, which does not parse as a number.
        amount.setText("1.");
        amount.getText().delete(0, 1);
        assertEquals(".", amount.getText().toString());
        // Focus loss is simulated by calling the listener directly, and it must restore the amount
        // the row had when it was ticked.
        amount.getOnFocusChangeListener().onFocusChange(amount, false);
        assertEquals(ticked, Double.parseDouble(amount.getText().toString()), 0);
    }

    @Test
    public void usedOrUnknownCodesAndWrongWeekdaysAreRefused() {
        login("13800000001", "sales123");
        Activity result = scan("C130003");
        assertTrue(screen(result).contains("核销失败"));
        assertTrue(screen(result).contains("该优惠券已核销"));
        // Each bad code goes straight to a result screen with its own reason, whether the coupon
        // is used, the card is used up or the code is unknown.
        assertTrue(screen(scan("P130002")).contains("该套餐卡已核销完毕"));
        assertTrue(screen(scan("NOPE")).contains("未找到该核销码对应的卡券"));

        // A coupon valid on another weekday only is refused before asking the server.
        int tomorrow = LocalDate.now().plusDays(1).getDayOfWeek().getValue();
        server.store.byId("customer_coupons", 13002).addProperty("cancel_date", String.valueOf(tomorrow));
        Activity discounts = scan("C130002");
        waitForText(discounts, "保养代金券");
        discounts.findViewById(R.id.btn_right).performClick();
        confirm(R.id.btn_alert_dialog_right);
        // The day text shown on the coupon screen is read back to build the expected refusal
        // message.
        String day = ((android.widget.TextView) discounts.findViewById(R.id.tvCancelDate)).getText().toString();
        assertTrue(screen(next(discounts)).contains("该优惠券仅可在" + day + "使用"));
        // The coupon is left unused at _status 0.
        assertEquals(0, server.store.byId("customer_coupons", 13002).get("_status").getAsInt());
    }
}
