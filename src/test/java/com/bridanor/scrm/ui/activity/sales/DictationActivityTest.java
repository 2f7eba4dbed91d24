/*
 * Checks voice dictation from two forms: RinseFailActivity started without a login, and
 * TagNoIntentionActivity started after one. The recognised speech comes from the scrm.speech.text
 * system property, which is set before the form starts and cleared after every test so one test's
 * text cannot reach the next. With the property unset, dictation reports that nothing was heard.
 * Microphone permission is granted or denied on Robolectric's application shadow before the voice
 * button is tapped.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The voice button of a form asks for the microphone, dictates, and the form shows the text. */
public class DictationActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts"};
    }

    @After
    public void forgetSpeech() {
        // System properties outlive a single test, so the speech text is removed after each one.
        System.clearProperty("scrm.speech.text");
    }

    /** The cleaning-failed form, as the customer details screen opens it from the cleaning list. */
    private RinseFailActivity rinseFail() {
        // The jump entity carries only a phone. It is serialised with the app's JSON helper and
        // passed with type 2, id 0 and the customer id.
        FollowJumpEntity jump = new FollowJumpEntity();
        jump.setPhone("13911110001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RinseFailActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("id", 0);
        intent.putExtra("customer_id", 11001);
        intent.putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jump));
        return start(RinseFailActivity.class, intent);
    }

    private static String description(Activity form) {
        return ((TextView) form.findViewById(R.id.etDescription)).getText().toString();
    }

    @Test
    public void dictatedTextIsAddedToTheDescription() {
        // With the permission already granted, changeVoice starts dictation with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("scrm.speech.text", "客户下周再来看车");
        RinseFailActivity form = rinseFail();
        ((TextView) form.findViewById(R.id.etDescription)).setText("电话未接通，");

        form.findViewById(R.id.changeVoice).performClick();
        Activity dictation = next(form);
        assertEquals(DictationActivity.class, dictation.getClass());
        // returnResult hands the dictated text back, and the form appends it after the existing
        // text.
        returnResult(form, dictation);

        assertEquals("电话未接通，客户下周再来看车", description(form));
        // The counter adds the six characters typed to the eight dictated, giving 14 against the
        // limit of 100.
        assertEquals("14 / 100", ((TextView) form.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void deniedMicrophoneOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Logged in, the form loads its reasons instead of being sent to the login screen.
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagNoIntentionActivity.class);
        intent.putExtra("clueId", 1);
        TagNoIntentionActivity form = start(TagNoIntentionActivity.class, intent);

        form.findViewById(R.id.changeVoice).performClick();
        // The system asks the user, who says no.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(form).getNextStartedActivity().getAction());
        // The RxPermissions fragment holds the pending request. Calling its callback with
        // PERMISSION_DENIED plays the user's refusal.
        RxPermissions.PermissionsFragment asker = (RxPermissions.PermissionsFragment)
                form.getSupportFragmentManager().findFragmentByTag("RxPermissionsFragment");
        asker.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        // After the refusal the form only toasts, and no dictation screen starts.
        assertEquals("无法获取权限，请在设置中授权", toast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void heardNothingClosesWithoutText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RinseFailActivity form = rinseFail();
        ((TextView) form.findViewById(R.id.etDescription)).setText("电话未接通");

        form.findViewById(R.id.changeVoice).performClick();
        Activity dictation = next(form);
        // The toast carries the recognizer's error code. The result returned afterwards holds no
        // text, so the description is unchanged.
        assertEquals("没有检测到说话（错误码：10118）", ShadowToast.getTextOfLatestToast());
        returnResult(form, dictation);

        assertEquals("电话未接通", description(form));
    }
}
