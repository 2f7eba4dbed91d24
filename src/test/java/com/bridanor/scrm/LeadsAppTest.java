package com.bridanor.scrm;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the workbench, lead and call screens: rows, dialogs, results, the call log. */
public abstract class LeadsAppTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "work"};
    }

    /** Logs in through the login screen; returns the screen it opens. */
    public Activity loginAs(String account, String password) {
        return login(account, password);
    }

    /** Lays out the first list under the view tall enough to hold every row, and returns it. */
    protected static RecyclerView list(View root) {
        return laidOut(first(root, RecyclerView.class));
    }

    /** The texts of the rows of the first list under the view. */
    protected static List<String> rows(View root) {
        return texts(list(root));
    }

    /** Clicks the row at the position of the first list under the view. */
    protected static void clickRow(View root, int position) {
        tap(row(first(root, RecyclerView.class), position));
    }

    /** Taps the visible text in the activity or, when it shows none, in the latest dialog. */
    protected static void click(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (withText(root, text) == null && dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        tap(root, text);
    }

    /** Whether a picker wheel on the screen offers this option. */
    protected static boolean pickerOffers(Activity activity, String option) {
        android.widget.NumberPicker wheel = first(activity.getWindow().getDecorView(), android.widget.NumberPicker.class);
        return wheel != null && wheel.getDisplayedValues() != null && java.util.Arrays.asList(wheel.getDisplayedValues()).contains(option);
    }

    /** The texts of the latest dialog while it shows, else none. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    protected JsonObject record(String collection, int id) {
        return server.store.byId(collection, id);
    }

    /** Adds a record of the user 1 (store 1) dated the given day. */
    protected JsonObject add(String collection, LocalDate date, String field, int value) {
        JsonObject record = new JsonObject();
        record.addProperty(field, value);
        record.addProperty("_store", 1);
        record.addProperty("_advisor", 1);
        record.addProperty("_date", date.toString());
        return server.store.insert(collection, record);
    }

    /** Stands in for the phone's call log provider: rows added through the ContentResolver, newest first. */
    public static class CallLogProvider extends ContentProvider {
        private final List<ContentValues> calls = new ArrayList<>();

        public static void install() {
            Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues call : calls) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = call.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            calls.add(0, values);
            return Uri.withAppendedPath(uri, String.valueOf(calls.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
