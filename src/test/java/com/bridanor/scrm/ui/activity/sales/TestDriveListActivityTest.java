/*
 * Checks the test-drive list and details screens for a logged-in advisor against the seeded
 * server. It covers switching tabs, showing the licence images of a drive, and completing a drive
 * by saving a new archive, after which the server links the drive to the archive's follow-up. The
 * second test moves a drive to another store in server.store before its details load, and expects
 * the server's not-found toast and no drive data on screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.ImagePagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The test-drive list the Work tab's to-do card opens, and a test drive's details. */
public class TestDriveListActivityTest extends AppTest {

    /**
     * Loads the customers seed as well, for the drive 8001 and the car choices that the new
     * archive needs.
     */
    @Override
    protected String[] seed() {
        // The customer area's seed holds a drive whose phone has a visit, and the cars an archive picks from.
        return new String[] {"accounts", "flows", "customers"};
    }

    @Test
    public void listsByTabAndOpensDetailsWithLicenceImages() {
        login("13800000001", "sales123");
        TestDriveListActivity list = start(TestDriveListActivity.class);
        waitFor(() -> withText(list.getWindow().getDecorView(), "孙立") != null);
        View root = list.getWindow().getDecorView();
        // On the default 待完善 tab, 孙立's row has a 去完善 button.
        assertNotNull(withText(row(root, "孙立"), "去完善"));

        tap(root, "已完善");
        waitFor(() -> withText(list.getWindow().getDecorView(), "周婷") != null);

        // Switches back to 待完善, because 孙立's row is only listed there.
        tap(list.getWindow().getDecorView(), "待完善");
        row(list.getWindow().getDecorView(), "孙立").performClick();
        Activity details = next(list);
        assertEquals(TestDriveDetailsActivity.class, details.getClass());
        // The ID number appearing shows that the details have loaded from the server.
        waitFor(() -> withText(details.getWindow().getDecorView(), "110101198803120017") != null);
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("试驾", "13900001003", "远航/远航S7", "C1", "13900001004", "孙悦")));

        details.findViewById(R.id.ivImage1).performClick();
        Intent pager = nextIntent(details);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets both licence images, front then back, and starts at index 0 because the
        // first image was tapped.
        assertEquals(Arrays.asList(server.baseUrl() + "files/seed/licence_13900001003_front.png",
                server.baseUrl() + "files/seed/licence_13900001003_back.png"),
                pager.getExtras().getStringArrayList("image_urls"));
        assertEquals(0, pager.getExtras().getInt("image_index"));

        // 去完善 on a drive with no customer behind its phone opens a new archive; saving it
        // completes the drive with the archive's follow-up.
        tap(row(list.getWindow().getDecorView(), "到店客户"), "去完善");
        Activity archive = opened(list);
        assertEquals(NewArchiveActivity.class, archive.getClass());
        // Both matching views must be visible before the archive is filled in: the archive has
        // found this drive and the visit for its phone.
        waitFor(() -> archive.findViewById(R.id.matchingDriveView).getVisibility() == View.VISIBLE
                && archive.findViewById(R.id.matchingFlowView).getVisibility() == View.VISIBLE);
        CheckPhoneActivityTest.fillRequired(archive);
        type(archive, R.id.etRemark, "试驾后再比较");
        tap(archive.getWindow().getDecorView(), "保存");
        // Drive 8001 turns to status 1 once the archive is saved, and its follow_id then equals
        // the id of the follow-up made for it.
        waitFor(() -> server.store.byId("test_drives", 8001).get("status").getAsInt() == 1);
        JsonObject follow = server.store.find("follows", f -> f.get("drive_id") != null && f.get("drive_id").getAsInt() == 8001);
        assertEquals("已完善", server.store.byId("test_drives", 8001).get("status_desc").getAsString());
        assertEquals(follow.get("id"), server.store.byId("test_drives", 8001).get("follow_id"));
    }

    @Test
    public void anotherStoresDriveIsNotShown() {
        login("13800000001", "sales123");
        // Moves the drive to store 2 before the screen asks for it, so the server answers as for a
        // missing record.
        server.store.byId("test_drives", 10001).addProperty("_store", 2);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TestDriveDetailsActivity.class)
                .putExtra("id", 10001);
        TestDriveDetailsActivity details = start(TestDriveDetailsActivity.class, intent);
        waitFor(() -> toast() != null);
        assertEquals("试驾记录不存在", toast());
        assertFalse(texts(details.getWindow().getDecorView()).contains("孙立"));
    }
}
