/*
 * Shows a three-tab editor (general, contact, logo) for the business's details in a ViewPager, and
 * stores the entered text in InvoicePrefs when the user leaves. Leaving reads the EditText fields
 * that GeneralFragment and ContactFragment expose as static fields, trims each value, saves it,
 * and returns RESULT_OK to the caller. The toolbar's up arrow steps back one tab at a time and
 * saves only from the first tab. The system back key saves from any tab. Two listeners keep the
 * tab strip and the pager in step, whichever one the user moves.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import invoice.ui.adapter.MainTabsAdapter;
import app.fragments.ContactFragment;
import app.fragments.GeneralFragment;
import model.InvoiceData;
import app.invoice2.InvoicePrefs;

public class BussinessDetails extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    Toolbar toolbar;
    InvoiceData business;
    RelativeLayout relativeLayout;

    // Steps back one tab; on the first tab the details are saved and the screen closes.
    public void navigateBack() {
        // Position 0 is the General tab, so there is no earlier tab to go back to.
        if (tabLayout.getSelectedTabPosition() == 0) {
            saveAndFinish();
        } else {
            // From Logo (2) this moves to Contact (1), and the page-change listener then
            // highlights the matching tab.
            viewPager.setCurrentItem(tabLayout.getSelectedTabPosition() - 1);
        }
    }

    public void saveAndFinish() {
        // Relies on the static edit fields of GeneralFragment and ContactFragment being assigned
        // by the time this runs. Each value is trimmed, so surrounding spaces are never stored.
        new InvoicePrefs(this).setName(GeneralFragment.nameEdit.getText().toString().trim());
        new InvoicePrefs(this).setRegistration(GeneralFragment.regNumberEdit.getText().toString().trim());
        new InvoicePrefs(this).setAddressOne(GeneralFragment.adOneEdit.getText().toString().trim());
        new InvoicePrefs(this).setAddressTwo(GeneralFragment.adTwoEdit.getText().toString().trim());
        new InvoicePrefs(this).setAddressThree(GeneralFragment.adThreeEdit.getText().toString().trim());

        new InvoicePrefs(this).setPhone(ContactFragment.phoneEdit.getText().toString().trim());
        new InvoicePrefs(this).setMobile(ContactFragment.mobileEdit.getText().toString().trim());
        new InvoicePrefs(this).setEmail(ContactFragment.emailEdit.getText().toString().trim());
        new InvoicePrefs(this).setFax(ContactFragment.faxEdit.getText().toString().trim());
        new InvoicePrefs(this).setWebsite(ContactFragment.webEdit.getText().toString().trim());

        // An empty Intent carries no data; RESULT_OK alone tells the caller the details were
        // saved.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    MainTabsAdapter pagerAdapter;

    @Override
    public void onBackPressed() {
        // Unlike the toolbar arrow, the back key saves and closes from any tab without stepping
        // through the earlier ones.
        saveAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_details);
        tabLayout = findViewById(R.id.bussinessTab_id);
        viewPager = findViewById(R.id.bussinessViewPager_id);
        toolbar = findViewById(R.id.businessTool_id);
        relativeLayout = findViewById(R.id.relative);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.bussinessDetail));
        setSupportActionBar(toolbar);
        business = new InvoiceData();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.general)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.contact)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.logo)));

        // The tab count (3) is passed so the adapter supplies one page per tab.
        pagerAdapter = new MainTabsAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), BussinessDetails.this);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab. The listener below does the reverse, so taps
        // on a tab move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            navigateBack();
        }

        // Returns true for every item, so all menu events are consumed here.
        return true;
    }

}
