/*
 * Tests the promotion home tab against the seeded marketing data. The first test adds a lead dated
 * today, then checks the lead totals, the task banner, the target dialog of an unfinished task,
 * and that sharing the first coupon records a tracked link. The second test clones a task twice
 * and checks the banner indicator on the middle page. The third checks that a coupon without share
 * permission is refused and that a bound mini program sends the share to WeChat.
 */
package com.bridanor.scrm.ui.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.UiActions;
import com.bridanor.scrm.ui.activity.marketing.MarketingTest;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The promotion home page: figures, tasks, activities, coupons and sharing a coupon. */
public class PromoteFragmentTest extends MarketingTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    @Test
    public void promoteTabShowsFiguresTasksActivitiesAndCouponsAndSharesAPermittedCoupon() {
        // Lead for store 1 and adviser 1 dated today with no tags; with it added, the asserts
        // below expect today 1, month 1 and total 4.
        JsonObject today = new JsonObject();
        today.addProperty("_store", 1);
        today.addProperty("_advisor", 1);
        today.addProperty("_date", LocalDate.now().toString());
        today.add("_tags", new com.google.gson.JsonArray());
        server.store.insert("market_clues", today);

        Activity main = promoteTab("13800000001", "sales123");
        waitForText(main, "购车抵用券");
        waitForText(main, "周末试驾活动推广");
        assertEquals("4", text(main, R.id.tvTotalClue));
        assertEquals("1", text(main, R.id.tvThisDay));
        assertEquals("1", text(main, R.id.tvThisMonth));
        // Unfinished tasks first, the newest first; the banner shows the first one.
        assertTrue(screen(main).contains("周末试驾活动推广"));
        assertTrue(screen(main).contains("车主关爱日"));
        // Its 未完成 row opens the task's targets, each with its figure and goal.
        tap(row(main.getWindow().getDecorView(), "周末试驾活动推广"), "未完成");
        View targets = UiActions.dialogWith("指标完成情况");
        for (String[] target : new String[][] {{"留电数", "2", "2"}, {"推广次数", "2", "3"}, {"到访数", "12", "12"}, {"浏览量", "30", "30"}}) {
            // Each target row's parent holds three texts: name, figure and "(指标 goal)". For
            // example, 推广次数 reads 2 against a goal of 3.
            assertEquals(Arrays.asList(target[0], target[1], "(指标 " + target[2] + ")"), texts((View) withText(targets, target[0]).getParent()));
        }
        // The dialog is closed before the coupon list is used.
        tap(targets.findViewById(R.id.ll_close));
        // The group's coupon and the store's, not the other store's.
        RecyclerView coupons = main.findViewById(R.id.rv_ticket);
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertTrue(texts(row(coupons, 1)).contains("保养代金券"));
        // Sharing row 0 must create one link with relevance type 2 and relevance id 13001.
        row(coupons, 0).findViewById(R.id.tv_share).performClick();
        waitFor(() -> server.store.all("links").size() == 1);
        JsonObject link = server.store.all("links").get(0).getAsJsonObject();
        assertEquals("2", link.get("relevance_type").getAsString());
        assertEquals("13001", link.get("relevance_id").getAsString());
    }

    /** On a middle task the banner's marker shows the bar there and a dot for each other task. */
    @Test
    public void aMiddleTaskIsMarkedByTheBarAlone() {
        for (int i = 0; i < 2; i++) {
            // Two deep copies of task 13002 give the banner three tasks, so one of them can sit in
            // the middle.
            server.store.insert("promote_tasks", server.store.byId("promote_tasks", 13002).deepCopy());
        }
        Activity main = promoteTab("13800000001", "sales123");
        waitForText(main, "周末试驾活动推广");
        Banner<?, ?> banner = main.findViewById(R.id.banner_promote_task);
        assertEquals(3, banner.getRealCount());
        // Moving one page on from the first task lands on the middle task, index 1.
        banner.setCurrentItem(banner.getCurrentItem() + 1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getIndicatorConfig().getCurrentPosition());
        List<Float> dots = new ArrayList<>();
        // An anonymous Canvas records the x of each drawCircle call, so the dots the indicator
        // draws can be counted.
        banner.getIndicator().getIndicatorView().draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(cx);
            }
        });
        // With 3 tasks the current one is the bar, so exactly 2 circles must be drawn.
        assertEquals(banner.getRealCount() - 1, dots.size());
    }

    @Test
    public void onlyPermittedCouponsAreSharedAndABoundMiniProgramNeedsWeChat() {
        Activity main = promoteTab("13800000001", "sales123");
        waitForText(main, "购车抵用券");
        RecyclerView coupons = main.findViewById(R.id.rv_ticket);
        // Coupon 13002 may only be shared by managers.
        row(coupons, 1).findViewById(R.id.tv_share).performClick();
        waitFor(() -> "您无权限分享该优惠券".equals(toast()));
        assertEquals(0, server.store.all("links").size());

        // With the mini program bound the coupon goes to WeChat, which is not installed here.
        SPUtils.put(main, "isBindingOpen", true);
        row(coupons, 0).findViewById(R.id.tv_share).performClick();
        waitFor(() -> "请先安装最新版微信".equals(toast()));
    }
}
