/*
 * Reception (13800000003) works the Flow tab. page finds the FlowIsLeaveFragment child whose
 * "type" argument is 1 for visitors still in the store or 2 for those who left. One test marks 陈先生
 * as left, then adds a visitor through AddFlowActivity and ConsultantListActivity, checking the
 * flows records in server.store. The other test opens the invitation dialog and checks its
 * contents.
 */
package com.bridanor.scrm.ui.fragment.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.ConsultantListActivity;
import com.bridanor.scrm.ui.activity.sales.AddFlowActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Config;

/** Reception: the Flow tab lists the visitors, marks one as left and adds one. */
@Config(qualifiers = "h1600dp")
public class FlowFragmentTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "flows"};
    }

    /** The Flow tab's list page: type 1 in the store, 2 left. */
    static View page(Activity main, int type) {
        // Searches the FlowFragment's child fragments. The method fails the test with an
        // AssertionError rather than returning null when no page matches.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FlowFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof FlowIsLeaveFragment && child.getArguments().getInt("type") == type) {
                        return child.getView();
                    }
                }
            }
        }
        throw new AssertionError("no flow page " + type);
    }

    @Test
    public void receptionMarksAVisitorLeftAndAddsAVisitor() {
        Activity main = login("13800000003", "front123");
        // 陈先生 is still in the store, while 刘女士 only appears on the left-shop page.
        waitFor(() -> withText(page(main, 1), "陈先生") != null);
        assertNull(withText(page(main, 1), "刘女士"));

        // btnRight marks the visitor as left. The store's leave_time then becomes a non-empty
        // string.
        row(page(main, 1), "陈先生").findViewById(R.id.btnRight).performClick();
        // Leaving switches to the left-shop tab, which lists this visitor with the earlier one.
        waitFor(() -> withText(page(main, 2), "陈先生") != null && withText(page(main, 2), "刘女士") != null);
        assertTrue(server.store.byId("flows", 10001).get("leave_time").getAsString().length() > 0);
        waitFor(() -> withText(page(main, 1), "陈先生") == null);

        main.findViewById(R.id.ivAddClue).performClick();
        AddFlowActivity add = (AddFlowActivity) next(main);
        // tvConsultant opens the advisor list. Picking 张顾问 and confirming with the title's right
        // action returns the choice to add.
        add.findViewById(R.id.tvConsultant).performClick();
        ConsultantListActivity consultants = (ConsultantListActivity) next(add);
        waitFor(() -> withText(consultants.getWindow().getDecorView(), "张顾问") != null);
        row(consultants.getWindow().getDecorView(), "张顾问").performClick();
        titleRight(consultants).performClick();
        returnResult(add, consultants);
        ((TextView) add.findViewById(R.id.etMan)).setText("2");
        ((TextView) add.findViewById(R.id.etName)).setText("黄先生");
        ((TextView) add.findViewById(R.id.etPhone)).setText("13900002001");
        // Saving stores a flow with this phone number. reception_advisor_id 1 comes from 张顾问, and
        // male_count 2 comes from etMan.
        titleRight(add).performClick();
        waitFor(() -> server.store.find("flows", f -> f.get("flow_phone").getAsString().equals("13900002001")) != null);
        JsonObject added = server.store.find("flows", f -> f.get("flow_phone").getAsString().equals("13900002001"));
        assertEquals(1, added.get("reception_advisor_id").getAsInt());
        assertEquals(2, added.get("male_count").getAsInt());
        // The add screen finishes after saving, and the new visitor appears on the in-store page.
        assertTrue(add.isFinishing());
        waitFor(() -> withText(page(main, 1), "黄先生") != null);
    }

    @Test
    public void anInvitedVisitorShowsTheInvitationPlan() {
        Activity main = login("13800000003", "front123");
        waitFor(() -> withText(page(main, 1), "陈先生") != null);
        // btnLeft opens a dialog with the invitation plan. It is matched by the visitor's name in
        // its texts.
        row(page(main, 1), "陈先生").findViewById(R.id.btnLeft).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("陈先生"));
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The message prints every shown text, so a failure reveals what the dialog did contain.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张顾问", "2025款 四驱旗舰版")));
    }
}
