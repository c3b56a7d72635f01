/*
 * Robolectric tests of MainActivity: the first start sending the user to setup, the bottom
 * navigation keeping one page visible, the invoice dashboard's list, search, open, delete and
 * mark-paid flow, and the ad banner. Each test seeds the database through store() and the Screens
 * helpers, then launches MainActivity with start(). start() keeps its controller in the static
 * started, so list(), rows() and backToMain() work on that same instance. Rows are reached by
 * laying out a RecyclerView at a fixed size and tapping it with synthetic touch events. The order
 * matters: setupDone() before start(), and start() before any helper that reads started.
 */
package com.simple.invoice.maker.estimate.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.simple.invoice.maker.estimate.billing.LunchScreen.FirstLunchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.fragments.InvoiceListFragment;
import app.fragments.PaidInvoiceFragment;
import app.fragments.UnpaidInvoiceFragment;
import app.invoice2.InvoicePrefs;
import model.Client;
import model.Invoice;

import static com.simple.invoice.maker.estimate.billing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Saves one invoice with a fixed due date, then a client tied to it by invoice id, whose
     * client id is "c" plus the invoice id ("a" gives "ca"). The static InvoiceActivity.invoiceId
     * is set to each id in turn, so after several calls it holds the last id stored.
     */
    static void store(String id, String number, String total, String paid, String clientName) {
        Invoice invoice = new Invoice();
        invoice.setInvoiceId(id);
        invoice.setInvoiceNumber(number);
        invoice.setTotal(total);
        invoice.setPaidStatus(paid);
        invoice.setDueDate("1/4/2026");
        InvoiceActivity.invoiceId = id;
        dao().saveInvoice(invoice);
        Client client = new Client();
        client.setInvoiceId(id);
        client.setClientId("c" + id);
        client.setName(clientName);
        dao().insertClient(client);
    }

    /**
     * Controller of the MainActivity built last by start(). It is replaced on every start() call,
     * and it is null until the first one.
     */
    static ActivityController<MainActivity> started;

    static MainActivity start() {
        // setup() runs create, start, resume and makes the window visible. Idling the main looper
        // afterwards runs posted work, such as fragment transactions, before the activity is
        // returned.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return started.get();
    }

    /** Comes back to the main screen from one it started: the result, then the main screen resumes. */
    static void backToMain(Activity child) {
        // Pausing and stopping first puts the main screen where it would be under the child. Its
        // onActivityResult then runs while it is stopped, before restart and resume.
        started.pause().stop();
        back(started.get(), child);
        started.restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the R.id.ManageReclyer list of the first attached fragment of the given class, or
     * null when none is attached. In that case rows() throws NullPointerException.
     */
    static RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment fragment : started.get().getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.ManageReclyer);
            }
        }
        return null;
    }

    static int rows(Class<? extends Fragment> page) {
        // Counts the adapter's items, not the laid-out children, so it needs no measure or layout
        // pass.
        return list(page).getAdapter().getItemCount();
    }

    /**
     * Returns the view of the first fragment in R.id.frame_layout that is not hidden, or null if
     * every such fragment is hidden.
     */
    static View shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_layout && !fragment.isHidden()) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void firstStartOpensTheSetupScreenUntilSetupIsDone() {
        // start() runs twice and replaces started. The first run asks for FirstLunchActivity; once
        // setup is marked done, the second asks for no activity at all.
        assertEquals(FirstLunchActivity.class.getName(), shadowOf(start()).getNextStartedActivity().getComponent().getClassName());
        setupDone();
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void bottomNavigationShowsOneTabAtATime() {
        setupDone();
        MainActivity main = start();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Item ids and expected toolbar titles are paired by index. After each click, exactly one
        // fragment in frame_layout may be visible, and its root's first child must be a Toolbar
        // carrying that title.
        int[] items = {R.id.ClientAccounts, R.id.Items, R.id.more, R.id.invoices};
        String[] titles = {"Clients", "Items", "More", "Invoices"};
        for (int i = 0; i < items.length; i++) {
            nav.findViewById(items[i]).performClick();
            ShadowLooper.idleMainLooper();
            int shownCount = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.frame_layout && !fragment.isHidden()) {
                    shownCount++;
                }
            }
            assertEquals(1, shownCount);
            assertEquals(titles[i], ((androidx.appcompat.widget.Toolbar) ((android.view.ViewGroup) shown(main)).getChildAt(0)).getTitle());
        }
    }

    @Test
    public void dashboardListsSearchesOpensAndDeletesInvoices() {
        setupDone();
        // Four invoices: "a" and "c" are unpaid, "b" and "d" are paid, "d" has an empty total, and
        // only "c" has a number without "INV".
        store("a", "INV-1", "100", "no", "Acme");
        store("b", "INV-2", "40", "yes", "Bolt");
        store("c", "X-3", "60", "no", "Crane");
        store("d", "INV-4", "", "yes", "Dune");
        InvoiceActivity.invoiceId = "a"; // the invoice opened last
        MainActivity main = start();

        // All four appear in the All list and the two unpaid ones in Outstanding. The adapters are
        // read through static fields, which belong to the fragments of this start.
        assertEquals(4, InvoiceListFragment.invoiceAdapter.getItemCount());
        assertEquals(2, UnpaidInvoiceFragment.adapter.getItemCount());
        // INV-4's empty total shows as zero
        for (RecyclerView page : new RecyclerView[]{findList(main), list(PaidInvoiceFragment.class)}) {
            // Measuring and laying out at 720 by 1000 px makes the list bind and attach its rows,
            // so getChildAt works. The last child is INV-4 in both the All and Paid lists.
            page.measure(0, 0);
            page.layout(0, 0, 720, 1000);
            assertEquals("$0.00", ((TextView) page.getChildAt(page.getChildCount() - 1).findViewById(R.id.Maintotal_id)).getText().toString());
        }

        // The lowercase query is expected to match only X-3, in both All and Outstanding.
        type(main, R.id.search, "x-");
        ShadowLooper.idleMainLooper();
        assertEquals(1, InvoiceListFragment.invoiceAdapter.getItemCount());
        assertEquals(1, UnpaidInvoiceFragment.adapter.getItemCount());
        ((TabLayout) main.findViewById(R.id.tab_id)).getTabAt(2).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows(PaidInvoiceFragment.class));

        // the first row of the narrowed list is X-3
        RecyclerView list = findList(main);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        View row = list.getChildAt(0);
        assertEquals("X-3", ((TextView) row.findViewById(R.id.mainInvName_id)).getText().toString());
        // A short tap opens the invoice. The intent it starts carries the tapped invoice's id,
        // "c", as the "ID" extra.
        tap(list, row, false);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("c", opened.getStringExtra("ID"));

        // A held press brings up a confirmation dialog. Its positive button deletes invoice "c"
        // and leaves "a", and the All list, still filtered by "x-", becomes empty.
        tap(list, row, true);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, dao().countInvoices("c"));
        assertEquals(1, dao().countInvoices("a"));
        assertEquals(0, rows(InvoiceListFragment.class));

        // INV-1 opened from the All tab and marked paid leaves the Outstanding tab
        type(main, R.id.search, "INV-1");
        ShadowLooper.idleMainLooper();
        // The new query rebinds the list, so it is laid out again before row 0 is tapped.
        list.layout(0, 0, 720, 1000);
        tap(list, list.getChildAt(0), false);
        // open() builds the editor from the intent the tap asked for. The paid menu item and the
        // back press set the editor's result, and backToMain() hands that result over, after which
        // INV-1 leaves Outstanding and appears in Paid.
        InvoiceActivity editor = open(main, InvoiceActivity.class);
        shadowOf(editor).clickMenuItem(R.id.paid_id);
        editor.onBackPressed();
        backToMain(editor);
        assertEquals(0, rows(UnpaidInvoiceFragment.class));
        assertEquals(1, rows(PaidInvoiceFragment.class));
    }

    @Test
    public void withNoAdTheAddActionOpensTheEditorAndThePurchaseEventHidesTheBanner() {
        setupDone();
        MainActivity main = start();
        // With ads not enabled, the banner starts GONE and no interstitial is loaded, so the add
        // menu item goes straight to InvoiceActivity.
        View banner = main.findViewById(R.id.bannerAdsView);
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(MainActivity.interstitialAd.getAd());
        shadowOf(main).clickMenuItem(R.id.fab_menu_id);
        assertEquals(InvoiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The banner is forced visible and ads are turned on in InvoicePrefs. Posting the
        // "onRefershPurchase" string on the default EventBus alone is expected to hide the banner
        // again.
        banner.setVisibility(View.VISIBLE);
        new InvoicePrefs(main).setAdsEnabled(true);
        EventBus.getDefault().post("onRefershPurchase");
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * Same lookup as list(InvoiceListFragment.class), but it takes the activity directly instead
     * of reading started.
     */
    static RecyclerView findList(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceListFragment) {
                return fragment.getView().findViewById(R.id.ManageReclyer);
            }
        }
        return null;
    }

    /** A tap, or a press held past the long-press timeout, on a row of the list. */
    static void tap(RecyclerView list, View row, boolean hold) {
        // The touch point sits 5 px inside the row's top-left corner, in the list's coordinates.
        // Both events share the same down time, and the up event comes 50 ms later.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Advancing the main looper by one second passes the system long-press timeout, so the
            // long-press fires before ACTION_UP. Without hold, the up event arrives first and
            // counts as a click.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }
}
