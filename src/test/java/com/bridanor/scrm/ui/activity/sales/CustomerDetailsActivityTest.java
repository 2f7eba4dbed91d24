/*
 * Exercises the customer details screen against seeded accounts and customers. The tests cover
 * opening it from the customer tab and editing the archive, then a follow record reviewed by a
 * manager and answered by the advisor with call playback, then a manager's defeat and appeal
 * decisions, and finally a read-only view of another advisor's customer. The details helper builds
 * the intent for direct starts, where customer_id, fromType and operate_id select the customer,
 * the mode and the record acted on. Each test checks the fake server's store as well as the
 * screen, so a pass means the request carried the expected fields.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.UiActions;
import com.bridanor.scrm.ui.fragment.sales.CustomerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** A customer's details, editing the archive, and a follow record with its comments. */
public class CustomerDetailsActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "customers"};
    }

    /**
     * operate_id names the record the bottom buttons act on. For example, details(8004, 16, 8001)
     * is followed by a check on defeats record 8001.
     */
    private static Intent details(int customerId, int fromType, int operateId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("fromType", fromType);
        intent.putExtra("operate_id", operateId);
        return intent;
    }

    @Test
    public void detailsShowTheArchiveAndItsEditsFromTheCustomerList() {
        Activity main = login("13800000001", "sales123");
        main.findViewById(R.id.llCustomer).performClick();
        View tab = fragmentView(main, fragment -> fragment instanceof CustomerFragment);
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // The tab lists the three seeded customers. Row index 1 is the second of them.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 1).performClick();
        Activity details = next(main);
        assertEquals(CustomerDetailsActivity.class, details.getClass());
        View screen = details.getWindow().getDecorView();
        // Header, the archive tab and the follow-up trail.
        waitFor(() -> texts(screen).containsAll(List.of("陈明", "13900008001", "汉 EV 创世版", "大众朗逸", "教师",
                "30-40", "家用", "动力,空间", "展厅到店-自然进店", "电话沟通续航与充电桩安装，客户约周末到店试驾")));
        // Order details sit on their own tab and load only after it is tapped.
        tap(screen, "订单信息");
        waitFor(() -> texts(screen).contains("订单编号：SO20261203008001"));

        tap(screen, "编辑档案");
        Activity edit = next(details);
        assertEquals(UpdateCustomerInfoActivity.class, edit.getClass());
        View form = edit.getWindow().getDecorView();
        // The edit form is ready once its custom-field list holds two rows.
        waitFor(() -> ((RecyclerView) edit.findViewById(R.id.rv_custom)).getAdapter().getItemCount() == 2);

        // Each picker screen's choice reaches the edit form only through returnResult, so the
        // form's texts are checked after both pickers have returned.
        edit.findViewById(R.id.tvBuyUsed).performClick();
        Activity used = next(edit);
        tap(used.getWindow().getDecorView(), "休闲");
        tap(used.getWindow().getDecorView(), "确定");
        returnResult(edit, used);

        edit.findViewById(R.id.tvBuyFocus).performClick();
        Activity focus = next(edit);
        RecyclerView concerns = focus.findViewById(R.id.choseView);
        // Six concerns are offered. Tapping one more adds it to the two already chosen, giving
        // three.
        waitFor(() -> concerns.getAdapter().getItemCount() == 6);
        tap(concerns, "油耗");
        tap(focus.getWindow().getDecorView(), "确定");
        returnResult(edit, focus);
        // The edit form joins concerns with a full-width comma, while the details screen checked
        // below joins them with a plain comma.
        assertTrue(texts(form).containsAll(List.of("休闲", "动力，空间，油耗")));

        ((EditText) edit.findViewById(R.id.etName)).setText("陈明明");
        tap(form, "保存");
        // The edit screen finishes after saving. Its result is then handed to details, which
        // afterwards shows the new name and choices.
        waitFor(edit::isFinishing);
        returnResult(details, edit);
        waitFor(() -> texts(screen).containsAll(List.of("陈明明", "休闲", "动力,空间,油耗")));
        // The server keeps the picks as codes under _extra: the use as 3, and the three concerns
        // as "1,2,3".
        JsonObject extra = server.store.byId("customers", 8001).getAsJsonObject("_extra");
        assertEquals(3, extra.get("purpose").getAsInt());
        assertEquals("1,2,3", extra.get("concerns").getAsString());
    }

    @Test
    public void managerReviewsAFollowAndItsAdvisorRepliesAndPlaysTheCall() {
        // The same intent is started once for each account, and follow_id selects the follow
        // record both times.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowDetailsActivity.class);
        intent.putExtra("follow_id", 8001);
        login("13800000002", "manager123");
        FollowDetailsActivity follow = start(FollowDetailsActivity.class, intent);
        waitFor(() -> follow.findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE);
        assertTrue(texts(follow.getWindow().getDecorView()).containsAll(List.of("A", "汉 EV 创世版", "电话跟进", "2026-12-05")));
        follow.findViewById(R.id.btn_comment).performClick();
        ((EditText) UiActions.dialogWith("点评").findViewById(R.id.et_remark)).setText("先约试驾");
        tap(UiActions.dialogWith("点评"), "确定");
        waitFor(() -> follow.findViewById(R.id.llReview).getVisibility() == View.VISIBLE);
        assertEquals("先约试驾", ((TextView) follow.findViewById(R.id.tvReviewContent)).getText().toString());
        // The reply button stays hidden for the manager; the advisor's view in the second half
        // shows it.
        assertEquals(View.GONE, follow.findViewById(R.id.btnReply).getVisibility());

        // Logging in as the sales account before starting a new screen gives the advisor's view of
        // the same follow.
        login("13800000001", "sales123");
        FollowDetailsActivity mine = start(FollowDetailsActivity.class, intent);
        waitFor(() -> mine.findViewById(R.id.btnReply).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.btnReply).performClick();
        ((EditText) UiActions.dialogWith("回复").findViewById(R.id.et_remark)).setText("周六上午到店");
        tap(UiActions.dialogWith("回复"), "确定");
        waitFor(() -> mine.findViewById(R.id.llReply).getVisibility() == View.VISIBLE);
        assertEquals("周六上午到店", ((TextView) mine.findViewById(R.id.tvReplyContent)).getText().toString());
        // After the reply, the follow's comment record moves to status 2.
        assertEquals(2, server.store.byId("follows", 8001).getAsJsonObject("follow_comment").get("status").getAsInt());

        // The call's recording is played from the server.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/follow-8001.mp3"),
                new ShadowMediaPlayer.MediaInfo(95_000, 0));
        // The registered media lasts 95,000 ms, which shows as 01:35. Three seconds of looper time
        // move the position to between 00:01 and 00:03, depending on when the display last
        // updated, hence the pattern match.
        mine.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String played = ((TextView) mine.findViewById(R.id.record_length)).getText().toString();
        assertTrue(played, played.matches("00:0[1-3]/01:35"));
    }

    @Test
    public void managerDecidesDefeatsAndAppeals() {
        login("13800000002", "manager123");
        CustomerDetailsActivity defeat = start(CustomerDetailsActivity.class, details(8004, 16, 8001));
        waitFor(() -> withText(defeat.getWindow().getDecorView(), "同意战败") != null);
        tap(defeat.getWindow().getDecorView(), "同意战败");
        // Agreeing needs a second confirmation in a dialog.
        tap(UiActions.dialogWith("确定"), "确定");
        // The server has stored the whole decision once the app has its answer.
        waitFor(() -> defeat.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        // The agreed defeat gets status 1, and the customer's level becomes F.
        assertEquals(1, server.store.byId("defeats", 8001).get("status").getAsInt());
        assertEquals("F", server.store.byId("customers", 8004).get("level_title").getAsString());

        // Rejecting a defeat gives the customer to the advisor chosen.
        CustomerDetailsActivity rejected = start(CustomerDetailsActivity.class, details(8002, 16, 8002));
        waitFor(() -> withText(rejected.getWindow().getDecorView(), "驳回战败") != null);
        tap(rejected.getWindow().getDecorView(), "驳回战败");
        // Index 1 of the advisor picker is chosen; the customer's advisor_id checked below is 6.
        UiActions.pick(rejected, 1);
        waitFor(() -> UiActions.dialogWith("驳回原因") != null);
        ((EditText) UiActions.dialogWith("驳回原因").findViewById(R.id.et_remark)).setText("继续跟进");
        tap(UiActions.dialogWith("驳回原因"), "确定");
        waitFor(() -> rejected.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        // The rejection stores status 2 together with the typed reason.
        assertEquals(2, server.store.byId("defeats", 8002).get("status").getAsInt());
        assertEquals("继续跟进", server.store.byId("defeats", 8002).get("handle_reason").getAsString());
        assertEquals(6, server.store.byId("customers", 8002).get("advisor_id").getAsInt());
        assertEquals("战败已驳回", toast());

        Intent appeal = details(8005, 17, 8001);
        // The advisor name extra appears in the confirmation text, as the dialog assertion shows.
        appeal.putExtra("appeal_advisor_name", "张顾问");
        CustomerDetailsActivity customer = start(CustomerDetailsActivity.class, appeal);
        waitFor(() -> withText(customer.getWindow().getDecorView(), "同意申诉") != null);
        tap(customer.getWindow().getDecorView(), "同意申诉");
        assertTrue(texts(UiActions.dialogWith("确定")).contains("同意申诉后此客户归属顾问变张顾问"));
        tap(UiActions.dialogWith("确定"), "确定");
        // Agreeing to the appeal moves the customer to advisor id 1. The bottom bar then hides.
        waitFor(() -> server.store.byId("customers", 8005).get("advisor_id").getAsInt() == 1);
        waitFor(() -> customer.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
    }

    @Test
    public void anotherAdvisorsCustomerCanOnlyBeLookedAt() {
        login("13800000001", "sales123");
        // Opened by the sales account for a customer it does not own, the screen shows the name
        // but no bottom actions.
        CustomerDetailsActivity other = start(CustomerDetailsActivity.class, details(8003, 0x56, 0));
        waitFor(() -> texts(other.getWindow().getDecorView()).contains("周杰"));
        assertEquals(View.GONE, other.findViewById(R.id.ll_bottom).getVisibility());
    }
}
