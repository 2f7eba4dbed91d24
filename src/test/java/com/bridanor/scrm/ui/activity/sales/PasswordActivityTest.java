/*
 * Tests changing the password from the Mine tab. Each case fills and submits the form through one
 * helper, then checks the toast, whether the screen closed and the password stored for user 1.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.AccountTest;
import com.bridanor.scrm.R;

import org.junit.Test;

/** Changing the password from the Mine tab. */
public class PasswordActivityTest extends AccountTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "accounts"};
    }

    /**
     * Logs in as the advisor, opens Mine and then the password row, and fails early unless
     * PasswordActivity is what started.
     */
    private Activity fromMine() {
        Activity main = login("13800000001", "sales123");
        openMine(main);
        main.findViewById(R.id.ll_password).performClick();
        Activity password = next(main);
        assertEquals(PasswordActivity.class, password.getClass());
        return password;
    }

    /**
     * Sets all three fields directly and then taps submit, so each call overwrites every field
     * before the next attempt.
     */
    private static void fill(Activity activity, String old, String password, String again) {
        ((TextView) activity.findViewById(R.id.et_old_pass)).setText(old);
        ((TextView) activity.findViewById(R.id.et_new_pass)).setText(password);
        ((TextView) activity.findViewById(R.id.et_affirm_new_pass)).setText(again);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void newPasswordIsStored() {
        Activity password = fromMine();
        assertEquals(View.VISIBLE, password.findViewById(R.id.layout_old_pass).getVisibility());
        fill(password, "sales123", "newpass2024", "newpass2024");
        waitFor(password::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("newpass2024", server.store.byId("users", 1).get("password").getAsString());
    }

    @Test
    public void emptyWeakMismatchedAndWrongPasswordsAreRefused() {
        Activity password = fromMine();
        // The first four refusals are asserted without waiting, so they come from checks made
        // before any request: empty old password, too short, letters only, and a confirmation that
        // does not match.
        fill(password, "", "newpass2024", "newpass2024");
        assertEquals("请输入原密码", toast());
        fill(password, "sales123", "pass12", "pass12");
        assertEquals("新密码：请输入8-35位字母、数字组合", toast());
        fill(password, "sales123", "password", "password");
        assertEquals("新密码：请输入8-35位字母、数字组合", toast());
        fill(password, "sales123", "newpass2024", "newpass2025");
        assertEquals("确认密码与新密码不一致", toast());
        fill(password, "wrong1234", "newpass2024", "newpass2024");
        // A wrong old password is known only after the server answers, so this refusal is waited
        // for; the screen must stay open and the stored password unchanged.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(password.isFinishing());
        assertEquals("sales123", server.store.byId("users", 1).get("password").getAsString());
    }
}
