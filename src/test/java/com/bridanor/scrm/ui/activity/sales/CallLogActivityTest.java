/*
 * Tests calls from two sides, with accounts and work seeds: the Mine tab's call log with its tabs,
 * details and recording playback, and calls started from the pending leads list. A normal call
 * opens the dialler. Once the app resumes, the call the test writes into the phone's call log is
 * posted as a record linked to the lead. A smart call goes through the user's seat number and is
 * recorded at once. A manager without a seat is offered only a direct call.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.LeadsAppTest;
import com.bridanor.scrm.ui.fragment.sales.CommonCallFragment;
import com.bridanor.scrm.utils.ZNTH_SeekAudioPlayer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The call log and its details, and calls placed from a lead list. */
public class CallLogActivityTest extends LeadsAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "work"};
    }

    /**
     * Each call tab is a CommonCallFragment told apart by its call_type argument, so a tab is
     * found by that argument, not by position.
     */
    private static View tab(Activity activity, String callType) {
        return fragmentView(activity, fragment -> fragment instanceof CommonCallFragment
                && callType.equals(fragment.getArguments().getString("call_type")));
    }

    @Test
    public void mineOpensTheCallLogAndARecordingPlays() {
        Activity main = loginAs("13800000001", "sales123");
        main.findViewById(R.id.llMine).performClick();
        // The call entry on the Mine page is clicked only once it is shown.
        waitFor(() -> main.findViewById(R.id.ll_call_index).isShown());
        main.findViewById(R.id.ll_call_index).performClick();
        Activity log = next(main);
        waitFor(() -> texts(tab(log, "")).contains("共2条数据"));
        // A missed call is listed with its waiting time and an answered one with its duration.
        assertTrue(rows(tab(log, "")).containsAll(java.util.Arrays.asList("赵先生", "未接听，等待15s", "王先生", "01:35")));

        click(log, "普通通话");
        waitFor(() -> texts(tab(log, "1")).contains("共1条数据"));
        clickRow(tab(log, "1"), 0);
        Activity details = next(log);
        waitFor(() -> screen(details).contains("已完善"));
        assertTrue(screen(details).containsAll(java.util.Arrays.asList("普通通话", "手机呼出", "01:35", "已接通", "张顾问", "王先生", "13907007001", "查看档案")));

        String recording = server.baseUrl() + "files/call-7001.mp3";
        // The recording is registered with 95000 ms of media, so the shadow player reports a
        // length of 01:35 (95 s = 1 min 35 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(95000, 0));
        details.findViewById(R.id.play).performClick();
        waitFor(() -> ((TextView) details.findViewById(R.id.record_length)).getText().toString().endsWith("/01:35")
                && details.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.play).performClick();
        // A second tap on play pauses, which the player's static pause flag reflects.
        assertTrue(ZNTH_SeekAudioPlayer.IsPause());

        ((View) ((com.bhm.sdk.bhmlibrary.views.TitleBar) details.findViewById(R.id.titleBar)).getRightTextView().getParent()).performClick();
        Intent lead = nextIntent(details);
        assertEquals(SalesClueDetailsActivity.class.getName(), lead.getComponent().getClassName());
        assertEquals(7001, lead.getIntExtra("clueId", 0));
        // Opened as a row of the new leads' list opens it: a pending new lead.
        assertEquals(1, lead.getIntExtra("type", 0));
        assertEquals(0, lead.getIntExtra("clueType", -1));
    }

    @Test
    public void aNormalCallFromTheLeadListIsRecordedFromThePhonesCallLog() {
        CallLogProvider.install();
        // READ_CALL_LOG is granted so the app may read the call log the test writes to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Activity main = loginAs("13800000001", "sales123");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_toDo)).getAdapter().getItemCount() > 0);
        clickRow(main.findViewById(R.id.rv_toDo), 0);
        // Built with a controller instead of start so the test can pause, stop, restart and resume
        // the screen around the call.
        ActivityController<PendingClueActivity> controller = Robolectric.buildActivity(PendingClueActivity.class, nextIntent(main)).setup();
        PendingClueActivity pending = controller.get();
        View page = PendingClueActivityTest.page(pending, 1);
        PendingClueActivityTest.waitForRows(page, "共2条数据");

        list(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCall).performClick();
        // The call icon opens a choice dialog naming the lead; this user has a seat, so the smart
        // option is offered too.
        waitFor(() -> dialogTexts().contains("呼叫 王先生"));
        assertTrue(dialogTexts().contains("智能通话"));
        click(pending, "普通通话");
        click(pending, "呼叫");
        Intent dial = nextIntent(pending);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13907007001", dial.getDataString());

        // The user talks for a minute, then comes back to the list.
        controller.pause().stop();
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "13907007001");
        call.put(CallLog.Calls.CACHED_NAME, "王先生");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        // Dated a minute ago and lasting 60 seconds, the call comes after the dial and matches the
        // lead's number.
        call.put(CallLog.Calls.DATE, System.currentTimeMillis() - 60_000);
        call.put(CallLog.Calls.DURATION, 60);
        pending.getContentResolver().insert(Uri.parse("content://call_log/calls"), call);
        // After restart and resume, the test waits for the call to be posted to the server.
        controller.restart().resume();

        // Normal calls have call_type 1. The seeded call and the new one make two, and the new one
        // is the record with an id above 7002.
        waitFor(() -> server.store.where("calls", o -> o.get("call_type").getAsInt() == 1).size() == 2);
        JsonObject recorded = server.store.find("calls", o -> o.get("id").getAsInt() > 7002);
        // The record links to lead 7001 with related_type 2, and keeps the 60-second duration and
        // the cached name.
        assertEquals(2, recorded.get("related_type").getAsInt());
        assertEquals(7001, recorded.get("related_id").getAsInt());
        assertEquals(60, recorded.get("call_duration").getAsInt());
        assertEquals("王先生", recorded.getAsJsonObject("info").get("name").getAsString());
    }

    @Test
    public void smartCallsGoThroughTheUsersSeatAndOthersOnlyDialDirectly() {
        loginAs("13800000001", "sales123");
        PendingClueActivity pending = start(PendingClueActivity.class);
        View page = PendingClueActivityTest.page(pending, 1);
        PendingClueActivityTest.waitForRows(page, "共2条数据");
        list(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCall).performClick();
        waitFor(() -> dialogTexts().contains("智能通话"));
        click(pending, "智能通话");
        // The smart option shows the seat number before dialling. The dial goes to that number,
        // not the lead's, and a call_type 2 record is stored at once.
        waitFor(() -> dialogTexts().contains("02566887001"));
        click(pending, "呼叫");
        assertEquals("tel:02566887001", nextIntent(pending).getDataString());
        JsonObject smart = server.store.find("calls", o -> o.get("id").getAsInt() > 7002);
        assertEquals(2, smart.get("call_type").getAsInt());
        assertEquals(7001, smart.get("related_id").getAsInt());

        // The manager has no seat: only a direct call is offered.
        loginAs("13800000002", "manager123");
        PendingClueActivity managers = start(PendingClueActivity.class);
        View managerPage = PendingClueActivityTest.page(managers, 1);
        PendingClueActivityTest.waitForRows(managerPage, "共3条数据");
        list(managerPage).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCall).performClick();
        waitFor(() -> dialogTexts().contains("普通通话"));
        assertFalse(dialogTexts().contains("智能通话"));
    }
}
