/*
 * Runs the invitation plan for a sales account. A to-do card opens the plan, and a waiting
 * invitation is confirmed with a reception advisor picked from a list. The plan's tabs are then
 * read again to see the invitation move. The tab helper finds a plan fragment by its type
 * argument. A second test starts the confirm screen directly for an invitation already handled and
 * checks that the save is refused.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.bridanor.scrm.ui.fragment.sales.InvitePlanFragment;

import com.bridanor.scrm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The invitation plan and confirming a customer's arrival. */
public class InvitePlanActivityTest extends FollowUpAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows", "customers"};
    }

    @Test
    public void arrivalConfirmedWithAPickedReceptionAdvisorMovesToArrived() {
        Activity main = login("13800000001", "sales123");
        tap(row(main.findViewById(R.id.rv_toDo), "邀约计划"));
        InvitePlanActivity plan = (InvitePlanActivity) next(main);
        waitShows(plan, "李娜");
        assertTrue(shows(plan, "王晓明"));

        // The row's tvRight control opens the confirm screen for that invitation.
        tap(row(plan, "李娜").findViewById(R.id.tvRight));
        ConfirmArriveActivity confirm = (ConfirmArriveActivity) next(plan);
        // A WeChat invitation names no reception advisor yet, so one is picked from the list.
        assertEquals("", value(confirm, R.id.tvConsultant));
        tap(confirm.findViewById(R.id.tvConsultant));
        Activity consultants = next(confirm);
        waitShows(consultants, "张顾问");
        tap(row(consultants, "张顾问"));
        tap(titleRight(consultants));
        returnResult(confirm, consultants);
        assertEquals("张顾问", value(confirm, R.id.tvConsultant));

        // The title's right button saves, and waitClosed reports the last toast if the screen
        // stays open.
        tap(titleRight(confirm));
        waitClosed(confirm);
        JsonObject invite = record("invites", 9002);
        // The server stores status 1, the picked advisor's id 1 and a positive arrival time.
        assertEquals(1, invite.get("status").getAsInt());
        assertEquals(1, invite.get("_reception_advisor").getAsInt());
        assertTrue(invite.get("arrival_time").getAsLong() > 0);
        // The plan's arrived tab now lists her and the waiting tab no longer does.
        waitFor(() -> shows(tab(plan, 2), "李娜") && !shows(tab(plan, 1), "李娜"));
        assertTrue(shows(tab(plan, 1), "王晓明"));
    }

    /** The view of the plan's tab showing invitations of the type (1 waiting, 2 arrived, 3 cancelled). */
    static View tab(InvitePlanActivity plan, int type) {
        // The instanceof check runs first, so requireArguments is only called on plan fragments.
        return fragmentView(plan, fragment -> fragment instanceof InvitePlanFragment && fragment.requireArguments().getInt("type") == type);
    }

    @Test
    public void aHandledInvitationCannotBeConfirmedAgain() {
        login("13800000001", "sales123");
        // This invitation already names a reception advisor, so the field is filled before any
        // tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmArriveActivity.class)
                .putExtra("invite_plan_id", 9003).putExtra("type", 1);
        ConfirmArriveActivity confirm = start(ConfirmArriveActivity.class, intent);
        assertEquals("张顾问", value(confirm, R.id.tvConsultant));
        tap(titleRight(confirm));
        waitFor(() -> "该邀约已处理".equals(toast()));
        // The refused save leaves the screen open.
        assertFalse(confirm.isFinishing());
    }
}
