/*
 * Logs in through the login screen against the test server and checks where each attempt leads:
 * the main screen, an error toast or the forced password screen. Successful logins are also
 * checked in the local table of remembered accounts, whose rows the login screen uses to prefill
 * its fields on the next visit. The group tab is exercised as a separate mode that accepts a group
 * account and refuses a sales one.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.greenDao.GreenDaoOperation;
import com.bridanor.scrm.greenDao.bean.LoginDaoBean;
import com.bridanor.scrm.ui.activity.sales.PasswordActivity;
import com.bridanor.scrm.utils.UserInfoUtils;

import org.junit.Test;

import java.util.List;

/** Logging in, and the forced password change. */
public class LoginActivityTest extends AppTest {

    @Test
    public void goodPasswordOpensMainAndStoresTheAccount() {
        Activity main = login("13800000001", "sales123");
        assertEquals(MainActivity.class, main.getClass());
        // The newest stored row is the last one, so the account just used is read from the end of
        // the list.
        List<LoginDaoBean> stored = GreenDaoOperation.queryAll(LoginDaoBean.class);
        assertEquals("13800000001", stored.get(stored.size() - 1).getUsername());
        assertEquals("sales_advisor", UserInfoUtils.getRoleKey());

        // The next visit to the login screen offers the stored account with its password.
        LoginActivity again = start(LoginActivity.class);
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.et_login_mobile)).getText().toString());
        assertEquals("sales123", ((TextView) again.findViewById(R.id.et_login__password)).getText().toString());
    }

    @Test
    public void aReturningAccountReplacesItsStoredRowAndIsOfferedFirst() {
        // The repeated account's old row is replaced by a new one at the end. That leaves two rows
        // ordered by last use: the other account at index 0 and the returning one at index 1.
        login("13800000001", "sales123");
        login("13800000002", "manager123");
        login("13800000001", "sales123");
        List<LoginDaoBean> stored = GreenDaoOperation.queryAll(LoginDaoBean.class);
        assertEquals(2, stored.size());
        assertEquals("13800000002", stored.get(0).getUsername());
        assertEquals("13800000001", stored.get(1).getUsername());
        assertEquals("sales_advisor", UserInfoUtils.getRoleKey());
    }

    @Test
    public void groupTabLogsInGroupAccountsOnly() {
        LoginActivity login = start(LoginActivity.class);
        // layoutVender switches the screen to group login, where the sales account is refused with
        // the error toast.
        login.findViewById(R.id.layoutVender).performClick();
        type(login, R.id.et_login_mobile, "13800000001");
        type(login, R.id.et_login__password, "sales123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> toast() != null);
        assertEquals("账号或密码错误", toast());

        type(login, R.id.et_login_mobile, "13900000005");
        type(login, R.id.et_login__password, "group123");
        // As in the wrong-password test, the main looper is advanced one second of simulated time
        // between two taps on the login button.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.findViewById(R.id.btn_login).performClick();
        // A group login starts main from the login screen itself, so the started intent's class is
        // checked.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        // With both fields empty, the refusal names the account field.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号", toast());

        type(login, R.id.et_login_mobile, "13800000001");
        type(login, R.id.et_login__password, "wrong");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(toast()));
        // A null next started activity shows that the wrong password opened nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mustChangePasswordFirstThenLogsInWithTheNewOne() {
        // This account must change its password first, so the login lands on the password screen
        // instead of main.
        Activity password = login("13800000006", "initial123");
        assertEquals(PasswordActivity.class, password.getClass());
        type(password, R.id.et_new_pass, "changed2024");
        type(password, R.id.et_affirm_new_pass, "changed2024");
        password.findViewById(R.id.btn_login).performClick();
        // Finishing the screen marks the change as saved. The next login then uses the new
        // password and reaches main.
        waitFor(password::isFinishing);
        assertEquals("修改成功", toast());

        assertEquals(MainActivity.class, login("13800000006", "changed2024").getClass());
    }
}
