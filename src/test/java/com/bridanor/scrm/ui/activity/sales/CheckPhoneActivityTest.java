/*
 * Exercises CheckPhoneActivity, where a customer is looked up by phone or WeChat id, and the
 * screens it branches to. These include a device-contacts picker, a customer picker, the
 * new-archive form with its car, address, dictation and invitation parts, and the details or
 * follow-up screens for ids that already exist. A fake contacts provider is registered before each
 * test under the contacts authority. It serves a static row list that each test fills before
 * opening any screen. Outcomes are checked both on screen and in the records of the fake server's
 * store, seeded from the listed fixtures.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.UiActions;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.ui.activity.common.CarBrandActivity;
import com.bridanor.scrm.ui.activity.common.CarColorActivity;
import com.bridanor.scrm.ui.activity.common.CarModelsActivity;
import com.bridanor.scrm.ui.activity.common.ContactsActivity;
import com.bridanor.scrm.ui.fragment.sales.CustomerFragment;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Checking a phone number, picking contacts or customers, and opening a new archive. */
public class CheckPhoneActivityTest extends AppTest {

    /**
     * Only these fixture tables are loaded into the server store for each test.
     */
    @Override
    protected String[] seed() {
        return new String[] {"accounts", "customers", "flows"};
    }

    /** The device's contacts provider: phone rows of display name, sort key, contact id and number. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so every provider instance and every test share it; device() clears it before
         * each test so contacts added by one test never appear in another.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        static void add(String name, String number) {
            // A row holds the display name, a sort key equal to that name, a contact id and the
            // number. The id is the 1-based position at insertion, so the first contact added gets
            // "1" and the second "2".
            ROWS.add(new String[]{name, name, String.valueOf(ROWS.size() + 1), number});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // These are the column strings of the platform contacts contract; data1 is where a
            // phone row keeps its number.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "sort_key", "contact_id", "data1"});
            // Rows always come back sorted by sort key with plain String comparison, whatever
            // projection, selection or order was asked for. A Latin name therefore sorts before a
            // Chinese one, since ASCII letters have lower code points.
            ROWS.stream().sorted(Comparator.comparing(row -> row[1])).forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only query returns data; the other operations return null or zero and store nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void device() {
        Contacts.ROWS.clear();
        // "com.android.contacts" is the authority of the system contacts provider, so the app's
        // contacts queries reach the Contacts class instead.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Granting these permissions beforehand keeps screens from stopping at runtime permission
        // requests for contacts or the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void quiet() {
        // The dictation text set by a test is removed so it cannot fill a remark in a later test.
        System.clearProperty("scrm.speech.text");
    }

    /**
     * Type 0 is the check mode used by the tests that type an id;
     * customerPickedFromTheListOpensItsDetails uses type 1 instead, where quick-select opens a
     * customer list.
     */
    private CheckPhoneActivity checkPhone() {
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhoneActivity.class);
        intent.putExtra("type", 0);
        return start(CheckPhoneActivity.class, intent);
    }

    /** Fills what a new archive requires besides the name and the remark: source, level A, 职业 and the car, 汉 EV in 汉宫红. */
    static void fillRequired(Activity archive) {
        archive.findViewById(R.id.tvSource).performClick();
        // The source picker takes one index per column, and the saved source comes back as a
        // two-part value joined by a dash.
        UiActions.pick(archive, 0, 1);
        archive.findViewById(R.id.tvLevel).performClick();
        UiActions.pick(archive, 1);
        RecyclerView custom = archive.findViewById(R.id.rv_custom);
        // The custom-field list loads asynchronously with two rows. Row 1 is a free-text field set
        // here, and row 0 is a picker that the calling test sets.
        waitFor(() -> custom.getAdapter().getItemCount() == 2);
        ((EditText) row(custom, 1).findViewById(R.id.etCustom)).setText("工程师");

        // The car is found by searching its model name.
        archive.findViewById(R.id.tvIntentionCar).performClick();
        // Brand, model and colour screens are stacked by next. Their results are returned in
        // reverse order below, colours to models to brands to archive, so the archive finally
        // receives the car and colour.
        Activity brands = next(archive);
        assertEquals(CarBrandActivity.class, brands.getClass());
        brands.findViewById(R.id.searchView).findViewById(R.id.etEnter).performClick();
        Activity models = next(brands);
        assertEquals(CarModelsActivity.class, models.getClass());
        EditText search = models.findViewById(R.id.searchView).findViewById(R.id.etEnter);
        search.setText("汉 EV");
        // Fires the editor action the keyboard's search key would send, which is what starts the
        // model search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = models.findViewById(R.id.recycler_view);
        // Exactly one model must match before its row is clicked; otherwise row 0 could be a
        // different car.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        Activity colors = next(models);
        assertEquals(CarColorActivity.class, colors.getClass());
        tap(colors.getWindow().getDecorView(), "汉宫红");
        tap(colors.getWindow().getDecorView(), "完成");
        returnResult(models, colors);
        returnResult(brands, models);
        returnResult(archive, brands);
    }

    @Test
    public void newArchiveFromAContactIsSavedAndListed() {
        Contacts.add("孙丽", "13911112222");
        Contacts.add("Amy", "13911113333");
        Activity main = login("13800000001", "sales123");
        main.findViewById(R.id.llCustomer).performClick();
        View tab = fragmentView(main, fragment -> fragment instanceof CustomerFragment);
        View customers = tab;
        // The seeded customers give three entries; after saving, the same header must read four.
        waitFor(() -> texts(customers).contains("共3条数据"));
        customers.findViewById(R.id.tvCreate).performClick();
        Activity check = next(main);
        assertEquals(CheckPhoneActivity.class, check.getClass());

        // The phone comes from the device's contacts.
        check.findViewById(R.id.IvFastSelect).performClick();
        Activity contacts = opened(check);
        assertEquals(ContactsActivity.class, contacts.getClass());
        // Row index 1 of the contacts list is the contact whose number is then expected in the
        // phone field.
        row(contacts.findViewById(R.id.recycler_view), 1).performClick();
        returnResult(check, contacts);
        assertEquals("13911112222", ((TextView) check.findViewById(R.id.etPhone)).getText().toString());

        check.findViewById(R.id.btnNext).performClick();
        Activity archive = opened(check);
        assertEquals(NewArchiveActivity.class, archive.getClass());
        View form = archive.getWindow().getDecorView();
        type(archive, R.id.etName, "孙丽");
        fillRequired(archive);
        // Row 0 of the custom fields is a picker; its option 1 becomes the value saved for field
        // 8001 in the custom-field JSON checked below.
        row(archive.findViewById(R.id.rv_custom), 0).findViewById(R.id.tvCustom).performClick();
        UiActions.pick(archive, 1);
        assertTrue(texts(form).contains("汉 EV 创世版"));

        // The three indices choose the region levels. With 0, 0, 1 the form shows the full
        // provincial address, and the store later holds region 330108 with only the street as
        // address.
        AddAddressActivityTest.enter(archive, "江南大道1号", 0, 0, 1);
        assertTrue(texts(form).contains("浙江省杭州市滨江区江南大道1号"));

        // The remark is dictated.
        System.setProperty("scrm.speech.text", "想买家用电动车");
        archive.findViewById(R.id.changeVoice).performClick();
        waitFor(() -> ((TextView) archive.findViewById(R.id.etRemark)).getText().toString().equals("想买家用电动车"));

        // Another customer's invitation is seeded; she has none, so 是否邀约 is offered.
        waitFor(() -> archive.findViewById(R.id.llNewInvitePlanView).getVisibility() == View.VISIBLE);
        // She is invited to the store at the picker's preset time.
        tap(archive.findViewById(R.id.invitePlanChoseView), "是");
        // The invitation time row appears only after 是 is chosen.
        archive.findViewById(R.id.tvNextArriveDate).performClick();
        // Picking with no indices keeps the picker's preset time; the shown text is captured to
        // compare with the stored plan time.
        UiActions.pick(archive);
        String planTime = ((TextImageView) archive.findViewById(R.id.tvNextArriveDate)).getText();

        tap(form, "保存");
        // Saving asks whether to add the customer to the phone's contacts; answering 否 lets the
        // save finish without writing a contact.
        waitFor(() -> UiActions.dialogWith("是否将客户保存到电话通讯录？") != null);
        tap(UiActions.dialogWith("否"), "否");
        // Returning the archive's result to the check screen is what makes the check screen
        // finish.
        returnResult(check, archive);
        assertTrue(check.isFinishing());

        JsonObject saved = server.store.find("customers", c -> c.get("name").getAsString().equals("孙丽"));
        assertEquals("13911112222", saved.get("phone").getAsString());
        assertEquals("A", saved.get("level_title").getAsString());
        assertEquals("展厅到店-朋友介绍", saved.get("source").getAsString());
        assertEquals(101, saved.get("car_id").getAsInt());
        assertEquals("汉宫红", saved.getAsJsonObject("_extra").get("body_color").getAsString());
        assertEquals(330108, saved.getAsJsonObject("_archive").get("region_id").getAsInt());
        assertEquals("江南大道1号", saved.getAsJsonObject("_archive").get("address").getAsString());
        assertEquals("想买家用电动车", saved.getAsJsonObject("_archive").get("remark").getAsString());
        // Custom fields are stored as a JSON array in row order: field 8001 from the row 0 picker,
        // then 8002 from the text field filled by fillRequired.
        assertEquals("[{\"field_id\":8001,\"value\":\"周末\"},{\"field_id\":8002,\"value\":\"工程师\"}]",
                saved.get("_custom_fields").toString());
        // The Customer tab reloads and lists the new customer.
        waitFor(() -> texts(customers).contains("共4条数据"));
        // The new customer is the fourth row, at index 3, after the three seeded ones.
        assertTrue(texts(row(customers.findViewById(R.id.recycler_view), 3)).contains("孙丽"));
        // The invitation waits for her at that time, listed under 待到店.
        JsonObject invite = server.store.find("invites", i -> i.get("customer_name").getAsString().equals("孙丽"));
        assertEquals(0, invite.get("status").getAsInt());
        // plan_time is in epoch seconds. Formatted in the device's zone down to minutes, it must
        // match the button text exactly, so any seconds the server kept do not affect the
        // comparison.
        assertEquals(planTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .format(Instant.ofEpochSecond(invite.get("plan_time").getAsLong()).atZone(ZoneId.systemDefault())));
        // Tab 1 of the invitation plan lists invitations with status 0, the 待到店 ones.
        InvitePlanActivity plan = start(InvitePlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), InvitePlanActivity.class));
        waitFor(() -> texts(InvitePlanActivityTest.tab(plan, 1)).contains("孙丽"));
    }

    @Test
    public void ownCustomerOpensItsDetailsAndAnotherAdvisorsOffersAFollowUp() {
        CheckPhoneActivity check = checkPhone();
        type(check, R.id.etPhone, "13900008001");
        check.findViewById(R.id.btnNext).performClick();
        // The archive card is shown only when the id belongs to an existing customer.
        waitFor(() -> check.findViewById(R.id.llArchive).getVisibility() == View.VISIBLE);
        assertTrue(texts(check.findViewById(R.id.llArchive)).containsAll(List.of("陈明", "汉 EV 创世版", "张顾问")));
        assertEquals("电话号码已存在客户档案", ((TextView) check.findViewById(R.id.tvTips)).getText().toString());
        // Clicking the card starts the details screen; the intent is read from the shadow without
        // running that screen.
        check.findViewById(R.id.llArchive).performClick();
        Intent details = shadowOf(check).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8001, details.getIntExtra("customer_id", 0));

        type(check, R.id.etPhone, "13900008003");
        tap(check.getWindow().getDecorView(), "下一步");
        // A number owned by another advisor's customer shows a dialog instead of the card. Its
        // button opens the follow-up screen with that customer's id inside the serialized jump
        // entity.
        waitFor(() -> UiActions.dialogWith("添加跟进") != null);
        assertTrue(texts(UiActions.dialogWith("添加跟进")).contains("手机号已被占用。系统识别到此手机号是钱新人的跟进中客户周杰。"));
        tap(UiActions.dialogWith("添加跟进"), "添加跟进");
        Intent follow = shadowOf(check).getNextStartedActivity();
        assertEquals(AddFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertTrue(follow.getStringExtra("jumpEntity").contains("\"customer_id\":8003"));
    }

    @Test
    public void weChatIdFindsItsCustomerAndAMissingNameIsRefused() {
        CheckPhoneActivity check = checkPhone();
        // After switching, the same input field takes a WeChat id, and the tips text names the
        // WeChat id instead of the phone.
        tap(check.getWindow().getDecorView(), "切换到微信号");
        type(check, R.id.etPhone, "chenming_wx");
        check.findViewById(R.id.btnNext).performClick();
        waitFor(() -> check.findViewById(R.id.llArchive).getVisibility() == View.VISIBLE);
        assertEquals("微信号已存在客户档案", ((TextView) check.findViewById(R.id.tvTips)).getText().toString());

        type(check, R.id.etPhone, "new_wx_id");
        tap(check.getWindow().getDecorView(), "下一步");
        Activity archive = opened(check);
        // An unmatched WeChat id is carried into the new archive's WeChat field instead of the
        // phone field.
        assertEquals("new_wx_id", ((TextView) archive.findViewById(R.id.etWeChat)).getText().toString());
        tap(archive.getWindow().getDecorView(), "保存");
        assertEquals("请输入客户姓名", toast());
    }

    @Test
    public void customerPickedFromTheListOpensItsDetails() {
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhoneActivity.class);
        // With type 1, quick-select opens a list of the advisor's customers instead of the device
        // contacts.
        intent.putExtra("type", 1);
        CheckPhoneActivity check = start(CheckPhoneActivity.class, intent);
        check.findViewById(R.id.IvFastSelect).performClick();
        Activity pick = next(check);
        assertEquals(FastSelectCustomerActivity.class, pick.getClass());
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tap(pick.getWindow().getDecorView(), "确定");
        // Confirming with nothing selected only shows a toast; the picker stays open.
        assertEquals("请选择客户", toast());
        row(list, 2).performClick();
        tap(pick.getWindow().getDecorView(), "确定");
        // The picked customer's phone fills the field, and that customer's details open at once
        // without pressing next.
        returnResult(check, pick);
        assertEquals("13900008004", ((TextView) check.findViewById(R.id.etPhone)).getText().toString());
        Intent details = shadowOf(check).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8004, details.getIntExtra("customer_id", 0));
    }

    @Test
    public void inStoreFollowUpMatchesTheVisitAndTestDriveOfThePhone() {
        login("13800000001", "sales123");
        FollowJumpEntity jump = new FollowJumpEntity();
        jump.setPhone("13911119999");
        // Jump type 1 opens the archive form for a given phone. Choosing follow type option 2 then
        // shows both the visit and the test-drive matching views found for that phone.
        jump.setJumpArchiveType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewArchiveActivity.class);
        intent.putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jump));
        NewArchiveActivity archive = start(NewArchiveActivity.class, intent);
        archive.findViewById(R.id.tvFollowType).performClick();
        UiActions.pick(archive, 2);
        waitFor(() -> archive.findViewById(R.id.matchingDriveView).getVisibility() == View.VISIBLE
                && archive.findViewById(R.id.matchingFlowView).getVisibility() == View.VISIBLE);
        assertTrue(texts(archive.findViewById(R.id.matchingFlowView)).contains("编辑客流"));
        assertTrue(texts(archive.findViewById(R.id.matchingDriveView)).contains("取消匹配"));
    }

    @Test
    public void contactsAreGroupedByTheFirstLetterOfTheirPinyin() {
        Contacts.add("张三", "13900000011");
        Contacts.add("李四", "13900000012");
        Contacts.add("Amy", "13900000013");
        Contacts.add("王五", "13900000014");
        // A name that starts with a digit is grouped under "#".
        Contacts.add("123", "13900000015");
        ContactsActivity contacts = start(ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.addAll(texts(row(list, i)));
        }
        // Each row yields its name and then its section letter. "#" comes first, then the Latin
        // name under A, and the Chinese names under their pinyin initials L, W and Z.
        assertEquals(List.of("123", "#", "Amy", "A", "李四", "L", "王五", "W", "张三", "Z"), shown);
    }
}
