/*
 * Tests cleaning a defeated customer as an advisor. The to-do card leads to the cleaning list, a
 * failed cleaning is filed as a follow-up record, and a successful one sends the user on to a new
 * follow-up. The failure test checks both the stored follow and that the list is empty afterwards;
 * the success test only inspects the intent that was started.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An advisor cleans a lost customer whose defeat the manager agreed to. */
public class RinseAwaitActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "manager"};
    }

    @Test
    public void aFailedCleaningIsRecordedAsAFollowUpAndLeavesTheList() {
        Activity main = login("13800000001", "sales123");
        RecyclerView toDo = main.findViewById(R.id.rv_toDo);
        // The card counts what the cleaning list lists.
        waitFor(() -> texts(toDo).contains("战败清洗") && texts(row(laidOut(toDo), "战败清洗")).contains("1"));
        tap(row(laidOut(toDo), "战败清洗"));
        Activity rinse = next(main);
        RecyclerView list = rinse.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("郑强"));

        tap(row(list, 0));
        Activity details = next(rinse);
        // The details screen's cleaning buttons are found by their text once it has loaded.
        waitFor(() -> withText(details.getWindow().getDecorView(), "清洗失败") != null);
        withText(details.getWindow().getDecorView(), "清洗失败").performClick();
        Activity fail = next(details);
        tap(fail.findViewById(R.id.tvFollowType));
        View decor = fail.getWindow().getDecorView();
        NumberPicker wheel = first(decor, NumberPicker.class);
        // Turning the wheel one step past its current value selects the next follow type; the
        // field then shows it and the store keeps it as follow_type 2.
        turn(wheel, wheel.getValue() + 1);
        tap(withText(decor, "确定"));
        assertEquals("[微信跟进]", texts(fail.findViewById(R.id.tvFollowType)).toString());
        ((TextView) fail.findViewById(R.id.etDescription)).setText("客户已在他店提车");
        // Save is tapped through the parent of its label, not through the label itself.
        tap((View) withText(decor, "保存").getParent());

        waitFor(fail::isFinishing);
        // The failure is stored as a follow of customer 12003 that carries the is_activate_failed
        // field.
        List<JsonObject> follows = server.store.where("follows", f -> f.get("_customer").getAsInt() == 12003
                && f.has("is_activate_failed"));
        assertEquals("客户已在他店提车", follows.get(0).get("content").getAsString());
        assertEquals("2", follows.get(0).get("follow_type").getAsString());
        // Once the form closes, the cleaning list reloads to zero rows.
        waitFor(() -> texts(rinse.getWindow().getDecorView()).contains("共0条数据"));
    }

    @Test
    public void aSuccessfulCleaningGoesOnToANewFollowUp() {
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class)
                .putExtra("pageIndex", 1).putExtra("customer_id", 12003).putExtra("fromType", 35);
        Activity details = start(CustomerDetailsActivity.class, intent);
        waitFor(() -> withText(details.getWindow().getDecorView(), "清洗成功") != null);
        withText(details.getWindow().getDecorView(), "清洗成功").performClick();
        // The test reads the next started intent without opening the screen; the intent must
        // target AddFollowActivity and carry the customer in its jumpEntity JSON.
        Intent follow = shadowOf(details).getNextStartedActivity();
        assertEquals(AddFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertTrue(follow.getStringExtra("jumpEntity").contains("郑强"));
    }
}
