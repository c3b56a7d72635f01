/*
 * Static helpers shared by the Robolectric tests: a DAO on the test application, marking setup
 * done in shared preferences, starting the activity another one asked for, returning a finished
 * screen's result, reading and writing text fields, clicking in the latest dialog, and clearing
 * FileProvider's cache. The class keeps no state of its own; Robolectric's shadows carry the
 * started intents, results and dialogs between calls. open(), back() and choose() must therefore
 * follow the click that launched, finished or opened the screen.
 */
package com.simple.invoice.maker.estimate.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import app.invoice.db.InvoiceDao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Moves between screens the way the system does for the tests. */
final class Screens {
    private Screens() {
    }

    static InvoiceDao dao() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds a new DAO and helper on every call. All of them use the test application's
        // database, so data saved through one is read through the next.
        return new InvoiceDao(context, new InvoiceDao.DatabaseHelper(context));
    }

    /** Marks the first-run setup as done, so MainActivity opens no setup screen. */
    static void setupDone() {
        // commit() writes synchronously, so an activity built right after sees firstStart as
        // false.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("firstStart", false).commit();
    }

    /** Starts the activity that the given one asked for last. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each request can be opened only
        // once. The class check fails with a clear message when the caller asked for a different
        // screen.
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Building with the request gives the new activity the caller's extras, just as the system
        // would.
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // The child's own intent serves as the request. The result code and result intent are
        // whatever the child passed to setResult, read from its shadow.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** FileProvider keeps the data folder of the first test that used it; each test has its own. */
    static void forgetFileProviderPaths() throws ReflectiveOperationException {
        // FileProvider's private static sCache maps authorities to their path strategies. Emptying
        // it makes the next lookup rebuild the paths from the current application's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Clicks a view of the dialog shown last. */
    static void choose(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws NullPointerException if the latest dialog has no view with that id.
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
