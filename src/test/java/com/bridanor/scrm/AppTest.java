package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.ui.activity.common.LoginActivity;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against a fresh stand-in server on 127.0.0.1 for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    /** The seed files the server loads for this test class (all when none is named). */
    protected String[] seed() {
        return new String[0];
    }

    /**
     * The app keeps its debounce times and open activities (stack, bus subscribers) in static
     * fields, and FileProvider its folders, which outlive a test in the same JVM while the clock,
     * the screens and the folders start over: all are cleared first.
     */
    @Before
    public void clearAppStatics() throws ReflectiveOperationException {
        for (Field field : AntiShakeUtils.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == long.class ? (Object) 0L : null);
            }
        }
        ActivityStackUtils.getActivityStack().clear();
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(RxBus.get())).clear();
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(seed());
        System.setProperty("scrm.host", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("scrm.host");
        server.stop();
    }

    /** Idles the main looper until the condition holds (requests finish on RxJava's io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent the screen asked to start next, without starting it. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return intent;
    }

    /** The screen the activity asked to open next, started as the app would start it. */
    protected static Activity next(Activity from) {
        Intent intent = nextIntent(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started, once the request that starts it has answered. */
    protected static Activity opened(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The view of the screen's first shown fragment that passes the test. */
    public static View fragmentView(Activity activity, Predicate<Fragment> test) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (test.test(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no such fragment on " + activity.getClass().getSimpleName());
    }

    /** Logs in through the login screen as a user would; returns the screen it opens. */
    protected Activity login(String account, String password) {
        return login(start(LoginActivity.class), account, password);
    }

    /** Logs in on the open login screen. */
    protected static Activity login(LoginActivity login, String account, String password) {
        type(login, R.id.et_login_mobile, account);
        type(login, R.id.et_login__password, password);
        login.findViewById(R.id.btn_login).performClick();
        return opened(login);
    }

    /**
     * The text of the latest toast. The app reuses one Toast and sets a new view on it for each
     * message, so the text is read from that view.
     */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join("", texts(toast.getView()));
    }

    /** Visible text of the whole screen. */
    public static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible text of the screen's view of the id. */
    public static String text(Activity activity, int id) {
        return String.join("", texts(activity.findViewById(id)));
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        for (TextView text : all(view, TextView.class)) {
            if (text.getText().length() > 0) {
                found.add(text.getText().toString());
            }
        }
        return found;
    }

    /** Every visible view of the type under the root, root included, in layout order. */
    public static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The first visible view of the type under the root, root included, or null. */
    public static <V extends View> V first(View root, Class<V> type) {
        List<V> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The visible view showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view past the app's 500 ms guard against repeated taps, and runs what the tap posted. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the visible text, once the screen shows it, or the nearest enclosing view that listens for taps. */
    public static void tap(View root, String text) {
        try {
            waitFor(() -> withText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Taps the text on the latest dialog. */
    public static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Lays the list out on a phone-wide screen tall enough to hold every row, and returns it. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row view at the position, scrolled to and laid out first. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The innermost list row under the root that shows the text. */
    public static View row(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (text.contentEquals(view.getText()) && row.getParent() instanceof RecyclerView) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(root));
    }

    /** The right-hand action of the screen's title bar (save, next, history...). */
    public static View titleRight(Activity activity) {
        return (View) ((TitleBar) activity.findViewById(R.id.titleBar)).getRightTextView().getParent();
    }

    /** Turns the picker wheel to the value, telling its listener of the change. */
    public static void turn(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** Hands the result of the child, once it has finished, to the screen that started it. */
    public static void returnResult(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
