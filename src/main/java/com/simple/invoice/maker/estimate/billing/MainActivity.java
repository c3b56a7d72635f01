/*
 * Main screen: hosts four fragments in one container and switches between them with the bottom
 * navigation by hiding and showing, never replacing them. On the first start it launches
 * FirstLunchActivity. Depending on InvoicePrefs it loads a banner and an interstitial ad whose
 * completion opens InvoiceActivity. It subscribes to EventBus String events from onResume until
 * onDestroy, so the banner can be hidden when a purchase refresh is reported. A result with
 * request code 89 refreshes the currency symbol shown in SettingsFragment.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.InterstitialAdLoader;

import app.fragments.CustomerFragment;
import app.fragments.CustomerListFragment;
import app.fragments.MainFragment;
import app.fragments.SettingsFragment;

import model.InvoiceSummary;

import app.invoice2.InvoicePrefs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.simple.invoice.maker.estimate.billing.LunchScreen.FirstLunchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    String firstStartKey = "firstStart", prefsName = "Prefs";
    SharedPreferences prefs;
    AdView bannerAd;
    public static InterstitialAdLoader interstitialAd;
    BottomNavigationView bottomNav;
    /**
     * The four fragments are created once with the activity and kept for its whole life; the
     * bottom navigation only toggles their visibility.
     */
    final Fragment invoicesFragment = new MainFragment();
    final Fragment moreFragment = new SettingsFragment();
    final Fragment clientsFragment = new CustomerListFragment();
    final Fragment itemsFragment = new CustomerFragment();
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Tracks the fragment the bottom navigation last showed, so the next selection knows which one
     * to hide.
     */
    Fragment currentFragment = invoicesFragment;
    InvoiceSummary appData;
    DrawerLayout drawerLayout;
    RelativeLayout rootLayout;

    /**
     * Started whenever the "firstStart" flag is true or missing; this class only reads that flag
     * and never writes it.
     */
    private void openFirstLaunch() {
        Intent intent = new Intent(this, FirstLunchActivity.class);
        startActivity(intent);
    }

    // When the ad is done, opens the invoice screen and reloads the ad after a delay.
    private void loadInterstitialAd() {

        // The loader is static, so one instance is shared by every MainActivity; its callback
        // opens the invoice screen.
        interstitialAd = new InterstitialAdLoader(getApplicationContext(), getString(R.string.Interstitial), () -> openInvoiceScreen());

    }

    private void openInvoiceScreen() {
        // A Handler made with no arguments posts to this thread's looper, so the reload runs on
        // the main thread 6000 ms (6 s) later. The new loader gets the same callback, so the cycle
        // repeats after each ad.
        new Handler().postDelayed(() -> loadInterstitialAd(), 6000);
        startActivity(new Intent(this, InvoiceActivity.class));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings result with code 89, RESULT_OK and a non-null intent is handled;
        // SettingsFragment.currencySymbolView is static and must already be set.
        if (requestCode == 89 && resultCode == RESULT_OK && data != null) {
            // The text is cleared first, then set to the symbol currently stored in InvoicePrefs.
            SettingsFragment.currencySymbolView.setText(null);
            SettingsFragment.currencySymbolView.setText(new InvoicePrefs(getApplicationContext()).getCurrencySymbol());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        if (prefs.getBoolean(firstStartKey, true)) {
            openFirstLaunch();
        }

        // All four fragments are added to the same frame_layout container; a fragment that is
        // hidden rather than removed keeps its view.
        fragmentManager.beginTransaction().add(R.id.frame_layout, moreFragment).hide(moreFragment).commit();
        fragmentManager.beginTransaction().add(R.id.frame_layout, clientsFragment).hide(clientsFragment).commit();
        fragmentManager.beginTransaction().add(R.id.frame_layout, invoicesFragment).hide(itemsFragment).commit();
        fragmentManager.beginTransaction().add(R.id.frame_layout, itemsFragment).commit();

        bannerAd = findViewById(R.id.bannerAdsView);
        bottomNav = findViewById(R.id.bottomNav);
        rootLayout = findViewById(R.id.relative1);
        drawerLayout = findViewById(R.id.drawer_id);
        appData = new InvoiceSummary();
        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each case hides the current fragment, shows the target in the same transaction
                // and records it; picking the tab already shown hides and shows the same fragment.
                // Returning true marks the item as selected.
                switch (item.getItemId()) {
                    case R.id.invoices:
                        fragmentManager.beginTransaction().hide(currentFragment).show(invoicesFragment).commit();
                        currentFragment = invoicesFragment;
                        break;
                    case R.id.ClientAccounts:
                        fragmentManager.beginTransaction().hide(currentFragment).show(clientsFragment).commit();
                        currentFragment = clientsFragment;
                        break;
                    case R.id.Items:
                        fragmentManager.beginTransaction().hide(currentFragment).show(itemsFragment).commit();
                        currentFragment = itemsFragment;
                        break;
                    case R.id.more:
                        fragmentManager.beginTransaction().hide(currentFragment).show(moreFragment).commit();
                        currentFragment = moreFragment;
                        break;
                }
                return true;
            }
        });

        InvoicePrefs invoicePrefs = new InvoicePrefs(getApplicationContext());
        // Both ads are set up only when isAdsEnabled returns false; with true the banner is never
        // loaded.
        if (!invoicePrefs.isAdsEnabled()) {
            loadInterstitialAd();
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner becomes visible only after an ad has loaded.
                    bannerAd.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the options menu stays empty.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered checks here and in onResume mean repeated calls never register twice or
        // unregister an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Hides the banner once a refreshed purchase state is reported.
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEventReceived(String result) {
        // Any non-empty string containing "onRefershPurchase" matches; the banner is hidden only
        // if isAdsEnabled is true at that moment, the same flag that stops ads from loading in
        // onCreate.
        if (!result.isEmpty() && result.contains("onRefershPurchase")) {
            if (new InvoicePrefs(getApplicationContext()).isAdsEnabled()) {
                bannerAd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration starts in onResume and ends only in onDestroy, so events still arrive while
        // the activity is paused or stopped.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

    }

}
