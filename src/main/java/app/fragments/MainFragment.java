/*
 * Hosts the invoice dashboard: three tabs (all, outstanding, paid) over a ViewPager whose pages
 * come from DashboardTabsAdapter. Swiping the pager moves the tab indicator and tapping a tab
 * moves the pager, so the two stay in step. Text typed in the search box is passed to the list
 * adapters of the three invoice fragments. The menu's add button opens InvoiceActivity, or shows
 * an interstitial ad instead, and the dashboard toolbar becomes the activity's action bar on
 * creation and whenever the fragment is shown again.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.invoice2.InvoicePrefs;
import com.google.android.material.tabs.TabLayout;
import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.MainActivity;
import com.simple.invoice.maker.estimate.billing.R;
import invoice.ui.adapter.DashboardTabsAdapter;

public class MainFragment extends Fragment{

    private ViewPager pager;
    EditText searchEdit;
    Toolbar toolbar;


    /**
     * super runs first and the menu is then cleared, so only menu_main's entries remain.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called on this fragment.
        setHasOptionsMenu(true);
        final TabLayout tabLayout = view.findViewById(R.id.tab_id);
        pager = view.findViewById(R.id.pager_id);
        searchEdit = view.findViewById(R.id.search);
        toolbar = view.findViewById(R.id.tool_id);
        toolbar.clearFocus();

        toolbar.setTitle(R.string.invoices);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);


        tabLayout.addTab(tabLayout.newTab().setText(R.string.ALL));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.outstanding));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.paid));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab count is read after the three tabs are added, so the adapter is told there are 3
        // pages.
        final DashboardTabsAdapter adapter = new DashboardTabsAdapter (requireActivity().getSupportFragmentManager(), getActivity(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // All three pages stay alive, so the search below reaches each of them.
        pager.setOffscreenPageLimit(2);
        // Keeps the tab indicator following swipes. The listener below does the reverse for taps.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The three list adapters are static fields on their fragments, all set once the
                // pager has made its three pages.
                try {
                    // A null adapter throws and skips the calls after it. For example, a null
                    // UnpaidInvoiceFragment.adapter leaves the all-invoices list filtered but the
                    // unpaid and paid lists unfiltered.
                    InvoiceListFragment.invoiceAdapter.getFilter().filter(searchEdit.getText().toString().trim());
                    UnpaidInvoiceFragment.adapter.getFilter().filter(searchEdit.getText().toString().trim());
                    PaidInvoiceFragment.adapter.getFilter().filter(searchEdit.getText().toString().trim());
                } catch (NullPointerException ex)
                {
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again by the bottom navigation: the dashboard's toolbar becomes the action bar.
        if (!hidden){
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the add button acts, but every menu item returns true.
        if (item.getItemId() == R.id.fab_menu_id){

            Intent intent;
            // If isAdsEnabled() is true, the editor opens directly.
            if(new InvoicePrefs(requireActivity()).isAdsEnabled()){
                intent = new Intent(getContext(), InvoiceActivity.class);

            } else {
                // When interstitialAd.getAd() returns non-null, the method returns without
                // starting the editor. Otherwise it falls back to opening the editor.
                if (MainActivity.interstitialAd.getAd() != null) {
                    MainActivity.interstitialAd.getAd().show(requireActivity());
                    return true;
                } else {

                    intent = new Intent(getContext(), InvoiceActivity.class);

                }

            }

            // Reached from both the ads-enabled branch and the branch where no ad is loaded.
            startActivity(intent);
        }
        return true;
    }

}
