/*
 * Exercises the follow-up screen as a customer's details page opens it. The open helper builds the
 * jump entity from a stored customer and sends it as JSON in the intent. The tests then drive the
 * type, level, car, voice and photo pickers, save, and check the stored records. Save branches
 * covered: an in-store follow-up that also updates flow, test drive and customer; required-field
 * toasts; the call check for phone follow-ups; a defeat application; a collision appeal for
 * another advisor's customer; and an order cancellation. The speech property is cleared after
 * every test.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.LocalDate;

import stubserver.Store;

/** Recording a follow-up from the customer's details. */
public class AddFollowActivityTest extends FollowUpAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows"};
    }

    @After
    public void forgetSpeech() {
        // Cleared after every test so that speech text set by one test cannot fill the remark of
        // another.
        System.clearProperty("scrm.speech.text");
    }

    /** The screen as CustomerDetailsActivity's "写跟进" opens it for a customer. */
    AddFollowActivity open(int customerId) {
        // Every field is read from the stored customer row; a customer missing one of these keys
        // makes get return null and the getAs call throw before the screen starts.
        JsonObject c = record("customers", customerId);
        FollowJumpEntity jump = new FollowJumpEntity();
        jump.setName(c.get("name").getAsString());
        jump.setPhone(c.get("phone").getAsString());
        jump.setBrand_id(c.get("brand_id").getAsInt());
        jump.setBrand_name(c.get("brand_name").getAsString());
        jump.setModel_id(c.get("model_id").getAsInt());
        jump.setModel_name(c.get("model_name").getAsString());
        jump.setCar_id(c.get("car_id").getAsInt());
        jump.setCar_name(c.get("car_name").getAsString());
        jump.setLevel(c.get("level").getAsInt());
        jump.setLevel_title(c.get("level_title").getAsString());
        jump.setCustomer_id(customerId);
        jump.setAdvisor_id(c.get("advisor_id").getAsInt());
        jump.setAdvisor_name(c.get("advisor_name").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFollowActivity.class)
                .putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jump));
        AddFollowActivity add = start(AddFollowActivity.class, intent);
        // The level label fills only after the screen has loaded, so waiting on it keeps later
        // taps from racing that load.
        waitFor(() -> !value(add, R.id.tvLevel).isEmpty());
        return add;
    }

    /** Picks the row of a list screen the follow-up screen opened, and returns with it. */
    void choose(AddFollowActivity add, String rowText) {
        // Combines tapRow with returnResult so the chosen row's result reaches the follow-up
        // screen.
        returnResult(add, tapRow(add, rowText));
    }

    /** Taps the row of the list screen the screen opened; returns that list screen. */
    Activity tapRow(Activity from, String rowText) {
        // List screens fill in after their data arrives, so this waits for the row's text before
        // tapping it.
        Activity list = next(from);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains(rowText));
        tap(row(list, rowText));
        return list;
    }

    @Test
    public void inStoreFollowUpWithFlowDriveVoiceAndPhotoIsSavedAndMovesTheNextDate() throws IOException {
        login("13800000001", "sales123");
        // Audio, camera and storage permissions are granted up front so neither the voice step nor
        // the photo step stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddFollowActivity add = open(9001);
        // Level A comes from the customer; its 7-day frequency fills in the furthest next date, a week ahead.
        assertEquals("A级", value(add, R.id.tvLevel));
        // The expected date is today plus seven days. Only its prefix is compared because the
        // label may carry more text after the date.
        String next = LocalDate.now().plusDays(7).toString();
        assertTrue(value(add, R.id.tvNextFollowDate), value(add, R.id.tvNextFollowDate).startsWith(next));

        tap(add.findViewById(R.id.tvFollowType));
        // Choice 2 is the in-store type; once it is chosen, the drive match view shows a rematch
        // action to wait for.
        pick(add, 2);
        waitFor(() -> shows(add.findViewById(R.id.matchingDriveView), "重新匹配"));
        tap(add.findViewById(R.id.matchingFlowView), "重新匹配");
        choose(add, "王晓明");
        tap(add.findViewById(R.id.matchingDriveView), "重新匹配");
        choose(add, "王晓明");

        // Another intention car, from the catalogue of the customers' seed.
        server.store.all("cars").addAll(Store.load(Paths.get("stubs/server/seed"), "customers").all("cars"));
        tap(add.findViewById(R.id.tvIntentionCar));
        Activity brands = tapRow(add, "比亚迪"), series = tapRow(brands, "汉"), models = tapRow(series, "汉 DM-i 尊贵型"),
                colours = tapRow(models, "雪域白");
        tap(colours.getWindow().getDecorView(), "完成");
        // Each nested picker returns to its parent, innermost first: colours to models, models to
        // series, series to brands and brands to the follow-up screen.
        returnResult(models, colours);
        returnResult(series, models);
        returnResult(brands, series);
        returnResult(add, brands);

        // The remark asserted below equals this property's text, which is set before the voice
        // screen opens.
        System.setProperty("scrm.speech.text", "客户到店试驾，对价格满意");
        tap(add.findViewById(R.id.changeVoice));
        Activity voice = next(add);
        // idle runs pending main-thread work so the voice screen has finished before returnResult
        // copies its result back.
        idle();
        returnResult(add, voice);
        assertEquals("客户到店试驾，对价格满意", value(add, R.id.etRemark));

        // Only a readable file is needed; the test later checks that the uploaded URL names a file
        // the server keeps, not the file's bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        tap(add.findViewById(R.id.iv_photo));
        // The photo tap starts a picker intent; receiveResult answers it with the file's URI as if
        // the user had chosen it.
        Intent picker = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        tap(titleRight(add));
        waitClosed(add);
        // The newest follow-up is taken to be the last record in the store.
        JsonObject follow = records("follows").get(records("follows").size() - 1);
        assertEquals("客户到店试驾，对价格满意", follow.get("content").getAsString());
        assertEquals(3, follow.get("follow_type").getAsInt());
        assertEquals(9001, follow.get("flow_id").getAsInt());
        assertEquals(9001, follow.get("drive_id").getAsInt());
        String url = follow.getAsJsonArray("images").get(0).getAsString();
        // The part of the URL after "/files/" (7 characters, hence +7) is the name the server
        // stored the upload under.
        assertNotNull(server.file(url.substring(url.indexOf("/files/") + 7)));
        // Saving moves the customer's next date to the one shown on screen and marks the matched
        // flow and test drive with status 1.
        assertEquals(next, record("customers", 9001).get("next_follow_date").getAsString());
        assertEquals(1, record("flows", 9001).get("status").getAsInt());
        assertEquals(1, record("test_drives", 9001).get("status").getAsInt());
        // The new car is named on the follow-up and the customer.
        assertEquals("汉 DM-i 尊贵型", follow.get("car_name").getAsString());
        // The customer keeps the series as model_name and the full model as car_name.
        assertEquals("汉", record("customers", 9001).get("model_name").getAsString());
        assertEquals("汉 DM-i 尊贵型", record("customers", 9001).get("car_name").getAsString());

        // The customer's trail (潜客轨迹) lists it with what was said, and opens its details.
        CustomerDetailsActivity details = start(CustomerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("customer_id", 9001));
        tap(details.getWindow().getDecorView(), "潜客轨迹");
        waitFor(() -> shows(details, follow.get("created_date").getAsString()));
        // The trail row is found by the follow-up's created_date text, which picks out this entry
        // among older ones.
        View trail = row(details, follow.get("created_date").getAsString());
        assertTrue(texts(trail).toString(), shows(trail, "客户到店试驾，对价格满意") && shows(trail, "汉 DM-i 尊贵型"));
        tap(trail);
        Activity opened = next(details);
        assertEquals(FollowDetailsActivity.class, opened.getClass());
        waitShows(opened, "客户到店试驾，对价格满意");
        waitFor(() -> shows(opened, "汉 DM-i 尊贵型"));
    }

    @Test
    public void saveNeedsAFollowTypeAndADescription() {
        login("13800000001", "sales123");
        AddFollowActivity add = open(9001);
        tap(titleRight(add));
        // The type is checked before the description, and neither refusal stores anything: the
        // four seeded follow-ups remain.
        assertEquals("请选择本次跟进方式", toast());
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        tap(titleRight(add));
        assertEquals("请输入跟进描述", toast());
        assertEquals(4, records("follows").size());
    }

    /** A phone follow-up needs a call of this advisor with this customer today; the call log is asked with those filters. */
    @Test
    public void phoneFollowUpNeedsACallWithTheCustomerToday() {
        login("13800000001", "sales123");
        // The JSON is left open at phone so one record can be inserted with another number and one
        // with the customer's own. call_start_at is now in seconds, so the call falls on today.
        String call = "{\"status\": 0, \"call_advisor_id\": 1, \"call_start_at\": " + System.currentTimeMillis() / 1000
                + ", \"_store\": 1, \"_advisor\": 1, \"phone\": ";
        server.store.insert("calls", JsonParser.parseString(call + "\"13900000000\"}").getAsJsonObject());
        AddFollowActivity add = open(9001);
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 0);
        waitFor(() -> String.join("", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("当前查询不到您与客户的通话记录"));
        // With no matching call the chosen type is rejected and its label stays empty.
        assertEquals("", value(add, R.id.tvFollowType));
        tapDialog("取消");

        // Once a call to the customer's own phone exists, the same choice passes the check and
        // sticks.
        server.store.insert("calls", JsonParser.parseString(call + "\"" + record("customers", 9001).get("phone").getAsString() + "\"}").getAsJsonObject());
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("电话跟进", value(add, R.id.tvFollowType));
    }

    @Test
    public void defeatLevelFilesADefeatApplicationAndKeepsTheCustomersLevel() {
        // Adds a second defeat type so the type picker has a row at index 1; the stored
        // application's type_desc shows that it was used.
        server.store.all("customer_options").add(JsonParser.parseString("{\"type\": \"defeated_apply_type\", \"id\": 2, \"title\": \"战败其他品牌\"}"));
        login("13800000001", "sales123");
        AddFollowActivity add = open(9004);
        tap(add.findViewById(R.id.tvLevel));
        // Choosing row 7 makes the level read as defeat, after which saving also requires a defeat
        // type.
        pick(add, 7);
        assertEquals("战败", value(add, R.id.tvLevel));
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        ((TextView) add.findViewById(R.id.etRemark)).setText("已在别家订车");
        tap(titleRight(add));
        assertEquals("请选择战败类型", toast());
        tap(add.findViewById(R.id.tvDefeatType));
        pick(add, 1);
        tap(add.findViewById(R.id.tvDefeatReason));
        pick(add, 0);
        tap(titleRight(add));
        waitClosed(add);

        JsonObject defeat = records("defeats").get(0);
        assertEquals(9004, defeat.get("customer_id").getAsInt());
        assertEquals(201, defeat.get("reason_id").getAsInt());
        assertEquals("购买其他品牌", defeat.get("reason_content").getAsString());
        // It waits for the store's manager to decide it.
        assertEquals(0, defeat.get("status").getAsInt());
        // The application goes to advisor 2 and stays pending with status 0. The customer's level
        // stays 3 rather than being changed.
        assertEquals(2, defeat.get("handle_advisor_id").getAsInt());
        // The manager's review list shows its type and its approver.
        assertEquals("战败其他品牌", defeat.get("type_desc").getAsString());
        assertEquals("李经理", defeat.get("handle_advisor_nickname").getAsString());
        assertEquals(3, record("customers", 9004).get("level").getAsInt());
    }

    @Test
    public void followUpOfAnotherAdvisorsCustomerCanFileACollisionAppeal() {
        JsonObject customer = record("customers", 9004);
        // Giving the stored customer to advisor 2 before login makes it another advisor's customer
        // for the logged-in advisor 1.
        customer.addProperty("advisor_id", 2);
        customer.addProperty("advisor_name", "李经理");
        login("13800000001", "sales123");
        AddFollowActivity add = open(9004);
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        ((TextView) add.findViewById(R.id.etRemark)).setText("客户说之前没人联系过");
        tap(titleRight(add));
        // The ownership lookup shows a loading dialog first; the question comes with its answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "此客户是李经理的客户，是否需要撞卡申诉？"));
        // Confirming files the appeal and still saves the follow-up, taking the count from four to
        // five.
        tapDialog("确定");
        waitClosed(add);

        JsonObject appeal = records("appeals").get(0);
        assertEquals(9004, appeal.get("customer_id").getAsInt());
        assertEquals(2, appeal.get("original_advisor_id").getAsInt());
        assertEquals(1, appeal.get("appeal_advisor_id").getAsInt());
        assertEquals("李经理", appeal.get("handle_advisor_name").getAsString());
        assertEquals(4, records("follows").size() - 1);
    }

    @Test
    public void followUpOfACancelledOrderCancelsTheOrder() {
        login("13800000001", "sales123");
        JsonObject c = record("customers", 9005);
        FollowJumpEntity jump = new FollowJumpEntity();
        jump.setName("孙悦");
        jump.setPhone("13911110005");
        jump.setCar_name(c.get("car_name").getAsString());
        jump.setLevel(7);
        jump.setLevel_title("O");
        jump.setCustomer_id(9005);
        jump.setAdvisor_id(1);
        jump.setAdvisor_name("张顾问");
        jump.setOrder_id(9002);
        jump.setCancel_reason("资金周转问题");
        jump.setCancel_time(today() + " 10:00");
        AddFollowActivity add = start(AddFollowActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFollowActivity.class)
                .putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jump)));
        // The level given in the entity is not shown as given; the screen settles on the H level
        // label, which is awaited before acting.
        waitFor(() -> "H级".equals(value(add, R.id.tvLevel)));
        tap(add.findViewById(R.id.tvFollowType));
        pick(add, 1);
        ((TextView) add.findViewById(R.id.etRemark)).setText("客户取消订单，保持联系");
        tap(titleRight(add));
        waitClosed(add);

        JsonObject order = record("orders", 9002);
        // Saving cancels order 9002 with status 2 and the entity's reason, and sets the customer's
        // level to 1.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("资金周转问题", order.getAsJsonObject("order_cancel").get("reason").getAsString());
        assertEquals(1, record("customers", 9005).get("level").getAsInt());
    }
}
