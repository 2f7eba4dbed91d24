/*
 * Checks the live tab on the promotion screen after a sales account logs in against the seeded
 * marketing data. The recommended tab must list two streams, newest first. Sharing a replay from
 * the fourth tab, with no mini program bound, must start the web page activity with a poster link
 * for that stream's id.
 */
package com.bridanor.scrm.ui.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.ui.activity.marketing.MarketingTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Live streams by status, and sharing one. */
public class LivingFragmentTest extends MarketingTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    @Test
    public void liveTabListsStreamsByStatusAndSharesAReplay() {
        Activity main = promoteTab("13800000001", "sales123");
        tap(main.getWindow().getDecorView(), "直播");
        // The first tab recommends streams of any status, the latest first.
        waitForText(main, "星河SUV 新车发布直播");
        // The recommended list is reached through the parent of the row that holds the first
        // title, so the test needs no id for that RecyclerView.
        RecyclerView recommended = (RecyclerView) row(main.getWindow().getDecorView(), "星河SUV 新车发布直播").getParent();
        assertEquals(2, recommended.getAdapter().getItemCount());
        // Index 1 holds the spring stream, which matches newest-first order placing it after the
        // launch stream.
        assertTrue(texts(row(recommended, 1)).contains("春季购车节 直播专场"));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitForText(main, "车主课堂：冬季用车");
        // After tab index 3, the fourth tab, is selected, the replay row is found by its title and
        // its share button is clicked.
        row(main.getWindow().getDecorView(), "车主课堂：冬季用车").findViewById(R.id.tv_share).performClick();
        // Without a bound mini program the share poster page opens.
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), poster.getComponent().getClassName());
        // Only the query tail is checked, so host and path may change, but the type must be live
        // and the id 13003.
        assertTrue(poster.getStringExtra("baseUrl").endsWith("&type=live&id=13003"));
    }
}
