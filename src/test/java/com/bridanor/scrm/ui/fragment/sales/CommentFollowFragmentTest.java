/*
 * Walks a manager through reviewing advisors' follow-ups and checks the store and history screens
 * afterwards. openWaitingReviews goes from the Work tab's "点评跟进" card to a per-advisor screen,
 * then to that advisor's waiting list. It keeps the per-advisor activity in perAdvisor, so the
 * dictation test can later open the reviewed list from it. Dictated text is passed through a
 * JVM-wide system property that forgetSpeech removes after every test. Both tests read the
 * follow_comment of follow record 9002, whose status stays 0 until a review is sent and becomes 1
 * once it is.
 */
package com.bridanor.scrm.ui.fragment.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;
import com.bridanor.scrm.ui.activity.sales.ManagerScreens;
import com.bridanor.scrm.ui.activity.sales.FollowUpAppTest;
import com.bridanor.scrm.ui.activity.sales.ThroughputActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The manager reviews follow-ups waiting for review, then finds them in the history. */
public class CommentFollowFragmentTest extends FollowUpAppTest {

    /**
     * Both tests log in as 13800000002 and read follow 9002 and the advisor row 张顾问, so they
     * depend on these seed sets.
     */
    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows", "customers"};
    }

    @After
    public void forgetSpeech() {
        // The property is set partway through a test and lives for the whole JVM, so it is removed
        // after each test. Otherwise the next test's voice input would receive the same text.
        System.clearProperty("scrm.speech.text");
    }

    /**
     * Assigned only by openWaitingReviews and null before it runs. It is kept because the
     * dictation test returns to this screen to tap tvRight.
     */
    private ThroughputActivity perAdvisor;

    /** The manager's review list of advisor 1, opened from the Work tab's "点评跟进" card. */
    ManagerBacklogActivity openWaitingReviews(Activity main) {
        // Opening the card starts the per-advisor activity. next(main) returns that activity, and
        // the cast fails the test if anything else was started.
        tap(row(main.findViewById(R.id.rv_toDo), "点评跟进"));
        perAdvisor = (ThroughputActivity) next(main);
        waitShows(perAdvisor, "张顾问");
        // The number in tv_one_number of the advisor's row opens the waiting list. The helper
        // waits for "李娜" so that callers can find that row immediately.
        tap(row(perAdvisor, "张顾问").findViewById(R.id.tv_one_number));
        ManagerBacklogActivity backlog = (ManagerBacklogActivity) next(perAdvisor);
        waitShows(backlog, "李娜");
        return backlog;
    }

    @Test
    public void dictatedReviewLeavesTheWaitingListAndShowsInTheHistory() {
        // Granted before login because the changeVoice tap below starts a voice activity. The
        // empty-review test never dictates, so it skips this step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = login("13800000002", "manager123");
        ManagerBacklogActivity backlog = openWaitingReviews(main);
        // A second waiting follow-up, 王晓明, is present, so the later check that "李娜" is gone proves
        // that only the reviewed row left the list.
        assertTrue(shows(backlog, "王晓明"));

        tap(row(backlog, "李娜").findViewById(R.id.tvComment));
        // The latest dialog is the review dialog that the tvComment tap just opened. It stays open
        // while the voice screen runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Set before tapping changeVoice so the voice screen has this text to hand back. The
        // assertion below expects the same text in et_remark.
        System.setProperty("scrm.speech.text", "报价后要约试驾");
        tap(dialog.findViewById(R.id.changeVoice));
        Activity voice = next(backlog);
        // idle lets the voice activity finish first. returnResult then delivers its result to
        // backlog, which fills the dialog that is still open.
        idle();
        returnResult(backlog, voice);
        assertEquals("报价后要约试驾", ((TextView) dialog.findViewById(R.id.et_remark)).getText().toString());
        tap(dialog.findViewById(R.id.tv_sure));

        // Looked up once and then polled. Status 0 means not yet reviewed and 1 means reviewed,
        // and review holds the submitted text.
        JsonObject comment = record("follows", 9002).getAsJsonObject("follow_comment");
        waitFor(() -> comment.get("status").getAsInt() == 1);
        assertEquals("报价后要约试驾", comment.get("review").getAsString());
        waitFor(() -> !shows(backlog, "李娜"));

        // "已点评" on the per-advisor screen opens the day's reviews.
        tap(perAdvisor.findViewById(R.id.tvRight));
        ThroughputActivity reviewed = (ThroughputActivity) next(perAdvisor);
        waitShows(reviewed, "点评：报价后要约试驾");
        assertTrue(shows(reviewed, "李娜"));

        // The manager's month figures count the review.
        tap(withText(reviewed.getWindow().getDecorView(), "月度点评"));
        // Tapping "月度点评" selects the month page, which is index 1 of the reviewed screen's pages.
        // The text "点评1次" there counts the single review just sent.
        View calendar = ManagerScreens.pages(reviewed).get(1).getView();
        waitFor(() -> withText(calendar, "点评1次") != null);
    }

    @Test
    public void anEmptyReviewIsNotSent() {
        ManagerBacklogActivity backlog = openWaitingReviews(login("13800000002", "manager123"));
        tap(row(backlog, "李娜").findViewById(R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_sure));
        // The dialog closes even with an empty remark, so a closed dialog alone does not prove
        // that anything was sent.
        assertFalse(dialog.isShowing());
        // Pending work is drained before the store check, so a request that arrived late would
        // still change the status and fail the assertion.
        idle();
        assertEquals(0, record("follows", 9002).getAsJsonObject("follow_comment").get("status").getAsInt());
        assertTrue(shows(backlog, "李娜"));
    }
}
