/*
 * Robolectric tests that click through the Clients, Items and More tabs of MainActivity and the
 * screens they open, checking both the shown list and what dao() stores. startOn starts the
 * activity on a chosen tab. list lays out that tab's recycler so its rows exist as child views,
 * and pressAdd, firstRow and deleteFirstRow all work on that laid-out list. Each test edits
 * through a child screen and returns with back, then lays the list out again to read the new rows.
 */
package com.simple.invoice.maker.estimate.billing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.invoice2.InvoicePrefs;

import static com.simple.invoice.maker.estimate.billing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Clients, Items and More tabs, with the currency and business screens they open. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    static MainActivity startOn(int tab) {
        setupDone();
        MainActivity main = MainActivityTest.start();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).findViewById(tab).performClick();
        // Idling runs whatever the tab click posted, so the caller finds the chosen tab's views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    static RecyclerView list(MainActivity main) {
        RecyclerView list = MainActivityTest.shown(main).findViewById(R.id.recycler);
        // Rows are created only during layout, so without measuring and laying out at 720 by 1000
        // pixels getChildAt(0) would be null. Redoing it on every call makes the rows show the
        // adapter's latest data.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        return list;
    }

    /** Presses Add in the menu of the toolbar that the shown tab holds. */
    static void pressAdd(MainActivity main) {
        Menu menu = ((Toolbar) MainActivityTest.shown(main).findViewById(R.id.more)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.fab_menu_id, 0));
    }

    static String firstRow(MainActivity main, int id) {
        return ((TextView) list(main).getChildAt(0).findViewById(id)).getText().toString();
    }

    static void deleteFirstRow(MainActivity main) {
        // The tap with true must bring up a confirmation dialog, since its positive button is
        // pressed next. Idling then lets the deletion finish before rows are counted.
        MainActivityTest.tap(list(main), list(main).getChildAt(0), true);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void itemsTabAddsSearchesEditsAndDeletesSavedItems() {
        MainActivity main = startOn(R.id.Items);
        for (String name : new String[]{"Pen", "Ink"}) {
            pressAdd(main);
            Edit_Add_Items item = open(main, Edit_Add_Items.class);
            type(item, R.id.des_id, name);
            type(item, R.id.unitCost_id, "3");
            shadowOf(item).clickMenuItem(R.id.saveEditItem_id);
            back(main, item);
        }
        assertEquals(2, list(main).getAdapter().getItemCount());

        ((android.widget.EditText) MainActivityTest.shown(main).findViewById(R.id.SearchEditText)).setText("ink");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(main).getAdapter().getItemCount());
        MainActivityTest.tap(list(main), list(main).getChildAt(0), false);
        Edit_Add_Items edit = open(main, Edit_Add_Items.class);
        assertEquals("Ink", text(edit, R.id.des_id));
        type(edit, R.id.des_id, "Blue ink");
        shadowOf(edit).clickMenuItem(R.id.saveEditItem_id);
        back(main, edit);
        assertEquals("Blue ink", firstRow(main, R.id.ItemName));

        MainActivityTest.tap(list(main), list(main).getChildAt(0), false);
        edit = open(main, Edit_Add_Items.class);
        shadowOf(edit).clickMenuItem(R.id.deleteEdit_id);
        back(main, edit);
        // The count is zero while "ink" is still typed: the edited item was deleted from its
        // editor, and "Pen" stays stored but filtered out until the search is cleared.
        assertEquals(0, list(main).getAdapter().getItemCount());

        ((android.widget.EditText) MainActivityTest.shown(main).findViewById(R.id.SearchEditText)).setText("");
        assertEquals("Pen", firstRow(main, R.id.ItemName));
        deleteFirstRow(main);
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(0, dao().getFutureItems().size());
    }

    @Test
    public void clientsTabAddsEditsAndDeletesSavedClients() {
        MainActivity main = startOn(R.id.ClientAccounts);
        pressAdd(main);
        ClientActivity client = open(main, ClientActivity.class);
        shadowOf(client).clickMenuItem(R.id.saveEditItem_id);
        // Saving with no client name keeps the editor open and stores nothing.
        assertFalse(client.isFinishing());
        assertEquals(0, dao().getFutureClients().size());
        type(client, R.id.clientName_id, "Acme");
        shadowOf(client).clickMenuItem(R.id.saveEditItem_id);
        back(main, client);
        assertEquals(1, list(main).getAdapter().getItemCount());

        MainActivityTest.tap(list(main), list(main).getChildAt(0), false);
        client = open(main, ClientActivity.class);
        type(client, R.id.clientName_id, "Acme Ltd");
        shadowOf(client).clickMenuItem(R.id.saveEditItem_id);
        back(main, client);
        assertEquals("Acme Ltd", firstRow(main, R.id.ClientName));

        deleteFirstRow(main);
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(0, dao().getFutureClients().size());
    }

    @Test
    public void moreTabSavesTheCurrencyAndStaysUnpaid() {
        MainActivity main = startOn(R.id.more);
        main.findViewById(R.id.Currency).performClick();
        Currency currency = open(main, Currency.class);
        type(currency, R.id.SearchEditText, "euro");
        ShadowLooper.idleMainLooper();
        RecyclerView countries = currency.findViewById(R.id.countryRecycler_id);
        countries.measure(0, 0);
        countries.layout(0, 0, 720, 1000);
        MainActivityTest.tap(countries, countries.getChildAt(0), false);
        // Tapping a country stores its symbol and id together and closes the currency screen.
        assertEquals("€ R003", new InvoicePrefs(main).getCurrencySymbol() + " " + new InvoicePrefs(main).getCurrencyId());
        assertTrue(currency.isFinishing());
        // A second main activity on the More tab shows the chosen symbol, so the symbol is read
        // back from the stored preferences.
        assertEquals("€", text(startOn(R.id.more), R.id.CurrencySymbol));

        main.findViewById(R.id.SubscribeBnt).performClick();
        assertEquals("Error While Launching Purchase flow", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.PrivacyPolicy).performClick();
        // The started intent wraps the link's VIEW intent in Intent.EXTRA_INTENT, as a chooser
        // intent does, so it is unwrapped before the action is checked.
        Intent privacy = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    }

    @Test
    public void businessDetailsAreSavedAndShownAgain() {
        MainActivity main = startOn(R.id.more);
        main.findViewById(R.id.BusinessProfile).performClick();
        BussinessDetails details = open(main, BussinessDetails.class);
        type(details, R.id.nameGen, "Shop");
        type(details, R.id.conPhone_id, "555");
        ViewPager pager = details.findViewById(R.id.bussinessViewPager_id);
        // The page holding loadImage is the third. Idling after the move creates it, and since a
        // ViewPager keeps neighbouring pages too, the loop picks the page that has that button.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        for (Fragment page : details.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().findViewById(R.id.loadImage) != null) {
                page.getView().findViewById(R.id.loadImage).performClick();
                // After choose picks the option with id came, the page gets result code OK for
                // request 100 with a 4 by 4 bitmap under "data", the key an image capture uses for
                // its thumbnail.
                choose(R.id.came);
                page.onActivityResult(100, android.app.Activity.RESULT_OK,
                        new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
            }
        }
        // Back saves the details, which must leave a non-empty Image.png in the files directory.
        details.onBackPressed();
        assertTrue(new File(details.getFilesDir(), "Image.png").length() > 0);

        main.findViewById(R.id.BusinessProfile).performClick();
        details = open(main, BussinessDetails.class);
        assertEquals("Shop 555", text(details, R.id.nameGen) + " " + text(details, R.id.conPhone_id));
    }
}
