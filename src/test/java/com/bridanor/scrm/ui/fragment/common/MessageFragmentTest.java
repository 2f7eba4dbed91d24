/*
 * Tests the message centre tab for an account logged in with IM. A received chat message and the
 * seeded messages light the unread dots. Opening the enquiry list marks its message read on the
 * server, and a pull-to-refresh then clears only that dot. A second test walks the comment, order
 * and appeal tabs of the business message screen, and each row must start customer or order
 * details with the right id. messageTab opens the tab and returns its fragment, and shown reads a
 * view's visibility inside it.
 */
package com.bridanor.scrm.ui.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bridanor.scrm.MessagesAppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.ui.activity.marketing.BusinessMessageListActivity;
import com.bridanor.scrm.ui.activity.marketing.MessageListActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.NewOrderDetailsActivity;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** The message centre: unread dots, the lists per kind, business messages. */
public class MessageFragmentTest extends MessagesAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "messages", "customers", "orders"};
    }

    /** The Message tab, opened as a user would, past the main tabs' 2 s refresh throttle. */
    private static MessageFragment messageTab(MainActivity main) {
        // Moving the main looper's clock on by 2 s first puts the tab click outside the throttle
        // window, so the click is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.llMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are searched only after idling, so pending transactions have run; with no
        // MessageFragment found the test fails.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return (MessageFragment) fragment;
            }
        }
        throw new AssertionError("no message tab");
    }

    private static int shown(MessageFragment tab, int id) {
        // Returns VISIBLE, INVISIBLE or GONE for the view with that id in the tab's layout.
        return tab.getView().findViewById(id).getVisibility();
    }

    @Test
    public void dotsShowUnreadKindsAndAListReadClearsItsDot() {
        MainActivity main = loginWithIm("13800000001", "sales123");
        // The chat message is received before the tab opens, so the unread state the tab reads
        // already includes it.
        V2TIMManager.getInstance().receiveC2CTextMessage("fans-14001", "黄先生", "在吗");
        MessageFragment tab = messageTab(main);
        // Waiting on the enquiry dot gives the unread request time to finish; the other dots are
        // then checked directly, and the test-drive dot must stay GONE.
        waitFor(() -> shown(tab, R.id.iv_enquiry_red) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(tab, R.id.iv_task_dynamic_red));
        assertEquals(View.VISIBLE, shown(tab, R.id.iv_activity_red));
        assertEquals(View.VISIBLE, shown(tab, R.id.iv_business_red));
        assertEquals(View.VISIBLE, shown(tab, R.id.iv_weChat_red));
        assertEquals(View.GONE, shown(tab, R.id.iv_drive_red));
        assertTrue(texts(tab.getView()).containsAll(List.of("春季新车转发", "您有新的询价单", "您有新的活动报名")));

        tab.getView().findViewById(R.id.ll_enquiry).performClick();
        Activity list = next(main);
        assertEquals(MessageListActivity.class, list.getClass());
        waitFor(() -> texts(list.findViewById(R.id.recycler_view)).contains("黄先生"));
        List<String> rows = texts(list.findViewById(R.id.recycler_view));
        assertTrue(texts(list.findViewById(R.id.titleBar)).contains("询价名单"));
        assertTrue(rows.containsAll(List.of("星驰 S5 2024款 豪华版", "城市", "杭州市", "门店", "星河汽车城东店", "陈先生")));
        // Comparing indexes checks row order, not just presence: Huang's enquiry must come before
        // Chen's.
        assertTrue(rows.indexOf("黄先生") < rows.indexOf("陈先生"));
        // Opening the list sets isRead on message 14002 on the server, and the refresh below
        // relies on this to drop the enquiry dot.
        assertEquals(1, server.store.byId("messages", 14002).get("isRead").getAsInt());

        ((SpringView) tab.getView().findViewById(R.id.spring_view)).callFresh();
        waitFor(() -> shown(tab, R.id.iv_enquiry_red) == View.GONE);
        // The activity dot stays on, so reading one list clears only its own kind.
        assertEquals(View.VISIBLE, shown(tab, R.id.iv_activity_red));
    }

    @Test
    public void businessMessagesTabsOpenTheCustomerOrTheOrder() {
        MainActivity main = loginWithIm("13800000001", "sales123");
        messageTab(main).getView().findViewById(R.id.ll_business).performClick();
        Activity business = next(main);
        assertEquals(BusinessMessageListActivity.class, business.getClass());
        View pager = business.findViewById(R.id.view_pager);
        waitFor(() -> texts(pager).contains("李经理点评了您2024-03-10对陈明的跟进"));
        assertTrue(texts(pager).contains("跟进及时，下次带上报价单"));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent started by its own tap.
        tap(pager, "李经理点评了您2024-03-10对陈明的跟进");
        Intent customer = shadowOf(business).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals(8001, customer.getIntExtra("customer_id", 0));

        // Tapping the 订单 label in searchChoseView switches the pager to the order messages.
        tap(business.findViewById(R.id.searchChoseView), "订单");
        tap(pager, "【赵立新】的订单（订单编号：DD2026120511001）已退订");
        Intent order = shadowOf(business).getNextStartedActivity();
        assertEquals(NewOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(11001, order.getIntExtra("orderId", 0));

        tap(business.findViewById(R.id.searchChoseView), "申诉");
        tap(pager, "钱新人与张顾问客户林晓撞卡");
        // An appeal row also opens customer details, here for customer 8002.
        assertEquals(8002, shadowOf(business).getNextStartedActivity().getIntExtra("customer_id", 0));
    }
}
