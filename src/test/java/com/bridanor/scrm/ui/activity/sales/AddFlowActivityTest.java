/*
 * Walks the reception form from empty to saved as the front-desk account. Saving is refused until
 * a consultant is chosen, and then until visitor counts are entered. A phone already registered
 * today brings up a question before a second flow record is written. Stored flows with that phone
 * are counted before and after the answer.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.ConsultantListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** The rules of the reception form: consultant and visitors required, a repeat visit today asked about. */
public class AddFlowActivityTest extends AppTest {

    @Test
    public void needsConsultantAndVisitorsAndAsksBeforeSavingARepeatVisit() {
        login("13800000003", "front123");
        // Today's visitor 陈先生 is already registered with this phone.
        server.store.byId("flows", 10001).addProperty("_date", LocalDate.now().toString());
        AddFlowActivity add = start(AddFlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFlowActivity.class).putExtra("key", 0));
        titleRight(add).performClick();
        assertEquals("请选择接待顾问", toast());

        add.findViewById(R.id.tvConsultant).performClick();
        ConsultantListActivity consultants = (ConsultantListActivity) next(add);
        waitFor(() -> withText(consultants.getWindow().getDecorView(), "张顾问") != null);
        row(consultants.getWindow().getDecorView(), "张顾问").performClick();
        titleRight(consultants).performClick();
        returnResult(add, consultants);
        // Idling the main looper for 600 ms lets delayed main-thread work from the consultant's
        // return run before the next save tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        titleRight(add).performClick();
        assertEquals("请输入客流特征", toast());

        ((TextView) add.findViewById(R.id.etWoman)).setText("1");
        ((TextView) add.findViewById(R.id.etPhone)).setText("13900001001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        titleRight(add).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("该手机号今天已登记到店"));
        // While the question is open nothing new is stored: there is still one flow with that
        // phone, and the form stays open.
        assertEquals(1, server.store.where("flows", f -> f.get("flow_phone").getAsString().equals("13900001001")).size());
        assertFalse(add.isFinishing());

        // Answering yes saves anyway, so a second flow with the same phone appears and the form
        // closes.
        tapDialog("是");
        waitFor(add::isFinishing);
        assertEquals(2, server.store.where("flows", f -> f.get("flow_phone").getAsString().equals("13900001001")).size());
    }
}
