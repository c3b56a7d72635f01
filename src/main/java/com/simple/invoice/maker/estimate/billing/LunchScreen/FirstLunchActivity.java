package com.simple.invoice.maker.estimate.billing.LunchScreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.simple.invoice.maker.estimate.billing.R;

import invoice.ui.adapter.ExpenseTabsAdapter;

/**
 * First-run setup: pages the business info, the logo and the all-set step. AllSetFragment saves
 * the business, stores firstStart=false in "Prefs" and finishes this screen.
 */
public class FirstLunchActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_details);
        tabLayout = findViewById(R.id.bussinessTab_id);
        viewPager = findViewById(R.id.bussinessViewPager_id);
        toolbar = findViewById(R.id.businessTool_id);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.general)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.logo)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.allSet)));

        // The page count comes from the tab count, so the three tabs are added first.
        viewPager.setAdapter(new ExpenseTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), this));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
